/*
 * Binds each goods row of the order-placing list. Each row gets a name with an optional
 * highlighted prefix, a picture, an item number, minimum-order text, a unit price and unit label,
 * and a stock tip. The price comes from cart overrides, quantity tiers or per-unit whole prices.
 * Items with options show a badge that reports ACTION_ADD when tapped. Other items get an
 * InputView and a MultiUnitButton whose edits write quantity, unit, special prices and zs values
 * back into the bound item and report ACTION_CHANGE. The InputView load callback builds a
 * SimpleEditItem from the item and the button's current tag and text, then reports ACTION_LOAD;
 * all three events go to the one OnGoodsActionListener given to setListener.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * 开单页面 商品列表adapter
 */

public class MPlaceODAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {
    /**
     * Sent when the badge of an item with options is tapped, with the row position taken from the
     * badge tag.
     */
    public static final int ACTION_ADD = 1;
    /**
     * Sent after a quantity, zs or price edit and after a unit switch, always with the mutated
     * item as data.
     */
    public static final int ACTION_CHANGE = 2;
    /**
     * Sent after the InputView has been handed a freshly built SimpleEditItem.
     */
    public static final int ACTION_LOAD = 3;
    /**
     * May stay null; the add-badge click and the load callback check for that before calling it.
     */
    private OnGoodsActionListener listener;
    /**
     * When true, only the row at layout position 1 shows group_title_layout; every other row hides
     * it.
     */
    private boolean groupTitleVisible = false;

