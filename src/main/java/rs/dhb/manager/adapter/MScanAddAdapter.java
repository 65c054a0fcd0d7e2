/*
 * Renders a list of MCartOfflineGoodsModel goods as rows showing image, name, code, unit price and
 * ordered count, recycling row views with a ViewHolder stored in the tag. Every row reads only the
 * first entry of the model's optionsList for the option name, prices, unit and count. Each model
 * therefore needs at least one option, or getView throws. The price and unit label shown depend on
 * ConfigHelper.showSmallUnitPrice and the option's units, and a special price other than -1 wins
 * over the matching regular price.
 */
package rs.dhb.manager.adapter;

import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;

public class MScanAddAdapter extends BaseAdapter {
    /**
     * Only read here; the adapter never changes it.
     */
    private List<MCartOfflineGoodsModel> goods;

    public MScanAddAdapter(List<MCartOfflineGoodsModel> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scanadd_layout, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MCartOfflineGoodsModel model = goods.get(i);

        //商品图片
        if (model.isShowImg) {
            holder.mSdvImg.setVisibility(View.VISIBLE);
            // A null picture shows the invalid2 drawable; any non-null string, even an empty one,
            // goes to Uri.parse.
            if (model.goods_picture != null) {
                holder.mSdvImg.setImageURI(Uri.parse(model.goods_picture));
            } else {
                holder.mSdvImg.setImageResource(R.drawable.invalid2);
            }
        } else {
            holder.mSdvImg.setVisibility(View.GONE);
        }
        //商品名称
        String goods_name = model.goods_name;

        // The option name is appended straight after the goods name, with no separator.
        if (!StringUtils.isNullOrEmpty(model.optionsList.get(0).options_name)) {
            goods_name += model.optionsList.get(0).options_name;
        }
        holder.mTvName.setText(goods_name);
        //商品编号
        if (!StringUtils.isNullOrEmpty(model.goods_num)) {
            holder.mTvCode.setVisibility(View.VISIBLE);
            holder.mTvCode.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + model.goods_num);
        } else {
            holder.mTvCode.setVisibility(View.GONE);
        }
        //商品单价
        String base_units = model.base_units;
        // The base price is the option's whole_price unless specialPrice holds a value other than
        // -1, which replaces it.
        String whole_price = model.optionsList.get(0).whole_price;
        if (model.optionsList.get(0).specialPrice != -1) {
            whole_price = String.valueOf(model.optionsList.get(0).specialPrice);
        }
        // When small-unit prices are not forced, a units value of container_units or middle_units
        // switches both the unit label and the price; any other value keeps the base ones. For
        // example, middle_units with middle_unit_whole_price "8" and specialMiddlePrice -1 shows
        // "8" with the middle_units label.
        if (!ConfigHelper.showSmallUnitPrice()) {
            if ("container_units".equals(model.optionsList.get(0).units)){
                base_units = model.container_units;
                whole_price = model.optionsList.get(0).big_unit_whole_price;
                if(model.optionsList.get(0).specialBigPrice!=-1){
                    whole_price=String.valueOf(model.optionsList.get(0).specialBigPrice);
                }
            }else if ("middle_units".equals(model.optionsList.get(0).units)){
                base_units = model.middle_units;
                whole_price = model.optionsList.get(0).middle_unit_whole_price;
                if(model.optionsList.get(0).specialMiddlePrice!=-1){
                    whole_price=String.valueOf(model.optionsList.get(0).specialMiddlePrice);
                }
            }
        }

        // A null or empty result of the selection above falls back to the option's base
        // whole_price.
        whole_price = StringUtils.isNullOrEmpty(whole_price) ? model.optionsList.get(0).whole_price : whole_price;

        // The price is formatted first, then wrapped in a span sized by dimen_22_dip before
        // display.
        whole_price = CommonUtils.formatPriceString(whole_price);
        SpannableString price = CommonUtils.makeSmallDecimalSpan(whole_price,R.dimen.dimen_22_dip);
        holder.mTvPrice.setText(price);
        // The unit gets a leading slash, so "box" shows as "/box".
        holder.mTvUnit.setText("/" + base_units);
        // options_count and unit_cn are appended with no spaces. The end index below depends on
        // unit_cn being exactly the tail of this string.
        String formatOrderCountStr =  AppHelper.appContext.getString(R.string.dinghuoshu_tg1)+model.optionsList.get(0).options_count+model.optionsList.get(0).unit_cn;
        // Styles the count, from index 5 (after the 5-character label) up to where unit_cn begins.
        // For example, the label plus "12" and "box" styles indices 5 to 7, which is "12".
        SpannableString formatOrderCount = CommonUtils.styleRange(formatOrderCountStr, 5, formatOrderCountStr.length() - model.optionsList.get(0).unit_cn.length(), R.color.text_money2, R.dimen.dimen_32_dip);
        holder.mOrderCount.setText(formatOrderCount);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.sdv_img)
        SimpleDraweeView mSdvImg;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_code)
        TextView mTvCode;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_unit)
        TextView mTvUnit;
        @BindView(R.id.tv_cvs)
        TextView mTvCvs;
        @BindView(R.id.order_count)
        TextView mOrderCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
