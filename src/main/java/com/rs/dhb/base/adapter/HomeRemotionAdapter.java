/*
 * Shows a list of promotions in a RecyclerView, one card per sale, with image, name, date range
 * and a status label. onCreateViewHolder picks one of two card layouts from getItemViewType. It
 * also stores the parent's Context in a field that onBindViewHolder later reads for drawables, so
 * binding depends on a holder having been created first. Each bind writes the row position into
 * the time view's tag, and the holder's click handler reads that tag to tell the registered
 * listener which row was tapped.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

/**
 * 首页促销适配器
 */
public class HomeRemotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in, and must not be null, since getItemCount calls size on it.
     */
    private List<SaleResult.Sale> sales;
    private OnItemClickListener listener;
    private Context context;

    public HomeRemotionAdapter(List<SaleResult.Sale> sales) {
        this.sales = sales;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The layout position is also the value stored as the click tag below, so the sale shown
        // and the index reported on click agree.
        SaleResult.Sale sale = sales.get(holder.getLayoutPosition());
        if (holder instanceof Holder) {
            Holder hodler = (Holder) holder;
            // A null or empty picture URL falls back to a default drawable picked by promotion
            // type; a type outside the four listed gets no image call in this pass.
            if (sale.getPicture_url() != null && !sale.getPicture_url().equals("")) {

                hodler.imgV.setImageURI(Uri.parse(sale.getPicture_url()));
            } else {
                // 无图片时按促销类型显示默认图
                if ("special".equals(sale.getPromotion_type())) {
                    hodler.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_tj));
                } else if ("buy_present".equals(sale.getPromotion_type())) {
                    hodler.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_mz));
                } else if ("full_gift".equals(sale.getPromotion_type())) {
                    hodler.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_manz));
                } else if ("group_buy".equals(sale.getPromotion_type())) {
                    hodler.imgV.setImageURI(Uri.parse("res://com.rs.dhb/" + R.drawable.dft_tg));
                }
            }
            hodler.titleV.setText(sale.getPromotion_name());
            // The click handler in Holder reads this tag, so it is rewritten on every bind,
            // including when a recycled holder moves to a new row.
            hodler.timeV.setTag(holder.getLayoutPosition());
            hodler.timeV.setText(sale.getBegin_date() + " - " + sale.getEnd_date());
            Drawable drawable;
            // The status is matched against a string resource, so the comparison follows the app's
            // current language; every other status, null included, takes the second icon and grey
            // text.
            if (AppHelper.appContext.getString(R.string.jinxingzhong_kwa).equals(sale.getPromotion_status())) {
                drawable = context.getResources().getDrawable(R.drawable.home_ing);
                hodler.statusV.setTextColor(Color.parseColor("#49cd00"));
            } else {
                drawable = context.getResources().getDrawable(R.drawable.home_notstart);
                hodler.statusV.setTextColor(Color.parseColor("#999999"));
            }
            // setCompoundDrawables draws a drawable only if it has bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hodler.statusV.setCompoundDrawables(drawable, null, null, null);
            hodler.statusV.setText(sale.getPromotion_status());

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        // viewType 0 occurs only when the list holds exactly one sale; see getItemViewType.
        if (viewType == 0) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_prom2,
                    parent, false));
        } else {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_prom1,
                    parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Example: with one sale, the single row is type 0 and uses item_home_prom2; with three
        // sales, all rows are type 1 and use item_home_prom1.
        if (getItemCount() == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.title)
        TextView titleV;
        @BindView(R.id.time)
        TextView timeV;
        @BindView(R.id.statuc)
        TextView statusV;

        public Holder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at click time, so one set after the holder was
                    // created still gets clicks; the cast unboxes the Integer stored during
                    // binding.
                    if (listener != null) {
                        listener.onItemClick((int) timeV.getTag());
                    }
                }
            });
        }

    }

}
