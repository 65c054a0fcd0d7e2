/*
 * Paints a filled circle of the text_black color, 30 dp in radius, in the centre of the
 * SuperTextView each time the view asks this adjuster to draw.
 */
package com.rs.dhb.view.SuperTextView.effects;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rs.push.R;
import com.rs.dhb.view.SuperTextView.SuperTextView;

public class DotAdjuster extends SuperTextView.Adjuster {
    private Paint paint;
    private float scale;

    public DotAdjuster() {
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void draw(SuperTextView superTextView, Canvas canvas) {
        int width = superTextView.getWidth();
        int height = superTextView.getHeight();
        //是否初始化
        if (scale == 0) {
            // Zero means the density has not been read yet, so it is fetched once on the first
            // draw; at density 2 the circle's radius is 60 px.
            scale = superTextView.getResources().getDisplayMetrics().density;
        }

        paint.setColor(superTextView.getResources().getColor(R.color.text_black));
        canvas.drawCircle(width / 2, height / 2, 30 * scale, paint);
    }
}
