/*
 * Drives the list of spec rows shown when adding a goods item to the order, one row per NOptions
 * entry, all sharing a single GoodsOrder that holds unit names, conversion rates, min order and
 * sale rules. getView binds each recycled row through a Holder and draws its name, stock, single
 * or tiered prices, unit button, quantity input and min-order caption. Edits in the quantity input
 * arrive in onItemChanged, which writes the number, gift number/unit and price overrides back into
 * the NOptions object and reruns checkMinOrder. checkMinOrder sets the option's notOK flag and tip
 * text, then notifies changeCallback. UnitChangeListener changes the option's selected unit, may
 * round the input, rechecks and redraws the prices, so the NOptions objects carry all row state
 * across view recycling.
 */
package rs.dhb.manager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * 选择规格后加入购物单 --adapter
 *
 */
public class MNewAdd2SPCAdapter extends BaseAdapter {
    /**
     * Notified through valueChange(-1, null) at the end of checkMinOrder; may be null, so every
     * use is guarded.
     */
    private ViewCallback changeCallback;
    /**
     * Backing rows; the adapter mutates these NOptions objects in place (units, car_num, cart
     * prices, notOK), which is how row state survives view recycling and how the owner reads the
     * result.
     */
    private List<NOptions> options;
    /**
     * Goods-level data shared by every row: base/middle/container unit names, conversion rates,
     * min order, double-sell flag and inventory settings.
     */
    private GoodsOrder goodsOrder;

