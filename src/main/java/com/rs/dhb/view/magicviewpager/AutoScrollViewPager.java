package com.rs.dhb.view.magicviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves on to the next page every interval (wrapping to the first) while auto
 * scroll is on; touching it pauses the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private double autoScrollDurationFactor = 1.0;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) return;
            // With fewer than two pages nothing moves, but the task keeps rescheduling, so pages
            // added later start scrolling.
            if (getAdapter() != null && getAdapter().getCount() > 1 && !pausedByTouch) {
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                // Wrapping to page 0 jumps without animation instead of sweeping back through
                // every page.
                setCurrentItem(next, next != 0);
            }
            // The task reposts even while paused by touch, so scrolling resumes on the first tick
            // after release.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** How much slower than a normal swipe a page change animates. */
    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    /** Starts scrolling; the first page change comes after delayTimeInMills. */
    public void startAutoScroll(int delayTimeInMills) {
        autoScroll = true;
        // Removing first keeps repeated starts from running two chains at double the rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only DOWN and MOVE set the pause; UP, CANCEL and every other action clear it.
        pausedByTouch = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays set here, so reattaching does not restart the task by itself.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
