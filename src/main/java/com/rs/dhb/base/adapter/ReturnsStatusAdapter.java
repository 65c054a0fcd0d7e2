/*
 * Draws a vertical status timeline for a return, one row per flow step in list order. Each row's
 * connector pieces depend on its position. Its dot and text colors depend on whether the step is
 * in progress or already has a date. Row views are recycled through a Holder stored in the view's
 * tag.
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
import com.rs.dhb.returngoods.model.RetuensStatusResult;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class ReturnsStatusAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored by reference; getCount and getView read it directly on each call.
     */
    private List<RetuensStatusResult.RetuensStatusFlow> flows;

    public ReturnsStatusAdapter(Context ctx, List<RetuensStatusResult.RetuensStatusFlow> l) {
        context = ctx;
        flows = l;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int i) {
        return flows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup vg) {
        RetuensStatusResult.RetuensStatusFlow of = flows.get(i);
        Holder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.od_sd_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Only the first row shows the top piece, and only the last row hides the line below it.
        // For three steps, row 0 shows both, row 1 shows only the line and row 2 shows neither. A
        // single step shows the top piece without a line.
        if (i == 0) {
            holder.clearn_top.setVisibility(View.VISIBLE);
        } else {
            holder.clearn_top.setVisibility(View.GONE);
        }
        if (i == flows.size() - 1) {
            holder.line_img.setVisibility(View.GONE);
        } else {
            holder.line_img.setVisibility(View.VISIBLE);
        }
        // A step in progress uses the highlight color. Time visibility and text are set here too,
        // because a recycled row would otherwise keep whatever state time_tv had before.
        if (of.isDoing()) {
            holder.circle_img.setBackgroundResource(R.drawable.circle);
            holder.title_tv.setTextColor(Color.parseColor("#fe4600"));
            holder.time_tv.setTextColor(Color.parseColor("#fe4600"));
            holder.time_tv.setVisibility(View.VISIBLE);
            holder.time_tv.setText(of.getCreate_date());
        } else {
            holder.circle_img.setBackgroundResource(R.drawable.circle_gray);
            // A step that is neither in progress nor dated is greyed out with no time shown. A
            // dated step uses dark text for both title and time.
            if (StringUtils.isNullOrEmpty(of.getCreate_date())) {
                holder.time_tv.setVisibility(View.GONE);
                holder.title_tv.setTextColor(Color.parseColor("#b3b3b3"));
            } else {
                holder.time_tv.setVisibility(View.VISIBLE);
                holder.title_tv.setTextColor(Color.parseColor("#333333"));
                holder.time_tv.setTextColor(Color.parseColor("#333333"));
                holder.time_tv.setText(of.getCreate_date());
            }

        }
        // The title text is set for every row, whichever branch ran above.
        holder.title_tv.setText(of.getOperation());
        return view;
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

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
