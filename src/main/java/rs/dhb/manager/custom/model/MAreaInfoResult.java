/*
 * Holds one response of the area query: the status fields code, message and action_time, and data.
 * data is typed as MCustomScreenningResult.MScreenningData, so the area tree is read in that
 * type's shape. Each field is private, with a plain getter and setter.
 */
package rs.dhb.manager.custom.model;

/**
 * ClientManager/getAreaInfo: the area tree for the area picker.
 */
public class MAreaInfoResult {
    private String code;
    private String message;
    private String action_time;
    private MCustomScreenningResult.MScreenningData data;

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

    public MCustomScreenningResult.MScreenningData getData() {
        return data;
    }

    public void setData(MCustomScreenningResult.MScreenningData data) {
        this.data = data;
    }
}
