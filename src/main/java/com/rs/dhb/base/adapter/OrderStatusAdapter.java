/*
 * Draws order status flow steps as a vertical timeline, one row per step, reusing Holders through
 * the row tag. The row position decides the connectors: the first row shows the top view, and the
 * last row hides the line below. Each step's isDoing flag and create_date then choose the circle
 * drawable, the text colours and whether the time is shown.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.OrderStatusItem.OrderStatusFlow;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class OrderStatusAdapter extends BaseAdapter {
    private List<OrderStatusFlow> flows;
    private Context context;

    public OrderStatusAdapter(Context context, List<OrderStatusFlow> flows) {
        this.context = context;
        this.flows = flows;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int position) {
        return flows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderStatusFlow flow = flows.get(position);
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.od_sd_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // With three steps, row 0 shows clearn_top and the line, row 1 hides the top and shows the
        // line, and row 2 hides both; a single step shows the top and hides the line.
        if (position == 0) {
            holder.clearn_top.setVisibility(View.VISIBLE);
        } else {
            holder.clearn_top.setVisibility(View.GONE);
        }
        if (position == flows.size() - 1) {
            holder.line_img.setVisibility(View.GONE);
        } else {
            holder.line_img.setVisibility(View.VISIBLE);
        }

        // The step in progress gets the circle drawable, #fe4600 for both texts and a visible
        // time.
        if (flow.isDoing()) {// 是否正在执行
            holder.circle_img.setBackgroundResource(R.drawable.circle);
            holder.title_tv.setTextColor(Color.parseColor("#fe4600"));
            holder.time_tv.setTextColor(Color.parseColor("#fe4600"));
            holder.time_tv.setVisibility(View.VISIBLE);
        } else {
            holder.circle_img.setBackgroundResource(R.drawable.circle_gray);
            // A step with no date hides time_tv and greys the title; time_tv's colour is left
            // unchanged here because the view is hidden.
            if (StringUtils.isNullOrEmpty(flow.getCreate_date())) {//不显示时间的
                holder.time_tv.setVisibility(View.GONE);
                holder.title_tv.setTextColor(Color.parseColor("#b3b3b3"));
            } else {
                holder.time_tv.setVisibility(View.VISIBLE);
                holder.title_tv.setTextColor(Color.parseColor("#333333"));
                holder.time_tv.setTextColor(Color.parseColor("#333333"));
            }
        }
        // The text is written after the branches in every case, so a hidden time view still
        // receives the empty or null date.
        holder.time_tv.setText(flow.getCreate_date());
        holder.title_tv.setText(flow.getOperation());

        return convertView;
    }

    class Holder {
        @BindView(R.id.od_sd_lv_top)
        ImageView clearn_top;
        @BindView(R.id.od_sd_lv_circle)
        ImageView circle_img;
        @BindView(R.id.od_sd_lv_line)
        ImageView line_img;
        @BindView(R.id.od_sd_lv_info_tv)
        TextView title_tv;
        @BindView(R.id.od_sd_lv_time_tv)
        TextView time_tv;

        public Holder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
