/*
 * Shows feedback message entries as rows with the message text, a marker view and a divider line.
 * Rows are recycled through a holder kept in the view tag, and every visibility is set again on
 * each bind, so a reused row does not keep the state of the entry it showed before.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.message.model.MessageFadeResult;

import java.util.List;

public class MessageFadeAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    private List<MessageFadeResult.MessageFades> fades;

    public MessageFadeAdapter(Context context, List<MessageFadeResult.MessageFades> fades) {
        this.fades = fades;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fades.size();
    }

    @Override
    public Object getItem(int position) {
        return fades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageFadeViewHolder holder;
        MessageFadeResult.MessageFades fade = fades.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fdbk_msg_lv_layout, null);
            holder = new MessageFadeViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.fdbk_msg_lv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.fdbk_msg_lv_title);
            holder.numView = (TextView) convertView.findViewById(R.id.fdbk_msg_num);
            holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (MessageFadeViewHolder) convertView.getTag();
        }

        holder.titleView.setText(fade.getContent());
        // The marker's text is always cleared, so only its visibility changes from entry to entry.
        holder.numView.setText("");

        // An is_view of "T" or "M" hides the marker; any other value shows it, for example "F".
        // Calling equals on the literal means a null is_view shows the marker instead of throwing.
        if ("T".equals(fade.getIs_view()) || "M".equals(fade.getIs_view())) {
            holder.numView.setVisibility(View.GONE);
        } else {
            holder.numView.setVisibility(View.VISIBLE);
        }

        // Only the final row hides its divider; with 5 entries, only position 4 has no line under
        // it.
        if (position == fades.size() - 1) {
            holder.lineLayout.setVisibility(View.GONE);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    class MessageFadeViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView numView;
        RelativeLayout lineLayout;
    }

}
