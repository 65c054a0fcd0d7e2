package com.rs.dhb.config;

/**
 * 分享平台的应用 ID 与密钥。The keys of this build are not in the sources: this build has none, so
 * WeChat/QQ share and log-in are not available and QQ sharing is not offered.
 */
public class ShareConfig {

    /**
     * Fixed at build time; nothing here reads these from anywhere else.
     */
    private static final String WX_APP_ID = "";
    private static final String WX_APP_SECRET = "";
    private static final String QQ_APP_ID = "";
    private static final String QQ_APP_SECRET = "";

    public static String getWXAppID() {
        return WX_APP_ID;
    }

    public static String getWXAppSecret() {
        return WX_APP_SECRET;
    }

    public static String getQQAppID() {
        return QQ_APP_ID;
    }

    public static String getQQAppSecret() {
        return QQ_APP_SECRET;
    }

    /** QQ and Qzone are offered only when a QQ app ID is configured. */
    public static boolean isShareQQAndQzone() {
        // Any non-empty QQ app ID turns QQ and Qzone sharing on; the secret is not checked.
        return QQ_APP_ID.length() > 0;
    }
}
