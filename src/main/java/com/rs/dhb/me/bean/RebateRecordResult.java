/*
 * Holds one rebate record as a single DataBean of string fields: id, status, total amount, type,
 * record number and creation date. Nothing here converts the total or the status, so code that
 * reads them compares and parses the strings itself.
 */
package com.rs.dhb.me.bean;

/**
 * 返利记录详情(DingHuo getRebateRecordContent)。
 */
public class RebateRecordResult {

    /**
     * Only getters exist, so this is null until deserialization fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rebate_record_id;
        private String rebate_record_status;
        private String rebate_money_total;
        private String rebate_type;
        private String rebate_record_num;
        private String create_date;

        public String getRebate_record_id() {
            return rebate_record_id;
        }

        public String getRebate_record_status() {
            return rebate_record_status;
        }

        public String getRebate_money_total() {
            return rebate_money_total;
        }

        public String getRebate_type() {
            return rebate_type;
        }

        public String getRebate_record_num() {
            return rebate_record_num;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
