/*
 * Holds the answer envelope, code, message and action_time, plus data.msgArray of MessageListItem
 * rows. Server fields have getters only, except count. iconId is a client-side addition set
 * through setIconId.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * msgShowList: the message categories (title, title_value, unread count, latest content).
 */
public class MessageListResult {
    private String code;
    private String message;
    private String action_time;
    private MessageListData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public MessageListData getData() {
        return data;
    }

    public static class MessageListData {
        private List<MessageListItem> msgArray;

        public List<MessageListItem> getMsgArray() {
            return msgArray;
        }
    }

    public static class MessageListItem {
        private String title;
        private String title_value;
        /**
         * A string with a setter, so the unread count can be replaced after parsing.
         */
        private String count;
        private String content;
        /**
         * Stays 0 until setIconId is called; as an int it has no null state.
         */
        private int iconId;

        public String getTitle() {
            return title;
        }

        public String getTitle_value() {
            return title_value;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getContent() {
            return content;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }
    }
}
