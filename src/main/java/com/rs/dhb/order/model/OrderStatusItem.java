/*
 * Holds the order status flow as data.orders_flow, each OrderStatusFlow giving an operation and
 * its date. doing is the only field with a setter, so list code can mark a step after parsing.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单状态流程。
 */
public class OrderStatusItem implements Serializable {
    private String code;
    private String message;
    private OrderStatusData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderStatusData getData() {
        return data;
    }

    public static class OrderStatusData implements Serializable {
        private List<OrderStatusFlow> orders_flow;

        public List<OrderStatusFlow> getOrders_flow() {
            return orders_flow;
        }
    }

    public static class OrderStatusFlow implements Serializable {
        private String operation;
        private String create_date;
        /**
         * Primitive, so it is false for every step until setDoing is called.
         */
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

        public void setDoing(boolean doing) {
            this.doing = doing;
        }
    }
}
