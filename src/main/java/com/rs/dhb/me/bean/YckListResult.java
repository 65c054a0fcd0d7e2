/*
 * Holds the balances of sub-accounts as a list. Each row gives the sub-client name and its balance
 * as a string, with no parsing of the amount.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/**
 * 子账户余额(DingHuo finance_SubClientBalance)。
 */
public class YckListResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sub_client_name;
        private String sub_client_balance;

        public String getSub_client_name() {
            return sub_client_name;
        }

        public String getSub_client_balance() {
            return sub_client_balance;
        }
    }
}
