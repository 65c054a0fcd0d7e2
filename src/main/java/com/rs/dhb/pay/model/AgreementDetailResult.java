/*
 * Holds an agreement response: a code, a message and a detail carrying a title and its content.
 * There are no setters, so callers can only read these values.
 */
package com.rs.dhb.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * 协议内容。
 */
public class AgreementDetailResult implements Serializable {
    private String code;
    private String message;
    private AgreementDetail data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AgreementDetail getData() {
        return data;
    }

    public static class AgreementDetail implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
