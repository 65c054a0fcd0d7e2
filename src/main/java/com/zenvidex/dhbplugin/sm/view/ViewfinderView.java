/*
 * Draws the scan overlay on top of the preview: a translucent mask around CameraManager's framing
 * rect, and a 2-pixel line that moves down 5 pixels per draw, redrawn every 50 ms within the frame
 * area. drawViewfinder forces a full redraw.
 */
package com.zenvidex.dhbplugin.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenvidex.dhbplugin.sm.camera.CameraManager;

/**
 * Sort:预览上的取景框:框外半透明遮罩,框内一条扫描线
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 50L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int scanLine;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // Nothing is drawn until CameraManager.init has run.
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        paint.setColor(0xFF00FF00);
        // Example: with a 675-pixel frame the line steps through 5, 10, ... 675 and wraps to 0
        // when the next step would pass 675.
        scanLine = scanLine + 5 > frame.height() ? 0 : scanLine + 5;
        canvas.drawRect(frame.left, frame.top + scanLine, frame.right, frame.top + scanLine + 2, paint);
        // Only the frame area is scheduled for the next redraw, 50 ms from now.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
