/*
 * Binds a list of product option rows, each showing the option's name, stock text, a single or
 * tiered price, a promotion note, a unit picker and a quantity input. getView reads one option
 * together with the shared goodsOrder and finds the unit bean whose type matches the option's
 * selected unit. It then wires the picker to UnitChangeListener and the input to a change
 * listener. A quantity edit is written back into the option (cart number, cart price, offer price
 * and every unit's whole price), its delta goes to the ViewCallback, and checkStock runs again.
 * checkStock converts the quantity and minimum order to base units and sets the row's tip and the
 * option's notOK flag. Options are changed in place, so their units, car_num and notOK values
 * carry over when recycled rows are bound again.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

public class ClientNewAdd2SPCAdapter extends BaseAdapter {
    /**
     * Rows to display; getCount and getItem read it directly, so it must be non-null, and getView
     * and the listeners change its items in place.
     */
    private List<NOptionsResult.NOptions> optionList;
    /**
     * Goods-level data shared by every row: unit names, minimum order, order unit, conversion
     * number, offer price and inventory settings.
     */
    private NOptionsResult.GoodsOrder goodsOrder;

    /**
     * Receives the quantity change after each accepted edit; it may be null, and every use checks
     * for that first.
     */
    private ViewCallback changeCallback;

    @Override
    public int getCount() {
        return optionList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the option.
        return position;
    }

    /**
     * Keeps references to the given list and goodsOrder rather than copies, so the caller sees
     * edits made through the rows.
     */
    public ClientNewAdd2SPCAdapter(List<NOptionsResult.NOptions> optionList, NOptionsResult.GoodsOrder goodsOrder, ViewCallback changeCallback) {
        this.optionList = optionList;
        this.goodsOrder = goodsOrder;
        this.changeCallback = changeCallback;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Lint warning is suppressed because several setText calls build display text by string
     * concatenation.
     */
    @SuppressLint ("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NOptionsResult.NOptions options = optionList.get(position);
        // Null when the option has no units list or none of its entries has a units_type equal to
        // the option's selected units; later branches then fall back to goodsOrder's unit names.
        MultiUnitsBean unitBean = findUnitByUnits(options);
        Holder holder;
        // Standard view-holder reuse: a new row is inflated and bound once, and a recycled row
        // gets its Holder back from the tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_multi_options_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.optionsNameV.setText(options.getOptions_name());
        // An empty show_number blanks the stock text so a recycled row doesn't keep another
        // option's stock.
        if (StringUtils.isEmpty(options.getShow_number())) {
            holder.storeNumV.setText("");
        } else {
            holder.storeNumV.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + options.getShow_number());
        }

        // The selected unit's discount is shown when it parses above zero, as a localized prefix,
        // the unit name, a localized infix and the discount. A non-null unitBean means units_list
        // is non-empty, so the base-unit fallback below can read its last entry.
        if (unitBean != null && StringUtils.isNotEmpty(unitBean.getDiscount_price()) && NumberUtils.toDouble(unitBean.getDiscount_price()) > 0) {
            holder.TvFullPromotion.setVisibility(View.VISIBLE);
            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + unitBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + unitBean.getDiscount_price());
        } else if (unitBean != null && "base_units".equals(options.getUnits())) {
            //如果单位是基本单位，显示最大单位的满减信息
            MultiUnitsBean maxUnitsBean = options.getUnits_list().get(options.getUnits_list().size() - 1);
            // The last list entry passes the same test as the selected unit: non-empty and above
            // zero.
            if (StringUtils.isNotEmpty(maxUnitsBean.getDiscount_price()) && NumberUtils.toDouble(maxUnitsBean.getDiscount_price()) > 0) {
                holder.TvFullPromotion.setVisibility(View.VISIBLE);
                holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + maxUnitsBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + maxUnitsBean.getDiscount_price());
            } else {
                holder.TvFullPromotion.setVisibility(View.GONE);
            }
        } else {
            holder.TvFullPromotion.setVisibility(View.GONE);
        }
        // With no tiered prices, only the single-price layout shows, and the tag appears only when
        // unit_price is non-empty.
        if (options.getNumber_price() == null || options.getNumber_price().isEmpty()) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.stagePriceLayout.setVisibility(View.GONE);
            bindPriceViews(unitBean, holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
            if (StringUtils.isEmpty(options.getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        } else {
            holder.priceLayout.setVisibility(View.GONE);
            holder.stagePriceLayout.setVisibility(View.VISIBLE);
            // The tier count decides how many of the three tier slots bindStagePrices fills.
            int pricesize = options.getNumber_price() == null ? 0 : options.getNumber_price().size();
            // Tier labels always use the base unit name, whatever unit is selected.
            bindStagePrices(pricesize, options.getNumber_price(), goodsOrder.getBase_units(), holder);
        }
        holder.orderUnitV.setUnitData(options.getUnits_list(), goodsOrder.getBase_units());
        //设置单位初始数据
        if (!StringUtils.isEmpty(options.getUnits())) {
            // The option already has a selected unit. With no matching bean, base_units shows the
            // base name and any other value shows the container name.
            if (unitBean == null) {
                holder.orderUnitV.setText(options.getUnits().equals("base_units") ? goodsOrder.getBase_units() : goodsOrder.getContainer_units());
            } else {
                holder.orderUnitV.setText(unitBean.getUnits_name());
            }
        } else if ("base_units".equals(goodsOrder.getOrder_units())) {
            // No unit selected yet, so the goods order unit becomes the default and is written
            // back to the option for later binds and createEditItem. If order_units matches none
            // of the three types, both the picker text and the option's units stay as they were.
            holder.orderUnitV.setText(goodsOrder.getBase_units());
            options.setUnits("base_units");
        } else if ("container_units".equals(goodsOrder.getOrder_units())) {
            holder.orderUnitV.setText(goodsOrder.getContainer_units());
            options.setUnits("container_units");
        } else if ("middle_units".equals(goodsOrder.getOrder_units())) {
            holder.orderUnitV.setText(goodsOrder.getMiddle_units());
            options.setUnits("middle_units");
        }
        // The picker is disabled when the base and container names are equal. Otherwise, with a
        // units list it is disabled at one entry or fewer; without a list it is disabled when the
        // container name is empty or the order unit is container_units.
        boolean unitBtnEnable = true;
        if (goodsOrder.getBase_units().equals(goodsOrder.getContainer_units())) {
            //基本单位和大单位单位相同时 大单位不可点
            unitBtnEnable = false;
        } else {
            //可选单位不足时不可选
            if (options.getUnits_list() != null ? options.getUnits_list().size() <= 1 : (
                    StringUtils.isEmpty(goodsOrder.getContainer_units()) || goodsOrder.getOrder_units().equals("container_units")))
                unitBtnEnable = false;
        }
        // An enabled picker gets the orange background and a fresh UnitChangeListener bound to
        // this row's option and holder.
        if (unitBtnEnable) {
            holder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            holder.orderUnitV.setChangeListener(new UnitChangeListener(options, holder));
        } else {
            // A disabled picker loses its background and gets a click listener whose body is
            // empty.
            holder.orderUnitV.setBackgroundProxy(null);
            holder.orderUnitV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // is_out_of_stock must be non-null; "T" hides the input, the tip and the stock text and
        // shows the no-goods view instead.
        if (options.getIs_out_of_stock().equals("T")) {
            holder.inputLayout.setVisibility(View.GONE);
            holder.tipsV.setVisibility(View.GONE);
            holder.storeNumV.setVisibility(View.GONE);
            holder.noGoodsV.setVisibility(View.VISIBLE);
        } else {
            holder.inputLayout.setVisibility(View.VISIBLE);
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.storeNumV.setVisibility(View.VISIBLE);
            holder.noGoodsV.setVisibility(View.GONE);
        }
        holder.inputV.setPlusBtnBackground(R.drawable.bg_add_new);
        holder.inputV.setTag(position);
        // An empty cart number shows 0 and calls checkStock with no input, which only clears the
        // tip and notOK. Otherwise the stored count is checked against the rules again.
        if (StringUtils.isEmpty(options.getCar_num())) {
            holder.inputV.setNum("0");
            checkStock(unitBean, null, options, holder);
        } else {
            holder.inputV.setNum(options.getCar_num());
            checkStock(unitBean, options.getCar_num(), options, holder);
        }
        // Effectively-final copy so the anonymous callbacks below can reach this row's views.
        final Holder finalHolder = holder;
        // Each load hands the input view a SimpleEditItem built from the option's current state
        // and the number now shown.
        holder.inputV.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                finalHolder.inputV.putItem(createEditItem(options, finalHolder.inputV.getNum()));
            }
        });
        // The listener is built with this row's option. onItemChanged acts only when the data it
        // gets is an NOptions.
        holder.inputV.setValueChanged(new InputView.ItemChangeListener(options) {
            @Override
            public void onItemChanged(String num, String unitName, String inventory, String priceStr, Object data) {
                NOptionsResult.NOptions bean = null;
                if (data != null && data instanceof NOptionsResult.NOptions) {
                    bean = (NOptionsResult.NOptions) data;
                }
                if (bean != null) {
                    if (StringUtils.isEmpty(num)) {//如果空数据
                        num = "0";
                    }
                    double oldNumber = 0.0;//原数量
                    double oldPrice = 0.0;//原价格
                    if (StringUtils.isNotEmpty(bean.getCar_num())) {
                        oldNumber = Double.valueOf(bean.getCar_num());
                    }
                    if (StringUtils.isNotEmpty(bean.getCart_price())) {
                        oldPrice = Double.valueOf(bean.getCart_price());
                    }
                    // Acts only when the count or the price differs from the stored car_num and
                    // cart_price, both treated as 0 when empty. For example, stored "3" with no
                    // cart price, and input "5" at "12.5", passes. priceStr must parse as a number
                    // here.
                    if (oldNumber != Double.valueOf(num).doubleValue() || oldPrice != Double.valueOf(priceStr).doubleValue()) {
                        bean.setCar_num(num);
                        // When goodsOrder has an offer price, the offer value is recomputed as
                        // price times conversion number minus offer price. For example 12.5 × 6 −
                        // 5 gives "70.0"; otherwise the option's existing offer_whole_price is
                        // kept.
                        String offerValue = bean.getOffer_whole_price();
                        if (StringUtils.isNotEmpty(goodsOrder.getOffer_price())) {
                            offerValue = Double.valueOf(priceStr) * Double.valueOf(goodsOrder.getConversion_number()) - Double.valueOf(goodsOrder.getOffer_price()) + "";
                        }
                        // cart_price is overwritten only when the new price differs from
                        // whole_price; an equal price leaves any earlier cart_price in place.
                        if (StringUtils.isNotEmpty(priceStr) && Double.valueOf(bean.getWhole_price()).doubleValue() != Double.valueOf(priceStr).doubleValue()) {
                            bean.setCart_price(priceStr);
                        }
                        bean.setOffer_whole_price(offerValue);
                        //更新其他单位
                        for (MultiUnitsBean unitBean : bean.getUnits_list()) {
                            // Each unit's whole price becomes price times its rate minus its
                            // discount. For example 12.5 × 6 − 2 = 73.0 is stored as "73.0", and
                            // an empty discount counts as 0.
                            unitBean.setWhole_price((Double.valueOf(priceStr) * Double.valueOf(unitBean.getRate_number()) - (StringUtils.isNotEmpty(unitBean.getDiscount_price()) ? Double.valueOf(unitBean.getDiscount_price()) : 0) + ""));
                        }
                        if (changeCallback != null) {
                            double newNumber = 0;
                            if (StringUtils.isNotEmpty(bean.getCar_num())) {
                                newNumber = Double.valueOf(bean.getCar_num());
                            }
                            // Reports the quantity change with a first argument of 0. Going from 3
                            // to 5 reports 2.0, and clearing the field to "0" from 3 reports −3.0.
                            changeCallback.valueChange(0, newNumber - oldNumber);
                        }
                        // Passing null makes checkStock look up the unit bean from the option's
                        // current units.
                        checkStock(null, num, bean, finalHolder);
                    }
                }
            }
        });
        // The conversion tip appears when hasMissingUnitType is true and some unit's type equals
        // the option's order_units. It reads min_order, the unit name, a fixed label, then "1"
        // unit "=" rate base name. For example min 2, unit box, rate 6 and base pc give
        // 2box…1box=6pc.
        if (hasMissingUnitType(options) && findUnitByOrderUnits(options) != null) {
            holder.cvsV.setVisibility(View.VISIBLE);
            MultiUnitsBean selectUnitBean = findUnitByOrderUnits(options);
            String unitName = selectUnitBean.getUnits_name();
            String tip = options.getMin_order() + unitName + "起订, 1" + unitName + "=";
            tip += findUnitByOrderUnits(options).getRate_number() + goodsOrder.getBase_units();
            holder.cvsV.setText(tip);
        } else {
            holder.cvsV.setVisibility(View.GONE);
        }
        // The picker carries its row's option as its tag.
        holder.orderUnitV.setTag(options);
        // Hides the tip row whenever it holds no text, for example after the in-stock branch made
        // it visible while checkStock set no message.
        if (holder.tipsV.getText() != null && StringUtils.isEmpty(holder.tipsV.getText().toString())) {
            holder.tipsV.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns the first unit whose units_type equals the option's order_units, or null when none
     * match. The units list must be non-null; getView calls this only after hasMissingUnitType has
     * returned true, which needs a non-empty list.
     */
    private MultiUnitsBean findUnitByOrderUnits(NOptionsResult.NOptions options) {
        for (MultiUnitsBean bean : options.getUnits_list()) {
            if (bean.getUnits_type().equals(options.getOrder_units())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns false for a null or empty list and for a base order unit. A middle order unit is
     * true when no container entry exists; any other order unit is true when no middle entry
     * exists. For example, a list of [base, container] with container_units ordering returns true.
     */
    private boolean hasMissingUnitType(NOptionsResult.NOptions options) {
        if (!ListUtils.isNullOrEmpty(options.getUnits_list())) {
            if ("base_units".equals(options.getOrder_units())) {
                return false;
            } else if ("middle_units".equals(options.getOrder_units())) {
                for (MultiUnitsBean bean : options.getUnits_list()) {
                    if ("container_units".equals(bean.getUnits_type())) {
                        return false;
                    }
                }
                return true;
            } else {
                for (MultiUnitsBean bean : options.getUnits_list()) {
                    if ("middle_units".equals(bean.getUnits_type())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null option, a null or empty units list, or no entry whose units_type
     * equals the selected units. Each entry's units_type must be non-null, since equals is called
     * on it.
     */
    private MultiUnitsBean findUnitByUnits(NOptionsResult.NOptions options) {
        if (options == null || options.getUnits_list() == null || options.getUnits_list().size() == 0) {
            return null;
        }
        for (MultiUnitsBean bean : options.getUnits_list()) {
            if (bean.getUnits_type().equals(options.getUnits())) {
                return bean;
            }
        }
        return null;
    }

    private SimpleEditItem createEditItem(NOptionsResult.NOptions options, String inputNumber) {
        MultiUnitsBean unitBean = findUnitByUnits(options);
        // The minimum order defaults to 1 when goodsOrder has no min_order.
        double minOrder = 1;
        //最小起订
        if (StringUtils.isNotEmpty(goodsOrder.getMin_order())) {
            minOrder = Double.valueOf(goodsOrder.getMin_order());
        }
        //按规范重新选择最小起订的单位
        String chosenUnit = "base_units";//选择的规定单位如基本单位或包装单位
        String orderUnit = goodsOrder.getOrder_units();//最小起订量单位
        String realUnit = goodsOrder.getBase_units();//选择的真实单位
        // Any unit other than base uses unitBean when found, else the container unit shown by getView.
        if (!"base_units".equals(options.getUnits())) {
            // chosenUnit is the unit type key and realUnit is the display name sent to the input
            // view.
            chosenUnit = unitBean == null ? "container_units" : unitBean.getUnits_type();
            realUnit = unitBean == null ? goodsOrder.getContainer_units() : unitBean.getUnits_name();
        }
        String orderUnitName = goodsOrder.getBase_units();
        // order_units must be non-null, because switching on a null String throws
        // NullPointerException; an unknown value keeps the base name.
        switch (orderUnit) {
            case "base_units":
                orderUnitName = goodsOrder.getBase_units();
                break;
            case "middle_units":
                orderUnitName = goodsOrder.getMiddle_units();
                break;
            case "container_units":
                orderUnitName = goodsOrder.getContainer_units();
                break;
        }
        // The info text is min_order, the order unit name, then one of two localized suffixes,
        // picked by whether is_double_sell is "1".
        String info = goodsOrder.getMin_order() + orderUnitName + ("1".equals(goodsOrder.getIs_double_sell()) ?
                AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));
        // A non-base selected unit adds its conversion after the spacing, e.g. "1box=6pc".
        if (unitBean != null && !"base_units".equals(unitBean.getUnits_type())) {
            info = info + "        1" + unitBean.getUnits_name() + "=" + unitBean.getRate_number() + goodsOrder.getBase_units();
        }
        // Available stock, when present, is appended after a localized label.
        if (!StringUtils.isEmpty(options.getAvailable_number())) {
            info = info + AppHelper.appContext.getString(R.string._rwh) + options.getAvailable_number();
        }
        SimpleEditItem simpleEditItem = new SimpleEditItem();
        // Both caps get the same fixed ceiling rather than the available number; the available
        // number is compared in checkStock.
        simpleEditItem.maxStock = 99999999.0;
        simpleEditItem.minOrder = minOrder;
        simpleEditItem.limitNumber = 99999999.0;
        // The conversion factor is the selected unit's rate, or the goods conversion number when
        // no unit bean matched.
        simpleEditItem.cvsNumber = unitBean == null ? Double.valueOf(goodsOrder.getConversion_number()) : Double.valueOf(unitBean.getRate_number());
        simpleEditItem.orderUnit = goodsOrder.getOrder_units();
        simpleEditItem.chosenUnit = chosenUnit;
        simpleEditItem.baseUnit = goodsOrder.getBase_units();
        simpleEditItem.info = info;
        simpleEditItem.inputNumber = inputNumber;
        simpleEditItem.unit = realUnit;
        simpleEditItem.is_double_sell = goodsOrder.getIs_double_sell();

        // Tier prices are copied field by field into the offline model type; with no tiers the
        // item gets null, not an empty list.
        List<MCartOfflineOptionsModel.NumberPrice> numbers = null;
        if (!ListUtils.isNullOrEmpty(options.getNumber_price())) {
            numbers = new ArrayList<>();
            for (NOptionsResult.NumberPrice r : options.getNumber_price()) {
                MCartOfflineOptionsModel.NumberPrice price = new MCartOfflineOptionsModel.NumberPrice();
                price.setStart(r.getStart());
                price.setPrice(r.getPrice());
                price.setEnd(r.getEnd());
                numbers.add(price);
            }
        }
        simpleEditItem.numberPrice = numbers;

        // The default price is the cart price when set, and that value is also recorded as
        // specialPrice; otherwise whole_price, which must parse.
        String dfPrice = options.getWhole_price();
        if (StringUtils.isNotEmpty(options.getCart_price())) {
            dfPrice = options.getCart_price();
            simpleEditItem.specialPrice = Double.valueOf(options.getCart_price());
        }
        simpleEditItem.dfPrice = Double.valueOf(dfPrice);
        // onItemChanged takes the price passed for any unit as the per-base price.
        simpleEditItem.middlePrice = simpleEditItem.dfPrice;
        simpleEditItem.bigPrice = simpleEditItem.dfPrice;
        // The old price always comes from whole_price, even when a cart price overrides the
        // default.
        simpleEditItem.oldPrice = Double.valueOf(options.getWhole_price());
        // offerPrice is (cart or whole price) × conversion number − offer_whole_price. With 12.5,
        // 6 and "70.0" this gives 5.0, the inverse of the offer value built in onItemChanged.
        if (StringUtils.isNotEmpty(options.getOffer_whole_price())) {
            String wholePrice = options.getWhole_price();
            if (StringUtils.isNotEmpty(options.getCart_price())) {
                wholePrice = options.getCart_price();
            }
            double conversionNumer = Double.valueOf(goodsOrder.getConversion_number());
            simpleEditItem.offerPrice = Double.valueOf(wholePrice) * conversionNumer - Double.valueOf(options.getOffer_whole_price()) + "";
        }
        simpleEditItem.goodsId = goodsOrder.getGoods_id();
        simpleEditItem.priceId = options.getPrice_id();
        return simpleEditItem;
    }

    /**
     * Fills the single-price views. The defaults are the base unit name, the cart price when set
     * (else whole_price) and unit_price; the branch below may switch them to the selected unit.
     */
    private void bindPriceViews(MultiUnitsBean unitBean, TextView priceV, TextView oldPriceV, TextView unitV, NOptionsResult.NOptions options, NOptionsResult.GoodsOrder goodsOrder) {
        String unitName = goodsOrder.getBase_units();
        String whole_price = options.getWhole_price();
        if (StringUtils.isNotEmpty(options.getCart_price())) {
            whole_price = options.getCart_price();
        }
        String unit_price = options.getUnit_price();
        // Unless small-unit prices are configured, the price is shown per selected unit. The
        // strike-through unit price is scaled by the selected unit's rate, or by the conversion
        // number for a container unit not in the list.
        if (!ConfigHelper.showSmallUnitPrice()) {

            // A matched unit supplies its own stored whole_price, kept current by onItemChanged,
            // and unit_price is scaled by its rate. For example, "2.5" at rate "6" is formatted
            // from 15.0.
            if (unitBean != null) {
                unitName = unitBean.getUnits_name();
                whole_price = unitBean.getWhole_price();
                if (StringUtils.isNotEmpty(unit_price)) {
                    unit_price = CommonUtils.formatPrice(Double.valueOf(unit_price) * Double.valueOf(unitBean.getRate_number()));
                }
            } else if ("container_units".equals(options.getUnits())) {
                // A container unit with no matching bean uses offer_whole_price when set,
                // otherwise whole_price times the conversion number. For example 12.5 × 6 = 75.0;
                // a cart price is not used on this path.
                double priceD = 0;
                //该商品已选择大单位
                if (StringUtils.isNotEmpty(options.getOffer_whole_price())) {
                    priceD = Double.valueOf(options.getOffer_whole_price());
                } else {
                    priceD = Double.valueOf(options.getWhole_price()) * Double.valueOf(goodsOrder.getConversion_number());
                }
                unitName = goodsOrder.getContainer_units();
                whole_price = CommonUtils.formatPrice(priceD);
                if (StringUtils.isNotEmpty(unit_price)) {
                    unit_price = CommonUtils.formatPrice(Double.valueOf(unit_price) * Double.valueOf(goodsOrder.getConversion_number()));
                }
            }
        }
        // setPaintFlags replaces all paint flags with strike-through alone for the old unit price.
        priceV.setText(CommonUtils.makeSmallDecimalSpan(whole_price, R.dimen.dimen_22_dip));
        oldPriceV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceV.setText(unit_price);
        unitV.setText(" /" + unitName);
    }

    /**
     * Fills at most three tier slots from the first three tiers. The tag follows the first tier's
     * unit_price, and each old-price paint has its flags set to strike-through alone.
     */
    private void bindStagePrices(int size, List<NOptionsResult.NumberPrice> prices, String unitName, Holder holder) {
        if (size > 0) {
            if (StringUtils.isEmpty(prices.get(0).getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        }
        // No tiers hides every slot with GONE, so none takes up space.
        if (size == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
        } else if (size == 1) {//一个，占一格
            holder.stageLayout1.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the empty slots' space, so each shown tier keeps the same width
            // whatever the tier count.
            holder.stageLayout2.setVisibility(View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            NOptionsResult.NumberPrice price = prices.get(0);
            holder.stage1V.setText("≥" + price.getStart());
            holder.stage1PriceV.setText(price.getPrice());
            holder.stage1UnitsV.setText(" /" + unitName);
            holder.stage1OldPriceV.setText(price.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (size == 2) {//二个，占二格
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            NOptionsResult.NumberPrice price1 = prices.get(0);
            holder.stage1V.setText("≥" + price1.getStart());
            holder.stage1PriceV.setText(price1.getPrice());
            holder.stage1UnitsV.setText(" /" + unitName);
            holder.stage1OldPriceV.setText(price1.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            NOptionsResult.NumberPrice price2 = prices.get(1);
            holder.stage2V.setText("≥" + price2.getStart());
            holder.stage2PriceV.setText(price2.getPrice());
            holder.stage2UnitsV.setText(" /" + unitName);
            holder.stage2OldPriceV.setText(price2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else { //三个及以上，占三格
            // Tiers past the third are not shown.
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            NOptionsResult.NumberPrice price1 = prices.get(0);
            holder.stage1V.setText("≥" + price1.getStart());
            holder.stage1PriceV.setText(price1.getPrice());
            holder.stage1UnitsV.setText(" /" + unitName);
            holder.stage1OldPriceV.setText(price1.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            NOptionsResult.NumberPrice price2 = prices.get(1);
            holder.stage2V.setText("≥" + price2.getStart());
            holder.stage2PriceV.setText(price2.getPrice());
            holder.stage2UnitsV.setText(" /" + unitName);
            holder.stage2OldPriceV.setText(price2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            NOptionsResult.NumberPrice price3 = prices.get(2);
            holder.stage3V.setText("≥" + price3.getStart());
            holder.stage3PriceV.setText(price3.getPrice());
            holder.stage3UnitsV.setText(" /" + unitName);
            holder.stage3OldPriceV.setText(price3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Validates the row's quantity and sets the tip text and the option's notOK flag. A null
     * unitBean is looked up from the option's selected units first.
     */
    private void checkStock(MultiUnitsBean unitBean, String inputNumber, NOptionsResult.NOptions options, Holder holder) {
        if (unitBean == null) {
            unitBean = findUnitByUnits(options);
        }
        // An empty input clears the tip and notOK. A non-empty input with no available_number
        // leaves both as they were.
        if (StringUtils.isNotEmpty(inputNumber)) {
            double inputD = Double.valueOf(inputNumber);
            //最小起订量
            double minOrder = Double.valueOf(goodsOrder.getMin_order());
            // Conversion factor to base units: the selected unit's rate, else the goods conversion
            // number.
            double cvsNum = unitBean == null ? Double.valueOf(goodsOrder.getConversion_number()) : Double.valueOf(unitBean.getRate_number());
            if (!StringUtils.isEmpty(options.getAvailable_number())) {//如果有可用库存
                double stock = Double.valueOf(options.getAvailable_number());
                // The decision uses the picker's shown text, not options.getUnits(). A quantity
                // shown in the container or middle name is multiplied out, e.g. 3 at rate 6
                // becomes 18.
                if (!StringUtils.isEmpty(goodsOrder.getContainer_units()) && holder.orderUnitV.getText().toString().equals(goodsOrder.getContainer_units())) {
                    inputD = inputD * cvsNum;
                } else if (!StringUtils.isEmpty(goodsOrder.getMiddle_units()) && holder.orderUnitV.getText().toString().equals(goodsOrder.getMiddle_units())) {
                    inputD = inputD * cvsNum;
                }
                //将最小起订量换算为基本单位数量
                if (options.getOrder_units().equals("middle_units")) {
                    // The minimum order is also moved to base units. Middle uses
                    // base2middle_unit_rate and container uses the conversion number, so min 2
                    // container units at conversion 6 becomes 12.
                    minOrder = Double.valueOf(goodsOrder.getBase2middle_unit_rate()) * minOrder;
                } else if (options.getOrder_units().equals("container_units")) {
                    minOrder = Double.valueOf(goodsOrder.getConversion_number()) * minOrder;
                }
                Logger.e(AppHelper.appContext.getString(R.string.shurude_kvd) + inputD + AppHelper.appContext.getString(R.string.qi_f4j) + minOrder);
                // A non-zero quantity below the minimum fails unless the static
                // ClientSingleOptionsDialog.minOrderAll flag is set; zero always passes this test.
                // For example, 10 < 12 sets the minimum-order tip.
                if (inputD < minOrder && inputD != 0 && !ClientSingleOptionsDialog.minOrderAll) {
                    holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                    holder.tipsV.setVisibility(View.VISIBLE);
                    options.setNotOK(true);
                } else {
                    // With the minimum met, the stock rules follow: ignore_available skips the
                    // stock test, and otherwise inventory_control must be non-null.
                    holder.tipsV.setVisibility(View.GONE);
                    options.setNotOK(false);
                    if (goodsOrder.isIgnore_available()) {
                        holder.tipsV.setVisibility(View.GONE);
                        options.setNotOK(false);
                    } else if (goodsOrder.getInventory_control().equals("N")) {
                        // Under "N", a non-zero quantity above available stock fails and returns
                        // early, which skips the multiple check below.
                        if (inputD > stock && inputD != 0) {
                            holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                            holder.tipsV.setVisibility(View.VISIBLE);
                            options.setNotOK(true);
                            return;
                        } else {
                            holder.tipsV.setVisibility(View.GONE);
                            options.setNotOK(false);
                        }
                    } else if (goodsOrder.getInventory_control().equals("P")) {
                        // "P" marks every non-empty quantity that passes the minimum as sold out
                        // and returns early.
                        holder.tipsV.setText("售罄");
                        holder.tipsV.setVisibility(View.VISIBLE);
                        options.setNotOK(true);
                        return;
                    } else {
                        // Any other inventory_control value applies no stock limit.
                        holder.tipsV.setVisibility(View.GONE);
                    }
                    // Multiples are enforced only when is_double_sell is "1" and the selected unit
                    // equals the order unit, with both values in base units. For example 18 with a
                    // minimum of 12 leaves 6 and fails, while 24 passes. The tip shows the
                    // option's min_order as a double.
                    if ("1".equals(goodsOrder.getIs_double_sell()) && options.getUnits().equals(options.getOrder_units())) {
                        double ywc = NumberUtils.remainder(inputD, minOrder);
                        if (ywc != 0) {
                            holder.tipsV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, "" + Double.valueOf(options.getMin_order())));
                            holder.tipsV.setVisibility(View.VISIBLE);
                            options.setNotOK(true);
                        } else {
                            holder.tipsV.setVisibility(View.GONE);
                            options.setNotOK(false);
                        }
                    } else {
                        holder.tipsV.setVisibility(View.GONE);
                        options.setNotOK(false);
                    }

                }
            }
        } else {
            holder.tipsV.setVisibility(View.GONE);
            options.setNotOK(false);
        }

    }

    /**
     * View references for one row, bound from the inflated row layout; getView stores one per row
     * as the view tag.
     */
    public class Holder {
        @BindView (R.id.unitV)
        TextView unitV;
        @BindView (R.id.oldPrice)
        TextView oldPriceV;
        @BindView (R.id.n_goods_l_num_unit_l_et)
        InputView inputV;
        @BindView (R.id.goods_num_unit)
        MultiUnitButton orderUnitV;
        @BindView (R.id.tips_v)
        TextView tipsV;
        @BindView (R.id.name_v)
        TextView optionsNameV;
        @BindView (R.id.storeNumV)
        TextView storeNumV;
        @BindView (R.id.goods_no)
        TextView noGoodsV;
        @BindView (R.id.s_price_layout)
        LinearLayout priceLayout;
        @BindView (R.id.m_price_layout)
        LinearLayout stagePriceLayout;
        @BindView (R.id.m1_price_layout)
        LinearLayout stageLayout1;
        @BindView (R.id.m2_price_layout)
        LinearLayout stageLayout2;
        @BindView (R.id.m3_price_layout)
        LinearLayout stageLayout3;
        @BindView (R.id.m1_num)
        TextView stage1V;
        @BindView (R.id.m1_priceV)
        TextView stage1PriceV;
        @BindView (R.id.m1_unitV)
        TextView stage1UnitsV;
        @BindView (R.id.m1_oldPrice)
        TextView stage1OldPriceV;
        @BindView (R.id.m2_num)
        TextView stage2V;
        @BindView (R.id.m2_priceV)
        TextView stage2PriceV;
        @BindView (R.id.m2_unitV)
        TextView stage2UnitsV;
        @BindView (R.id.m2_oldPrice)
        TextView stage2OldPriceV;
        @BindView (R.id.m3_num)
        TextView stage3V;
        @BindView (R.id.m3_priceV)
        TextView stage3PriceV;
        @BindView (R.id.m3_unitV)
        TextView stage3UnitsV;
        @BindView (R.id.m3_oldPrice)
        TextView stage3OldPriceV;
        @BindView (R.id.priceV)
        TextView priceV;
        @BindView (R.id.input_layout)
        LinearLayout inputLayout;
        @BindView (R.id.tag)
        TextView tagV;
        @BindView (R.id.full_promotion)
        TextView TvFullPromotion;
        @BindView (R.id.tv_cvs)
        TextView cvsV;

        /**
         * Binding must run before any field is read; a missing view id fails here rather than
         * later.
         */
        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Made fresh on each bind with that row's option and holder, so a recycled row's picker gets
     * the new row's listener.
     */
    private class UnitChangeListener implements MultiUnitButton.UnitSelectListener {
        private NOptionsResult.NOptions options;
        private Holder holder;

        public UnitChangeListener(NOptionsResult.NOptions options, Holder holder) {
            this.options = options;
            this.holder = holder;
        }

        @Override
        public void onUnitSelected(MultiUnitButton sender, String type) {
            // Only selections from the goods_num_unit picker are handled; others do nothing.
            switch (sender.getId()) {
                case R.id.goods_num_unit: {
                    // A known type updates both the picker text and the option's units; an unknown
                    // type changes neither.
                    if (type.equals("base_units")) {
                        sender.setText(goodsOrder.getBase_units());
                        options.setUnits("base_units");
                    } else if (type.equals("container_units")) {
                        sender.setText(goodsOrder.getContainer_units());
                        options.setUnits("container_units");
                    } else if (type.equals("middle_units")) {
                        sender.setText(goodsOrder.getMiddle_units());
                        options.setUnits("middle_units");
                    }
                    // The bean is looked up again for the new unit, and the promotion text is
                    // refreshed with the same rules getView applies.
                    MultiUnitsBean bean = findUnitByUnits(options);
                    //切换单位时刷新满减信息
                    if (null != bean && StringUtils.isNotEmpty(bean.getDiscount_price()) && NumberUtils.toDouble(bean.getDiscount_price()) > 0) {
                        holder.TvFullPromotion.setVisibility(View.VISIBLE);
                        holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + bean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + bean.getDiscount_price());
                    } else if (null != bean && "base_units".equals(options.getUnits())) {//如果单位是基本单位，显示最大单位的满减信息
                        MultiUnitsBean maxUnitsBean = options.getUnits_list().get(options.getUnits_list().size() - 1);
                        if (StringUtils.isNotEmpty(maxUnitsBean.getDiscount_price()) && NumberUtils.toDouble(maxUnitsBean.getDiscount_price()) > 0) {
                            holder.TvFullPromotion.setVisibility(View.VISIBLE);
                            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + maxUnitsBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + maxUnitsBean.getDiscount_price());
                        } else {
                            holder.TvFullPromotion.setVisibility(View.GONE);
                        }
                    } else {
                        holder.TvFullPromotion.setVisibility(View.GONE);
                    }
                    //倍数销售时数量取整为起订量的倍数
                    if ("1".equals(goodsOrder.getIs_double_sell()) && type.equals(options.getOrder_units()) && StringUtils.isNotEmpty(holder.inputV.getNum())) {
                        // Rounds the shown count down to a multiple of min_order, e.g. 25 with min
                        // 12 becomes 24.0; the option's car_num is not changed here.
                        holder.inputV.setNum((Double.valueOf(holder.inputV.getNum()) - NumberUtils.remainder(Double.valueOf(holder.inputV.getNum()), Double.valueOf(options.getMin_order()))) + "");
                    }
                    // Checks stock against the option's stored car_num using the new unit, then
                    // redraws the single-price views for that unit.
                    checkStock(bean, options.getCar_num(), options, holder);
                    bindPriceViews(bean, holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
                }
                break;
            }
        }
    }
}
