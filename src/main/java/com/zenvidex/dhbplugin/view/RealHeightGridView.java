/*
 * Measures a GridView to the full height of its content, laying out every row instead of
 * scrolling.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 真实高度GridView
 */

public class RealHeightGridView extends GridView {
    public RealHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealHeightGridView(Context context) {
        super(context);
    }

    public RealHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // it can carry; AT_MOST lets the grid grow to fit all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
