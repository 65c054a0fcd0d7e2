/*
 * Holds a response envelope of code, message and action_time whose data member wraps a list of
 * notice entries, each with a creation date, notice id, title and view flag. Every value,
 * including is_view, is kept as a String, so callers compare or parse it themselves. The nested
 * types are inner (non-static) classes, so each of their instances belongs to an enclosing
 * MessageCustomResult instance.
 */
package com.rs.dhb.message.model;

import java.util.List;

public class MessageCustomResult {

    private String code;
    private String message;
    private String action_time;
    private MessageCustomData data;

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

    public MessageCustomData getData() {
        return data;
    }

    public void setData(MessageCustomData data) {
        this.data = data;
    }

    /**
     * Adds one level between the envelope and the entries, so readers go through
     * getData().getMsgAfficheList(); each getter returns null until its setter has been called.
     */
    public class MessageCustomData {
        private List<MessageCustoms> msgAfficheList;

        public List<MessageCustoms> getMsgAfficheList() {
            return msgAfficheList;
        }

        public void setMsgAfficheList(List<MessageCustoms> msgAfficheList) {
            this.msgAfficheList = msgAfficheList;
        }
    }

    public class MessageCustoms {

        private String create_date;
        private String affiche_notice_id;
        private String document_title;
        /**
         * Stored as text rather than a boolean, so a check on it is a string comparison against
         * whatever value the response carries.
         */
        private String is_view;

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getAffiche_notice_id() {
            return affiche_notice_id;
        }

        public void setAffiche_notice_id(String affiche_notice_id) {
            this.affiche_notice_id = affiche_notice_id;
        }

        public String getDocument_title() {
            return document_title;
        }

        public void setDocument_title(String document_title) {
            this.document_title = document_title;
        }

        public String getIs_view() {
            return is_view;
        }

        public void setIs_view(String is_view) {
            this.is_view = is_view;
        }
    }
}
