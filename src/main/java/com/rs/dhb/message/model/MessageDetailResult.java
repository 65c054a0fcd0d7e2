/*
 * Holds a response envelope of code, message and action_time whose data member wraps the msgSystem
 * list of notice entries, each with a title, creation date, view flag and sys_notice_id. All entry
 * values are Strings. The nested types are inner (non-static) classes, so each of their instances
 * is tied to an enclosing MessageDetailResult instance.
 */
package com.rs.dhb.message.model;

import java.util.List;

public class MessageDetailResult {

    private String code;
    private String message;
    private String action_time;
    private MessageDetailData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public MessageDetailData getData() {
        return data;
    }

    public void setData(MessageDetailData data) {
        this.data = data;
    }

    /**
     * Entries are reached through getData().getMsgSystem(); both getters return null until the
     * matching setter has been called.
     */
    public class MessageDetailData {
        private List<MessageDetails> msgSystem;

        public List<MessageDetails> getMsgSystem() {
            return msgSystem;
        }

        public void setMsgSystem(List<MessageDetails> msgSystem) {
            this.msgSystem = msgSystem;
        }
    }

    public class MessageDetails {

        private String document_title;
        private String create_date;
        /**
         * Kept as a String like every other field here, so reading it as a flag means comparing
         * text.
         */
        private String is_view;
        private String sys_notice_id;

        public String getSys_notice_id() {
            return sys_notice_id;
        }

        public void setSys_notice_id(String sys_notice_id) {
            this.sys_notice_id = sys_notice_id;
        }

        public String getDocument_title() {
            return document_title;
        }

        public void setDocument_title(String document_title) {
            this.document_title = document_title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getIs_view() {
            return is_view;
        }

        public void setIs_view(String is_view) {
            this.is_view = is_view;
        }
    }
}
