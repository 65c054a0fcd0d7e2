package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel gaps between the items of a list or grid: below every item, and right of every item
 * that is not the last of its grid row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // While an item is being removed this can be -1. Since -1 % spanCount is -1, never
        // spanCount - 1, such an item gets a right gap.
        int position = parent.getChildAdapterPosition(view);
        int right = 0;
        // Layouts other than grids get only the bottom gap.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // For example, with 3 spans positions 2, 5 and 8 get no right gap. This assumes each
            // item takes one span.
            right = position % spanCount == spanCount - 1 ? 0 : 1;
        }
        outRect.set(0, 0, right, 1);
    }
}
