/*
 * Holds a parsed integral response: a status code, action time and message at the top, with a
 * nested DataBean carrying the balance, its version, a status string, a RuleBean and a list of
 * rule description lines. Some getters swap a null field for an empty string or list, so callers
 * can read code, action time, app_enable and rule_desc without null checks. The other getters
 * return whatever was set, including null.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.ArrayList;

public class IntegralResult {

    private String code;
    private String action_time;
    private String message;
    private DataBean data;

    public String getCode() {
        // Returns "" rather than null when no code was set, so string comparisons on the result
        // cannot throw.
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAction_time() {
        return action_time == null ? "" : action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getMessage() {
        // Unlike getCode and getAction_time, this returns null when no message was set.
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an enclosing IntegralResult instance.
     */
    public static class DataBean {

        private String app_enable;
        private RuleBean rule;
        /**
         * Stored as double although its setter accepts only int, so any value set through
         * setIntegral_balance is a whole number; for example 150 is read back as 150.0.
         */
        private double integral_balance;
        private int	integral_balance_version;
        private String client_integral_status;
        private ArrayList<String> rule_desc;

        public String getApp_enable() {
            return app_enable == null ? "" : app_enable;
        }

        public void setApp_enable(String app_enable) {
            this.app_enable = app_enable;
        }

        public double getIntegral_balance() {
            return integral_balance;
        }

        public void setIntegral_balance(int integral_balance) {
            this.integral_balance = integral_balance;
        }

        public int getIntegral_balance_version() {
            return integral_balance_version;
        }

        public void setIntegral_balance_version(int integral_balance_version) {
            this.integral_balance_version = integral_balance_version;
        }

        public String getClient_integral_status() {
            return client_integral_status;
        }

        public void setClient_integral_status(String client_integral_status) {
            this.client_integral_status = client_integral_status;
        }

        public ArrayList<String> getRule_desc() {
            // Falls back to a fresh empty list on each call when the field is null. Elements added
            // to that fallback are not kept, because the field itself stays null until
            // setRule_desc is called.
            return rule_desc == null ? new ArrayList<String>() : rule_desc;
        }

        public void setRule_desc(ArrayList<String> rule_desc) {
            this.rule_desc = rule_desc;
        }

        public RuleBean getRule() {
            return rule;
        }

        public void setRule(RuleBean rule) {
            this.rule = rule;
        }

        /**
         * Rule settings for the balance: thresholds, a maximum rate, a deploy type/value pair, a
         * version and an exchange value. Only order_threshold_value is text; the other threshold
         * and the rates are ints.
         */
        public static class RuleBean {

            private String status;
            private String order_threshold_value;
            private int balance_threshold_value;
            private int max_rate;
            private String deploy_type;
            private String deploy_value;
            private int version;
            private int exchange_value;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_threshold_value() {
                // Returned as stored text, possibly null; callers needing a number must parse it.
                return order_threshold_value;
            }

            public void setOrder_threshold_value(String order_threshold_value) {
                this.order_threshold_value = order_threshold_value;
            }

            public int getBalance_threshold_value() {
                return balance_threshold_value;
            }

            public void setBalance_threshold_value(int balance_threshold_value) {
                this.balance_threshold_value = balance_threshold_value;
            }

            public int getMax_rate() {
                return max_rate;
            }

            public void setMax_rate(int max_rate) {
                this.max_rate = max_rate;
            }

            public String getDeploy_type() {
                return deploy_type;
            }

            public void setDeploy_type(String deploy_type) {
                this.deploy_type = deploy_type;
            }

            public String getDeploy_value() {
                return deploy_value;
            }

            public void setDeploy_value(String deploy_value) {
                this.deploy_value = deploy_value;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getExchange_value() {
                return exchange_value;
            }

            public void setExchange_value(int exchange_value) {
                this.exchange_value = exchange_value;
            }
        }
    }
}
