/*
 * Holds a parsed profile summary response: code, message, action time and a data block of
 * balances, counts, flags, store details and the client name. Every data field is a string, the
 * flags included. Some getters return the stored value as is and may give null. Others map null to
 * a display default, mostly empty text.
 */
package com.rs.dhb.me.bean;

public class MyInfoResult {

    private String code;
    private String message;
    private String action_time;
    private MyInfoData data;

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

    public MyInfoData getData() {
        return data;
    }

    public void setData(MyInfoData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing MyInfoResult.
     */
    public class MyInfoData {

        private String integral_surplus;
        private String balance;
        private String is_manager;
        private String is_shansudai;
        private String rebate_amount;
        private String total_balance;
        private String is_show_swap;
        private String red_count;
        private String is_show_store;
        private String show_Invite;
        private String store_remain_days;
        private String store_remain_msg;
        private String coupon_count;
        private String is_quick;
        private String client_name;

        /**
         * store_url is returned as stored, null when absent.
         */
        private String store_url;

        /**
         * Null reads as an empty string. The same rule holds for the store remaining days and
         * message getters below.
         */
        public String getClient_name() {
            return client_name==null?"":client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getStore_remain_days() {
            return store_remain_days==null?"":store_remain_days;
        }

        public void setStore_remain_days(String store_remain_days) {
            this.store_remain_days = store_remain_days;
        }

        public String getStore_remain_msg() {
            return store_remain_msg==null?"":store_remain_msg;
        }

        public void setStore_remain_msg(String store_remain_msg) {
            this.store_remain_msg = store_remain_msg;
        }

        /**
         * No default here: a missing value returns null, unlike rebate_amount and total_balance.
         */
        public String getIntegral_surplus() {
            return integral_surplus;
        }

        public void setIntegral_surplus(String integral_surplus) {
            this.integral_surplus = integral_surplus;
        }

        /**
         * Null reads as empty text, which a number parser would reject, so an absent amount needs
         * its own check before any arithmetic.
         */
        public String getRebate_amount() {
            return rebate_amount==null?"":rebate_amount;
        }

        public void setRebate_amount(String rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public String getTotal_balance() {
            return total_balance==null?"":total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        /**
         * This flag maps null to empty text. is_show_store, show_Invite, is_manager, is_shansudai
         * and is_quick return null when absent.
         */
        public String getIs_show_swap() {
            return is_show_swap==null?"":is_show_swap;
        }

        public void setIs_show_swap(String is_show_swap) {
            this.is_show_swap = is_show_swap;
        }

        /**
         * Null reads as "0", the only default here that is not empty text, so an absent red count
         * shows as 0.
         */
        public String getRed_count() {
            return red_count==null?"0":red_count;
        }

        public void setRed_count(String red_count) {
            this.red_count = red_count;
        }

        public String getShow_Invite() {
            return show_Invite;
        }

        public String getIs_show_store() {
            return is_show_store;
        }

        public void setIs_show_store(String is_show_store) {
            this.is_show_store = is_show_store;
        }

        public String getStore_url() {
            return store_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        /**
         * Setter placed apart from its getter. It writes the field that getShow_Invite reads.
         */
        public void setShow_Invite(String show_Invite) {
            this.show_Invite = show_Invite;
        }

        /**
         * Null reads as empty text, not "0" as red_count does.
         */
        public String getCoupon_count() {
            return coupon_count==null?"":coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        public String getIs_shansudai() {
            return is_shansudai;
        }

        public void setIs_shansudai(String is_shansudai) {
            this.is_shansudai = is_shansudai;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        /**
         * balance and total_balance are separate fields, and only total_balance has a null
         * default.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIs_quick() {
            return is_quick;
        }

        public void setIs_quick(String is_quick) {
            this.is_quick = is_quick;
        }
    }
}
