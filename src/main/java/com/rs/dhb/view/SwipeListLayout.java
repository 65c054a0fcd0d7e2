package com.rs.dhb.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides its front view (the last child) to the left, as far as the width of the
 * view behind it (the first child, e.g. a delete button), when swiping is on (setScroll).
 */
public class SwipeListLayout extends FrameLayout {
    private boolean scroll = true;
    private ViewDragHelper dragHelper;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front (last) child can be dragged, and only when swiping is on and
                // there are at least two children.
                return scroll && getChildCount() > 1 && child == getChildAt(getChildCount() - 1);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The left edge stays between minus the back view's width and 0; a 120 px back
                // view gives positions from -120 to 0.
                return Math.max(-getChildAt(0).getWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper take horizontal drags; a back view of width 0
                // disables dragging.
                return getChildAt(0).getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int open = -getChildAt(0).getWidth();
                // A release past halfway opens the row. With width 120, open is -120, so a left
                // below -60 settles open and anything else closes.
                dragHelper.settleCapturedViewAt(child.getLeft() < open / 2 ? open : 0, child.getTop());
                invalidate();
            }
        });
    }

    /** Turns swiping on or off; off also slides the row back closed. */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
        if (!scroll && getChildCount() > 1) {
            View front = getChildAt(getChildCount() - 1);
            // Moves the front view back to left 0 at once, without animation.
            front.offsetLeftAndRight(-front.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scroll) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Every event is consumed while swiping is on, so the helper sees the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing each frame until the settle animation ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }
}
