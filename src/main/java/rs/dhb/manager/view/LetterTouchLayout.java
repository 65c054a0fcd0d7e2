/*
 * Reports which child TextView's text lies under the finger, on touch-down and on every drag move,
 * by hit-testing the touch point against each child's bounds. It also recolours the background and
 * all TextView children while a drag moves and when the finger lifts. A client registers an
 * OnItemTouchListener. Without one, touches are still consumed but no text is reported.
 */
package rs.dhb.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LetterTouchLayout extends LinearLayout {

    public interface OnItemTouchListener{
        void onItemTouched(String s);
    }

    /**
     * Null until setOnItemTouched is called. While null, hit-testing is skipped, but colours still
     * change on move and release.
     */
    OnItemTouchListener listener;

    public void setOnItemTouched(OnItemTouchListener listener) {
        this.listener = listener;
    }

    public LetterTouchLayout(Context context) {
        super(context);
    }

    public LetterTouchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterTouchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LetterTouchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN with true is what keeps the later MOVE and UP events of the same
        // gesture coming to this view.
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    // event.getX/getY are relative to this layout, the same space as the
                    // children's getLeft/getTop that findChildAt compares against.
                    View view = findChildAt(event.getX(), event.getY());
                    if (view instanceof TextView) {
                        listener.onItemTouched(((TextView) view).getText().toString());
                    }
                }
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if(listener != null){
                    View view = findChildAt(event.getX(), event.getY());
                    if (view instanceof TextView) {
                        // There is no check for whether the child changed, so every move event
                        // over the same letter reports its text again.
                        listener.onItemTouched(((TextView) view).getText().toString());
                    }
                }
                applyColors(Color.parseColor(""), Color.WHITE);
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                applyColors(0,Color.parseColor(""));
            // ACTION_UP has no break, so after recolouring it falls into default and takes its
            // result from super.onTouchEvent.
            default:
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * 设置背景色和文本颜色
     */
    private void applyColors(int bgColor,int letterColor){
        setBackgroundColor(bgColor);
        // Only the background and TextView children change. Any other child view keeps its look.
        for (int i = 0; i < getChildCount(); i++) {
            if(getChildAt(i) instanceof TextView){
                ((TextView) getChildAt(i)).setTextColor(letterColor);
            }
        }
    }

    /**
     * 获取当前触摸的子项
     */
    private View findChildAt(float x,float y){

        View view = null;
        // Returns the first child whose box contains the point, or null if the point is in a gap
        // or outside every child.
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            int left = view.getLeft();
            int top = view.getTop();
            int right = view.getWidth()+left;
            int bottom = view.getHeight()+top;
            Rect rect = new Rect(left,top,right,bottom);
            // The float coordinates are cut to int, and Rect.contains excludes the right and
            // bottom edges. For example, a child at top 40 with height 40 matches y 40 to 79, and
            // y 80 goes to the next child.
            if(rect.contains((int) x,(int) y)){
                return view;
            }
        }
        return null;
    }

}
