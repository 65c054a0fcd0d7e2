/*
 * Shows the option rows of one goods item, each with a quantity editor, a unit toggle, up to three
 * tiered prices and a validation tip. getView binds one MOptions per row, picks the shown unit
 * from the row's saved units or else from the parent GoodsOrder's order units, and stores the row
 * position and MOptions in view tags for the listeners to read later. Typing a quantity stores it
 * through updateCarNum and then runs validateQuantity. That method converts container quantities
 * to base units, checks them against the parent's minimum order and stock rules, sets the row's
 * notOK flag and passes the whole options list to ViewCallback.valueChange. UnitSwitchListener
 * switches a row between base and container units, recomputes its price and validates the stored
 * quantity again.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MinusPlusEditView;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MOptionsResult;

public class GoodsOptionsAdapter extends BaseAdapter {
    private List<MOptionsResult.MOptions> options;
    /**
     * Parent goods record shared by every row. It supplies unit names, conversion number, min
     * order and the inventory flags, while each MOptions supplies its own prices and stock.
     */
    private MOptionsResult.GoodsOrder goodsOrder;
    private int pendingCount;
    /**
     * Stays -1 until a quantity field is touched, then holds that row's position.
     */
    private int focusedPosition = -1;
    private ViewCallback callback;


    public GoodsOptionsAdapter(List<MOptionsResult.MOptions> options, MOptionsResult.GoodsOrder goodsOrder, ViewCallback callback) {
        this.options = options;
        this.goodsOrder = goodsOrder;
        this.callback = callback;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OptionViewHolder viewHolder;
        // This local goodsOrder is the row's MOptions and hides the field of the same name; the
        // parent record is only reached through this.goodsOrder below.
        final MOptionsResult.MOptions goodsOrder = options.get(position);
        // The text watcher and the touch listener are attached once, when a view is inflated, so a
        // recycled row never piles up watchers. They find their current row through the tags that
        // each bind sets.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_m_add_spc_layout, null);
            viewHolder = new OptionViewHolder();
            viewHolder.tipsView = (TextView) convertView.findViewById(R.id.tips_v);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_v);
            viewHolder.storeNumView = (TextView) convertView.findViewById(R.id.storeNumV);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.priceV);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.unitV);
            viewHolder.numEditView = (MinusPlusEditView) convertView.findViewById(R.id.n_goods_l_num_unit_l_et);
            viewHolder.goodsNumUnitView = (TextView) convertView.findViewById(R.id.goods_num_unit);
            viewHolder.stageLayout1 = convertView.findViewById(R.id.stage_layout1);
            viewHolder.stageLayout2 = convertView.findViewById(R.id.stage_layout2);
            viewHolder.stageLayout3 = convertView.findViewById(R.id.stage_layout3);
            viewHolder.stage1 = convertView.findViewById(R.id.stage1);
            viewHolder.stage2 = convertView.findViewById(R.id.stage2);
            viewHolder.stage3 = convertView.findViewById(R.id.stage3);
            viewHolder.stage1Price = convertView.findViewById(R.id.stage1Price);
            viewHolder.stage2Price = convertView.findViewById(R.id.stage2Price);
            viewHolder.stage3Price = convertView.findViewById(R.id.stage3Price);
            viewHolder.goodsNoView = (TextView) convertView.findViewById(R.id.goods_no);
            viewHolder.numEditView.getEditText().addTextChangedListener(new QuantityTextWatcher(viewHolder) {
                @Override
                public void onQuantityChanged(Editable s, OptionViewHolder holder) {
                    // Text that is not numeric, such as an empty field, clears the stored
                    // quantity.
                    if (StringUtils.isNumeric(s.toString())) {
                        double d = Double.valueOf(s.toString());
                        int position = (int) holder.numEditView.getTag();
                        String carNum = null;
                        // A value of zero or below clears the editor and is stored as null. For
                        // example, "0" gives d = 0, so car_num becomes null.
                        if (d <= 0) {
                            viewHolder.numEditView.setNum(null);
                        } else {
                            carNum = s.toString();
                        }
                        updateCarNum(carNum, position);
                    } else {
                        int position = (int) holder.numEditView.getTag();
                        updateCarNum(null, position);
                    }
                    // The MOptions is read back from the unit view's tag, because this watcher was
                    // created for whichever row first inflated the view.
                    validateQuantity(s.toString(), (MOptionsResult.MOptions) viewHolder.goodsNumUnitView.getTag(), viewHolder);
                }
            });
            // Returning false lets the EditText still handle the touch itself, for focus and
            // cursor, after the position is recorded on ACTION_UP.
            viewHolder.numEditView.getEditText().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusedPosition = (int) viewHolder.numEditView.getTag();
                    }
                    return false;
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(goodsOrder.getOptions_name());
        viewHolder.storeNumView.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + goodsOrder.getAvailable_number());
        // Units saved on the row win, so a unit the user toggled survives scrolling. Without saved
        // units the row takes the parent's order units, where "base_units" maps to the base unit
        // name and anything else to the container unit name.
        if (!StringUtils.isNullOrEmpty(goodsOrder.getUnits())) {
            viewHolder.goodsNumUnitView.setText(goodsOrder.getUnits().equals("base_units") ? this.goodsOrder.getBase_units() : this.goodsOrder.getContainer_units());
            goodsOrder.setUnits(goodsOrder.getUnits());
        } else {
            if (this.goodsOrder.getOrder_units().equals("base_units")) {
                viewHolder.goodsNumUnitView.setText(this.goodsOrder.getBase_units());
                goodsOrder.setUnits("base_units");
            } else {
                viewHolder.goodsNumUnitView.setText(this.goodsOrder.getContainer_units());
                goodsOrder.setUnits("container_units");
            }
        }
        // The price is worked out from the unit text that was just set, so it must come after the
        // unit choice above.
        viewHolder.priceView.setText(formatUnitPrice(viewHolder.goodsNumUnitView, goodsOrder));
        viewHolder.unitView.setText("/" + viewHolder.goodsNumUnitView.getText());
        // The toggle is offered only when container units exist, differ from base units, and the
        // parent orders in base units.
        if (!StringUtils.isNullOrEmpty(this.goodsOrder.getContainer_units()) && !this.goodsOrder.getBase_units().equals(this.goodsOrder.getContainer_units()) && this.goodsOrder.getOrder_units().equals("base_units")) {
            viewHolder.goodsNumUnitView.setBackgroundResource(R.drawable.qie);
            viewHolder.goodsNumUnitView.setOnClickListener(new UnitSwitchListener(goodsOrder, viewHolder));
        } else {
            // The empty listener and cleared background replace any toggle that a recycled view
            // kept from an earlier row.
            viewHolder.goodsNumUnitView.setBackgroundDrawable(null);
            viewHolder.goodsNumUnitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // getMin_order must parse as a number, or Double.valueOf throws.
        viewHolder.numEditView.setMinOrder(Double.valueOf(this.goodsOrder.getMin_order()));
        // Both tags are set before setNum below, because the watcher that setNum may trigger reads
        // them. Setting them later would apply the text to the row this view showed before.
        viewHolder.numEditView.setTag(position);
        viewHolder.goodsNumUnitView.setTag(goodsOrder);
        // An empty stored quantity shows an empty field; validateQuantity with null hides the tip
        // and clears notOK.
        if (StringUtils.isNullOrEmpty(goodsOrder.getCar_num())) {
            viewHolder.numEditView.setNum("");
            validateQuantity(null, goodsOrder, viewHolder);
        } else {
            viewHolder.numEditView.setNum(goodsOrder.getCar_num());
            validateQuantity(goodsOrder.getCar_num(), goodsOrder, viewHolder);
        }
        // A null tier list counts as zero tiers.
        int count = goodsOrder.getNumber_price() == null ? 0 : goodsOrder.getNumber_price().size();
        updateStageLabels(count, goodsOrder.getNumber_price(), viewHolder);
        // Only the value "T" marks the row out of stock. The editor turns INVISIBLE, so it keeps
        // its space, while the unit view turns GONE.
        if (goodsOrder.getIs_out_of_stock().equals("T")) {
            viewHolder.goodsNoView.setVisibility(View.VISIBLE);
            viewHolder.numEditView.setVisibility(View.INVISIBLE);
            viewHolder.goodsNumUnitView.setVisibility(View.GONE);
        } else {
            viewHolder.goodsNoView.setVisibility(View.GONE);
            viewHolder.numEditView.setVisibility(View.VISIBLE);
            viewHolder.goodsNumUnitView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Shows at most the first three tiers, and a fourth or later is ignored. With no tiers all
     * three layouts are GONE; with one or two, the unused layouts are INVISIBLE so the row keeps
     * its height. Tiers starting at 10 and 50 show "≥10" and "≥50", with the third layout hidden.
     */
    private void updateStageLabels(int count, List<MOptionsResult.NumberPrice> list, OptionViewHolder holder) {
        if (count == 0) {
            holder.stageLayout1.setVisibility(View.GONE);
            holder.stageLayout2.setVisibility(View.GONE);
            holder.stageLayout3.setVisibility(View.GONE);
        } else if (count == 1) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.INVISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            MOptionsResult.NumberPrice np1 = list.get(0);
            String s1 = "≥" + (np1.getStart());
            holder.stage1.setText(s1);
            holder.stage1Price.setText(np1.getPrice());
        } else if (count == 2) {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.INVISIBLE);
            MOptionsResult.NumberPrice np1 = list.get(0);
            String s1 = "≥" + (np1.getStart());
            holder.stage1.setText(s1);
            holder.stage1Price.setText(np1.getPrice());
            MOptionsResult.NumberPrice np2 = list.get(1);
            String s2 = "≥" + (np2.getStart());
            holder.stage2.setText(s2);
            holder.stage2Price.setText(np2.getPrice());
        } else {
            holder.stageLayout1.setVisibility(View.VISIBLE);
            holder.stageLayout2.setVisibility(View.VISIBLE);
            holder.stageLayout3.setVisibility(View.VISIBLE);
            MOptionsResult.NumberPrice np1 = list.get(0);
            String s1 = "≥" + (np1.getStart());
            holder.stage1.setText(s1);
            holder.stage1Price.setText(np1.getPrice());
            MOptionsResult.NumberPrice np2 = list.get(1);
            String s2 = "≥" + (np2.getStart());
            holder.stage2.setText(s2);
            holder.stage2Price.setText(np2.getPrice());
            MOptionsResult.NumberPrice np3 = list.get(2);
            String s3 = "≥" + (np3.getStart());
            holder.stage3.setText(s3);
            holder.stage3Price.setText(np3.getPrice());
        }
    }

    /**
     * The unit comes from the TextView's text, matched against the parent's base unit name first
     * and then its container unit name. Base units use whole_price. Container units use
     * offer_whole_price when it is numeric, else whole_price times conversion_number; for example
     * 2.5 × 12 gives 30. Text matching neither unit formats 0.
     */
    public String formatUnitPrice(TextView tv, MOptionsResult.MOptions options) {
        double sprice = 0;
        if (tv.getText().toString().equals(goodsOrder.getBase_units())) {
            sprice = Double.valueOf(options.getWhole_price());
        } else if (tv.getText().toString().equals(goodsOrder.getContainer_units())) {
            sprice = StringUtils.isNumeric(options.getOffer_whole_price()) ? Double.valueOf(options.getOffer_whole_price()) : Double.valueOf(options.getWhole_price()) * Double.valueOf(goodsOrder.getConversion_number());
        }
        return CommonUtils.formatPrice(sprice);
    }

    /**
     * A null or non-numeric num hides the tip and clears notOK. Otherwise the quantity is checked
     * against min order and then stock, and the first failure sets the tip text, sets notOK to
     * true and notifies.
     */
    private void validateQuantity(String num, MOptionsResult.MOptions options, OptionViewHolder viewHolder) {
        if (StringUtils.isNumeric(num)) {
            // Exactly "0" returns at once, without changing the tip or notifying; "0.0" goes on to
            // the checks.
            if (num.equals("0")) {
                return;
            }
            double d = Double.valueOf(num);
            double min_order = Double.valueOf(goodsOrder.getMin_order());
            double conversion_number = Double.valueOf(goodsOrder.getConversion_number());
            // Empty stock for the row also returns without notifying, leaving the previous tip and
            // flag as they were.
            if (StringUtils.isNullOrEmpty(options.getAvailable_number())) {
                return;
            }
            double available_number = Double.valueOf(options.getAvailable_number());
            // A container quantity is converted to base units before comparing. For example, 3
            // containers with conversion 12 count as 36 against min_order and available_number.
            if (!StringUtils.isNullOrEmpty(goodsOrder.getContainer_units()) && viewHolder.goodsNumUnitView.getText().toString().equals(goodsOrder.getContainer_units())) {
                d = d * conversion_number;
            }
            // Below the minimum, the tip shows the qidingliang_nzs text and the stock checks are
            // skipped.
            if (d < min_order) {
                viewHolder.tipsView.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                viewHolder.tipsView.setVisibility(View.VISIBLE);
                options.setNotOK(true);
                callback.valueChange(0, this.options);
                return;
            } else {
                viewHolder.tipsView.setVisibility(View.GONE);
                options.setNotOK(false);
            }
            if (goodsOrder.isIgnore_available()) {//允许超卖
                viewHolder.tipsView.setVisibility(View.GONE);
                options.setNotOK(false);
            } else { //禁止超卖
                // When overselling is not allowed, only inventory_control "N" compares against
                // available stock. "P" flags any quantity, and any other value leaves the row
                // passing.
                if (goodsOrder.getInventory_control().equals("N")) {
                    if (d > available_number) {
                        viewHolder.tipsView.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                        viewHolder.tipsView.setVisibility(View.VISIBLE);
                        options.setNotOK(true);
                        callback.valueChange(0, this.options);
                        return;
                    } else {
                        viewHolder.tipsView.setVisibility(View.GONE);
                        options.setNotOK(false);
                    }
                } else if (goodsOrder.getInventory_control().equals("P")) {
                    // A fixed literal tip, shown whatever the amount entered.
                    viewHolder.tipsView.setText("售罄");
                    viewHolder.tipsView.setVisibility(View.VISIBLE);
                    options.setNotOK(true);
                    callback.valueChange(0, this.options);
                    return;
                }
            }
        } else {
            viewHolder.tipsView.setVisibility(View.GONE);
            options.setNotOK(false);
        }
        // Reached when every check passes or num is not numeric; the whole list goes to the
        // callback so it can read each row's notOK.
        callback.valueChange(0, this.options);
    }

    /**
     * Passes only afterTextChanged on to onQuantityChanged, with the holder captured when the
     * watcher was created; the other two callbacks do nothing.
     */
    abstract class QuantityTextWatcher implements TextWatcher {
        private OptionViewHolder holder;

        public QuantityTextWatcher(OptionViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onQuantityChanged(s, holder);
        }

        public abstract void onQuantityChanged(Editable s, OptionViewHolder holder);
    }

    /**
     * Writes the quantity only when position passes the size check. A null or empty num also sets
     * canNotReadNum to true, and any other value sets it to false.
     */
    private void updateCarNum(String num, int position) {
        if (position <= options.size()) {
            options.get(position).setCar_num(num);
            if (StringUtils.isNullOrEmpty(num)) {
                options.get(position).setCanNotReadNum(true);
            } else {
                options.get(position).setCanNotReadNum(false);
            }
        }
    }

    /**
     * Created on each bind with that row's MOptions and holder, so a click acts on the row shown
     * now.
     */
    private class UnitSwitchListener implements View.OnClickListener {

        private MOptionsResult.MOptions options;
        private OptionViewHolder holder;

        public UnitSwitchListener(MOptionsResult.MOptions options, OptionViewHolder holder) {
            this.options = options;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.goods_num_unit:
                    TextView tv = (TextView) v;
                    double sprice = 0;
                    // Base to container uses offer_whole_price when numeric, else whole_price ×
                    // conversion_number; container to base uses whole_price. Text matching neither
                    // unit shows a formatted 0.
                    if (tv.getText().toString().equals(goodsOrder.getBase_units())) {
                        tv.setText(goodsOrder.getContainer_units());
                        holder.unitView.setText("/" + goodsOrder.getContainer_units());
                        sprice = StringUtils.isNumeric(options.getOffer_whole_price()) ? Double.valueOf(options.getOffer_whole_price()) : Double.valueOf(options.getWhole_price()) * Double.valueOf(goodsOrder.getConversion_number());
                    } else if (tv.getText().toString().equals(goodsOrder.getContainer_units())) {
                        holder.unitView.setText("/" + goodsOrder.getBase_units());
                        tv.setText(goodsOrder.getBase_units());
                        sprice = Double.valueOf(options.getWhole_price());
                    }
                    holder.priceView.setText(CommonUtils.formatPrice(sprice));
                    // The chosen unit is saved on the row model, which getView reads first on the
                    // next bind.
                    if (holder.goodsNumUnitView.getText().toString().equals(goodsOrder.getBase_units())) {
                        options.setUnits("base_units");
                    } else {
                        options.setUnits("container_units");
                    }
                    // The stored quantity is checked again under the new unit. For example, 3 at
                    // conversion 12 passes as 3 in base units but is compared as 36 after a switch
                    // to containers.
                    validateQuantity(options.getCar_num(), options, holder);
                    break;
                default:
                    break;
            }
        }
    }

    class OptionViewHolder {
        TextView nameView, priceView, unitView, storeNumView, tipsView, goodsNumUnitView, stage1, stage2, stage3, stage1Price, stage2Price, stage3Price,goodsNoView;
        LinearLayout stageLayout1, stageLayout2, stageLayout3;
        MinusPlusEditView numEditView;
    }
}
