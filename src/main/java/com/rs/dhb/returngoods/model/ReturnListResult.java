/*
 * Holds a server reply that lists returns: the code, message and action_time envelope, with data
 * pointing at a ReturnListData that pairs a count with a list of ReturnListItem summaries. Each
 * item carries six summary fields that ReturnContent also has, all as strings. Neither inner class
 * implements Serializable, so unlike ReturnContent they cannot be passed to putSerializable as
 * they are.
 */
package com.rs.dhb.returngoods.model;

import java.util.List;

public class ReturnListResult {
	private String code ;
	private String message;
	private String action_time ;
	private ReturnListData data;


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

	public ReturnListData getData() {
		return data;
	}

	public void setData(ReturnListData data) {
		this.data = data;
	}

	/**
	 * Summary row of one return; its field names match those on ReturnContent, so the same id can
	 * be used to fetch the full record.
	 */
	public class ReturnListItem{
		private String returns_id;
		private String returns_num;
		private String status;
		private String discount_total;
		private String returns_details_count;
		private String create_date;

		public String getReturns_id() {
			return returns_id;
		}

		public void setReturns_id(String returns_id) {
			this.returns_id = returns_id;
		}

		public String getReturns_num() {
			return returns_num;
		}

		public void setReturns_num(String returns_num) {
			this.returns_num = returns_num;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getDiscount_total() {
			return discount_total;
		}

		public void setDiscount_total(String discount_total) {
			this.discount_total = discount_total;
		}

		public String getReturns_details_count() {
			return returns_details_count;
		}

		public void setReturns_details_count(String returns_details_count) {
			this.returns_details_count = returns_details_count;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}
	}

	public class ReturnListData{
		/**
		 * A string held apart from the list, so code that needs a number must parse it, and
		 * nothing here ties it to list.size().
		 */
		private String count;
		private List<ReturnListItem> list;


		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public List<ReturnListItem> getList() {
			return list;
		}

		public void setList(List<ReturnListItem> list) {
			this.list = list;
		}
	}
}
