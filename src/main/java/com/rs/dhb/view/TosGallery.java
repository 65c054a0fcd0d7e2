/*
 * Places every adapter item as a child in one row or column. Each item is offset from the selected
 * one by whole item steps plus the current drag distance. Children are rebuilt on each data
 * change, and the first item's size is the step for all of them. Moving a finger shifts the items;
 * lifting it rounds the drag to whole items, picks the new selection (wrapped or clamped), clears
 * the drag and reports the choice.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery of adapter items laid out in a row (orientation 1) or a column (2). The selected item
 * sits at the centre (or the start, without slot-in-centre); dragging moves the items and, on
 * release, the item nearest the centre becomes selected. With scroll cycle on, moving past the
 * last item comes round to the first.
 */
public class TosGallery extends TosAdapterView<Adapter> {
    /**
     * Orientation 1 is horizontal; any other value lays the items out vertically.
     */
    private static final int HORIZONTAL = 1;
    private int orientation = HORIZONTAL;
    private boolean slotInCenter;
    private boolean scrollCycle;
    private int gravity = Gravity.CENTER;
    private float unselectedAlpha = 0.5f;
    private final List<View> itemViews = new ArrayList<>();
    /**
     * Pixels dragged along the orientation since the last settle or selection; a positive value
     * moves the items right or down.
     */
    private float dragOffset;
    private float lastTouch;

    public TosGallery(Context context) {
        super(context);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TosGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setSlotInCenter(boolean slotInCenter) {
        this.slotInCenter = slotInCenter;
        requestLayout();
    }

    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
        requestLayout();
    }

    /** Selects that item; animate is accepted for the caller's form, the move is immediate. */
    public void setSelection(int position, boolean animate) {
        // Out-of-range positions are ignored, which includes every position when there are no
        // items.
        if (position < 0 || position >= getCount()) return;
        selectedPosition = position;
        dragOffset = 0;
        requestLayout();
        fireSelected(position < itemViews.size() ? itemViews.get(position) : null);
    }

    private boolean vertical() {
        return orientation != HORIZONTAL;
    }

    /** The centre of the gallery along its orientation, inside the padding. */
    protected int getCenterOfGallery() {
        // With width 500 and 20 px padding on each side this gives 460 / 2 + 20 = 250.
        return vertical() ? (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop()
                : (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    /** Called when a drag has ended on a selected item. */
    protected void onScrollSettled() {
    }

    @Override
    protected void onDataChanged() {
        // Every data change drops all children and asks the adapter for a fresh view per item,
        // with no view to reuse.
        removeAllViewsInLayout();
        itemViews.clear();
        for (int i = 0; i < getCount(); i++) {
            View view = adapter.getView(i, null, this);
            ViewGroup.LayoutParams p = view.getLayoutParams();
            addViewInLayout(view, -1, p != null ? p : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);
            itemViews.add(view);
        }
        // The parent step runs after the rebuild, so its selection clamp and layout request see
        // the new children.
        super.onDataChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (View view : itemViews) {
            ViewGroup.LayoutParams p = view.getLayoutParams();
            // Across the orientation an item gets exactly the inner width or height; along it, it
            // gets its own layout size.
            int w = vertical() ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : p.width;
            int h = vertical() ? p.height : getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            view.measure(spec(w), spec(h));
        }
    }

    /**
     * Negative sizes such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) become UNSPECIFIED, so the
     * item picks its own size; zero or more is exact.
     */
    private static int spec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /**
     * The first item's measured size is the step between all items, so items of another size
     * overlap or leave gaps.
     */
    private int itemSize() {
        if (itemViews.isEmpty()) return 0;
        View first = itemViews.get(0);
        return vertical() ? first.getMeasuredHeight() : first.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = itemSize();
        // With slot-in-centre the selected item starts half an item before the centre: centre 250
        // and size 100 give 200. Otherwise items start at the padding.
        int start = slotInCenter ? getCenterOfGallery() - size / 2 : (vertical() ? getPaddingTop() : getPaddingLeft());
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            // Item i sits (i - selected) steps from start: with start 200, size 100, selected 2
            // and no drag, item 3 is at 300 and item 0 at 0. No selection (-1) counts as 0.
            int pos = start + (i - Math.max(0, selectedPosition)) * size + (int) dragOffset;
            if (vertical()) {
                // Only a gravity that resolves to exactly LEFT puts items at the left padding; any
                // other, even LEFT with a vertical flag, centres them across the width.
                int left = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) == Gravity.LEFT ? getPaddingLeft()
                        : (getWidth() - view.getMeasuredWidth()) / 2;
                view.layout(left, pos, left + view.getMeasuredWidth(), pos + view.getMeasuredHeight());
            } else {
                int top = (getHeight() - view.getMeasuredHeight()) / 2;
                view.layout(pos, top, pos + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            }
            view.setAlpha(i == selectedPosition ? 1f : unselectedAlpha);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the children, so items never receive taps directly.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float at = vertical() ? event.getY() : event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = at;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move adds the distance since the previous event and lays the items out
                // again at the new offset.
                dragOffset += at - lastTouch;
                lastTouch = at;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Selects the item nearest the centre after a drag. */
    private void settle() {
        int size = itemSize();
        int count = getCount();
        if (size > 0 && count > 0) {
            // Dragging left gives a negative offset and moves the selection forward: size 100 and
            // offset -240 give round(2.4) = 2 items.
            int moved = Math.round(-dragOffset / size);
            int position = selectedPosition + moved;
            // With scroll cycle the position wraps, so with 5 items 6 becomes 1 and -1 becomes 4.
            // Without it, the position is clamped to 0..4.
            position = scrollCycle ? ((position % count) + count) % count : Math.max(0, Math.min(count - 1, position));
            selectedPosition = position;
        }
        dragOffset = 0;
        requestLayout();
        // The selection is reported even when it did not change, and onScrollSettled runs after
        // it.
        fireSelected(selectedPosition >= 0 && selectedPosition < itemViews.size() ? itemViews.get(selectedPosition) : null);
        onScrollSettled();
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
