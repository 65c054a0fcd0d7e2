/*
 * Supplies a fixed grid of home-screen shortcut buttons. The constructor builds eight ButtonItem
 * entries, each with an icon, a label and a number. getView inflates or reuses a cell, shows the
 * entry's icon and label, and picks the badge background from the number. Nothing outside the
 * constructor changes the list, so getCount always returns eight.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.home.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

 class HomeGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<ButtonItem> items;

    /**
     * The order of these adds is the display order in the grid. The eighth entry has an empty name
     * and a white background drawable as its image, so its cell shows no label.
     */
    public HomeGridViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ButtonItem>();
        ButtonItem boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.g);
        boxItem.setName("全部");
        boxItem.setNumber(1);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.a);
        boxItem.setName("促销");
        boxItem.setNumber(0);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.e);
        boxItem.setName("收藏");
        boxItem.setNumber(2);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.f);
        boxItem.setName("订过");
        boxItem.setNumber(1);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.d);
        boxItem.setName("最新");
        boxItem.setNumber(0);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.c);
        boxItem.setName("推荐");
        boxItem.setNumber(5);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.b);
        boxItem.setName("热销");
        boxItem.setNumber(10);
        items.add(boxItem);
        boxItem = new ButtonItem();
        boxItem.setImgID(R.drawable.bg_gird_item_white);
        boxItem.setName("");
        boxItem.setNumber(10);
        items.add(boxItem);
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
        GridHolder holder;
        // Views are looked up only when a cell is inflated. A recycled cell takes its GridHolder
        // from the tag, which skips the three findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.home_gv_layout, null);
            holder = new GridHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.home_gv_img);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.home_gv_title);
            holder.numView = (TextView) convertView
                    .findViewById(R.id.home_gv_num);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        ButtonItem bItem = items.get(pos);
        holder.imageView.setImageResource(bItem.getImgID());
        holder.titleView.setText(bItem.getName());
        // A number of 10 or more selects vol_circle_home, and a smaller one selects circle_home.
        // With the values set above, only the last two entries (both 10) take the first
        // background. Only the badge background depends on the number in this method.
        if (bItem.getNumber() >= 10) {
            holder.numView.setBackgroundResource(R.drawable.vol_circle_home);
        } else {
            holder.numView.setBackgroundResource(R.drawable.circle_home);
        }
        return convertView;
    }

    /**
     * Caches the three child views of one grid cell. It is stored as the cell's tag so the views
     * are found once per inflated cell.
     */
    class GridHolder {
        ImageView imageView;
        TextView titleView;
        TextView numView;
    }
}
