package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of a grid with a fixed number of columns: one pixel below every item and right of every
 * item that is not the last of its row.
 */
public class HomeBrandGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    public HomeBrandGridItemDecoration(int spanCount) {
        // spanCount must be positive; 0 makes the modulo throw ArithmeticException.
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For example, with 4 columns positions 3, 7, 11 and so on get no right gap.
        outRect.set(0, 0, position % spanCount == spanCount - 1 ? 0 : 1, 1);
    }
}
