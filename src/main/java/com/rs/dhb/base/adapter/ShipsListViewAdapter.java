/*
 * Shows shipment tracking steps as a timeline, one row per ShipsItem. getView builds or reuses a
 * Holder, whose fields ButterKnife fills from the row layout, then sets the timeline ends and
 * colours from each item's state.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.ShipsItem;

import java.util.List;

public class ShipsListViewAdapter extends BaseAdapter {
    private List<ShipsItem> items;
    private Context context;

    public ShipsListViewAdapter(Context context, List<ShipsItem> items) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        final ShipsItem item = items.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ships_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Only the first row shows the top image and only the last row hides the connecting line.
        // With 3 items, row 0 shows the top and row 2 has no line, and a single item gets both;
        // each branch sets visibility, so recycled rows are reset.
        if (i == 0) {
            holder.clearn_top.setVisibility(View.VISIBLE);
        } else {
            holder.clearn_top.setVisibility(View.GONE);
        }
        if (i == items.size() - 1) {
            holder.line_img.setVisibility(View.GONE);
        } else {
            holder.line_img.setVisibility(View.VISIBLE);
        }
        // Items marked as done are drawn in grey with the grey dot; the rest use the orange-red
        // accent and the plain circle.
        if (item.isHasDid()) {
            holder.circle_img.setBackgroundResource(R.drawable.circle_gray);
            holder.title_tv.setTextColor(Color.parseColor("#d7d7d7"));
            holder.time_tv.setTextColor(Color.parseColor("#d7d7d7"));
        } else {
            holder.circle_img.setBackgroundResource(R.drawable.circle);
            holder.title_tv.setTextColor(Color.parseColor("#fe4600"));
            holder.time_tv.setTextColor(Color.parseColor("#fe4600"));
        }
        holder.title_tv.setText(item.getTitle());
        holder.time_tv.setText(item.getTime());
        return view;
    }

    /**
     * The field names must match the binding class, which assigns and clears them by these ids.
     */
    class Holder {
        @BindView(R.id.ships_lv_top)
        ImageView clearn_top;
        @BindView(R.id.ships_lv_circle)
        ImageView circle_img;
        @BindView(R.id.ships_lv_line)
        ImageView line_img;
        @BindView(R.id.ships_lv_info_tv)
        TextView title_tv;
        @BindView(R.id.ships_lv_time_tv)
        TextView time_tv;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
