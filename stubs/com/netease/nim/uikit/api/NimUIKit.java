// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit) NimUIKit, which is not served. IM is not
// available here: the kit keeps what it is given, and opening a chat shows a "not available" Toast.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public final class NimUIKit {
    private static Context context;
    private static String account;
    private static LocationProvider locationProvider;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        ScreenUtil.init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void loginSuccess(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static void startP2PSession(Context ctx, String acc) {
        Toast.makeText(ctx, "IM not available", Toast.LENGTH_SHORT).show();
    }
}
