/*
 * Holds the to-do block of the home page with no logic. WaitOfficeData has four named entries,
 * each a WaitOfficeModel pairing a count string with a Param of status, settle_status and a
 * start/stop time pair. A screen shows value and, when an entry is tapped, can hand the Param
 * fields on as they are. Every field has a getter and a setter, and all values stay strings.
 */
package rs.dhb.manager.home.model;

/**
 * HomeManager/standbyEvents: the to-do counts of the home page, each with the order list filter it opens.
 */
public class WaitOfficeDataResult {
    private String code;
    private String message;
    private String action_time;
    private WaitOfficeData data;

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

    public WaitOfficeData getData() {
        return data;
    }

    public void setData(WaitOfficeData data) {
        this.data = data;
    }

    public static class WaitOfficeData {
        /**
         * Each of the four entries is its own field rather than a list, and a missing one reads as
         * null, so each must be checked separately.
         */
        private WaitOfficeModel pending_check_money;
        private WaitOfficeModel pending_deliver;
        private WaitOfficeModel pending_stock;
        private WaitOfficeModel pending_check_order;

        public WaitOfficeModel getPending_check_money() {
            return pending_check_money;
        }

        public void setPending_check_money(WaitOfficeModel pending_check_money) {
            this.pending_check_money = pending_check_money;
        }

        public WaitOfficeModel getPending_deliver() {
            return pending_deliver;
        }

        public void setPending_deliver(WaitOfficeModel pending_deliver) {
            this.pending_deliver = pending_deliver;
        }

        public WaitOfficeModel getPending_stock() {
            return pending_stock;
        }

        public void setPending_stock(WaitOfficeModel pending_stock) {
            this.pending_stock = pending_stock;
        }

        public WaitOfficeModel getPending_check_order() {
            return pending_check_order;
        }

        public void setPending_check_order(WaitOfficeModel pending_check_order) {
            this.pending_check_order = pending_check_order;
        }
    }

    public static class WaitOfficeModel {
        /**
         * value is the count as a string. Showing it needs no parsing, but any sum or comparison
         * does.
         */
        private String value;
        private Param param;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Param getParam() {
            return param;
        }

        public void setParam(Param param) {
            this.param = param;
        }
    }

    /**
     * One Param type serves all four entries, so any field an entry does not carry simply reads as
     * null.
     */
    public static class Param {
        private String status;
        private String settle_status;
        /**
         * start_time and stop_time are strings in whatever form the answer has. They are passed on
         * as they are and never parsed here.
         */
        private String start_time;
        private String stop_time;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSettle_status() {
            return settle_status;
        }

        public void setSettle_status(String settle_status) {
            this.settle_status = settle_status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }
    }
}
