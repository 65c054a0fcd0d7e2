/*
 * A text span that draws its characters in textColor over a rounded rectangle filled with
 * backgroundColor. getSize reports the measured text plus 16dip. draw uses the same measure, so
 * the rectangle matches that width, with 8dip of padding on each side of the text. The paint's
 * original color is restored after drawing.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.rs.push.R;
import com.rs.dhb.utils.CommonUtils;

public class RoundBackgroundSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;

    public RoundBackgroundSpan(int s, int t) {
        this.backgroundColor = s;
        this.textColor = t;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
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
        int c = paint.getColor();
        paint.setColor(backgroundColor);
        // The background is inset 3dip from the line top and 1dip from its bottom. For example, at
        // 1 dip per pixel, top 0 and bottom 40 give a rectangle from 3 to 39.
        top += CommonUtils.getDimenPixelById(R.dimen.dimen_3_dip);
        RectF rect = new RectF(x, top, (int) paint.measureText(text, start, end) + CommonUtils.getDimenPixelById(R.dimen.dimen_16_dip) + x, bottom - CommonUtils.getDimenPixelById(R.dimen.dimen_1_dip));
        canvas.drawRoundRect(rect, CommonUtils.getDimenPixelById(R.dimen.dimen_4_dip), CommonUtils.getDimenPixelById(R.dimen.dimen_4_dip), paint);//第二个参数是x半径，第三个参数是y半径
        paint.setColor(textColor);
        //（8dip）左边空出来的距离
        canvas.drawText(text, start, end, x + CommonUtils.getDimenPixelById(R.dimen.dimen_8_dip), y, paint);
        paint.setColor(c);
    }
}
