/*
 * Holds the answer envelope, code, message and action_time, around one system notice in data: a
 * MessageSingle with id, title, date and content strings. All fields have getters only, so an
 * instance is filled by deserialization and only read afterwards.
 */
package com.rs.dhb.message.model;

/**
 * msgSystemContent: one system notice with its HTML content.
 */
public class MessageSingleResult {
    private String code;
    private String message;
    private String action_time;
    private MessageSingle data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public MessageSingle getData() {
        return data;
    }

    public static class MessageSingle {
        private String sys_notice_id;
        private String document_title;
        private String create_date;
        private String content;

        public String getSys_notice_id() {
            return sys_notice_id;
        }

        public String getDocument_title() {
            return document_title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getContent() {
            return content;
        }
    }
}
