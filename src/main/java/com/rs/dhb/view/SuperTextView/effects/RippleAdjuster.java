/*
 * Draws a ripple on a SuperTextView: a circle of the given color that widens a little on every
 * draw and is clipped to the view's rounded background. A touch-down moves the ripple centre to
 * the finger, resets the radius and starts continuous redrawing. Lifting or cancelling the touch
 * stops that redrawing. The centre, radius and density scale stay in fields between draws, so each
 * frame continues from the last one.
 */
package com.rs.dhb.view.SuperTextView.effects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.rs.dhb.view.SuperTextView.SuperTextView;

public class RippleAdjuster extends SuperTextView.Adjuster {
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private Paint paint;
    // 按下点
    private float centerX = -1;
    private float centerY = -1;
    // 实时的半径
    private float radius = DEFAULT_RADIUS;
    private static final float DEFAULT_RADIUS = 50;
    private int color = Color.parseColor("#ce938d");
    private float scale;
    // 形状的区域
    private RectF bounds = new RectF();
    private float growthStep = 2f;

    public RippleAdjuster(int color) {
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    protected void draw(SuperTextView superTextView, Canvas canvas) {
        int width = superTextView.getWidth();
        int height = superTextView.getHeight();
        //是否初始化
        if (scale == 0) {
            scale = superTextView.getResources().getDisplayMetrics().density;
        }
        // -1 marks a centre that has not been set, so before any touch the ripple starts from the
        // middle of the view.
        if (centerX == -1) {
            //初始中间
            centerX = width / 2;
        }
        if (centerY == -1) {
            centerY = height / 2;
        }
        // 如果定义扩张点小于宽度1.1倍,就不停扩张
        if (radius < width * 1.1) {
            radius += growthStep;
        }
        bounds.setEmpty();
        bounds.set(0, 0, width, height);

        /**
         *  在绘制之前创建一块特定大小的透明图层，并在这个图层上操作，
         *  最后用restoreToCount()方法把新创建的图层和原来的canvas合成一个
         */
        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The paint is shared between frames and the previous frame left it in the ripple color,
        // so the solid color is set again here.
        paint.setColor(superTextView.getSolid());
        // This pill shape is the destination. The SRC_ATOP circle below is painted only where the
        // pill has pixels, which clips the ripple to the background.
        canvas.drawRoundRect(bounds, height / 2, height / 2, paint);
        // 设置混合模式
        paint.setXfermode(xfermode);
        // 设置遮罩颜色
        paint.setColor(color);
        canvas.drawCircle(centerX, centerY, radius * scale, paint);
        // 清除混合模式
        paint.setXfermode(null);
        canvas.restoreToCount(count);
    }

    //按下时从触点开始扩散涟漪
    @Override
    public boolean onTouch(SuperTextView superTextView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //开始一个点击,记录数据值
                centerX = event.getX();
                centerY = event.getY();
                radius = DEFAULT_RADIUS;
                superTextView.setAutoAdjust(true); //持续重绘
                superTextView.startAnim();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //松开或取消时停止动画
                superTextView.stopAnim();
                superTextView.setAutoAdjust(false);
                break;
        }
        return true;
    }
}
