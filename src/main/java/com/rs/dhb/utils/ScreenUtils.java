/*
 * Reads the screen size from the context's display metrics and the status and navigation bar
 * heights from the system's dimension resources, all in pixels.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕和系统栏尺寸(像素)
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** The system dimension of that name, 0 where the system has none. */
    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier gives 0 when the system defines no dimension of that name, so the bar
        // height comes back as 0 instead of failing.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
