/*
 * Holds a parsed response of code, message, action_time and a data block carrying a type list of
 * MNameValue pairs. The accessors store and return fields unchanged, so any field left unset stays
 * null.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

public class MCustomResult {

    private String code;
    private String message;
    private String action_time;
    private MCustomData data;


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

    public MCustomData getData() {
        return data;
    }

    public void setData(MCustomData data) {
        this.data = data;
    }

    /**
     * This class is declared without static, so constructing it in Java needs an existing
     * MCustomResult instance.
     */
    public class MCustomData {

        private List<MCustomScreenningResult.MNameValue> type;

        public List<MCustomScreenningResult.MNameValue> getType() {
            return type;
        }

        public void setType(List<MCustomScreenningResult.MNameValue> type) {
            this.type = type;
        }

    }
}
