/*
 * Holds an order's payment summary and its records. OrderPaymentData gives need_payment, the
 * unpaid, paid, discount and pending amounts, and a list of OrderPayments rows with id, type,
 * status, date and amount. All amounts are strings, and every level is Serializable, so the answer
 * can be passed between screens as one object.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单收款记录。
 */
public class OrderPaymentResult implements Serializable {
    private String code;
    private String message;
    private OrderPaymentData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderPaymentData getData() {
        return data;
    }

    public static class OrderPaymentData implements Serializable {
        /**
         * Primitive boolean, so an answer without it reads as false.
         */
        private boolean need_payment;
        private String account_notpaid;
        private String account_paid;
        private String discount_total;
        private String pend_receipt_price;
        /**
         * getList returns null when the answer carries no list, so iteration needs a null check.
         */
        private List<OrderPayments> list;

        public boolean isNeed_payment() {
            return need_payment;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public String getAccount_paid() {
            return account_paid;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public String getPend_receipt_price() {
            return pend_receipt_price;
        }

        public List<OrderPayments> getList() {
            return list;
        }
    }

    public static class OrderPayments implements Serializable {
        private String payment_id;
        /**
         * type_id and status are strings, so they are compared as text.
         */
        private String type_id;
        private String status;
        private String create_date;
        private String amount;

        public String getPayment_id() {
            return payment_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
