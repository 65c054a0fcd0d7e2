/*
 * Shows rebate records in a list, one row per element of the list given to the constructor.
 * getView reuses rows through a Holder kept in the row's tag. It fills the header, time, type,
 * total amount and status, and colours the amount and the status by the record's status string. A
 * tap on the row body goes to the ViewCallback with the record's id, status and amount in a map.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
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
import com.rs.dhb.me.bean.RebatetRecordListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利记录列表 适配器
 */
public class RebateRecordListAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, and getCount and getItem index straight into it.
     * Changes to the list show once the adapter is notified.
     */
    private List<RebatetRecordListResult.DataBean.ListBean> rebateRecords;
    private Context context;
    private LayoutInflater inflater;
    private ViewCallback listener;

    public RebateRecordListAdapter(Context context, List<RebatetRecordListResult.DataBean.ListBean> budgetRecords, ViewCallback listener) {
        this.context = context;
        this.rebateRecords = budgetRecords;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rebateRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return rebateRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than records.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final RebatetRecordListResult.DataBean.ListBean record = rebateRecords.get(i);
        Holder holder;
        // A null convertView means there is no recycled row to reuse. The row is inflated and a
        // Holder is attached as its tag, so that reused rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.budget_list_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row may still show the header from the
        // record it held before.
        if (record.isShouldShow()) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        holder.titleV.setText(record.getCategoryTitle());
        holder.subTimeV.setText(record.getShowTime());
        holder.typeV.setText(record.getRebate_type());

        holder.methodV.setText("");//清空申请方式
        // The amount is grey #999999 by default. The first status in the switch makes it amber
        // #ffc106 and the second makes it black #000000; any other status, for example the
        // cancelled one, stays grey.
        int money2Color = Color.parseColor("#999999");
        switch (record.getRebate_record_status()) {
            case "待确认":
                money2Color = Color.parseColor("#ffc106");
                break;
            case "已确认":
                money2Color = Color.parseColor("#000000");
                break;
            default:
                break;
        }
        holder.creatMoneyV.setTextColor(money2Color);
        holder.creatMoneyV.setText(record.getRebate_money_total());

        //已取消的 设置 灰色
        holder.blanceV.setText(record.getRebate_record_status());
        int blanceTextColor = Color.parseColor("#000000");
        // The status is compared with a string resource read through the application context, so a
        // match depends on the server's status text equalling that resource's text.
        if (record.getRebate_record_status().equals(AppHelper.appContext.getString(R.string.yiquxiao_gqz))) {
            blanceTextColor = Color.parseColor("#e5e5e5");
        }
        holder.blanceV.setTextColor(blanceTextColor);

        // A new listener is set on every bind so it captures this row's current record and
        // position, replacing the one from the row's earlier use.
        holder.layUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("rebateId", record.getRebate_record_id());
                map.put("status", record.getRebate_record_status());
                map.put("rebateMoney", record.getRebate_money_total());
                // The callback gets the position, a null view and the map, so the receiver must
                // read the keys rebateId, status and rebateMoney.
                listener.adapterViewClicked(i,null, map);
            }
        });

        return convertView;
    }

    /**
     * Each annotated field is tied to a layout id, and ButterKnife.bind in the constructor fills
     * the fields through the matching Holder_ViewBinding.
     */
    class Holder {
        @BindView(R.id.budget_lv_title_layout)
        RelativeLayout titleLayout;//标题bar的 布局
        @BindView(R.id.budget_lv_title)
        TextView titleV;//标题
        @BindView(R.id.budget_lv_d_time)
        TextView subTimeV;//日期
        @BindView(R.id.budget_lv_type)
        TextView typeV;//申请类型
        @BindView(R.id.budget_lv_method)
        TextView methodV;//申请方式
        @BindView(R.id.budget_lv_money1)
        TextView creatMoneyV;//返利总金额
        @BindView(R.id.budget_lv_money2)
        TextView blanceV;// 状态
        @BindView(R.id.budget_item_useful)
        ConstraintLayout layUseful;//整个布局

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
