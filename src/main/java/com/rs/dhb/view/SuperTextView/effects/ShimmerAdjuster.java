/*
 * Animates light slanted stripes sweeping leftward across a purple rounded background. Each draw
 * shifts the offset left by 1.5 dp and rebuilds two parallelograms at that offset: a wide one and
 * a narrow one to its right. They are painted in translucent white with SRC_ATOP inside an
 * offscreen layer, so they show only over the background. Once the stripes have fully left the
 * view on the left, they wrap back to the right edge.
 */
package com.rs.dhb.view.SuperTextView.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.rs.push.R;
import com.rs.dhb.view.SuperTextView.SuperTextView;

public class ShimmerAdjuster extends SuperTextView.Adjuster {
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    // 斜纹宽度，单位dp
    private float slantWidth = 50;
    private float scale;
    // 当前的x轴偏移量
    private float offsetX = -99999;
    private Paint paint = new Paint();
    private Path slantPath = new Path();
    private Path highlightPath = new Path();
    private RectF bounds = new RectF();

    @Override
    public void draw(SuperTextView superTextView, Canvas canvas) {
        int width = superTextView.getWidth();
        int height = superTextView.getHeight();

        if (scale == 0) {
            scale = superTextView.getResources().getDisplayMetrics().density;
        }
        if (offsetX == -99999) {
            offsetX = (float) (Math.random() * width);
        }
        // The offset wraps to the right edge only once the whole stripe, including its horizontal
        // lean of height times tan(60), is past the left edge.
        if (offsetX < -(slantWidth * scale + height * Math.tan(60))) {
            offsetX = width;
        }
        // With slantWidth 50 and density 2, the wide stripe is 60 px across at the base, and the
        // narrow one (slantEnd 20 px) spans offsets 80 to 100.
        int itemWidth = (int) (slantWidth * scale / 5 * 3);
        double itemHeight = 1.5 * scale;
        offsetX -= itemHeight;
        // Both paths are reset every frame because the addPath call below appends, and old stripes
        // would otherwise pile up.
        slantPath.reset();
        slantPath.moveTo(offsetX, height); // 起始点
        slantPath.lineTo(offsetX + itemWidth, height);//第二步
        slantPath.lineTo((float) (itemWidth + offsetX + height * Math.tan(60)), 0);//第三步
        slantPath.lineTo((float) (offsetX + height * Math.tan(60)), 0);//第四步
        slantPath.close();// 封闭

        paint.setAntiAlias(true);   // 抗锯齿
        paint.setDither(true);      // 使用抖动效果
        paint.setColor(superTextView.getResources().getColor(R.color.black));//  设置颜色
        paint.setStyle(Paint.Style.FILL);   // 设置画笔样式为填充



        int slantEnd = (int) (slantWidth * scale / 5 * 1);

        highlightPath.reset();// 重置路径

        highlightPath.moveTo(offsetX + slantEnd * 4, height);
        highlightPath.lineTo(offsetX + slantEnd * 4 + slantEnd, height);
        highlightPath.lineTo((float) (offsetX + slantEnd * 4 + slantEnd + height * Math.tan(60)), 0);
        highlightPath.lineTo((float) (slantEnd * 4 + offsetX + height * Math.tan(60)), 0);
        highlightPath.close();
        // The two stripes are merged into one path so that a single drawPath call paints both.
        slantPath.addPath(highlightPath);
        bounds.setEmpty();
        bounds.set(0, 0, width, height);

        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setColor(superTextView.getResources().getColor(R.color.purple));

        // The destination shape is drawn first, so the stripes drawn after it with SRC_ATOP land
        // only on its pixels.
        canvas.drawRoundRect(bounds, height/2, height/2, paint);

        // 设置混合模式
        paint.setXfermode(xfermode);
        // 设置遮罩颜色
        paint.setColor(superTextView.getResources().getColor(R.color.opacity_3_white));
        canvas.drawPath(slantPath, paint);
        // 清除混合模式
        paint.setXfermode(null);
        canvas.restoreToCount(count);



    }

}
