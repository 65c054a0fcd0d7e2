/*
 * Holds a parsed response of code, message, action_time and a data block whose clearing list
 * reuses the MNameValue name/value pairs from MCustomScreenningResult. Every field is a plain
 * value that the accessors store and return unchanged, with no checks or conversions.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

public class MClearResult {

    private String code;
    private String message;
    private String action_time;
    private MClearData data;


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

    public MClearData getData() {
        return data;
    }

    public void setData(MClearData data) {
        this.data = data;
    }

    /**
     * This inner class is non-static, so each instance is bound to an enclosing MClearResult
     * object.
     */
    public class MClearData {

        private List<MCustomScreenningResult.MNameValue> clearing;

        public List<MCustomScreenningResult.MNameValue> getClearing() {
            return clearing;
        }

        public void setClearing(List<MCustomScreenningResult.MNameValue> clearing) {
            this.clearing = clearing;
        }

    }

}
