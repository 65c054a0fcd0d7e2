/*
 * Holds a parsed invite reward response: code, message, an integer action time and a data block.
 * The data block has the total reward, two integer counts and a list of invited clients, each with
 * client name, account name and creation date.
 */
package com.rs.dhb.me.bean;

import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

/**
 * 邀请有奖数据详情
 */

public class InviteRewardBean {

	private String code;
	private String message;
	private int action_time;
	private RewardData data;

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

	public RewardData getData() {
		return data;
	}

	public void setData(RewardData data) {
		this.data = data;
	}

	public static class RewardData {

		private String total_reward;
		private int invite_count;
		private int use_count;
		private List<ClientListBean> client_list;

		/**
		 * Null or empty reads as "0". The two int counts need no such default since they start at
		 * 0.
		 */
		public String getTotal_reward() {
			return StringUtils.isNullOrEmpty(total_reward)?"0":total_reward;
		}

		public void setTotal_reward(String total_reward) {
			this.total_reward = total_reward;
		}

		public int getInvite_count() {
			return invite_count;
		}

		public void setInvite_count(int invite_count) {
			this.invite_count = invite_count;
		}

		public int getUse_count() {
			return use_count;
		}

		public void setUse_count(int use_count) {
			this.use_count = use_count;
		}

		/**
		 * Returned as stored, so a missing list comes back null.
		 */
		public List<ClientListBean> getClient_list() {
			return client_list;
		}

		public void setClient_list(List<ClientListBean> client_list) {
			this.client_list = client_list;
		}

		/**
		 * Static nested, one entry per invited client. All three fields are plain strings returned
		 * as stored.
		 */
		public static class ClientListBean {

			private String client_name;
			private String accounts_name;
			private String create_date;

			public String getClient_name() {
				return client_name;
			}

			public void setClient_name(String client_name) {
				this.client_name = client_name;
			}

			public String getAccounts_name() {
				return accounts_name;
			}

			/**
			 * The parameter is named account_name but sets accounts_name, the field the getter
			 * reads.
			 */
			public void setAccounts_name(String account_name) {
				this.accounts_name = account_name;
			}

			public String getCreate_date() {
				return create_date;
			}

			public void setCreate_date(String create_date) {
				this.create_date = create_date;
			}
		}
	}
}
