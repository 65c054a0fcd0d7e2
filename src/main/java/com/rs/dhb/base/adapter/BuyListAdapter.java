/*
 * Binds each buy-list row of a sale detail into a list_buy_layout_new view and keeps its quantity
 * input in step with the cart. getView fills the row from its BuyListBean, then decides the row's
 * state. That state covers price styling, quota tip, sold-out tip and whether the quantity input
 * shows, based on whether a promotion price exists and which localized status string saleStatus
 * equals. The cart quantity from CartGoodsManager then overrides the bean's number in both the
 * input and the in-cart badge. Clicks and value changes go to the BuyItemListener, and the input's
 * load callback builds a SimpleEditItem through buildEditItem.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.sale.model.SaleDetailResultNew;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.util.StringUtils;
import data.dhb.CartGoodsManager;

import java.util.List;

public class BuyListAdapter extends BaseAdapter {
    private Context context;
    private List<SaleDetailResultNew.DataBean.BuyListBean> buyList = null;
    private BuyItemListener listener;
    private String goodsType;
    /**
     * Compared against localized R.string texts rather than codes; it must be non-null because the
     * promotion branch of getView calls equals on it directly.
     */
    private String saleStatus ;

    public BuyListAdapter(List<SaleDetailResultNew.DataBean.BuyListBean> list, String saleStatus, String goodsType, Context context) {
        this.saleStatus = saleStatus;
        this.buyList = list;
        this.context = context;
        this.goodsType = goodsType;
    }

    /**
     * Click listeners are attached in getView only when this is non-null at bind time, so it
     * should be set before the list is shown; the value-change callback reads the field when it
     * fires.
     */
    public void setListener(BuyItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return buyList.size();
    }

    @Override
    public Object getItem(int position) {
        return buyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BuyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_buy_layout_new, parent, false);
            holder = new BuyViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (BuyViewHolder) convertView.getTag();
        }
        // Views are looked up on every bind, including recycled rows, so the holder always points
        // at the current convertView's children.
        holder.image = (SimpleDraweeView) convertView.findViewById(R.id.img);
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.price = (TextView) convertView.findViewById(R.id.money);
        holder.tipsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_tips);
        holder.numInput = (InputView) convertView.findViewById(R.id.num_input);
        holder.oldPrice = (TextView) convertView.findViewById(R.id.old_money);
        holder.quotaTips = (TextView) convertView.findViewById(R.id.tips);
        holder.sellOutTips = (TextView) convertView.findViewById(R.id.t_tips);
        holder.inCart = (TextView) convertView.findViewById(R.id.in_cart);
        holder.unitsTips = (TextView) convertView.findViewById(R.id.tv_order_units);
        holder.purchasedNum = (TextView) convertView.findViewById(R.id.purchased_num);
        // Final so the click, load and value-change callbacks below capture this row's bean.
        final SaleDetailResultNew.DataBean.BuyListBean charac = buyList.get(position);
        holder.image.setTag(charac.getGoods_picture());
        if (!StringUtils.isNullOrEmpty(charac.getGoods_picture())) {
            holder.image.setImageURI(Uri.parse(charac.getGoods_picture()));
        } else {
            holder.image.setImageResource(R.drawable.invalid2);
        }
        String str;
        if (!StringUtils.isNullOrEmpty(charac.getOptions_str())) {
            str = "(" + charac.getOptions_str() + ")";
        } else {
            str = "";
        }
        holder.name.setText(charac.getGoods_name() + str
        );
        // Provisional value: the cart lookup further down overwrites the input with the cart
        // quantity or "0".
        holder.numInput.setNum(charac.getNumber());

        String price = null;
        if (!StringUtils.isNullOrEmpty(charac.getPromotion_price())) {
            // The sold count is shown only for group_buy goods that report a purchased number.
            if (charac.getPurchased_num() != null && "group_buy".equals(goodsType)) {
                holder.purchasedNum.setText(AppHelper.appContext.getString(R.string.yishou_toi) + charac.getPurchased_num()+charac.getBase_units());
                holder.purchasedNum.setVisibility(View.VISIBLE);
            }
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.quotaTips.setVisibility(View.VISIBLE);
            price = charac.getPromotion_price() + "/" + charac.getBase_units();
            holder.oldPrice.setText(charac.getGoods_price());
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.quotaTips.setText(AppHelper.appContext.getString(R.string.meirenxianding_zkh)+ charac.getClient_quota() + charac.getBase_units());
            // A quota of exactly "0" hides the tip; for example a quota of "5" shows the
            // meirenxianding_zkh text followed by "5" and the base unit.
            if ("0".equals(charac.getClient_quota())){
                holder.quotaTips.setVisibility(View.INVISIBLE);
            }else {
                holder.quotaTips.setVisibility(View.VISIBLE);
            }

            // Three cases: status equal to weikaishi_ih9 hides the input and tip; status
            // jinxingzhong_kwa with no sell_out text shows the input; otherwise the sell_out text
            // is set, the input hidden, and the tip shown unless status is yijieshu_u04.
            if (saleStatus.equals(AppHelper.appContext.getString(R.string.weikaishi_ih9))) {
                holder.numInput.setVisibility(View.INVISIBLE);
                holder.sellOutTips.setVisibility(View.INVISIBLE);
            } else if (StringUtils.isNullOrEmpty(charac.getSell_out()) && saleStatus.equals(
                    AppHelper.appContext.getString(R.string.jinxingzhong_kwa))) {
                holder.sellOutTips.setVisibility(View.INVISIBLE);
                holder.numInput.setVisibility(View.VISIBLE);
            } else {
                if (AppHelper.appContext.getString(R.string.yijieshu_u04).equals(saleStatus)) {
                    holder.sellOutTips.setVisibility(View.INVISIBLE);
                } else {
                    holder.sellOutTips.setVisibility(View.VISIBLE);
                }
                holder.sellOutTips.setText(charac.getSell_out());
                holder.numInput.setVisibility(View.INVISIBLE);
            }
        } else if (StringUtils.isNullOrEmpty(charac.getPromotion_price())) {
            holder.sellOutTips.setVisibility(View.INVISIBLE);
            holder.oldPrice.setVisibility(View.INVISIBLE);
            holder.quotaTips.setVisibility(View.INVISIBLE);
            if (AppHelper.appContext.getString((R.string.weikaishi_ih9)).equals(saleStatus)) {
                holder.numInput.setVisibility(View.INVISIBLE);
            }
            if (AppHelper.appContext.getString((R.string.jinxingzhong_kwa)).equals(saleStatus)) {
                holder.numInput.setVisibility(View.VISIBLE);
            }
            if (AppHelper.appContext.getString((R.string.yijieshu_u04)).equals(saleStatus)) {
                holder.numInput.setVisibility(View.INVISIBLE);
            }

            // This plain text is replaced by the styled span below; the promotion branch has no
            // space before the slash, this one does.
            holder.price.setText(charac.getGoods_price() + " /" + charac.getBase_units());
            price = charac.getGoods_price() + " /" + charac.getBase_units();
        }
        // The integer part is enlarged and the unit part recolored. Example: "12.50/box" gives
        // numEnd 2, so "12" is enlarged, and purseStart 5, so "/box" is colored. "12 /box" has no
        // dot, so numEnd is the slash index 3 and "12 " is enlarged. Both branches always append
        // "/", so indexOf("/") finds it.
        SpannableString spanString = new SpannableString(price);
        int numStart = 0;
        int numEnd = 0;
        if (!price.contains(".")) {
            numEnd = price.indexOf("/");
        } else if (price.contains(".")) {
            numEnd = price.indexOf(".");
        } else {
            numStart = 0;
            numEnd = price.length();
        }
        int purseStart = spanString.toString().indexOf("/");
        int pursEnd = spanString.toString().length();
        //设置金额部分字体大小
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_30_dip));
        spanString.setSpan(span, numStart, numEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置金额后的单位颜色
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#222222"));
        spanString.setSpan(span1, purseStart, pursEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.price.setText(spanString);

        // Cart quantity is keyed by price id and the current auth token; a non-numeric or zero
        // value hides the badge and resets the input to "0", otherwise both show the formatted
        // quantity.
        String input = CartGoodsManager.getCartNumber(charac.getPrice_id(), AppHelper.authToken);

        if (!StringUtils.isNumeric(input) || Double.valueOf(input) == 0) {
            holder.inCart.setVisibility(View.INVISIBLE);
            holder.numInput.setNum("0");
        } else {
            holder.inCart.setText(CommonUtils.formatQuantity(input));
            holder.inCart.setVisibility(View.VISIBLE);
            holder.numInput.setNum(CommonUtils.formatQuantity(input));
        }
        // Name, tips area, in-cart badge and image all report the same onItemClick with this row's
        // position, image view and goods name.
        if (listener != null) {
            final BuyViewHolder holderRef = holder;
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, holderRef.image,charac.getGoods_name());
                }
            });
            holder.tipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, holderRef.image,charac.getGoods_name());
                }
            });
            holder.inCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, holderRef.image,charac.getGoods_name());
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, holderRef.image,charac.getGoods_name());
                }
            });
        }
        // The order-unit tip appears only while status equals jinxingzhong_kwa and the order unit
        // is container or middle; a middle unit with units_price shows that unit's name, otherwise
        // container_units.
        if (("container_units".equals(charac.getOrder_units()) || "middle_units".equals(charac.getOrder_units())) && AppHelper.appContext.getString(R.string.jinxingzhong_kwa).equals(saleStatus)) {
            holder.unitsTips.setVisibility(View.VISIBLE);
            String units = charac.getContainer_units();
            if ("middle_units".equals(charac.getOrder_units()) && charac.getUnits_price() != null) {
                //有中包装，且订货单位为中包装，则显示中包装
                units = charac.getUnits_price().getUnits_name();
            }
            holder.unitsTips.setText(units);
        } else {
            holder.unitsTips.setVisibility(View.GONE);
        }

        // Tags the input with its row position.
        holder.numInput.setTag(position);
        final BuyViewHolder holderRef = holder;
        // The edit item is built when the input asks for it, so it carries the input's number at
        // that moment rather than at bind time.
        holder.numInput.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                holderRef.numInput.putItem(buildEditItem(charac, holderRef));
            }
        });
        holder.numInput.setValueChanged(new InputView.TextChangeListener() {
            @Override
            public void onValueChanged(String value) {
                // Empty input counts as "0". The listener is told before the bean's number is
                // updated, and only while status equals jinxingzhong_kwa.
                if (value == null || value.equals("")) {
                    value = "0";
                }
                if (AppHelper.appContext.getString((R.string.jinxingzhong_kwa)).equals(saleStatus)&&listener!=null) {
                    listener.onItemValueChanged(position, value,holderRef.numInput);
                    charac.setNumber(value);
                    if ("0".equals(value)||"0.0".equals(value)||"0.00".equals(value)) {
                        holderRef.inCart.setVisibility(View.INVISIBLE);
                    }else {
                        holderRef.inCart.setVisibility(View.VISIBLE);
                        holderRef.inCart.setText(CommonUtils.formatQuantity(value));
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Builds the limits and help text for the quantity editor: minOrder defaults to 1 when
     * min_order is not numeric, and the unit follows order_units, from container_units to the
     * middle unit's name to base_units.
     */
    private SimpleEditItem buildEditItem(SaleDetailResultNew.DataBean.BuyListBean entity, BuyViewHolder holderRef) {
        double minOrder = 1;
        String chosenUnit = entity.getOrder_units();
        String units = "";
        if (StringUtils.isNumeric(entity.getMin_order())) {
            minOrder = Double.valueOf(entity.getMin_order());
        }
        if ("container_units".equals(entity.getOrder_units())) {
            units = entity.getContainer_units();
        } else if ("middle_units".equals(entity.getOrder_units()) && entity.getUnits_price() != null) {
            //有中包装，且订货单位为中包装，则显示中包装
            units = entity.getUnits_price().getUnits_name();
        } else {
            units = entity.getBase_units();
        }
        // Requires non-null order_units. Example: min_order "2", order_units "base_units", base
        // unit "pcs" gives "2pcs" followed by the qiding_zli text.
        String str = entity.getMin_order() + (entity.getOrder_units().equals("base_units") ? entity.getBase_units() :
                entity.getOrder_units().equals("middle_units") && entity.getUnits_price() != null ? entity.getUnits_price().getUnits_name() : entity.getContainer_units()) + AppHelper.appContext.getString(R.string.qiding_zli);
        String str2 = "";
        // For a middle unit the conversion comes from units_price's rate number. Otherwise it is
        // appended only when conversion_number is present and not 1; for example "24" with
        // container "box" adds "1box=24pcs" after the spacing.
        if (entity.getOrder_units().equals("middle_units") && entity.getUnits_price() != null) {
            str2 = str + "        1" + entity.getUnits_price().getUnits_name()
                    + "=" + entity.getUnits_price().getRate_number() + entity.getBase_units();
        } else {
            str2 = entity.getConversion_number() != null && Double.valueOf(entity.getConversion_number()) != 1 ?
                    str + "        1" + entity.getContainer_units()
                            + "=" + entity.getConversion_number() + entity.getBase_units() :
                    str;
        }
        SimpleEditItem editItem = new SimpleEditItem();
        // The same 9.9999999E07 ceiling serves as the fallback limit below.
        editItem.maxStock = 9.9999999E07;
        editItem.minOrder = minOrder;
        // The client quota caps the input only when numeric, free of Chinese characters and
        // non-zero; a quota of "0" or text falls back to the ceiling.
        if (StringUtils.isNumeric(entity.getClient_quota()) && !StringUtils.containsChinese(entity.getClient_quota()) && Double.valueOf(entity.getClient_quota()) !=
                0) {
            editItem.limitNumber = Double.valueOf(entity.getClient_quota());
        } else {
            editItem.limitNumber = 9.9999999E07;
        }
        // Like the check above, a null conversion_number counts as a factor of 1.
        editItem.cvsNumber = entity.getConversion_number() != null ? Double.valueOf(entity.getConversion_number()) : 1d;
        editItem.orderUnit = entity.getOrder_units();
        editItem.chosenUnit = chosenUnit;
        editItem.baseUnit = entity.getBase_units();
        editItem.info = str2;
        editItem.inputNumber = holderRef.numInput.getNum();
        editItem.unit = units;
        // isSaleLimit is set only for promoted goods; otherwise it keeps SimpleEditItem's default.
        if (!StringUtils.isNullOrEmpty(entity.getPromotion_price())) {

            editItem.isSaleLimit = true;
        }
        editItem.goodsId = entity.getGoods_id();
        editItem.priceId = entity.getPrice_id();
        return editItem;
    }

    /**
     * Receives row clicks and quantity edits from getView.
     */
    public interface BuyItemListener {
        void onItemClick(int position, ImageView image,String goodsNme);
        void onItemValueChanged(int position, String value, View view);
    }

    /**
     * Caches a row's views on its convertView tag; getView refreshes every field on each bind.
     */
    public static class BuyViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView price;
        RelativeLayout tipsLayout;
        InputView numInput;//控制数量
        TextView oldPrice;
        TextView quotaTips;
        TextView sellOutTips;
        TextView inCart;
        TextView unitsTips;
        TextView purchasedNum;
    }
}
