/*
 * Vertical wheel picker built on TosGallery that draws a selection band and top and bottom shadows
 * over its rows. init fixes the orientation, centres the selected slot and creates the drawables.
 * onLayout centres the band on the gallery and gives it the height of the first child;
 * dispatchDraw paints the band and then the shadows from those bounds. Every settled scroll plays
 * a click sound.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;

import com.rs.push.R;

public class WheelView extends TosGallery {
    /**
     * Used by both shadows, so the bottom one is the top one flipped.
     */
    private static final int[] GRADIENT_COLORS = {-9079435, 11184810, 11184810};
    private Drawable selectorDrawable = null;
    /**
     * Filled in onLayout and read by both draw helpers, so nothing is sized correctly before the
     * first layout.
     */
    private Rect selectorBounds = new Rect();

    private GradientDrawable topShadow = null;
    private GradientDrawable bottomShadow = null;

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setSlotInCenter(true);
        // 2: vertical orientation
        setOrientation(2);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setUnselectedAlpha(1.0F);
        // Needed so the overlays drawn in dispatchDraw are not skipped.
        setWillNotDraw(false);

        selectorDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);

        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);

        setBackgroundResource(R.drawable.wheel_bg);
        setSoundEffectsEnabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the band and the shadows sit on top of the rows.
        super.dispatchDraw(canvas);
        drawSelector(canvas);
        drawShadows(canvas);
    }

    @Override
    public void setOrientation(int orientation) {
        // 1: horizontal orientation
        if (1 == orientation) {
            throw new IllegalArgumentException("The orientation must be VERTICAL");
        }
        super.setOrientation(orientation);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int centerOfGallery = getCenterOfGallery();
        View child = getChildAt(0);
        // Fallback band height of 50 pixels while there is no child to measure.
        int height = 50;
        if (child != null)
            height = child.getMeasuredHeight();
        // The band is centred on the gallery: a centre of 300 and a row height of 80 give a band
        // from 260 to 340, spanning the padded width.
        int top = centerOfGallery - height / 2;
        selectorBounds.set(getPaddingLeft(), top,
                getWidth() - getPaddingRight(), top + height);
    }

    @Override
    protected void onScrollSettled() {
        super.onScrollSettled();
        playSoundEffect(SoundEffectConstants.CLICK);
    }

    private void drawSelector(Canvas canvas) {
        if (selectorDrawable != null) {
            selectorDrawable.setBounds(selectorBounds);
            selectorDrawable.draw(canvas);
        }
    }

    private void drawShadows(Canvas canvas) {
        // Each shadow is twice the band height, so an 80-pixel band gives 160-pixel shadows at the
        // top and at the bottom.
        int height = (int) (selectorBounds.height() * 2.0D);

        topShadow.setBounds(0, 0, getWidth(), height);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }
}
