/*
 * Builds Fresco SimpleDraweeView instances with a chosen placeholder and scale type and then
 * starts loading a URL into them. It also produces copies of bitmaps with rounded corners. The
 * rounding works in two passes: an opaque mask is drawn first, from a rounded rectangle plus
 * square patches over the corners that must stay sharp, and the source bitmap is then painted
 * through that mask with SRC_IN, so it shows only where the mask is opaque.
 */
package com.rs.dhb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;

/**
 * Image loading and manipulation utilities.
 */
public class ImageHelper {

    public static View loadImageView(String url, Context context, int scaleType, int defaultImage) {
        // Without a parent group the image loads at its natural size instead of being resized.
        return loadImageViewInGroup(url, context, null, scaleType, defaultImage);
    }

    public static View loadImageViewInGroup(String url, Context context, ViewGroup viewGroup, int scaleType, int defaultImage) {
        String locationPath= FileUtils.ensureDirectory(Environment.getExternalStorageDirectory() + "/DHBDldPicture");
        // Takes the last seven characters of url, so a url shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        String cachePaht=locationPath+"/"+url.substring(url.length()-7,url.length());
        SimpleDraweeView simpleDraweeView=new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy=simpleDraweeView.getHierarchy();
        // A defaultImage of -1 means no placeholder, 0 means the main_banner drawable, and any
        // other value is used as the placeholder resource itself.
        if (defaultImage!=0&&defaultImage!=-1) {
            hierarchy.setPlaceholderImage(defaultImage);
        }else if (defaultImage!=-1){
            hierarchy.setPlaceholderImage(R.drawable.main_banner);
        }

        // Only 0 gives FIT_CENTER; every other value stretches the image with FIT_XY.
        if (scaleType==0) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }else {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        simpleDraweeView.setHierarchy(hierarchy);
        if (viewGroup!=null){
            // Uses the group's current width and height as the decode target, so the group should
            // already be laid out.
            PluginImageHelper.loadImageResized(simpleDraweeView, Uri.parse(url), viewGroup.getWidth(),viewGroup.getHeight());
        }else {
            PluginImageHelper.loadImage(simpleDraweeView,Uri.parse(url));
        }
        simpleDraweeView.setImageURI(Uri.parse(url));
        return simpleDraweeView;
    }

    // Corner flags; corners not set in the mask are drawn square.
    public static final int CORNER_NONE = 0;
    /**
     * Single-bit flags; the public constants combine them, e.g. CORNER_TOP = 1|2 = 3 and
     * CORNER_RIGHT = 2|8 = 0xA.
     */
    private static final int CORNER_TOP_LEFT = 0x00000001;
    private static final int CORNER_TOP_RIGHT = 0x00000002;
    private static final int CORNER_BOTTOM_LEFT = 0x00000004;
    private static final int CORNER_BOTTOM_RIGHT = 0x00000008;
    public static final int CORNER_TOP = 0x00000003;
    public static final int CORNER_BOTTOM = 0x0000000C;
    public static final int CORNER_LEFT = 0x00000005;
    public static final int CORNER_RIGHT = 0x0000000A;
    private static final int CORNER_ALL = 0x0000000F;

    public static Bitmap roundBitmapCorners(Bitmap bitmap, int radius, int corners) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, w, h);
            final RectF rectf = new RectF(0, 0, w, h);
            paint.setAntiAlias(true);
            // Clears the output to fully transparent, so pixels outside the mask stay transparent
            // after the SRC_IN pass.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectf, radius, radius, paint);
            // Inverts the mask so that set bits now mark the corners to square off. For CORNER_TOP
            // (3), 3 ^ 15 = 12, so only the two bottom squares are drawn and the top corners stay
            // rounded.
            corners ^= CORNER_ALL;
            if ((corners & CORNER_TOP_LEFT) != 0) {
                drawTopLeftCorner(canvas, paint, radius, w, h);
            }
            if ((corners & CORNER_TOP_RIGHT) != 0) {
                drawTopRightCorner(canvas, paint, radius, w, h);
            }
            if ((corners & CORNER_BOTTOM_LEFT) != 0) {
                drawBottomLeftCorner(canvas, paint, radius, w, h);
            }
            if ((corners & CORNER_BOTTOM_RIGHT) != 0) {
                drawBottomRightCorner(canvas, paint, radius, w, h);
            }
            // SRC_IN keeps the bitmap's pixels only where the mask drawn above is opaque.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Exception e) {
            // Any failure, such as a bitmap that cannot be allocated, returns the input bitmap
            // unchanged.
            return bitmap;
        }
    }

    private static void drawTopLeftCorner(Canvas canvas, Paint paint, int radius, int w, int h) {
        // The square is radius by radius, just large enough to cover the rounded arc at this
        // corner.
        final Rect rectSquare = new Rect(0, 0, radius, radius);
        canvas.drawRect(rectSquare, paint);
    }

    private static void drawTopRightCorner(Canvas canvas, Paint paint, int radius, int w, int h) {
        final Rect rectSquare = new Rect(w - radius, 0, w, radius);
        canvas.drawRect(rectSquare, paint);
    }

    private static void drawBottomLeftCorner(Canvas canvas, Paint paint, int radius, int w, int h) {
        final Rect rectSquare = new Rect(0, h - radius, radius, h);
        canvas.drawRect(rectSquare, paint);
    }

    private static void drawBottomRightCorner(Canvas canvas, Paint paint, int radius, int w, int h) {
        final Rect rectSquare = new Rect(w - radius, h - radius, w, h);
        canvas.drawRect(rectSquare, paint);
    }

    /**
     * Rounds all four corners with no mask step, and uses ARGB_4444, which stores fewer bits per
     * channel than roundBitmapCorners' ARGB_8888.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectf = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        // A new Paint's default colour is opaque black, which is what makes this shape usable as
        // the mask.
        canvas.drawRoundRect(rectf, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
