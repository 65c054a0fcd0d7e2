/*
 * Keeps one loading dialog for the whole app in a static instance, together with the context it
 * was built for. display reuses that dialog for the same context and builds a new one when none
 * exists or the context differs. The show aliases all route to display and the hide and dismiss
 * aliases to dismissCurrent, which also clears the instance. The overridden show and dismiss reach
 * the platform dialog only while the owning activity is still alive, and print any exception
 * instead of throwing it.
 */
package com.zenvidex.dhbplugin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.zenvidex.dhbplugin.R;
import com.zenvidex.dhbplugin.app.ActivityTracker;

public class LoadingDialog extends Dialog {

    private String message;
    private static LoadingDialog instance;
    private static Context currentContext;

    public static synchronized void display(Context context, String message) {

        boolean flag = false;

        if (instance == null) {
            flag = true;
        }

        // Contexts are compared by reference; for a different one the old dialog is dismissed
        // before a replacement is built.
        if (currentContext != context) {
            flag = true;
            if (instance != null) {
                instance.dismiss();
            }
        }

        if (flag) {
            // With a null context nothing is built, so an earlier instance is kept and may be
            // shown again below.
            if (context != null) {
                instance = new LoadingDialog(context, message);
            }
        }

        if (instance != null && !instance.isShowing()) {

            // A finishing activity is skipped here; any other context goes straight to the
            // overridden show, which checks again.
            if (context != null && context instanceof Activity) {
                if (!((Activity)context).isFinishing()) {
                    instance.show();
                }
            } else {
                instance.show();
            }
        }
    }

    public static void show(Context context, String message) {
        display(context, message);
    }

    public static void showLoading(Context context, String message) {
        display(context, message);
    }

    public static void showDialog(Context context, String message) {
        display(context, message);
    }

    public static void hideLoading() {
        dismissCurrent();
    }

    public static void dismissDialog() {
        dismissCurrent();
    }

    public static void dismissLoading() {
        dismissCurrent();
    }

    public static synchronized void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog);
        // Set in the constructor, so the most recently built dialog decides which context show and
        // dismiss check.
        currentContext = context;
        this.message = message;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_default);
    }

    @Override
    public void show() {

        try {
            if (currentContext instanceof Activity) {
                Activity currentActivity = (Activity)currentContext;

                // isDestroyed exists from API 17; older versions fall back to
                // ActivityTracker.contains to decide whether the activity is still tracked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                        super.show();
                    }
                } else {
                    if (!currentActivity.isFinishing() && ActivityTracker.contains(currentActivity)) {
                        super.show();
                    } else {
                        throw new Exception("Activity已销毁或该Activity未add到ActivityUtil列表中");
                    }
                }
            } else {
                // A context that is not an activity is shown only when it is a
                // ContextThemeWrapper.
                if (currentContext instanceof ContextThemeWrapper && currentContext != null) {
                    super.show();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void dismiss() {

        try {
            if (currentContext instanceof Activity) {
                Activity currentActivity = (Activity)currentContext;

                // Same checks as show, so a dialog whose activity is finishing or destroyed skips
                // the platform dismiss.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                        super.dismiss();
                    }
                } else {
                    if (!currentActivity.isFinishing() && ActivityTracker.contains(currentActivity)) {
                        super.dismiss();
                    } else {
                        throw new Exception("Activity已销毁或该Activity未add到ActivityUtil列表中");
                    }
                }
            } else {
                if (currentContext instanceof ContextThemeWrapper && currentContext != null) {
                    super.dismiss();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
