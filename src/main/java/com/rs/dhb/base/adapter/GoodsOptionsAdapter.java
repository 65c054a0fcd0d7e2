/*
 * Shows one row per product option, with name, stock text, price per base unit, up to three tier
 * prices, an amount editor and a unit toggle. Typing an amount flows through AmountTextWatcher
 * into updateCarNum, which stores car_num on the option at the row's position, and then into
 * checkQuantity. checkQuantity validates the amount against the minimum order and available stock,
 * sets the option's notOK flag and shows a tip. On every path except a quantity of exactly "0", it
 * reports the whole option list to the ViewCallback through valueChange. Rows are recycled through
 * ViewHolder, so each bind refreshes the position and option into view tags for the long-lived
 * listeners to read.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.NOptionsResult.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

public class GoodsOptionsAdapter extends BaseAdapter {
    /**
     * The options are changed in place (car_num, units, notOK and canNotReadNum), so the caller
     * reads entered amounts from this same list.
     */
    private List<NOptions> options;
    /**
     * Holds order rules shared by all options: base and container unit names, the default order
     * unit, minimum order, conversion factor and inventory settings.
     */
    private GoodsOrder goodsOrder;
    /**
     * Required, because checkQuantity calls it without a null check.
     */
    private ViewCallback adapterViewListener;

    public GoodsOptionsAdapter(List<NOptions> options, GoodsOrder order, ViewCallback listener) {
        super();
        this.options = options;
        this.goodsOrder = order;
        this.adapterViewListener = listener;
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final NOptions option = this.options.get(position);

        // Listeners are attached only when a row is first created. They read the position and
        // option from tags, so they stay correct when the row is reused for another option.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_m_add_spc_layout, null);
            holder = new ViewHolder();
            holder.tipsView = (TextView) convertView.findViewById(R.id.tips_v);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_v);
            holder.storeNumView = (TextView) convertView.findViewById(R.id.storeNumV);
            holder.priceView = (TextView) convertView.findViewById(R.id.priceV);
            holder.unitView = (TextView) convertView.findViewById(R.id.unitV);
            holder.numEdit = (MinusPlusEditView) convertView.findViewById(R.id.n_goods_l_num_unit_l_et);
            holder.goodsNumUnitView = (TextView) convertView.findViewById(R.id.goods_num_unit);
            holder.stageLayout1 = (LinearLayout) convertView.findViewById(R.id.stage_layout1);
            holder.stageLayout2 = (LinearLayout) convertView.findViewById(R.id.stage_layout2);
            holder.stageLayout3 = (LinearLayout) convertView.findViewById(R.id.stage_layout3);
            holder.stage1View = (TextView) convertView.findViewById(R.id.stage1);
            holder.stage2View = (TextView) convertView.findViewById(R.id.stage2);
            holder.stage3View = (TextView) convertView.findViewById(R.id.stage3);
            holder.stage1PriceView = (TextView) convertView.findViewById(R.id.stage1Price);
            holder.stage2PriceView = (TextView) convertView.findViewById(R.id.stage2Price);
            holder.stage3PriceView = (TextView) convertView.findViewById(R.id.stage3Price);
            holder.goodsNoView = (TextView) convertView.findViewById(R.id.goods_no);

            holder.numEdit.getEditText().addTextChangedListener(new AmountTextWatcher(holder) {

                @Override
                public void onAmountChanged(Editable editable, ViewHolder holder) {
                    // A positive numeric amount is stored as typed. An amount of 0 or less clears
                    // the editor and stores null, and non-numeric text also stores null. Example:
                    // "3" stores "3", while "0" empties the field and stores null.
                    if (StringUtils.isNumeric(editable + "")) {
                        double num = Double.valueOf(editable + "");
                        // The tag is the row position set during the latest getView for this
                        // holder.
                        int tag = (Integer) holder.numEdit.getTag();
                        String carNum;
                        if (num <= 0) {
                            holder.numEdit.setNum(null);
                            carNum = null;
                        } else {
                            carNum = editable + "";
                        }

                        GoodsOptionsAdapter.this.updateCarNum(carNum, tag);
                    } else {
                        int tag = (Integer) holder.numEdit.getTag();
                        GoodsOptionsAdapter.this.updateCarNum(null, tag);
                    }

                    // The option is taken from the unit view's tag rather than a captured
                    // variable, because the holder may now be showing a different row.
                    GoodsOptionsAdapter.this.checkQuantity(editable + "", (NOptions) holder.goodsNumUnitView.getTag(),
                            holder);
                }
            });
            holder.numEdit.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    v.dispatchWindowFocusChanged(hasFocus);
                }

            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(option.getOptions_name());

        // The stock text is blank when show_number is empty; otherwise it is a localized label
        // followed by the number.
        if (StringUtils.isNullOrEmpty(option.getShow_number())) {
            holder.storeNumView.setText("");
        } else {
            holder.storeNumView.setText(AppHelper.appContext.getString(R.string.kucun_tx2)
                    + option.getShow_number());
        }

        holder.priceView.setText(option.getWhole_price());
        // The price is always labelled per base unit.
        holder.unitView.setText("/" + goodsOrder.getBase_units());
        // A unit already stored on the option wins. Without one, the order's default unit is shown
        // and written into the option, so later binds and checkQuantity see a unit.
        if (!StringUtils.isNullOrEmpty(option.getUnits())) {
            holder.goodsNumUnitView.setText(option.getUnits().equals("base_units") ? goodsOrder.getBase_units()
                    : goodsOrder.getContainer_units());
            option.setUnits(option.getUnits());
        } else if (goodsOrder.getOrder_units().equals("base_units")) {
            holder.goodsNumUnitView.setText(goodsOrder.getBase_units());
            option.setUnits("base_units");
        } else {
            holder.goodsNumUnitView.setText(goodsOrder.getContainer_units());
            option.setUnits("container_units");
        }

        // The unit toggle is active only when a container unit exists, differs from the base unit,
        // and orders default to base units. Otherwise the background is removed and a no-op click
        // listener replaces any toggle left from the row's previous use.
        if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())) {
            if (!goodsOrder.getBase_units().equals(goodsOrder.getContainer_units())) {
                if (goodsOrder.getOrder_units().equals("base_units")) {
                    holder.goodsNumUnitView.setBackgroundResource(R.drawable.qie);
                    holder.goodsNumUnitView.setOnClickListener(new UnitClickListener(option, holder));
                } else {
                    holder.goodsNumUnitView.setBackgroundDrawable(null);
                    holder.goodsNumUnitView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }

                    });
                }

            } else {
                holder.goodsNumUnitView.setBackgroundDrawable(null);
                holder.goodsNumUnitView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }

                });
            }

        } else {
            holder.goodsNumUnitView.setBackgroundDrawable(null);
            holder.goodsNumUnitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        }

        // These tags must be refreshed on every bind, because the watcher created at inflation
        // reads the position and option from them.
        holder.numEdit.setTag(position);
        // min_order must parse as a number.
        holder.numEdit.setMinOrder(Double.valueOf(goodsOrder.getMin_order()));
        holder.goodsNumUnitView.setTag(option);
        // Restores the amount saved on the option and revalidates it, so the tip and notOK flag
        // match the option after scrolling.
        if (StringUtils.isNullOrEmpty(option.getCar_num())) {
            holder.numEdit.setNum("");
            checkQuantity(null, option, holder);
        } else {
            holder.numEdit.setNum(option.getCar_num());
            checkQuantity(option.getCar_num(), option, holder);
        }

        // The number of tiers shown is the list size, with a null list treated as zero.
        bindStagePrices(option.getNumber_price() == null ? 0 : option.getNumber_price().size(),option.getNumber_price(), holder);

        // is_out_of_stock must be non-null. "T" hides the amount editor and unit toggle and shows
        // the out-of-stock view.
        if (option.getIs_out_of_stock().equals("T")) {
            holder.goodsNoView.setVisibility(View.VISIBLE);
            holder.numEdit.setVisibility(View.INVISIBLE);
            holder.goodsNumUnitView.setVisibility(View.GONE);
        } else {
            holder.goodsNoView.setVisibility(View.GONE);
            holder.numEdit.setVisibility(View.VISIBLE);
            holder.goodsNumUnitView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Shows at most the first three tiers. Each label is ">=start" when end is empty, otherwise
     * "<end+1": start 1 with end 9 gives "<10", and start 10 with no end gives ">=10". When at
     * least one tier exists, unused layouts are INVISIBLE and keep their space; with none, all
     * three are GONE.
     */
    private void bindStagePrices(int stageCount, List<NumberPrice> stageList, ViewHolder holder) {
        if (stageCount == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
        } else if (stageCount == 1) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility( View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            NumberPrice numberPrice = stageList.get(0);
            String stageStr = "";
            if(StringUtils.isNullOrEmpty(numberPrice.getEnd())){
                stageStr = ">="+numberPrice.getStart();
            }else {
                // end must parse as an integer here.
                stageStr = "<"+(Integer.valueOf(numberPrice.getEnd())+1);
            }
            holder.stage1View.setText(stageStr);
            holder.stage1PriceView.setText(numberPrice.getPrice());
        } else if (stageCount == 2) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility( View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            NumberPrice numberPrice = stageList.get(0);
            String stageStr = "";
            if(StringUtils.isNullOrEmpty(numberPrice.getEnd())){
                stageStr = ">="+numberPrice.getStart();
            }else {
                stageStr = "<"+(Integer.valueOf(numberPrice.getEnd())+1);
            }
            holder.stage1View.setText(stageStr);
            holder.stage1PriceView.setText(numberPrice.getPrice());
            NumberPrice numberPrice2 = stageList.get(1);
            String stageStr2 = "";
            if(StringUtils.isNullOrEmpty(numberPrice2.getEnd())){
                stageStr2 = ">="+numberPrice2.getStart();
            }else {
                stageStr2 = "<"+(Integer.valueOf(numberPrice2.getEnd())+1);
            }
            holder.stage2View.setText(stageStr2);
            holder.stage2PriceView.setText(numberPrice2.getPrice());
        } else {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility( View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            NumberPrice numberPrice = stageList.get(0);
            String stageStr = "";
            if(StringUtils.isNullOrEmpty(numberPrice.getEnd())){
                stageStr = ">="+numberPrice.getStart();
            }else {
                stageStr = "<"+(Integer.valueOf(numberPrice.getEnd())+1);
            }
            holder.stage1View.setText(stageStr);
            holder.stage1PriceView.setText(numberPrice.getPrice());
            NumberPrice numberPrice2 = stageList.get(1);
            String stageStr2 = "";
            if(StringUtils.isNullOrEmpty(numberPrice2.getEnd())){
                stageStr2 = ">="+numberPrice2.getStart();
            }else {
                stageStr2 = "<"+(Integer.valueOf(numberPrice2.getEnd())+1);
            }
            holder.stage2View.setText(stageStr2);
            holder.stage2PriceView.setText(numberPrice2.getPrice());
            NumberPrice numberPrice3 = stageList.get(2);
            String stageStr3 = "";
            if(StringUtils.isNullOrEmpty(numberPrice3.getEnd())){
                stageStr3 = ">="+numberPrice3.getStart();
            }else {
                stageStr3 = "<"+(Integer.valueOf(numberPrice3.getEnd())+1);
            }
            holder.stage3View.setText(stageStr3);
            holder.stage3PriceView.setText(numberPrice3.getPrice());
        }
    }

    /**
     * Validates one option's amount. A tip is shown only on failure, and notOK is true on failure
     * and false otherwise.
     */
    private void checkQuantity(String quantity, NOptions options, ViewHolder holder) {
        // A null or non-numeric quantity counts as no amount, so no tip is shown and the option is
        // not flagged.
        if (!StringUtils.isNumeric(quantity)) {
            holder.tipsView.setVisibility(View.GONE);
            options.setNotOK(false);
            adapterViewListener.valueChange(0, this.options);
            return;
        }
        // Exactly "0" leaves the tip, the flag and the callback untouched.
        if (quantity.equals("0")) {
            return;
        }

        double num = Double.valueOf(quantity);
        double minOrder = Double.valueOf(goodsOrder.getMin_order());
        double con = Double.valueOf(goodsOrder.getConversion_number());
        // When no available number is given, any numeric amount is accepted without the minimum
        // check.
        if (StringUtils.isNullOrEmpty(options.getAvailable_number())) {
            holder.tipsView.setVisibility(View.GONE);
            options.setNotOK(false);
            adapterViewListener.valueChange(0, this.options);
            return;
        }
        double available = Double.valueOf(options.getAvailable_number());

        //箱单位换算为基本单位
        if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units())) {
            // If the row currently shows the container unit, the amount is converted to base
            // units. For example, 2 containers with conversion_number 12 become 24.
            if (holder.goodsNumUnitView.getText().toString().equals(goodsOrder.getContainer_units())) {
                num = num * con;
            }
        }
        //起订量
        if (num < (goodsOrder.getOrder_units().equals("base_units") ? minOrder : minOrder * con)) {
            holder.tipsView.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            holder.tipsView.setVisibility(View.VISIBLE);
            options.setNotOK(true);
            adapterViewListener.valueChange(0, this.options);
            return;
        } else {
            holder.tipsView.setVisibility(View.GONE);
            options.setNotOK(false);

        }

        // ignore_available skips the stock comparison entirely.
        if (goodsOrder.isIgnore_available()) {
            holder.tipsView.setVisibility(View.GONE);
            options.setNotOK(false);

        } else {
            //库存控制
            if (goodsOrder.getInventory_control().equals("N")) {
                if (num > available) {
                    holder.tipsView.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                    holder.tipsView.setVisibility(View.VISIBLE);
                    options.setNotOK(true);
                    adapterViewListener.valueChange(0, this.options);
                    return;
                } else {
                    holder.tipsView.setVisibility(View.GONE);
                    options.setNotOK(false);
                }
            } else if (goodsOrder.getInventory_control().equals("P")) {
                holder.tipsView.setText("售罄");
                holder.tipsView.setVisibility(View.VISIBLE);
                options.setNotOK(true);
                adapterViewListener.valueChange(0, this.options);
                return;
            }
        }

        // Reached only when the amount passed every check.
        adapterViewListener.valueChange(0, this.options);
    }



    /**
     * Switches the unit label between the base and container names, stores the matching unit key
     * on the option, then revalidates the saved amount in the new unit.
     */
    private class UnitClickListener implements View.OnClickListener {

        private NOptions options;
        private ViewHolder holder;

        public UnitClickListener(NOptions options, ViewHolder holder) {
            super();
            this.options = options;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goods_num_unit:
                    TextView unitView = (TextView) v;
                    if (unitView.getText().toString().equals(goodsOrder.getBase_units())) {
                        unitView.setText(goodsOrder.getContainer_units());
                    } else if (unitView.getText().toString().equals(goodsOrder.getContainer_units())) {
                        unitView.setText(goodsOrder.getBase_units());
                    }
                    // The label just switched decides the stored key; a label matching neither
                    // name is stored as container_units.
                    if (holder.goodsNumUnitView.getText().toString().equals(goodsOrder.getBase_units())) {
                        options.setUnits("base_units");
                    } else {
                        options.setUnits("container_units");
                    }
                    // Example: a saved "2" with conversion 12 is checked as 24 base units after
                    // switching to containers, so the minimum and stock outcome can change.
                    checkQuantity(options.getCar_num(), options, holder);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Stores the amount on the option at the given row position. A null or empty amount also sets
     * canNotReadNum to true, and any other amount sets it to false.
     */
    final void updateCarNum(String num,int tag){
        if (tag <= options.size()) {
            options.get(tag).setCar_num(num);
            if (StringUtils.isNullOrEmpty(num)) {
                options.get(tag).setCanNotReadNum(true);
            } else {
                options.get(tag).setCanNotReadNum(false);
            }

        }
    }

    /**
     * Hands the final text and the holder it was built for to onAmountChanged. The before and
     * during callbacks do nothing.
     */
    abstract class AmountTextWatcher implements TextWatcher {
        private ViewHolder holder;

        public AmountTextWatcher(ViewHolder holder) {
            super();
            this.holder = holder;

        }

        @Override
        public void afterTextChanged(Editable editable) {

            onAmountChanged(editable, this.holder);
        }

        abstract public void onAmountChanged(Editable editable, ViewHolder holder);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Caches a row's child views; the stage fields hold the three tier rows with their labels and
     * prices.
     */
    class ViewHolder {
        TextView tipsView;
        TextView nameView;
        TextView storeNumView;
        TextView priceView;
        TextView unitView;
        MinusPlusEditView numEdit;
        TextView goodsNumUnitView;
        LinearLayout stageLayout1;
        LinearLayout stageLayout2;
        LinearLayout stageLayout3;
        TextView stage1View;
        TextView stage2View;
        TextView stage3View;
        TextView stage1PriceView;
        TextView stage2PriceView;
        TextView stage3PriceView;
        TextView goodsNoView;

        private ViewHolder() {
        }
    }
}
