/*
 * Holds the quick-pay confirmation response: a code, a message and a success flag.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快捷支付确认结果。
 */
public class PayInformationResult implements Serializable {
    private String code;
    private String message;
    private PayInformation data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PayInformation getData() {
        return data;
    }

    public static class PayInformation implements Serializable {
        /**
         * The success flag is a string, so callers must compare its value as text.
         */
        private String is_success;

        public String getIs_success() {
            return is_success;
        }
    }
}
