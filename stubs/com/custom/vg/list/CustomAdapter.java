// Stand-in for the auto-wrap "CustomListView" library (com.custom.vg.list) CustomAdapter, which is not served:
// own code written from the app's calls. Gives CustomListView its item views; refreshData makes the list
// rebuild them.
package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

public abstract class CustomAdapter {

    private CustomListView listView;

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public int getItemCount() {
        return getCount();
    }

    public View getItemView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    void attach(CustomListView listView) {
        this.listView = listView;
    }

    /** Rebinds every item view of the list showing this adapter. */
    public void refreshData() {
        if (listView != null) {
            listView.rebind();
        }
    }
}
