/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: SDK log.
 */
package com.netease.nimlib.log;

import android.util.Log;

public class SdkLog {

    public static void logNotification(String msg) {
        Log.i("NIM-notification", msg);
    }
}
