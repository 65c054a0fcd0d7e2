/*
 * Draws the theme's list divider as a grid of lines around a RecyclerView's attached children,
 * before the children themselves are drawn. The column count comes from the constructor and is
 * applied to each child's index among the currently attached views, not its adapter position. So
 * the row and column that get extra leading lines are the first ones on screen. Horizontal lines
 * are drawn first, then vertical ones.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.zenvidex.dhbplugin.view.DHBGridLayoutManager;

//线性布局，网格布局
public class MyGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single theme attribute read in the constructor; index 0 of the TypedArray is this entry.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;//分割符，取自主题的 listDivider
    private int spanCount;//列数 ，当为线性布局时，spanCount=1

    public MyGridDecoration(Context context, int spanCount) {
        // The TypedArray must be recycled once the drawable has been read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        // Used as a divisor and a modulus for each child index, so it must be at least 1.
        this.spanCount=spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 画水平分割线
        drawHorizontalDividers(c, parent);
        // 画垂直分割线
        drawVerticalDividers(c, parent);
    }

    /**
     * Returns the span count of a DHBGridLayoutManager or a StaggeredGridLayoutManager, or -1 for
     * any other manager or none.
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof DHBGridLayoutManager) {

            spanCount = ((DHBGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 绘制水平分割线
     *
     * @param c
     * @param parent
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Adding the divider's width stretches each line over the vertical divider to its
            // right, so the lines meet at the corners.
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // i / spanCount is the row: with spanCount 3, children 0 to 2 form row 0 and also get
            // a line along their top edge; later rows draw only a bottom line, which the row above
            // shares as its top.
            if (i / spanCount == 0) {
                int top = child.getTop();
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // 画第一行的 底部 线
                top = child.getBottom() + params.bottomMargin;
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 绘制垂直分割线
     *
     * @param c
     * @param parent
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Top and bottom include the margins, so vertical lines span the full cell height.
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left;
            int right;
            // i % spanCount is the column: with spanCount 3, children 0, 3 and 6 also get a line
            // on their left edge. Every child then gets a line past its right margin, drawn by the
            // shared call below.
            if (i % spanCount == 0) {
                left = child.getLeft();
                right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // 画第一列的 右侧 线
                left = child.getRight() + params.rightMargin;
                right = left + divider.getIntrinsicWidth();
            } else {
                left = child.getRight() + params.rightMargin;
                right = left + divider.getIntrinsicWidth();
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
