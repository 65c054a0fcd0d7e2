/*
 * A list that measures to its full content height and lets one row at a time be swiped sideways.
 * On touch down it records the start point and the row under it, and closes the previously swiped
 * row when the finger lands on a different row. On move it turns a mostly horizontal drag into a
 * slide of that row. On up it lets the row finish sliding in the drag's direction. Rows are cast
 * to SlideView, so the adapter must supply SlideView rows.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class SlideRealHeightListView extends RealHeightListView {
    private static final String TAG = "SliderListView";
    private float downX=0;
    private float downY=0;
    private SlideView currentItem;
    private int downPosition = AdapterView.INVALID_POSITION;
    private boolean isSliding =false;
    public SlideRealHeightListView(Context context) {
        super(context);
    }

    public SlideRealHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRealHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the full content height so the list shows all rows inside a scroll container
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x =event.getX();
        float y =event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                isSliding =false;
                downX =x;
                downY =y;
                // Only a change of row resets the open item, so touching the row that is already
                // open leaves it open. pointToPosition gives INVALID_POSITION when no row is under
                // the finger, and then no slide starts.
                int oldPosition =downPosition;
                int newPosition =pointToPosition((int)downX,(int)downY);
                if (oldPosition !=newPosition){
                    downPosition =newPosition;
                    if (currentItem!=null){
                        currentItem.resetScroll();
                    }
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE:{
                if (downPosition !=AdapterView.INVALID_POSITION){
                    // A drag counts as a slide when it has moved under 30 px vertically and over
                    // 20 px horizontally from the down point. For example, down at (200, 100) and
                    // move to (175, 110) gives 10 and 25, so the row slides with downX - x = 25 >
                    // 0.
                    if (Math.abs(downY -y) <30 && Math.abs(downX -x)>20){
                        // getChildAt takes an index among the visible children, so the adapter
                        // position is offset by the first visible position. For example, position
                        // 12 with first visible 10 is child 2.
                        int slidePosition =downPosition -getFirstVisiblePosition();
                        currentItem =(SlideView)getChildAt(slidePosition);
                        currentItem.handleTouch(event,(downX -x) >0);
                        isSliding =true;
                        // Returning true consumes the move, so the list does not scroll while the
                        // row slides.
                        return true;
                    }
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP:{
                // An up with no slide falls out of the switch to the default handling below, so
                // ordinary taps and clicks still reach the list.
                if (isSliding){
                    isSliding =false;
                    if (currentItem!=null){
                        // (downX - x) > 0 means the finger ended left of where it went down, and
                        // that direction decides which way the row settles.
                        currentItem.autoSlide((downX -x)>0);
                    }else {
                        return super.onTouchEvent(event);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
