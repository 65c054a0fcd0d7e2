/*
 * Holds one page of a client's points records: the page number, the total count, integral_surplus
 * and the record list. There are getters only, so the data is read but not changed once it is
 * filled.
 */
package com.rs.dhb.integral.model;

import java.util.List;

/**
 * 积分收支记录(IntegralManager getClientIntegralRecordList)。
 */
public class IncomeAndExpenseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * cpage is an int while count and integral_surplus are text, so the two kinds need
         * different handling when they are compared or shown.
         */
        private int cpage;
        private String count;
        private String integral_surplus;
        private List<ListBean> list;

        public int getCpage() {
            return cpage;
        }

        public String getCount() {
            return count;
        }

        public String getIntegral_surplus() {
            return integral_surplus;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One record holds its type code and type name, a subtitle, data_type, the amount and
         * pay_time, all as text.
         */
        public static class ListBean {
            private String integral_type;
            private String integral_type_name;
            private String subtitle;
            private String data_type;
            private String amount;
            private String pay_time;

            public String getIntegral_type() {
                return integral_type;
            }

            public String getIntegral_type_name() {
                return integral_type_name;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getData_type() {
                return data_type;
            }

            public String getAmount() {
                return amount;
            }

            public String getPay_time() {
                return pay_time;
            }
        }
    }
}
