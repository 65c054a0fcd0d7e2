/*
 * Draws rebate log entries as a vertical timeline: each row shows the operation, remark and
 * creation time beside a flag image with top and bottom connector lines. The first row gets a
 * coloured status, the done image and a hidden top line, and the last row drops its bottom line.
 * Each row's height is computed from the measured text when a remark exists and is fixed
 * otherwise. Rows are recycled through a holder that finds its views in its constructor.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.me.bean.RebateLogResult;
import com.rs.dhb.ui.TextMeasureUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class RebateLogAdapter extends BaseAdapter {

    /**
     * Entries in display order; index 0 gets the first-row styling and the last index has no
     * bottom line.
     */
    private List<RebateLogResult.DataBean> rebateLogs;

    public RebateLogAdapter(List<RebateLogResult.DataBean> rebateLogs) {
        this.rebateLogs = rebateLogs;
    }

    @Override
    public int getCount() {
        return rebateLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return rebateLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RebateLogViewHolder holder = null;

        if (convertView == null) {
            // Inflated against the list without attaching, so the root receives AbsListView layout
            // params; the cast of rootLayout's params further down depends on this.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rebate_ctrl_log_layout, parent, false);
            holder = new RebateLogViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RebateLogViewHolder) convertView.getTag();
        }

        RebateLogResult.DataBean dataBean = rebateLogs.get(position);

        holder.statusText.setText(dataBean.getOperation());
        holder.reasonText.setText(dataBean.getRemark());
        holder.timeText.setText(dataBean.getCreate_date());

        //圆点图标
        if (position == 0) {//第一个圆点
            // INVISIBLE rather than GONE keeps the top line's 40dip space in the layout while
            // hiding it.
            holder.topLine.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topLine.getLayoutParams();
            layoutParams.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40_dip);
            holder.topLine.setLayoutParams(layoutParams);
            holder.statusText.setTextColor(Color.parseColor("#ff6645"));
            holder.flagImage.setImageResource(R.drawable.log_done);

            int dimen = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_29_dip);

        } else {
            // Both branches set the same properties, because a recycled row may come from position
            // 0 or from any other position and must not keep its old styling.
            holder.topLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topLine.getLayoutParams();
            layoutParams.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40_dip);
            holder.topLine.setLayoutParams(layoutParams);
            holder.statusText.setTextColor(Color.parseColor("#000000"));
            holder.flagImage.setImageResource(R.drawable.log_undo);

            int dimen = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_19_dip);
        }

        //Item的总高度

        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) holder.rootLayout.getLayoutParams();
        // With a remark, height = 3 × dimen_32_dip + the measured operation height + the measured
        // remark height, each measured by TextMeasureUtils with dimen_30_dip as the third
        // argument. For example, 32 px, 40 px and 60 px give 96 + 40 + 60 = 196 px, and the float
        // total is truncated by the int cast.
        if (!StringUtils.isNullOrEmpty(dataBean.getRemark())) {

            float allContentHeight =
                    parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_32_dip) * 3
                            + TextMeasureUtils.measureTextHeight(holder.statusText,
                            dataBean.getOperation(),
                            parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));

            layoutParams.height =

                    (int) (TextMeasureUtils.measureTextHeight(holder.reasonText,
                            dataBean.getRemark(),
                            parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30_dip)) + allContentHeight);


        } else {
            // When StringUtils reports the remark as null or empty, a fixed dimen_100_dip height
            // is used instead of measuring.
            layoutParams.height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_100_dip);
        }
        // The params are set back on every bind, so a recycled row is resized to fit its current
        // entry.
        holder.rootLayout.setLayoutParams(layoutParams);

        //底部的线条
        if (position == rebateLogs.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Looks up all seven views once per inflated row; the holder is then kept in the row's tag.
     */
    private class RebateLogViewHolder {
        TextView topLine;
        TextView bottomLine;
        ImageView flagImage;

        TextView statusText;
        TextView reasonText;
        TextView timeText;
        RelativeLayout rootLayout;

        public RebateLogViewHolder(View view) {
            topLine = (TextView) view.findViewById(R.id.line1);
            bottomLine = (TextView) view.findViewById(R.id.line3);
            flagImage = (ImageView) view.findViewById(R.id.img_flag);

            statusText = (TextView) view.findViewById(R.id.status);
            reasonText = (TextView) view.findViewById(R.id.reason);
            timeText = (TextView) view.findViewById(R.id.ctrl_time);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
        }
    }
}
