/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: notification builder over a Notification the caller may edit before build().
 */
package com.netease.nimlib.notification.support.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationBuilder {

    private final Context context;
    private final String channelId;
    public final Notification notification = new Notification();
    public Bitmap largeIcon;
    private CharSequence title;
    private CharSequence text;
    private int color;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.text = text;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        notification.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setTicker(CharSequence ticker) {
        notification.tickerText = ticker;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    public NotificationBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public Notification build() {
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(notification.contentIntent)
                .setTicker(notification.tickerText)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setColor(color);
        if (largeIcon != null) {
            b.setLargeIcon(largeIcon);
        }
        Notification n = b.build();
        n.flags |= notification.flags;
        n.defaults = notification.defaults;
        n.sound = notification.sound;
        n.audioStreamType = notification.audioStreamType;
        n.ledARGB = notification.ledARGB;
        n.ledOnMS = notification.ledOnMS;
        n.ledOffMS = notification.ledOffMS;
        return n;
    }
}
