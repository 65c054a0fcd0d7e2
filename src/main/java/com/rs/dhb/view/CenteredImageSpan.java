/*
 * An image span that centers its drawable on the text line. getSize reports the drawable's right
 * edge as its width and reshapes the font metrics around the image. draw translates the canvas so
 * the image sits midway between the line's top and bottom.
 */
package com.rs.dhb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//image position 居中
class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // For a 40 px drawable and 20 px font: ascent = -20 - 5 = -25 and bottom = 20 - 5 =
            // 15, which splits the image's height around the baseline.
            int centerY = drHeight / 2 - fontHeight / 4;
            fm.ascent = -drHeight / 2 - fontHeight / 4;
            fm.top = fm.ascent;
            fm.bottom = centerY;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // 计算y方向的位移
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY); // 绘制图片位置
        b.draw(canvas);
        canvas.restore();
    }
}
