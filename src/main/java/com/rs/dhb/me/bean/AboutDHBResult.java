/*
 * Holds the parsed aboutInfo answer: the outer object carries code, message and action time, and
 * the nested data object carries the about page fields. The fields have no setters, so their
 * values come only from the parser, and any key missing from the answer leaves its field null.
 */
package com.rs.dhb.me.bean;

/**
 * DingHuo/aboutInfo: the about page (QR code, mobile site, copyright, company, newest version).
 */
public class AboutDHBResult {
    private String code;
    private String message;
    private String action_time;
    private AboutDHBData data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction_time() {
        return action_time;
    }

    public AboutDHBData getData() {
        return data;
    }

    /**
     * Field names match the JSON keys, so renaming one breaks parsing.
     */
    public static class AboutDHBData {
        private String qr_code_url;
        private String mobile_website_url;
        private String copyright;
        private String company;
        private String new_version;

        public String getQr_code_url() {
            return qr_code_url;
        }

        public String getMobile_website_url() {
            return mobile_website_url;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getCompany() {
            return company;
        }

        public String getNew_version() {
            return new_version;
        }
    }
}
