/*
 * Wraps the operation log of a rebate record as a list of rows, each giving the operation, its
 * remark and the creation date as strings. getData returns null unless the field was filled.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * 返利操作记录(DingHuo getRebateRecordLog)。
 */
public class RebateLogResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String operation;
        private String remark;
        private String create_date;

        public String getOperation() {
            return operation;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
