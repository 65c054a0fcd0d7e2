/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: notification channels.
 */
package com.netease.nimlib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

final class NotificationHelper {

    static void initChannels(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || Build.VERSION.SDK_INT < 26) {
            return;
        }
        nm.createNotificationChannel(channel(getDefaultChannelId(context), false, false));
        nm.createNotificationChannel(channel(getRingChannelId(context), true, false));
        nm.createNotificationChannel(channel(getVibrateChannelId(context), false, true));
        nm.createNotificationChannel(channel(getRingAndVibrateChannelId(context), true, true));
    }

    private static NotificationChannel channel(String id, boolean ring, boolean vibrate) {
        NotificationChannel c = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
        if (!ring) {
            c.setSound(null, null);
        }
        c.enableVibration(vibrate);
        return c;
    }

    static String getDefaultChannelId(Context context) {
        return "nim_message_channel_001";
    }

    static String getRingChannelId(Context context) {
        return "nim_message_channel_ring";
    }

    static String getVibrateChannelId(Context context) {
        return "nim_message_channel_vibrate";
    }

    static String getRingAndVibrateChannelId(Context context) {
        return "nim_message_channel_ring_vibrate";
    }
}
