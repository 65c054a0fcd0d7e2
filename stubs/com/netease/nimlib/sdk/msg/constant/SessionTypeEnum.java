/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: session types.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System
}
