package com.rs.dhb.home.model;

import java.util.List;

/**
 * Response of Coupon/couponHome: the coupons the home page offers the buyer.
 */
public class DiscountsModel {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * count is an int, so it reads 0 when the answer leaves it out.
         */
        private int count;
        /**
         * list stays null when the answer leaves it out, so check it before iterating.
         */
        private List<DiscountsList> list;

        public int getCount() {
            return count;
        }

        public List<DiscountsList> getList() {
            return list;
        }

        /**
         * One coupon: value off when limit_value (the condition text) is met, valid between the
         * dates.
         */
        public static class DiscountsList {
            private String coupon_name;
            /**
             * value and limit_value are kept as the strings received; parse them before doing any
             * sum with them.
             */
            private String value;
            private String limit_value;
            private String start_date;
            private String end_date;

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getValue() {
                return value;
            }

            public String getLimit_value() {
                return limit_value;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }
        }
    }
}
