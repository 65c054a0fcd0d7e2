/*
 * Shows message orders as rows with title, time and content, and reports taps on each row's button
 * area to an optional ViewCallback. getView reuses Holders through the row tag and rewrites every
 * field on each call. At bind time it stores the position and content type as keyed tags on the
 * button layout. The click listener reads them back from the clicked view, so the callback
 * receives the values of the message shown at that moment.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.message.model.MessageOrderResult.MessageOrders;

import java.util.List;

public class OrderMessageAdapter extends BaseAdapter {
    private List<MessageOrders> messages;
    private LayoutInflater inflater;
    private ViewCallback listener;

    /**
     * Can be set or replaced at any time; the listener is checked when a click happens, and clicks
     * are ignored while it is null.
     */
    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    public OrderMessageAdapter(Context context, List<MessageOrders> messages) {
        this.messages = messages;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageOrders data = messages.get(position);
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msg_order_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String title = data.getData_type();
        holder.titleV.setText(title);
        // A title equal to any of these four strings gets new_logo_text_color, and any other
        // title, including null, gets com_black; both branches set a colour, so recycled rows do
        // not keep the old one.
        if (AppHelper.appContext.getString(R.string.dingdanshen_rmb).equals(title)
                || AppHelper.appContext.getString(R.string.quxiaodingdan_qpd).equals(title)
                || AppHelper.appContext.getString(R.string.dingdanbiangeng_lfi).equals(title)
                || AppHelper.appContext.getString(R.string.tuihuodan_cav).equals(title)) {
            holder.titleV.setTextColor(parent.getResources().getColor(
                    R.color.new_logo_text_color));
        } else {
            holder.titleV.setTextColor(parent.getResources().getColor(R.color.com_black));
        }
        holder.timeV.setText(data.getCreate_date());
        holder.contentV.setText(data.getContent());
        // The ids od_msg_lv_title and od_msg_lv_time serve only as tag keys here, and onClick must
        // read with the same keys.
        holder.btnLayout.setTag(R.id.od_msg_lv_title, position);
        holder.btnLayout.setTag(R.id.od_msg_lv_time, data.getContent_type());
        // Each bind sets a new listener that replaces the previous one; it reads the tags from v
        // instead of capturing data, so it always matches the current row.
        holder.btnLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The arguments are the position, the clicked button layout and the message's
                    // content type.
                    listener.adapterViewClicked((Integer) v.getTag(R.id.od_msg_lv_title), v,
                            v.getTag(R.id.od_msg_lv_time));
                }
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.od_msg_lv_title)
        TextView titleV;
        @BindView(R.id.od_msg_lv_time)
        TextView timeV;
        @BindView(R.id.od_msg_lv_content)
        TextView contentV;
        @BindView(R.id.btn_layout)
        RelativeLayout btnLayout;

        public Holder(View root) {
            ButterKnife.bind(this, root);
        }
    }

}
