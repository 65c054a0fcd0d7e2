/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: notification kinds and their tags.
 */
package com.netease.nimlib.notification;

enum NotificationType {
    MESSAGE("nim_message");

    private final String tag;

    NotificationType(String tag) {
        this.tag = tag;
    }

    String getTag() {
        return tag;
    }
}
