/*
 * Holds the parsed answer for a buyer's invoice details: code and message wrap a data object whose
 * list holds one entry per invoice. Every level is Serializable, so a single ListBean can be
 * copied on its own. Only invoice_default has a setter, so the default mark can change in place
 * without a new request.
 */
package com.rs.dhb.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户的发票资料列表(FinanceInfo getList / getOne)。
 */
public class MyInvoiceResult implements Serializable {
    /**
     * Strings as the server sends them; nothing here checks them.
     */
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
         * Null, not empty, when the list key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String invoice_id;
            /**
             * A string code; its values are not interpreted here.
             */
            private String invoice_type;
            private String invoice_title;
            private String taxpayer_number;
            private String bank;
            private String bank_account;
            private String register_address;
            private String register_tel;
            /**
             * Settable, so a caller can move the default mark between entries without parsing
             * again.
             */
            private String invoice_default;

            public String getInvoice_id() {
                return invoice_id;
            }

            public String getInvoice_type() {
                return invoice_type;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public String getTaxpayer_number() {
                return taxpayer_number;
            }

            public String getBank() {
                return bank;
            }

            public String getBank_account() {
                return bank_account;
            }

            public String getRegister_address() {
                return register_address;
            }

            public String getRegister_tel() {
                return register_tel;
            }

            public String getInvoice_default() {
                return invoice_default;
            }

            public void setInvoice_default(String invoice_default) {
                this.invoice_default = invoice_default;
            }
        }
    }
}
