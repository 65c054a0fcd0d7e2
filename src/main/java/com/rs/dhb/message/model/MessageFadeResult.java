/*
 * Holds a response envelope of code, message and action_time whose data member wraps the msgPost
 * list; each entry has content text, a post_title_id and a view flag, all as Strings. The nested
 * types are inner (non-static) classes, so each of their instances belongs to an enclosing
 * MessageFadeResult instance.
 */
package com.rs.dhb.message.model;

import java.util.List;

public class MessageFadeResult {

    private String code;
    private String message;
    private String action_time;
    private MessageFadeData data;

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

    public MessageFadeData getData() {
        return data;
    }

    public void setData(MessageFadeData data) {
        this.data = data;
    }

    /**
     * Entries are reached through getData().getMsgPost(); either getter returns null until its
     * setter has run.
     */
    public class MessageFadeData {
        private List<MessageFades> msgPost;

        public List<MessageFades> getMsgPost() {
            return msgPost;
        }

        public void setMsgPost(List<MessageFades> msgPost) {
            this.msgPost = msgPost;
        }
    }

    public class MessageFades {

        private String content;
        private String post_title_id;
        private String is_view;

        public String getPost_title_id() {
            return post_title_id;
        }

        public void setPost_title_id(String post_title_id) {
            this.post_title_id = post_title_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_view() {
            return is_view;
        }

        public void setIs_view(String is_view) {
            this.is_view = is_view;
        }
    }
}
