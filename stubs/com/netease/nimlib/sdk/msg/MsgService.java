/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message service.
 */
package com.netease.nimlib.sdk.msg;

public interface MsgService {

    int getTotalUnreadCount();
}
