/*
 * A ScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically farther than the system touch slop from where it went down. A smaller vertical move,
 * and any horizontal move, is left to the default interception.
 */
package rs.dhb.manager.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollInterceptScrollView extends ScrollView {

    /**
     * Distance in pixels a touch may travel before it counts as a scroll, scaled for the screen
     * density.
     */
    private int touchSlop;
    private int downX;
    private int downY;

    public ScrollInterceptScrollView(Context context) {
        this(context, null);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the comparison does not depend on which
                // child the touch landed on.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the vertical distance is checked; downX is recorded but not compared.
                int currentY = (int) ev.getRawY();
                // 纵向滑动超过阈值时拦截事件
                if (Math.abs(currentY - downY) > touchSlop) {
                    // Returning true takes the rest of the gesture from the child, which receives
                    // ACTION_CANCEL.
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
