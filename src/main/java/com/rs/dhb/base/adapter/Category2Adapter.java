/*
 * Lists category names from the category2 row layout and sizes every row by the level fixed at
 * construction. getView reuses the holder kept in the view tag, sets the name, then gives each
 * higher level a smaller text size and a shorter minimum height.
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
import com.zenvidex.dhbplugin.display.DisplayUtil;

import java.util.List;

/**
 * 分类列表的Adapter
 */

public class Category2Adapter extends BaseAdapter {
    private Context context;
    private List<CategoryItem> items;
    private int level;//0,1,2 排
    public Category2Adapter(Context context, List<CategoryItem> items, int level) {
        this.context = context;
        this.items = items;
        this.level = level;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null){
            // Inflated without a parent, so the inflater applies no layout params from the row's
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.category2_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        CategoryItem listItem = items.get(position);
        holder.title.setText(listItem.getCategory_name());
        // Level 0 gives scaled size 10 and a 60 px minimum height, 1 gives 9 and 50, and 2 gives 8
        // and 40. Any other level leaves the layout's values, since the switch has no default
        // branch.
        switch (level){
            case 0:
                holder.title.setTextSize(DisplayUtil.scaleTextSize(context,10));
                convertView.setMinimumHeight(60);
                break;
            case 1:
                holder.title.setTextSize(DisplayUtil.scaleTextSize(context,9));
                convertView.setMinimumHeight(50);
                break;
            case 2:
                holder.title.setTextSize(DisplayUtil.scaleTextSize(context,8));
                convertView.setMinimumHeight(40);
                break;
        }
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
