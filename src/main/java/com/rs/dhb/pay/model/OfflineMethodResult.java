/*
 * Holds the offline payment accounts as a response code, a message and a wrapper around the
 * account list. Each account keeps its bank, account holder, account number and default flag as
 * strings.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 线下支付收款账户(offlineList)。
 */
public class OfflineMethodResult implements Serializable {
    private String code;
    private String message;
    private OfflineMethodData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OfflineMethodData getData() {
        return data;
    }

    public static class OfflineMethodData implements Serializable {
        /**
         * The list sits one level below data, so callers reach it through
         * getData().getOfflineList().
         */
        private List<OfflineMethods> offlineList;

        public List<OfflineMethods> getOfflineList() {
            return offlineList;
        }
    }

    public static class OfflineMethods implements Serializable {
        private String bank_id;
        private String bank_name;
        private String account_name;
        private String account_number;
        /**
         * This is a string rather than a boolean, and it is the only account field with a setter,
         * so the default mark can be changed on accounts that are already loaded.
         */
        private String is_default;

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
