/*
 * Holds a response envelope of code, message and action time around a RedCheck payload that
 * carries a flag string and a description.
 */
package com.rs.dhb.pay.model;

public class CheckRedResult {
    private String code;
    private String message;
    private String action_time;
    private RedCheck data;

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

    public RedCheck getData() {
        return data;
    }

    /**
     * This overload assigns data, the value getData returns; the argument type, not the name,
     * decides whether action_time or data changes.
     */
    public void setAction_time(RedCheck data) {
        this.data = data;
    }

    public class RedCheck {
        private String is_red;
        private String red_describle;

        public RedCheck() {

        }

        /**
         * True only for exactly "T"; null, "t" or any other text gives false.
         */
        public boolean isRed() {
            return is_red != null && is_red.equals("T");
        }

        public String getIsRed() {
            return is_red;
        }

        public void setIsRed(String is_red) {
            this.is_red = is_red;
        }

        public String getRedDes() {
            return red_describle;
        }

        public void setRedDes(String red_describle) {
            this.red_describle = red_describle;
        }
    }
}
