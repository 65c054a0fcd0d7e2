/*
 * Holds the returnsStatus response: code, message and a data object whose returns_flow lists the
 * return's steps. Each step is an operation with its create date and a doing flag. Every nested
 * type is Serializable, so the whole result can be written with Java serialization.
 */
package com.rs.dhb.returngoods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 退货单状态流程(returnsStatus)。
 */
public class RetuensStatusResult implements Serializable {
    private String code;
    private String message;
    private RetuensStatusData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RetuensStatusData getData() {
        return data;
    }

    public static class RetuensStatusData implements Serializable {
        private List<RetuensStatusFlow> returns_flow;

        public List<RetuensStatusFlow> getReturns_flow() {
            return returns_flow;
        }
    }

    public static class RetuensStatusFlow implements Serializable {
        private String operation;
        private String create_date;
        private boolean doing;

        public String getOperation() {
            return operation;
        }

        public String getCreate_date() {
            return create_date;
        }

        public boolean isDoing() {
            return doing;
        }

        /**
         * The only setter in the file, so a caller can mark which step is current after the list
         * is read.
         */
        public void setDoing(boolean doing) {
            this.doing = doing;
        }
    }
}
