/*
 * Keeps only the data part of the myAccount answer: contact, phone and email as strings, each null
 * when its key is missing.
 */
package com.rs.dhb.me.bean;

/**
 * 个人资料(DingHuo myAccount)。
 */
public class AccountResult {

    private AccountData data;

    public AccountData getData() {
        return data;
    }

    public static class AccountData {
        private String contact;
        private String phone;
        private String email;

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
