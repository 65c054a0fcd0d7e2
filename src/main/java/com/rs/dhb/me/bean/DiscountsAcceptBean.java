package com.rs.dhb.me.bean;

/**
 * 领取优惠券的结果: result "T" taken, "F" refused (the message says why).
 */
public class DiscountsAcceptBean {

    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no data object; check data before reading the result.
         */
        private String result;

        public String getResult() {
            return result;
        }
    }
}
