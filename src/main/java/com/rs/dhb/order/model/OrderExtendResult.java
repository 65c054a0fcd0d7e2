/*
 * Holds the job task data of an order as one DataBean: a pass-through value, job and task numbers,
 * task and bill names, and income with tax and its rate. The outer envelope adds code and message,
 * and every level is Serializable.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的作业任务信息。
 */
public class OrderExtendResult implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A string, not a Java enum, so its values are matched as text.
         */
        private String is_passthrough_enum;
        private String job_no;
        private String job_task_no;
        private String job_task_name;
        private String bill_name;
        /**
         * Amount and rate are strings. Any arithmetic needs parsing first, and a null or blank
         * value must be handled before that.
         */
        private String income_with_tax;
        private String income_with_tax_rate;

        public String getIs_passthrough_enum() {
            return is_passthrough_enum;
        }

        public String getJob_no() {
            return job_no;
        }

        public String getJob_task_no() {
            return job_task_no;
        }

        public String getJob_task_name() {
            return job_task_name;
        }

        public String getBill_name() {
            return bill_name;
        }

        public String getIncome_with_tax() {
            return income_with_tax;
        }

        public String getIncome_with_tax_rate() {
            return income_with_tax_rate;
        }
    }
}
