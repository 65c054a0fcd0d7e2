/*
 * Holds the combined-payment totals in data.payment, a PaymentBean of counts and the unpaid amount
 * as strings plus one boolean. Every level implements Serializable, so the whole answer can be put
 * into an Intent or Bundle as one object.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 待付款订单合并支付统计。
 */
public class CombinePayStaticsResult implements Serializable {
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
        private PaymentBean payment;

        public PaymentBean getPayment() {
            return payment;
        }

        public static class PaymentBean implements Serializable {
            private String oblig_count;
            private String account_notpaid;
            private String orders_num;
            /**
             * Primitive boolean, so an answer without it reads as false.
             */
            private boolean is_clicked;

            public String getOblig_count() {
                return oblig_count;
            }

            public String getAccount_notpaid() {
                return account_notpaid;
            }

            public String getOrders_num() {
                return orders_num;
            }

            public boolean isIs_clicked() {
                return is_clicked;
            }
        }
    }
}
