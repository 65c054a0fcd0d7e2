/*
 * Lists payment records in a ListView, one reused row per record, and reports a tap on a row back
 * to the caller's ViewCallback. getView either inflates payment_list_lv_layout and keeps a Holder
 * in the view's tag, or takes the Holder back from a recycled view. It then copies the record's
 * texts into the holder's views. The list passed to the constructor is read directly on every
 * call, so changes to it show once the owner calls notifyDataSetChanged.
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
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.me.bean.PaymentListResult;

import java.util.List;

/**
 * 预算adapter
 *
 */
public class PaymentListAdapter extends BaseAdapter {

    private List<PaymentListResult.PaymentList> items;
    private LayoutInflater inflater;
    /**
     * Called on every row tap with no null check, so it must be non-null.
     */
    private ViewCallback listener;

    public PaymentListAdapter(Context context, List<PaymentListResult.PaymentList> items, ViewCallback listener) {
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        final PaymentListResult.PaymentList item = items.get(position);
        // A null view means there is no row to recycle; otherwise the tag set below already holds
        // the Holder, which avoids repeating the id lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.payment_list_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Each record decides whether its section header shows, so a recycled row must have it set
        // either way.
        if (item.isShouldShow()) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        holder.titleV.setText(item.getCategoryTitle());
        holder.subTimeV.setText(item.getShowTime());
        holder.typeV.setText(item.getIncexp_id());
        holder.methodV.setText(item.getType_id());
        // The amount type picks one color for both money texts: 0 is grey, 1 black and 2 orange.
        // Any other value sets neither color nor amount text, so the view keeps what it showed
        // before.
        if (item.getAmountType() == 0) {
            holder.creatMoneyV.setTextColor(Color.parseColor("#9e9e9e"));
            holder.blanceV.setTextColor(Color.parseColor("#9e9e9e"));
            holder.creatMoneyV.setText(item.getAmount());
        } else if (item.getAmountType() == 1) {
            holder.creatMoneyV.setTextColor(Color.parseColor("#000000"));
            holder.blanceV.setTextColor(Color.parseColor("#000000"));
            holder.creatMoneyV.setText(item.getAmount());
        } else if (item.getAmountType() == 2) {
            holder.creatMoneyV.setTextColor(Color.parseColor("#ffaa00"));
            holder.blanceV.setTextColor(Color.parseColor("#ffaa00"));
            holder.creatMoneyV.setText(item.getAmount());
        }
        holder.blanceV.setText(item.getStatus());
        // A new listener is set on each bind, so a tap reports this call's position and receipt
        // id, not those of the record the view showed earlier.
        holder.layUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.adapterViewClicked(position, null, item.getReceipts_id());
            }
        });

        return view;
    }

    class Holder {
        @BindView(R.id.budget_lv_title)
        TextView titleV;
        @BindView(R.id.budget_lv_d_time)
        TextView subTimeV;
        @BindView(R.id.budget_lv_type)
        TextView typeV;
        @BindView(R.id.budget_lv_method)
        TextView methodV;
        @BindView(R.id.budget_lv_money1)
        TextView creatMoneyV;
        @BindView(R.id.budget_lv_money2)
        TextView blanceV;
        @BindView(R.id.budget_item_useful)
        ConstraintLayout layUseful;
        @BindView(R.id.budget_lv_title_layout)
        RelativeLayout titleLayout;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
