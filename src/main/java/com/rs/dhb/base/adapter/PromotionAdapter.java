/*
 * Shows a product's promotions in a list, one row per promotion with a label for its kind and its
 * name. getView reuses the Holder kept in a recycled view's tag and stores the promotion id in the
 * name view's tag. A row tap reads that tag back and passes it to the listener, if one has been
 * set.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.NGoodsDetailResult;

import java.util.List;

/**
 * adapter用于显示商品的promotion
 *
 */
public class PromotionAdapter extends BaseAdapter {
private List<NGoodsDetailResult.Promotion> promotions ;
private ViewCallback listener;

    public PromotionAdapter(List<NGoodsDetailResult.Promotion> promotions) {
        this.promotions = promotions;
    }

    /**
     * Optional; taps are ignored until a listener is set.
     */
    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return  promotions.size();
    }

    @Override
    public Object getItem(int position) {
        return promotions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null ;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_lv_layout,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }
        final NGoodsDetailResult.Promotion promotion = promotions.get(position);
        // The type string must be non-null. "buy_present" and "group_buy" get their own labels,
        // and every other type falls back to the third one.
        if (promotion.getPromotion_type().equals("buy_present")){
            holder.tv.setText(AppHelper.appContext.getString(R.string.maizeng_z2u));
        }else if (promotion.getPromotion_type().equals("group_buy")){
            holder.tv.setText(AppHelper.appContext.getString(R.string.tuangou_q1r));
        }else {
            holder.tv.setText(AppHelper.appContext.getString(R.string.tejia_kpm));
        }
        holder.titleV.setText(promotion.getPromotion_name());
        holder.titleV.setTag(promotion.getPromotion_id());
        // holder is assigned in two branches, so it is not effectively final; the anonymous
        // listener needs this final copy.
        final Holder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position argument is always 0 here; the promotion is identified only by the
                // id in the tag.
                if (listener!=null)listener.adapterViewClicked(0, null, finalHolder.titleV.getTag());
            }
        });
        return convertView;
    }
    public class Holder {

        @BindView(R.id.cx_lv_layout_img)TextView tv;
        @BindView(R.id.cx_lv_layout_tv)TextView titleV;

        public Holder(View view) {
            ButterKnife.bind(this,view);
        }
    }


}
