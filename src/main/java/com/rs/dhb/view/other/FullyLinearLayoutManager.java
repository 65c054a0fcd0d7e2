/*
 * Sizes a vertical RecyclerView to the sum of its rows' heights plus their margins. onMeasure
 * measures each item at the parent's width less horizontal padding with unbounded height, then
 * returns the view to the recycler. An exact parent height replaces the sum, and vertical padding
 * is added last.
 */
package com.rs.dhb.view.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A vertical LinearLayoutManager that measures all its rows, so a RecyclerView inside a scroll
 * view is as tall as its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = 0;
        // The loop runs only over positions that both the adapter and the state report, so
        // getViewForPosition stays in range when the two counts differ.
        for (int i = 0; i < getItemCount() && i < state.getItemCount(); i++) {
            View row = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) row.getLayoutParams();
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            row.measure(childWidth, childHeight);
            height += row.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            recycler.recycleView(row);
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }
}
