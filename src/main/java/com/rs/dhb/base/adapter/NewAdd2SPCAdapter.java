/*
 * Binds a list of goods option rows in an add-to-cart dialog. Each row shows the option name, its
 * stock, a single price block or up to five tiered price blocks, a unit selector, a quantity
 * editor and a tip line. Rows are recycled through Holder, and each inflated row keeps one
 * CountTextWatcher that is pointed at the current position on every bind. A typed quantity goes
 * through CountTextWatcher to updateCarNum, which stores it on the item, and then to
 * updateMinOrderTips, which checks minimum order, stock and multiples and sets the item's notOK
 * flag before clickListener is told. A unit pick goes through UnitChangeHandler, which stores the
 * unit on the item and refreshes the promotion line, the tips and the prices.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MultiUnitButton;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

/**
 * Works directly on the caller's option objects. It writes units, car_num, calculate_cart_num,
 * show_price, notOK and canNotReadNum back into them, so the list holder sees every edit without a
 * separate save step.
 */
public class NewAdd2SPCAdapter extends BaseAdapter {

    /**
     * Shared with the caller and read by position in getCount, getItem, getView and
     * CountTextWatcher; entries are changed in place, never replaced.
     */
    private List<NOptionsResult.NOptions> options;
    /**
     * Goods-level settings used by every row: unit names, conversion rates, inventory control
     * mode, double-sell flag and the diff-price flag.
     */
    private NOptionsResult.GoodsOrder goodsOrder;
    /**
     * Gets two kinds of call: a name tap with the row position, the view and the goods picture,
     * and a quantity change with position -1, the editor and an array of option id and price id.
     */
    private ViewCallback clickListener;
    /**
     * Mode 2 picks the buy drawable for the plus button and makes an unknown available number
     * count as unlimited in the editor limits; other values use the 0 limit instead.
     */
    private int orderMode = 1;

    /**
     * Takes an explicit order mode, which changes the plus button image and the stock limit
     * fallback.
     */
    public NewAdd2SPCAdapter(List<NOptionsResult.NOptions> optionses, NOptionsResult.GoodsOrder goodsOrder, int orderMode, ViewCallback clickListener) {
        options = optionses;
        this.goodsOrder = goodsOrder;
        this.clickListener = clickListener;
        this.orderMode = orderMode;
    }

    /**
     * Leaves orderMode at its default of 1.
     */
    public NewAdd2SPCAdapter(List<NOptionsResult.NOptions> options, NOptionsResult.GoodsOrder goodsOrder,
                             ViewCallback clickListener) {
        this.options = options;
        this.goodsOrder = goodsOrder;
        this.clickListener = clickListener;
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
        // Row ids are just positions, so they do not stay stable if the list is reordered.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CountTextWatcher cwatcher;
        Holder holder;
        final NOptionsResult.NOptions options = this.options.get(position);

        // Resolved once up front and reused for the promotion line, the prices, the unit label and
        // the tips. It is null when the item has no units_list or no entry matches its chosen
        // unit, including the first bind, before the default unit below is written.
        MultiUnitsBean unitsBean = findMatchingUnit(options);

        // A fresh row gets its Holder and a single CountTextWatcher. The watcher is kept as a
        // keyed tag under the editor's id, so a recycled row reuses it instead of adding another
        // listener to the same EditText.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_new_add_layout,
                    parent, false);
            holder = new Holder(convertView);

            // The plus button background is set only at inflate time; orderMode is fixed for the
            // adapter, so recycled rows keep the right image.
            if (orderMode == 2) {
                holder.inputV.setPlusWithBackground(R.drawable.buy);
            } else {
                holder.inputV.setPlusWithBackground(R.drawable.bg_add_new);
            }

