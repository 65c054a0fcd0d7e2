/*
 * Holds the bank cards for quick pay, each with a bind number, bank code, bank name and card
 * number. Apart from selected, every field can only be read.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快捷支付已绑定/可绑定的银行卡。
 */
public class BankCardResult implements Serializable {
    private String code;
    private String message;
    private List<BankCard> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BankCard> getData() {
        return data;
    }

    public static class BankCard implements Serializable {
        private String bindID;
        private String bankCode;
        private String bankName;
        private String cardNo;
        /**
         * This is the only field with a setter, so a list of cards can be marked in place; every
         * card starts out false.
         */
        private boolean selected;

        public String getBindID() {
            return bindID;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
