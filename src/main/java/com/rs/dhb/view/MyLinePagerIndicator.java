/*
 * Draws a rounded bar under every tab title of a MagicIndicator navigator, painting the selected
 * tab's bar in selectColor and every other bar in unSelectColor. The navigator hands over title
 * positions through onPositionDataProvide and the current page through onPageSelected. Scroll
 * callbacks are ignored, so the highlight jumps to the new tab rather than sliding. Both colors
 * start as 0, fully transparent, until set.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 直线形指示器，在每个标题下绘制一条圆角直线，选中项与未选中项使用不同颜色
 */
public class MyLinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Accepted values for setMode; any other value makes it throw.
     */
    public static final int MODE_EXACTLY = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_MATCH_EDGE = 2;

    private int mode;
    private Paint paint;
    /**
     * Index of the highlighted tab; only onPageSelected changes it.
     */
    private int currentIndex = 0;
    /**
     * xOffset insets the bar from both title edges; yOffset lifts it from the view's bottom edge.
     */
    private float xOffset;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;

    private RectF mLineRect = new RectF();

    private List<PositionData> positionDataList;
    private int selectColor;
    private int unSelectColor;

    public MyLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public int getSelectColor() {
        return selectColor;
    }

    /**
     * Like the other setters, this changes a field without invalidating, so the new value shows on
     * the next redraw.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public int getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Default bar height of 3 dp, converted to pixels.
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the navigator has supplied title positions.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < positionDataList.size(); i++) {

            PositionData data = FragmentContainerHelper.getImitativePositionData(positionDataList, i);
            if (currentIndex == i) {
                paint.setColor(selectColor);
            } else {
                paint.setColor(unSelectColor);
            }
            // The bar spans the title minus xOffset on each side: a title from 100 to 200 px with
            // xOffset 10 gives a bar from 110 to 190.
            mLineRect.left = data.mLeft + xOffset;
            mLineRect.right = data.mRight - xOffset;

            // The bar is lineHeight tall and ends yOffset above the bottom: with a view height of
            // 40, lineHeight 6 and yOffset 2, it runs from 32 to 38.
            mLineRect.top = getHeight() - lineHeight - yOffset;
            mLineRect.bottom = getHeight() - yOffset;
            canvas.drawRoundRect(mLineRect, roundRadius, roundRadius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws only on an actual change, so selecting the same page again costs nothing.
        if (this.currentIndex != position) {
            this.currentIndex = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Stores the list without invalidating; the bars appear on the next draw.
        positionDataList = dataList;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Only the three MODE constants are accepted; any other value throws
        // IllegalArgumentException and leaves the mode unchanged.
        if (mode == MODE_MATCH_EDGE || mode == MODE_EXACTLY || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return paint;
    }
}
