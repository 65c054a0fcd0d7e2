/*
 * Lists category names, one single-text row per item of the list passed to the constructor; the
 * adapter keeps that list reference and reads it on every call.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.goods.model.CategoryItem;

import java.util.List;

public class Category1Adapter extends BaseAdapter {

    private List<CategoryItem> items;
    private Context context;

    public Category1Adapter(Context context, List<CategoryItem> items) {
        this.context = context;
        this.items = items;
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
        // The id is just the position, so it does not follow an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A row is inflated and bound once; the holder rides in the view tag so recycled rows skip
        // the view lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.category1_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        CategoryItem listItem = items.get(position);
        holder.title.setText(listItem.getCategory_name());
        return convertView;
    }

    class Holder{
        @BindView(R.id.category1_lv_title)
        TextView title;

        public Holder(View v) {
            ButterKnife.bind(this,v);
        }
    }
}
