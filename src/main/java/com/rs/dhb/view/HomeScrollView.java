/*
 * A scroll view that stops claiming a vertical drag once its content is at the top or bottom edge
 * and the finger keeps moving past that edge by more than the touch slop. Such moves are left to
 * child views. Every other event goes to the base class's interception logic.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenvidex.dhbplugin.view.ObservableScrollView;

public class HomeScrollView extends ObservableScrollView {

    /**
     * Minimum finger travel in pixels before a move counts as a drag.
     */
    private int touchSlop;
    /**
     * Raw screen coordinates of the last down event, so they do not shift as this view scrolls.
     */
    private float downY;
    private float downX;

    public HomeScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean consume = false;
        switch (ev.getAction()) {
            case  MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                //判断是否已滑到边界
                boolean bottomOvered =  (getScrollY() + getHeight() -  getPaddingTop() - getPaddingBottom()) == getChildAt(0).getHeight();
                boolean topOvered = (getScrollY() == 0);
                float y = ev.getRawY();
                float x = ev.getRawX();
                boolean consumeV = bottomOvered && y< downY;//已到底部且继续上滑
                boolean consumeV2 = topOvered && y > downY;//已到顶部且继续下拉
                if (consumeV || consumeV2){
                    // Example: slop 16, down at y 500, at the top, moved to 520: travel 20 > 16,
                    // so false is returned and the view does not intercept. At 510 the event falls
                    // through to super.
                    if ( (Math.abs(y - downY) > touchSlop) ){
                        return consume;
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
