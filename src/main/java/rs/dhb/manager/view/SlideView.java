/*
 * Wraps a row view in a horizontal swipe container that reveals a delete area on its right when
 * the row is dragged left. The constructor inflates the layout, widens the content to the screen
 * width and converts the menu width from dp to pixels. The scroll offset then ranges from 0
 * (closed) to menuWidth (fully open). Drags arrive through onTouchEvent or handleTouch, autoSlide
 * snaps a partial drag to open or closed, and animated moves run through a Scroller advanced in
 * computeScroll. Tapping the delete area dispatches the content view to the registered listener.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.rs.push.R;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.SimpleCallback;

public class SlideView extends LinearLayout {

    private static final String TAG = "SlideView";
    /**
     * Ratio by which horizontal movement must exceed vertical movement before a move scrolls the
     * row.
     */
    private static final int LIMIT = 4;
    private float lastX, lastY;
    LinearLayout contentContainer;
    /**
     * Starts as 120 dp and is replaced with pixels in init, e.g. 240 px at a density of 2.
     */
    private int menuWidth = 120;
    /**
     * When false, a closed row ignores drags, but a row already partly open can still be moved.
     */
    private boolean swipeEnabled;
    private Scroller scroller;
    private SimpleCallback deleteListener;

    private SlideView(Context context) {
        super(context);
        init(null, null, null);
    }

    private SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null, null, null);
    }

    public SlideView(Context context, Resources res, final View contentView) {
        super(context);
        init(context, res, contentView);
    }

    private void init(Context context, Resources res, final View contentView) {
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(res.getLayout(R.layout.slide_view_merge), this);
        RelativeLayout holder = (RelativeLayout) view.findViewById(R.id.holder);
        holder.setBackgroundColor(Color.parseColor("#fe4600"));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.dispatch(0, contentView);
                }
            }
        });
        contentContainer = (LinearLayout) view.findViewById(R.id.view_content);
        menuWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, menuWidth, this.getResources().getDisplayMetrics()));
        if (contentView != null) {
            contentContainer.addView(contentView);
            // The content view must already carry LinearLayout.LayoutParams; setting its width to
            // the screen width places the delete area just off the right edge.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.width = AppHelper.screenWidth;
            contentView.setLayoutParams(params);
        }
    }

    public void setOnDeleteClickeListener(final SimpleCallback listener) {
        deleteListener = listener;
    }

    /**
     * Stops any running animation and jumps to closed at once, unlike slideClose, which animates.
     */
    public void resetScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * Adds the view without the screen-width sizing the constructor applies.
     */
    public void setContentView(View content) {
        if (contentContainer != null) {
            contentContainer.addView(content);
        }
    }

    public void slideClose() {
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    /**
     * Snaps a released drag using a 20 px margin at each end, e.g. with menuWidth 240: x=10
     * closes, x=100 opens only if isRight, x=230 opens.
     */
    public void autoSlide(boolean isRight) {
        if (getScrollX() != 0) {
            int x = getScrollX();
            if (x < 20 && x > 0) {
                smoothScrollTo(0, 0);
            } else if (x < menuWidth - 20) {
                if (isRight) {
                    smoothScrollTo(menuWidth, 0);
                } else {
                    smoothScrollTo(0, 0);
                }
            } else {
                smoothScrollTo(menuWidth, 0);
            }
        }
    }

    public void handleTouch(MotionEvent event, boolean v) {
        // The flag is stored after the event is handled, so it governs the following events, not
        // this one.
        onTouchEvent(event);
        swipeEnabled = v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("mLastX", lastX + "");
                float delta_x = event.getX() - lastX;
                float delta_y = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                // Moves that are not mostly horizontal are skipped, e.g. dx 10 with dy 3 is
                // ignored because 10 < 12.
                if (Math.abs(delta_x) < Math.abs(delta_y) * LIMIT) {
                    break;
                }
                if (getScrollX() == 0 && !swipeEnabled) {
                    break;
                }
                if (delta_x != 0) {
                    // Dragging left (negative delta) increases the offset, clamped to
                    // 0..menuWidth, e.g. offset 100 with delta -30 gives 130.
                    float tmp_x = getScrollX() - delta_x;
                    if (tmp_x < 0) {
                        tmp_x = 0;
                    } else if (tmp_x > menuWidth) {
                        tmp_x = menuWidth;
                    }
                    scrollTo((int) tmp_x, 0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // Duration is 3 ms per pixel, e.g. a 240 px move takes 720 ms.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current position and requests another redraw until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
