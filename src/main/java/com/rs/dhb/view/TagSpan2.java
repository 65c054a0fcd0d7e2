/*
 * Draws a span's characters as a tag, on a filled rectangle in one colour with text in another.
 * The setters change colours and the optional fixed height between draws. getSize reserves the
 * measured text width plus 16dip padding. draw works out the rectangle and baseline from the line
 * bounds, fills the rectangle, then draws the text.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.text.style.ReplacementSpan;

import com.rs.push.R;
import com.rs.dhb.utils.CommonUtils;

public class TagSpan2 extends ReplacementSpan
{
    /**
     * When positive, this dimension fixes the tag's height, measured from rectTop; at 0 the height
     * comes from the line bounds instead.
     */
    @DimenRes
    private int widthDimen = 0;
    private int textColor;
    private int backgroundColor;

    public void setWidthDimen(@DimenRes int widthDimen)
    {
        this.widthDimen = widthDimen;
    }

    public void setBackgroundColor(int color)
    {
        this.backgroundColor = color;
    }

    public void setTextColor(int color)
    {
        this.textColor = color;
    }

    /**
     * @param backgroundColor 背景颜色
     * @param textColor       文本颜色
     */
    public TagSpan2(int backgroundColor, int textColor)
    {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        // The fm argument is left untouched, so the tag changes the line's width only, not its
        // height.
        return (int) paint.measureText(text, start, end) + CommonUtils.getDimenPixelById(R.dimen
                .dimen_16_dip);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        // The text size and typeface are set before measuring, so fontMetrics and the width both
        // reflect the 21dip default font.
        paint.setTextSize(CommonUtils.getDimenPixelById(R.dimen.dimen_21_dip));
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;

        int rectTop = top + (top == 0 ? CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip) : CommonUtils
                .getDimenPixelById(R.dimen.dimen_6_dip));

        // When end is the text's length, the span's own characters are measured; otherwise one
        // more character, the one at end, is included.
        float right = text.length() < (end + 1) ? (int) paint.measureText(text, start, end) +
                CommonUtils
                        .getDimenPixelById(R.dimen.dimen_16_dip) + x : (int) paint.measureText
                (text, start, end + 1) +
                CommonUtils
                        .getDimenPixelById(R.dimen.dimen_16_dip) + x;
        // the line's original top is used here, the shifted rectTop only as offset
        bottom = widthDimen > 0 ? CommonUtils.getDimenPixelById(widthDimen) + rectTop : bottom -
                top - (top == 0 ? CommonUtils.getDimenPixelById(R.dimen.dimen_10_dip) : CommonUtils
                .getDimenPixelById(R.dimen.dimen_8_dip)) + rectTop;
        RectF mRectF = new RectF(x, rectTop, right, bottom);
        // Subtracting the average of top and bottom centres the glyphs. With fontTop -40,
        // fontBottom 10 and centerY 36, the baseline is 36+20-5=51.
        int baseline = (int) (mRectF.centerY() - fontTop / 2 - fontBottom / 2);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(CommonUtils.getDimenPixelById(R.dimen.dimen_2_dip));
        canvas.drawRect(mRectF, paint);
        paint.setColor(textColor);
        paint.setStyle(oldStyle);
        // An x offset of 8dip is half the 16dip padding, so the text sits centred across the
        // rectangle's width.
        canvas.drawText(text, start, end, x + CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip), baseline, paint);
        paint.setColor(oldColor);
    }
}
