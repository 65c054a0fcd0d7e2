/*
 * Holds a parsed response of code, message, action_time and a data block whose staff list is made
 * of MNameValue name/value pairs shared with MCustomScreenningResult. Every accessor passes values
 * through unchanged.
 */
package rs.dhb.manager.custom.model;

import java.util.List;

public class MStaffResult {

    private String code;
    private String message;
    private String action_time;
    private MStaffData data;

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

    public MStaffData getData() {
        return data;
    }

    public void setData(MStaffData data) {
        this.data = data;
    }

    /**
     * This inner class is non-static, so outside code must create it through an MStaffResult
     * instance. Its staff list stays null until setStaff is called.
     */
    public class MStaffData {
        private List<MCustomScreenningResult.MNameValue> staff;

        public List<MCustomScreenningResult.MNameValue> getStaff() {
            return staff;
        }

        public void setStaff(List<MCustomScreenningResult.MNameValue> staff) {
            this.staff = staff;
        }

    }


}
