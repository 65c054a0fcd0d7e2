/*
 * Holds the parsed couponCenter answer: data holds the coupon list, and each coupon has ids,
 * value, threshold, dates, status and button labels, an explanation, an availability flag and site
 * names. showExplain is client state stored with its coupon through the setter. A freshly parsed
 * coupon always starts with it false, so a reload resets every row.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * 领券中心(Coupon couponCenter)。
 */
public class MeDiscountsCenterBean {

    private DiscountsData data;

    public DiscountsData getData() {
        return data;
    }

    public static class DiscountsData {
        private List<Discounts> list;

        public List<Discounts> getList() {
            return list;
        }

        public static class Discounts {
            /**
             * coupon_id and value are ints, so the answer must send them as whole numbers or
             * numeric strings; a fractional value fails to parse.
             */
            private int coupon_id;
            private String grant_coupon_id;
            private int value;
            /**
             * Stays a string, unlike value.
             */
            private String limit_value;
            private String coupon_name;
            private String start_date;
            private String end_date;
            private String status_name;
            private String button_name;
            private String explanation;
            private String is_ok;
            /**
             * Null, not an empty list, when the key is absent.
             */
            private List<String> site_name;

            /**
             * Not in the answer: whether the row shows its explanation.
             */
            private boolean showExplain;

            public boolean isShowExplain() {
                return showExplain;
            }

            public void setShowExplain(boolean showExplain) {
                this.showExplain = showExplain;
            }

            public int getCoupon_id() {
                return coupon_id;
            }

            public String getGrant_coupon_id() {
                return grant_coupon_id;
            }

            public int getValue() {
                return value;
            }

            public String getLimit_value() {
                return limit_value;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getButton_name() {
                return button_name;
            }

            public String getExplanation() {
                return explanation;
            }

            public String getIs_ok() {
                return is_ok;
            }

            public List<String> getSite_name() {
                return site_name;
            }
        }
    }
}
