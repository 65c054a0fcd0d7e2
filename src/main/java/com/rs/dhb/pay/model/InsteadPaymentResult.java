/*
 * Holds the response for a pay-for-another request: a code, a message and the details of a link to
 * share. Every field can only be read.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 找人代付的分享链接(createPayForAnother)。
 */
public class InsteadPaymentResult implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The four share values (link, title, picture and text) are plain strings with no setters.
     */
    public static class DataBean implements Serializable {
        private String share_url;
        private String share_title;
        private String share_picture;
        private String share_content;

        public String getShare_url() {
            return share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_picture() {
            return share_picture;
        }

        public String getShare_content() {
            return share_content;
        }
    }
}
