/*
 * Holds the parsed answer for one rebate entry. getData returns a single DataBean whose fields are
 * all strings, amounts and dates included, so any parsing or formatting is left to the code that
 * reads them.
 */
package com.rs.dhb.me.bean;

/**
 * 返利明细详情(DingHuo getFinanceRebateContent)。
 */
public class RebateDetailResult {

    /**
     * No setter or constructor here assigns this, so it stays null unless deserialization fills
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String amount;
        private String rebate_incexp_id;
        private String num;
        private String rebate_record_num;
        private String create_date;
        private String verify_date;
        private String remark;

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getRebate_incexp_id() {
            return rebate_incexp_id;
        }

        public String getNum() {
            return num;
        }

        public String getRebate_record_num() {
            return rebate_record_num;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getVerify_date() {
            return verify_date;
        }

        public String getRemark() {
            return remark;
        }
    }
}
