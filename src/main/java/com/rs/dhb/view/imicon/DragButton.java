/*
 * A button the user can drag around with a finger, which snaps to the nearest side edge when
 * released. Screen size and bar heights are read once, at construction. maxX and maxY default to
 * screen bounds, and the host can narrow them so that moves stay inside a container. Touch
 * handling tracks the raw screen position at touch-down and at the last move. A release far enough
 * from the touch-down point counts as a drag, and that release is consumed so the click listener
 * does not fire.
 */
package com.rs.dhb.view.imicon;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.rs.dhb.utils.ScreenUtils;

public class DragButton extends AppCompatButton {
    private int downRawX;
    private int downRawY;
    private int lastRawX;
    private int lastRawY;
    private boolean dragging;

    private int screenHeight;
    private int screenWidth;
    private int halfScreenWidth;
    private int statusBarHeight;
    private int navigationBarHeight;

    private int maxX;
    private int maxY;

    public DragButton(Context context) {
        super(context);
        initSizes();
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes();
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes();
    }

    public void setMaxY(int y) {
        maxY = y;
    }

    public void setMaxX(int x) {
        maxX = x;
    }

    private void initSizes() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        navigationBarHeight = ScreenUtils.getNavigationBarHeight(getContext());

        // These are the defaults until setMaxX or setMaxY narrows them; maxY adds the status bar
        // height.
        maxX = screenWidth;
        maxY = screenHeight + statusBarHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                // Stops parent views from taking over the gesture while the button is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                downRawX = rawX;

                lastRawY = rawY;
                downRawY = rawY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The deltas come from raw screen coordinates but are applied to the view's own x
                // and y; a shift has the same size in both frames.
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                float x = getX() + dx;
                float y = getY() + dy;

                // check bounds
                x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
                x = x < 0 ? 0 : x > maxX - getWidth() ? maxX - getWidth() : x;


                y = y < 0 ? 0 : y;

                // The bottom limit is the lower of the container limit and the screen height less
                // the status bar. With screenHeight 1920, status bar 60, height 100 and maxY 1800,
                // it is min(1700, 1760) = 1700.
                int dstY = Math.min(maxY - getHeight(), screenHeight - statusBarHeight - getHeight());
                y = y > dstY ? dstY : y;

                setX(x);
                setY(y);

                lastRawX = rawX;
                lastRawY = rawY;
                break;
            }
            case MotionEvent.ACTION_UP:
                // record the length
                int dx = rawX - downRawX;
                int dy = rawY - downRawY;
                // This is the straight-line distance from touch-down, truncated to an int. For
                // example, dx 3 and dy 2 give sqrt 13 = 3.6, truncated to 3, which still counts as
                // a tap.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance > 3) {
                    // 给个基本的容错率
                    // it's dragging
                    setPressed(false);// 防止放开拖拽时会调用onClick
                    // The side is chosen by the finger's raw x. xBy moves the button by the
                    // remaining gap, so it ends flush at screenWidth minus its width.
                    if (rawX >= halfScreenWidth) {
                        // 靠右吸附
                        this.animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(400)
                                .xBy(screenWidth - getWidth() - getX())
                                .start();
                    } else {
                        // 靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(400);
                        oa.start();
                    }
                    // Returning before super keeps this release from being handled as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
