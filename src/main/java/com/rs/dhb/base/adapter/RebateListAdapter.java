/*
 * Lists rebate records in a ListView and reports a tapped row to the caller as a map of its id,
 * type and amount. getView reuses the Holder stored in a recycled row's tag, or inflates
 * budget_list_lv_layout for a new row. It then writes the header, time, type, signed amount and
 * balance. The rebate list is held by reference, so the owner's changes show after
 * notifyDataSetChanged.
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
import com.rs.dhb.me.bean.RebatetListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预算adapter
 *
 */
public class RebateListAdapter extends BaseAdapter {

    private List<RebatetListResult.RebateList> rebates;
    private LayoutInflater inflater;
    private ViewCallback listener;
    private Context context;

    public RebateListAdapter(Context context, List<RebatetListResult.RebateList> rebates, ViewCallback listener) {
        this.context = context;
        this.rebates = rebates;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rebates.size();
    }

    @Override
    public Object getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        final RebatetListResult.RebateList rebate = rebates.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.budget_list_lv_layout, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Set in both branches because a recycled row may still show the header from its last
        // record.
        if (rebate.isShouldShow()){
            holder.titleLayout.setVisibility(View.VISIBLE);
        }else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        holder.titleV.setText(rebate.getCategoryTitle());
        holder.subTimeV.setText(rebate.getShowTime());
        holder.typeV.setText(rebate.getRebate_incexp_id());
        // Cleared so a recycled row never keeps text in this view.
        holder.methodV.setText("");

        // The orange default remains only for amount types other than 0 and 1, which also get a
        // minus sign.
        int color = Color.parseColor("#ff6645");
        String money = rebate.getAmount();
        if (rebate.getAmountType() == 0) {
            color = Color.parseColor("#000000");
        } else if (rebate.getAmountType() == 1) {
            color = Color.parseColor("#000000");
            // A sign is added only if the amount has none anywhere in it. Type 1 with "12.00"
            // shows "+ 12.00", while "+12.00" is kept as is; another type with "5" shows "- 5".
            if (!rebate.getAmount().contains("+"))
                money = "+ " + rebate.getAmount();
        } else {
            if (!rebate.getAmount().contains("-"))
                money = "- " + rebate.getAmount();
        }
        holder.creatMoneyV.setTextColor(color);
        holder.creatMoneyV.setText(money);
        holder.blanceV.setText(rebate.getDeposit_balance());
        holder.layUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map carries the raw amount, not the signed text shown in the row.
                Map<String, String> data = new HashMap<>();
                data.put("rebateId", rebate.getFinance_rebate_id());
                data.put("type", rebate.getRebate_incexp_id());
                data.put("rebateMoney", rebate.getAmount());
                // No null check, so the listener given to the constructor must not be null.
                listener.adapterViewClicked(position, null, data);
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
