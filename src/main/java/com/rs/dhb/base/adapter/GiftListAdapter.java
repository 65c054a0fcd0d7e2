/*
 * Binds each gift row of a sale detail into a list_gift_layout_new view: image, name, an " X n"
 * quantity with the number enlarged, a price with its integer part enlarged and unit recolored,
 * and a sold-out tip. Views are looked up once per inflated row and cached in the holder stored as
 * the view's tag, then reused for recycled rows. When a listener is set at bind time, a click on
 * the whole row reports the position, image and goods name.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.sale.model.SaleDetailResultNew;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {
    private Context context;
    private List<SaleDetailResultNew.DataBean.GiftListBean> giftList = null;
    private List<SaleDetailResultNew.DataBean.BuyListBean> buyList;
    private GiftItemListener listener;
    private String goodsCounts = "";

    /**
     * dataBean must be non-null; the buy list and goods_counts are read from it once here.
     */
    public GiftListAdapter(List<SaleDetailResultNew.DataBean.GiftListBean> list, Context context, SaleDetailResultNew.DataBean dataBean) {
        this.giftList = list;
        this.context = context;
        this.buyList = dataBean.getBuy_list();
        this.goodsCounts = dataBean.getGoods_counts();
    }

    public void setListener(GiftItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gift_layout_new, parent, false);
            holder = new GiftViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.tTips = (TextView) convertView.findViewById(R.id.t_tips);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        // Final so the row click callback captures this gift's bean.
        final SaleDetailResultNew.DataBean.GiftListBean charac = giftList.get(position);
        holder.image.setTag(charac.getGoods_picture());
        if (!StringUtils.isNullOrEmpty(charac.getGoods_picture())) {
            holder.image.setImageURI(Uri.parse(charac.getGoods_picture()));
        } else {
            holder.image.setImageResource(R.drawable.invalid2);
        }
        String str = "";
        if (!StringUtils.isNullOrEmpty(charac.getOptions_str())) {
            str = "(" + charac.getOptions_str() + ")";
        }
        holder.name.setText(charac.getGoods_name());
        // "" or "0" hides the count. Example: "3" gives " X 3"; "X" sits at index 1, so the size
        // span runs from 2 to the end, covering " 3".
        String goods_quantity = charac.getGoods_number();
        if ("".equals(goods_quantity) || "0".equals(goods_quantity)) {
            holder.count.setVisibility(View.INVISIBLE);
        } else {
            holder.count.setVisibility(View.VISIBLE);
            String text = " X " + CommonUtils.formatQuantity(goods_quantity);
            SpannableString spanString = new SpannableString(text);
            //设置数量部分字体大小
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));
            spanString.setSpan(span, text.indexOf("X") + 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.count.setText(spanString);
        }

        if (listener != null) {
            final GiftViewHolder holderRef = holder;
            // The listener is set on the whole row, replacing whatever a recycled view held from
            // an earlier position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, holderRef.image, charac.getGoods_name());
                }
            });
        }
        // The enlarged span ends at the first dot of goodsPrice; without a dot it looks for "/" in
        // goodsPrice, and if that is not found (-1) it falls back to the full length. Example:
        // "8.50" enlarges "8", and "8" with unit "kg" enlarges "8" and colors "/kg".
        String goodsPrice = charac.getGoods_price();
        if (goodsPrice != null) {
            SpannableString spanString = new SpannableString(goodsPrice + " /" + charac.getBase_units());
            int end = -1;
            if (!goodsPrice.contains(".")) {
                end = goodsPrice.indexOf("/");
            } else if (goodsPrice.contains(".")) {
                end = goodsPrice.indexOf(".");
            }
            if (end == -1) {
                end = goodsPrice.length();
            }
            int purseStart = spanString.toString().indexOf("/");
            int pursEnd = spanString.toString().length();
            //设置金额部分字体大小
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));
            spanString.setSpan(span, 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置金额后的单位颜色
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#222222"));
            spanString.setSpan(span1, purseStart, pursEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.price.setText(spanString);
            holder.price.setVisibility(View.VISIBLE);
        } else {
            // Visibility set to INVISIBLE here or in the sold-out tip below is set back to
            // VISIBLE when a recycled row has a value to show.
            holder.price.setVisibility(View.INVISIBLE);
        }
        // The tip shows only for non-null, non-empty sell_out_gift text, and is hidden otherwise
        // so recycled rows do not keep an old tip.
        if (charac.getSell_out_gift() != null && !"".equals(charac.getSell_out_gift())) {
            holder.tTips.setText(charac.getSell_out_gift());
            holder.tTips.setVisibility(View.VISIBLE);
        } else {
            holder.tTips.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the five views found once at inflation.
     */
    private class GiftViewHolder {
        TextView name;
        TextView count;
        TextView price;
        SimpleDraweeView image;
        TextView tTips;
    }

    /**
     * Receives whole-row clicks.
     */
    public interface GiftItemListener {
        void onItemClick(int position, ImageView image, String goodsNme);
    }
}