    /**
     * Stores the caller's list and goods references as given, so later changes made by either side
     * are seen by both.
     */
    public MNewAdd2SPCAdapter(List<NOptions> options, GoodsOrder goodsOrder, ViewCallback changeCallback) {
        this.options = options;
        this.goodsOrder = goodsOrder;
        this.changeCallback = changeCallback;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row keeps whatever the previous option set, so each visual property is set again
     * here: name, stock, price layout, unit text and button, input visibility, quantity, listeners
     * and min-order caption.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NOptions option = options.get(position);
        Holder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false lets the parent's layout params apply while the
            // list view itself attaches the row.
            convertView = inflater.inflate(R.layout.list_multi_options_layout, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Final copy so the anonymous load and change listeners below can capture this row's
        // holder.
        final Holder rowHolder = holder;
        rowHolder.optionsNameV.setText(option.getOptions_name());
        // An empty show_number blanks the stock label; otherwise the localized stock prefix is
        // joined directly to the value.
        if (StringUtils.isNullOrEmpty(option.getShow_number())) {
            rowHolder.storeNumV.setText("");
        } else {
            rowHolder.storeNumV.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + option.getShow_number());
        }

        // 显示 单位价格
        if (option.getNumber_price() == null || option.getNumber_price().isEmpty()) {
            // No tiered prices: show the single-price block, whose texts updatePriceViews derives
            // from the selected unit; the tag shows only when unit_price is non-empty.
            rowHolder.priceLayout.setVisibility(View.VISIBLE);
            rowHolder.stagePriceLayout.setVisibility(View.GONE);
            updatePriceViews(rowHolder.priceV, rowHolder.oldPriceV, rowHolder.unitV, option, goodsOrder);
            if (StringUtils.isNullOrEmpty(option.getUnit_price())) {
                rowHolder.tagV.setVisibility(View.GONE);
            } else {
                rowHolder.tagV.setVisibility(View.VISIBLE);
            }
        } else {
            rowHolder.priceLayout.setVisibility(View.GONE);
            rowHolder.stagePriceLayout.setVisibility(View.VISIBLE);
            // Tiered prices: the tier count is the list size, and every tier is labelled with the
            // goods base unit regardless of the selected unit.
            showStagePrices(option.getNumber_price() == null ? 0 : option.getNumber_price().size(), option.getNumber_price(), goodsOrder.getBase_units(), rowHolder);
        }

        //单位
        if (option.getUnits() != null) {
            // units holds the unit currently chosen for this option; when it is set, only the
            // button text follows it.
            switch (option.getUnits()){
                case "base_units":
                    rowHolder.orderUnitV.setText(goodsOrder.getBase_units());
                    break;
                case "middle_units":
                    rowHolder.orderUnitV.setText(goodsOrder.getMiddle_units());
                    break;
                case "container_units":
                    rowHolder.orderUnitV.setText(goodsOrder.getContainer_units());
                    break;
                default:
                    break;
            }
        }else {
            // First bind of an option: the selected unit starts as its order unit and is stored
            // back, so later binds, buildEditItem and checkMinOrder see the same unit.
            switch (option.getOrder_units()){
                case "base_units":
                    rowHolder.orderUnitV.setText(goodsOrder.getBase_units());
                    option.setUnits("base_units");
                    break;
                case "middle_units":
                    rowHolder.orderUnitV.setText(goodsOrder.getMiddle_units());
                    option.setUnits("middle_units");
                    break;
                case "container_units":
                    rowHolder.orderUnitV.setText(goodsOrder.getContainer_units());
                    option.setUnits("container_units");
                    break;
                default:
                    break;
            }
        }
        // The button gets the option's unit list and the base unit name so it can offer the
        // switch; type 1 sets the button's mode.
        rowHolder.orderUnitV.setUnitData(option.getUnits_list(), goodsOrder.getBase_units());
        rowHolder.orderUnitV.setType(1);

        // Decides whether the unit can be switched: with a unit list it needs more than one entry;
        // without one, the goods must have a container unit and not already be ordered in
        // containers. Example: units_list of size 1 gives no blue background and no listener.
        boolean hasPrefer;
        if (option.getUnits_list() != null) {
            hasPrefer = option.getUnits_list().size() > 1;
        } else {
            hasPrefer = !StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())
                    && !goodsOrder.getOrder_units().equals("container_units");
        }
        if (hasPrefer) {
            rowHolder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_blue_round);
            rowHolder.orderUnitV.setChangeListener(new UnitChangeListener(option, rowHolder));
        } else {
            rowHolder.orderUnitV.setBackgroundProxy(null);
        }

        // When the out-of-stock flag is an empty string, the input, tips and stock are hidden and
        // the no-goods label is shown instead.
        if (option.getIs_out_of_stock().equals("")) {
            rowHolder.inputLayout.setVisibility(View.GONE);
            rowHolder.tipsV.setVisibility(View.GONE);
            rowHolder.storeNumV.setVisibility(View.GONE);
            rowHolder.noGoodsV.setVisibility(View.VISIBLE);
        } else {
            rowHolder.inputLayout.setVisibility(View.VISIBLE);
            rowHolder.tipsV.setVisibility(View.VISIBLE);
            rowHolder.storeNumV.setVisibility(View.VISIBLE);
            rowHolder.noGoodsV.setVisibility(View.GONE);
        }

        // Position tag and flag 2 are read by the InputView; the dialog's stock cap is the
        // available number when numeric, else 99999999 as an effectively unlimited cap.
        rowHolder.inputV.setTag(position);
        rowHolder.inputV.setFlag(2);
        rowHolder.inputV.setDialogStock(StringUtils.isNumeric(option.getAvailable_number()) ? NumberUtils.toDouble(option.getAvailable_number()) : 99999999);
        // Restores any quantity already in the cart; with none the input shows "0" and
        // checkMinOrder receives null, which takes its no-error branch.
        if (StringUtils.isNullOrEmpty(option.getCar_num())) {
            Log.e(position + "", "Null");
            rowHolder.inputV.setNum("0");
            checkMinOrder(null, option, rowHolder);
        } else {
            Log.e(position + "", "UnNull");
            rowHolder.inputV.setNum(option.getCar_num());
            checkMinOrder(option.getCar_num(), option, rowHolder);
        }

        // The edit item is built when the input asks for it, so it reflects the option's selected
        // unit and overrides at that moment plus the number currently typed.
        rowHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
            @Override
            public void onLoad() {
                rowHolder.inputV.putItem(buildEditItem(option, rowHolder.inputV.getNum()));
            }
        });
        // The option passed to the listener comes back as extras; anything that is not an NOptions
        // is ignored.
        rowHolder.inputV.setValueChanged(new InputView.ItemChangeListener(option) {
            @Override
            public void onItemChanged(String number, String zsNumber, String zsUnit, String price, Object extras) {
                NOptions options = null;
                if (extras != null && extras instanceof NOptions) {
                    options = (NOptions) extras;
                }
                if (options == null) {
                    return;
                }
                if (StringUtils.isNullOrEmpty(number)) {
                    number = "";
                }
                // Stored values that are not numeric count as 0, and the comparison is numeric, so
                // storing "2" and receiving "2.0" writes nothing and skips the recheck.
                double car_num = StringUtils.isNumeric(options.getCar_num()) ? NumberUtils.toDouble(options.getCar_num()) : 0d;
                double cart_price = StringUtils.isNumeric(options.getCart_price()) ? NumberUtils.toDouble(options.getCart_price()) : 0d;
                double zsNum = StringUtils.isNumeric(options.getZsNum()) ? NumberUtils.toDouble(options.getZsNum()) : 0d;
                // zsUnit is dereferenced directly, so the input must supply a non-null gift unit.
                if (car_num != NumberUtils.toDouble(number)
                        || cart_price != NumberUtils.toDouble(price)
                        || zsNum != NumberUtils.toDouble(zsNumber)
                        || !zsUnit.equals(options.getZsUnit())) {
                    options.setCar_num(number);
                    options.setZsNum(zsNumber);
                    options.setZsUnit(zsUnit);
                    // A negative price is shown and stored as offer_whole_price "0", while
                    // saveCartPrices still receives the raw numeric price.
                    String offerPrice = NumberUtils.toDouble(price) >= 0 ? price : "0";
                    if (StringUtils.isNumeric(price)) {
                        saveCartPrices(options, price, options.getUnits());
                    }
                    options.setOffer_whole_price(offerPrice);
                    rowHolder.priceV.setText(CommonUtils.makeSmallDecimalSpan(offerPrice, R.dimen.dimen_22_dip));
                    if (MNewAdd2SPCAdapter.this.changeCallback != null) {
                    }
                    // Rechecks with the new number so the tip text and notOK flag follow every
                    // accepted edit.
                    checkMinOrder(number, options, rowHolder);
                }
            }
        });

        // The caption is skipped when min order is switched off for the whole dialog. Without a
        // middle unit, a base order unit gives the base name and anything else the container name;
        // with one, the option's order unit selects the name.
        if (!SingleOptionsDialog.noMinOrderAll) {
            String unit = "";
            if (goodsOrder.getMiddle_units() == null) {
                if (goodsOrder.getOrder_units().equals("base_units")) {
                    unit = goodsOrder.getBase_units();
                } else {
                    unit = goodsOrder.getContainer_units();
                }
            } else {
                switch (option.getOrder_units()) {
                    case "base_units":
                        unit = goodsOrder.getBase_units();
                        break;
                    case "middle_units":
                        unit = goodsOrder.getMiddle_units();
                        break;
                    case "container_units":
                        unit = goodsOrder.getContainer_units();
                        break;
                }
            }

            // The suffix string depends on whether the goods is sold in multiples of the min order
            // (is_double_sell "1").
            rowHolder.minOrderV.setText(option.getMin_order() + unit +
                    ("1".equals(goodsOrder.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));
        }

        // The option is attached to the unit button as its tag.
        rowHolder.orderUnitV.setTag(option);
        // A tip left empty by the checks above is collapsed so it takes no space in the row.
        if (rowHolder.tipsV.getText() != null && StringUtils.isNullOrEmpty(rowHolder.tipsV.getText().toString())) {
            rowHolder.tipsV.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps a price override only for the currently selected unit and only when it differs from
     * that unit's list price; the other two overrides are always cleared to null. Any units value
     * other than base or middle, including null, is treated as container. Example: middle units,
     * list "10", typed "12" gives cart_middle_price "12"; typed "10" clears all three.
     */
    private void saveCartPrices(NOptions options, String price, String units) {
        String baseUnitPrice = null;
        String middleUnitPrice = null;
        String bigUnitPrice = null;
        double inputPrice = NumberUtils.toDouble(price);
        if ("base_units".equals(units)) {
            if (inputPrice != StringUtils.toDoubleOrZero(options.getWhole_price())) {
                baseUnitPrice = price;
            }
        } else if ("middle_units".equals(units)) {
            if (inputPrice != StringUtils.toDoubleOrZero(options.getMiddle_unit_whole_price())) {
                middleUnitPrice = price;
            }
        } else {
            if (inputPrice != StringUtils.toDoubleOrZero(options.getBig_unit_whole_price())) {
                bigUnitPrice = price;
            }
        }
        options.setCart_price(baseUnitPrice);
        options.setCart_middle_price(middleUnitPrice);
        options.setCart_big_price(bigUnitPrice);
    }

    /**
     * Builds the SimpleEditItem the input view uses for its edit dialog: stock limit, min order,
     * units, caption, tiered prices, price overrides and gift data from the option and goods.
     */
    private SimpleEditItem buildEditItem(NOptions option, String number) {
        // The limit stays effectively unlimited unless the available number is numeric,
        // translation is not 2 and the inventory-control setting is off.
        double unit_price = 99999999d;
        if (StringUtils.isNumeric(option.getAvailable_number()) && NumberUtils.toDouble(goodsOrder.getTranslation()) != 2 && !ConfigHelper.mInventoryControl()) {
            unit_price = NumberUtils.toDouble(option.getAvailable_number());
        }
        // Min order falls back from the option's value to the goods' value and finally to 1 when
        // neither is numeric.
        double minOrder = StringUtils.isNumeric(option.getMin_order()) ? NumberUtils.toDouble(option.getMin_order()) : StringUtils.isNumeric(goodsOrder.getMin_order()) ? NumberUtils.toDouble(goodsOrder.getMin_order()) : 1;
        // unit is the option's selected unit name, defaulting to base; it becomes item.unit, the
        // unit the dialog shows first.
        String unit = goodsOrder.getBase_units();
        String chosenUnit = "";
        if ("container_units".equals(option.getUnits())) {
            chosenUnit = "";
            unit = goodsOrder.getContainer_units();
        } else if ("middle_units".equals(option.getUnits())) {
            unit = goodsOrder.getMiddle_units();
            chosenUnit = "";
        }

        // The caption uses the goods' order unit, which can differ from the option's selected
        // unit.
        String unitNew= goodsOrder.getBase_units();
        switch (goodsOrder.getOrder_units()){
            case "base_units":
                unitNew = goodsOrder.getBase_units();
                break;
            case "middle_units":
                unitNew = goodsOrder.getMiddle_units();
                break;
            case "container_units":
                unitNew = goodsOrder.getContainer_units();
                break;
            default:
                break;
        }
        // Caption: goods min order, order unit name and the double-sell or normal suffix, then a
        // conversion note and the available number.
        String inventoryText = goodsOrder.getMin_order() +
                unitNew +
                ("1".equals(goodsOrder.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));
        // Unit names are compared as strings, so the container branch wins if two units share a
        // name; a rate of exactly 1 adds no note. Example: conversion "12" appends "    1" +
        // container + "=12" + base.
        if (unit.equals(goodsOrder.getContainer_units())
                && goodsOrder.getConversion_number() != null && NumberUtils.toDouble(goodsOrder.getConversion_number()) != 1) {   //包装数
            inventoryText += "    1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units();
        } else if (unit.equals(goodsOrder.getMiddle_units())
                && goodsOrder.getBase2middle_unit_rate() != null && NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()) != 1) { //单位转换比率
            inventoryText += "    1" + goodsOrder.getMiddle_units() + "=" + goodsOrder.getBase2middle_unit_rate() + goodsOrder.getBase_units();
        }
        if (!StringUtils.isNullOrEmpty(option.getAvailable_number())) {
            inventoryText += AppHelper.appContext.getString(R.string._ha3) + option.getAvailable_number();
        }

        SimpleEditItem item = new SimpleEditItem();
        // maxStock and limitNumber share the same limit computed above.
        item.maxStock = unit_price;
        item.minOrder = minOrder;
        item.limitNumber = unit_price;
        switch (chosenUnit) {
            case "base_units":
                item.cvsNumber = 1;
                break;
            case "middle_units":
                item.cvsNumber = NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());
                break;
            case "container_units":
                item.cvsNumber = NumberUtils.toDouble(goodsOrder.getConversion_number());
                break;
        }
        item.orderUnit = option.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = goodsOrder.getBase_units();
        item.info = inventoryText;
        item.inputNumber = number;
        item.unit = unit;// 注意 默认显示值为当前单位

        // Tiered prices are copied field by field (start, price, end) into the cart model type;
        // null rather than empty when the option has none.
        List<MCartOfflineOptionsModel.NumberPrice> stagePrices = null;
        if (!ListUtils.isNullOrEmpty(option.getNumber_price())) {
            stagePrices = new ArrayList<>();
            for (NumberPrice price : option.getNumber_price()) {
                MCartOfflineOptionsModel.NumberPrice numberPrice = new MCartOfflineOptionsModel.NumberPrice();
                numberPrice.setStart(price.getStart());
                numberPrice.setPrice(price.getPrice());
                numberPrice.setEnd(price.getEnd());
                stagePrices.add(numberPrice);
            }
        }

        item.numberPrice = stagePrices;

        // Base price defaults to the list price; a numeric cart override replaces it and also
        // becomes specialPrice.
        String price = option.getWhole_price();
        if (StringUtils.isNumeric(option.getCart_price())) {
            price = option.getCart_price();
            item.specialPrice = NumberUtils.toDouble(option.getCart_price());
        }
        // -1 marks that no middle or big unit override exists.
        item.specialMiddlePrice = StringUtils.isNullOrEmpty(option.getCart_middle_price()) ? -1 : NumberUtils.toDouble(option.getCart_middle_price());
        item.specialBigPrice = StringUtils.isNullOrEmpty(option.getCart_big_price()) ? -1 : NumberUtils.toDouble(option.getCart_big_price());
        item.dfPrice = NumberUtils.toDouble(price);
        // Middle and big prices use the override when present, else the list price, with a
        // non-numeric list price read as 0.
        item.middlePrice = StringUtils.isNullOrEmpty(option.getCart_middle_price()) ? StringUtils.toDoubleOrZero(option.getMiddle_unit_whole_price()) : NumberUtils.toDouble(option.getCart_middle_price());
        item.bigPrice = StringUtils.isNullOrEmpty(option.getCart_big_price()) ? StringUtils.toDoubleOrZero(option.getBig_unit_whole_price()) : NumberUtils.toDouble(option.getCart_big_price());
        item.oldPrice = NumberUtils.toDouble(option.getWhole_price());
        // Only the middle unit has its own offer price; base and container both take offer_price.
        item.offerPrice = "middle_units".equals(option.getUnits()) ? option.getMiddle_offer_price() : option.getOffer_price();

        item.zsUnit = option.getZsUnit();
        item.zsNumber = option.getZsNum();
        // translation is parsed as a double and truncated to int, so "2.0" becomes 2.
        item.translation = NumberUtils.toDouble(goodsOrder.getTranslation()).intValue();
        item.is_double_sell = goodsOrder.getIs_double_sell();
        item.units_list = option.getUnits_list();
        item.goodsId = goodsOrder.getGoods_id();
        item.priceId = option.getPrice_id();

        return item;
    }

    /**
     * Fills the single-price texts for the selected unit. Base uses the whole price, replaced by a
     * numeric cart override; container and middle use their own list price or override, and scale
     * the struck-through offer price from the base unit_price. Example: unit_price "5", conversion
     * "12" in containers gives offer formatPrice(60).
     */
    private void updatePriceViews(TextView price, TextView oldPrice, TextView unit, NOptions option, GoodsOrder goodsOrder) {
        String units = goodsOrder.getBase_units(),
                retail = option.getWhole_price(),
                offer = option.getUnit_price();

        if (StringUtils.isNumeric(option.getCart_price())) {
            retail = option.getCart_price();
        }
        // 切换箱价格
        if ("container_units".equals(option.getUnits())) {
            double big_price = NumberUtils.toDouble(option.getBig_unit_whole_price());
            if (StringUtils.isNumeric(option.getCart_big_price())) {
                big_price = NumberUtils.toDouble(option.getCart_big_price());
            }
            units = goodsOrder.getContainer_units();
            retail = CommonUtils.formatPrice(big_price);
            offer = StringUtils.isNumeric(offer)
                    ? CommonUtils.formatPrice(NumberUtils.toDouble(offer) * NumberUtils.toDouble(goodsOrder.getConversion_number()))
                    : offer;
        } else if ("middle_units".equals(option.getUnits())) {
            double middle_price = NumberUtils.toDouble(option.getMiddle_unit_whole_price());
            if (StringUtils.isNumeric(option.getCart_middle_price())) {
                middle_price = NumberUtils.toDouble(option.getCart_middle_price());
            }
            // The middle unit name is read from the option here, whereas the container name comes
            // from the goods.
            units = option.getMiddle_units();
            retail = CommonUtils.formatPrice(middle_price);
            offer = StringUtils.isNumeric(offer)
                    ? CommonUtils.formatPrice(NumberUtils.toDouble(offer) * NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()))
                    : offer;
        }

        price.setText(CommonUtils.makeSmallDecimalSpan(retail, R.dimen.dimen_22_dip));
        // setPaintFlags replaces the whole flag set with strike-through alone.
        oldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText(offer);
        unit.setText(" /" + units);
    }

    /**
     * Shows up to five tier rows, each with start quantity, price, " /" unit and struck-through
     * unit_price. The tag follows the first tier's unit_price. Unused rows are INVISIBLE for
     * counts 1 to 4 so they keep their space, and all are GONE for 0; counts above five match no
     * branch and leave the rows as they were.
     */
    private void showStagePrices(int count, List<NumberPrice> prices, String unit, Holder holder) {
        if (count > 0) {
            if (StringUtils.isNullOrEmpty(prices.get(0).getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        }
        if (count == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
            holder.stageLayout4.setVisibility(View.GONE);
            holder.stageLayout5.setVisibility(View.GONE);
        } else if (count == 1) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice price = prices.get(0);
            holder.stage1V.setText("" + price.getStart());
            holder.stage1PriceV.setText(price.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(price.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (count == 2) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice price = prices.get(0);
            holder.stage1V.setText("" + price.getStart());
            holder.stage1PriceV.setText(price.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(price.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(1);
            holder.stage2V.setText("" + price.getStart());
            holder.stage2PriceV.setText(price.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(price.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (count == 3) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice price = prices.get(0);
            holder.stage1V.setText("" + price.getStart());
            holder.stage1PriceV.setText(price.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(price.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(1);
            holder.stage2V.setText("" + price.getStart());
            holder.stage2PriceV.setText(price.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(price.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(2);
            holder.stage3V.setText("" + price.getStart());
            holder.stage3PriceV.setText(price.getPrice());
            holder.stage3UnitsV.setText(" /" + unit);
            holder.stage3OldPriceV.setText(price.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (count == 4) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.VISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice price = prices.get(0);
            holder.stage1V.setText("" + price.getStart());
            holder.stage1PriceV.setText(price.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(price.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(1);
            holder.stage2V.setText("" + price.getStart());
            holder.stage2PriceV.setText(price.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(price.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(2);
            holder.stage3V.setText("" + price.getStart());
            holder.stage3PriceV.setText(price.getPrice());
            holder.stage3UnitsV.setText(" /" + unit);
            holder.stage3OldPriceV.setText(price.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(3);
            holder.stage4V.setText("" + price.getStart());
            holder.stage4PriceV.setText(price.getPrice());
            holder.stage4UnitsV.setText(" /" + unit);
            holder.stage4OldPriceV.setText(price.getUnit_price());
            holder.stage4OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (count == 5) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.VISIBLE);
            holder.stageLayout5.setVisibility(View.VISIBLE);
            NumberPrice price = prices.get(0);
            holder.stage1V.setText("" + price.getStart());
            holder.stage1PriceV.setText(price.getPrice());
            holder.stage1UnitsV.setText(" /" + unit);
            holder.stage1OldPriceV.setText(price.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(1);
            holder.stage2V.setText("" + price.getStart());
            holder.stage2PriceV.setText(price.getPrice());
            holder.stage2UnitsV.setText(" /" + unit);
            holder.stage2OldPriceV.setText(price.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(2);
            holder.stage3V.setText("" + price.getStart());
            holder.stage3PriceV.setText(price.getPrice());
            holder.stage3UnitsV.setText(" /" + unit);
            holder.stage3OldPriceV.setText(price.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(3);
            holder.stage4V.setText("" + price.getStart());
            holder.stage4PriceV.setText(price.getPrice());
            holder.stage4UnitsV.setText(" /" + unit);
            holder.stage4OldPriceV.setText(price.getUnit_price());
            holder.stage4OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price = prices.get(4);
            holder.stage5V.setText("" + price.getStart());
            holder.stage5PriceV.setText(price.getPrice());
            holder.stage5UnitsV.setText(" /" + unit);
            holder.stage5OldPriceV.setText(price.getUnit_price());
            holder.stage5OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Validates the typed number against min order, stock and multiples, setting the tip text, the
     * option's notOK flag and the min caption's visibility. Each error branch returns before the
     * changeCallback notification at the end, as does a missing available number.
     */
    private void checkMinOrder(String number, NOptions options, Holder holder) {
        holder.minOrderV.setVisibility(View.VISIBLE);
        // A null, empty, non-numeric or "0" number clears the tip and counts as valid.
        if (!StringUtils.isNumeric(number) || StringUtils.isNullOrEmpty(number) || number.equals("0")) {
            holder.tipsV.setVisibility(View.GONE);
            options.setNotOK(false);
        } else {
            double input_buy = NumberUtils.toDouble(number);
            double min_order = NumberUtils.toDouble(options.getMin_order());
            double container_rate = NumberUtils.toDouble(goodsOrder.getConversion_number());
            double middle_rate = NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate());

            // Without an available number the tip and notOK are left as they were.
            if (StringUtils.isNullOrEmpty(options.getAvailable_number())) {
                return;
            }
            double available_number = NumberUtils.toDouble(options.getAvailable_number());
            double live_buy = NumberUtils.toDouble(options.getZsNum());

            // Input and min order are both converted to base units: the input by matching the
            // button text to a unit name, the min order by the goods' order unit. Example: order
            // unit middle with rate 6 and min 2 gives 12; typing 1 container with conversion 24
            // gives 24, which passes.
            if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units()) &&
                    holder.orderUnitV.getText().toString().equals(goodsOrder.getContainer_units())) {
                input_buy = input_buy * container_rate;
            } else if (!StringUtils.isNullOrEmpty(goodsOrder.getMiddle_units()) &&
                    holder.orderUnitV.getText().toString().equals(goodsOrder.getMiddle_units())) {
                input_buy = input_buy * middle_rate;
            }
            if (goodsOrder.getOrder_units().equals("middle_units")) {
                min_order *= middle_rate;
            } else if (goodsOrder.getOrder_units().equals("container_units")) {
                min_order *= container_rate;
            }
            com.orhanobut.logger.d.b(AppHelper.appContext.getString(R.string.shurude_kvd) + input_buy + AppHelper.appContext.getString(R.string.qi_f4j) + min_order);
            // Below the converted min order is an error unless min order is switched off for the
            // whole dialog.
            if (input_buy < min_order && input_buy != 0 && !SingleOptionsDialog.noMinOrderAll) {
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                holder.tipsV.setVisibility(View.VISIBLE);
                options.setNotOK(true);
                return;
            } else {
                holder.tipsV.setVisibility(View.GONE);
                options.setNotOK(false);
            }

            // When stock is ignored for this goods, no stock error is raised.
            if (goodsOrder.isIgnore_available()) {  //设置忽略库存
                holder.tipsV.setVisibility(View.GONE);
                options.setNotOK(false);

            } else {
                if (goodsOrder.getInventory_control().equals("")) {
                    // The input plus the gift number must fit the available stock. Example:
                    // available 10, input 8, gift 3 gives 11 > 10 and a stock error.
                    if (input_buy + live_buy > available_number) {
                        holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                        holder.tipsV.setVisibility(View.VISIBLE);
                        options.setNotOK(true);
                        return;
                    } else {
                        holder.tipsV.setVisibility(View.GONE);
                        options.setNotOK(false);
                    }
                } else {
                    if (goodsOrder.getInventory_control().equals("")) {
                        holder.tipsV.setText("");
                        holder.tipsV.setVisibility(View.VISIBLE);
                        options.setNotOK(true);
                        return;
                    } else {
                        holder.tipsV.setVisibility(View.GONE);
                    }
                }
            }

            // In double-sell mode, with the selected unit equal to the order unit, the base-unit
            // input must be a multiple of the base-unit min order; the message quotes the
            // unconverted min order and the caption is hidden. Example: min 2, input 5 leaves
            // remainder 1, an error.
            if ("1".equals(goodsOrder.getIs_double_sell()) && options.getUnits().equals(options.getOrder_units()) && NumberUtils.mod(input_buy, min_order) != 0) {
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, "" + NumberUtils.toDouble(options.getMin_order())));
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.minOrderV.setVisibility(View.INVISIBLE);
                options.setNotOK(true);
            } else {
                holder.tipsV.setVisibility(View.GONE);
                options.setNotOK(false);
            }
        }

        // The -1 position and null value tell the owner that some row's validity may have changed.
        if (MNewAdd2SPCAdapter.this.changeCallback != null) {
            MNewAdd2SPCAdapter.this.changeCallback.valueChange(-1, null);
        }
    }

    /**
     * ButterKnife binds every child view once per inflated row; the holder is stored as the row's
     * tag and reused when the row is recycled.
     */
    public class Holder {
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.oldPrice)
        TextView oldPriceV;
        @BindView(R.id.tag)
        TextView tagV;
        @BindView(R.id.input_layout)
        LinearLayout inputLayout;
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.n_goods_l_num_unit_l_et)
        InputView inputV;

        @BindView(R.id.goods_num_unit)
        MultiUnitButton orderUnitV;//单位
        @BindView(R.id.name_v)
        TextView optionsNameV;
        @BindView(R.id.storeNumV)
        TextView storeNumV;  //库存
        @BindView(R.id.min_order_tv)
        TextView minOrderV;  //起订量
        @BindView(R.id.goods_no)
        TextView noGoodsV;
        @BindView(R.id.s_price_layout)
        LinearLayout priceLayout;

        @BindView(R.id.m_price_layout)
        LinearLayout stagePriceLayout;

        /**
         * Tier groups 1 to 5 each have a layout, start quantity, price, unit and struck-through
         * old price, filled by showStagePrices.
         */
        @BindView(R.id.m1_price_layout)
        LinearLayout stageLayout1;
        @BindView(R.id.m1_unitV)
        TextView stage1UnitsV;
        @BindView(R.id.m1_oldPrice)
        TextView stage1OldPriceV;
        @BindView(R.id.m1_priceV)
        TextView stage1PriceV;
        @BindView(R.id.m1_num)
        TextView stage1V;

        @BindView(R.id.m2_price_layout)
        LinearLayout stageLayout2;
        @BindView(R.id.m2_unitV)
        TextView stage2UnitsV;
        @BindView(R.id.m2_oldPrice)
        TextView stage2OldPriceV;
        @BindView(R.id.m2_priceV)
        TextView stage2PriceV;
        @BindView(R.id.m2_num)
        TextView stage2V;

        @BindView(R.id.m3_price_layout)
        LinearLayout stageLayout3;
        @BindView(R.id.m3_unitV)
        TextView stage3UnitsV;
        @BindView(R.id.m3_oldPrice)
        TextView stage3OldPriceV;
        @BindView(R.id.m3_priceV)
        TextView stage3PriceV;
        @BindView(R.id.m3_num)
        TextView stage3V;

        @BindView(R.id.m4_price_layout)
        LinearLayout stageLayout4;
        @BindView(R.id.m4_unitV)
        TextView stage4UnitsV;
        @BindView(R.id.m4_oldPrice)
        TextView stage4OldPriceV;
        @BindView(R.id.m4_priceV)
        TextView stage4PriceV;
        @BindView(R.id.m4_num)
        TextView stage4V;

        @BindView(R.id.m5_price_layout)
        LinearLayout stageLayout5;
        @BindView(R.id.m5_unitV)
        TextView stage5UnitsV;
        @BindView(R.id.m5_oldPrice)
        TextView stage5OldPriceV;
        @BindView(R.id.m5_priceV)
        TextView stage5PriceV;
        @BindView(R.id.m5_num)
        TextView stage5V;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 切换单位回调事件
    private class UnitChangeListener implements MultiUnitButton.UnitSelectListener {
        private NOptions options;
        private Holder holder;

        public UnitChangeListener(NOptions options, Holder holder) {
            this.options = options;
            this.holder = holder;
        }

        @SuppressLint("")
        @Override
        public void onUnitSelected(MultiUnitButton v, String newValue) {
            // Only the quantity-unit button is handled; a value other than the three unit keys
            // leaves the text and selected unit unchanged.
            switch (v.getId()) {
                case R.id.goods_num_unit:
                    if (newValue.equals("base_units")) {
                        v.setText(goodsOrder.getBase_units());
                        options.setUnits("base_units");
                    } else if (newValue.equals("container_units")) {
                        v.setText(goodsOrder.getContainer_units());
                        options.setUnits("container_units");
                    } else if (newValue.equals("middle_units")) {
                        v.setText(goodsOrder.getMiddle_units());
                        options.setUnits("middle_units");
                    }

                    //倍数销售时切回订货单位，输入数量取整到起订量的倍数
                    if ("1".equals(goodsOrder.getIs_double_sell()) && newValue.equals(options.getOrder_units()) && StringUtils.isNumeric(holder.inputV.getNum())) {
                        holder.inputV.setNum(NumberUtils.toDouble(holder.inputV.getNum()) -
                                NumberUtils.mod(NumberUtils.toDouble(holder.inputV.getNum()), NumberUtils.toDouble(options.getMin_order())) + "");
                    }
                    // The recheck uses the option's stored cart number and the new button text;
                    // then the prices are redrawn for the new unit.
                    checkMinOrder(options.getCar_num(), options, holder);
                    updatePriceViews(holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
                    break;
            }
        }
    }
}
