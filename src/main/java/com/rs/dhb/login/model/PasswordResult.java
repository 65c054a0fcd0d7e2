/*
 * Holds the accounts found for a phone number in the find-password flow. PasswordData carries the
 * count and the list, and each Accounts entry is handed from screen to screen.
 */
package com.rs.dhb.login.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of verificationCode (find password): the accounts registered under the phone number.
 */
public class PasswordResult {
    private String code;
    private String message;
    private PasswordData data;

    public PasswordData getData() {
        return data;
    }

    public static class PasswordData {
        private int count;
        private List<Accounts> accounts_list;

        public int getCount() {
            return count;
        }

        public List<Accounts> getAccounts_list() {
            return accounts_list;
        }
    }

    /**
     * Serializable because an account, and the list of them, travel as intent extras to the
     * account list and the new-password screen.
     */
    public static class Accounts implements Serializable {
        private String accounts_id;
        private String accounts_name;
        private String company_id;
        private String company_name;
        /**
         * skey is sent back together with accounts_id when the new password is submitted.
         */
        private String skey;

        public String getAccounts_id() {
            return accounts_id;
        }

        public String getAccounts_name() {
            return accounts_name;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getSkey() {
            return skey;
        }
    }
}
