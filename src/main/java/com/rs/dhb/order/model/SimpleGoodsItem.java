/*
 * Builds a fixed sample list of three goods entries. Each entry holds an image address, a title,
 * two option strings, a price, a unit and a held count, all as strings. Setters are private, so
 * getSimpleGoods is the only way entries get filled, and it builds a new list on each call.
 */
package com.rs.dhb.order.model;

import java.util.ArrayList;
import java.util.List;

class SimpleGoodsItem {

	private String imgUrl;
	private String title;
	private String options1;
	private String options2;
	private String price;
	private String unit;
	private String holdCount;

	/**
	 * In the first two entries, options1 ends with ", ", so showing options1 followed by options2
	 * reads as one line. The third entry sets only options1, so its options2 stays null, and any
	 * display that joins the two must allow for that.
	 */
	public static List<SimpleGoodsItem> getSimpleGoods() {
		List<SimpleGoodsItem> list = new ArrayList<SimpleGoodsItem>();
		SimpleGoodsItem simpleGoodsItem = new SimpleGoodsItem();
		simpleGoodsItem.setImgUrl("http://img14.360buyimg.com//n0/jfs/t847/22/700872082/128739/3df27831/553f2641N16702705.jpg");
		simpleGoodsItem.setTitle("LG G3 (D858) 32GB 月光白 移动4G手机 双卡双待双通");

		simpleGoodsItem.setOptions1("合约机, ");
		simpleGoodsItem.setOptions2("白色");

		// The price is stored as text with two decimals, for example "1999.00". No arithmetic is
		// done on it here.
		simpleGoodsItem.setPrice("1999.00");
		simpleGoodsItem.setUnit("个");
		// holdCount carries its own unit word, such as "1个" or "1箱", separate from the unit field.
		simpleGoodsItem.setHoldCount("1个");

		list.add(simpleGoodsItem);
		simpleGoodsItem = new SimpleGoodsItem();
		simpleGoodsItem.setImgUrl("http://img14.360buyimg.com/n0/jfs/t1732/16/645973619/110740/cfd542ff/55d458b4Ne737f413.jpg");
		simpleGoodsItem.setTitle("荣耀 7i (ATH-AL00) 3GB内存增强版 冰川白 移动联通电信4G手机 双卡双待");
		simpleGoodsItem.setOptions1("白色, ");
		simpleGoodsItem.setOptions2("全网通");
		simpleGoodsItem.setPrice("1899.00");
		simpleGoodsItem.setUnit("个");
		simpleGoodsItem.setHoldCount("1箱");
		list.add(simpleGoodsItem);
		simpleGoodsItem = new SimpleGoodsItem();
		simpleGoodsItem.setImgUrl("http://img13.360buyimg.com//n0/jfs/t1573/283/1211080658/97367/e938c337/55c05c38Nb8d73b9d.jpg");
		simpleGoodsItem.setTitle("OPPO R7 Plus 金色 全网通4G手机 双卡双待");
		simpleGoodsItem.setOptions1("联通版");
		simpleGoodsItem.setPrice("2999.00");
		simpleGoodsItem.setUnit("个");
		simpleGoodsItem.setHoldCount("1箱");
		list.add(simpleGoodsItem);
		return list;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	private void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	public String getOptions1() {
		return options1;
	}

	private void setOptions1(String options1) {
		this.options1 = options1;
	}

	public String getOptions2() {
		return options2;
	}

	private void setOptions2(String options2) {
		this.options2 = options2;
	}

	public String getPrice() {
		return price;
	}

	private void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	private void setUnit(String unit) {
		this.unit = unit;
	}

	public String getHoldCount() {
		return holdCount;
	}

	private void setHoldCount(String holdCount) {
		this.holdCount = holdCount;
	}

}
