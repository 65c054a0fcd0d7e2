/*
 * Creates Material Snackbars and recolours their view, either from explicit text and background
 * colours or from one of four type constants mapped to the mutable colour fields. Separate helpers
 * insert an extra inflated view into the snackbar layout. Two more move the snackbar so that it
 * sits just above or just below a target view. They do this by switching the snackbar to bottom
 * gravity and then deriving a bottom margin from the target's on-screen position and an estimated
 * snackbar height. Callers run these positioning helpers on a snackbar that has already been made
 * and before it is shown.
 */
package com.rs.dhb.ui;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.rs.push.R;

/**
 * Snackbar creation utilities.
 */
public class SnackbarHelper {

    public static final int TYPE_INFO = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_WARNING = 4;

    /**
     * Public and non-final, so callers can change the palette that applyTypeColor uses.
     */
    public static int colorWarning = 0xFFF44336;
    public static int colorError = 0xFF4CAF50;
    public static int colorInfo = 0xFF2196F3;
    public static int colorNormal = 0xFFFFC107;

    public static Snackbar makeShortSnackbar(View v, String msg, int textColor, int bgColor) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_SHORT);
        setSnackbarColors(snackbar, textColor, bgColor);
        return snackbar;
    }

    public static Snackbar makeLongSnackbar(View v, String msg, int textColor, int bgColor) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
        setSnackbarColors(snackbar, textColor, bgColor);
        return snackbar;
    }

    public static Snackbar makeSnackbarWithDuration(View v, String msg, int duration, int textColor, int bgColor) {
        // Creates the snackbar as indefinite, then replaces that with the given duration in
        // milliseconds.
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        setSnackbarColors(snackbar, textColor, bgColor);
        return snackbar;
    }

    public static Snackbar makeShortSnackbarByType(View v, String msg, int type) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_SHORT);
        applyTypeColor(snackbar, type);
        return snackbar;
    }

    public static Snackbar makeLongSnackbarByType(View v, String msg, int type) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
        applyTypeColor(snackbar, type);
        return snackbar;
    }

    public static Snackbar makeSnackbarWithDurationAndType(View v, String msg, int duration, int type) {
        Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        applyTypeColor(snackbar, type);
        return snackbar;
    }

    private static void applyTypeColor(Snackbar snackbar, int type) {
        // An unknown type leaves the default snackbar colours untouched.
        switch (type) {
            case TYPE_INFO:
                setSnackbarBackground(snackbar, colorInfo);
                break;
            case TYPE_ERROR:
                setSnackbarBackground(snackbar, colorError);
                break;
            case TYPE_NORMAL:
                setSnackbarBackground(snackbar, colorNormal);
                break;
            case TYPE_WARNING:
                // Only the warning type changes the text colour too, to yellow, and centres the
                // text through setSnackbarColors.
                setSnackbarColors(snackbar, Color.YELLOW, colorWarning);
                break;
        }
    }

    public static void setSnackbarBackground(Snackbar snackbar, int colorId) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(colorId);
        }
    }

    public static void setSnackbarColors(Snackbar snackbar, int textColorId, int backgroundColorId) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(backgroundColorId);
            // Assumes the snackbar view contains a TextView with the id snackbar_text.
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(textColorId);
            // TEXT_ALIGNMENT_GRAVITY makes alignment follow gravity, so the setGravity(CENTER)
            // below centres the text.
            textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            textView.setGravity(Gravity.CENTER);
        }
    }

    public static void addCustomView(Snackbar snackbar, int layoutId, int index) {
        // The cast assumes the snackbar's root view is a SnackbarLayout.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        LayoutInflater snackbarInflater = LayoutInflater.from(snackbar.getView().getContext());
        // Inflated with no parent, so the wrap-content params built below decide its size once it
        // is inserted at index.
        View snackView = snackbarInflater.inflate(layoutId, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;

        snackbarLayout.addView(snackView, index, params);
    }

    public static Snackbar applyMarginAbove(View targetView, int activityTop, int leftMargin, int rightMargin, Snackbar snackbar) {
        // Negative margins are clamped to 0.
        int left = leftMargin > 0 ? leftMargin : 0;
        int right = rightMargin > 0 ? rightMargin : 0;

        int[] outCtr = new int[2];
        targetView.getLocationOnScreen(outCtr);

        int snackbarHeight = getSnackbarOffset(snackbar);

        // Moves the snackbar only if the room between activityTop and the target's top edge is at
        // least the estimated snackbar height; otherwise it is returned unchanged.
        if (outCtr[1] >= activityTop + snackbarHeight) {
            // Must run before the margins are set, because setSnackbarGravity replaces the layout
            // params and would drop any margins set earlier.
            setSnackbarGravity(snackbar, Gravity.BOTTOM);
            ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, 0, right,
                    ScreenUtil.screenHeight - outCtr[1]);
            snackbar.getView().setLayoutParams(params);
        }
        return snackbar;
    }

    private static int getSnackbarOffset(Snackbar snackbar) {
        // An estimated height of 28dp of padding plus one 14sp text line; the snackbar's real
        // height is not measured.
        return ScreenUtil.dip2px(28) + ScreenUtil.sp2px(14);
    }

    public static Snackbar applyMarginBelow(View targetView, int activityTop, int leftMargin, int rightMargin,
                                            Snackbar snackbar) {
        int left = leftMargin > 0 ? leftMargin : 0;
        int right = rightMargin > 0 ? rightMargin : 0;

        int[] outCtr = new int[2];
        targetView.getLocationOnScreen(outCtr);

        int snackbarHeight = getSnackbarOffset(snackbar);

        final int screenHeight = ScreenUtil.screenHeight;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both branches place the snackbar's top edge at the target's bottom edge. On Lollipop
            // and later they add a 2px gap. With screenHeight 1920, a target top of 500, a target
            // height of 100 and an estimated height of 100, the margin is 1920 - 702 = 1218.
            if (outCtr[1] + targetView.getHeight() >= activityTop &&
                    (outCtr[1] + targetView.getHeight() + snackbarHeight + 2) <= screenHeight) {
                setSnackbarGravity(snackbar, Gravity.BOTTOM);
                ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
                ((ViewGroup.MarginLayoutParams) params).setMargins(left, 0, right,
                        screenHeight - (outCtr[1] + targetView.getHeight() + snackbarHeight + 2));
                snackbar.getView().setLayoutParams(params);
            }
        } else {
            if (outCtr[1] + targetView.getHeight() >= activityTop &&
                    (outCtr[1] + targetView.getHeight() + snackbarHeight) <= screenHeight) {
                setSnackbarGravity(snackbar, Gravity.BOTTOM);
                ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
                ((ViewGroup.MarginLayoutParams) params).setMargins(left, 0, right,
                        screenHeight - (outCtr[1] + targetView.getHeight() + snackbarHeight));
                snackbar.getView().setLayoutParams(params);
            }
        }

        return snackbar;
    }

    public static void setSnackbarGravity(Snackbar snackbar, int gravity) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        snackbar.getView().getLayoutParams().width,
                        snackbar.getView().getLayoutParams().height
                );
        // New FrameLayout params keep only the old width and height, so any earlier margins are
        // lost; they still cast to MarginLayoutParams for the callers above.
        params.gravity = gravity;
        snackbar.getView().setLayoutParams(params);
    }
}
