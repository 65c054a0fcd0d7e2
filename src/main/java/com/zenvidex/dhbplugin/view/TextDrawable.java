/*
 * Draws text as a Drawable, either through a StaticLayout as wide as its widest line or along a
 * Path. Each setter that changes geometry calls updateLayout, which rebuilds the layout, resets
 * the intrinsic bounds and invalidates. The paint color follows drawable state through
 * applyStateColor. The constructor takes size, typeface, style and color from the theme's
 * textAppearance, falling back to 15 pixels and opaque black.
 */
package com.zenvidex.dhbplugin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable extends Drawable {
    /** 字体样式，无衬线字体 */
    private static final int TYPEFACE_SANS = 1;

    /** 字体样式，衬线字体 */
    private static final int TYPEFACE_SERIF = 2;

    /** 字体样式，等宽字体 */
    private static final int TYPEFACE_MONOSPACE = 3;

    /** 文本外观样式 */
    private static final int[] TEXT_APPEARANCE_ATTRS = new int[]{
            android.R.attr.textAppearance
    };

    /** 文本样式 */
    private static final int[] TEXT_STYLE_ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor
    };

    /** 文本内容 */
    private CharSequence text = "";

    /** 文本颜色 */
    private ColorStateList colors;

    /** 静态布局 */
    private StaticLayout layout;

    /** 边框大小 */
    private Rect bounds;

    /** 路径 */
    private Path path;

    /** 画笔 */
    private TextPaint paint;

    /** 文本对齐 */
    private Alignment alignment = Alignment.ALIGN_NORMAL;

    /** 资源 */
    private Resources resources;

    /**
     * 构造文本绘制
     * @param context 环境上下文
     */
    public TextDrawable(Context context) {
        resources = context.getResources();
        bounds = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = resources.getDisplayMetrics().density;
        paint.setDither(true);

        // Set default appearance.
        int defaultSize = 15;
        // -1 means not set: a typeface of -1 matches no case below, and a style of -1 sends
        // setTypefaceStyle down its plain branch.
        int defaultTypeface = -1, defaultStyle = -1;
        ColorStateList defaultStateList = null;

        // Load textAppearance if specified.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
        // -1 means the theme names no textAppearance, so no style values are read.
        int textAppearanceId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        if (textAppearanceId != -1) {
            typedArray = context.obtainStyledAttributes(textAppearanceId, TEXT_STYLE_ATTRS);
        } else {
            typedArray = null;
        }

        // Load values from textAppearance.
        if (typedArray != null) {
            for (int i = 0, count = typedArray.getIndexCount(); i < count; ++i) {
                // getIndex returns positions in TEXT_STYLE_ATTRS, so cases 0 to 3 are textSize,
                // typeface, textStyle and textColor in that order; reordering the array means
                // changing these cases too.
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case 0:
                        defaultSize = typedArray.getDimensionPixelSize(attr, defaultSize);
                        break;

                    case 1:
                        defaultTypeface = typedArray.getInt(attr, defaultTypeface);
                        break;

                    case 2:
                        defaultStyle = typedArray.getInt(attr, defaultStyle);
                        break;

                    case 3:
                        defaultStateList = typedArray.getColorStateList(attr);
                        break;
                }
            }
            typedArray.recycle();
        }

        // A color list is always stored, because isStateful and applyStateColor read colors
        // without a null check.
        if (defaultStateList == null) {
            defaultStateList = ColorStateList.valueOf(0xFF000000);
        }
        setTextColors(defaultStateList);
        applyTextSize(defaultSize);

        Typeface tf = null;
        switch (defaultTypeface) {
            case TYPEFACE_SANS:
                tf = Typeface.SANS_SERIF;
                break;

            case TYPEFACE_SERIF:
                tf = Typeface.SERIF;
                break;

            case TYPEFACE_MONOSPACE:
                tf = Typeface.MONOSPACE;
                break;
        }
        // A typeface value outside 1 to 3 leaves tf null, so the style alone picks the font.
        setTypefaceStyle(tf, defaultStyle);
    }

    /**
     * 设置文本内容
     * @param text 文本内容
     */
    public void setText(CharSequence text) {
        // Null becomes an empty string, so StaticLayout and drawTextOnPath always receive text.
        if (text != null) {
            this.text = text;
        } else {
            this.text = "";
        }
        updateLayout();
    }

    /**
     * 获取文本内容
     * @return 返回文本内容
     */
    public CharSequence getText() {
        return text;
    }

    /**
     * 获取字体大小
     * @return 返回字体大小
     */
    public float getTextSize() {
        return paint.getTextSize();
    }

    /**
     * 设置字体大小(SP)
     * @param size 字体大小(SP)
     */
    public void setTextSizeSp(float size) {
        setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 根据单位设置字体大小
     * @param unit 字体单位
     * @param size 字体大小
     */
    public void setTextSizeWithUnit(int unit, float size) {
        // Converts to pixels using the display metrics; e.g. 14 sp with a scaled density of 2
        // gives 28 pixels.
        float computedSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        applyTextSize(computedSize);
    }

    /**
     * 应用字体大小
     * @param size 字体大小
     */
    private void applyTextSize(float size) {
        // The layout is rebuilt only when the pixel size actually changes.
        if (size != paint.getTextSize()) {
            paint.setTextSize(size);
            updateLayout();
        }
    }

    /**
     * 获取字体宽度缩放
     * @return 返回字体宽度缩放
     */
    public float getTextScaleX() {
        return paint.getTextScaleX();
    }

    /**
     * 设置字体宽度缩放
     * @param size 字体宽度缩放
     */
    public void setTextScaleX(float size) {
        if (size != paint.getTextScaleX()) {
            paint.setTextScaleX(size);
            updateLayout();
        }
    }

    /**
     * 获取文本对齐方式
     * @return 返回文本对齐方式
     */
    public Alignment getAlignment() {
        return alignment;
    }

    /**
     * 设置文本对齐方式
     * @param align 文本对齐方式
     */
    public void setAlignment(Alignment align) {
        if (alignment != align) {
            alignment = align;
            updateLayout();
        }
    }

    /**
     * 设置字体
     * @param tf 字体
     */
    public void setTypeface(Typeface tf) {
        // Typefaces are compared by reference, so only a different object triggers a rebuild.
        if (paint.getTypeface() != tf) {
            paint.setTypeface(tf);
            updateLayout();
        }
    }

    /**
     * 设置字体样式
     * @param family 类型
     * @param style 样式
     */
    public void setTypefaceStyle(Typeface family, int style) {
        // A positive style derives a styled face from family, or from the default family when
        // family is null; whatever the face cannot supply is simulated on the paint.
        if (style > 0) {
            if (family == null) {
                family = Typeface.defaultFromStyle(style);
            } else {
                family = Typeface.create(family, style);
            }

            setTypeface(family);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = family != null ? family.getStyle() : 0;
            // need keeps the style bits the face lacks: asking BOLD|ITALIC (3) of a face whose
            // style is BOLD (1) gives need 2, so only the -0.25 italic skew is added.
            int need = style & ~typefaceStyle;
            paint.setFakeBoldText((need & Typeface.BOLD) != 0);
            paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            // Zero or negative styles clear any fake bold and skew left over from an earlier call.
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);
            setTypeface(family);
        }
    }

    /**
     * 获取字体
     * @return 返回字体
     */
    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    /**
     * 设置字体颜色
     * @param color 字体颜色
     */
    public void setTextColor(int color) {
        setTextColors(ColorStateList.valueOf(color));
    }

    /**
     * 设置字体颜色
     * @param list 字体颜色
     */
    public void setTextColors(ColorStateList list) {
        // The color is applied for the current state at once, so it shows without waiting for a
        // state change.
        colors = list;
        applyStateColor(getState());
    }

    /**
     * 设置字体路径
     * @param path 路径
     */
    public void setPath(Path path) {
        // Paths are compared by reference, so editing the same Path object does not rebuild; draw
        // reads the path on each call.
        if (this.path != path) {
            this.path = path;
            updateLayout();
        }
    }

    /**
     * 更新布局
     */
    private void updateLayout() {
        // With a path the text is drawn along it in draw, so no layout is kept and the bounds stay
        // empty, making both intrinsic sizes -1.
        if (path != null) {
            layout = null;
            bounds.setEmpty();
        } else {
            float metricsWidth = Layout.getDesiredWidth(text, paint);
            // Spacing multiplier 1 and extra 0 keep the paint's own line height; the layout's size
            // then becomes the intrinsic width and height.
            layout = new StaticLayout(text, paint, (int)metricsWidth, alignment, 1, 0, false);
            bounds.set(0, 0, layout.getWidth(), layout.getHeight());
        }
        invalidateSelf();
    }

    /**
     * 应用状态颜色
     * @param states 状态
     * @return 返回是否更改
     */
    private boolean applyStateColor(int[] states) {
        // White is used when the list has no entry for these states; the return value tells
        // onStateChange whether the appearance changed.
        int newColor = colors.getColorForState(states, 0xffffffff);
        if (paint.getColor() != newColor) {
            paint.setColor(newColor);
            return true;
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Bounds assigned by the host replace the measured ones, so the intrinsic sizes report the
        // host's size until the next updateLayout.
        this.bounds.set(bounds);
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return applyStateColor(state);
    }

    @Override
    public int getIntrinsicHeight() {
        return bounds.isEmpty() ? -1 : bounds.bottom - bounds.top;
    }

    @Override
    public int getIntrinsicWidth() {
        return bounds.isEmpty() ? -1 : bounds.right - bounds.left;
    }

    @Override
    public void draw(Canvas canvas) {
        if (path == null) {
            // The layout draws from the canvas origin; the left and top of the bounds are not
            // applied here.
            layout.draw(canvas);
        } else {
            canvas.drawTextOnPath(text.toString(), path, 0, 0, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public int getOpacity() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (paint.getColorFilter() != cf) {
            paint.setColorFilter(cf);
        }
    }

}
