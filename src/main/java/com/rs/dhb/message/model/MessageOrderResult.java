/*
 * Holds the order message list as data.msgOrders. Each MessageOrders row carries content type,
 * content id, data type, text and creation date, all as strings, so ids and types are compared as
 * text.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * 订单消息(DingHuo msgOrdersList)。
 */
public class MessageOrderResult {

    private MessageOrderData data;

    public MessageOrderData getData() {
        return data;
    }

    public static class MessageOrderData {
        private List<MessageOrders> msgOrders;

        public List<MessageOrders> getMsgOrders() {
            return msgOrders;
        }
    }

    public static class MessageOrders {
        private String content_type;
        private String content_id;
        private String data_type;
        private String content;
        private String create_date;

        public String getContent_type() {
            return content_type;
        }

        public String getContent_id() {
            return content_id;
        }

        public String getData_type() {
            return data_type;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