            cwatcher = new CountTextWatcher();
            holder.inputV.getEditText().addTextChangedListener(cwatcher);
            convertView.setTag(holder);
            convertView.setTag(holder.inputV.getId(), cwatcher);
        } else {
            holder = (Holder) convertView.getTag();
            cwatcher = (CountTextWatcher) convertView.getTag(holder.inputV
                    .getId());
        }

        // Until these two calls, a recycled watcher still points at the row it last showed. After
        // them, any text change it handles writes into the item at this position.
        cwatcher.setHolder(holder);
        cwatcher.setPosition(position);

        holder.optionsNameV.setText(options.getOptions_name());

        //设置库存
        String showNumber = options.getShow_number();
        // An empty show_number clears the stock label, so a recycled row does not keep another
        // option's stock.
        if (StringUtils.isNullOrEmpty(showNumber)) {
            holder.storeNumV.setText("");
        } else {
            holder.storeNumV.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + showNumber);
        }

        //设置价格
        List<NumberPrice> numberPriceList = options.getNumber_price();
        // With no tiered prices, the single price block is shown and the five tier groups are
        // hidden.
        if (numberPriceList == null || numberPriceList.isEmpty()) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.stagePriceLayout.setVisibility(View.GONE);

            // A discount shows only when it is numeric and above zero. First the chosen unit's own
            // discount is tried. Then, when the base unit is chosen, the last entry of units_list
            // is tried; for example, with [base, container] and base chosen with no discount, a
            // container discount of 2 is shown.
            if (unitsBean != null && StringUtils.isNumeric(unitsBean.getDiscount_price()) && NumberUtils.toDouble(unitsBean.getDiscount_price()) > 0) {
                holder.TvFullPromotion.setVisibility(View.VISIBLE);
                holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + unitsBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + unitsBean.getDiscount_price());
            } else if (unitsBean != null && "base_units".equals(options.getUnits())) { // 选中基本单位时，显示单位列表中最后一个单位的优惠
                MultiUnitsBean unitsBean1 = options.getUnits_list().get(options.getUnits_list().size() - 1);
                if (StringUtils.isNumeric(unitsBean1.getDiscount_price()) && NumberUtils.toDouble(unitsBean1.getDiscount_price()) > 0) {
                    holder.TvFullPromotion.setVisibility(View.VISIBLE);
                    holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + unitsBean1.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + unitsBean1.getDiscount_price());
                } else {
                    holder.TvFullPromotion.setVisibility(View.GONE);
                }
            } else {
                holder.TvFullPromotion.setVisibility(View.GONE);
            }

            // Also writes the displayed main price back into the item as show_price.
            updatePriceViews(unitsBean, holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
            // The tag is shown only when the item has a unit_price, the same value struck through
            // beside the price.
            if (StringUtils.isNullOrEmpty(options.getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        } else {
            // With tiers, the tag is decided inside updateStagePrices from the first tier, and
            // every tier is labelled with the goods base unit name.
            holder.priceLayout.setVisibility(View.GONE);
            holder.stagePriceLayout.setVisibility(View.VISIBLE);
            updateStagePrices(options.getNumber_price() == null ? 0 : options.getNumber_price().size(), options.getNumber_price(), goodsOrder.getBase_units(), holder);
        }


        //设置单位组件数据
        holder.orderUnitV.setUnitData(options.getUnits_list(), goodsOrder.getBase_units());
        // An item with no chosen unit takes goodsOrder's order unit, and that choice is stored on
        // the item so the value loader and later validation see it. An order_units value outside
        // the three known types leaves both the label and the item unset.
        if (StringUtils.isNullOrEmpty(options.getUnits())) {
            if ("base_units".equals(goodsOrder.getOrder_units())) {
                holder.orderUnitV.setText(goodsOrder.getBase_units());
                options.setUnits("base_units");
            } else if ("container_units".equals(goodsOrder.getOrder_units())) {
                holder.orderUnitV.setText(goodsOrder.getContainer_units());
                options.setUnits("container_units");
            } else if ("middle_units".equals(goodsOrder.getOrder_units())) {
                holder.orderUnitV.setText(goodsOrder.getMiddle_units());
                options.setUnits("middle_units");
            }
        } else {
            // With no matching unit entry, any chosen unit other than base_units shows the
            // container unit name.
            if (unitsBean == null) {
                if (options.getUnits().equals("base_units"))
                    holder.orderUnitV.setText(goodsOrder.getBase_units());
                else
                    holder.orderUnitV.setText(goodsOrder.getContainer_units());
            } else {
                holder.orderUnitV.setText(unitsBean.getUnits_name());
            }
        }
        //如果单件单位和整件单位一致  或者 单位列表只有一个单位时 则不显示下拉箭头
        if (goodsOrder.getBase_units().equals(goodsOrder.getContainer_units())
                || (options.getUnits_list() != null ? options.getUnits_list().size() <= 1 : (StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())
                || goodsOrder.getOrder_units().equals("container_units")))) {
            // The selector is drawn without its orange background when the base and container
            // names match, when units_list has at most one entry, or, with no list, when there is
            // no container unit or the order unit is container. This branch sets no change
            // listener.
            holder.orderUnitV.setBackgroundProxy(null);
        } else {
            holder.orderUnitV.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            // A new handler is made on every bind, holding this row's item and holder, so a pick
            // always updates the item now shown.
            holder.orderUnitV.setChangeListener(new UnitChangeHandler(options, holder));
        }


        //如果商品缺货
        if ("T".equals(options.getIs_out_of_stock())) {
            // An out-of-stock item ("T") hides the input, tips and stock label and shows the
            // no-goods label in their place.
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
        holder.inputV.setTag(position);
        final Holder boundHolder = holder;
        // Limits are built only when the editor asks for them. maxStock is 99999999 unless
        // inventory control is "N". In that case it is the numeric available number, or, when that
        // is not numeric, unlimited in mode 2 and 0 otherwise. For example, "N" with "12"
        // available gives a max of 12.
        holder.inputV.setValueLoader(new NewMinusPlusEditView.ValueLoader() {
            @Override
            public void loadValues() {
                String controlType = goodsOrder.getInventory_control();
                double storeNumber = 99999999;
                if ("N".equals(controlType)) {
                    if (StringUtils.isNumeric(options.getAvailable_number()))
                        storeNumber = Double.valueOf(options.getAvailable_number());
                    else
                        storeNumber = orderMode == 2 ? 99999999 : 0;
                } else if ("Y".equals(controlType)) {
                    storeNumber = 99999999;
                }
                // The unit is looked up again here because UnitChangeHandler may have changed it
                // after this row was bound.
                MultiUnitsBean multiUnitsBean = findMatchingUnit(options);
                SimpleEditItem simpleEditItem = new SimpleEditItem();
                simpleEditItem.maxStock = storeNumber;
                // min_order must be a numeric string; Double.valueOf throws on null or non-numeric
                // text.
                simpleEditItem.minOrder = Double.valueOf(options.getMin_order());
                simpleEditItem.chosenUnit = (options.getUnits());
                simpleEditItem.orderUnit = (options.getOrder_units());
                simpleEditItem.is_double_sell = (goodsOrder.getIs_double_sell());
                // The conversion comes from the matched unit's rate_number, or from goodsOrder's
                // conversion_number when no unit entry matches.
                simpleEditItem.cvsNumber = (multiUnitsBean == null ? Double.valueOf(goodsOrder.getConversion_number())
                        : Double.valueOf(multiUnitsBean.getRate_number()));
                simpleEditItem.goodsId = (goodsOrder.getGoods_id());
                simpleEditItem.priceId = options.getPrice_id();
                simpleEditItem.isMultiple = true;
                boundHolder.inputV.bindItem(simpleEditItem,new int[0]);
            }
        });

        // The minimum-order label is written only when the dialog's static minOrderAll flag is off
        // and goodsOrder marks differing prices with "T".
        if (!NewAdd2SPCDialog2.minOrderAll) {
            if ("T".equals(goodsOrder.getIs_diff_price())) {
                String units = "";
                if (goodsOrder.getMiddle_units() == null) {
                    units = goodsOrder.getOrder_units().equals("base_units") ? goodsOrder.getBase_units()
                            : goodsOrder.getContainer_units();
                } else {
                    // With a middle unit present, the unit name follows the option's own order
                    // unit. A switch on a String throws on null, so order_units must be set here.
                    switch (options.getOrder_units()) {
                        case "base_units":
                            units = goodsOrder.getBase_units();
                            break;
                        case "container_units":
                            units = goodsOrder.getContainer_units();
                            break;
                        case "middle_units":
                            units = goodsOrder.getMiddle_units();
                            break;
                    }
                }
                // For example, a min order "5" with unit "box" gives "5box" plus the double-sell
                // suffix when is_double_sell is "1", or the ordinary suffix otherwise.
                holder.minOrderV.setText(options.getMin_order() + units
                        + ("1".equals(goodsOrder.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));
            }
        }

        //保存数据对象
        holder.orderUnitV.setTag(options);
        // The item was just stored as the unit selector's tag; CountTextWatcher reads it back to
        // validate. A saved car_num is restored into the editor and checked at once, while an
        // empty one gives a blank editor and clears the tip.
        if (StringUtils.isNullOrEmpty(options.getCar_num())) {
            holder.inputV.setNum("");
            updateMinOrderTips(unitsBean, null, options, holder);
        } else {
            holder.inputV.setNum(options.getCar_num());
            updateMinOrderTips(unitsBean, options.getCar_num(), options, holder);
        }


        holder.inputV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.b("inputV", "onClick");
            }
        });

        // Tapping the option name passes the row position and the goods picture to the callback.
        holder.optionsNameV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.adapterViewClicked(position, v, options.getGoods_picture());
            }
        });

        // The in-stock branch made the tip visible whatever its text; here it is hidden again when
        // validation left no message in it.
        if (holder.tipsV.getText() != null && StringUtils.isNullOrEmpty(holder.tipsV.getText().toString())) {
            holder.tipsV.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the views of one row, bound by ButterKnife. There are five tier groups, each with a
     * layout, a start count, a price, a unit and a struck price, plus the single-price, input,
     * unit and tip views.
     */
    public class Holder {
        /**
         * Container for all five tier groups; it is shown only when the item has number_price
         * entries.
         */
        @BindView(R.id.m_price_layout)
        LinearLayout stagePriceLayout;
        @BindView(R.id.m1_price_layout)
        LinearLayout stageLayout1;
        @BindView(R.id.m1_num)
        TextView stage1V;
        @BindView(R.id.m1_priceV)
        TextView stage1PriceV;
        @BindView(R.id.m1_unitV)
        TextView stage1UnitsV;
        @BindView(R.id.m1_oldPrice)
        TextView stage1OldPriceV;

        @BindView(R.id.m2_price_layout)
        LinearLayout stageLayout2;
        @BindView(R.id.m2_num)
        TextView stage2V;
        @BindView(R.id.m2_priceV)
        TextView stage2PriceV;
        @BindView(R.id.m2_unitV)
        TextView stage2UnitsV;
        @BindView(R.id.m2_oldPrice)
        TextView stage2OldPriceV;

        @BindView(R.id.m3_price_layout)
        LinearLayout stageLayout3;
        @BindView(R.id.m3_num)
        TextView stage3V;
        @BindView(R.id.m3_priceV)
        TextView stage3PriceV;
        @BindView(R.id.m3_unitV)
        TextView stage3UnitsV;
        @BindView(R.id.m3_oldPrice)
        TextView stage3OldPriceV;

        @BindView(R.id.m4_price_layout)
        LinearLayout stageLayout4;
        @BindView(R.id.m4_num)
        TextView stage4V;
        @BindView(R.id.m4_priceV)
        TextView stage4PriceV;
        @BindView(R.id.m4_unitV)
        TextView stage4UnitsV;
        @BindView(R.id.m4_oldPrice)
        TextView stage4OldPriceV;

        @BindView(R.id.m5_price_layout)
        LinearLayout stageLayout5;
        @BindView(R.id.m5_num)
        TextView stage5V;
        @BindView(R.id.m5_priceV)
        TextView stage5PriceV;
        @BindView(R.id.m5_unitV)
        TextView stage5UnitsV;
        @BindView(R.id.m5_oldPrice)
        TextView stage5OldPriceV;

        /**
         * Quantity editor; its EditText carries this row's CountTextWatcher, and it gets its
         * limits through a ValueLoader.
         */
        @BindView(R.id.n_goods_l_num_unit_l_et)
        NewMinusPlusEditView inputV;
        @BindView(R.id.input_layout)
        LinearLayout inputLayout;
        @BindView(R.id.min_order_tv)
        TextView minOrderV;
        @BindView(R.id.tips_v)
        TextView tipsV;
        @BindView(R.id.name_v)
        TextView optionsNameV;
        /**
         * Unit selector; its text decides whether updateMinOrderTips converts the count, and its
         * tag holds the row's item.
         */
        @BindView(R.id.goods_num_unit)
        MultiUnitButton orderUnitV;
        @BindView(R.id.priceV)
        TextView priceV;
        @BindView(R.id.oldPrice)
        TextView oldPriceV;
        @BindView(R.id.unitV)
        TextView unitV;
        @BindView(R.id.tag)
        TextView tagV;
        @BindView(R.id.storeNumV)
        TextView storeNumV;
        @BindView(R.id.goods_no)
        TextView noGoodsV;
        @BindView(R.id.s_price_layout)
        LinearLayout priceLayout;

        /**
         * Shows a per-unit discount line, refreshed both on bind and on a unit change.
         */
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * One per inflated row view. Its holder and position are reassigned on each bind, so it always
     * acts for the row now shown.
     */
    private class CountTextWatcher implements TextWatcher {

        private Holder holder;

        private int position;

        public void setHolder(Holder holder) {
            this.holder = holder;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A zero width means the editor has not been laid out yet. Such a change is ignored,
            // with no write-back, no validation and no callback.
            if (holder.inputV.getWidth() == 0) {
                return;
            }
            NOptionsResult.NOptions options = NewAdd2SPCAdapter.this.options.get(position);
            // A positive number is stored as the car number. Zero or less clears the editor and
            // stores null, and text that is not numeric also stores null. For example, "3" stores
            // "3" and "0" stores null.
            if (StringUtils.isNumeric(s.toString())) {
                String carNum = null;
                if (Double.valueOf(s.toString()) <= 0) {
                    holder.inputV.setNum(null);
                } else {
                    carNum = s.toString();
                }
                updateCarNum(carNum, position);
            } else {
                updateCarNum(null, position);
            }
            // A null unit makes updateMinOrderTips look the unit up itself. The item comes from
            // the unit selector's tag, which getView set for this same position.
            updateMinOrderTips(null, s.toString(), (NOptionsResult.NOptions) holder.orderUnitV.getTag(), holder);
            // Position -1 marks a quantity change rather than a row tap; the payload names the
            // option and its price so the listener can find it.
            clickListener.adapterViewClicked(-1, holder.inputV, new String[]{options.getOptions_id(), options.getPrice_id()});

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }

    /**
     * Handles a unit pick for one row: it stores the new unit on the item, then redraws the
     * promotion line, rechecks the tips and reprices.
     */
    private class UnitChangeHandler implements MultiUnitButton.UnitSelectListener {

        private NOptionsResult.NOptions options;

        private Holder holder;

        public UnitChangeHandler(NOptionsResult.NOptions options, Holder holder) {
            this.options = options;
            this.holder = holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onUnitSelected(MultiUnitButton view, String type) {
            // Reacts only to the row's unit selector id; any other view is ignored.
            switch (view.getId()) {
                case R.id.goods_num_unit:
                    // Each known type sets both the label and the item's unit; an unknown type
                    // leaves both unchanged, though the refresh below still runs.
                    if (type.equals("base_units")) {
                        view.setText(goodsOrder.getBase_units());
                        options.setUnits("base_units");
                    } else if (type.equals("container_units")) {
                        view.setText(goodsOrder.getContainer_units());
                        options.setUnits("container_units");
                    } else if (type.equals("middle_units")) {
                        view.setText(goodsOrder.getMiddle_units());
                        options.setUnits("middle_units");
                    }

                    // Same promotion rule as in getView, computed with the newly chosen unit.
                    MultiUnitsBean unitsBean = findMatchingUnit(options);
                    if (unitsBean != null && StringUtils.isNumeric(unitsBean.getDiscount_price()) && NumberUtils.toDouble(unitsBean.getDiscount_price()) > 0) {
                        holder.TvFullPromotion.setVisibility(View.VISIBLE);
                        holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + unitsBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + unitsBean.getDiscount_price());
                    } else if (unitsBean != null && "base_units".equals(options.getUnits())) {
                        MultiUnitsBean unitsBean1 = options.getUnits_list().get(options.getUnits_list().size() - 1);
                        if (StringUtils.isNumeric(unitsBean1.getDiscount_price()) && NumberUtils.toDouble(unitsBean1.getDiscount_price()) > 0) {
                            holder.TvFullPromotion.setVisibility(View.VISIBLE);
                            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + unitsBean1.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + unitsBean1.getDiscount_price());
                        } else {
                            holder.TvFullPromotion.setVisibility(View.GONE);
                        }
                    } else {
                        holder.TvFullPromotion.setVisibility(View.GONE);
                    }


                    // On double-sell goods, switching to the order unit trims the count by
                    // NumberUtils.remainder of count and min order. With an ordinary remainder, 17
                    // with a min of 5 becomes "15.0", written as a Double string.
                    if ("1".equals(goodsOrder.getIs_double_sell()) && type.equals(options.getOrder_units())) {
                        if (StringUtils.isNumeric(holder.inputV.getNum())) {
                            holder.inputV.setNum(Double.valueOf(holder.inputV.getNum()) - NumberUtils.remainder(Double.valueOf(holder.inputV.getNum()), Double.valueOf(options.getMin_order())) + "");
                        }
                    }
                    // This must come after view.setText above, because updateMinOrderTips compares
                    // the selector text with the base unit name to decide whether to convert the
                    // count.
                    updateMinOrderTips(unitsBean, options.getCar_num(), options, holder);
                    updatePriceViews(unitsBean, holder.priceV, holder.oldPriceV, holder.unitV, options, goodsOrder);
                    break;
            }
        }
    }

    /**
     * Returns the first units_list entry whose units_type equals the item's chosen unit. It
     * returns null for a null item, a null or empty list, or no match, and each entry must have a
     * non-null units_type.
     */
    private MultiUnitsBean findMatchingUnit(NOptionsResult.NOptions options) {
        if (options == null || options.getUnits_list() == null || options.getUnits_list().size() == 0) {
            return null;
        }
        for (MultiUnitsBean unitsBean : options.getUnits_list()) {
            if (unitsBean.getUnits_type().equals(options.getUnits())) {
                return unitsBean;
            }
        }
        return null;
    }


    /**
     * By default priceV shows the value held in oldPrice (whole_price), and oldPriceV shows price
     * (unit_price) struck through, both per base unit. When showSmallUnitPrice is off, both are
     * restated for the chosen unit. For example, a unit_price of 2.5 with rate 12 becomes 30.
     */
    private void updatePriceViews(MultiUnitsBean unitsBean, TextView priceV, TextView oldPriceV, TextView unitV, NOptionsResult.NOptions options, NOptionsResult.GoodsOrder goodsOrder) {

        String unitName = goodsOrder.getBase_units();
        String oldPrice = options.getWhole_price();
        String price = options.getUnit_price();

        if (!ConfigHelper.showSmallUnitPrice()) {
            if (unitsBean != null) {
                unitName = unitsBean.getUnits_name();
                oldPrice = unitsBean.getWhole_price();
                if (StringUtils.isNumeric(price))
                    price = CommonUtils.formatPrice(Double.valueOf(price) * Double.valueOf(unitsBean.getRate_number()));
            } else {
                // With no unit entry but container chosen, the main price is offer_whole_price
                // when numeric, otherwise whole_price times conversion_number. For example, 3
                // times 10 gives 30.
                if ("container_units".equals(options.getUnits())) {
                    double unitPrice = StringUtils.isNumeric(options.getOffer_whole_price()) ? Double.valueOf(options.getOffer_whole_price()) : Double.valueOf(options.getWhole_price()) * Double.valueOf(goodsOrder.getConversion_number());
                    unitName = goodsOrder.getContainer_units();
                    oldPrice = CommonUtils.formatPrice(unitPrice);
                    if (StringUtils.isNumeric(price))
                        price = CommonUtils.formatPrice(Double.valueOf(price) * Double.valueOf(goodsOrder.getConversion_number()));
                }
            }
        }

        // The displayed main price is stored on the item as show_price for use outside this
        // adapter.
        options.setShow_price(oldPrice);

        priceV.setText(CommonUtils.makeSmallDecimalSpan(CommonUtils.formatPriceString(oldPrice),R.dimen.dimen_22_dip));
        // setPaintFlags replaces all paint flags with strike-through alone, rather than adding it.
        oldPriceV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldPriceV.setText(price);
        unitV.setText(" /" + unitName);
    }

    /**
     * Fills the tier groups from number_price in list order. Each of the sizes zero through five
     * has its own branch, and every tier is labelled with the base unit name passed in.
     */
    private void updateStagePrices(int size, List<NumberPrice> numberPriceList, String baseUnit, Holder holder) {
        // The tag's visibility follows the first tier's unit_price only.
        if (size > 0) {
            NumberPrice numberPrice0 = numberPriceList.get(0);
            if (StringUtils.isNullOrEmpty(numberPrice0.getUnit_price())) {
                holder.tagV.setVisibility(View.GONE);
            } else {
                holder.tagV.setVisibility(View.VISIBLE);
            }
        }
        // With no tiers, all five groups are GONE. With one to four, the unused slots are
        // INVISIBLE, so the visible tiers keep their place in the layout.
        if (size == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
            holder.stageLayout4.setVisibility(View.GONE);
            holder.stageLayout5.setVisibility(View.GONE);


        } else if (size == 1) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice numberPrice = numberPriceList.get(0);
            // Each tier reads like "≥10", then its price, "/ unit", and its unit_price struck
            // through; getPaint().setFlags also replaces all of the paint's flags.
            holder.stage1V.setText("≥" + numberPrice.getStart());
            holder.stage1PriceV.setText(numberPrice.getPrice());
            holder.stage1UnitsV.setText(" /" + baseUnit);
            holder.stage1OldPriceV.setText(numberPrice.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (size == 2) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice numberPrice1 = numberPriceList.get(0);
            holder.stage1V.setText("≥" + numberPrice1.getStart());
            holder.stage1PriceV.setText(numberPrice1.getPrice());
            holder.stage1UnitsV.setText(" /" + baseUnit);
            holder.stage1OldPriceV.setText(numberPrice1.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice2 = numberPriceList.get(1);
            holder.stage2V.setText("≥" + numberPrice2.getStart());
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + baseUnit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (size == 3) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.INVISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice numberPrice1 = numberPriceList.get(0);
            holder.stage1V.setText("≥" + numberPrice1.getStart());
            holder.stage1PriceV.setText(numberPrice1.getPrice());
            holder.stage1UnitsV.setText(" /" + baseUnit);
            holder.stage1OldPriceV.setText(numberPrice1.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice2 = numberPriceList.get(1);
            holder.stage2V.setText("≥" + numberPrice2.getStart());
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + baseUnit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice3 = numberPriceList.get(2);
            holder.stage3V.setText("≥" + numberPrice3.getStart());
            holder.stage3PriceV.setText(numberPrice3.getPrice());
            holder.stage3UnitsV.setText(" /" + baseUnit);
            holder.stage3OldPriceV.setText(numberPrice3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (size == 4) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.VISIBLE);
            holder.stageLayout5.setVisibility(View.INVISIBLE);
            NumberPrice numberPrice1 = numberPriceList.get(0);
            holder.stage1V.setText("≥" + numberPrice1.getStart());
            holder.stage1PriceV.setText(numberPrice1.getPrice());
            holder.stage1UnitsV.setText(" /" + baseUnit);
            holder.stage1OldPriceV.setText(numberPrice1.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice2 = numberPriceList.get(1);
            holder.stage2V.setText("≥" + numberPrice2.getStart());
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + baseUnit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice3 = numberPriceList.get(2);
            holder.stage3V.setText("≥" + numberPrice3.getStart());
            holder.stage3PriceV.setText(numberPrice3.getPrice());
            holder.stage3UnitsV.setText(" /" + baseUnit);
            holder.stage3OldPriceV.setText(numberPrice3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice4 = numberPriceList.get(3);
            holder.stage4V.setText("≥" + numberPrice4.getStart());
            holder.stage4PriceV.setText(numberPrice4.getPrice());
            holder.stage4UnitsV.setText(" /" + baseUnit);
            holder.stage4OldPriceV.setText(numberPrice4.getUnit_price());
            holder.stage4OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        } else if (size == 5) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            holder.stageLayout4.setVisibility(View.VISIBLE);
            holder.stageLayout5.setVisibility(View.VISIBLE);
            NumberPrice numberPrice1 = numberPriceList.get(0);
            holder.stage1V.setText("≥" + numberPrice1.getStart());
            holder.stage1PriceV.setText(numberPrice1.getPrice());
            holder.stage1UnitsV.setText(" /" + baseUnit);
            holder.stage1OldPriceV.setText(numberPrice1.getUnit_price());
            holder.stage1OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice2 = numberPriceList.get(1);
            holder.stage2V.setText("≥" + numberPrice2.getStart());
            holder.stage2PriceV.setText(numberPrice2.getPrice());
            holder.stage2UnitsV.setText(" /" + baseUnit);
            holder.stage2OldPriceV.setText(numberPrice2.getUnit_price());
            holder.stage2OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice3 = numberPriceList.get(2);
            holder.stage3V.setText("≥" + numberPrice3.getStart());
            holder.stage3PriceV.setText(numberPrice3.getPrice());
            holder.stage3UnitsV.setText(" /" + baseUnit);
            holder.stage3OldPriceV.setText(numberPrice3.getUnit_price());
            holder.stage3OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice4 = numberPriceList.get(3);
            holder.stage4V.setText("≥" + numberPrice4.getStart());
            holder.stage4PriceV.setText(numberPrice4.getPrice());
            holder.stage4UnitsV.setText(" /" + baseUnit);
            holder.stage4OldPriceV.setText(numberPrice4.getUnit_price());
            holder.stage4OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            NumberPrice numberPrice5 = numberPriceList.get(4);
            holder.stage5V.setText("≥" + numberPrice5.getStart());
            holder.stage5PriceV.setText(numberPrice5.getPrice());
            holder.stage5UnitsV.setText(" /" + baseUnit);
            holder.stage5OldPriceV.setText(numberPrice5.getUnit_price());
            holder.stage5OldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    /**
     * Checks the typed count and sets the tip text and the item's notOK flag. The count and the
     * minimum are both converted to base units first. The checks run in this order: minimum order,
     * then stock by inventory mode, then the double-sell multiple.
     */
    private void updateMinOrderTips(MultiUnitsBean unitsBean, String number, NOptionsResult.NOptions options, Holder holder) {
        if (unitsBean == null) {
            unitsBean = findMatchingUnit(options);

        }
        holder.minOrderV.setVisibility(View.VISIBLE);
        // Null, empty or non-numeric input clears the tip and marks the item fine. Exactly "0"
        // changes nothing at all, and other zero forms such as "0.0" go through the checks.
        if (StringUtils.isNumeric(number) && !StringUtils.isNullOrEmpty(number)) {
            if (!number.equals("0")) {
                double minOrder = Double.valueOf(options.getMin_order());
                double conversion = unitsBean == null ? Double.valueOf(goodsOrder.getConversion_number()) : Double
                        .valueOf(unitsBean.getRate_number());
                double availableNumber = 99999999;
                if (StringUtils.isNumeric(options.getAvailable_number())) {
                    availableNumber = Double.valueOf(options.getAvailable_number());
                }
                // 数量和起订量都换算成基本单位再比较
                double num = Double.valueOf(number);
                // The count is converted when the selector shows anything other than the base
                // name. For example, 1 in a unit with rate 12 becomes 12.
                if (!holder.orderUnitV.getText().toString().equals(goodsOrder.getBase_units())) {
                    num = num * conversion;
                }

                // The minimum order is stated in the option's order unit. For example, min 2 with
                // container order units and a conversion of 12 gives 24 base units, so the count
                // of 12 above fails.
                if (options.getOrder_units().equals("middle_units")) {
                    minOrder = minOrder * Double.valueOf(goodsOrder.getBase2middle_unit_rate());
                } else if (options.getOrder_units().equals("container_units")) {
                    minOrder = minOrder * Double.valueOf(goodsOrder.getConversion_number());
                }

                d.b(AppHelper.appContext.getString(R.string.shurude_kvd) + num + AppHelper.appContext.getString(R.string.qi_f4j) + minOrder, new Object[0]);

                // The dialog's static minOrderAll flag turns off the minimum check for every row.
                if (num < minOrder && !NewAdd2SPCDialog2.minOrderAll) {
                    holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                    holder.tipsV.setVisibility(View.VISIBLE);
                    options.setNotOK(true);
                } else {
                    holder.tipsV.setVisibility(View.GONE);
                    options.setNotOK(false);
                    // Ignoring availability skips the stock check entirely and goes straight to
                    // the double-sell check.
                    if (goodsOrder.isIgnore_available()) {
                        holder.tipsV.setVisibility(View.GONE);
                        options.setNotOK(false);
                    } else if (goodsOrder.getInventory_control().equals("N")) {
                        if (num > availableNumber) {
                            holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                            holder.tipsV.setVisibility(View.VISIBLE);
                            options.setNotOK(true);
                            return;
                        } else {
                            holder.tipsV.setVisibility(View.GONE);
                            options.setNotOK(false);
                        }
                    } else if (goodsOrder.getInventory_control().equals("P")) {
                        holder.tipsV.setText("\u552e\u7f44");
                        holder.tipsV.setVisibility(View.VISIBLE);
                        options.setNotOK(true);
                        return;
                    } else {
                        holder.tipsV.setVisibility(View.GONE);
                    }

                    // Applies only when the chosen unit is the order unit. For example, a base min
                    // of 6 and a count of 10 leave 4, so the tip asks for multiples of "6.0" (the
                    // raw min_order) and the minimum label is hidden.
                    if ("1".equals(goodsOrder.getIs_double_sell()) && options.getUnits().equals(options.getOrder_units())
                            && NumberUtils.remainder(num, minOrder) != 0) {
                        holder.tipsV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, "" + Double.valueOf(options.getMin_order())));
                        holder.tipsV.setVisibility(View.VISIBLE);
                        holder.minOrderV.setVisibility(View.GONE);
                        options.setNotOK(true);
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
     * Stores the car number on the item at pos. Clearing it also resets a non-empty
     * calculate_cart_num to "0" and sets canNotReadNum, which is cleared again by any non-empty
     * value.
     */
    private void updateCarNum(String number, int pos) {
        if (pos <= options.size()) {
            options.get(pos).setCar_num(number);

            if (StringUtils.isNullOrEmpty(number) && !StringUtils.isNullOrEmpty(options.get(pos).getCalculate_cart_num())) {
                options.get(pos).setCalculate_cart_num("0");
            }

            if (StringUtils.isNullOrEmpty(number)) {
                options.get(pos).setCanNotReadNum(true);
            } else {
                options.get(pos).setCanNotReadNum(false);
            }
        }
    }

}
