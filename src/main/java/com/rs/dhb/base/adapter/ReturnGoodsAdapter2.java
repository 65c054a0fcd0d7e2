/*
 * Shows a fixed list of order lines in the same row layout as ReturnGoodsAdapter, but for display
 * only: each row is drawn as checked, the info layout held in controllV is hidden, and taps do
 * nothing. getView reuses a recycled row's Holder from the view tag and refills it from the item
 * at that position. No selection or quantity state is kept, so rows reflect the items exactly as
 * passed in.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.view.MinusPlusEditView;

import java.util.List;

public class ReturnGoodsAdapter2 extends BaseAdapter {

    /**
     * This adapter only reads the items and never modifies them.
     */
    private List<OrderDetailResult.OrderList> orderList;
    private LayoutInflater inflater;

    public ReturnGoodsAdapter2(List<OrderDetailResult.OrderList> obds, Context context) {
        orderList = obds;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final OrderDetailResult.OrderList od = orderList.get(i);
        Holder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.return_order_lv_layout, null);
            holder = new Holder(view);
            holder.numControllV.setTag(i);
            // Setting even an empty listener makes the row clickable, so a tap is taken by the row
            // and has no effect.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            view.setTag(holder);

        } else {
            holder = (Holder) view.getTag();
            holder.numControllV.setTag(i);
            holder.checkV.setTag(i);
        }
        holder.checkV.setSelected(true);                // every line on this page is a chosen one
        // When there is no goods object, only the picture is hidden and the remaining views are
        // not written; otherwise every goods field is filled.
        if (od.getGoods() == null) {
            holder.pictureV.setVisibility(View.GONE);
        } else {
            holder.pictureV.setVisibility(View.VISIBLE);
            holder.pictureV.setTag(od.getGoods().getGoods_picture());
            if (od.getGoods().getGoods_picture() == null || od.getGoods().getGoods_picture().equals("")) {
                holder.pictureV.setImageResource(R.drawable.invalid2);
            } else {
                Uri uri = Uri.parse(od.getGoods().getGoods_picture());
                holder.pictureV.setImageURI(uri);
            }
            holder.goodsNumV.setText(od.getGoods().getGoods_num());
            holder.titleV.setText(od.getGoods().getGoods_name());
            holder.priceV.setText(od.getOrders_price());
            // Shows the whole-number part of orders_number after the string resource label; for
            // example, "3.0" gives 3 and "2.5" gives 2.
            holder.canReturnV.setText(AppHelper.appContext.getString(R.string.ketui_y0r) + Float.valueOf(od.getOrders_number()).intValue());
            // The quantity shown is always the full orders_number, since no edited count exists
            // here.
            holder.numControllV.setNum(od.getOrders_number());
            // The info layout is hidden for every row that has goods.
            holder.controllV.setVisibility(View.GONE);
        }

        return view;
    }

    class Holder {
        @BindView(R.id.return_gds_l_img)
        SimpleDraweeView pictureV;
        @BindView(R.id.return_gds_l_gnum)
        TextView goodsNumV;
        @BindView(R.id.return_gds_l_name)
        TextView titleV;
        @BindView(R.id.return_gds_check)
        TextView checkV;
        @BindView(R.id.return_gds_l_price)
        TextView priceV;
        @BindView(R.id.return_gds_l_r_count)
        TextView canReturnV;
        @BindView(R.id.return_gds_l_num_unit_l_et)
        MinusPlusEditView numControllV;
        @BindView(R.id.return_gds_l_unit)
        TextView unitV;
        @BindView(R.id.return_gds_info_layout)
        RelativeLayout controllV;


        public Holder(View viewById) {
            ButterKnife.bind(this, viewById);
        }
    }
}
