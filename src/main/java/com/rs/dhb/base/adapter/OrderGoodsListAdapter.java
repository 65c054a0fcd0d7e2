/*
 * Shows checkout goods in a RecyclerView, one row per goods entry. When the goods type contains
 * "multi", a row nests an OrderGoodsChildListAdapter that lists the item's options. Otherwise it
 * shows the first option's quantity, price and units on a single price line. Both paths read
 * goods_type and option_data, and a goods type containing "gift" turns the promotion tag on.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public class OrderGoodsListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CheckResult.Goods.ListBean> goodsList;

    public OrderGoodsListAdapter(Context context, List<CheckResult.Goods.ListBean> goodsList){
        this.context = context;
        this.goodsList = goodsList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    public GoodsViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindHolder(GoodsViewHolder holder, int position){
        holder.bindGoods(goodsList.get(position), position);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder{

        public SimpleDraweeView imageView;
        public TextView nameView;
        public TextView promotionView;
        public TextView numView;
        public TextView priceView;
        public TextView unitsView;
        public RecyclerView optionList;
        public LinearLayout priceLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image);
            this.nameView = itemView.findViewById(R.id.name);
            this.numView = itemView.findViewById(R.id.num);
            this.promotionView = itemView.findViewById(R.id.tv_promotion);
            this.priceView = itemView.findViewById(R.id.price);
            this.unitsView = itemView.findViewById(R.id.units);
            this.optionList = itemView.findViewById(R.id.recyclerview);
            this.priceLayout = itemView.findViewById(R.id.price_layout);
        }

        public void bindGoods(CheckResult.Goods.ListBean item, int position){

            // The row data is taken from goodsList by position.
            CheckResult.Goods.ListBean goodItem = goodsList.get(position);
            this.imageView.setImageURI(Uri.parse(goodItem.getGoods_picture()));
            // A type containing "multi" hands its options to the nested list and hides the single
            // price line.
            if(goodItem.getGoods_type().contains("multi")){
                nameView.setText(goodItem.getGoods_name());
                optionList.setVisibility(View.VISIBLE);
                this.priceLayout.setVisibility(View.GONE);
                boolean showPromotion = goodItem.getGoods_type() != null && goodItem.getGoods_type().contains("gift");
                // A new child adapter and layout manager are set on every bind, so a recycled
                // holder shows the current item's options.
                OrderGoodsChildListAdapter childListAdapter = new OrderGoodsChildListAdapter(context, goodItem, showPromotion);
                optionList.setLayoutManager(new DHBLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)optionList.getLayoutParams();
                // The nested list's height is set from the option count; for example, 3 options
                // give 3 times the dimen_88_dip pixel size.
                layoutParams.height = goodItem.getOption_data().size() * CommonUtils.getDimenPixelById(R.dimen.dimen_88_dip);
                optionList.setAdapter(childListAdapter);
            }else{
                optionList.setVisibility(View.GONE);
                this.priceLayout.setVisibility(View.VISIBLE);
                this.nameView.setText(goodItem.getGoods_name());
                // Names of single-option goods are given two lines.
                nameView.setLines(2);
                // Only the first option is shown here, so option_data needs at least one entry.
                this.numView.setText(" × " + goodItem.getOption_data().get(0).getNumber()+ goodItem.getOption_data().get(0).getUnits());
                this.priceView.setText(goodItem.getOption_data().get(0).getDiscount_price());
                this.unitsView.setText(" / "+goodItem.getOption_data().get(0).getUnits());
                // The promotion tag is shown for gift goods and hidden otherwise, so a recycled
                // holder does not keep it for non-gift goods.
                if(goodItem.getGoods_type() != null && goodItem.getGoods_type().contains("gift")){
                    this.promotionView.setVisibility(View.VISIBLE);
                }else{
                    this.promotionView.setVisibility(View.GONE);
                }
            }
        }

    }

}
