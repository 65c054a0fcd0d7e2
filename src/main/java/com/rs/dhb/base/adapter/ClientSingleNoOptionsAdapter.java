/*
 * Binds one goods row of an order list: name, tags, picture, code, promotion text, minimum-order
 * and unit-conversion lines, a read-only price field, a quantity field, a unit picker and
 * plus/minus buttons. Edits flow through two TextWatchers that write cart_price or cart_num back
 * into the item, recompute the row subtotal with updateSubtotal and, for quantity, re-run
 * updateStockHint, which sets the item's numberOk flag. The watchers are stored as view tags so
 * each bind can detach the one left on a recycled view before touching the fields. The optional
 * listener receives code 2 with the row position when the quantity changes, and code 200 when the
 * keyboard's done key is pressed.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MPlaceODAdapter;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 *
 * 单据无规格商品的adapter
 * 列表类：单据无规格商品的adapter
 */
public class ClientSingleNoOptionsAdapter extends BaseQuickAdapter<MPLGoodsListResult.MPLGoodsList, BaseViewHolder> {
    /**
     * 点击动作触发
     */
    private MPlaceODAdapter.OnGoodsActionListener listener;
    /** 标签缓存*/
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsCache = new HashMap<>();

    /**
     * 构造
     *
     * @param layoutResId
     * @param data
     */
    public ClientSingleNoOptionsAdapter(int layoutResId, List<MPLGoodsListResult.MPLGoodsList> data) {
        // The row layout passed here must contain every view id that bindItem looks up, such as
        // the price and quantity fields, the unit button, the subtotal and the tip.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MPLGoodsListResult.MPLGoodsList item) {
        // All per-row work happens in bindItem, which runs again each time a recycled view is
        // reused.
        bindItem(helper, item);
    }

    /**
     * 设置item动作
     *
     * @param listener
     */
    public void setListener(MPlaceODAdapter.OnGoodsActionListener listener) {
        // The listener may stay null; each onAction call in this class checks for null first.
        this.listener = listener;
    }

