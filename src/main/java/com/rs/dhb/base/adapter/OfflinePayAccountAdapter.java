/*
 * Feeds a ListView with offline payment accounts, one row per list element. getView inflates a row
 * only when no recycled view is offered, keeps the row's Holder in the view's tag, and then fills
 * every view from the element at that position. The caller's list is held by reference, so changes
 * to it show once the list is redrawn.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.pay.model.OfflineMethodResult;

import java.util.List;

public class OfflinePayAccountAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, and must not be null, since getCount, getItem and getView
     * read it directly.
     */
    private List<OfflineMethodResult.OfflineMethods> offlineMethods;

    public OfflinePayAccountAdapter(Context context, List<OfflineMethodResult.OfflineMethods> offlineMethods) {
        this.context = context;
        this.offlineMethods = offlineMethods;
    }


    @Override
    public int getCount() {
        return offlineMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return offlineMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an account's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineMethodResult.OfflineMethods offlineMethods  =this.offlineMethods.get(position);
        Holder holder;
        // A recycled row already carries its Holder in the tag, so the view lookups happen once
        // per inflated row.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_pay_acct_lv_layout,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // Both branches set the check state, background and marker icon, because a recycled row
        // keeps whatever a previous account left. A null flag or any value other than "T" counts
        // as not default.
        if("T".equals(offlineMethods.getIs_default())){
            holder.checkV.setSelected(true);
            convertView.setBackgroundResource(R.drawable.bg_account_bank_selected);
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else{
            convertView.setBackgroundResource(R.drawable.bg_account_bank_normal);
            holder.checkV.setSelected(false);
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }
        // The view bound as bankV shows the account name and nameV shows the bank name.
        holder.bankV.setText(offlineMethods.getAccount_name());
        holder.nameV.setText(offlineMethods.getBank_name());
        holder.bankNumV.setText(offlineMethods.getAccount_number());
        return convertView;
    }

    class Holder{
        @BindView(R.id.ofl_pay_act_lv_check)
        LinearLayout checkV;
        @BindView(R.id.ofl_pay_act_lv_bank)
        TextView bankV;
        @BindView(R.id.ofl_pay_act_lv_name)
        TextView nameV;
        @BindView(R.id.ofl_pay_act_lv_num)
        TextView bankNumV;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        public Holder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
