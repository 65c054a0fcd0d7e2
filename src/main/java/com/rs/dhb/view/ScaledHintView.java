/*
 * A page indicator for a rolling view pager that draws its normal and selected dots from two
 * drawable resources. The drawables can be rescaled to a fixed pixel size. The short constructor
 * uses 32dp on both sides. Each make*Drawable override loads its resource and, when width is
 * positive, draws it into a bitmap scaled to width by height.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jude.rollviewpager.hintview.ShapeHintView;

public class ScaledHintView extends ShapeHintView {
    private int normalResId;
    private int selectedResId;
    private int width;
    private int height;
    public ScaledHintView(Context context, int normalResId, int selectedResId) {
        // The 32dp default is converted to pixels for the screen density, for both width and
        // height.
        this(context, normalResId, selectedResId, com.jude.rollviewpager.Util.dip2px(context,32.0F),com.jude.rollviewpager.Util.dip2px(context,32.0F));
    }

    public ScaledHintView(Context context, int normalResId, int selectedResId, int width, int height) {
        super(context);
        this.normalResId = normalResId;
        this.selectedResId = selectedResId;
        this.width = width;
        this.height = height;
    }


    @Override
    public Drawable makeNormalDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(normalResId);
        // A width of 0 or less skips scaling and returns the resource unchanged; height is not
        // checked on its own.
        return width >0? scaleDrawable(drawable,width,height):drawable;
    }

    @Override
    public Drawable makeFocusDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(selectedResId);
        return width >0?scaleDrawable(drawable,width,height):drawable;
    }

    /**
     * Each scale factor is target size over intrinsic size, so a 16x16 drawable scaled to 96x96
     * uses 6.0 on each axis. createBitmap applies the matrix to the whole source bitmap, with
     * filtering.
     */
    private Drawable scaleDrawable(Drawable drawable,int width, int height){
        final int originalWidth = drawable.getIntrinsicWidth();
        final int originalHeight = drawable.getIntrinsicHeight();

        final Bitmap bitmap = toBitmap(drawable);
        Matrix matrix = new Matrix();
        final float scaledX = ((float) width) / originalWidth;
        final float scaledY = ((float) height) / originalHeight;
        matrix.postScale(scaledX, scaledY);
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth , originalHeight, matrix, true);
        return new BitmapDrawable(null, finalBitmap);
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 when the
     * drawable may be transparent and the smaller RGB_565 only when the drawable reports itself
     * opaque.
     */
    private Bitmap toBitmap(final Drawable drawable) {
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        final Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
