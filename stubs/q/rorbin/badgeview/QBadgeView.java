// Stand-in for BadgeView 1.1.x (q.rorbin.badgeview) QBadgeView, which is not served: own code written from the
// app's calls. bindTarget wraps the target in a frame with this view on top; the view takes the size of the
// badge number (99+ above 99, nothing for 0) on its round background and sits at the target's corner of the
// chosen gravity, moved by the chosen offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A badge view that sizes itself to its text on a rounded background: 99+ above 99, a plain dot
 * for negative numbers, nothing for zero. The library's QBadgeView fills the bound frame and
 * paints the badge at a computed corner. This view is only as large as the badge and is placed by
 * FrameLayout gravity plus a translation. It has no dragging to dismiss and no hide animation.
 */
public class QBadgeView extends View {

    private View mTargetView;
    private int mBadgeNumber;
    private String mBadgeText;
    private int mColorBackground = 0xFFE84E40;
    private int mColorBadgeText = Color.WHITE;
    private float mBadgeTextSize;
    private float mBadgePadding;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;
    private float mGravityOffsetX;
    private float mGravityOffsetY;
    private boolean mShowShadow = true;
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBadgeBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeBackgroundRect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        mBadgeTextSize = sp(11);
        mBadgePadding = dp(5);
        mGravityOffsetX = dp(1);
        mGravityOffsetY = dp(1);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, mBadgeGravity));
        place();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Puts the target and this badge together in a frame where the target was. */
    public QBadgeView bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent targetParent = targetView.getParent();
        if (targetParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetParent;
            if (parent instanceof BadgeContainer) {
                parent.addView(this);
            } else {
                int index = parent.indexOfChild(targetView);
                ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
                parent.removeView(targetView);
                BadgeContainer container = new BadgeContainer(getContext());
                container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(this);
                parent.addView(container, index, targetParams);
            }
        } else {
            throw new IllegalStateException("targetView must have a parent");
        }
        mTargetView = targetView;
        return this;
    }

    public View getTargetView() {
        return mTargetView;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        if (badgeNumber < 0) {
            mBadgeText = "";
        } else if (badgeNumber > 99) {
            mBadgeText = "99+";
        } else if (badgeNumber > 0) {
            mBadgeText = String.valueOf(badgeNumber);
        } else {
            mBadgeText = null;
        }
        requestLayout();
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public String getBadgeText() {
        return mBadgeText;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        mBadgeTextSize = isSpValue ? sp(size) : size;
        requestLayout();
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        mColorBadgeText = color;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        place();
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        place();
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        mBadgePadding = isDpValue ? dp(padding) : padding;
        requestLayout();
        invalidate();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mColorBackground = color;
        invalidate();
        return this;
    }

    /** At the target's corner of the gravity, moved inwards by the offset (outwards when negative). */
    private void place() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = mBadgeGravity;
            setLayoutParams(params);
        }
        // Gravity and offset reach the screen only through FrameLayout.LayoutParams and the view's
        // translation, not through drawing as in the library. Outside a FrameLayout parent, only
        // the offset moves the badge.
        int horizontal = Gravity.getAbsoluteGravity(mBadgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        setTranslationX(horizontal == Gravity.LEFT ? mGravityOffsetX : horizontal == Gravity.CENTER_HORIZONTAL ? 0 : -mGravityOffsetX);
        int vertical = mBadgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        setTranslationY(vertical == Gravity.BOTTOM ? -mGravityOffsetY : vertical == Gravity.CENTER_VERTICAL ? 0 : mGravityOffsetY);
    }

    /** The size of the number on its background; none when there is no badge. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBadgeText == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        mBadgeTextPaint.setTextSize(mBadgeTextSize);
        Paint.FontMetrics metrics = mBadgeTextPaint.getFontMetrics();
        float textWidth = mBadgeText.isEmpty() ? 0 : mBadgeTextPaint.measureText(mBadgeText);
        float height = mBadgeText.isEmpty() ? mBadgePadding * 2 : metrics.descent - metrics.ascent + mBadgePadding;
        float width = Math.max(height, textWidth + mBadgePadding * 2);
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeText == null) {
            return;
        }
        mBadgeTextPaint.setTextSize(mBadgeTextSize);
        mBadgeTextPaint.setColor(mColorBadgeText);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        mBadgeBackgroundPaint.setColor(mColorBackground);
        if (mShowShadow) {
            mBadgeBackgroundPaint.setShadowLayer(dp(1), dp(1), dp(1), Color.argb(64, 0, 0, 0));
        } else {
            mBadgeBackgroundPaint.clearShadowLayer();
        }
        Paint.FontMetrics metrics = mBadgeTextPaint.getFontMetrics();
        float height = getHeight();
        mBadgeBackgroundRect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(mBadgeBackgroundRect, height / 2, height / 2, mBadgeBackgroundPaint);
        if (!mBadgeText.isEmpty()) {
            canvas.drawText(mBadgeText, getWidth() / 2f, height / 2 - (metrics.ascent + metrics.descent) / 2, mBadgeTextPaint);
        }
    }

    /** The frame that holds a bound target and its badge. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
