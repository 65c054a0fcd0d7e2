/*
 * Shows returned goods as list rows, one per entry of the given list, and reuses recycled row
 * views through a Holder kept in each view's tag. When built with a Fragment, tapping a row opens
 * goods detail and tapping the order-number strip opens order detail, both started with request
 * code 0. When built with a Context, the fragment stays null, so taps do nothing and the order
 * strip stays hidden. getView groups consecutive entries by order number by showing the strip on
 * the last row of each run.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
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
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.model.ReturnsListResult;
import com.zenvidex.dhbplugin.g.NumberUtils;

import java.util.List;

public class ReturnsGoodsAdapter extends BaseAdapter {
    /**
     * Stored by reference, so changes the caller makes show up in the next getCount and getView
     * calls.
     */
    private List<ReturnsListResult.RetuenList> returnList;
    private LayoutInflater inflater;
    /**
     * Null when the Context constructor is used; every click handler and the order-strip decision
     * check it.
     */
    private Fragment fragment;

    public ReturnsGoodsAdapter(List<ReturnsListResult.RetuenList> returnList, Fragment fragment) {
        this.returnList = returnList;
        // The fragment must be attached here: getActivity() returns null otherwise, and the cast
        // call then throws.
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }

    public ReturnsGoodsAdapter(List<ReturnsListResult.RetuenList> returnList, Context context) {
        this.returnList = returnList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return returnList.size();
    }

    @Override
    public Object getItem(int position) {
        return returnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReturnsListResult.RetuenList item = returnList.get(position);
        final Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rt_gds_lv_layout, null);
            holder = new Holder(convertView);
            // The goods id and order number are kept in the tags of textV and priceV. The click
            // listeners are made once per inflated view, so they read the current row's values at
            // click time rather than the values from when the view was first built.
            holder.textV.setTag(item.getGoods_id());
            holder.priceV.setTag(item.getOrders_num());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReturnsGoodsAdapter.this.fragment != null) {
                        openGoodsDetail(holder.textV.getTag().toString());
                    }
                }
            });
            holder.orderNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ReturnsGoodsAdapter.this.fragment != null) {
                        openOrderDetail(holder.priceV.getTag().toString());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            // A recycled view keeps its listeners, so only the tags need refreshing here.
            holder.textV.setTag(item.getGoods_id());
            holder.priceV.setTag(item.getOrders_num());
        }
        holder.imgV.setTag(item.getGoods().getGoods_picture());
        // A null or empty picture URL falls back to a local placeholder drawable.
        if (item.getGoods().getGoods_picture() != null && !item.getGoods().getGoods_picture().equals("")) {
            holder.imgV.setImageURI(Uri.parse(item.getGoods().getGoods_picture()));
        } else {
            holder.imgV.setImageResource(R.drawable.invalid2);
        }
        holder.textV.setText(item.getGoods().getGoods_name());
        StringBuilder sb = new StringBuilder();
        // Each option name is followed by a space, so names Red and L give "Red L ". With no
        // options the text is empty and the view is INVISIBLE, which still keeps its space in the
        // layout.
        if (item.getGoods().getMulti_data() != null && item.getGoods().getMulti_data().size() > 0) {
            holder.optionsV.setVisibility(View.VISIBLE);
            for (MultiOptionsResult.MultiOptions options : item.getGoods().getMulti_data()) {
                sb.append(options.getOptions_name() + " ");
            }
        } else {
            holder.optionsV.setVisibility(View.INVISIBLE);
        }
        holder.optionsV.setText(sb.toString());
        holder.priceV.setText(item.getReturns_price());
        holder.unitV.setText(item.getGoods().getBase_units());
        holder.numV.setText(item.getGoods().getGoods_num());
        // The returned quantity string is parsed as a float, passed through NumberUtils.format,
        // and then followed by the base unit. A non-numeric string makes Float.valueOf throw
        // NumberFormatException.
        holder.holdV.setText(NumberUtils.format(Float.valueOf(item.getReturns_number()).floatValue()) + item.getGoods().getBase_units());
        if (fragment != null) {
            // The strip shows on the last row of each run of equal order numbers. For order
            // numbers A, A, B, row 0 hides it, row 1 shows A and row 2 shows B. The last position
            // is handled first, which keeps the position + 1 read below in range.
            if (position == returnList.size() - 1) {
                holder.orderNumLayout.setVisibility(View.VISIBLE);
                holder.orderNumV.setText(item.getOrders_num());
            } else {
                ReturnsListResult.RetuenList nextItem = returnList.get(position + 1);
                if (!item.getOrders_num().equals(nextItem.getOrders_num())) {
                    holder.orderNumLayout.setVisibility(View.VISIBLE);
                    holder.orderNumV.setText(item.getOrders_num());
                } else {
                    holder.orderNumLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.orderNumLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    class Holder {
        @BindView(R.id.od_gds_l_img)
        SimpleDraweeView imgV;
        @BindView(R.id.od_gds_l_name)
        TextView textV;
        @BindView(R.id.od_gds_l_dgg)
        TextView optionsV;
        @BindView(R.id.od_gds_l_price)
        TextView priceV;
        @BindView(R.id.od_gds_l_unit1)
        TextView unitV;
        @BindView(R.id.od_gds_l_hold)
        TextView holdV;
        @BindView(R.id.od_gds_l_num)
        TextView numV;
        @BindView(R.id.rt_gds_order_num_l)
        RelativeLayout orderNumLayout;
        @BindView(R.id.rt_gds_order_num)
        TextView orderNumV;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 打开商品详情
     */
    private void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        AppHelper.startFragmentForResult(intent, fragment, 0);
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        AppHelper.startFragmentForResult(intent, fragment, 0);
    }
}
