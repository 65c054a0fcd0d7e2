/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: login status.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID(0), UNLOGIN(1), NET_BROKEN(2), CONNECTING(3), LOGINING(4), LOGINED(6), FORBIDDEN(7), KICKOUT(8), PWD_ERROR(9);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
