/*
 * Response envelope whose data holds a messaging account, password and staff account; ChatInfoData
 * is static, so it needs no outer instance.
 */
package com.rs.dhb.goods.model;

public class ChatInfoResult {

    public String code;
    public String message;
    public ChatInfoData data;
    public String action_time;

    public static class ChatInfoData {

        public String im_account;
        public String im_password;
        public String im_staff_account;

    }
}
