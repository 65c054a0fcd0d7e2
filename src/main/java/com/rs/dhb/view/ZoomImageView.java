package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rs.dhb.base.callback.TimedCallback;

/**
 * Shows a bitmap fitted to the view. Two-finger pinch scales it between minScale and 4 × minScale.
 * One finger drags it, kept inside the view edges. A tap with no movement triggers the callback.
 */
public class ZoomImageView extends View {

    private static final int MODE_FIT = 1;
    private static final int MODE_ZOOM_IN = 2;
    private static final int MODE_ZOOM_OUT = 3;
    private static final int MODE_DRAG = 4;
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private float translateX;
    private float translateY;
    /**
     * -1 means "no previous point". The next single-finger move then anchors here and yields a
     * zero delta.
     */
    private float lastX = -1;
    private float lastY = -1;
    private int viewWidth;
    private int viewHeight;
    private int mode = MODE_FIT;
    private float focusX;
    private float focusY;
    private float scale;
    private float scaleRatio;
    private double lastSpacingValue;
    private float minScale;
    private float deltaX;
    private float deltaY;
    private float scaledWidth;
    private float scaledHeight;
    private boolean atHorizontalEdge;
    private TimedCallback callback;
    private boolean clicked;
    private boolean multiTouch;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // View size is refreshed only when the layout changes. drawFit and the clamping in
        // onTouchEvent rely on these values.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    public void setCallBack(TimedCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap, every event is consumed and no state changes.
        if (null == bitmap) {
            return true;
        }

