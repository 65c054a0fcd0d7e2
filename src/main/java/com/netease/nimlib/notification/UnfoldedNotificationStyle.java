/*
 * Unfolded style: every message gets its own notification, whose id is derived from the message
 * id. Each id handed out is remembered so that cancelAll can remove all of them later. The tap
 * intent opens the launch activity with the first unread message attached, and the title is either
 * the session title or the app name.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 不折叠的模式下，定制通知样式的子类
 */
public final class UnfoldedNotificationStyle extends NotificationStyle {

    /**
     * Grows with every id handed out and is emptied only by cancelAll.
     */
    private HashSet<Integer> notifiedIds = new HashSet<>();

    public UnfoldedNotificationStyle(Context context) {
        super(context);
    }

    @Override
    public final CharSequence buildContentText(IMMessage2 message, String senderNick, Map<String, IMMessage2> unreadAccounts, boolean hideContent) {
        return hideContent ? SdkGlobals.getStrings().status_bar_hidden_message_content : buildPushContent(message, senderNick);
    }

    @Override
    public final String buildTitle(int unreadSize, Map<String, IMMessage2> unreadMsgs, String contentTitle, boolean showAppNameAsTitle) {
        return showAppNameAsTitle ? getAppName() : contentTitle;
    }

    @Override
    public final int getNotificationId(IMMessage2 message) {
        int id = notificationIdOf(message);
        // 记录通知id，供cancelAll清除
        notifiedIds.add(id);
        return id;
    }

    private static int notificationIdOf(IMMessage2 message) {
        // The long message id is cast to int before abs. For example, id 5 gives 5 and id -7 gives
        // 7; a null message maps to 0.
        return message != null ? Math.abs(((int) message.getMessageId())) : 0;
    }

    @Override
    public final PendingIntent createContentIntent(Map<String, IMMessage2> unreads) {
        Intent intent = new Intent();
        intent.setComponent(ActivityComponents.getLaunchComponent());

        IMMessage2 origin = null;
        if (unreads != null && unreads.size() > 0) {
            // Only the first entry in the map's iteration order is sent to the opened activity,
            // wrapped in a one-element list.
            origin = (IMMessage2) unreads.values().toArray()[0];
            ArrayList<IMMessage2> list = new ArrayList<>();
            list.add(origin);
            intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The request code is the message's own notification id, so each message gets a distinct
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when a code is reused.
        return PendingIntent.getActivity(
                context,
                notificationIdOf(origin),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public final void cancelAll(NotificationManager notificationManager) {
        Iterator<Integer> iterator = notifiedIds.iterator();
        while (iterator.hasNext()) {
            notificationManager.cancel(NotificationType.MESSAGE.getTag(), iterator.next());
            // Removing through the iterator while cancelling empties the set in the same pass
            // without a concurrent-modification error.
            iterator.remove();
        }
    }

    @Override
    public final void applyNotificationExtras(Notification notification, int unreadCount) {
        // do nothing
    }
}
