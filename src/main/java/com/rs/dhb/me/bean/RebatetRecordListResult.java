/*
 * Holds one page of rebate records as data.list. Each ListBean pairs the record fields from the
 * answer with three display fields, shouldShow, categoryTitle and showTime, all read-only here, so
 * they are known only once the data is parsed.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * 返利记录列表: one page of rebate records, each under a month heading shown on its first row.
 */
public class RebatetRecordListResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Primitive flag, so a missing value reads as false rather than null.
             */
            private boolean shouldShow;
            /**
             * Plain strings, so a missing title or time reads as null and has to be checked before
             * it is shown.
             */
            private String categoryTitle;
            private String showTime;
            private String rebate_record_id;
            private String rebate_type;
            private String rebate_record_status;
            private String rebate_money_total;

            public boolean isShouldShow() {
                return shouldShow;
            }

            public String getCategoryTitle() {
                return categoryTitle;
            }

            public String getShowTime() {
                return showTime;
            }

            public String getRebate_record_id() {
                return rebate_record_id;
            }

            public String getRebate_type() {
                return rebate_type;
            }

            public String getRebate_record_status() {
                return rebate_record_status;
            }

            public String getRebate_money_total() {
                return rebate_money_total;
            }
        }
    }
}
