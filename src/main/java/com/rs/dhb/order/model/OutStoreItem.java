/*
 * Provides sample out-of-store list data and maps integer status codes to display strings.
 * getOutStore returns four entries with status codes 0 to 3. The first entry holds only a title,
 * and the later entries carry goods counts, times and, for one entry, carrier details. The four
 * constants and their static getters name the codes, and getType turns a code back into a string.
 */
package com.rs.dhb.order.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库单列表示例数据：第一个是待出库商品，后面是各状态的出库单
 */
class OutStoreItem {

	/**
	 * These codes, 0 to 3, are the values statusType holds and the values getType switches on.
	 * getOutStore passes the same numbers as literals, so changing a constant here does not change
	 * the sample data.
	 */
	private static final int WAITOUT = 0; // 0 待出库
	private static final int WAITGET = 1; // 待收货
	private static final int DIDGET = 2; // 已收货
	private static final int WAITSEND = 3; // 待发货

	private int statusType; // 0 待出库 1 待收货 2 已收货 3 待发货
	private String titleName;
	private String goodsCount;
	private String outTime;
	private String sendTime;
	private String shipsComName;
	private String shipsNumber;

	/**
	 * Fields that are not set stay null. Only the code 1 entry has a carrier name and tracking
	 * number, the code 3 entry has no send time, and the code 0 entry has only a title. Code
	 * reading these entries must handle those nulls.
	 */
	public static List<OutStoreItem> getOutStore() {
		List<OutStoreItem> list = new ArrayList<OutStoreItem>();
		OutStoreItem outStoreItem = new OutStoreItem();
		outStoreItem.setStatusType(0);
		outStoreItem.setTitleName("待出库商品");
		list.add(outStoreItem);
		outStoreItem = new OutStoreItem();
		outStoreItem.setStatusType(1);
		outStoreItem.setTitleName("FH-20150914-345");
		outStoreItem.setGoodsCount("2种");
		outStoreItem.setOutTime("2015-12-15 15:19");
		outStoreItem.setSendTime("2015-12-15");
		outStoreItem.setShipsComName("顺丰快递");
		outStoreItem.setShipsNumber("68524536581");
		list.add(outStoreItem);
		outStoreItem = new OutStoreItem();
		outStoreItem.setStatusType(2);
		outStoreItem.setTitleName("FH-20150918-123");
		outStoreItem.setGoodsCount("3种");
		outStoreItem.setOutTime("2015-12-16 15:19");
		outStoreItem.setSendTime("2015-12-18");
		list.add(outStoreItem);
		outStoreItem = new OutStoreItem();
		outStoreItem.setStatusType(3);
		outStoreItem.setTitleName("FH-20151218-123");
		outStoreItem.setGoodsCount("5种");
		outStoreItem.setOutTime("2015-12-16 15:19");
		list.add(outStoreItem);
		return list;
	}

	public int getStatusType() {
		return statusType;
	}

	private void setStatusType(int statusType) {
		this.statusType = statusType;
	}

	public String getTitleName() {
		return titleName;
	}

	private void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	private void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getOutTime() {
		return outTime;
	}

	private void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public String getSendTime() {
		return sendTime;
	}

	private void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getShipsComName() {
		return shipsComName;
	}

	private void setShipsComName(String shipsComName) {
		this.shipsComName = shipsComName;
	}

	public String getShipsNumber() {
		return shipsNumber;
	}

	private void setShipsNumber(String shipsNumber) {
		this.shipsNumber = shipsNumber;
	}

	public static int getWaitout() {
		return WAITOUT;
	}

	public static int getWaitget() {
		return WAITGET;
	}

	public static int getDidget() {
		return DIDGET;
	}

	public static int getWaitsend() {
		return WAITSEND;
	}

	/**
	 * The constants are static final ints, which lets them serve as case labels. Any value outside
	 * 0 to 3 matches no case, so str keeps its initial null and null is returned.
	 */
	public static String getType(int type) {
		String str = null;
		switch (type) {
		case WAITOUT:
			str = "5种";
			break;
		case WAITGET:
			str = "待收货";
			break;
		case DIDGET:
			str = "已收货";
			break;
		case WAITSEND:
			str = "待发货";
			break;
		}
		return str;
	}

}
