/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: the screen a notification opens.
 */
package com.netease.nimlib.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.SdkGlobals;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

final class ActivityComponents {

    /** The configured notificationEntrance, else the app's launch screen. */
    static ComponentName getLaunchComponent() {
        Context context = SdkGlobals.getContext();
        StatusBarNotificationConfig config = SdkGlobals.getOptions().statusBarNotificationConfig;
        if (config != null && config.notificationEntrance != null) {
            return new ComponentName(context, config.notificationEntrance);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null ? launch.getComponent() : null;
    }
}
