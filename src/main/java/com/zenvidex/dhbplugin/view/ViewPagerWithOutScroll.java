/*
 * A ViewPager whose swiping stays off until setScanScroll(true) is called. While scrollEnabled is
 * false, both touch handlers return false without passing events to ViewPager, so drags neither
 * turn pages nor get claimed. Pages can still change through setCurrentItem.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 无法滚动的ViewPager
 */

public class ViewPagerWithOutScroll extends ViewPager {

    private boolean scrollEnabled = false;

    public ViewPagerWithOutScroll (Context context) {
        super(context);
    }

    public ViewPagerWithOutScroll (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置页卡是否可以移动滚动
     * @param enabled 是否可以移动滚动
     */
    public void setScanScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it goes back to the parent views.
        return this.scrollEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.scrollEnabled ? super.onInterceptTouchEvent(event) : false;
    }
}
