/*
 * Holds a server reply that lists the goods lines of a return: data wraps returnslist, a list of
 * RetuenList lines. Each line holds ids, quantity and price as strings, the goods as a
 * ShoppingCarItem and the number of the order it came from. handleData sorts a given ReturnsData's
 * list in place by that order number, so lines from the same order end up next to each other.
 */
package com.rs.dhb.returngoods.model;

import com.rs.dhb.shoppingcar.model.ShoppingCarItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReturnsListResult {
	private String code;
	private String message;
	private String action_time;
	private ReturnsData data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAction_time() {
		return action_time;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public ReturnsData getData() {
		return data;
	}

	public void setData(ReturnsData data) {
		this.data = data;
	}


	/**
	 * Sorts the list of the ReturnsData passed in, not this object's own data, and returns
	 * nothing. Order numbers compare as text, ignoring case, so "A10" comes before "a9" because
	 * '1' precedes '9'. Collections.sort is stable, so lines with equal order numbers keep their
	 * relative order. A null list, or a line whose orders_num is null, makes the sort throw
	 * NullPointerException.
	 */
	public void handleData(ReturnsData data){
		Collections.sort(data.getReturnslist(), new Comparator<ReturnsListResult.RetuenList>() {
			@Override
			public int compare(RetuenList lhs, RetuenList rhs) {
				return lhs.getOrders_num().compareToIgnoreCase(rhs.getOrders_num());
			}
		});
	}

	public class ReturnsData {
		private List<RetuenList> returnslist;

		public List<RetuenList> getReturnslist() {
			return returnslist;
		}

		public void setReturnslist(List<RetuenList> returnslist) {
			this.returnslist = returnslist;
		}
	}

	public class RetuenList {
		private String returns_list_id;
		private String goods_id;
		private String options_id;
		/**
		 * Quantity and price are strings, so any arithmetic on them needs parsing first.
		 */
		private String returns_number;
		private String returns_price;
		/**
		 * The goods details reuse the shopping-cart item model.
		 */
		private ShoppingCarItem goods;
		/**
		 * Sort key used by handleData.
		 */
		private String orders_num;


		public String getReturns_list_id() {
			return returns_list_id;
		}

		public void setReturns_list_id(String returns_list_id) {
			this.returns_list_id = returns_list_id;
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

		public String getOrders_num() {
			return orders_num;
		}

		public void setOrders_num(String orders_num) {
			this.orders_num = orders_num;
		}

		public ShoppingCarItem getGoods() {
			return goods;
		}

		public void setGoods(ShoppingCarItem goods) {
			this.goods = goods;
		}
	}


}
