package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a vertical divider beside each child of a RecyclerView. It is normally on the child's
 * right. When isReverseLayout(parent) is true, it is on the child's left instead.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private DividerSizeProvider sizeProvider;

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        sizeProvider = builder.sizeProvider;
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {

        Rect bounds = new Rect(0, 0, 0, 0);

        // Translations are added to every edge so the divider moves with a child that is animated
        // or offset. They are truncated to int, so 2.9 px becomes 2.
        int translationX = (int) ViewCompat.getTranslationX(child);
        int translationY = (int) ViewCompat.getTranslationY(child);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Top and bottom position, adjusted by the start and end padding
        bounds.top = parent.getPaddingTop() + sizeProvider.getStartPadding(position, parent) + translationY;
        // The divider spans the parent's height inside its padding, shortened by the provider's
        // start and end padding. For example, height 100, paddingBottom 10, end padding 5 and
        // translationY 0 give bottom = 85.
        bounds.bottom = translationY + (parent.getHeight() - parent.getPaddingBottom()
                - sizeProvider.getEndPadding(position, parent));

        // Left and right position.
        int dividerSize = getDividerSize(position, parent);
        boolean isReverse = isReverseLayout(parent);
        // A drawable divider fills the full dividerSize gap outside the child's margin. Any other
        // type gets a zero-width line (left == right), centred in that gap.
        if (dividerType == DividerType.DRAWABLE) {
            // Use the drawable's width for the left and right bounds
            if (isReverse) {
                bounds.right = child.getLeft() - params.leftMargin + translationX;
                bounds.left = bounds.right - dividerSize;
            } else {
                bounds.left = child.getRight() + params.rightMargin + translationX;
                bounds.right = bounds.left + dividerSize;
            }
        } else {
            // Integer division: a 5 px divider gives halfSize 2, so odd sizes sit one pixel off
            // centre.
            int halfSize = dividerSize / 2;
            if (isReverse) {
                bounds.left = child.getLeft() - params.leftMargin - halfSize + translationX;
            } else {
                bounds.left = child.getRight() + params.rightMargin + halfSize + translationX;
            }
            bounds.right = bounds.left;
        }

        // Moving back by the full dividerSize puts the divider over the child's own edge. This
        // matches setItemOffsets, which reserves no space in this mode.
        if (positionInsideItem) {
            // The divider is drawn inside the item, so shift it back by its size
            if (isReverse) {
                bounds.left += dividerSize;
                bounds.right += dividerSize;
            } else {
                bounds.left -= dividerSize;
                bounds.right -= dividerSize;
            }
        }

        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // The offset must be on the same side that getDividerBounds draws on. Otherwise the
        // divider overlaps the neighbouring item.
        if (positionInsideItem) {
            // The divider is drawn inside the item, so no extra offset is needed.
            outRect.set(0, 0, 0, 0);
        } else {
            if (isReverseLayout(parent)) {
                outRect.set(getDividerSize(position, parent), 0, 0, 0);
            } else {
                outRect.set(0, 0, getDividerSize(position, parent), 0);
            }
        }
    }

    /**
     * Size sources are checked in a fixed order: paint stroke width (truncated to int), then
     * dividerSizeProvider, then the drawable's intrinsic width. With none set, this throws on the
     * first layout or draw.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        int dividerSize;
        if (paintProvider != null) {
            dividerSize = (int) paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (super.sizeProvider != null) {
            dividerSize = super.sizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null) {
            dividerSize = drawableProvider.dividerDrawable(position, parent).getIntrinsicWidth();
        } else {
            throw new RuntimeException("failed to get size");
        }
        return dividerSize;
    }

    /**
     * Divider size provider provides start/end padding of divider
     * used in {@see {@link Builder#setSizeProvider(DividerSizeProvider)}}
     */
    public interface DividerSizeProvider {
        /**
         * Returns the size of beginning padding of the divider.
         *
         * @param position   the adapter position of the divider
         * @param parent the RecyclerView object of which the divider decorates
         * @return size of beginning padding before divider in pixels
         */
        int getStartPadding(int position, RecyclerView parent);

        /**
         * Returns the size of end padding of the divider.
         *
         * @param position   the adapter position of the divider
         * @param parent the RecyclerView object of which the divider decorates
         * @return size of end padding after divider in pixels
         */
        int getEndPadding(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * The default provider returns zero padding, so sizeProvider is non-null unless
         * setSizeProvider(null) is called.
         */
        private VerticalDividerItemDecoration.DividerSizeProvider sizeProvider = new VerticalDividerItemDecoration.DividerSizeProvider() {
            @Override
            public int getStartPadding(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getEndPadding(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /**
         * Sets the providers for rect spacing.
         *
         * @param startSize The size of start padding
         * @param endSize   The size of end padding
         * @return this {@link Builder} instance
         * @see {@link #setSizeProvider(DividerSizeProvider)}
         */
        public Builder setSize(final int startSize, final int endSize) {
            return setSizeProvider(new DividerSizeProvider() {
                @Override
                public int getStartPadding(int position, RecyclerView parent) {
                    return startSize;
                }

                @Override
                public int getEndPadding(int position, RecyclerView parent) {
                    return endSize;
                }
            });
        }

        /**
         * Sets uniform providers for rect spacing.
         *
         * @param size The size of start/end padding
         * @return this {@link Builder} instance
         * @see {@link #setSizeProvider(DividerSizeProvider)}
         */
        public Builder setUniformSize(final int size) {
            return setSize(size, size);
        }

        /**
         * Sets the dimension resources of start/end padding.
         *
         * @param startSizeId The dimension resource of start padding
         * @param endSizeId   The dimension resource of end padding
         * @return this {@link Builder} instance
         */
        public Builder setSizeRes(final @DimenRes int startSizeId, final @DimenRes int endSizeId) {
            // Dimensions are resolved to pixels when this is called, not when the divider is
            // drawn.
            return setSize(resources.getDimensionPixelSize(startSizeId),
                    resources.getDimensionPixelSize(endSizeId));
        }

        /**
         * Sets the uniform dimension resources of start/end padding.
         *
         * @param sizeId The dimension resource of start/end padding
         * @return this {@link Builder} instance
         */
        public Builder setUniformSizeRes(final @DimenRes int sizeId) {
            return setSizeRes(sizeId, sizeId);
        }

        /**
         * Sets the providers for rect spacing.
         *
         * @param sizeProvider The providers for rect spacing
         * @return this {@link Builder} instance
         */
        public Builder setSizeProvider(DividerSizeProvider sizeProvider) {
            this.sizeProvider = sizeProvider;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            // Builder parameters are validated before the decoration is constructed.
            checkBuilderConfig();
            return new VerticalDividerItemDecoration(this);
        }
    }
}
