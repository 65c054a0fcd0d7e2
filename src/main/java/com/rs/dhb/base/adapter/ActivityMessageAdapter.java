/*
 * Shows a list of activity messages in a ListView-style widget, one row per message with title,
 * date and content. getView reuses a recycled row through the Holder kept in its tag. It colors
 * the title by comparing it with four string resources and stores the row's position and content
 * type on the button area. A click then reads these back and passes them to the ViewCallback set
 * through setClickListener. The list is stored as given, without a copy, so the caller's later
 * changes appear on the next refresh.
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
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.message.model.ActivityMessageResult;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

public class ActivityMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ActivityMessageResult.ActivityMessage> messages;

    /**
     * Optional; while it is null, clicks on a row's button area do nothing.
     */
    private ViewCallback clickListener;

    public void setClickListener(ViewCallback clickListener) {
        this.clickListener = clickListener;
    }

    public ActivityMessageAdapter(Context context, List<ActivityMessageResult.ActivityMessage> messages) {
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
        // The position itself serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ActivityMessageResult.ActivityMessage message = messages.get(position);
        Holder holder;
        if (convertView == null) {
            // The Holder is stored in the new view's tag so that recycled rows skip the view
            // lookups.
            convertView = inflater.inflate(R.layout.msg_order_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        String title = message.getData_type();
        holder.titleV.setText(title);
        // A title equal to any of these four localized strings gets the highlight color, and every
        // other title is set back to black so a recycled row never keeps the previous row's color.
        if (CommonUtils.getStringById(R.string.dingdanshen_rmb).equals(title)
                || CommonUtils.getStringById(R.string.quxiaodingdan_qpd).equals(title)
                || CommonUtils.getStringById(R.string.dingdanbiangeng_lfi).equals(title)
                || CommonUtils.getStringById(R.string.tuihuodan_cav).equals(title)) {
            holder.titleV.setTextColor(parent.getResources().getColor(R.color.new_logo_text_color));
        } else {
            holder.titleV.setTextColor(parent.getResources().getColor(R.color.com_black));
        }
        holder.timeV.setText(message.getCreate_date());
        holder.contentV.setText(message.getContent());
        // The two view ids serve only as distinct tag keys. The values are rewritten on each bind,
        // so a recycled row reports its current position and content type, not those of the
        // message it showed before.
        holder.btnLayout.setTag(R.id.od_msg_lv_title, position);
        holder.btnLayout.setTag(R.id.od_msg_lv_time, message.getContent_type());
        holder.btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read from the tag at click time and unboxed from Integer by
                    // the cast, so the listener sees the latest bind.
                    clickListener.adapterViewClicked((int) v.getTag(R.id.od_msg_lv_title), v, v.getTag(R.id.od_msg_lv_time));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views, filled in by ButterKnife.bind through the matching ViewBinding class.
     */
    class Holder {
        @BindView(R.id.od_msg_lv_title) TextView titleV;
        @BindView(R.id.od_msg_lv_time) TextView timeV;
        @BindView(R.id.od_msg_lv_content) TextView contentV;
        @BindView(R.id.btn_layout) RelativeLayout btnLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
