/*
 * Holds the messages of one post as data.msgPostList. Unlike the other message models here, each
 * MessageLeaveLists row has setters for content, date and is_manager. This lets code build or
 * change rows without a server answer.
 */
package com.rs.dhb.message.model;

import java.util.List;

/**
 * 留言详情(DingHuo msgPostContent): the messages of one post, the user's and the supplier's.
 */
public class MessageLeaveListResult {

    private MessageLeaveListData data;

    public MessageLeaveListData getData() {
        return data;
    }

    public static class MessageLeaveListData {
        private List<MessageLeaveLists> msgPostList;

        public List<MessageLeaveLists> getMsgPostList() {
            return msgPostList;
        }
    }

    public static class MessageLeaveLists {
        private String content;
        private String create_date;
        /**
         * A string rather than a boolean, so it is compared as text; it is null when the answer
         * omits it.
         */
        private String is_manager;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }
    }
}
