/*
 * Shows budget entries in a list, one recycled row per entry. A row can show a group header, and
 * its amount is signed and colored by the entry's amount type. The ViewCallback passed to the
 * constructor is called when a row's clickable area is tapped, with the row position and the
 * entry's deposit id. The list is kept as given and read on every count and bind.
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
import com.rs.dhb.me.bean.BudgetListResult;

import java.util.List;

public class BudgetListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<BudgetListResult.BudgetList> budgets;
    /**
     * Given only through the constructor and called with no null check, so callers must pass a
     * listener.
     */
    private ViewCallback clickListener;


    public BudgetListAdapter(Context context, List<BudgetListResult.BudgetList> businessBeans, ViewCallback clickListener) {
        this.context = context;
        this.budgets = businessBeans;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return budgets.size();
    }

    @Override
    public Object getItem(int position) {
        return budgets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BudgetListResult.BudgetList budget = budgets.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.budget_list_lv_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        // The header is shown only on entries flagged to start a group; others hide it with GONE,
        // so it takes no space.
        if (budget.isShouldShow()) {
            holder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        holder.titleV.setText(budget.getCategoryTitle());
        holder.subTimeV.setText(budget.getShowTime());
        holder.typeV.setText(budget.getIncexp_id());
        holder.methodV.setText(budget.getType_id());

        // The default red applies only to the final branch; types 0 and 1 replace it with black.
        int textColor = Color.parseColor("#ff6645");
        String budgetMoney = budget.getAmount();
        // Type 0 shows the amount unchanged. Type 1 adds "+ " unless a "+" is already present, so
        // "12.00" becomes "+ 12.00". Any other type keeps red and adds "- " unless the text
        // already contains "-".
        if (budget.getAmountType() == 0) {
            textColor = Color.parseColor("#000000");
        } else if (budget.getAmountType() == 1) {
            textColor = Color.parseColor("#000000");
            if (!budget.getAmount().contains("+")){
                budgetMoney = ("+" + " " + budget.getAmount());
            }
        } else {
            // The check looks anywhere in the text, so an amount holding "-" at any position is
            // shown unchanged.
            budgetMoney = (budget.getAmount() .contains("-")? budget.getAmount() : "-" + " " + budget.getAmount());
        }
        holder.creatMoneyV.setTextColor(textColor);
        holder.creatMoneyV.setText(budgetMoney);
        holder.blanceV.setText(budget.getDeposit_balance());

        holder.layUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view argument is null; the callback gets the position and the deposit id
                // captured for this bind. The listener is replaced on every bind, so a recycled
                // row reports its current entry.
                clickListener.adapterViewClicked(position,  null, budget.getDeposit_id());
            }
        });
        return convertView;
    }

    /**
     * Holds one budget row's views, filled in by ButterKnife.bind through the matching ViewBinding
     * class.
     */
    class Holder {
        @BindView(R.id.budget_lv_title_layout) RelativeLayout titleLayout;
        @BindView(R.id.budget_lv_title) TextView titleV;
        @BindView(R.id.budget_lv_d_time) TextView subTimeV;
        @BindView(R.id.budget_lv_type) TextView typeV;
        @BindView(R.id.budget_lv_method) TextView methodV;
        @BindView(R.id.budget_lv_money1) TextView creatMoneyV;
        @BindView(R.id.budget_lv_money2) TextView blanceV;
        @BindView(R.id.budget_item_useful) ConstraintLayout layUseful;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
