/*
 * Draws a vertical wheel of adapter items centred on currentItem, shifted by scrollOffset while
 * the user drags. Each touch move adds to scrollOffset and steps currentItem whenever the offset
 * passes half a row. Every step goes through setCurrentItem, which wraps or rejects the index and
 * notifies listeners. Lifting the finger clears the offset, so the current item snaps back to the
 * centre row.
 */
package com.zenvidex.dhbplugin.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort:竖直滚轮:显示当前项及上下各 visibleItems/2 项,拖动换项,松手对齐到最近一项;可循环
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private int currentItem;
    /**
     * Sets the row height and how many rows show on each side of the centre.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Vertical pixel shift of every row during a drag; positive means the content was dragged
     * down.
     */
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Shrinking the adapter clamps currentItem to the last index, or to 0 when it is empty,
        // without notifying listeners.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangeListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Sort:设为第index项(循环时取模,否则超出范围不变),改变时通知监听
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The cyclic wrap keeps negative values in range: with 12 items, -1 becomes 11 and 13
            // becomes 1.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollOffset = 0;
            // Listeners are called on a copy of the list, so one can remove itself inside
            // onChanged without breaking the loop.
            for (WheelChangeListener l : new ArrayList<WheelChangeListener>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int itemHeight() {
        // Row height is the view height divided by visibleItems, so 250px with 5 rows gives 50.
        // Before layout, or when that rounds to 0, twice the text size is used.
        int h = getHeight() > 0 ? getHeight() / Math.max(1, visibleItems) : 0;
        return h > 0 ? h : (int) (textPaint.getTextSize() * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = itemHeight();
        int centerY = getHeight() / 2;
        int half = visibleItems / 2;
        int count = adapter.getItemsCount();
        // One extra row is drawn beyond each side, so a row sliding in during a drag is already
        // visible. With 5 visible items, half is 2 and i runs from -3 to 3.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs vertically on y, instead
            // of using y as the baseline.
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
        // The two lines frame the centre row, one row height apart.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = itemHeight();
                // Dragging down past half a row steps to the previous item, and dragging up steps
                // to the next. At a non-cyclic end the index doesn't change, so the offset is
                // cleared and the loop stops.
                while (scrollOffset > itemHeight / 2f) {
                    int before = currentItem;
                    setCurrentItem(currentItem - 1);
                    if (before == currentItem) {
                        scrollOffset = 0;
                        break;
                    }
                    scrollOffset = scrollOffset - itemHeight;
                }
                while (scrollOffset < -itemHeight / 2f) {
                    int before = currentItem;
                    setCurrentItem(currentItem + 1);
                    if (before == currentItem) {
                        scrollOffset = 0;
                        break;
                    }
                    scrollOffset = scrollOffset + itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // currentItem keeps the last step reached; only the partial shift is dropped.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
