/*
 * Lays children out left to right in rows and starts a new row once the running horizontal offset
 * reaches the view's width. onMeasure and onLayout walk the children with the same rules, so the
 * height reported in measuring matches where children are placed. Each constructor replaces the
 * spacing defaults with dimension resources. The wrap test runs before a child is placed, so only
 * the offset already used decides a wrap, not the incoming child's width.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rs.push.R;

public class AutoBreakViewLayout extends ViewGroup{

	/**
	 * Every constructor overwrites these defaults, so they never take effect. verticalSpacing sits
	 * above the first row and between rows, and horizontalSpacing is added after every child,
	 * including the last one in a row.
	 */
	private int verticalSpacing = 30;
    private int horizontalSpacing = 26;


    public AutoBreakViewLayout(Context context) {
        super(context);

		verticalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_29_dip);
		horizontalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_25_dip);
    }

    public AutoBreakViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

		verticalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_29_dip);
		horizontalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_25_dip);
    }

    public AutoBreakViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

		verticalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_29_dip);
		horizontalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_25_dip);
    }

    @SuppressLint("NewApi")
	public AutoBreakViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

		verticalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_29_dip);
		horizontalSpacing = (int) this.getResources().getDimension(R.dimen.dimen_25_dip);
    }

	/**
	 * Children parsed from XML get MarginLayoutParams, but the measure and layout passes here read
	 * only measured sizes.
	 */
	@Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with this view's own specs, so each child's measured size is ready
        // before the row walk.
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int height = 0;
        int used = 0;
        // This mirrors onLayout: the first row starts one verticalSpacing down, and a new row
        // starts verticalSpacing below the bottom of the previous child.
        int top = verticalSpacing, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Example: width 300 and children 120 wide with spacing 26 give offsets 0, 146 and
            // 292. The third child still goes on the first row because 292 < 300. The offset then
            // becomes 438, so the fourth child wraps.
            if(used >= sizeWidth){
                used = 0;
                top = bottom + verticalSpacing;
            }
            bottom = top + childView.getMeasuredHeight();
            height = Math.max(height, bottom);
            used += childView.getMeasuredWidth() + horizontalSpacing;
        }

        // Both branches of the width expression yield sizeWidth, so the width is always the given
        // size. Height uses the given size under EXACTLY, and otherwise uses the lowest child
        // bottom, with no spacing added below it.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? sizeWidth : sizeWidth,
                heightMode == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets are relative to this view, so the l, t, r and b arguments are not used.
        int left = 0, top = verticalSpacing;
        for(int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // wrap to the next row below the previous child once the row is full
            if(left >= getMeasuredWidth()) {
                left = 0;
                // The previous child's bottom is used rather than the tallest child in the row,
                // which matches the bottom value tracked in onMeasure.
                top = getChildAt(i - 1).getBottom() + verticalSpacing;
            }
            
            int right = left + childView.getMeasuredWidth();
            int bottom = top + childView.getMeasuredHeight();
            
            childView.layout(left, top, right, bottom);
            left = right + horizontalSpacing;
            
        }
    }

}
