/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: status bar notification settings.
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public boolean ring = true;

    public String notificationSound;

    public boolean vibrate = true;

    public int ledARGB = -1;

    public int ledOnMs = -1;

    public int ledOffMs = -1;

    public boolean hideContent;

    public Class<? extends Activity> notificationEntrance;

    public int notificationSmallIconId;

    public boolean titleOnlyShowAppName;

    public String customTitleWhenTeamNameEmpty;

    public int notificationColor;

    public boolean notificationFolded = true;
}
