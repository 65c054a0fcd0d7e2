/*
 * TextView subclass that adds no behaviour of its own. Its three constructors only forward to
 * TextView, so any image on it is set as on any TextView.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左侧带图片的TextView(图片由setCompoundDrawables设置)
 */
public class LeftIamgeTextView extends TextView {

    public LeftIamgeTextView(Context context) {
        super(context);
    }

    public LeftIamgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftIamgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
