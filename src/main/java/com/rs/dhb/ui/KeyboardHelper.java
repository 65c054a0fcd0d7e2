package com.rs.dhb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard management utilities.
 */
public class KeyboardHelper {

    /**
     * Show soft keyboard.
     * @param context the Activity context
     */
    public static void showKeyboard(Activity context) {
        InputMethodManager InputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, showSoftInput has no target, so a forced toggle is used instead.
        if (context.getCurrentFocus() == null) {
            InputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            InputMethodManager.showSoftInput(context.getCurrentFocus(), 0);
        }
    }

    /**
     * Hide soft keyboard.
     * @param activity the Activity context
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Get navigation bar height.
     * @param windowManager the WindowManager
     * @return navigation bar height in pixels
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getNavigationBarHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the usable height, which excludes system decorations such as the
        // navigation bar.
        windowManager.getDefaultDisplay().getMetrics(metrics);

        int usableHeight = metrics.heightPixels;
        // getRealMetrics overwrites the same object with the full display size, so usableHeight
        // must be read before this call.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;
        // The difference is taken as the navigation bar height. For example, 1920 real minus 1794
        // usable gives 126. No difference gives 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Determine if the device has a navigation bar (requires API17+).
     * @param windowManager the WindowManager
     * @param context the Activity Window
     * @return true if navigation bar is present
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean hasNavigationBar(WindowManager windowManager, Window context) {
        int windowHeight = context.getDecorView().getHeight();
        Rect rect = new Rect();
        context.getDecorView().getWindowVisibleDisplayFrame(rect);

        // Any gap left between the decor bottom, the visible frame and the bar height counts as a
        // bar present. The decor view must already be laid out for its height to be nonzero.
        int b = windowHeight - rect.bottom - getNavigationBarHeight(windowManager);
        if (b != 0) {
            return true;
        }
        return false;
    }
}