    public MPlaceODAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data, boolean groupTitleVisible) {
        super(layoutResId, data);
        this.groupTitleVisible = groupTitleVisible;
    }

    public void setListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }
    /**
     * Only affects rows bound after the call; it does not refresh rows already on screen.
     */
    public void setGroupTitleVisible(boolean groupTitleVisible) {
        this.groupTitleVisible = groupTitleVisible;
    }


    /**
     * Every row is built by bindGoods, so subclasses can reuse or override that one method.
     */
    @Override protected void convert(BaseViewHolder helper, MPLGoodsListResult.MPLGoodsList item) {
        bindGoods(helper, item);
    }

    /**
     * The visibility set from the stock text is overwritten by the visiable argument at the end,
     * so the caller always decides the final visibility. When the flag is true and inventory
     * control is off, the text is the label resource, four spaces, then the stock, with the start
     * highlighted.
     */
    private void showStock(TextView tvTips, boolean is_out_of_stock, String stock, int visiable) {
        String str;
        tvTips.setVisibility(StringUtils.isNullOrEmpty(stock) ? View.GONE : View.VISIBLE);
        if (is_out_of_stock && !ConfigHelper.mInventoryControl()) {
            str = StringUtils.isNullOrEmpty(stock) ? "" : "" + stock;
            String headStr = AppHelper.appContext.getString(R.string.kucun_csf);
            str = headStr + "    " + str;
            SpannableString spann = highlightStockLabel(str);
            tvTips.setText(spann);
        } else {
            str = StringUtils.isNullOrEmpty(stock) ? "" : "" + stock;
            tvTips.setText(str);
        }
        tvTips.setVisibility(visiable);
    }

    /**
     * 库存值前缀彩色处理
     */
    private SpannableString highlightStockLabel(String content) {
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new BackgroundColorSpan(Color.parseColor("")), 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    // 按购买数量（换算成基本单位）匹配阶梯价，无匹配时返回原价
    private String matchPriceTier(String wholePrice, double qty, MPLGoodsListResult.MPLGoodsList item) {
        String result = wholePrice;

        if (item.getNumber_price() != null && item.getNumber_price().size() > 0) {
            for (MCartOfflineOptionsModel.NumberPrice nPrice : item.getNumber_price()) {
                double start;
                if (StringUtils.isNullOrEmpty(nPrice.getStart())) {
                    start = 0.0;
                } else {
                    start = NumberUtils.toDouble(nPrice.getStart());
                }
                double end;
                if (StringUtils.isNullOrEmpty(nPrice.getEnd())) {
                    end = Double.MAX_VALUE;
                } else {
                    end = NumberUtils.toDouble(nPrice.getEnd());
                }
                // The multiplier only depends on the item, not the tier, so it is the same on
                // every pass; non-numeric rates leave it at 1.
                double multiplier = 1.0;
                if ("container_units".equals(item.getCart_units()) && StringUtils.isNumeric(item.getConversion_number())) {
                    multiplier = NumberUtils.toDouble(item.getConversion_number());
                } else if ("middle_units".equals(item.getCart_units()) && StringUtils.isNumeric(item.getBase2middle_unit_rate())) {
                    multiplier = NumberUtils.toDouble(item.getBase2middle_unit_rate());
                }
                double adjusted = multiplier * qty;
                // Both ends are inclusive, so a quantity on a shared boundary matches the earlier
                // tier in the list.
                if (adjusted >= start && adjusted <= end) {
                    result = nPrice.getPrice();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Runs on every (re)bind of a recycled holder, so each view state is set explicitly in both
     * branches to clear what the previous item left behind.
     */
    protected void bindGoods(final BaseViewHolder holder, final MPLGoodsListResult.MPLGoodsList goods) {

        if (groupTitleVisible && holder.getLayoutPosition() == 1)
            holder.setVisible(R.id.group_title_layout, true);
        else
            holder.setGone(R.id.group_title_layout, false);

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        String name = goods.getGoods_name();
        String model = goods.getGoods_model();
            // Any non-null model, even an empty one, adds the two-space separator.
            if (null != model) {
            name = name + "  " + model;
                }
        // Put-away items get a prefix resource string, and its first two characters are
        // highlighted by highlightUnitPrefix.
        if (goods.isPutAway()) {
            String str = AppHelper.appContext.getString(R.string.xiajia_fex);
            str = str + name;
            tvName.setText(highlightUnitPrefix(str));
        } else {
            tvName.setText(name);
            }

            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.sdv_img);
            // An item flagged as having a picture but with no URL shows the invalid2 placeholder
            // instead of being hidden.
            if (goods.isHasPicture()) {
                simpleDraweeView.setVisibility(View.VISIBLE);
            if (goods.getGoods_picture() != null) {
                simpleDraweeView.setImageURI(Uri.parse(goods.getGoods_picture()));
                } else {
                simpleDraweeView.setImageResource(R.drawable.invalid2);
            }
        } else {
            simpleDraweeView.setVisibility(View.GONE);
        }

            //设置货号-----------------
        if (!StringUtils.isNullOrEmpty(goods.getGoods_num())) {
            holder.setText(R.id.tv_code, AppHelper.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());
            holder.setVisible(R.id.tv_code, true);
            } else {
            holder.setVisible(R.id.tv_code, false);
        }

        // Hidden first; the showStock call at the end of the method sets the final visibility.
        holder.setVisible(R.id.tv_tips, false);

            //设置最小购买数量
            {
            // The order unit picks which unit name follows the minimum quantity; an unlisted value
            // keeps the base unit name.
            String units = goods.getBase_units();
                switch (goods.getOrder_units()) {
                    case "base_units":
                        units = goods.getBase_units();
                        break;
                    case "middle_units":
                        units = goods.getMiddle_units();
                        break;
                    case "container_units":
                        units = goods.getContainer_units();
                        break;
                }
                // The suffix depends on is_double_sell being "1", which selects the multiples-only
                // wording over the plain minimum wording.
                holder.setText(R.id.tv_odmin, goods.getMin_order() + units + ("1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));
            }


            //设置价格--------------
        String whole_price = goods.getWhole_price();

        String cartNum = goods.getCart_num();
        // A null cart quantity becomes an empty string before parsing.
        cartNum = cartNum == null ? "" : cartNum;
        double qty = NumberUtils.toDouble(cartNum);

        // Tier price per base unit, or whole_price when no tier matches; the branches below scale
        // or replace it by cart unit.
        String priceValue = matchPriceTier(whole_price, qty, goods);

        // For base units, a numeric cart_price overrides the tier price. If cart_units matches
        // none of the three units, priceValue is shown unformatted.
        if ("base_units".equals(goods.getCart_units())) {
            if (StringUtils.isNumeric(goods.getCart_price())) {
                priceValue = goods.getCart_price();
            }
            priceValue = CommonUtils.formatPrice(NumberUtils.toDouble(priceValue));
            } else if ("container_units".equals(goods.getCart_units())) {
            // 大单位 价格 计算
            if (StringUtils.isNumeric(goods.getCart_big_price()) && (goods.getNumber_price() == null || goods.getNumber_price().size() == 0)) {
                priceValue = CommonUtils.formatPriceString(goods.getCart_big_price());
                } else if (goods.getNumber_price() == null || goods.getNumber_price().size() == 0) {
                priceValue = CommonUtils.formatPriceString(goods.getBig_unit_whole_price());
                } else {
                priceValue = CommonUtils.formatPrice(NumberUtils.toDouble(priceValue) * NumberUtils.toDouble(goods.getConversion_number()));
            }
            } else if ("middle_units".equals(goods.getCart_units())) {
            // 中单位 价格 计算
            if (StringUtils.isNumeric(goods.getCart_middle_price()) && (goods.getNumber_price() == null || goods.getNumber_price().size() == 0)) {
                priceValue = CommonUtils.formatPriceString(goods.getCart_middle_price());
                } else if (goods.getNumber_price() == null || goods.getNumber_price().size() == 0) {
                priceValue = CommonUtils.formatPriceString(goods.getMiddle_unit_whole_price());
            } else {
                priceValue = CommonUtils.formatPrice(NumberUtils.toDouble(priceValue) * NumberUtils.toDouble(goods.getBase2middle_unit_rate()));
            }
        }
        // A non-empty wave price only appends a suffix string; the number shown is unchanged.
        if (!StringUtils.isNullOrEmpty(goods.getWave_Price())) {
            priceValue = priceValue + AppHelper.appContext.getString(R.string.qi_qwj);
        }
        holder.setText(R.id.tv_price, CommonUtils.makeSmallDecimalSpan(priceValue, R.dimen.dimen_22_dip));

        // Unit label follows cart_units and falls back to the base unit when it is empty or
        // unknown.
        String units = goods.getBase_units();
        if (!StringUtils.isNullOrEmpty(goods.getCart_units())) {
            String key = goods.getCart_units();
            switch (key) {
                case "base_units":
                    units = goods.getBase_units();
                    break;
                case "middle_units":
                    units = goods.getMiddle_units();
                    break;
                case "container_units":
                    units = goods.getContainer_units();
                    break;
            }
        }

        holder.setText(R.id.tv_unit, " /" + units);
        //是否多规格------------------
        if (goods.isHasOptions()) {
            holder.setVisible(R.id.single_layout, false);
            holder.setVisible(R.id.tv_add, true);
            //赋值
            if (goods.getCart_num() != null && StringUtils.toDoubleOrZero(goods.getCart_num()) > 0) {
                double adText = NumberUtils.toDouble(goods.getCart_num());
                if (adText > 999) {
                    holder.setText(R.id.tv_add, "999+");
                    } else {
                    holder.setText(R.id.tv_add, CommonUtils.formatQuantity(String.valueOf(adText)));
                }
                holder.setBackgroundRes(R.id.tv_add, R.drawable.buy2);
                } else {
                holder.setText(R.id.tv_add, "");
                holder.setBackgroundRes(R.id.tv_add, R.drawable.buy1);
            }
            TextView tv_add = (TextView) holder.getView(R.id.tv_add);
            // The position is stored as a tag at bind time and read back on click; because the tag
            // is rewritten on each bind, a recycled badge reports its current row.
            tv_add.setTag(holder.getLayoutPosition());
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) {
                        listener.onAction(ACTION_ADD, (Integer) v.getTag(), goods, null);
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.single_layout, true);
                holder.setVisible(R.id.tv_add, false);

                final MultiUnitButton unit_btn = (MultiUnitButton) holder.getView(R.id.q_unit);
                final TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                final TextView tv_unit = (TextView) holder.getView(R.id.tv_unit);

                final InputView inputView = (InputView) holder.getView(R.id.input);
                inputView.setFlag(2);
                // Without a numeric stock the dialog gets 99999999 as its cap.
                inputView.setDialogStock(StringUtils.isNumeric(goods.getStock()) ? NumberUtils.toDouble(goods.getStock()) : 99999999);
                if (StringUtils.isNullOrEmpty(goods.getCart_num())) {
                    inputView.setNum("0");
                    } else {
                    inputView.setNum(goods.getCart_num());
                }
                inputView.setTag(holder.getLayoutPosition());
                // Builds the edit item lazily, so it reflects the unit button's tag and text and
                // the input number at the moment the dialog loads.
                inputView.setLoadCallback(new InputView.LoadCallback() {
                    @Override public void onLoad() {
                    SimpleEditItem data = buildEditItem(goods, holder);
                        inputView.putItem(data);
                        if (listener != null) {
                            listener.onAction(MPlaceODAdapter.ACTION_LOAD, holder.getLayoutPosition(), goods, null);
                        }
                    }
                });

                // The item given to the ItemChangeListener constructor comes back as object;
                // anything that is not an MPLGoodsList ends the callback with no change.
                inputView.setValueChanged(new InputView.ItemChangeListener(goods) {
                @Override public void onItemChanged(String changedValue, String inputVal, String zsUnit, String unitPrice, Object object) {
                        MPLGoodsListResult.MPLGoodsList goodsList = null;
                        if (object != null && object instanceof MPLGoodsListResult.MPLGoodsList) {
                            goodsList = (MPLGoodsListResult.MPLGoodsList) object;
                        }
                        if (goodsList == null) {
                            return;
                        }
                        changedValue = StringUtils.isNullOrEmpty(changedValue) ? "" : changedValue;
                        // A non-numeric stored quantity counts as 0. Quantity, unit and input text
                        // are written only when the parsed value differs.
                        double oldChange = StringUtils.isNumeric(goodsList.getCart_num()) ? NumberUtils.toDouble(goodsList.getCart_num()) : 0;
                        if (oldChange != NumberUtils.toDouble(changedValue)) {
                            goodsList.setCart_num(changedValue);
                            goodsList.setCart_units(getCurrentUnit(unit_btn, goodsList));
                            inputView.setNum(changedValue);
                        }
                        // Only a numeric unit price updates the special prices, and it is filed
                        // under the unit currently tagged on the button.
                        if(StringUtils.isNumeric(unitPrice)) {
                            updateCartPrices(goodsList, unitPrice, getUnitTag(unit_btn));
                        }
                        // The zs values are replaced when either the number or the unit differs
                        // from what the item holds.
                        double oldZsChange = StringUtils.isNumeric(goodsList.getZs_num()) ? NumberUtils.toDouble(goodsList.getZs_num()) : 0;
                        if (NumberUtils.toDouble(inputVal) != oldZsChange || !zsUnit.equals(goodsList.getZs_Unit())) {
                            goodsList.setZs_num(inputVal);
                            goodsList.setZs_Unit(zsUnit);
                        }
                        // Reported on every callback, whether or not any field was changed.
                        listener.onAction(MPlaceODAdapter.ACTION_CHANGE, holder.getLayoutPosition(), goodsList, null);
                    }
                });
            // The button's tag must be set here, because getUnitTag, getCurrentUnit and
            // buildEditItem read it later. It follows cart_units when present, otherwise
            // order_units, and unknown values fall back to base units.
            if (goods.getCart_units() == null) {
                switch (goods.getOrder_units()) {
                    case "base_units":
                        unit_btn.setText(goods.getBase_units());
                        unit_btn.setTag("base_units");
                        break;
                    case "middle_units":
                        unit_btn.setText(goods.getMiddle_units());
                        unit_btn.setTag("middle_units");
                        break;
                    case "container_units":
                        unit_btn.setText(goods.getContainer_units());
                        unit_btn.setTag("container_units");
                        break;
                    default:
                        unit_btn.setText(goods.getBase_units());
                        unit_btn.setTag("base_units");
                        break;
                }
                } else {
                switch (goods.getCart_units()) {
                    case "base_units":
                        unit_btn.setText(goods.getBase_units());
                        unit_btn.setTag("base_units");
                        break;
                    case "middle_units":
                        unit_btn.setText(goods.getMiddle_units());
                        unit_btn.setTag("middle_units");
                        break;
                    case "container_units":
                        unit_btn.setText(goods.getContainer_units());
                        unit_btn.setTag("container_units");
                        break;
                    default:
                        unit_btn.setText(goods.getBase_units());
                        unit_btn.setTag("base_units");
                        break;
                }
            }

            unit_btn.setUnitData(goods.getUnits_list(), goods.getBase_units());
            unit_btn.setType(1);
            // With a units list, other units exist when it has more than one entry. Without one, a
            // container unit name must exist and the order unit must not already be the container
            // unit.
            boolean hasOtherUnits = goods.getUnits_list() != null ? goods.getUnits_list().size() > 1 : !StringUtils.isNullOrEmpty(goods.getContainer_units()) && !goods.getOrder_units().equals("container_units");
            if (hasOtherUnits) {
                    unit_btn.setVisibility(View.VISIBLE);
                unit_btn.setBackgroundProxy(R.drawable.btn_rect_blue_round);
                    unit_btn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                    @Override public void onUnitSelected(MultiUnitButton button, String unit) {
                            // Unit switching is ignored entirely when the order unit is the
                            // container unit.
                            if (!goods.getOrder_units().equals("container_units")) {
                                goods.setCart_units(setButtonUnit(button, goods, unit));
                                String unitInputNum = inputView.getNum();
                                // For double-sell items switched back to the order unit, the
                                // quantity is rounded down to a multiple of min_order. For
                                // example, input 7 with min_order 3 leaves remainder 1, giving
                                // "6.0".
                                if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(unit)) {
                                    double remainder = NumberUtils.remainder(NumberUtils.toDouble(unitInputNum), NumberUtils.toDouble(goods.getMin_order()));
                                    if (remainder != 0) {
                                        double rest = NumberUtils.toDouble(unitInputNum) - remainder;
                                        unitInputNum = String.valueOf(rest);
                                    }
                                }
                                inputView.setNum(unitInputNum);
                                goods.setCart_num(unitInputNum);
                                // Recomputes the row's price and unit label for the new unit and
                                // reports ACTION_CHANGE.
                                updateDisplayPrice(tv_price, tv_unit, goods, holder.getLayoutPosition());
                            }
                        }
                    });
                } else {
                // With no other units the button has no background and no listener; it is hidden
                // only when the order unit is the base unit, otherwise it shows the fixed unit
                // label.
                unit_btn.setBackgroundProxy(null);
                if (goods.getOrder_units().equals("base_units")) {
                    unit_btn.setVisibility(View.GONE);
                    }
                }
            }
        String isOutOfStock = goods.getIs_out_of_stock();
        // Items with options always pass GONE, so their stock tip stays hidden; the second
        // argument selects showStock's highlighted layout.
        showStock((TextView) holder.getView(R.id.tv_tips), "".equals(isOutOfStock), goods.getStock(),
                goods.isHasOptions() ? View.GONE : View.VISIBLE);
        }

    /**
     * Keeps a special price only for the unit in unitTag, and only if it differs from that unit's
     * whole price; the other two overrides are cleared to null. For example, tag middle_units,
     * price 9.5 and middle whole price 10 set cart_middle_price to 9.5 and the others to null. Any
     * tag other than base or middle is treated as the container unit.
     */
    private void updateCartPrices(MPLGoodsListResult.MPLGoodsList goodsList, String unitPrice, String unitTag) {
        String cartPrice = null;
        String cartMiddlePrice = null;
        String cartBigPrice = null;
        if ("base_units".equals(unitTag)) {
                if (NumberUtils.toDouble(unitPrice) != StringUtils.toDoubleOrZero(goodsList.getWhole_price())) {
                    cartPrice = unitPrice;
                }
        } else if ("middle_units".equals(unitTag)) {
                if (NumberUtils.toDouble(unitPrice) != StringUtils.toDoubleOrZero(goodsList.getMiddle_unit_whole_price())) {
                    cartMiddlePrice = unitPrice;
                }
            } else {
                if (NumberUtils.toDouble(unitPrice) != StringUtils.toDoubleOrZero(goodsList.getBig_unit_whole_price())) {
                    cartBigPrice = unitPrice;
            }
        }
        goodsList.setCart_price(cartPrice);
        goodsList.setCart_middle_price(cartMiddlePrice);
        goodsList.setCart_big_price(cartBigPrice);
    }

    /**
     * A button without a tag counts as the base unit.
     */
    private String getUnitTag(View unitButton) {
        Object tag = unitButton.getTag();
        return tag != null ? tag.toString() : "base_units";
    }


    /**
     * 商品名称前缀彩色处理
     */
    public Spannable highlightUnitPrefix(String text) {
        Spannable span = Spannable.Factory.getInstance().newSpannable(text);
        span.setSpan(new BackgroundColorSpan(Color.parseColor("")), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }


    /**
     * Updates the button's label and tag to the given unit key. An unknown key leaves the button
     * unchanged but is still returned and stored by the caller as the cart unit.
     */
    private String setButtonUnit(MultiUnitButton button, MPLGoodsListResult.MPLGoodsList goods, String key) {
        switch (key) {
                case "base_units":
                    button.setText(goods.getBase_units());
                button.setTag("base_units");
                    break;
                case "middle_units":
                    button.setText(goods.getMiddle_units());
                button.setTag("middle_units");
                    break;
                case "container_units":
                    button.setText(goods.getContainer_units());
                button.setTag("container_units");
                break;
            }
        return key;
    }

    //获取单位
    private String getCurrentUnit(MultiUnitButton button, MPLGoodsListResult.MPLGoodsList goods) {
        // A hidden button means the item can only be ordered in its order unit, so that unit is
        // returned instead of the button's tag.
        return button.getVisibility() == View.VISIBLE && button.getText() != null ? getUnitTag(button) : goods.getOrder_units();
    }


    /**
     * Collects limits, prices and unit data for the InputView dialog. It reads the unit button's
     * tag, which must already be set, and the current input number.
     */
    private SimpleEditItem buildEditItem(MPLGoodsListResult.MPLGoodsList goods, BaseViewHolder holder) {
        MultiUnitsBean unitsBean = findUnitsBean(goods);
        double maxStock;
        double minNum = 1;

        // The stock becomes the cap only when it is numeric, translation is not 2 and inventory
        // control is off; otherwise 99999999 is used, and limitNumber gets the same value.
        if (StringUtils.isNumeric(goods.getStock()) && NumberUtils.toDouble(goods.getTranslation()) != 2 && !ConfigHelper.mInventoryControl()) {
            maxStock = NumberUtils.toDouble(goods.getStock());
            } else {
            maxStock = 99999999;
            }
        // A non-numeric minimum order leaves the default of 1.
        if (StringUtils.isNumeric(goods.getMin_order())) {
            minNum = NumberUtils.toDouble(goods.getMin_order());
            }
        MultiUnitButton unitBtn = (MultiUnitButton) holder.getView(R.id.q_unit);
            InputView inputView = (InputView) holder.getView(R.id.input);

        String unitType = unitBtn.getTag().toString();
        String unit = unitBtn.getText().toString();
        String units = goods.getBase_units();
            switch (goods.getOrder_units()) {
                case "base_units":
                units = goods.getBase_units();
                    break;
                case "middle_units":
                units = goods.getMiddle_units();
                    break;
                case "container_units":
                units = goods.getContainer_units();
                    break;
            }
        String info = goods.getMin_order() + units + ("1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));

        // For a non-base unit the info text gains a conversion line of the form 1, unit name, =,
        // rate, base unit name.
        if (unitsBean != null && !"base_units".equals(unitsBean.getUnits_type())) {
            info = info + "        1" + unitsBean.getUnits_name() + "=" + unitsBean.getRate_number() + goods.getBase_units();
            }
        // The available number takes precedence over the stock in the trailing quantity text.
        if (!StringUtils.isNullOrEmpty(goods.getAvailable_number())) {
            info = info + AppHelper.appContext.getString(R.string._ha3) + goods.getAvailable_number();
        } else if (!StringUtils.isNullOrEmpty(goods.getStock())) {
            info = info + AppHelper.appContext.getString(R.string._ha3) + goods.getStock();
            }
        SimpleEditItem dataItem = new SimpleEditItem();
        dataItem.maxStock = maxStock;
        dataItem.minOrder = minNum;
        dataItem.limitNumber = maxStock;
        //如果单位调整里的单位为空，就用转换率
        dataItem.cvsNumber = NumberUtils.toDouble(unitsBean == null ? goods.getConversion_number() : unitsBean.getRate_number());
        dataItem.orderUnit = goods.getOrder_units();
        dataItem.chosenUnit = unitType;
        dataItem.baseUnit = goods.getBase_units();
        dataItem.info = info;
        dataItem.inputNumber = inputView.getNum();
        dataItem.unit = unit;
        dataItem.numberPrice = goods.getNumber_price();
        dataItem.isSaleLimit = false;
        dataItem.offerPrice = unitType.equals("middle_units") ? goods.getMiddle_offer_price() : goods.getOffer_price();
        // Each unit's default price is its cart override when set, else that unit's whole price.
        // The matching special price is -1 when there is no override, so the dialog can tell
        // "none" apart from a real value.
        dataItem.dfPrice = StringUtils.isNullOrEmpty(goods.getCart_price()) ? StringUtils.toDoubleOrZero(goods.getWhole_price()) : NumberUtils.toDouble(goods.getCart_price());
        dataItem.middlePrice = StringUtils.isNullOrEmpty(goods.getCart_middle_price()) ? StringUtils.toDoubleOrZero(goods.getMiddle_unit_whole_price()) : NumberUtils.toDouble(goods.getCart_middle_price());
        dataItem.bigPrice = StringUtils.isNullOrEmpty(goods.getCart_big_price()) ? StringUtils.toDoubleOrZero(goods.getBig_unit_whole_price()) : NumberUtils.toDouble(goods.getCart_big_price());
        dataItem.specialPrice = StringUtils.isNullOrEmpty(goods.getCart_price()) ? -1 : NumberUtils.toDouble(goods.getCart_price());
        dataItem.specialMiddlePrice = StringUtils.isNullOrEmpty(goods.getCart_middle_price()) ? -1 : NumberUtils.toDouble(goods.getCart_middle_price());
        dataItem.specialBigPrice = StringUtils.isNullOrEmpty(goods.getCart_big_price()) ? -1 : NumberUtils.toDouble(goods.getCart_big_price());
        dataItem.oldPrice = NumberUtils.toDouble(goods.getWhole_price());
        dataItem.zsNumber = goods.getZs_num();
        dataItem.zsUnit = goods.getZs_Unit();
        dataItem.translation = NumberUtils.toDouble(goods.getTranslation()).intValue();
        dataItem.is_double_sell = goods.getIs_double_sell();
        dataItem.units_list = goods.getUnits_list();
        dataItem.goodsId = goods.getGoods_id();
        dataItem.priceId = goods.getPrice_id();
        return dataItem;
    }

    /**
     * 当单位按钮的文字发生改变，价格要同步更新
     */
    private void updateDisplayPrice(TextView tv_price, TextView tvUnit, MPLGoodsListResult.MPLGoodsList goods, int position) {
        double curPrice = 0;
        String units = goods.getBase_units();
        String priceStr = matchPriceTier(goods.getWhole_price(), NumberUtils.toDouble(goods.getCart_num() == null ? "" : goods.getCart_num()), goods);
        if (StringUtils.isNumeric(goods.getCart_price())) {
            priceStr = goods.getCart_price();
        }
        // For base units neither branch runs, so the tier or cart price is shown without
        // formatting.
        if ("container_units".equals(goods.getCart_units())) {

            // 如果是大单位
            if (!StringUtils.isNumeric(goods.getOffer_price()) || (goods.getNumber_price() != null && goods.getNumber_price().size() != 0)) {
                // 计算不包含优惠价格的大单位 单价
                curPrice = NumberUtils.toDouble(priceStr) * NumberUtils.toDouble(goods.getConversion_number());
                } else {
                // 计算包含优惠价格的大单位 单价
                curPrice = NumberUtils.toDouble(priceStr) * NumberUtils.toDouble(goods.getConversion_number()) - NumberUtils.toDouble(goods.getOffer_price());
                }
            curPrice = curPrice > 0 ? curPrice : 0;
            units = goods.getContainer_units();
            priceStr = CommonUtils.formatPrice(curPrice);

		} else if ("middle_units".equals(goods.getCart_units())) {

            if (!StringUtils.isNumeric(goods.getMiddle_offer_price()) || (goods.getNumber_price() != null && goods.getNumber_price().size() != 0)) {

                // 计算不包含优惠价格的中包装 单价
                curPrice = NumberUtils.toDouble(priceStr) * NumberUtils.toDouble(goods.getBase2middle_unit_rate());

            } else {

                // 计算包含优惠价格的中单位 单价
                curPrice = NumberUtils.toDouble(priceStr) * NumberUtils.toDouble(goods.getBase2middle_unit_rate()) - NumberUtils.toDouble(goods.getMiddle_offer_price());
            }

            curPrice = curPrice > 0 ? curPrice : 0;
                    units = goods.getMiddle_units();
            priceStr = CommonUtils.formatPrice(curPrice);

		}

        if (!StringUtils.isNullOrEmpty(goods.getWave_Price())) {
            priceStr = priceStr + AppHelper.appContext.getString(R.string.qi_qwj);
        }

        tv_price.setText(CommonUtils.makeSmallDecimalSpan(priceStr, R.dimen.dimen_22_dip));

        tvUnit.setText(" /" + units);
		// Reports the change so the host sees the new cart unit and quantity.
		listener.onAction(MPlaceODAdapter.ACTION_CHANGE, position, goods, null);
    }

    /**
     * Returns the first units_list entry whose type equals cart_units, or order_units when no cart
     * unit is set; returns null when nothing matches or the list is absent.
     */
    private MultiUnitsBean findUnitsBean(MPLGoodsListResult.MPLGoodsList goods) {
        if (goods != null && goods.getUnits_list() != null && goods.getUnits_list().size() != 0) {
            for (MultiUnitsBean unitsBean : goods.getUnits_list()) {
                //得到单位组名
                String unitsName = goods.getCart_units() == null ? goods.getOrder_units() : goods.getCart_units();
                if (unitsBean.getUnits_type().equals(unitsName)) {
                    return unitsBean;
                }
            }
        }
        return null;
    }


    /**
     * Here data is always the row's goods item and view is always null.
     */
    public interface OnGoodsActionListener {
        void onAction(int action, int position, Object data, View view);
    }
}
