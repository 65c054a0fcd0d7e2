package com.rs.dhb.order.model;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;

import java.util.List;

/**
 * Response wrapper for the order filter options, holding the pay-status and order-status choices
 * in data.
 */
public class OrderScreeningItem {

	private String code;
	private String message;
	private String action_time;
	private OrderScreeningData data;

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

	public OrderScreeningData getData() {
		return data;
	}

	public void setData(OrderScreeningData data) {
		this.data = data;
	}

	/**
	 * Order filter options. Both getters add a leading "all" choice.
	 */
	public static class OrderScreeningData {

		private List<SimpleOrderItem.OrderPaystatus> pay_status;
		private List<SimpleOrderItem.OrderStatus> status;

		public List<SimpleOrderItem.OrderPaystatus> getPay_status() {
			// Puts the "all" entry at index 0 only when it is missing, so repeated calls never add
			// it twice. This changes the list that the setter was given. An empty list gets only the
			// "all" entry; a null list throws here.
			if (pay_status.isEmpty() || !pay_status.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
				SimpleOrderItem.OrderPaystatus orderPaystatus = new SimpleOrderItem.OrderPaystatus();
				orderPaystatus.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
				pay_status.add(0, orderPaystatus);
			}
			return pay_status;
		}

		public void setPay_status(List<SimpleOrderItem.OrderPaystatus> pay_status) {
			this.pay_status = pay_status;
		}

		public List<SimpleOrderItem.OrderStatus> getStatus() {
			// Same rule as for pay status: at most one "all" entry, always first. A null list
			// throws.
			if (status.isEmpty() || !status.get(0).getName().equals(AppHelper.appContext.getString(R.string.quanbu_jps))) {
				SimpleOrderItem.OrderStatus orderStatus = new SimpleOrderItem.OrderStatus();
				orderStatus.setName(AppHelper.appContext.getString(R.string.quanbu_jps));
				status.add(0, orderStatus);
			}
			return status;
		}

		public void setStatus(List<SimpleOrderItem.OrderStatus> status) {
			this.status = status;
		}

	}
}
