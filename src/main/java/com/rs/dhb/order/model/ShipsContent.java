/*
 * Wraps a response with a code, message, action_time and a ShipsContentData payload. The payload
 * holds order lines, gift lines, promotions, packages, a goods count, an order total, a client id
 * and a count. All accessors pass values straight through except getPackage_list, which replaces a
 * null list with an empty one.
 */
package com.rs.dhb.order.model;

import com.rs.dhb.goods.model.NGoodsDetailResult;

import java.util.ArrayList;
import java.util.List;

public class ShipsContent {

	private String code;
	private String message;
	private String action_time;
	private ShipsContentData data;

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

	public ShipsContentData getData() {
		return data;
	}

	public void setData(ShipsContentData data) {
		this.data = data;
	}

	public static class ShipsContentData {

		private String goods_count;
		/**
		 * The total and the counts are kept as strings, so any arithmetic on them needs parsing by
		 * the caller.
		 */
		private String orders_total; // 总金额

		private String client_id;

		private String count;
		private List<OrderDetailResult.OrderList> orderslist;
		private List<OrderDetailResult.OrderList> giftlist;

		private List<NGoodsDetailResult.Promotion> promotion_list;

		private List<NGoodsDetailResult.PackageList> package_list;

		/**
		 * When the field is null, this returns a new empty list, so callers can iterate without a
		 * null check. Items added to that returned list are not stored, because the field itself
		 * stays null until setPackage_list is called.
		 */
		public List<NGoodsDetailResult.PackageList> getPackage_list() {
			return package_list == null ? new ArrayList<NGoodsDetailResult.PackageList>() : package_list;
		}

		public void setPackage_list(List<NGoodsDetailResult.PackageList> package_list) {
			this.package_list = package_list;
		}

		/**
		 * Unlike getPackage_list, this getter and the other list getters return null when the list
		 * was never set.
		 */
		public List<OrderDetailResult.OrderList> getGiftlist() {
			return giftlist;
		}

		public void setGiftlist(List<OrderDetailResult.OrderList> giftlist) {
			this.giftlist = giftlist;
		}

		public List<NGoodsDetailResult.Promotion> getPromotion_list() {
			return promotion_list;
		}

		public void setPromotion_list(List<NGoodsDetailResult.Promotion> promotion_list) {
			this.promotion_list = promotion_list;
		}

		public String getGoods_count() {
			return goods_count;
		}

		public void setGoods_count(String goods_count) {
			this.goods_count = goods_count;
		}

		public String getOrders_total() {
			return orders_total;
		}

		public void setOrders_total(String orders_total) {
			this.orders_total = orders_total;
		}

		public String getClient_id() {
			return client_id;
		}

		public void setClient_id(String client_id) {
			this.client_id = client_id;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public List<OrderDetailResult.OrderList> getOrderslist() {
			return orderslist;
		}

		public void setOrderslist(List<OrderDetailResult.OrderList> orderslist) {
			this.orderslist = orderslist;
		}

	}
}
