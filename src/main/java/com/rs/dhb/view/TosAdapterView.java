/*
 * Base of adapter-backed view groups with a single selected position. It watches the adapter for
 * data changes and keeps the selection within range. Subclasses build and place the child views
 * through onDataChanged and layout, and call fireSelected to report the selection.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view group showing the items of an adapter with one of them selected; the listener hears
 * which item became selected.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    protected T adapter;
    /**
     * -1 means nothing is selected.
     */
    protected int selectedPosition = -1;
    private OnItemSelectedListener selectedListener;
    /**
     * Forwards adapter change notifications to onDataChanged, so a subclass override runs both for
     * a new adapter and for new data.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TosAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getAdapter() {
        return adapter;
    }

    public void setAdapter(T adapter) {
        if (this.adapter != null) {
            // The old adapter is unhooked first so its later changes no longer reach this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts at position 0, or at -1 when it is null or empty.
        selectedPosition = adapter == null || adapter.getCount() == 0 ? -1 : 0;
        onDataChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Called when the adapter or its data changed. */
    protected void onDataChanged() {
        // Shrinking data moves the selection to the new last item: selected 4 with 3 items becomes
        // 2, and 0 items gives -1. Growing data leaves -1 as it is.
        if (adapter != null && selectedPosition >= adapter.getCount()) {
            selectedPosition = adapter.getCount() - 1;
        }
        requestLayout();
        invalidate();
    }

    /** Tells the listener about the selected item (or that none is). */
    protected void fireSelected(View view) {
        if (selectedListener == null) return;
        if (selectedPosition < 0) {
            selectedListener.onNothingSelected(this);
        } else {
            // The item id comes from the adapter at the selected position; the view passed in may
            // be null.
            selectedListener.onItemSelected(this, view, selectedPosition, adapter.getItemId(selectedPosition));
        }
    }
}
