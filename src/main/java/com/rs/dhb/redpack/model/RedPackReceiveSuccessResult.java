package com.rs.dhb.redpack.model;

/**
 * Response of sendRed: is_follow "F" means the buyer must follow the account first; nickname is
 * the WeChat account the red packet went to.
 */
public class RedPackReceiveSuccessResult {
    private String code;
    private String message;
    private RedPackReceiveData data;

    public RedPackReceiveData getData() {
        return data;
    }

    public static class RedPackReceiveData {
        /**
         * Text from the response. Compare it with equals("F"), since == only matches the same
         * string object.
         */
        private String is_follow;
        private String nickname;

        public String getIs_follow() {
            return is_follow;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
