/*
 * Lists the options of one checkout goods item, one row per entry in its option_data. Each row
 * shows the option name, quantity with units, discounted price and a per-unit label.
 * OrderGoodsListAdapter creates it for multi-option goods and decides through showPromotion
 * whether the promotion tag is shown.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.List;

public class OrderGoodsChildListAdapter extends RecyclerView.Adapter {

    private Context context;
    private CheckResult.Goods.ListBean goodsItem;
    private boolean showPromotion;

    public OrderGoodsChildListAdapter(Context context, CheckResult.Goods.ListBean goodsItem, boolean showPromotion){
        this.context = context;
        this.goodsItem = goodsItem;
        this.showPromotion = showPromotion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OptionViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // option_data must be non-null, because its size is the row count.
        return goodsItem.getOption_data().size();
    }

    public OptionViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list2, parent, false);
        return new OptionViewHolder(view);
    }

    public void bindHolder(OptionViewHolder holder, int position){
        holder.bindOption(goodsItem.getOption_data(), position);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder{

        public TextView nameView;
        public TextView promotionView;
        public TextView numView;
        public TextView priceView;
        public TextView unitsView;
        public SimpleDraweeView image;
        public RecyclerView optionList;
        public LinearLayout container;

        /**
         * Only the views looked up here are set, so image, optionList and container stay null.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            promotionView = itemView.findViewById(R.id.tv_promotion);
            numView = itemView.findViewById(R.id.num);
            priceView = itemView.findViewById(R.id.price);
            unitsView = itemView.findViewById(R.id.units);
        }

        public void bindOption(List<CheckResult.Goods.ListBean.OptionDataBean> optionData, int position){
            CheckResult.Goods.ListBean.OptionDataBean option = optionData.get(position);
            this.nameView.setText(option.getOptions_name());
            // The quantity is shown as " × " followed by number and units; for example, 3 and box
            // give " × 3box".
            this.numView.setText(" × " + option.getNumber() + option.getUnits());
            this.priceView.setText(option.getDiscount_price());
            this.unitsView.setText(" / "+option.getUnits());
            // This only ever makes the promotion view visible; when showPromotion is false, the
            // view keeps whatever state it already has.
            if(showPromotion){
                promotionView.setVisibility(View.VISIBLE);
            }
        }
    }

}
