/*
 * A text span that replaces its characters with a label: a white rounded rectangle with a colored
 * border and the text inset inside it. getSize reports the text width plus 16dip of padding. draw
 * sets its own text size and typeface, then builds the rectangle from the line's top and bottom,
 * or from heightRes when one is set. The setters change the colors or height used on the next
 * draw.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.DimenRes;
import android.text.style.ReplacementSpan;

import com.rs.push.R;
import com.rs.dhb.utils.CommonUtils;

public class BorderedTagSpan extends ReplacementSpan {
    private int borderColor;
    private int textColor;
    /**
     * A value of 0 means no fixed height, and draw derives the rectangle's bottom from the line
     * bounds.
     */
    @DimenRes
    private int heightRes = 0;

    public BorderedTagSpan(int s, int t) {
        this.borderColor = s;
        this.textColor = t;
    }

    public void setHeightRes(@DimenRes int heightRes) {
        this.heightRes = heightRes;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //文字宽度加上左右留白
        return (int) paint.measureText(text, start, end) + CommonUtils.getDimenPixelById(R.dimen.dimen_16_dip);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Color and style are saved and restored at the end. Text size, typeface and stroke width
        // stay as set here on the shared paint.
        int c = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setTextSize(CommonUtils.getDimenPixelById(R.dimen.dimen_21_dip));
        paint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //基准线到顶部的距离
        float top1 = fontMetrics.top;
        //基准线到底部的距离
        float bottom1 = fontMetrics.bottom;
        // The rectangle starts 8dip below top when top is 0, otherwise 6dip.
        int rectTop = top + (top == 0 ? CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip) : CommonUtils.getDimenPixelById(R.dimen.dimen_6_dip));
        float end1;
        // When a character follows end, the measured range includes it, so the rectangle widens by
        // that character. For text "AB" with a span of 0..1, the length 2 is not below 2, so 0..2
        // is measured.
        if (text.length() < end + 1) {
            end1 = (int) paint.measureText(text, start, end) + CommonUtils.getDimenPixelById(R.dimen.dimen_16_dip) + x;
        } else {
            end1 = (int) paint.measureText(text, start, end + 1) + CommonUtils.getDimenPixelById(R.dimen.dimen_16_dip) + x;
        }
        // For example, at 1 dip per pixel with top 0, bottom 60 and no heightRes: rectTop is 8 and
        // bottom becomes 60 - 0 - 10 + 8 = 58.
        if (heightRes > 0) {
            bottom = rectTop + CommonUtils.getDimenPixelById(heightRes);
        } else {
            bottom = bottom - top - (top == 0 ? CommonUtils.getDimenPixelById(R.dimen.dimen_10_dip) : CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip)) + rectTop;
        }
        RectF rect = new RectF(x, rectTop, end1, bottom);
        //使文字在矩形中垂直居中
        y = (int) (rect.centerY() - top1 / 2 - bottom1 / 2);
        // The white fill uses the paint's incoming style; the border is then stroked over it in
        // borderColor.
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, CommonUtils.getDimenPixelById(R.dimen.dimen_6_dip), CommonUtils.getDimenPixelById(R.dimen.dimen_6_dip), paint);//第二个参数是x半径，第三个参数是y半径
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtils.getDimenPixelById(R.dimen.dimen_2_dip));
        canvas.drawRoundRect(rect, CommonUtils.getDimenPixelById(R.dimen.dimen_6_dip), CommonUtils.getDimenPixelById(R.dimen.dimen_6_dip), paint);//第二个参数是x半径，第三个参数是y半径
        paint.setColor(textColor);
        paint.setStyle(style);
        //（8dip）左边空出来的距离
        canvas.drawText(text, start, end, x + CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip), y, paint);
        paint.setColor(c);
    }
}
