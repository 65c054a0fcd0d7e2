/*
 * Shows a list of order payments, one row per entry, each with its type, status, date and amount.
 * getView reuses recycled rows through a Holder stored as the view tag, and colours the status by
 * its text. The given list is assigned as is and read directly by getCount, getItem and getView.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.order.model.OrderPaymentResult;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter {

    private List<OrderPaymentResult.OrderPayments> payments;
    private LayoutInflater inflater;

    public PayRecordAdapter(Context context, List<OrderPaymentResult.OrderPayments> payments) {
        this.payments = payments;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in. The holder stored in its
        // tag spares repeated id lookups when the row is reused.
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_reord_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();

        }

        // The local name shadows the field, hence the explicit this.payments for the lookup.
        OrderPaymentResult.OrderPayments payments = this.payments.get(position);
        holder.numberV.setText(payments.getType_id());
        holder.statusV.setText(payments.getStatus());
        holder.timeV.setText(payments.getCreate_date());
        // The amount is shown as returned, after a yuan sign and a space. No number formatting
        // happens here.
        holder.priceV.setText("¥ " + payments.getAmount());
        // Switching on a String requires a non-null status. 待确认 gets amber, 已确认 black, and
        // anything else grey, so every status resets the colour a recycled row may carry.
        switch (payments.getStatus()) {
            case "待确认":
                holder.statusV.setTextColor(Color.parseColor("#ffc106"));
                break;
            case "已确认":
                holder.statusV.setTextColor(Color.parseColor("#000000"));
                break;
            default:
                holder.statusV.setTextColor(Color.parseColor("#999999"));
                break;
        }

        return convertView;
    }

    /**
     * Fields stay package-private so the generated binding class can assign them.
     */
    class Holder {
        @BindView(R.id.pay_rcd_title_name)
        TextView numberV;
        @BindView(R.id.pay_rcd_title_status)
        TextView statusV;
        @BindView(R.id.pay_rcd_price)
        TextView priceV;
        @BindView(R.id.pay_rcd_time)
        TextView timeV;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
