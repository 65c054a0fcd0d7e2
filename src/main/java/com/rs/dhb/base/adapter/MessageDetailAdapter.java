/*
 * Supplies list rows for message detail entries, each showing a creation date and title, with text
 * color set by the entry's read flag. getView reuses a recycled row when given one. The row's
 * Holder rides in the view tag, so the id lookups happen once per inflated row. The list is held
 * by reference as given.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.message.model.MessageDetailResult;

import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {
    private List<MessageDetailResult.MessageDetails> details;
    private LayoutInflater inflater;

    public MessageDetailAdapter(Context mContext, List<MessageDetailResult.MessageDetails> list) {
        details = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        return details.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MessageDetailResult.MessageDetails detail = details.get(position);
        Holder holder;
        // No recycled row: inflate a new one, bind a Holder and keep it in the tag so later calls
        // can skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.dtl_msg_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.time.setText(detail.getCreate_date());
        holder.title.setText(detail.getDocument_title());

        // An is_view of exactly "F" picks the darker color for both texts; every other value,
        // including null, picks the lighter one.
        if ("F".equals(detail.getIs_view())) {
            holder.time.setTextColor(Color.parseColor("#333333"));
            holder.title.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.time.setTextColor(Color.parseColor("#757575"));
            holder.title.setTextColor(Color.parseColor("#757575"));
        }

        // The last row hides its line; the others set it visible again, since a recycled view may
        // have been the last row before.
        if (position == details.size() - 1) {
            holder.layLine.setVisibility(View.GONE);
        } else {
            holder.layLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class Holder {

        @BindView(R.id.dtl_msg_lv_time)
        TextView time;
        @BindView(R.id.dtl_msg_lv_title)
        TextView title;
        @BindView(R.id.line)
        RelativeLayout layLine;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