        // Once zoomed past the fit scale, the parent is kept from intercepting so drags pan the
        // image. At the fit scale, or when held at a horizontal edge, the parent may take the
        // gesture.
        if (minScale != scale && !atHorizontalEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    multiTouch = false;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastSpacingValue = spacing(event);
                    multiTouch = true;
                } else {
                    multiTouch = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                lastX = -1;
                lastY = -1;
                // clicked reflects the last single-finger move, so a tap that moved never fires
                // the callback.
                if (clicked && callback != null)
                    callback.callBack(0, null);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the lifting finger. 2 means one finger remains, and
                // clearing the last point stops the image jumping to that finger.
                if (event.getPointerCount() == 2) {
                    lastX = -1;
                    lastY = -1;
                }
                break;

            case MotionEvent.ACTION_MOVE:
            // CANCEL is handled like a move.
            case MotionEvent.ACTION_CANCEL:
                if (event.getPointerCount() == 1) {
                    float x = event.getX();
                    float y = event.getY();
                    if (lastX == -1 && lastY == -1) {
                        lastX = x;
                        lastY = y;
                    }
                    mode = MODE_DRAG;

                    deltaX = x - lastX;
                    deltaY = y - lastY;

                    // Single-tap condition
                    clicked = (deltaY == 0.0F) && (deltaX == 0.0F) && !multiTouch;

                    // The drag is blocked when the left edge would enter the view or the right
                    // edge would leave it. For example, viewWidth 1080, scaledWidth 2000,
                    // translateX -900 and deltaX -50 give 1080 + 950 = 2030 > 2000, so the move is
                    // blocked.
                    if (translateX + deltaX > 0) {
                        deltaX = 0;
                        atHorizontalEdge = true;
                    } else if (viewWidth - (translateX + deltaX) > scaledWidth) {
                        deltaX = 0;
                        atHorizontalEdge = true;
                    } else {
                        atHorizontalEdge = false;
                    }

                    // Vertical clamping does not set atHorizontalEdge, so only horizontal edges
                    // release the gesture to the parent.
                    if (translateY + deltaY > 0) {
                        deltaY = 0;
                    } else if (viewHeight - (translateY + deltaY) > scaledHeight) {
                        deltaY = 0;
                    }

                    invalidate();

                    lastX = x;
                    lastY = y;
                } else if (event.getPointerCount() == 2) {
                    clicked = false;
                    // Multi-finger scale computation
                    computeMidpoint(event);
                    double space = spacing(event);
                    if (space > lastSpacingValue) {
                        mode = MODE_ZOOM_IN;
                    } else {
                        mode = MODE_ZOOM_OUT;
                    }

                    // Scaling happens only while there is room in that direction. The result is
                    // clamped: minScale 0.5, scale 1.8 and ratio 1.25 give 2.25, capped to 2.0.
                    // lastSpacingValue moves only when a scale is applied.
                    if ((mode == MODE_ZOOM_IN && scale < minScale * 4) ||
                            (mode == MODE_ZOOM_OUT && scale > minScale)) {
                        scaleRatio = (float) (space / lastSpacingValue);
                        scale *= scaleRatio;
                        if (scale > minScale * 4) {
                            scale = (minScale * 4);
                        } else if (scale < minScale) {
                            scale = minScale;
                        }
                        invalidate();
                        lastSpacingValue = space;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // mode starts as MODE_FIT and is never set back to it here. After drawFit, execution
        // continues into default and draws the bitmap again with the same matrix.
        switch (mode) {
            case MODE_FIT:
                drawFit(canvas);
            default:
                if (bitmap != null)
                    canvas.drawBitmap(bitmap, matrix, null);
                break;
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                if (bitmap != null)
                    drawZoomed(canvas);
                break;
            case MODE_DRAG:
                if (bitmap != null)
                    drawDragged(canvas);
                break;
        }
    }

    /**
     * Scales around the pinch midpoint so the point under the fingers stays fixed. For example,
     * translateX -100, focusX 500 and ratio 1.2 give x = -120 - 100 = -220.
     */
    private void drawZoomed(Canvas canvas) {
        matrix.reset();
        // Set zoom focus at midpoint
        matrix.postScale(scale, scale);

        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;

        float x, y;

        // This test uses scaledWidth from before the current step, while width already uses the
        // new scale.
        if (scaledWidth < viewWidth) {// Image width is smaller than view width
            // Locate image at horizontal center
            x = (viewWidth - width) / 2;
        } else {
            // Compute horizontal translation
            x = translateX * scaleRatio + focusX * (1.0F - scaleRatio);
            if (x > 0) { // Horizontal overflow at left edge
                // Position image at left edge
                x = 0;
            } else if (viewWidth - x > width) {// Horizontal overflow at right edge
                // Position image at right edge
                x = viewWidth - width;
            }
        }

        if (scaledHeight < viewHeight) { // Image height is smaller than view height
            // Locate image at vertical center
            y = (viewHeight - height) / 2;
        } else {
            // Compute vertical translation
            y = translateY * scaleRatio + focusY * (1.0F - scaleRatio);
            if (y > 0) {// Vertical overflow at top edge
                // Position at top edge
                y = 0;
            } else if (viewHeight - y > height) {// Vertical overflow at bottom edge
                // Position at bottom edge
                y = viewHeight - height;
            }
        }

        // The translation is applied after the scale, so x and y are in view pixels.
        matrix.postTranslate(x, y);

        // Update translation values
        translateX = x;
        translateY = y;

        // Update image dimension
        scaledWidth = width;
        scaledHeight = height;

        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * The delta was already clamped in onTouchEvent. It is added to the stored translation on
     * every draw in drag mode.
     */
    private void drawDragged(Canvas canvas) {
        matrix.reset();
        // Get horizontal and vertical translation
        float x = translateX + deltaX;
        float y = translateY + deltaY;

        // Set zoom scale with no focus
        matrix.postScale(scale, scale);

        // Translate image onto view
        matrix.postTranslate(x, y);

        // Update translation values
        translateX = x;
        translateY = y;

        // Draw image
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * A bitmap that fits in both directions is centred at 1:1. Otherwise it is scaled by the
     * smaller of the two view-to-bitmap ratios. For example, 2000×1000 in a 1000×1000 view gives ratio
     * 0.5, height 500 and newY 250.
     */
    private void drawFit(Canvas canvas) {
        if (null != bitmap) {
            // Reset view matrix
            matrix.reset();

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float newX, newY;

            // Compute bitmap initial position onto view
            // Set whole bitmap fully visible
            if (bitmapWidth <= viewWidth && bitmapHeight <= viewHeight) {
                // 1:1. (Bitmap size <= view size)
                // Get horizontal and vertical translation
                newX = (viewWidth - bitmap.getWidth()) / 2.0F;
                newY = (viewHeight - bitmap.getHeight()) / 2.0F;

                // Translate bitmap to center view
                matrix.postTranslate(newX, newY);
                translateX = newX;
                translateY = newY;

                // It's not necessary to set scale
                minScale = 1.0F;
                scale = 1.0F;
                // Update image dimension
                scaledWidth = bitmapWidth;
                scaledHeight = bitmapHeight;
            } else {// Bitmap size > view size
                // Scale to fit view
                if (viewWidth / (bitmapWidth * 1.0F) < viewHeight / (bitmapHeight * 1.0F)) {
                    float ratio = viewWidth / (bitmapWidth * 1.0F);
                    // Set scale with zero focus
                    matrix.postScale(ratio, ratio);
                    // Get vertical translation
                    newY = (viewHeight - bitmapHeight * ratio) / 2f;
                    // Translate bitmap to center view vertically
                    matrix.postTranslate(0, newY);
                    // Update bitmap vertical translation values
                    translateY = newY;
                    // Update scale values
                    minScale = ratio;
                    scale = ratio;
                } else {
                    float ratio = viewHeight / (bitmapHeight * 1.0F);
                    // Set scale with zero focus
                    matrix.postScale(ratio, ratio);
                    // Get horizontal translation
                    newX = (viewWidth - bitmapWidth * ratio) / 2f;
                    // Translate bitmap to center view horizontally
                    matrix.postTranslate(newX, 0);
                    // Update horizontal translation values
                    translateX = newX;
                    // Update scale values
                    minScale = ratio;
                    scale = ratio;
                }
                // Update image dimension
                scaledWidth = bitmapWidth * minScale;
                scaledHeight = bitmapHeight * minScale;
            }

            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * Euclidean distance between the first two pointers. Offsets of 3 and 4 give 5.
     */
    private double spacing(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private void computeMidpoint(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
    }
}
