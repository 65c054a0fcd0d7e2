/*
 * Holds the red packet rows as a list of RedPackRecordItem. The first four fields come from the
 * answer and have only getters. showTime, headerTime and submitTime also have setters, so list
 * code can fill them in after parsing.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * 现金红包记录(DingHuo getRedList): one row per red packet, newest first.
 */
public class RedPackRecordResult2 {

    private List<RedPackRecordItem> data;

    public List<RedPackRecordItem> getData() {
        return data;
    }

    public static class RedPackRecordItem {
        private String creatDate;
        private String typeName;
        private String statusName;
        private String amount;

        /**
         * Not in the answer: set by the list for the month heading above the row.
         */
        private boolean showTime;
        /**
         * Text for the heading row, paired with showTime and set after parsing through
         * setHeaderTime.
         */
        private String headerTime;
        /**
         * Has a setter, so a formatted time can be stored here apart from creatDate, which stays
         * as parsed.
         */
        private String submitTime;

        public String getCreatDate() {
            return creatDate;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getAmount() {
            return amount;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        public String getHeaderTime() {
            return headerTime;
        }

        public void setHeaderTime(String headerTime) {
            this.headerTime = headerTime;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }
    }
}
