/*
 * Lists the goods of an order, one row per MOptionsResult.GoodsOrder, with picture, digit-coded
 * type labels, name and model, code, minimum order, an optional dual-unit line and a nested option
 * list. getView binds each row and gives its SlideRealHeightListView a new MCartSubAdapter2 for
 * that order, sharing this adapter's ViewCallback and context. A tap on the info area sets the
 * order's showOptions flag to the opposite of the sub-list's current visibility and reports 9999
 * with the row position. The click does not change the sub-list itself; the sub-list follows the
 * flag only when the row is bound again.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MOptionsResult;
import rs.dhb.manager.view.SlideRealHeightListView;

public class GoodsOrderAdapter extends BaseAdapter {
    /**
     * Used for inflation here and passed on to every MCartSubAdapter2.
     */
    private Context context;
    private List<MOptionsResult.GoodsOrder> goodsOrders;
    private ViewCallback callback;

    public GoodsOrderAdapter(List<MOptionsResult.GoodsOrder> goodsOrders, Context context, ViewCallback callback) {
        this.goodsOrders = goodsOrders;
        this.context = context;
        this.callback = callback;
    }



    @Override
    public int getCount() {
        return goodsOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsOrderViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_m_spc_layout, null);
            viewHolder = new GoodsOrderViewHolder();
            viewHolder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.goods_l_img);
            viewHolder.tjLabel = (TextView) convertView.findViewById(R.id.goods_l_tj);
            viewHolder.xpLabel = (TextView) convertView.findViewById(R.id.goods_l_xp);
            viewHolder.rxLabel = (TextView) convertView.findViewById(R.id.goods_l_rx);
            viewHolder.zsLabel = (TextView) convertView.findViewById(R.id.goods_l_zs);
            viewHolder.optionsLabel = (TextView) convertView.findViewById(R.id.goods_options);
            viewHolder.nameLabel = (TextView) convertView.findViewById(R.id.od_gds_l_name);
            viewHolder.codeLabel = (TextView) convertView.findViewById(R.id.od_gds_l_code);
            viewHolder.unit1Label = (TextView) convertView.findViewById(R.id.od_gds_l_unit1);
            viewHolder.holdLabel = (TextView) convertView.findViewById(R.id.od_gds_l_hold);
            viewHolder.subListView = convertView.findViewById(R.id.list_sub_v);
            viewHolder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.info_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsOrderViewHolder) convertView.getTag();
        }
        final MOptionsResult.GoodsOrder order = goodsOrders.get(position);
        viewHolder.iconView.setTag(order.getGoods_picture());
        // An empty or null picture shows the invalid2 drawable, so a recycled row never keeps the
        // previous item's image.
        if (!StringUtils.isNullOrEmpty(order.getGoods_picture())) {
            viewHolder.iconView.setImageURI(Uri.parse(order.getGoods_picture()));
        } else {
            viewHolder.iconView.setImageResource(R.drawable.invalid2);
        }
        // goods_type is matched by substring, so one value can show several labels. For example
        // "1,3" shows xpLabel and rxLabel, and "12" shows xpLabel and tjLabel.
        if (!StringUtils.isNullOrEmpty(order.getGoods_type()) && order.getGoods_type().contains("2")) {
            viewHolder.tjLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tjLabel.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(order.getGoods_type()) && order.getGoods_type().contains("3")) {
            viewHolder.rxLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rxLabel.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(order.getGoods_type()) && order.getGoods_type().contains("1")) {
            viewHolder.xpLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.xpLabel.setVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(order.getGoods_type()) && order.getGoods_type().contains("4")) {
            viewHolder.zsLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zsLabel.setVisibility(View.GONE);
        }
        // Shows the number of option_data entries followed by the jianhuopin_crf text;
        // getOption_data must not be null.
        viewHolder.optionsLabel.setText(order.getOption_data().size() + AppHelper.appContext.getString(R.string.jianhuopin_crf));
        if (StringUtils.isNullOrEmpty(order.getGoods_model())) {
            viewHolder.nameLabel.setText(order.getGoods_name());
        } else {
            viewHolder.nameLabel.setText(order.getGoods_name() + "（" + order.getGoods_model() + "）");
        }
        viewHolder.codeLabel.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + order.getGoods_num());
        // The row position is kept in codeLabel's tag, and the click listener reads it back from
        // there.
        viewHolder.codeLabel.setTag(position);
        viewHolder.unit1Label.setText(AppHelper.appContext.getString(R.string.qidingliang_upl) + order.getMin_order() + order.getBase_units());
        // The dual-unit line needs container units. For example container "box", conversion 12 and
        // base "pcs" append "box=12pcs".
        if (StringUtils.isNullOrEmpty(order.getContainer_units())) {
            viewHolder.holdLabel.setVisibility(View.GONE);
        } else {
            viewHolder.holdLabel.setVisibility(View.VISIBLE);
            viewHolder.holdLabel.setText(AppHelper.appContext.getString(R.string.shuangdanwei_mtr) + order.getContainer_units() + "=" + order.getConversion_number() + order.getBase_units());
        }
        if (order.isShowOptions()) {
            viewHolder.subListView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subListView.setVisibility(View.GONE);
        }
        // A final copy, so the anonymous listener can reach this row's holder.
        final GoodsOrderViewHolder clickHolder = viewHolder;
        viewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when the sub-list or any parent is hidden, and the flag is set
                // to the opposite of that.
                if (clickHolder.subListView.isShown()) {
                    order.setShowOptions(false);
                } else {
                    order.setShowOptions(true);
                }
                callback.adapterViewClicked(9999, null, clickHolder.codeLabel.getTag());
            }
        });
        // A new sub-adapter is made on every bind, so a recycled sub-list always shows the current
        // order's options.
        viewHolder.subListView.setAdapter(new MCartSubAdapter2(order, context,callback));
        return convertView;
    }


    private class GoodsOrderViewHolder {
        SimpleDraweeView iconView;
        TextView nameLabel, tjLabel, xpLabel, rxLabel, zsLabel, codeLabel, unit1Label, holdLabel, optionsLabel;
        SlideRealHeightListView subListView;
        RelativeLayout infoLayout;
    }
}
