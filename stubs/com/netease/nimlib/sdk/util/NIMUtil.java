/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: process helper.
 */
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class NIMUtil {

    /** True in the process named after the package (the app's main process). */
    public static boolean isMainProcess(Context context) {
        String name = null;
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    name = info.processName;
                }
            }
        }
        return name == null || context.getPackageName().equals(name);
    }
}
