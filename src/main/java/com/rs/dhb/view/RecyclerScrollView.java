/*
 * ScrollView that takes over a vertical drag once it exceeds the system touch slop, so a drag that
 * starts on a nested child scrolls this view instead. It also catches IllegalArgumentException
 * from the base touch handling and reports the event as unhandled.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenvidex.dhbplugin.view.ObservableScrollView;

/**
 * 将ScrollView与RecyclerView滑动冲突解决
 */
public class RecyclerScrollView extends ObservableScrollView {
    private int lastTouchY;
    /**
     * Scaled for the device by ViewConfiguration and set in every constructor.
     */
    private int touchSlop;

    public RecyclerScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop= ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            int action = ev.getAction();
            // The base result is computed first, so the base class still sees every event.
            boolean intercept = super.onInterceptTouchEvent(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int downX = (int) ev.getRawX();
                    lastTouchY= (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentTouchY= (int) ev.getRawY();
                    // Example: with a slop of 16 px, a finger that moves 20 px vertically from the
                    // down point forces interception. Horizontal movement is not checked.
                    if (Math.abs(currentTouchY - lastTouchY) > touchSlop){
                        intercept= true;
                    }
                    break;
            }
            return intercept;
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            return false;
        }
    }
}
