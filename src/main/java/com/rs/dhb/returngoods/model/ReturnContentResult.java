/*
 * Holds a server reply for one return: a code, message and action_time envelope, with the return
 * record under data. ReturnContent carries the record's fields as strings, plus two nested types:
 * an operation log made of ReturnsLog entries and the client as a ClientInfo. ReturnMethodFragment
 * receives a ReturnContent through its arguments Bundle as a Serializable, uses returns_id for its
 * request and broadcast, and fills its form from returns_send_mode, returns_send_date,
 * returns_send_company and returns_send_no. The inner types are non-static, so each instance
 * belongs to an enclosing ReturnContentResult.
 */
package com.rs.dhb.returngoods.model;

import java.io.Serializable;
import java.util.List;

public class ReturnContentResult {
	/**
	 * Status code kept as a string, like every scalar field in this file.
	 */
	private String code ;
	private String message;
	private String action_time;
	/**
	 * May be null; ReturnMethodFragment.newInstance accepts a null record, and the fragment then
	 * falls back to its separate id argument.
	 */
	private ReturnContent data;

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

	public ReturnContent getData() {
		return data;
	}

	public void setData(ReturnContent data) {
		this.data = data;
	}

	/**
	 * Implements Serializable so the fragment can put it into a Bundle with putSerializable and
	 * read it back with getSerializable.
	 */
	public class ReturnContent implements Serializable{
		/**
		 * Operation history of the return, with one ReturnsLog per entry.
		 */
		private List<ReturnsLog> log_returns;
		private String returns_consignee;
		/**
		 * The fragment prefers this id over its separate id argument for both the submit request
		 * and the broadcast.
		 */
		private String returns_id;
		private String internal_comtion;
		/**
		 * The client details are serialized with the record, so ClientInfo must stay Serializable.
		 */
		private ClientInfo client_info;
		private String returns_phone;
		private String returns_num;

		private String returns_total;
		/**
		 * This field, returns_send_date, returns_send_company and returns_send_no fill the
		 * fragment's shipping form, and the same four names are the keys the fragment sends back.
		 */
		private String returns_send_mode;
		/**
		 * A value containing 0000-00-00 is treated as unset, and the form then shows today's date
		 * instead.
		 */
		private String returns_send_date;
		private String returns_send_company;
		private String attcount;
		private String returns_send_no;
		private String returns_address;
		private String returns_details_count;
		private String discount_total;
		private String create_date;
		private String returns_reason;
		/**
		 * Status text as sent by the server; nothing in this file interprets it.
		 */
		private String status;

		public String getInternal_comtion() {
			return internal_comtion;
		}

		public void setInternal_comtion(String internal_comtion) {
			this.internal_comtion = internal_comtion;
		}

		public ClientInfo getClient_info() {
			return client_info;
		}

		public void setClient_info(ClientInfo client_info) {
			this.client_info = client_info;
		}

		public String getAttcount() {
			return attcount;
		}

		public void setAttcount(String attcount) {
			this.attcount = attcount;
		}

		public List<ReturnsLog> getLog_returns() {
			return log_returns;
		}

		public void setLog_returns(List<ReturnsLog> log_returns) {
			this.log_returns = log_returns;
		}

		public String getReturns_consignee() {
			return returns_consignee;
		}

		public void setReturns_consignee(String returns_consignee) {
			this.returns_consignee = returns_consignee;
		}

		public String getReturns_phone() {
			return returns_phone;
		}

		public void setReturns_phone(String returns_phone) {
			this.returns_phone = returns_phone;
		}

		public String getReturns_address() {
			return returns_address;
		}

		public void setReturns_address(String returns_address) {
			this.returns_address = returns_address;
		}

		public String getReturns_send_mode() {
			return returns_send_mode;
		}

		public void setReturns_send_mode(String returns_send_mode) {
			this.returns_send_mode = returns_send_mode;
		}

		public String getReturns_send_date() {
			return returns_send_date;
		}

		public void setReturns_send_date(String returns_send_date) {
			this.returns_send_date = returns_send_date;
		}

		public String getReturns_send_company() {
			return returns_send_company;
		}

		public void setReturns_send_company(String returns_send_company) {
			this.returns_send_company = returns_send_company;
		}

		public String getReturns_send_no() {
			return returns_send_no;
		}

		public void setReturns_send_no(String returns_send_no) {
			this.returns_send_no = returns_send_no;
		}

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

		public String getReturns_total() {
			return returns_total;
		}

		public void setReturns_total(String returns_total) {
			this.returns_total = returns_total;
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

		public String getReturns_reason() {
			return returns_reason;
		}

		public void setReturns_reason(String returns_reason) {
			this.returns_reason = returns_reason;
		}
	}

	/**
	 * One entry of a return's operation log; every field, including track_id and returns_id, is a
	 * plain string with a plain getter and setter.
	 */
	public class ReturnsLog implements Serializable{
		private String returns_id;
		private String operation;
		private String operation_name;
		private String remark;
		private String create_date;
		private String track_id;

		public String getTrack_id() {
			return track_id;
		}

		public void setTrack_id(String track_id) {
			this.track_id = track_id;
		}

		public String getReturns_id() {
			return returns_id;
		}

		public void setReturns_id(String returns_id) {
			this.returns_id = returns_id;
		}

		public String getOperation() {
			return operation;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public String getOperation_name() {
			return operation_name;
		}

		public void setOperation_name(String operation_name) {
			this.operation_name = operation_name;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}
	}

	/**
	 * Client details of a return. Like the other inner classes it is Serializable.
	 */
	public class ClientInfo implements Serializable{
		
		/**
		 * Six string fields, each with a plain getter and setter and no conversion or checks.
		 */
		private String base_client_id;
		private String client_name;
		private String clearing_form;
		private String mobile;
		private String type_name;
		private String area_name;

		public String getBase_client_id() {
			return base_client_id;
		}

		public void setBase_client_id(String base_client_id) {
			this.base_client_id = base_client_id;
		}

		public String getClient_name() {
			return client_name;
		}

		public void setClient_name(String client_name) {
			this.client_name = client_name;
		}

		public String getClearing_form() {
			return clearing_form;
		}

		public void setClearing_form(String clearing_form) {
			this.clearing_form = clearing_form;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getType_name() {
			return type_name;
		}

		public void setType_name(String type_name) {
			this.type_name = type_name;
		}

		public String getArea_name() {
			return area_name;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}
	}
}
