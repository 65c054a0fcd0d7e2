/*
 * Holds the work task list response: code, message, and data with a count and a list of tasks.
 * Every type is Serializable, so the whole result, including each task's selection flag, can be
 * passed through Java serialization.
 */
package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 作业任务列表。
 */
public class WorkTaskResult implements Serializable {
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
        /**
         * An int read separately from the list; nothing here ties it to list.size().
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One task: id, job number, task number, task name, bill name and has_income_with_tax, all
         * strings with getters only, plus a selected flag.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String job_no;
            private String job_task_no;
            private String job_task_name;
            private String bill_name;
            private String has_income_with_tax;
            /**
             * The only settable field. It starts false, so tasks can be marked selected on the
             * items themselves.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getJob_no() {
                return job_no;
            }

            public String getJob_task_no() {
                return job_task_no;
            }

            public String getJob_task_name() {
                return job_task_name;
            }

            public String getBill_name() {
                return bill_name;
            }

            public String getHas_income_with_tax() {
                return has_income_with_tax;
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
