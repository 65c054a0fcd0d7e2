/*
 * Plain data holder: a response envelope of code, message and action_time wrapping one
 * CustomerData object of string figures, with no logic beyond getters and setters. All values are
 * Strings, and a getter returns null for anything never set. Callers must therefore parse and
 * null-check amounts and counts themselves.
 */
package rs.dhb.manager.home.model;

public class CustomerDataResult {
    /**
     * Nothing in this class interprets code, so success or failure must be decided by whoever
     * reads it.
     */
    private String code;
    private String message;
    private String action_time;
    /**
     * Null until setData is called; getData never creates a default object.
     */
    private CustomerData data;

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

    public CustomerData getData() {
        return data;
    }

    public void setData(CustomerData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one by hand needs an enclosing instance, as in
     * result.new CustomerData(). Each instance keeps a reference to that outer object.
     */
    public class CustomerData {
        /**
         * Any string is accepted, and this class enforces no set of role values.
         */
        private String role;
        /**
         * The money and count figures are kept as text, so decimals, signs and formatting are
         * whatever the setter received.
         */
        private String today_pay_money;

        private String today_order_money;
        private String today_order_number;
        private String commission_by_month;
        private String commission_by_total;
        private String active_customer;
        private String return_money;

        public String getToday_pay_money() {
            return today_pay_money;
        }

        public void setToday_pay_money(String today_pay_money) {
            this.today_pay_money = today_pay_money;
        }

        public String getToday_order_money() {
            return today_order_money;
        }

        public void setToday_order_money(String today_order_money) {
            this.today_order_money = today_order_money;
        }

        public String getToday_order_number() {
            return today_order_number;
        }

        public void setToday_order_number(String today_order_number) {
            this.today_order_number = today_order_number;
        }

        public String getCommission_by_month() {
            return commission_by_month;
        }

        public void setCommission_by_month(String commission_by_month) {
            this.commission_by_month = commission_by_month;
        }

        public String getCommission_by_total() {
            return commission_by_total;
        }

        public void setCommission_by_total(String commission_by_total) {
            this.commission_by_total = commission_by_total;
        }

        public String getActive_customer() {
            return active_customer;
        }

        public void setActive_customer(String active_customer) {
            this.active_customer = active_customer;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
