/*
 * Holds a filter response: code, message, and data with three lists that share one element type.
 * Every type is Serializable, so the lists and their selection flags can be passed through Java
 * serialization.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 作业任务筛选条件(成本中心、服务类型、作业类型)。
 */
public class ConditionResult implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<TypeBean> cost_center;
        private List<TypeBean> service_type;
        private List<TypeBean> job_type;

        public List<TypeBean> getCost_center() {
            return cost_center;
        }

        public List<TypeBean> getService_type() {
            return service_type;
        }

        public List<TypeBean> getJob_type() {
            return job_type;
        }

        /**
         * One entry of any of the three lists. code and name also have setters, so an entry can be
         * built or edited locally.
         */
        public static class TypeBean implements Serializable {
            private String code;
            private String name;
            /**
             * Starts false and only setSelected changes it, so a choice is kept on the entry
             * itself rather than in a separate collection.
             */
            private boolean selected;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
