package rs.dhb.manager.order.model;

import java.util.List;

/**
 * Answer of getOrdersList / getReturnsList (and the affiliate getAffOrderList): one page of orders or returns.
 */
public class OrderListModel {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Shared by the order and return lists, so the same page shape serves both.
     */
    public static class Data {
        /**
         * The server's total, as a String; it can exceed list's size, which holds one page.
         */
        private String count;
        private String whole_price_status;
        private String company_id;
        private String company_name;
        /**
         * The company fields are page-level, not per row.
         */
        private String company_count;
        private List<OrderList> list;

        public String getCount() {
            return count;
        }

        public String getWhole_price_status() {
            return whole_price_status;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_count() {
            return company_count;
        }

        public List<OrderList> getList() {
            return list;
        }
    }

    /**
     * A row fills the id and number pair that matches its list: orders_id and orders_num for
     * orders, returns_id and returns_num for returns.
     */
    public static class OrderList {
        private String orders_id;
        private String orders_num;
        private String returns_id;
        private String returns_num;
        private String client_id;
        private String client_name;
        private String create_date;
        private String discount_total;
        private String goods_count;
        /**
         * goods_count and returns_details_count follow the same split between orders and returns.
         */
        private String returns_details_count;
        private String orders_type;
        private String status;
        private String pay_status;
        private String settle_status;
        private String settle_total;
        private String account_notpaid;

        public String getOrders_id() {
            return orders_id;
        }

        public String getOrders_num() {
            return orders_num;
        }

        public String getReturns_id() {
            return returns_id;
        }

        public String getReturns_num() {
            return returns_num;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getReturns_details_count() {
            return returns_details_count;
        }

        public String getOrders_type() {
            return orders_type;
        }

        public String getStatus() {
            return status;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getSettle_status() {
            return settle_status;
        }

        public String getSettle_total() {
            return settle_total;
        }

        public String getAccount_notpaid() {
            return account_notpaid;
        }

        /**
         * The only setter on a row, so account_notpaid can be overwritten on the phone after
         * parsing; the other fields stay as sent.
         */
        public void setAccount_notpaid(String account_notpaid) {
            this.account_notpaid = account_notpaid;
        }
    }
}
