/*
 * Banner page hint that shows "current/total" in a white, rounded label, aligned right and centred
 * vertically. initView stores the page count and shows the first page, and setCurrent turns a
 * zero-based index into the label text.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.HintView;

/**
 * Page hint of a picture banner: "current/total" in white on a round grey background, at the
 * given text size (px).
 */
public class TextBgHintView extends LinearLayout implements HintView {
    private TextView textView;
    private int length;

    public TextBgHintView(Context context, int textSize) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Padding scales with the text size: at 36 px, 18 px at each side and 6 px above and
        // below.
        textView.setPadding(textSize / 2, textSize / 6, textSize / 2, textSize / 6);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        // A corner radius equal to the text size fully rounds the label's short ends.
        bg.setCornerRadius(textSize);
        textView.setBackgroundDrawable(bg);
        addView(textView);
    }

    @Override
    public void initView(int length, int gravity) {
        this.length = length;
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Index 0 of 5 reads "1/5"; with no pages the label is hidden.
        textView.setText((current + 1) + "/" + length);
        textView.setVisibility(length > 0 ? VISIBLE : GONE);
    }
}
