/*
 * Supplies list rows for message entries, each showing a creation date and a title, with text
 * color set by the entry's read flag. getView reuses a recycled row when one is passed in. It
 * keeps each row's Holder in the view tag, so the id lookups run only once per inflated row. The
 * list is held by reference as given.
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
import com.rs.dhb.message.model.MessageCustomResult;

import java.util.List;

public class MessageCustomAdapter extends BaseAdapter {

    private List<MessageCustomResult.MessageCustoms> messages;
    private LayoutInflater inflater;

    public MessageCustomAdapter(Context mContext, List<MessageCustomResult.MessageCustoms> list) {
        messages = list;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it changes whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        MessageCustomResult.MessageCustoms message = messages.get(position);
        Holder holder;
        // With no row to recycle, a new one is inflated, its Holder is bound once and stored in
        // the tag for later reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.dtl_msg_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (MessageCustomAdapter.Holder) view.getTag();
        }

        holder.time.setText(message.getCreate_date());
        holder.title.setText(message.getDocument_title());

        // An is_view of exactly "F" gets the darker text color; any other value, null included,
        // gets the lighter one.
        if ("F".equals(message.getIs_view())) {
            holder.time.setTextColor(Color.parseColor("#333333"));
            holder.title.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.time.setTextColor(Color.parseColor("#757575"));
            holder.title.setTextColor(Color.parseColor("#757575"));
        }

        // Only the final row hides its line; every other row sets it visible again because a
        // recycled view may come from a former last row.
        if (position == messages.size() - 1) {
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
