/*
 * Carries the answer of the new-customer defaults query: the status fields code, message and
 * action_time, and a nested MCustomDefaultData with the starting values. Callers read getData()
 * and then its fields, so getData() is null whenever data was never set. Every value is a String
 * with no conversion or checks, so numeric ones such as ids reach callers as text.
 */
package rs.dhb.manager.custom.model;

/**
 * ClientManager/getClientDefault: the values a new customer starts with.
 */
public class MCustomDefaultResult {
    private String code;
    private String message;
    private String action_time;
    private MCustomDefaultData data;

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

    public MCustomDefaultData getData() {
        return data;
    }

    public void setData(MCustomDefaultData data) {
        this.data = data;
    }

    /**
     * Starting values for a new customer's form. type_id/type_name, area_id/area_name and
     * staff_id/staff_name are separate fields, so setting one never updates its partner.
     */
    public static class MCustomDefaultData {
        /**
         * Kept as text, so any leading zeros survive exactly as given.
         */
        private String client_num;
        private String type_id;
        private String type_name;
        private String area_id;
        private String area_name;
        private String area_pnum;
        private String staff_id;
        private String staff_name;

        public String getClient_num() {
            return client_num;
        }

        public void setClient_num(String client_num) {
            this.client_num = client_num;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getArea_pnum() {
            return area_pnum;
        }

        public void setArea_pnum(String area_pnum) {
            this.area_pnum = area_pnum;
        }

        public String getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }
    }
}
