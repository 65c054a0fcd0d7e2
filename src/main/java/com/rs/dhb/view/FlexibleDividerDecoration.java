/*
 * Base for list dividers drawn after every item except the last. The constructor fixes one style
 * from the builder (paint, color or drawable). onDraw asks the subclass for each item's bounds and
 * draws a line or a drawable there through the chosen provider. getItemOffsets reserves the room
 * the subclass sets for the same items. Builder subclasses chain through the self type T and hand
 * their settings to this constructor.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the horizontal and vertical list dividers: draws a line (paint or color) or a drawable
 * at the bounds the subclass gives for each item, and reserves the space the subclass asks for.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    private static final int DEFAULT_SIZE = 2;

    protected DividerType dividerType = DividerType.DRAWABLE;
    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider sizeProvider;
    protected boolean positionInsideItem;
    private Paint paint;

    /**
     * Providers are checked in the order paint, color, drawable, and only the first one set
     * decides the style.
     */
    protected FlexibleDividerDecoration(Builder builder) {
        if (builder.paintProvider != null) {
            dividerType = DividerType.PAINT;
            paintProvider = builder.paintProvider;
        } else if (builder.colorProvider != null) {
            dividerType = DividerType.COLOR;
            colorProvider = builder.colorProvider;
            // A single Paint serves the color style and is recoloured for each item at draw time.
            paint = new Paint();
            sizeProvider = builder.sizeProvider;
            // Without a size, color lines are 2 px wide.
            if (sizeProvider == null) {
                sizeProvider = new SizeProvider() {
                    @Override
                    public int dividerSize(int position, RecyclerView parent) {
                        return DEFAULT_SIZE;
                    }
                };
            }
        } else {
            dividerType = DividerType.DRAWABLE;
            drawableProvider = builder.drawableProvider;
            // Both providers may be null here; a null drawable provider makes onDraw skip every
            // item.
            sizeProvider = builder.sizeProvider;
        }
        positionInsideItem = builder.positionInsideItem;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Children with no adapter position, such as ones being removed, and the last item get
            // no divider, which matches the zero offsets in getItemOffsets.
            int position = parent.getChildAdapterPosition(child);
            // No divider after the last item.
            if (position == RecyclerView.NO_POSITION || position >= parent.getAdapter().getItemCount() - 1) continue;
            Rect bounds = getDividerBounds(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    if (drawableProvider == null) break;
                    Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                    break;
                case PAINT:
                    // The provider's Paint replaces the field on each draw and supplies the colour
                    // and width itself.
                    paint = paintProvider.dividerPaint(position, parent);
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
                case COLOR:
                    // Colour and stroke width come per position. The line runs from the bounds'
                    // left-top corner to its right-bottom corner, so for line styles the subclass
                    // gives the two end points, and the stroke is centred on that line.
                    paint.setColor(colorProvider.dividerColor(position, parent));
                    paint.setStrokeWidth(sizeProvider.dividerSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(v);
        // These are the same cases onDraw skips, so no space is left after the last item.
        if (position == RecyclerView.NO_POSITION || position >= parent.getAdapter().getItemCount() - 1) {
            rect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(rect, position, parent);
    }

    protected boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // True only for a LinearLayoutManager, or a subclass such as GridLayoutManager, set to
        // reverse layout; any other manager counts as not reversed.
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    protected abstract Rect getDividerBounds(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * The self type T lets subclass builders return their own type from these setters; each setter
     * casts this to T unchecked.
     */
    public static class Builder<T extends Builder> {
        protected Resources resources;
        private PaintProvider paintProvider;
        private ColorProvider colorProvider;
        private DrawableProvider drawableProvider;
        private SizeProvider sizeProvider;
        private boolean positionInsideItem;

        public Builder(Context context) {
            resources = context.getResources();
        }

        public T color(final int color) {
            colorProvider = new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            };
            return (T) this;
        }

        /**
         * Sets a fixed size in pixels for every position, which the color style uses as its stroke
         * width.
         */
        public T size(final int size) {
            sizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
            return (T) this;
        }

        public T sizeResId(@DimenRes int sizeId) {
            // The dimension resource is converted to whole pixels for the current display before
            // it becomes the fixed size.
            return size(resources.getDimensionPixelSize(sizeId));
        }

        public T positionInsideItem(boolean positionInsideItem) {
            this.positionInsideItem = positionInsideItem;
            return (T) this;
        }

        protected void checkBuilderConfig() {
            // Rejects a paint provider combined with a color or size provider, since the paint
            // style takes both colour and width from its Paint.
            if (paintProvider != null && (colorProvider != null || sizeProvider != null)) {
                throw new IllegalArgumentException("Use setColor method of Paint class to specify line color. Do not provider ColorProvider if you set PaintProvider.");
            }
        }
    }
}
