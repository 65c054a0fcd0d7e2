/*
 * Feeds a ListView with ShipsItem log entries: each row shows a time, a title and an optional
 * remark, and the row at position 0 gets its own colors. Rows are recycled through the Holder
 * stored in the view's tag, so each getView call rewrites the text, visibility and colors for the
 * current entry.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.ShipsItem;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class OperateLogAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every call, so it must not be null.
     */
    private List<ShipsItem> shipsItems;

    public OperateLogAdapter(Context context, List<ShipsItem> shipsItems) {
        this.context = context;
        this.shipsItems = shipsItems;
    }


    @Override
    public int getCount() {
        return shipsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return shipsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.operatelog_lv_layout,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        ShipsItem shipsItem = shipsItems.get(position);
        holder.time.setText(shipsItem.getTime());
        holder.title.setText(shipsItem.getTitle());
        // A recycled row may still show an older remark, so the empty case has to hide it. GONE
        // also frees its space in the layout.
        if(!StringUtils.isNullOrEmpty(shipsItem.getRemark())){
            holder.remarkV.setText(shipsItem.getRemark());
            holder.remarkV.setVisibility(View.VISIBLE);
        }else{
            holder.remarkV.setVisibility(View.GONE);
        }

        // the newest entry is highlighted
        if(position == 0){
            holder.time.setTextColor(Color.parseColor("#fe4600"));
            holder.title.setTextColor(Color.parseColor("#fe4600"));
            holder.remarkV.setTextColor(Color.parseColor("#fe4600"));

        }else{
            holder.time.setTextColor(Color.parseColor("#757575"));
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.remarkV.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    class Holder{
        @BindView(R.id.operate_lv_time)
        TextView time;
        @BindView(R.id.operate_lv_content)
        TextView title;
        @BindView(R.id.operate_lv_content_remark)
        TextView remarkV;
        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
