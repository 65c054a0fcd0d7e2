/*
 * Holds a parsed coupon response with code, message and action time, and a data block split into
 * three groups, each with an int count and a list of coupons. Every coupon carries an id, a value,
 * a limit, names, dates, an explanation text and site names, plus a showExplain flag. Two coupon
 * getters smooth data for display: status_name reads as empty text when null, and site_name is
 * padded to at least three entries in the stored list.
 */
package com.rs.dhb.me.bean;

import java.util.ArrayList;
import java.util.List;

public class MeDiscountsBean {

    private MyDiscountsData data;

    public MyDiscountsData getData() {
        return data;
    }

    public void setData(MyDiscountsData data) {
        this.data = data;
    }

    private String code;
    private String message;
    private int action_time;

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

    /**
     * Static nested, so it is built without an outer MeDiscountsBean instance.
     */
    public static class MyDiscountsData {

        /**
         * The counts are separate ints and are not computed from the lists, so a count may differ
         * from its list's size.
         */
        private int nouse_count;
        private int overdue_count;
        private int use_count;
        /**
         * Each list getter returns the stored list or null, and nothing is substituted.
         */
        private List<DiscountsListBean> nouse_list;

        private List<DiscountsListBean> overdue_list;
        private List<DiscountsListBean> use_list;

        public List<DiscountsListBean> getOverdue_list() {
            return overdue_list;
        }

        public void setOverdue_list(List<DiscountsListBean> overdue_list) {
            this.overdue_list = overdue_list;
        }

        public List<DiscountsListBean> getUse_list() {
            return use_list;
        }

        public void setUse_list(List<DiscountsListBean> use_list) {
            this.use_list = use_list;
        }

        public int getNouse_count() {
            return nouse_count;
        }

        public void setNouse_count(int nouse_count) {
            this.nouse_count = nouse_count;
        }

        public int getOverdue_count() {
            return overdue_count;
        }

        public void setOverdue_count(int overdue_count) {
            this.overdue_count = overdue_count;
        }

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }

        public List<DiscountsListBean> getNouse_list() {
            return nouse_list;
        }

        public void setNouse_list(List<DiscountsListBean> nouse_list) {
            this.nouse_list = nouse_list;
        }

        /**
         * Static nested, one coupon per entry in any of the three lists.
         */
        public static class DiscountsListBean {

            private int coupon_id;
            /**
             * value is an int while limit_value stays a string as received.
             */
            private int value;
            private String limit_value;
            private String coupon_name;
            private String start_date;
            private String end_date;
            private String status_name;
            private String button_name;
            private String explanation;
            private List<String> site_name;

            /**
             * Starts false and is changed only through its setter within this class.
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

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getLimit_value() {
                return limit_value;
            }

            public void setLimit_value(String limit_value) {
                this.limit_value = limit_value;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            /**
             * Null reads as an empty string. Other text fields such as button_name and explanation
             * return null when absent.
             */
            public String getStatus_name() {
                return status_name==null?"":status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getButton_name() {
                return button_name;
            }

            public void setButton_name(String button_name) {
                this.button_name = button_name;
            }

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            // 用空字符串补足到三项
            public List<String> getSite_name() {
                // A missing or empty list is replaced by a stored list of three empty strings, so later
                // calls return that same object.
                if (site_name == null || site_name.isEmpty()) {
                    site_name = new ArrayList<>();
                    site_name.add("");
                    site_name.add("");
                    site_name.add("");
                } else if (site_name.size() == 1) {
                    site_name.add("");
                    site_name.add("");
                } else if (site_name.size() == 2) {
                    site_name.add("");
                }
                // Padding adds to the stored list, so the caller and the bean share the same
                // padded object, and later calls add nothing more.
                return site_name;
            }

            public void setSite_name(List<String> site_name) {
                this.site_name = site_name;
            }
        }
    }
}
