/*
 * Models a rebate result: code, message and action_time sit beside a DataBean payload. Those three
 * outer getters return "" for null. DataBean holds the rebate balance and its version, an
 * app-enable flag, descriptive rule lines and a RuleBean. Both nested classes are static, so they
 * can be created without an enclosing instance.
 */
package com.rs.dhb.shoppingcar.model;

import java.util.ArrayList;

public class RebateResult {

    private String action_time;
    private String code;
    private String message;
    private DataBean data;

    public String getAction_time() {
        return action_time==null?"":action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Not defaulted: a result without data returns null here.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive fields default to 0 or 0.0 when never set.
         */
        private double rebate_balance;
        private int rebate_balance_version;
        private String app_enable;
        private ArrayList<String> rule_desc;
        private RuleBean rule;

        public String getApp_enable() {
            return app_enable==null?"":app_enable;
        }

        public void setApp_enable(String app_enable) {
            this.app_enable = app_enable;
        }


        public double getRebate_balance() {
            return rebate_balance;
        }

        /**
         * Overloaded with the double setter below. An int argument is widened, so 5 is stored as
         * 5.0.
         */
        public void setRebate_balance(int rebate_balance) {
            this.rebate_balance = rebate_balance;
        }
        public void setRebate_balance(double rebate_balance) {
            this.rebate_balance = rebate_balance;
        }

        public int getRebate_balance_version() {
            return rebate_balance_version;
        }

        public void setRebate_balance_version(int rebate_balance_version) {
            this.rebate_balance_version = rebate_balance_version;
        }

        /**
         * A null field yields a new empty list that isn't stored, so additions to that list don't
         * persist.
         */
        public ArrayList<String> getRule_desc() {
            return rule_desc==null?new ArrayList<String>():rule_desc;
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
         * Rule settings with raw getters; string fields may be null, and numeric ones default to
         * 0.
         */
        public static class RuleBean {

            private String status;
            private String order_threshold_value;
            private double balance_threshold_value;
            private int max_rate;
            private String deploy_type;
            private String deploy_value;
            private int version;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_threshold_value() {
                return order_threshold_value;
            }

            public void setOrder_threshold_value(String order_threshold_value) {
                this.order_threshold_value = order_threshold_value;
            }

            public double getBalance_threshold_value() {
                return balance_threshold_value;
            }

            /**
             * Takes only an int, which is widened into the double field; 3 becomes 3.0.
             */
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
        }
    }
}