    /**
     * Every view is reset on each call because rows are recycled. Order matters here: old watchers
     * are detached before any setText, and the new quantity watcher is attached only after the
     * field is filled. Because of this, binding a row neither writes into the previously shown
     * item nor fires onAction(2). The unit button tag is settled before the closing subtotal call
     * reads it.
     */
    protected void bindItem(BaseViewHolder holder, final MPLGoodsListResult.MPLGoodsList item) {
        holder.setImageResource(R.id.add, R.drawable.bg_add_new);
        holder.setText(R.id.tv_name, item.getGoods_name());

        //标签
        renderTags(
                holder.getAdapterPosition(),
                (HorizontalScrollView) holder.getView(R.id.tag_layout),
                (LinearLayout) holder.getView(R.id.tag_group),
                null,
                item.getGoods_type(),
                item.getGoods_new_type()
        );

        SimpleDraweeView view = (SimpleDraweeView) holder.getView(R.id.sdv_img);
        // A picture is shown only when the item flags one and has a non-null URL, since Uri.parse
        // needs a string.
        if (item.isHasPicture()) {
            if (item.getGoods_picture() != null) {
                view.setVisibility(View.VISIBLE);
                view.setImageURI(Uri.parse(item.getGoods_picture()));
            }
        } else {
            view.setVisibility(View.GONE);
        }

        // 商家编码
        if (!StringUtils.isNullOrEmpty(item.getGoods_num())) {
            // The goods code is shown after a localized prefix and is hidden when empty, so a
            // recycled row does not keep an old code.
            holder.setText(R.id.tv_code, AppHelper.appContext.getString(R.string.bianhao_stq) + item.getGoods_num());
            holder.setVisible(R.id.tv_code, true);
        } else {
            holder.setVisible(R.id.tv_code, false);
        }

        //优惠提示
        if (StringUtils.isNumeric(item.getOffer_price())) {
            holder.setVisible(R.id.full_promotion, true);
            holder.setText(R.id.full_promotion,
                    AppHelper.appContext.getString(R.string.mei_gpu) +
                            item.getContainer_units() +
                            AppHelper.appContext.getString(R.string.sheng_wz7) +
                            item.getOffer_price()
            );
        } else {
            holder.setVisible(R.id.full_promotion, false);
        }

        // The tip starts hidden; updateStockHint may show it again further down when a quantity is
        // present.
        holder.setVisible(R.id.tv_tips, false);
        String unitTip = "";
        // unitTip is the display name of the order unit. Without a middle unit, any order_units
        // other than "base_units" is read as the container unit. With a middle unit, an unmatched
        // key leaves the text empty.
        if (item.getMiddle_units() == null) {
            if (item.getOrder_units().equals("base_units")) {
                unitTip = item.getBase_units();
            } else {
                unitTip = item.getContainer_units();
            }
        } else {
            switch (item.getOrder_units()) {
                case "base_units":
                    unitTip = item.getBase_units();
                    break;
                case "middle_units":
                    unitTip = item.getMiddle_units();
                    break;
                case "container_units":
                    unitTip = item.getContainer_units();
                    break;
            }
        }

        // For example, with min_order "2", unitTip "箱" and is_double_sell "1", this gives "2箱"
        // followed by the double-sell string instead of the plain minimum string.
        holder.setText(R.id.tv_odmin, item.getMin_order() +
                unitTip +
                ("1".equals(item.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));

        //换算关系
        if (showConversionTip(item) && findOrderUnit(item) != null) {
            holder.setVisible(R.id.tv_cvs, true);
            MultiUnitsBean orderUnit = findOrderUnit(item);
            String unitName = orderUnit.getUnits_name();
            String msg = item.getMin_order() + unitName + "起订, 1" + unitName;
            // For example, a minimum of 2 with the rate 12 reads "2箱起订, 1箱=12个".
            msg += "=" + findOrderUnit(item).getRate_number() + item.getBase_units();
            holder.setText(R.id.tv_cvs, msg);
        } else {
            holder.setVisible(R.id.tv_cvs, false);
        }

        final EditText priceEdit = (EditText) holder.getView(R.id.et_price);
        final EditText numberEdit = (EditText) holder.getView(R.id.mpet_e);
        //多单位选择
        final MultiUnitButton unitButton = (MultiUnitButton) holder.getView(R.id.q_unit);
        final TextView totalView = (TextView) holder.getView(R.id.tv_totle_price);
        // Each watcher is kept as a tag keyed by its own field id. Removing the previous one first
        // stops the setText calls below from writing into the item this recycled row showed
        // before.
        Object oldPriceWatcher = priceEdit.getTag(R.id.et_price);
        if (oldPriceWatcher instanceof TextWatcher) {
            priceEdit.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        Object oldNumberWatcher = numberEdit.getTag(R.id.mpet_e);
        if (oldNumberWatcher instanceof TextWatcher) {
            numberEdit.removeTextChangedListener((TextWatcher) oldNumberWatcher);
        }
        // whole_price is used only when cart_price is not numeric; the chosen value is formatted
        // as a price with a smaller decimal part.
        String price = item.getWhole_price();

        priceEdit.setText(CommonUtils.makeSmallDecimalSpan(CommonUtils.formatPrice(Double.valueOf(StringUtils.isNumeric(item.getCart_price()) ? item.getCart_price() : price)), R.dimen.dimen_22_dip));
        priceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, or a key event with no action (IME_NULL), sends code 200 with position 0
                // and no item. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    if (listener != null)
                        listener.onAction(200, 0, null, null);
                    return true;
                }
                return false;
            }
        });
        // The price field is disabled, so its text changes only through setText in this adapter,
        // for example on a unit switch.
        styleAsReadOnly(priceEdit);
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // limitDecimalPlaces may edit s. That edit re-enters afterTextChanged, so the
                // nested call finishes with the corrected text before this one goes on.
                limitDecimalPlaces(s, false);
                // cart_price is stored first and passed as the cartPrice argument. A numeric price
                // therefore always makes updateSubtotal use plain number × price here, not the
                // tiered prices.
                item.setCart_price(s.toString());
                //根据阶梯价修改总金额
                updateSubtotal(numberEdit.getText().toString(), s.toString(), item.getCart_price(), unitButton.getTag().toString(), getConversionRate(item, unitButton.getTag().toString()), item.getNumber_price(), totalView);
                // The price counts as valid only when it is numeric and nonzero; "0", "0.00" or
                // blank clear priceOk.
                if (StringUtils.isNumeric(s.toString())) {
                    if (Double.valueOf(s.toString()) != 0) {
                        item.setPriceOk(true);
                    } else {
                        item.setPriceOk(false);
                    }
                } else {
                    item.setPriceOk(false);
                }
            }
        };
        priceEdit.addTextChangedListener(priceWatcher);
        priceEdit.setTag(R.id.et_price, priceWatcher);

        // The unit suffix starts at the base unit; a unit switch in the picker replaces it.
        holder.setText(R.id.tv_unit, "/" + item.getBase_units());

        //设置默认购买数量
        if (!StringUtils.isNumeric(item.getCart_num())) {
            if (Double.valueOf(item.getMin_order()) == 0) {
                item.setCart_num("1");
            } else {
                item.setCart_num(item.getMin_order());
            }
            item.setCart_units(item.getOrder_units());
        }
        if (StringUtils.isNullOrEmpty(item.getCart_num())) {
            numberEdit.setText("");
        } else {
            // No quantity watcher is attached at this point, so this fill does not notify the
            // listener. The text is focused and fully selected so that typing replaces it, and the
            // stock hint is refreshed directly instead.
            numberEdit.setText(CommonUtils.formatQuantity(item.getCart_num()));
            numberEdit.requestFocus();
            numberEdit.setSelection(0, numberEdit.getText().length());
            //库存判断
            updateStockHint(item, (TextView) holder.getView(R.id.tv_tips));
        }
        // This is the view's default tag, separate from the keyed tag that holds the watcher, so
        // the two do not overwrite each other.
        numberEdit.setTag(holder.getLayoutPosition());
        TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is treated as quantity 0 for the comparison and for the stored
                // cart_num.
                limitDecimalPlaces(s, true);
                String unitNum = s.toString();
                if (StringUtils.isNullOrEmpty(unitNum)) {
                    unitNum = "0";
                }
                double cartUnit = StringUtils.isNumeric(item.getCart_num()) ? Double.valueOf(item.getCart_num()) : 0;
                double inputUit = Double.valueOf(unitNum);
                // Work is done only when the numeric value differs from the stored one. For
                // example, "2" against a stored "2.0" is ignored, and so are the re-entrant calls
                // caused by limitDecimalPlaces when the value does not change.
                if (cartUnit != inputUit) {
                    // The raw field text is stored, or "0" for an empty field. The subtotal, stock
                    // hint and listener code 2 with the layout position then follow in that order.
                    item.setCart_num(unitNum);
                    //根据阶梯价修改总金额
                    updateSubtotal(s.toString(), priceEdit.getText().toString(), item.getCart_price(), unitButton.getTag().toString(), getConversionRate(item, unitButton.getTag().toString()), item.getNumber_price(), totalView);
                    //库存判断
                    updateStockHint(item, (TextView) holder.getView(R.id.tv_tips));
                    //通知数量变化
                    if (listener != null)
                        listener.onAction(2, holder.getLayoutPosition(), item, null);
                }
            }
        };
        numberEdit.addTextChangedListener(numberWatcher);
        numberEdit.setTag(R.id.mpet_e, numberWatcher);
        numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the price field, the quantity field also treats the "next" action as
                // done.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (listener != null)
                        listener.onAction(200, 0, null, null);
                    return true;
                }
                return false;
            }
        });

        // The picker appears only with more than one unit. Its tag holds the unit key
        // ("base_units", "middle_units" or "container_units"), which the watchers read to pick a
        // conversion rate. The tag starts at base and is then moved to the stored cart unit.
        if (item.getUnits_list() != null && item.getUnits_list().size() > 1) {
            unitButton.setVisibility(View.VISIBLE);

            unitButton.setUnitData(item.getUnits_list(), item.getBase_units());
            unitButton.setText(item.getBase_units());
            unitButton.setTag("base_units");
            if ("container_units".equals(item.getCart_units())) {
                unitButton.setText(item.getContainer_units());
                unitButton.setTag("container_units");
            } else if ("middle_units".equals(item.getCart_units())) {
                unitButton.setText(item.getMiddle_units());
                unitButton.setTag("middle_units");
            }

            //设置起订单位样式
            if ("base_units".equals(item.getOrder_units())) {
                unitButton.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            } else if ("container_units".equals(item.getOrder_units())) {
                unitButton.setBackgroundProxy(null);
            } else if ("middle_units".equals(item.getOrder_units())) {
                unitButton.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            }

            unitButton.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                @Override
                public void onUnitSelected(MultiUnitButton button, String unit) {
                    //起订单位为整箱时不可切换单位
                    if (!item.getOrder_units().equals("container_units")) {
                        // 改变购买单位 单位转换
                        String conversionRate = "1";
                        // Selection is ignored entirely when the order unit is container_units.
                        // Otherwise, conversionRate stays "1" for base, as in getConversionRate.
                        // An unknown key changes no text, tag or cart unit, but the price and
                        // quantity below are still reapplied.
                        switch (unit) {
                            case "base_units":
                                button.setText(item.getBase_units());
                                button.setTag("base_units");
                                item.setCart_units("base_units");
                                holder.setText(R.id.tv_unit, "/" + item.getBase_units());
                                break;
                            case "container_units":
                                button.setText(item.getContainer_units());
                                button.setTag("container_units");
                                item.setCart_units("container_units");
                                conversionRate = item.getConversion_number();
                                holder.setText(R.id.tv_unit, "/" + item.getContainer_units());
                                break;
                            case "middle_units":
                                button.setText(item.getMiddle_units());
                                button.setTag("middle_units");
                                item.setCart_units("middle_units");
                                conversionRate = item.getBase2middle_unit_rate();
                                holder.setText(R.id.tv_unit, "/" + item.getMiddle_units());
                                break;
                        }
                        // This setText fires the price watcher. The watcher stores the unit's
                        // whole_price (or the item's when the unit has no entry) as cart_price,
                        // updates priceOk and recomputes the subtotal with the new unit tag.
                        priceEdit.setText(getPriceForUnit(item, unit));
                        // 换算数量
                        String number = numberEdit.getText().toString();
                        String numberResult;
                        // With double-sell, and when switching into the order unit, the quantity
                        // is cut down by NumberUtils.remainder(number, min_order). For example,
                        // with a remainder of 1 for 7 and 3, the field becomes "6.0".
                        if ("1".equals(item.getIs_double_sell())
                                && item.getOrder_units().equals(unit)
                                && NumberUtils.remainder(NumberUtils.parseDouble(number), NumberUtils.parseDouble(item.getMin_order())) != 0) {
                            numberResult = NumberUtils.parseDouble(number) - NumberUtils.remainder(NumberUtils.parseDouble(number), NumberUtils.parseDouble(item.getMin_order())) + "";
                        } else {
                            numberResult = number;
                        }
                        // setText fires the quantity watcher only if the value changed. The
                        // explicit subtotal and stock calls below cover the case where only the
                        // unit changed and the number stayed the same.
                        numberEdit.setText(numberResult);
                        //根据单位转换修改总金额
                        updateSubtotal(numberEdit.getText().toString(), priceEdit.getText().toString(), item.getCart_price(), unitButton.getTag().toString(), conversionRate, item.getNumber_price(), totalView);
                        //库存判断
                        updateStockHint(item, (TextView) holder.getView(R.id.tv_tips));
                    }
                }
            });
        } else {
            unitButton.setVisibility(View.GONE);
            unitButton.setTag("base_units");
        }

        holder.getView(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-numeric text, including an empty field, leaves the minus button without
                // effect.
                if (!StringUtils.isNumeric(numberEdit.getText().toString()))
                    return;
                double number = Double.valueOf(numberEdit.getText().toString());
                // At or below min_order in the order unit, the quantity drops straight to zero.
                // With double-sell in the order unit, it steps down by min_order; otherwise it
                // steps down by 1. Values above 0 but below 1 are cleared, and 0 is left
                // unchanged.
                if (number >= 1) {
                    double minOrder = Double.valueOf(item.getMin_order());
                    double goodsNumberQuantity = 0;
                    if (number <= minOrder && (item.getCart_units().equals(item.getOrder_units()))) {
                        goodsNumberQuantity = 0;
                    } else if ("1".equals(item.getIs_double_sell()) && (item.getOrder_units().equals(item.getCart_units()))) {
                        goodsNumberQuantity = NumberUtils.subtractStep(number, minOrder);
                    } else {
                        goodsNumberQuantity = NumberUtils.subtractStep(number, 1);
                    }

                    // Zero is shown as an empty field; the quantity watcher then stores cart_num
                    // "0".
                    if (goodsNumberQuantity == 0) {
                        numberEdit.setText("");
                    } else {
                        numberEdit.setText(goodsNumberQuantity + "");
                    }
                } else if (number > 0)
                    numberEdit.setText("");
            }
        });

        holder.getView(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or non-numeric field counts as 0. For example, with min_order 5 in the
                // order unit, the first tap writes "5.0" and returns without stepping.
                double minOrder = Double.valueOf(item.getMin_order());
                double number = 0f;
                if (StringUtils.isNumeric(numberEdit.getText().toString())) {
                    number = Double.valueOf(numberEdit.getText().toString());
                }
                if ((number < minOrder) && (item.getOrder_units().equals(item.getCart_units()))) {
                    numberEdit.setText(minOrder + "");
                    return;
                }
                double goodsNumberQuantity = 0f;
                // After the minimum is reached, double-sell in the order unit adds min_order per
                // tap; every other case adds 1. The result is written as a double, such as "6.0",
                // which the quantity watcher picks up.
                if ("1".equals(item.getIs_double_sell()) && (item.getOrder_units().equals(item.getCart_units()))) {
                    goodsNumberQuantity = NumberUtils.addStep(number, minOrder);
                } else {
                    goodsNumberQuantity = NumberUtils.addStep(number, 1);
                }
                numberEdit.setText(goodsNumberQuantity + "");
            }
        });

        // This is the only subtotal computed during a bind. Neither field's setText fired a
        // watcher here, and the unit tag is now final.
        updateSubtotal(numberEdit.getText().toString(), priceEdit.getText().toString(), item.getCart_price(), unitButton.getTag().toString(), getConversionRate(item, unitButton.getTag().toString()), item.getNumber_price(), totalView);
    }

    /**
     * 设置标签
     *
     * @param position
     * @param sv
     * @param tagView
     * @param commonTag
     * @param tagType
     * @param tags
     */
    private void renderTags(int position, HorizontalScrollView sv, LinearLayout tagView, String commonTag, String tagType, List<GoodsItem.GoodsNewType> tags) {
        // Tags are cached by adapter position. They are rebuilt and recached only when the tag
        // group carries no view tag; otherwise the cached list, possibly null, is used.
        List<GoodsItem.GoodsNewType> tagList = tagsCache.get(position);

        if (tagView.getTag() == null) {
            //未设置tag时重新生成标签并缓存
            tagList = CommonUtils.buildTagList(commonTag, tagType, tags);
            tagsCache.put(position, tagList);
        }
        // The children are cleared first, so the childCount check below always passes and the
        // chips are rebuilt on every bind.
        tagView.removeAllViews();
        Log.d("setTags", position + "");
        if (ListUtils.isNullOrEmpty(tagList)) {
            sv.setVisibility(View.GONE);
        } else {
            if (tagView.getChildCount() == 0) {
                sv.setVisibility(View.VISIBLE);
                for (GoodsItem.GoodsNewType tag : tagList) {
                    TextView txt = new TextView(sv.getContext());
                    txt.setText(tag.getTags_name());
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, sv.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    if (StringUtils.isNullOrEmpty(tag.getTags_color())) {
                        txt.setTextColor(sv.getContext().getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String color = tag.getTags_color();
                        // Colors may arrive without a hash, for example "FF6600", which becomes
                        // "#FF6600" before Color.parseColor.
                        if(!color.contains("#")){
                            color = "#"+color;
                        }
                        txt.setTextColor(Color.parseColor(color));
                    }
                    txt.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    txt.setPadding(
                            sv.getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            sv.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            sv.getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            sv.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip)
                    );

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, sv.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    txt.setLayoutParams(params);

                    tagView.addView(txt);
                }
            }
        }
    }

    /**
     * 查找当前起订单位
     *
     * @param item
     * @return
     */
    private MultiUnitsBean findOrderUnit(MPLGoodsListResult.MPLGoodsList item) {
        // This is a linear scan that returns the first entry whose type equals order_units, or
        // null when none matches.
        for (MultiUnitsBean units : item.getUnits_list()) {
            if (units.getUnits_type().equals(item.getOrder_units())) {
                return units;
            }
        }
        return null;
    }

    /**
     * 显示单位换算提示
     *
     * @param item
     * @return
     */
    private boolean showConversionTip(MPLGoodsListResult.MPLGoodsList item) {
        // The tip is shown only for non-base order units whose list lacks the third unit. For
        // example, base plus container ordered by container gives true, while any list with base,
        // middle and container gives false.
        if (ListUtils.isNullOrEmpty(item.getUnits_list()))
            return false;
        if ("base_units".equals(item.getOrder_units())) {
            return false;
        } else if ("middle_units".equals(item.getOrder_units())) {
            for (MultiUnitsBean units : item.getUnits_list()) {
                if ("container_units".equals(units.getUnits_type()))
                    return false;
            }
        } else {
            for (MultiUnitsBean units : item.getUnits_list()) {
                if ("middle_units".equals(units.getUnits_type()))
                    return false;
            }
        }
        return true;
    }

    /**
     * 获取单位换算
     *
     * @param item
     * @param tag
     * @return
     */
    private String getConversionRate(MPLGoodsListResult.MPLGoodsList item, String tag) {
        // Base units and any unknown key give "1"; the raw string is parsed later by
        // updateSubtotal.
        String conversionRate = "1";
        switch (tag) {
            case "middle_units":
                conversionRate = item.getBase2middle_unit_rate();
                break;
            case "container_units":
                conversionRate = item.getConversion_number();
                break;
        }
        return conversionRate;
    }

    private String getPriceForUnit(MPLGoodsListResult.MPLGoodsList good, String unit) {
        // This returns null for a null item or an empty unit list. When the list has no entry of
        // the requested type, it falls back to the item's own whole_price.
        if (good == null || good.getUnits_list() == null || good.getUnits_list().size() == 0)
            return null;
        MultiUnitsBean result = null;
        for (MultiUnitsBean units : good.getUnits_list()) {
            if (units.getUnits_type().equals(unit)) {
                result = units;
                break;
            }
        }
        return result == null ? good.getWhole_price() : result.getWhole_price();
    }


    /**
     * The field is disabled and restyled as plain text that wraps its content, so the price can be
     * read but not typed.
     */
    private void styleAsReadOnly(EditText et) {
        et.setEnabled(false);
        et.setTextColor(CommonUtils.getColorById(R.color.text_money2));
        et.setBackgroundDrawable(null);
        ViewGroup.LayoutParams params = et.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        et.setLayoutParams(params);
    }

    /**
     * 更新总金额
     *
     * @param number
     * @param price
     * @param cartPrice
     */
    private void updateSubtotal(String number, String price, String cartPrice, String unit, String conversionNum, List<MCartOfflineOptionsModel.NumberPrice> numberPrice, TextView totalView) {
        // An empty quantity counts as 0, so the total shows zero. A non-numeric quantity or price
        // leaves the total text unchanged.
        if (StringUtils.isNullOrEmpty(number))
            number = "0";
        // 数量和单价均为数字时才计算
        if (StringUtils.isNumeric(number) && StringUtils.isNumeric(price)) {
            double inputNumber = Double.valueOf(number);
            double finalNumber = Double.valueOf(number);
            double inputPrice = Double.valueOf(price);
            double conversion = Double.valueOf(conversionNum);
            //转换成基础单位
            if (!"base_units".equals(unit)) {
                // finalNumber is the quantity in base units and is used only for tier matching.
                // The default subtotal stays number × price in the chosen unit.
                finalNumber = finalNumber * conversion;
            }
            //阶梯价
            String subTotal = String.valueOf(inputNumber * inputPrice);
            // Tiers apply only when cart_price is not numeric. Each tier covers [start, end + 1),
            // and a non-numeric end means no upper bound. A later matching tier overwrites an
            // earlier one.
            if (!ListUtils.isNullOrEmpty(numberPrice) && !StringUtils.isNumeric(cartPrice)) {
                for (MCartOfflineOptionsModel.NumberPrice numberPrice1 : numberPrice) {
                    double mStart = Double.valueOf(numberPrice1.getStart());
                    double mEnd = Double.MAX_VALUE;
                    if (StringUtils.isNumeric(numberPrice1.getEnd())) {
                        mEnd = Double.valueOf(numberPrice1.getEnd());
                    }
                    if (finalNumber >= mStart && finalNumber < (mEnd + 1)) {
                        // For example, with tiers 1–9 at 10 and 10 and up at 8, 2 boxes with a
                        // rate of 12 give finalNumber 24 and a total of 8 × 24 = 192.
                        subTotal = String.valueOf(Double.valueOf(numberPrice1.getPrice()) * finalNumber);
                    }
                }
            } else {
                subTotal = String.valueOf(inputNumber * inputPrice);
            }
            totalView.setText(CommonUtils.makeSmallDecimalSpan(CommonUtils.formatPriceString(subTotal), R.dimen.dimen_22_dip));
        }
    }

    private void limitDecimalPlaces(Editable s, boolean isQuantity) {
        int allowedDecimalPlace = 0;

        if (isQuantity) {
            // Precision comes from the app's goods settings, or 0 when the setting is missing. A
            // value of -1 lifts the limit on decimal places.
            allowedDecimalPlace = DhbApplication.config != null
                    && DhbApplication.config.getGoods_set() != null
                    && !StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set().getQuantitative_accuracy()) ? Integer.parseInt(DhbApplication.config.getGoods_set().getQuantitative_accuracy()) : 0;
        } else {
            allowedDecimalPlace = DhbApplication.config != null
                    && DhbApplication.config.getGoods_set() != null
                    && !StringUtils.isNullOrEmpty(DhbApplication.config.getGoods_set().getPrice_accuracy()) ? Integer.parseInt(DhbApplication.config.getGoods_set().getPrice_accuracy()) : 0;
        }

        String s1 = s.toString();
        int dotIndex = s1.indexOf(".");

        // Only one fix is applied per call, and the watcher's re-entry applies the next. A leading
        // "." becomes "0.", and "00" becomes "0". A leading zero before more integer digits is
        // dropped, so "05" becomes "5" and "01.5" becomes "1.5", while "0.5" is kept.
        if (dotIndex == 0) {
            s.insert(0, "0");
        } else if (s1.equals("00")) {
            s.delete(1, 2);
        } else if (s1.startsWith("0") && s1.length() > 1 && (dotIndex == -1 || dotIndex > 1)) {
            s.delete(0, 1);
        } else {

            if (dotIndex >= 0) {

                // With precision 0, the dot and everything after it are removed, so "12." becomes
                // "12". Otherwise, one surplus digit is cut per pass: with precision 2, "1.234"
                // becomes "1.23".
                if (dotIndex > 0 && allowedDecimalPlace == 0) {
                    s.delete(dotIndex, s1.length());
                } else if (s1.length() - dotIndex - 1 > allowedDecimalPlace && allowedDecimalPlace != -1) {
                    s.delete(dotIndex + allowedDecimalPlace + 1, allowedDecimalPlace + dotIndex + 2);
                }
            }
        }
    }


    /**
     * 更新库存提示
     *
     * @param item
     */
    private void updateStockHint(MPLGoodsListResult.MPLGoodsList item, TextView tip) {
        // Both the cart quantity and min_order are converted to base units with conversion_number
        // for container units or base2middle_unit_rate for middle units. For example, 1 box at
        // rate 12 against a minimum of 2 middle units at rate 6 gives 12 against 12, which passes.
        double orderNum = Double.valueOf(item.getMin_order());
        double finalNumber = 0;
        if (StringUtils.isNumeric(item.getCart_num())) {
            finalNumber = Double.valueOf(item.getCart_num());
        }
        //转换成基础单位
        if ("container_units".equals(item.getCart_units())) {
            finalNumber = finalNumber * Double.valueOf(item.getConversion_number());
        } else if ("middle_units".equals(item.getCart_units())) {
            finalNumber = finalNumber * Double.valueOf(item.getBase2middle_unit_rate());
        }

        if ("container_units".equals(item.getOrder_units())) {
            orderNum = orderNum * Double.valueOf(item.getConversion_number());
        } else if ("middle_units".equals(item.getOrder_units())) {
            orderNum = orderNum * Double.valueOf(item.getBase2middle_unit_rate());
        }

        // Below the minimum, the tip shows the minimum-order string, numberOk becomes false, and
        // no stock rule is checked.
        if (finalNumber < orderNum) {
            tip.setVisibility(View.VISIBLE);
            tip.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            item.setNumberOk(false);
            return;
        }

        if (StringUtils.isNullOrEmpty(item.getAvailable_number())) {
            tip.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
            tip.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + item.getAvailable_number());
        }
        item.setNumberOk(true);

        // 库存控制 inventory_control
        if ("N".equals(item.getInventory_control())) {
            if ("true".equals(item.getIs_out_of_stock())) { //缺货
                tip.setText(AppHelper.appContext.getString(R.string.quehuo_w8a));
                tip.setVisibility(View.VISIBLE);
                item.setNumberOk(false);
                return;
            } else { //库存不足
                if (finalNumber > Double.valueOf(item.getStock())) {
                    tip.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                    tip.setVisibility(View.VISIBLE);
                    item.setNumberOk(false);
                    return;
                } else {
                    if (StringUtils.isNullOrEmpty(item.getAvailable_number())) {
                        tip.setVisibility(View.GONE);
                    } else {
                        tip.setVisibility(View.VISIBLE);
                        tip.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + item.getAvailable_number());
                    }
                    item.setNumberOk(true);
                }
            }
        } else if ("P".equals(item.getInventory_control())) {
            tip.setText(AppHelper.appContext.getString(R.string.shouqing_oj6));
            tip.setVisibility(View.VISIBLE);
            item.setNumberOk(false);
            return;
        } else {
            if (StringUtils.isNullOrEmpty(item.getAvailable_number())) {
                tip.setVisibility(View.GONE);
            } else {
                tip.setVisibility(View.VISIBLE);
                tip.setText(AppHelper.appContext.getString(R.string.kucun_tx2) + item.getAvailable_number());
            }
            item.setNumberOk(true);
        }
        // 倍数起订时数量须为起订量的整数倍
        if ("1".equals(item.getIs_double_sell()) && (item.getCart_units().equals(item.getOrder_units()))
                && NumberUtils.remainder(finalNumber, orderNum) != 0) {
            tip.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, "" + (Double.valueOf(item.getMin_order()))));
            tip.setVisibility(View.VISIBLE);
            item.setNumberOk(false);
        } else {
            if (StringUtils.isNullOrEmpty(item.getAvailable_number())) {
                tip.setVisibility(View.GONE);
            }
            item.setNumberOk(true);
        }
    }
}
