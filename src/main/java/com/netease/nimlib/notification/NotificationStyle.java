/*
 * Defines the contract MessageNotifier uses to shape a message notification: its id, tap intent,
 * body text, title, post-build extras and bulk cancellation. Concrete styles such as the unfolded
 * one fill these in. Shared helpers build the body text for a single message and look up the app's
 * display name. The body text comes from, in order, the message's push content, a configured
 * notifier customization, a per-type placeholder string, or the raw message content.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.nimlib.SdkGlobals;
import com.netease.nimlib.message.IMMessage2;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * Subclasses keep whatever per-notification state they need, such as posted ids, so that cancelAll
 * can clear exactly what they created.
 */
public abstract class NotificationStyle
{
	protected Context context;

	public NotificationStyle(Context context)
	{
		this.context = context;
	}

	/**
	 * Called once per post before the notification is built; the result is the id passed to
	 * NotificationManager.notify under the MESSAGE tag.
	 */
	public abstract int getNotificationId(IMMessage2 message);

	/**
	 * Returning null makes MessageNotifier skip posting entirely.
	 */
	public abstract PendingIntent createContentIntent(Map<String, IMMessage2> unreads);

	public abstract CharSequence buildContentText(IMMessage2 message, String senderName, Map<String, IMMessage2> unreadAccounts, boolean hideContent);

	/**
	 * The returned string becomes the notification's title line, not its body.
	 */
	public abstract String buildTitle(int unreadSize, Map<String, IMMessage2> unreadMsgs, String contentTitle, boolean showAppNameAsTitle);

	public abstract void applyNotificationExtras(Notification notification, int unreadCount);

	public abstract void cancelAll(NotificationManager notificationManager);

    /**
     * Team messages get a "nick: " prefix both for push content (only when the message config
     * enables the push nick) and for raw content. Example: a team text "hi" from nick N gives "N:
     * hi", while the same text in a one-to-one chat gives "hi".
     */
    protected static CharSequence buildPushContent(IMMessage2 message, String senderNick)
    {
        CharSequence contentText = null;
        if (!TextUtils.isEmpty(message.getPushContent()))
        {
            contentText = message.getSessionType() == SessionTypeEnum.Team
                    && message.getConfig().enablePushNick
                    ? senderNick + ": " + message.getPushContent()
                    : message.getPushContent();
        }
        else
        {
            MessageNotifierCustomization messageNotifierCustomization = SdkGlobals.getOptions().messageNotifierCustomization;
            if (messageNotifierCustomization != null)
            {
                if (messageNotifierCustomization instanceof MessageNotifierCustomizationCompat)
                {
                    contentText = ((MessageNotifierCustomizationCompat) messageNotifierCustomization).makeNotifyContentChars(senderNick, message);
                }
                else
                {
                    contentText = messageNotifierCustomization.makeNotifyContent(senderNick, message);
                }

                // A non-empty customized text is returned as is, with no team nick prefix added.
                if (!TextUtils.isEmpty(contentText))
                {
                    return contentText;
                }
            }

            // Placeholders are used only for non-text messages with empty content; a text message,
            // or a non-text one that carries content, shows its content directly.
            if (message.getMsgType() != MsgTypeEnum.text && TextUtils.isEmpty(message.getContent()))
            {
                switch (message.getMsgType())
                {
                    case image:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_image_message, senderNick);
                        break;
                    case audio:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_audio_message, senderNick);
                        break;
                    case video:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_video_message, senderNick);
                        break;
                    case file:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_file_message, senderNick);
                        break;
                    case location:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_location_message, senderNick);
                        break;
                    case notification:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_notification_message, senderNick);
                        break;
                    case custom:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_custom_message, senderNick);
                        break;
                    case avchat:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_avchat_message, senderNick);
                        break;
                    case tip:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_tip_message, senderNick);
                        break;
                    // Any message type not listed above gets the generic unsupported-message
                    // string.
                    default:
                        contentText = String.format(SdkGlobals.getStrings().status_bar_unsupported_message, senderNick);
                        break;
                }
            }
            else
            {
                contentText = message.getSessionType() == SessionTypeEnum.Team
                        ? senderNick + ": " + message.getContent()
                        : message.getContent();
            }
        }
        return contentText;
    }

    protected final String getAppName()
    {
        String appName = null;
        // A labelRes of zero means the label is not a string resource, so it is read through the
        // PackageManager instead.
        if (context.getApplicationInfo().labelRes == 0)
        {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try
            {
                applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            }
            catch (final PackageManager.NameNotFoundException e)
            {
            }
            // If the package lookup fails, the app name falls back to an empty string.
            appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
        }
        else
        {
            appName = context.getString(context.getApplicationInfo().labelRes);
        }
        return appName;
    }
}
