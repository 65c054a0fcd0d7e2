/*
 * Builds and posts the status-bar notification for incoming chat messages, using the SDK's
 * status-bar config and an optional user-info provider and notifier customization. A
 * NotificationStyle (folded or unfolded, chosen from config and switchable at runtime) supplies
 * the notification id, title, body text, tap intent and final extras. postNotification resolves
 * the sender name and session title from the provider and the local team tables, then picks the
 * ticker, icons, avatar and a notification channel. It throttles ring and vibration for bursts of
 * notifications. The style object and the last notify time are state kept across calls, so one
 * instance is meant to be reused for every post.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nimlib.SdkGlobals;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.database.util.SqlUtil;
import com.netease.nimlib.log.SdkLog;
import com.netease.nimlib.message.IMMessage2;
import com.netease.nimlib.notification.support.app.NotificationBuilder;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.team.TeamDBHelper;

import java.util.Map;

final class MessageNotifier
{

    /**
     * Null when the SDK options have no status-bar config at construction; postNotification and
     * cancelNotifications then do nothing until updateNotificationStyle assigns one.
     */
    private NotificationStyle notificationStyle;

    /**
     * Cache of the app icon bitmap, filled on first use and reused as the large icon whenever no
     * avatar is available.
     */
    private Bitmap defaultAvatar;
    /**
     * Elapsed-realtime millis of the last notification allowed to ring or vibrate; bursts are
     * measured against it.
     */
    private long lastNotifyTime = 0;
    private NotificationManager notificationManager;
    private Context context;

    MessageNotifier()
    {
        context = SdkGlobals.getContext();
        StatusBarNotificationConfig config = SdkGlobals.getOptions().statusBarNotificationConfig;
        if(config != null)
        {
            notificationStyle = config.notificationFolded
                    ? new FoldedNotificationStyle(context)
                    : new UnfoldedNotificationStyle(context);
            SdkLog.logNotification("init notificationStyle " + (config.notificationFolded ? "FoldedNotification" : "UnfoldedNotification"));
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are created up front so the channel ids picked in postNotification already
        // exist when a notification is posted on them.
        NotificationHelper.initChannels(context);
    }

    final boolean isFoldedStyle()
    {
        return notificationStyle != null && notificationStyle instanceof FoldedNotificationStyle;
    }

    final void updateNotificationStyle(boolean foldStyle)
    {
        // Switches only when the requested fold mode differs from the current style. A null style
        // counts as unfolded here, so a request for folded creates one while a request for
        // unfolded leaves the style null.
        if (foldStyle ^ notificationStyle instanceof FoldedNotificationStyle)
        {
            // clear notifications created by old style notifyStyle.
            cancelNotifications();
            notificationStyle = foldStyle
                    ? new FoldedNotificationStyle(context)
                    : new UnfoldedNotificationStyle(context);
            SdkLog.logNotification("update notificationStyle to " + (foldStyle ? "FoldedNotification" : "UnfoldedNotification"));
        }
    }

    /**
     * The lastMessageSender argument is the fallback sender name. The defaultChannel flag posts on
     * the default channel with no ring or vibrate defaults. Nothing is posted when config or style
     * is missing or the style returns no content intent.
     */
    final void postNotification(IMMessage2 lastMessage, Map<String, IMMessage2> unreadMessages, String lastMessageSender, int unReadCount, boolean defaultChannel)
    {
        StatusBarNotificationConfig config = SdkGlobals.getOptions().statusBarNotificationConfig;
        if (config == null || notificationStyle == null)
        {
            return;
        }

        UserInfoProvider userInfoProvider = SdkGlobals.getOptions().userInfoProvider;
        String displayName = userInfoProvider != null
                ? userInfoProvider.getDisplayNameForMessageNotifier(lastMessage.getFromAccount(), lastMessage.getSessionId(), lastMessage.getSessionType())
                : null;
        // Sender name priority is provider display name, then team nickname for team sessions,
        // then the passed-in name, then the sender's account id.
        if (!TextUtils.isEmpty(displayName))
        {
            lastMessageSender = displayName;
        }
        else
        {
            TeamMember member = lastMessage.getSessionType() == SessionTypeEnum.Team
                    ? TeamDBHelper.queryTeamMember(lastMessage.getSessionId(), lastMessage.getFromAccount())
                    : null;
            if (member != null && !TextUtils.isEmpty(member.getTeamNick()))
            {
                lastMessageSender = member.getTeamNick();
            }
            else if (TextUtils.isEmpty(lastMessageSender))
            {
                lastMessageSender = lastMessage.getFromAccount();
            }
        }

        String contentTitle = null;

        // The title source depends on session type: the sender for one-to-one chats, the team name
        // for teams, and the app label for any other session type.
        if (lastMessage.getSessionType() == SessionTypeEnum.P2P)
        {
            contentTitle = lastMessageSender;
        }
        else if (lastMessage.getSessionType() == SessionTypeEnum.Team)
        {
            contentTitle = null;
            // 从team表中查询群名称
            String sql = "SELECT name from team where id='" + SqlUtil.escape(lastMessage.getSessionId()) + "'";
            Cursor cursor = DatabaseManager.getInstance().getMainDatabase().rawQuery(sql);
            if (cursor != null)
            {
                if (cursor.moveToNext())
                {
                    contentTitle = cursor.getString(0);
                }

                if (!cursor.isClosed())
                {
                    cursor.close();
                }
            }

            // When the team row is missing or its name is empty, the configured custom title is
            // used. If that is also unset, the session id is used, so a team title is never null
            // after this block.
            if (TextUtils.isEmpty(contentTitle))
            {
                StatusBarNotificationConfig statusBarNotificationConfig = SdkGlobals.getOptions().statusBarNotificationConfig;
                if (statusBarNotificationConfig != null && !TextUtils.isEmpty(statusBarNotificationConfig.customTitleWhenTeamNameEmpty))
                {
                    contentTitle = statusBarNotificationConfig.customTitleWhenTeamNameEmpty;
                }
            }

            if (contentTitle == null)
            {
                contentTitle = lastMessage.getSessionId();
            }
        }
        else
        {
            contentTitle = context.getString(context.getApplicationInfo().labelRes);
        }

        // Despite its name, this value goes to setContentTitle below, and messageContent goes to
        // setContentText.
        String contentText = null;
        if (config.hideContent)
        {
            // 如果隐藏了状态栏显示内容，标题统一为“新消息”
            contentText = "新消息";
        }
        else
        {
            contentText = notificationStyle.buildTitle(unReadCount, unreadMessages, contentTitle, config.titleOnlyShowAppName);
        }

        CharSequence messageContent = null;
        messageContent = notificationStyle.buildContentText(lastMessage, lastMessageSender, unreadMessages, config.hideContent);

        // The id also decides replacement: posting again with an id that is already showing under
        // the same tag replaces that notification.
        int finalNotifyId = notificationStyle.getNotificationId(lastMessage);

        MessageNotifierCustomization messageNotifierCustomization;
        CharSequence tickerText = null;
        messageNotifierCustomization = SdkGlobals.getOptions().messageNotifierCustomization;
        if (messageNotifierCustomization != null)
        {
            if (messageNotifierCustomization instanceof MessageNotifierCustomizationCompat)
            {
                tickerText = ((MessageNotifierCustomizationCompat) messageNotifierCustomization).makeTickerChars(lastMessageSender, lastMessage);
            }
            else
            {
                tickerText = messageNotifierCustomization.makeTicker(lastMessageSender, lastMessage);
            }

            // A customization returning null or empty text falls back to the same formatted
            // default ticker used when there is no customization.
            if (TextUtils.isEmpty(tickerText))
            {
                tickerText = String.format(SdkGlobals.getStrings().status_bar_ticker_text, contentTitle);
            }
        }
        else
        {
            tickerText = String.format(SdkGlobals.getStrings().status_bar_ticker_text, contentTitle);

        }

        // Zero in the config means "not set", so the app icon is used.
        int smallIconId = config.notificationSmallIconId == 0 ? context.getApplicationInfo().icon : config.notificationSmallIconId;

        try
        {
            // The drawable is loaded only to test that the resource id resolves; if loading
            // throws, the app icon is used instead.
            context.getResources().getDrawable(smallIconId);
        }
        catch (Throwable e)
        {
            // 图标资源无效时改用应用图标
            smallIconId = context.getApplicationInfo().icon;
        }

        long timestamp = lastMessage.getTime();

        // 头像
        Bitmap avatarBitmap = null;
        if (!config.hideContent)
        {
            UserInfoProvider userInfoProvider2 = SdkGlobals.getOptions().userInfoProvider;
            // No avatar is fetched in folded style when the unread map holds more than one entry.
            // Such a notification summarizes several entries, so one avatar would not fit, and the
            // app icon is used.
            if (userInfoProvider2 != null && !(notificationStyle instanceof FoldedNotificationStyle && unreadMessages.size() > 1))
            {
                if (lastMessage.getSessionType() == SessionTypeEnum.P2P)
                {
                    avatarBitmap = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.P2P, lastMessage.getFromAccount());
                }
                else if (lastMessage.getSessionType() == SessionTypeEnum.Team)
                {
                    avatarBitmap = userInfoProvider2.getAvatarForMessageNotifier(SessionTypeEnum.Team, lastMessage.getSessionId());
                }
            }
        }

        // 如果没有头像就用应用icon
        if (avatarBitmap == null)
        {
            // The app icon is cached only when it is a BitmapDrawable; for other drawable types
            // the avatar stays null and the lookup repeats on the next post.
            if (defaultAvatar != null)
            {
                avatarBitmap = defaultAvatar;
            }
            else
            {
                PackageManager pm = context.getPackageManager();
                Drawable icon = context.getApplicationInfo().loadIcon(pm);
                if (icon != null && icon instanceof BitmapDrawable)
                {
                    defaultAvatar = ((BitmapDrawable) icon).getBitmap();
                    avatarBitmap = defaultAvatar;
                }
            }
        }

        PendingIntent notifyIntent = notificationStyle.createContentIntent(unreadMessages);

        // A null intent means the style offers nothing to open, and no notification is posted.
        if (notifyIntent != null)
        {
            // 1.5秒内的连续通知不再响铃和振动
            long nowTime = SystemClock.elapsedRealtime();
            // The window is measured from the last non-flickering post, because lastNotifyTime is
            // not moved during a burst. Example with posts at 0, 1000 and 2000 ms: the post at
            // 1000 flickers (1000 < 1500) and is silent, while the post at 2000 rings again since
            // 2000 - 0 >= 1500.
            boolean flickering = nowTime - lastNotifyTime < 1500;
            if (!flickering)
            {
                lastNotifyTime = nowTime;
            }

            // 声音振动
            boolean needRing = config.ring && !flickering;
            boolean needVibrate = config.vibrate && !flickering;
            String channel = NotificationHelper.getRingAndVibrateChannelId(context);
            // Channel choice: the default channel when defaultChannel is set; otherwise
            // ring-and-vibrate, ring-only or vibrate-only by which effects are wanted; otherwise,
            // including any flickering post, the default channel.
            channel = defaultChannel ?
                    NotificationHelper.getDefaultChannelId(context) : (needRing || needVibrate) && !flickering ?
                    needRing && needVibrate ?
                            NotificationHelper.getRingAndVibrateChannelId(context) :
                            needRing ?
                                    NotificationHelper.getRingChannelId(context) :
                                    needVibrate ?
                                            NotificationHelper.getVibrateChannelId(context) :
                                            channel :
                            NotificationHelper.getDefaultChannelId(context);

            NotificationBuilder builder = new NotificationBuilder(context, channel);
            builder.setContentTitle(contentText)
                    .setContentText(messageContent);
            builder.notification.flags |= Notification.FLAG_AUTO_CANCEL;
            builder.setContentIntent(notifyIntent)
                    .setTicker(tickerText)
                    .setSmallIcon(smallIconId);

            builder.notification.when = timestamp;

            builder.largeIcon = avatarBitmap;
            builder.setColor(config.notificationColor);

            // On the default channel no sound or vibrate defaults are set here, so those posts
            // stay silent at the notification level.
            boolean playSound = needRing && !defaultChannel;
            boolean playVibrate = needVibrate && !defaultChannel;

            // A custom LED needs a colour other than -1 and positive on and off times; otherwise
            // the system default lights are requested.
            boolean showLedHint = config.ledARGB != -1 && config.ledOnMs > 0 && config.ledOffMs > 0;

            int defaults = showLedHint ? 0 : Notification.DEFAULT_LIGHTS;
            if (playVibrate)
            {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (playSound)
            {
                // A configured sound string is parsed as a URI and played on the default stream;
                // without one, the system default sound flag is used.
                if (config.notificationSound != null)
                {
                    Uri uri = Uri.parse(config.notificationSound);
                    builder.notification.sound = uri;
                    builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
                }
                else
                {
                    defaults |= Notification.DEFAULT_SOUND;
                }
            }

            builder.notification.defaults = defaults;
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0)
            {
                builder.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            }

            if (showLedHint)
            {
                builder.notification.ledARGB = config.ledARGB;
                builder.notification.ledOnMS = config.ledOnMs;
                builder.notification.ledOffMS = config.ledOffMs;
                boolean showLights = builder.notification.ledOnMS != 0 && builder.notification.ledOffMS != 0;
                // Clears FLAG_SHOW_LIGHTS and sets it again only when both LED durations are
                // non-zero, so the flag matches the custom LED timing.
                builder.notification.flags = (showLights ? Notification.FLAG_SHOW_LIGHTS : 0) | builder.notification.flags & ~Notification.FLAG_SHOW_LIGHTS;
            }

            Notification notification = builder.build();
            // Extras are applied after build so the style can change the finished Notification,
            // for example with the unread count.
            notificationStyle.applyNotificationExtras(notification, unReadCount);
            notificationManager.notify(NotificationType.MESSAGE.getTag(), finalNotifyId, notification);
        }
    }


    final void cancelNotifications()
    {
        // Without a style there are no tracked ids, so there is nothing to cancel.
        if (notificationStyle != null)
        {
            notificationStyle.cancelAll(notificationManager);
        }
    }
}
