/*
 * ExpandableListView that ignores the height its parent offers and measures with an AT_MOST bound
 * of Integer.MAX_VALUE >> 2. It can therefore take its full content height inside a scrolling
 * parent.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 真实高度ExpandableListView,用于滚动的父布局中
 */
public class RealHeightExpandListView extends ExpandableListView {

    public RealHeightExpandListView(Context context) {
        super(context);
    }

    public RealHeightExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size inside MeasureSpec's 30-bit size field, because the top two
        // bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
