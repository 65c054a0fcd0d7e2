/*
 * Draws horizontal dividers between RecyclerView items and reserves room for them. The Builder
 * collects a margin provider plus the base class's settings. getDividerBounds computes each
 * divider's rectangle from the child's edges, its layout margins, its translation, the parent's
 * padding and the left and right margins. setItemOffsets adds space of the same size below each
 * item, or above it in a reverse layout, unless the divider sits inside the item. The size comes
 * from the paint stroke width, else the size provider, else the drawable's intrinsic height.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    /**
     * Interface for controlling divider margin
     */
    public interface MarginProvider {
        /**
         * Returns left margin of divider.
         *
         * @param position  the position of the divider
         * @param parent    the parent RecyclerView
         * @return  the left margin of divider in pixels
         */
        int getLeftMargin(int position, RecyclerView parent);

        /**
         * Returns right margin of divider.
         *
         * @param position  the position of the divider
         * @param parent    the parent RecyclerView
         * @return  the right margin of divider in pixels
         */
        int getRightMargin(int position, RecyclerView parent);
    }

    /**
     * Taken from the builder; its default gives zero margins.
     */
    private MarginProvider marginProvider;

    private HorizontalDividerItemDecoration(final Builder builder) {
        super(builder);

        marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        final Rect bounds = new Rect(0, 0, 0, 0);
        // The child's translation is added to every edge, so a divider follows an item while it is
        // animated.
        final int translationX = (int) ViewCompat.getTranslationX(child);
        final int translationY = (int) ViewCompat.getTranslationY(child);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        bounds.left = parent.getPaddingLeft() + marginProvider.getLeftMargin(position, parent) + translationX;   //左边位置
        bounds.right = translationX + (parent.getWidth() - parent.getPaddingRight() - marginProvider.getRightMargin(position, parent)); //右侧位置

        int dividerSize = getDividerSize(position, parent);
        boolean isReverse = isReverseLayout(parent);
        // A drawable fills a band dividerSize high just past the child's bottom margin, or just
        // before its top margin in a reverse layout.
        if (dividerType == DividerType.DRAWABLE) {
            if (isReverse) {
                bounds.bottom = child.getTop() - params.topMargin + translationY;
                bounds.top = bounds.bottom - dividerSize;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + translationY;
                bounds.bottom = bounds.top + dividerSize;
            }
        } else {
            // Other types get a zero-height line at the middle of the gap, so a stroke dividerSize
            // wide centred on it fills the gap. Example: size 4 gives offset 2, so top is the
            // child bottom plus its margin plus 2.
            int offsetPosition = dividerSize / 2;
            if (isReverse) {
                bounds.top = child.getTop() - params.topMargin - offsetPosition + translationY;
            } else {
                bounds.top = child.getBottom() + params.bottomMargin + offsetPosition + translationY;
            }
            bounds.bottom = bounds.top;
        }

        // Moves the divider back by one divider size so it overlaps the item's own edge;
        // setItemOffsets then reserves no gap.
        if (positionInsideItem) {
            if (isReverse) {
                bounds.top += dividerSize;
                bounds.bottom += dividerSize;
            } else {
                bounds.top -= dividerSize;
                bounds.bottom -= dividerSize;
            }
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            // A reverse layout lays out items from the bottom, so the gap goes above each item,
            // matching the bounds computed above.
            if (isReverseLayout(parent)) {
                outRect.set(0, getDividerSize(position, parent), 0, 0);
            } else {
                outRect.set(0, 0, 0, getDividerSize(position, parent));
            }
        }
    }

    /**
     * Gets divider's size by position. For drawable, gets the intrinsic height.
     *
     * @param position  divider's position
     * @param parent    the parent RecyclerView
     * @return a value in pixels
     */
    private int getDividerSize(int position, RecyclerView parent) {
        // Stroke width is truncated, so 2.5 becomes 2. Checked in order paint, size, drawable; the
        // first provider that is set decides.
        int dividerSize;
        if (paintProvider != null) {
            dividerSize = (int)paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (sizeProvider != null) {
            dividerSize = sizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null){
            dividerSize = drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
        return dividerSize;
    }

    /**
     * The Builder class for HorizontalDividerItemDecoration
     */
    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * Default margins are zero, so dividers span the parent's width minus its padding.
         */
        private MarginProvider marginProvider =  new MarginProvider() {
            @Override
            public int getLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /**
         * Despite the name, this sets fixed left and right margins, not the divider size.
         */
        public Builder setSizePx(int leftMargin, int rightMargin) {
            return setSizeProvider(new MarginProvider() {
                        @Override
                        public int getLeftMargin(int position, RecyclerView parent) {
                            return leftMargin;
                        }

                        @Override
                        public int getRightMargin(int position, RecyclerView parent) {
                            return rightMargin;
                        }
                    });
        }

        public Builder setSize(int margin) {
            return setSizePx(margin, margin);
        }

        public Builder setSizeRes(@DimenRes int leftMarginId, @DimenRes int rightMarginId) {
            // getDimensionPixelSize converts each dimension resource to a whole number of pixels.
            return setSizePx(resources.getDimensionPixelSize(leftMarginId), resources.getDimensionPixelSize(rightMarginId));
        }

        public Builder setSizeRes(@DimenRes int marginId) {
            return setSizeRes(marginId, marginId);
        }

        /**
         * Must not be null, because getDividerBounds calls the provider without a check.
         */
        public Builder setSizeProvider(MarginProvider provider){
            marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // Checks the base builder's settings before the decoration is created.
            checkBuilderConfig();
            return new HorizontalDividerItemDecoration(this);
        }
    }

}
