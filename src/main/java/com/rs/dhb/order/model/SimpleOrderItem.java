/*
 * Holds one page of an order-list response: a code and message, then a count, an end flag and the
 * order rows. Each OrderData row keeps amounts, counts and dates as strings, so callers must parse
 * them before doing any arithmetic. Only a row's status, is_pay and checked, and a page's list,
 * can be changed after they are read; every other field has only a getter. OrderStatus and
 * OrderPaystatus are two name/value pairs of the same shape.
 */
package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表(ordersList / getUnpaidOrderLists)的返回。
 */
public class SimpleOrderItem implements Serializable {
    private String code;
    private String message;
    private OrderItem data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderItem getData() {
        return data;
    }

    public static class OrderItem implements Serializable {
        /**
         * The count arrives as a string, such as "25", and callers must parse it.
         */
        private String count;
        private boolean is_end;
        private List<OrderData> list;

        public String getCount() {
            return count;
        }

        public boolean getIs_end() {
            return is_end;
        }

        public List<OrderData> getList() {
            return list;
        }

        /**
         * The new list is stored by reference and not copied, so later changes to the caller's
         * list show through getList.
         */
        public void setList(List<OrderData> list) {
            this.list = list;
        }
    }

    public static class OrderData implements Serializable {
        private String orders_id;
        private String orders_num;
        private String orders_type;
        private String status;
        private String is_pay;
        private String discount_total;
        private String account_notpaid;
        private String goods_count;
        private String create_date;
        private String delivery_date;
        private String is_show_cancel_time;
        private boolean is_red;
        private String red_describle;
        private boolean checked;

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * This setter works together with isNeedPay, which reads only this field.
         */
        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        /** is_pay 为 "true" 表示还需付款。 */
        public boolean isNeedPay() {
            // The comparison is exact and case-sensitive, so "true" gives true, while "TRUE", "1",
            // "" and null all give false.
            return "true".equals(is_pay);
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getIs_show_cancel_time() {
            return is_show_cancel_time;
        }

        public boolean isRed() {
            return is_red;
        }

        public String getRedDescrible() {
            return red_describle;
        }

        /**
         * A new row reads false here until setChecked is called, because boolean fields start out
         * false.
         */
        public boolean is_Checked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * The name can be reset through its setter, but the value can only be read.
     */
    public static class OrderStatus implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * This class has the same shape as OrderStatus: the name can be replaced, but the value can
     * only be read.
     */
    public static class OrderPaystatus implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }
    }
}
