/*
 * Holds a parsed invite response: code, message, an integer action time and a data block. The data
 * block carries titles, a picture, QR codes, share targets and invite counts and sums. Most
 * getters return the stored strings as they are. A few substitute display defaults when a value is
 * absent, so callers get text rather than null for those fields.
 */
package com.rs.dhb.me.bean;

import com.zenvidex.dhbplugin.util.StringUtils;

public class InviteBean {

	private String code;
	private String message;
	private int action_time;
	private InviteDataBean data;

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

	public int getAction_time() {
		return action_time;
	}

	public void setAction_time(int action_time) {
		this.action_time = action_time;
	}

	public InviteDataBean getData() {
		return data;
	}

	public void setData(InviteDataBean data) {
		this.data = data;
	}

	/**
	 * Static nested class, so it can be created without an outer InviteBean.
	 */
	public static class InviteDataBean {

		private String title;
		private String subtitle;
		private String picture;
		private String qr_code;
		private String condition;
		private String his_count;
		private String his_money;
		private String your_count;
		private String your_money;
		private String share_wechat;
		private String share_qq;
		private String total_reward;
		/**
		 * qrcode and qr_code are two separate fields, each with its own getter and setter, and
		 * setting one leaves the other unchanged.
		 */
		public String getQrcode() {
			return qrcode;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}
		public String getShare_link() {
			return share_link;
		}

		public void setShare_link(String share_link) {
			this.share_link = share_link;
		}

		/**
		 * Declared after the accessors that use them, which Java allows for fields.
		 */
		private String share_link;
		private String qrcode;


		public String getCondition() {
			return condition;
		}

		public void setCondition(String condition) {
			this.condition = condition;
		}

		public String getHis_count() {
			return his_count;
		}

		public void setHis_count(String his_count) {
			this.his_count = his_count;
		}

		/**
		 * A null sum reads as two spaces, not an empty string. his_count has no such default and
		 * may return null.
		 */
		public String getHis_money() {
			return his_money==null?"  ":his_money;
		}

		public void setHis_money(String his_money) {
			this.his_money = his_money;
		}

		/**
		 * Same two-space default as his_money, for your_count and your_money alike.
		 */
		public String getYour_count() {
			return your_count==null?"  ":your_count;
		}

		public void setYour_count(String your_count) {
			this.your_count = your_count;
		}

		public String getYour_money() {
			return your_money==null?"  ":your_money;
		}

		public void setYour_money(String your_money) {
			this.your_money = your_money;
		}

		public String getShare_wechat() {
			return share_wechat;
		}

		public void setShare_wechat(String share_wechat) {
			this.share_wechat = share_wechat;
		}

		public String getShare_qq() {
			return share_qq;
		}

		public void setShare_qq(String share_qq) {
			this.share_qq = share_qq;
		}

		public String getQr_code() {
			return qr_code;
		}

		public void setQr_code(String qr_code) {
			this.qr_code = qr_code;
		}

		/**
		 * Null or empty reads as "0", so a missing total shows as zero, and any other text passes
		 * through unchanged.
		 */
		public String getTotal_reward() {
			return StringUtils.isNullOrEmpty(total_reward)?"0":total_reward;
		}

		public void setTotal_reward(String total_reward) {
			this.total_reward = total_reward;
		}

		public String getPicture() {
			return picture;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
	}
}
