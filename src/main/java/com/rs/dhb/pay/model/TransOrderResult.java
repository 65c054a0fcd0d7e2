/*
 * Holds a quick-pay transaction, carrying an order number, a payment serial number and an amount,
 * inside a code/message response.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快捷支付交易单。
 */
public class TransOrderResult implements Serializable {
    private String code;
    private String message;
    private TransOrder data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TransOrder getData() {
        return data;
    }

    public static class TransOrder implements Serializable {
        private String order_sn;
        private String pay_sn;
        private String amount;

        public TransOrder() {
        }

        /**
         * PayMethodChoiceActivity uses this constructor to pass the order number and amount to the
         * cashier; pay_sn stays null until it is set elsewhere.
         */
        public TransOrder(String order_sn, String amount) {
            this.order_sn = order_sn;
            this.amount = amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public String getAmount() {
            return amount;
        }
    }
}
