/*
 * Carries the answer of the customer detail query: the status fields code, message and
 * action_time, and a nested MCustomDetailData with the customer's fields. Callers read getData()
 * and then its fields, so getData() is null whenever data was never set. Every value is a String
 * stored and returned as is, with no conversion, trimming or checks, so numeric ids, status values
 * and dates all reach callers as text. Each ...Id or code field and its ..._name partner are set
 * independently, and nothing here keeps them in step.
 */
package rs.dhb.manager.custom.model;

/**
 * ClientManager/getClientContent: one customer as the detail form shows it.
 */
public class MCustomDetailResult {
    private String code;
    private String message;
    private String action_time;
    private MCustomDetailData data;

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

    public MCustomDetailData getData() {
        return data;
    }

    public void setData(MCustomDetailData data) {
        this.data = data;
    }

    /**
     * One customer's fields, each a plain String with a getter and setter. Nothing in the class
     * ties fields together, so a caller changing one field of a related pair must set the other as
     * well.
     */
    public static class MCustomDetailData {
        /**
         * client_id and base_client_id are two separate values; the class never derives one from
         * the other.
         */
        private String client_id;
        private String base_client_id;
        private String client_name;
        private String mobile;
        private String client_num;
        /**
         * status and status_name are stored apart, so setting status alone leaves the old
         * status_name in place.
         */
        private String status;
        private String status_name;
        private String type_id;
        private String type_name;
        private String area_id;
        private String area_name;
        private String area_pnum;
        private String remark;
        private String contact;
        private String phone;
        private String email;
        /**
         * city_id, city_name and address are separate strings; none is built from the others here.
         */
        private String city_id;
        private String city_name;
        private String address;
        private String staff_id;
        private String staff_name;
        /**
         * clearing_form and clearing_name, like the other id and name pairs, must be set together
         * by the caller.
         */
        private String clearing_form;
        private String clearing_name;
        /**
         * Both dates stay in whatever text form they were given; no parsing or format check
         * happens in this class.
         */
        private String last_login_date;
        private String last_order_date;
        /**
         * resetPassword is the only camel-case field. It is read and written like the rest, as
         * plain text.
         */
        private String resetPassword;

        /**
         * Each getter returns the stored value, or null if its setter was never called.
         */
        public String getClient_id() {
            return client_id;
        }

        /**
         * Each setter stores the value as given, null and empty strings included.
         */
        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getBase_client_id() {
            return base_client_id;
        }

        public void setBase_client_id(String base_client_id) {
            this.base_client_id = base_client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getClient_num() {
            return client_num;
        }

        public void setClient_num(String client_num) {
            this.client_num = client_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getClearing_form() {
            return clearing_form;
        }

        public void setClearing_form(String clearing_form) {
            this.clearing_form = clearing_form;
        }

        public String getClearing_name() {
            return clearing_name;
        }

        public void setClearing_name(String clearing_name) {
            this.clearing_name = clearing_name;
        }

        public String getLast_login_date() {
            return last_login_date;
        }

        public void setLast_login_date(String last_login_date) {
            this.last_login_date = last_login_date;
        }

        public String getLast_order_date() {
            return last_order_date;
        }

        public void setLast_order_date(String last_order_date) {
            this.last_order_date = last_order_date;
        }

        public String getResetPassword() {
            return resetPassword;
        }

        public void setResetPassword(String resetPassword) {
            this.resetPassword = resetPassword;
        }
    }
}
