/*
 * Abstract BaseAdapter over a list of LetterSortItem. setItems swaps the list and redraws, the
 * count and items come straight from that list, and each position doubles as the row id.
 * Subclasses supply getView.
 */
package rs.dhb.manager.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.order.model.LetterSortItem;

/**
 * Base of the letter-sorted list adapters: LetterSortLayout hands it the sorted items.
 */
public abstract class BaseSortAdapter extends BaseAdapter {

    protected List<LetterSortItem> items = new ArrayList<>();

    public void setItems(List<LetterSortItem> items) {
        // The list is kept by reference, so later changes by the caller show after the next
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so a row's id changes when the list is reordered.
        return position;
    }
}
