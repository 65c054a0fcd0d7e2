/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: globals set by NIMClient.init.
 */
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

public class SdkGlobals {

    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static final NimStrings strings = new NimStrings();

    public static void init(Context c, SDKOptions o) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        options = o;
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    public static NimStrings getStrings() {
        return strings;
    }
}
