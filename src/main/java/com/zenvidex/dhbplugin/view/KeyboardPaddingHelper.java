/*
 * Keeps a target view clear of the soft keyboard by setting its bottom padding to the keyboard's
 * height. attach puts the window in resize mode and, from KitKat on, registers a global layout
 * listener on the decor view; detach puts it back in pan mode and removes that listener. Both use
 * the same listener field, so the removal matches the registration.
 */
package com.zenvidex.dhbplugin.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 键盘Padding助手(适配键盘顶起布局问题)
 */

public class KeyboardPaddingHelper {

    private Activity activity;
    private View decorView;
    private View contentView;

    public KeyboardPaddingHelper(Activity activity, View target) {
        this.activity = activity;
        decorView = activity.getWindow().getDecorView();
        contentView = target;
    }

    public void attach() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @SuppressLint("NewApi")
    public void detach() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int size = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Keyboard height is the screen height minus the bottom of the visible frame; e.g. a
            // 1920-pixel screen whose frame ends at 1200 gives 720 pixels of padding, and 0 when
            // no keyboard covers the window.
            int keypadHeight = size - rect.bottom;
            if (keypadHeight != 0) {
                // Padding is set only when it differs, so the listener does not call setPadding
                // again on every layout pass; setPadding also zeroes the target's left, top and
                // right padding.
                if (contentView.getPaddingBottom() != keypadHeight) {
                    contentView.setPadding(0, 0, 0, keypadHeight);
                }
            } else {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };
}
