/*
 * Renders a left-message conversation in one list, where each row holds both a send bubble and a
 * receive bubble. For each message one bubble is shown and filled with the content and creation
 * date, and the other is hidden. The message's is_manager flag picks the side. Rows are reused
 * through a tag-held holder, so both bubbles' visibilities are reset on every bind.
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
import com.rs.dhb.message.model.MessageLeaveListResult;

import java.util.List;

public class MessageLeaveAdapter extends BaseAdapter {

    private Context context;

    /**
     * Messages in display order; the last index decides which row drops its divider line.
     */
    private List<MessageLeaveListResult.MessageLeaveLists> messages;

    public MessageLeaveAdapter(Context context, List<MessageLeaveListResult.MessageLeaveLists> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageLeaveViewHolder holder;
        // A newly inflated row has all nine child views looked up once and cached in the holder;
        // reused rows read them back from the tag instead of searching the view tree again.
        if (convertView == null) {
            holder = new MessageLeaveViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_me_chat, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.lv_time);
            holder.timeText2 = (TextView) convertView.findViewById(R.id.lv_time2);
            holder.sendLayout = (RelativeLayout) convertView.findViewById(R.id.lv_send);
            holder.sendText = (TextView) convertView.findViewById(R.id.lv_send_tv);
            holder.sendImage = (ImageView) convertView.findViewById(R.id.lv_send_img);
            holder.receiveLayout = (RelativeLayout) convertView.findViewById(R.id.lv_rcv);
            holder.receiveText = (TextView) convertView.findViewById(R.id.lv_rcv_tv);
            holder.receiveImage = (ImageView) convertView.findViewById(R.id.lv_rcv_img);
            holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.lay_line);
            convertView.setTag(holder);
        } else {
            holder = (MessageLeaveViewHolder) convertView.getTag();
        }

        MessageLeaveListResult.MessageLeaveLists message = messages.get(position);
        if ("F".equals(message.getIs_manager())) {//当前消息是不是经销商发出的
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.receiveLayout.setVisibility(View.GONE);
            holder.sendText.setText(message.getContent());
            holder.timeText.setText(message.getCreate_date());
        } else {
            holder.sendLayout.setVisibility(View.GONE);
            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.receiveText.setText(message.getContent());
            holder.timeText2.setText(message.getCreate_date());
        }

        // The divider is hidden only under the final message, e.g. position 9 of 10.
        if (position == messages.size() - 1) {
            holder.lineLayout.setVisibility(View.GONE);
        } else {
            holder.lineLayout.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    class MessageLeaveViewHolder {
        TextView timeText;
        TextView timeText2;
        RelativeLayout sendLayout;
        TextView sendText;
        ImageView sendImage;
        RelativeLayout receiveLayout;
        TextView receiveText;
        ImageView receiveImage;
        RelativeLayout lineLayout;
    }

}
