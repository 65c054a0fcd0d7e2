/*
 * Holds the business message list as data.msgOrders. Each ActivityMessage gives content type,
 * content id, data type, content text and creation date as strings. Its shape matches
 * MessageOrderResult field for field, but the two types are separate classes, so one cannot be
 * used where the other is expected.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * 业务消息(DingHuo msgBusinessList)。
 */
public class ActivityMessageResult {

    private ActivityMessageData data;

    public ActivityMessageData getData() {
        return data;
    }

    public static class ActivityMessageData {
        private List<ActivityMessage> msgOrders;

        public List<ActivityMessage> getMsgOrders() {
            return msgOrders;
        }
    }

    public static class ActivityMessage {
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
