/*
 * Lists message categories with an icon, an unread badge, a title and an optional subtitle. Each
 * row's Holder is filled by ButterKnife and kept as the view's tag; getView then sets visibility
 * and text from the MessageListItem.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class WholeMessageAdapter extends BaseAdapter {
    private List<MessageListResult.MessageListItem> items;
    private LayoutInflater inflater;

    public WholeMessageAdapter(Context context, List<MessageListResult.MessageListItem> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        MessageListResult.MessageListItem item = items.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.whole_msg_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.iconV.setImageResource(item.getIconId());
        // The badge is hidden for a null, "0" or empty count. Any other value is parsed as an
        // integer, so non-numeric text makes Integer.valueOf throw.
        if (item.getCount() == null || "0".equals(item.getCount()) || "".equals(item.getCount())) {
            holder.numberV.setVisibility(View.GONE);
        } else {
            // Counts above 99 show "99+" on a badge widened to dimen_60_dip, so "150" reads "99+"
            // while "42" is shown as it is.
            if (Integer.valueOf(item.getCount()) > 99) {
                holder.numberV.setText("99+");
                ViewGroup.LayoutParams layoutParams = holder.numberV.getLayoutParams();
                layoutParams.width = CommonUtils.getDimenPixelById(R.dimen.dimen_60_dip);
                holder.numberV.setLayoutParams(layoutParams);
            } else {
                holder.numberV.setText(item.getCount());
            }
            holder.numberV.setVisibility(View.VISIBLE);
        }
        // The subtitle is hidden when the content is null or empty and shown otherwise; its text
        // is set either way.
        if (StringUtils.isNullOrEmpty(item.getContent())) {
            holder.subTitleV.setVisibility(View.GONE);
        } else {
            holder.subTitleV.setVisibility(View.VISIBLE);
        }
        holder.titleV.setText(item.getTitle());
        holder.subTitleV.setText(item.getContent());
        return view;
    }

    class Holder {
        @BindView(R.id.msg_lv_icon)
        ImageView iconV;
        @BindView(R.id.msg_lv_num)
        TextView numberV;
        @BindView(R.id.msg_lv_title)
        TextView titleV;
        @BindView(R.id.msg_lv_subtitle)
        TextView subTitleV;
        @BindView(R.id.lay_line)
        TextView layLine;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
