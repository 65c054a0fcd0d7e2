/*
 * Binds a list of goods field name/value pairs to list rows, one row per entry. Each row is
 * inflated once, and a view holder stored in its tag keeps the two text views so that findViewById
 * runs only when a row is first created.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.goods.model.GoodsDetail;

import java.util.List;

public class GoodsFieldAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference and reads its size and entries on every call, so after
     * changing the list the caller must call notifyDataSetChanged.
     */
    private List<GoodsDetail.FieldData> fields;

    public GoodsFieldAdapter(List<GoodsDetail.FieldData> fields) {
        this.fields = fields;
    }

    @Override
    public int getCount() {
        return fields.size();
    }

    @Override
    public Object getItem(int position) {
        return fields.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsFieldViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // name and value views are cached in a holder set as the tag; a reused row gets the holder
        // back from its tag instead.
        if (convertView == null) {
            holder = new GoodsFieldViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_info, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.valueView = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(holder);
        } else {
            holder = (GoodsFieldViewHolder) convertView.getTag();
        }

        GoodsDetail.FieldData fieldData = fields.get(position);

        holder.nameView.setText(fieldData.getName());
        holder.valueView.setText(fieldData.getValue());

        return convertView;
    }

    class GoodsFieldViewHolder {
        TextView nameView;
        TextView valueView;
    }

}
