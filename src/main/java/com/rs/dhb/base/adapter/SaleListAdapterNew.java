/*
 * Lists sales promotions in a RecyclerView, one row per sale, each showing an image, date range,
 * status and name. The view type of every position is decided by the first sale alone. A null
 * promotion type on that sale gives the empty layout for all rows; otherwise every row is a list
 * row. Row taps go to an optional OnItemClickListener that can be set after construction.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

public class SaleListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are only compared against getItemViewType's result in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY = 200;
    private static final int TYPE_ITEM = 100;

    private List<SaleResult.Sale> sales;

    /**
     * The context is not kept; layouts are inflated from the parent's context instead.
     */
    public SaleListAdapterNew(Context context, List<SaleResult.Sale> sales) {
        this.sales = sales;
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Default image, replaced below for the special, full_gift and group_buy types; any other
        // type keeps it.
        int resId = R.drawable.dft_mz;//满折
        // Empty-type rows have nothing to bind.
        if (!(holder instanceof NoDataHolder)) {
            ListHolder listHolder = (ListHolder) holder;
            SaleResult.Sale sale = sales.get(position);
            // A null promotion type keeps the default image. A null type on item 0 gives an
            // empty-type row, and a null on a later item gives a list row with the default image.
            if (sale.getPromotion_type() != null && !sale.getPromotion_type().equals("`")) {
                if (sale.getPromotion_type().equals("special")) {//特价
                    resId = R.drawable.dft_tj;
                } else if ("full_gift".equals(sale.getPromotion_type())) {//买赠
                    resId = R.drawable.dft_manz;
                } else if ("group_buy".equals(sale.getPromotion_type())) {//团购
                    resId = R.drawable.dft_tg;
                }
            }
            Uri uri;
            // The tag is reset from the current sale on every bind, so a recycled view never keeps
            // the previous sale's value.
            listHolder.pictureV.setTag(sale.getPicture_url());
            if (sale.getPicture_url() != null && !sale.getPicture_url().equals("")) {
                uri = Uri.parse(sale.getPicture_url());
                listHolder.pictureV.setImageURI(uri);
                listHolder.pictureV.setTag(sale.getPicture_url());
            } else {
                uri = Uri.parse("res://com.rs.dhb/" + resId);
                listHolder.pictureV.setImageURI(uri);
            }
            listHolder.timeV.setText(sale.getBegin_date() + " - " + sale.getEnd_date());
            // The status text is matched against a localized string resource: a match gives green
            // text, anything else gives gray.
            if (sale.getPromotion_status().equals(AppHelper.appContext.getString(R.string.jinxingzhong_kwa))) {
                listHolder.statusV.setTextColor(Color.GREEN);
            } else {
                listHolder.statusV.setTextColor(Color.GRAY);
            }
            listHolder.statusV.setText(sale.getPromotion_status());
            listHolder.descV.setText(sale.getPromotion_name());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Any type other than TYPE_EMPTY gets the list layout. Inflating with the parent and false
        // takes layout params from the RecyclerView without attaching the view, because the
        // RecyclerView attaches it itself.
        if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_empty_layout, parent, false);
            holder = new NoDataHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sale_layout_new, parent, false);
            holder = new ListHolder(view);
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        if (sales == null || sales.size() == 0 || sales.get(0).getPromotion_type() == null) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Read at click time, so a listener set after rows exist still receives taps; while it is
     * null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class NoDataHolder extends RecyclerView.ViewHolder {

        public NoDataHolder(View itemView) {
            super(itemView);

        }
    }

    public class ListHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView pictureV;//picture_url
        TextView timeV;//begin_date
        TextView statusV;//promotion_status
        TextView descV;//promotion_name

        public ListHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read when the tap happens, so it matches the holder's
                        // current binding.
                        itemClickListener.onItemClick(v, getPosition());
                    }
                }
            });

            pictureV = (SimpleDraweeView) itemView.findViewById(R.id.sdv_good);
            timeV = (TextView) itemView.findViewById(R.id.time);
            statusV = (TextView) itemView.findViewById(R.id.icon);
            descV = (TextView) itemView.findViewById(R.id.desc);
        }
    }
}
