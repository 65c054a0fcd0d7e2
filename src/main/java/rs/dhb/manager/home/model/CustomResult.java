/*
 * Plain data holder for one customer-list answer, with no logic. The outer wrapper has code,
 * message and action_time. CustomData holds the list, and each Custom is one customer row. Every
 * field has a getter and a setter, and every value, including status, is kept as a string exactly
 * as sent, so readers decide how to parse or compare it.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/**
 * A page of customers as the customer list shows them.
 */
public class CustomResult {
    /**
     * code is a string, so checking for success means comparing text, not numbers.
     */
    private String code;
    private String message;
    private String action_time;
    private CustomData data;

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

    public CustomData getData() {
        return data;
    }

    public void setData(CustomData data) {
        this.data = data;
    }

    /**
     * list has no default, so an answer without one gives a null list rather than an empty one;
     * callers must check before iterating.
     */
    public static class CustomData {
        private List<Custom> list;

        public List<Custom> getList() {
            return list;
        }

        public void setList(List<Custom> list) {
            this.list = list;
        }
    }

    public static class Custom {
        /**
         * base_client_id and client_id are two separate ids kept side by side. Nothing here links
         * them, so the caller has to choose the one a request needs.
         */
        private String base_client_id;
        private String client_id;
        private String client_name;
        private String contact;
        private String mobile;
        private String area_name;
        private String type_name;
        /**
         * status is kept as sent, so comparing it against a code is a string comparison, not a
         * numeric one.
         */
        private String status;

        public String getBase_client_id() {
            return base_client_id;
        }

        public void setBase_client_id(String base_client_id) {
            this.base_client_id = base_client_id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
