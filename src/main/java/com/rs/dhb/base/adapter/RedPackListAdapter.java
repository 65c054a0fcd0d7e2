/*
 * Lists red-pack records with a date header that appears only where the header text changes from
 * the previous record. The constructor makes one pass over the records, formats each creation time
 * into a header title and a row time, and stores both on the item together with a show-header
 * flag. getView then only copies those stored values, plus type, amount and status, into a
 * recycled Holder, and colours the amount and status by status name.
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
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.me.bean.RedPackRecordResult2;
import com.zenvidex.dhbplugin.date.DateUtils2;

import java.util.List;

public class RedPackListAdapter extends BaseAdapter{
    private List<RedPackRecordResult2.RedPackRecordItem> records;
    private LayoutInflater inflater;

    public RedPackListAdapter(Context context , List<RedPackRecordResult2.RedPackRecordItem> records){
        this.records = records;
        this.inflater = LayoutInflater.from(context);
        String presentTime = null;
        // Each header is compared only with the previous record, so grouping depends on list
        // order: header titles A, A, B give flags true, false, true, while A, B, A give true for
        // all three.
        for(RedPackRecordResult2.RedPackRecordItem item : records){
            // Creation dates are parsed with the pattern yyyy-MM-dd HH:mm:ss and then formatted
            // twice through string resources, one format for the header and one for the row time.
            long timestamp = DateUtils2.parseMillis(item.getCreatDate(), "yyyy-MM-dd HH:mm:ss");
            String headTitle = DateUtils2.formatMillis(timestamp, AppHelper.appContext.getString(R.string.yyy_f3g));
            String time = DateUtils2.formatMillis(timestamp, AppHelper.appContext.getString(R.string.MMyue_dzn));
            // presentTime starts as null, so the first record always shows its header.
            if(presentTime == null || !presentTime.equals(headTitle)){
                presentTime = headTitle;
                item.setShowTime(true);
            }else{
                item.setShowTime(false);
            }
            item.setHeaderTime(headTitle);
            item.setSubmitTime(time);
        }
    }
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup){
        RedPackRecordResult2.RedPackRecordItem item = records.get(i);
        Holder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.red_pack_record_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.titleV.setText(item.getHeaderTime());
        holder.subTimeV.setText(item.getSubmitTime());
        holder.typeV.setText(item.getTypeName());
        // Each of the three listed status names sets both text colours and the amount text; the
        // status text itself is set after the switch for every row.
        switch (item.getStatusName()){
            case "已领取":
                holder.creatMoneyV.setTextColor(Color.parseColor("#9e9e9e"));
                holder.blanceV.setTextColor(Color.parseColor("#9e9e9e"));
                holder.creatMoneyV.setText(String.valueOf(item.getAmount()));
                break;
            case "已发放":
                holder.creatMoneyV.setTextColor(Color.parseColor("#ffaa00"));
                holder.blanceV.setTextColor(Color.parseColor("#ffaa00"));
                holder.creatMoneyV.setText(String.valueOf(item.getAmount()));
                break;
            case "已失效":
                holder.creatMoneyV.setTextColor(Color.parseColor("#333333"));
                holder.blanceV.setTextColor(Color.parseColor("#333333"));
                holder.creatMoneyV.setText(String.valueOf(item.getAmount()));
                break;
        }
        holder.blanceV.setText(item.getStatusName());
        // Visibility is set both ways because a recycled view may come from a row in the other
        // state.
        if(item.isShowTime()){
            holder.titleLayout.setVisibility(View.VISIBLE);
        }else{
            holder.titleLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the six row views, filled by ButterKnife.bind through
     * RedPackListAdapter$Holder_ViewBinding.
     */
    class Holder{
        @BindView(R.id.budget_lv_title_layout)
        RelativeLayout titleLayout;
        @BindView(R.id.budget_lv_title)
        TextView titleV;
        @BindView(R.id.budget_lv_d_time)
        TextView subTimeV;
        @BindView(R.id.budget_lv_type)
        TextView typeV;
        @BindView(R.id.budget_lv_money1)
        TextView creatMoneyV;
        @BindView(R.id.budget_lv_money2)
        TextView blanceV;
        public Holder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
