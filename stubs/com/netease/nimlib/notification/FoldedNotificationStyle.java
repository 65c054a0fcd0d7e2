/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: one notification for all unread sessions.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.SdkGlobals;
import com.netease.nimlib.message.IMMessage2;

import java.util.ArrayList;
import java.util.Map;

final class FoldedNotificationStyle extends NotificationStyle {

    private static final int ID = 0xE1;

    FoldedNotificationStyle(Context context) {
        super(context);
    }

    @Override
    public int getNotificationId(IMMessage2 message) {
        return ID;
    }

    @Override
    public PendingIntent createContentIntent(Map<String, IMMessage2> unreads) {
        Intent intent = new Intent();
        intent.setComponent(ActivityComponents.getLaunchComponent());
        if (unreads != null && unreads.size() > 0) {
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<IMMessage2>(unreads.values()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        return PendingIntent.getActivity(context, ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public CharSequence buildContentText(IMMessage2 message, String senderName, Map<String, IMMessage2> unreadAccounts, boolean hideContent) {
        return hideContent ? SdkGlobals.getStrings().status_bar_hidden_message_content : buildPushContent(message, senderName);
    }

    @Override
    public String buildTitle(int unreadSize, Map<String, IMMessage2> unreadMsgs, String contentTitle, boolean showAppNameAsTitle) {
        return showAppNameAsTitle || (unreadMsgs != null && unreadMsgs.size() > 1) ? getAppName() : contentTitle;
    }

    @Override
    public void applyNotificationExtras(Notification notification, int unreadCount) {
        notification.number = unreadCount;
    }

    @Override
    public void cancelAll(NotificationManager notificationManager) {
        notificationManager.cancel(NotificationType.MESSAGE.getTag(), ID);
    }
}
