/*
 * Holds the bind number returned after a card is bound, together with the response code and
 * message.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 绑卡返回的绑定号。
 */
public class BindBankCardResult implements Serializable {
    private String code;
    private String message;
    private BindBankCard data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BindBankCard getData() {
        return data;
    }

    public static class BindBankCard implements Serializable {
        private String bindID;

        public String getBindID() {
            return bindID;
        }

        /**
         * This setter is the only way to change the bind number after the response has been read.
         */
        public void setBindID(String bindID) {
            this.bindID = bindID;
        }
    }
}
