/*
 * Holds one order line being returned: the order line id and order number, goods and option ids,
 * the return quantity, price and conversion number.
 */
package com.rs.dhb.order.model;

public class ReturnSubmitItem {

	/**
	 * Every field is a String with a plain getter and setter. Quantity and price stay as the text
	 * given, and nothing in this class parses or checks them.
	 */
	private String orders_list_id;
	private String orders_num;

	private String goods_id;
	private String options_id;

	/**
	 * 退货商品数量
	 */
	private String returns_number;

	private String returns_price;

	private String conversion_number;

	public String getOrders_list_id() {
		return orders_list_id;
	}

	public void setOrders_list_id(String orders_list_id) {
		this.orders_list_id = orders_list_id;
	}

	public String getOrders_num() {
		return orders_num;
	}

	public void setOrders_num(String orders_num) {
		this.orders_num = orders_num;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getOptions_id() {
		return options_id;
	}

	public void setOptions_id(String options_id) {
		this.options_id = options_id;
	}

	public String getReturns_number() {
		return returns_number;
	}

	public void setReturns_number(String returns_number) {
		this.returns_number = returns_number;
	}

	public String getReturns_price() {
		return returns_price;
	}

	public void setReturns_price(String returns_price) {
		this.returns_price = returns_price;
	}

	public String getConversion_number() {
		return conversion_number;
	}

	public void setConversion_number(String conversion_number) {
		this.conversion_number = conversion_number;
	}

}
