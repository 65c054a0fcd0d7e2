/*
 * Holds the response to a quick-pay SMS: a code, a message and the payment serial number.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快捷支付短信发送返回的支付流水号。
 */
public class SendPaySmsResult implements Serializable {
    private String code;
    private String message;
    private SendPaySms data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SendPaySms getData() {
        return data;
    }

    public static class SendPaySms implements Serializable {
        private String pay_sn;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            // With this setter the serial number can be stored or replaced after the response has
            // been read.
            this.pay_sn = pay_sn;
        }
    }
}
