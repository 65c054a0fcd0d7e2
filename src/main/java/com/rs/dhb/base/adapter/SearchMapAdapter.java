/*
 * Fills the platform's two-line list rows from a list of AddressModel: the first line from
 * getSimpleAddr, the second from getDetailAddr. The adapter keeps the list it was given, so
 * changes to that list appear after notifyDataSetChanged.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.me.bean.AddressModel;

import java.util.List;

/**
 * The places found on the map search: each row shows the place's name and its full address.
 */
public class SearchMapAdapter extends BaseAdapter {

    private List<AddressModel> addresses;
    private LayoutInflater inflater;

    public SearchMapAdapter(List<AddressModel> addresses, Context context) {
        this.addresses = addresses;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated. A recycled row keeps its simple_list_item_2 layout and has
        // both texts overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AddressModel address = addresses.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(address.getSimpleAddr());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(address.getDetailAddr());
        return convertView;
    }
}
