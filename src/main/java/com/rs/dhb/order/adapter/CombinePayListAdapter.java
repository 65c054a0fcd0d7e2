/*
 * Lists orders for combined payment as rows with a select toggle, order number, unpaid amount,
 * goods count and creation date. Selection is stored on each order object, so the adapter and its
 * caller share one list and its checked flags. A click on a row flips that order's flag and tells
 * the listener, which also hears when every order ends up checked. setAllChecked sets all flags at
 * once and redraws.
 */
package com.rs.dhb.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.order.model.SimpleOrderItem;
import com.rs.dhb.utils.CommonUtils;

import java.util.List;

public class CombinePayListAdapter extends RecyclerView.Adapter<CombinePayListAdapter.ViewHolder> {

    private List<SimpleOrderItem.OrderData> orders;

    private OnSelectionChangeListener listener;

    private Context context;

    public CombinePayListAdapter(List<SimpleOrderItem.OrderData> orders) {
        this.orders = orders;
    }

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public CombinePayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        View v = LayoutInflater.from(context).inflate(R.layout.item_order_combine_pay, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CombinePayListAdapter.ViewHolder holder, final int position) {

        final SimpleOrderItem.OrderData item = orders.get(position);

        // Both branches set the state, so a recycled holder never keeps the selection of the order
        // it showed before.
        if (item.is_Checked()) {
            holder.selectBtn.setSelected(true);
        } else {
            holder.selectBtn.setSelected(false);
        }

        holder.orderNum.setText(item.getOrders_num());

        // The currency sign and amount are joined first, e.g. 12.50 gives "¥ 12.50", and the text
        // goes to makeSmallDecimalSpan with an 18dip dimension resource.
        holder.orderPrice.setText(CommonUtils.makeSmallDecimalSpan("¥ " + item.getAccount_notpaid(), R.dimen.dimen_18_dip));
        holder.orderAmount.setText(item.getGoods_count() + AppHelper.appContext.getString(R.string.zhong_lui));
        holder.orderTime.setText(item.getCreate_date());

        holder.selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new state comes from the button's current selection, not from the item, and
                // is then written to both.
                boolean checkState = !v.isSelected();

                v.setSelected(checkState);
                item.setChecked(checkState);

                if (null != listener) {
                    listener.onItemChecked(checkState, position);

                    // onAllChecked fires only after a click that leaves every order checked. With
                    // A checked and B unchecked, checking B triggers it and unchecking A does not.
                    // Nothing signals the loss of the all-checked state.
                    for (SimpleOrderItem.OrderData order : orders) {
                        //检查是否有订单取消选中
                        if (!order.is_Checked()) {
                            return;
                        }
                    }

                    listener.onAllChecked();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setAllChecked(boolean isAllChecked) {
        if (orders == null)
            return;

        for (SimpleOrderItem.OrderData item : orders) {
            item.setChecked(isAllChecked);
        }

        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_combine_pay_select)
        ImageButton selectBtn;

        @BindView(R.id.item_combine_pay_order_num)
        TextView orderNum;

        @BindView(R.id.item_combine_pay_order_price)
        TextView orderPrice;

        @BindView(R.id.item_combine_pay_order_time)
        TextView orderTime;

        @BindView(R.id.item_combine_pay_order_amount)
        TextView orderAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectionChangeListener {
        void onItemChecked(boolean isChecked, int pos);

        void onAllChecked();
    }
}
