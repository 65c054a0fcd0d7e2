package com.rs.dhb.redpack;

/**
 * WeChat access token kept by the application after a WeChat sign-in; sendRed passes it on.
 */
public class WxAccessToken {
    /**
     * No setter and no default, so this is null until a parser fills the field.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
