/*
 * Builds fixed filter lists for order screens, each entry pairing a display label read from the
 * app's string resources with a short id meant to be passed as a parameter. getOrderStatus gives
 * eight order-state entries and getPayStatus gives five payment-state entries, and both put the
 * same quanbu_jps label at index 0. The setters are private, so entries can only be filled by
 * these two factory methods. Every label is read through AppHelper.appContext, so that context
 * must be set before either method is called.
 */
package com.rs.dhb.order.model;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import java.util.ArrayList;
import java.util.List;

class OrderStatus {

	/**
	 * 显示给用户的 od status
	 */
	private String status;
	/**
	 * 传送参数的 od _id
	 */
	private String statusId;

	/**
	 * Builds a new list on each call, in the fixed order od1 to od8, so position 0 is always the
	 * quanbu_jps entry with id od1. A caller that selects by index gets the same entry as one that
	 * selects by id, as long as this order is kept.
	 */
	public static List<OrderStatus> getOrderStatus() {
		List<OrderStatus> list = new ArrayList<OrderStatus>();
		OrderStatus orderStatus = new OrderStatus();
		orderStatus.setStatusId("od1"); // 所有订单
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.quanbu_jps));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od2"); // "待审核"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.daishenhe_rjk));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od3"); // "待出库"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.daichuku_g3s));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od4"); // "待发货"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.daifahuo_niu));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od5"); // "待收货"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.daishouhuo_mjk));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od6"); // "已取消"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.yiquxiao_gqz));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od7"); // "已收货"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.yishouhuo_uyy));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("od8"); // " 已完成"
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.yiwancheng_i4g));
		list.add(orderStatus);
		return list;
	}

	/**
	 * Same pattern for payment states, with ids pay1 to pay5 in list order. Index 0 again uses the
	 * quanbu_jps label, matching the order-state list.
	 */
	public static List<OrderStatus> getPayStatus() {
		List<OrderStatus> list = new ArrayList<OrderStatus>();
		OrderStatus orderStatus = new OrderStatus();
		orderStatus.setStatusId("pay1");
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.quanbu_jps));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("pay2");
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.daifukuan_kql));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("pay3");
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.bufenfukuan_q5l));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("pay4");
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.fukuanque_o3g));
		list.add(orderStatus);
		orderStatus = new OrderStatus();
		orderStatus.setStatusId("pay5");
		orderStatus.setStatus(AppHelper.appContext.getString(R.string.yifukuan_x84));
		list.add(orderStatus);
		return list;
	}

	public String getStatus() {
		return status;
	}

	private void setStatus(String status) {
		this.status = status;
	}

	public String getStatusId() {
		return statusId;
	}

	private void setStatusId(String statusId) {
		this.statusId = statusId;
	}
}
