/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: message types.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef, text, image, audio, video, location, file, avchat, notification, tip, custom
}
