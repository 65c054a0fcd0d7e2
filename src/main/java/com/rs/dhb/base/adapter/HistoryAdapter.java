/*
 * Feeds a list of strings into an AdapterView, one search-history row per string. A row is
 * inflated only when no recycled view is offered, and each row keeps its bound Holder in the
 * view's tag.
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

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is stored by reference. getCount and getView read it on every call, so it
     * must not be null, and changes to it show up the next time the view asks.
     */
    private List<String> items;

    public HistoryAdapter(Context context, List<String> items) {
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
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A new row binds its Holder once and stores it as the tag. A recycled row reuses that
        // tag, so the only per-call work is setting the row's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_his_lv_layout, null);
            Holder holder = new Holder(convertView);
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();
        holder.history_tv.setText(items.get(pos));
        return convertView;
    }

    class Holder {
        @BindView(R.id.search_his_lv_tv)
        TextView history_tv;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
