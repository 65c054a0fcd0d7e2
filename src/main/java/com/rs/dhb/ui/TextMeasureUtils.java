package com.rs.dhb.ui;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Measures how tall a text is when laid out at a given text size in the width of a TextView.
 */
public class TextMeasureUtils {

    /**
     * @param view     the TextView the text goes in (its paint and width are used; a view not laid out
     *                 yet is measured at the screen width)
     * @param text     the text
     * @param textSize the text size in pixels
     * @return the height of the laid-out text in pixels
     */
    public static float measureTextHeight(TextView view, String text, int textSize) {
        // A copy, so setting the size here leaves the text size the view itself draws with
        // unchanged.
        TextPaint paint = new TextPaint(view.getPaint());
        paint.setTextSize(textSize);
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // The width is zero before the view is laid out. The screen width is then used, with no
        // padding taken off.
        if (width <= 0) {
            width = view.getResources().getDisplayMetrics().widthPixels;
        }
        // Normal line spacing (multiplier 1, no extra) and no font padding. Null text is measured
        // as one empty line.
        StaticLayout layout = new StaticLayout(text == null ? "" : text, paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return layout.getHeight();
    }
}
