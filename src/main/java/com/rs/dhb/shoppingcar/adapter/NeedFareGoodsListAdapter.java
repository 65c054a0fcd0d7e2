/*
 * Shows goods that need a freight charge as a plain RecyclerView list of picture and name. It
 * reuses the order-list item layout, hiding that layout's price block and nested list, and reads
 * each row straight from the list given to the constructor.
 */
package com.rs.dhb.shoppingcar.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.shoppingcar.model.NeedFareGoodsResult;

import java.util.List;

/**
 * 需要运费的商品列表适配器
 */

public class NeedFareGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes the owner makes to this list appear after a notify call on
     * this adapter.
     */
    private List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> goods;

    public NeedFareGoodsListAdapter(List<NeedFareGoodsResult.DataBean.ChargeGoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a GoodsViewHolder for every view type.
        GoodsViewHolder holder= (GoodsViewHolder) viewHolder;
        bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public GoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new GoodsViewHolder(v);
    }

    public void bindViewHolder(GoodsViewHolder holder, int position) {
        holder.bindData(position);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder{
        public TextView name;
        public SimpleDraweeView image;
        public RecyclerView subRecyclerView;
        public LinearLayout priceLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            name=itemView.findViewById(R.id.name);
            subRecyclerView = itemView.findViewById(R.id.recyclerview);
            priceLayout = itemView.findViewById(R.id.price_layout);
        }

        public void bindData(int position){
            NeedFareGoodsResult.DataBean.ChargeGoodsBean item = goods.get(position);
            image.setImageURI(Uri.parse(item.getGoods_picture()));
            name.setText(item.getGoods_name());
            // The shared row layout carries a price area and a nested list that this screen never
            // fills, so both are hidden on every bind, including for recycled rows.
            priceLayout.setVisibility(View.GONE);
            subRecyclerView.setVisibility(View.GONE);
        }
    }
}
