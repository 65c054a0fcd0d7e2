/*
 * Sizes a grid RecyclerView to the sum of its row heights. onMeasure measures each item at one
 * column's width with unbounded height, keeps the tallest item plus its margins for each row, and
 * adds that height when the row closes. An exact parent height replaces the sum.
 */
package com.rs.dhb.view.other;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A GridLayoutManager that measures all its rows, so a grid inside a scroll view gets the full
 * height of its content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view;
            try {
                // If the recycler has no view for a position the state still counts, measuring
                // stops and the row left open is not added.
                view = recycler.getViewForPosition(i);
            } catch (IndexOutOfBoundsException e) {
                break;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(widthSize / getSpanCount(), View.MeasureSpec.EXACTLY), 0, p.width);
            view.measure(childWidthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, view.getMeasuredHeight() + p.topMargin + p.bottomMargin);
            recycler.recycleView(view);
            // A row ends at its last span, or at the last item.
            if (i % getSpanCount() == getSpanCount() - 1 || i == state.getItemCount() - 1) {
                // With 3 spans and 7 items, rows close at positions 2, 5 and 6, so three row
                // maxima are added.
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // Only EXACTLY overrides the sum; under AT_MOST the content height is kept even when it is
        // larger than the limit.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) height = View.MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(widthSize, height);
    }
}
