/*
 * Binds one goods row of a combo package: a rounded picture with a placeholder, name, package
 * price, count with base unit, struck-through original price, an options label, and either the
 * option picker or a sold-out label. Taps on the picture, the name or the option layout all reach
 * the callback as the row position, the tapped view and the goods id, through notifyItemClicked.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.promotion.model.ComboDetailResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class ComboDetailAdapter extends BaseQuickAdapter {

    private ViewCallback adapterCallback;

    public void setAdapterCallback(ViewCallback callback) {
        this.adapterCallback = callback;
    }

    public ComboDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items in the data list must be GoodsListBean, or this cast throws ClassCastException.
        ComboDetailResult.DataBean.ListBean.GoodsListBean goods = (ComboDetailResult.DataBean.ListBean.GoodsListBean) o;
        bindComboGoods(baseViewHolder, goods);
    }

    protected void bindComboGoods(BaseViewHolder holder, ComboDetailResult.DataBean.ListBean.GoodsListBean bean) {
        SimpleDraweeView img = holder.getView(R.id.img);
        // The rounding and placeholder are set on each bind, so a recycled view gets them again
        // before the new URL loads.
        RoundingParams rp = RoundingParams.fromCornersRadius(2f);
        img.getHierarchy().setRoundingParams(rp);
        img.getHierarchy().setPlaceholderImage(R.drawable.invalid);
        img.setImageURI(Uri.parse(bean.getGoods_picture()));
        img.setBackgroundResource(R.drawable.img_border_gray);
        TextView goodsName = (TextView) holder.getView(R.id.name);
        goodsName.setText(bean.getGoods_name());


        TextView price = (TextView) holder.getView(R.id.price);
        price.setText(CommonUtils.makeSmallDecimalSpan(bean.getPackage_price(), R.dimen.dimen_22_dip));

        TextView unit = (TextView) holder.getView(R.id.unit);
        // For example, goods_number 2 and base unit piece give "2piece" followed by the per-set
        // text.
        unit.setText(bean.getGoods_number()+bean.getBase_units()+AppHelper.appContext.getString(R.string.tao_c3n));

        TextView oldPrice = (TextView) holder.getView(R.id.old_price);
        oldPrice.setText(AppHelper.appContext.getString(R.string.yuanjia_y83)+bean.getWhole_price());
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        TextView options = (TextView) holder.getView(R.id.options);
        // An empty price_id means the goods has no chosen spec, so a fixed label is shown in place
        // of options_name.
        if (StringUtils.isEmpty(bean.getPrice_id()))
            options.setText( AppHelper.appContext.getString(R.string.shangpinguige_hz3));
        else
            options.setText(bean.getOptions_name());

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClicked(holder.getLayoutPosition(), v,bean.getGoods_id());
            }
        });

        goodsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClicked(holder.getLayoutPosition(), v,bean.getGoods_id());
            }
        });
        holder.getView(R.id.option_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClicked(holder.getLayoutPosition(), v,bean.getGoods_id());
            }
        });



        TextView outStockTxt = (TextView) holder.getView(R.id.out_stock);

        // Compares against the localized sold-out string resource. The option picker shows only
        // when the goods is not marked sold out and options is not "F". The sold-out label shows
        // only for the sold-out name.
        if (!AppHelper.appContext.getString(R.string.shouqing_oj6).equals(bean.getInventory_control_name()) && !("F".equals(bean.getOptions()))) {
            holder.getView(R.id.option_layout).setVisibility(View.VISIBLE);
            outStockTxt.setVisibility(View.GONE);
        } else {
            holder.getView(R.id.option_layout).setVisibility(View.GONE);
            if (AppHelper.appContext.getString(R.string.shouqing_oj6).equals(bean.getInventory_control_name())) {
                outStockTxt.setText(bean.getInventory_control_name());
                outStockTxt.setVisibility(View.VISIBLE);
            } else
                outStockTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the row position, the tapped view and the goods id; does nothing when no callback is
     * set.
     */
    private void notifyItemClicked(int position, View holder, String Id) {
        if (adapterCallback != null)
            adapterCallback.adapterViewClicked(position, holder, Id);
    }
}
