/*
 * Measures a ListView to the full height of its content, laying out every item instead of
 * scrolling.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 真实高度ListView
 */

public class RealHeightListView extends ListView {
    public RealHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightListView(Context context) {
        super(context);
    }

    public RealHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // it can carry; AT_MOST lets the list grow to fit all items.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
