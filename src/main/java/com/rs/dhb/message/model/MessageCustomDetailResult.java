/*
 * Holds the answer envelope, code, message and action_time, around one notice in data. The content
 * string is kept as the server sent it, and nothing here parses or checks the HTML. code is a
 * string, so it is compared as text.
 */
package com.rs.dhb.message.model;

/**
 * msgAfficheContent: one company notice with its HTML content.
 */
public class MessageCustomDetailResult {
    private String code;
    private String message;
    private String action_time;
    private MessageCustomDetailData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public MessageCustomDetailData getData() {
        return data;
    }

    public static class MessageCustomDetailData {
        private String affiche_notice_id;
        private String document_title;
        private String create_date;
        private String content;

        public String getAffiche_notice_id() {
            return affiche_notice_id;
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
