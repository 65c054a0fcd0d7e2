/*
 * Binds each order-line goods row: name, picture, code, minimum-order text, editable price and
 * quantity, unit selector, line total and stock, and writes user edits back into the goods model's
 * cart fields. The price and quantity EditTexts each get a TextWatcher, kept in a keyed view tag
 * so a recycled row drops the old watcher before new text is set. The watchers normalize input to
 * the configured precision, store the cart value and recompute the total through updateTotalPrice.
 * A quantity change also runs checkQuantity and reports action code 2 to the listener; editor done
 * keys report code 200. The selected unit lives as a "base_units", "container_units" or
 * "middle_units" tag on the MultiUnitButton, and getUnitRate and getUnitPrice turn that tag into
 * numbers. The very first bind calls the listener without a null check, so setActionListener must
 * come before data is shown.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * 无规格适配器
 */
public class MSingleNoOptionsAdapter extends BaseQuickAdapter {
    /**
     * Receives code 2 with position and goods when a quantity changes, and code 200 with no data
     * when an editor action finishes.
     */
    private MPlaceODAdapter.OnGoodsActionListener actionListener;
    /**
     * This is per adapter, not per item, so only the first row ever bound gets the initial
     * quantity check and notification.
     */
    private boolean firstBind = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold MPLGoodsList items, or this cast throws.
        bindGoods(helper, (MPLGoodsListResult.MPLGoodsList) item);
    }


    public MSingleNoOptionsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setActionListener(MPlaceODAdapter.OnGoodsActionListener listener) {
        actionListener = listener;
    }


    @SuppressLint("SetTextI18n")
    protected void bindGoods(final BaseViewHolder holder, final MPLGoodsListResult.MPLGoodsList goods) {
        final TextView tv_name = (TextView) holder.getView(R.id.tv_name);

        String gName = goods.getGoods_name();
        if (goods.isPutAway())
            tv_name.setText(buildTagText(AppHelper.appContext.getString(R.string.xiajia_fex) + gName));
        else
            tv_name.setText(gName);

        SimpleDraweeView itemsImg = (SimpleDraweeView) holder.getView(R.id.sdv_img);
        if (goods.isHasPicture()) {
            // With the picture flag set but no URL, visibility is left as the recycled view had
            // it.
            if (goods.getGoods_picture() != null) {
                itemsImg.setVisibility(View.VISIBLE);
                itemsImg.setImageURI(Uri.parse(goods.getGoods_picture()));
            }
        } else
            itemsImg.setVisibility(View.GONE);

        //编号
        if (!StringUtils.isEmpty(goods.getGoods_num())) {
            holder.setText(R.id.tv_code, AppHelper.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());//编号
            holder.setVisible(R.id.tv_code, true);
        } else
            holder.setVisible(R.id.tv_code, false);

        holder.setVisible(R.id.tv_tips, false);


        // 有三级单位
        String unit = "";
        if (goods.getMiddle_units() == null) {
            // Without a middle unit, any order unit other than base_units is shown as the
            // container unit.
            unit = goods.getOrder_units().equals("base_units") ? goods.getBase_units() : goods.getContainer_units();
        } else {
            // An unknown order unit leaves unit empty, so only the number and suffix are shown.
            switch (goods.getOrder_units()) {
                case "base_units":
                    unit = goods.getBase_units();
                    break;
                case "container_units":
                    unit = goods.getContainer_units();
                    break;
                case "middle_units":
                    unit = goods.getMiddle_units();
                    break;
            }
        }

        // The text is min_order, then the unit, then one of two suffixes picked by is_double_sell
        // being "1".
        holder.setText(R.id.tv_odmin, goods.getMin_order()
                + unit
                + ("1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli))
        );

        final EditText priceEdit = (EditText) holder.getView(R.id.et_price);
        final EditText numberEdit = (EditText) holder.getView(R.id.mpet_e);
        final MultiUnitButton unitButton = (MultiUnitButton) holder.getView(R.id.q_unit);
        final TextView totalPriceV = (TextView) holder.getView(R.id.tv_totle_price);

        //默认首次采用whole_price作为下单
        String price = goods.getWhole_price();

        // The watcher must be removed before setText, or the previous row's watcher would write
        // this text into another goods object.
        Object oldPriceWatcher = priceEdit.getTag(R.id.et_price);
        if (oldPriceWatcher instanceof TextWatcher)
            priceEdit.removeTextChangedListener((TextWatcher) oldPriceWatcher);

        // A numeric cart price wins; otherwise whole_price is parsed, which throws if it is not a
        // number.
        priceEdit.setText(CommonUtils.formatPrice(Double.valueOf(
                StringUtils.isNumber(goods.getCart_price()) ? goods.getCart_price() : price
        )));
        priceEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // IME_NULL covers the hardware Enter key; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    if (actionListener != null)
                        actionListener.onAction(200, 0, null, null);

                    flag = true;
                }
                return flag;
            }
        });

        //权限F->无法输入
        if ("F".equals(MHomeActivity.systemInfo.getOrder_set().getUpdate_price_rights())) {
            priceEdit.setEnabled(false);
        }


        // The watcher is kept in a view tag so the next bind of a recycled EditText removes it
        // before setting new text.
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制小数点后保留几位
                normalizeInput(s, false);

                // The raw text is stored even when it is not a number; priceOk below records
                // whether it is usable.
                goods.setCart_price(s.toString());

                updateTotalPrice(
                        numberEdit.getText().toString(),
                        s.toString(),
                        goods.getCart_price(),
                        unitButton.getTag().toString(),
                        getUnitRate(goods, unitButton.getTag().toString()),
                        getUnitPrice(goods, unitButton.getTag().toString()),
                        goods.getNumber_price(),
                        totalPriceV);
                // priceOk is true only for a numeric, non-zero price.
                if (StringUtils.isNumber(s.toString())) {
                    if (Double.valueOf(s.toString()) != 0)
                        goods.setPriceOk(true);
                    else
                        goods.setPriceOk(false);
                } else
                    goods.setPriceOk(false);
            }
        };
        priceEdit.addTextChangedListener(priceWatcher);
        priceEdit.setTag(R.id.et_price, priceWatcher);

        // 默认基本单位显示
        holder.setText(R.id.tv_unit, "/" + goods.getBase_units());

        // A non-numeric cart quantity is filled with min_order, or 1 when min_order is 0; cart
        // units are only set to the order unit on this path.
        if (!StringUtils.isNumber(goods.getCart_num())) {
            if (Double.valueOf(goods.getMin_order()) == 0) {
                goods.setCart_num("1");//没有配置起订量
            } else
                goods.setCart_num(goods.getMin_order());

            goods.setCart_units(goods.getOrder_units()); // 初始化购物车单位
        }

        Object oldNumberWatcher = numberEdit.getTag(R.id.mpet_e);
        if (oldNumberWatcher instanceof TextWatcher)
            numberEdit.removeTextChangedListener((TextWatcher) oldNumberWatcher);

        if (StringUtils.isEmpty(goods.getCart_num()))
            numberEdit.setText("");
        else {
            // Focusing and selecting the whole number lets the next keystroke replace it.
            numberEdit.setText(goods.getCart_num());
            numberEdit.requestFocus();
            numberEdit.setSelection(0, numberEdit.getText().length());
        }
        // This untagged slot holds the position, separate from the keyed slot that holds the
        // watcher.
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
                // Quantity uses quantitative_accuracy as its precision, not the price precision.
                normalizeInput(s, true);

                String editString = s.toString();
                // An empty field counts as 0 for the change test.
                if (StringUtils.isEmpty(editString))
                    editString = "0";
                /**
                 * 若输入值有变化才执行某些操作
                 */
                double oldCartNum = 0;
                if (StringUtils.isNumber(goods.getCart_num()))
                    oldCartNum = Double.valueOf(goods.getCart_num());
                // Only a change in numeric value counts: going from "5" to "5.0" stores nothing
                // and notifies no one.
                if (oldCartNum != Double.valueOf(editString)) {
                    goods.setCart_num(editString);

                    //update total price
                    updateTotalPrice(s.toString(), priceEdit.getText().toString(),
                            goods.getCart_price(),
                            unitButton.getTag().toString(),
                            getUnitRate(goods, unitButton.getTag().toString()),
                            getUnitPrice(goods, unitButton.getTag().toString()),
                            goods.getNumber_price(), totalPriceV);

                    //check quantity
                    TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
                    checkQuantity(goods, tvTips);
                    if (actionListener != null)
                        actionListener.onAction(2, holder.getLayoutPosition(), goods, null);
                }
            }

        };
        numberEdit.addTextChangedListener(numberWatcher);
        numberEdit.setTag(R.id.mpet_e, numberWatcher);

        numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;

                // For the quantity field, IME_ACTION_NEXT also reports code 200.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (actionListener != null)
                        actionListener.onAction(200, 0, null, null);

                    flag = true;
                }
                return flag;
            }
        });

        // 处理多单位
        if (goods.getUnits_list() != null && goods.getUnits_list().size() > 1) {
            unitButton.setVisibility(View.VISIBLE);
            unitButton.setUnitData(goods.getUnits_list(), goods.getBase_units());

            // The tag set here is what getUnitRate and getUnitPrice later read; the orange
            // background is set for base and middle units and cleared for container.
            if ("base_units".equals(goods.getOrder_units())) {
                unitButton.setText(goods.getBase_units());
                unitButton.setTag("base_units");
                unitButton.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            } else if ("container_units".equals(goods.getOrder_units())) {
                unitButton.setText(goods.getContainer_units());
                unitButton.setTag("container_units");
                unitButton.setBackgroundProxy(null);
            } else if ("middle_units".equals(goods.getOrder_units())) {
                unitButton.setText(goods.getMiddle_units());
                unitButton.setTag("middle_units");
                unitButton.setBackgroundProxy(R.drawable.btn_rect_orange_round);
            }

            unitButton.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                @Override
                public void onUnitSelected(MultiUnitButton button, String data) {
                    /**
                     * 若已经锁定单位，则不能做其它操作
                     */
                    if (!goods.getOrder_units().equals("container_units")) {
                        String unitRate = "1";
                        switch (data) {
                            case "base_units":
                                button.setText(goods.getBase_units());
                                button.setTag("base_units");
                                goods.setCart_units("base_units");
                                break;
                            case "container_units":
                                button.setText(goods.getContainer_units());
                                button.setTag("container_units");
                                goods.setCart_units("container_units");
                                unitRate = goods.getConversion_number();
                                break;
                            case "middle_units":
                                button.setText(goods.getMiddle_units());
                                button.setTag("middle_units");
                                goods.setCart_units("middle_units");
                                unitRate = goods.getBase2middle_unit_rate();
                                break;
                        }

                        String number = numberEdit.getText().toString();
                        /**
                         * 【不分档】且开启【批量订货】，逻辑复原
                         */
                        if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(data) &&
                                NumberUtils.remainder(NumberUtils.toDouble(numberEdit.getText().toString()).doubleValue(), NumberUtils.toDouble(goods.getMin_order()).doubleValue()) != 0) {
                            number = String.valueOf(NumberUtils.toDouble(numberEdit.getText().toString()).doubleValue()
                                    - NumberUtils.remainder(NumberUtils.toDouble(numberEdit.getText().toString()).doubleValue(), NumberUtils.toDouble(goods.getMin_order()).doubleValue()));
                        }
                        // setText fires the quantity watcher, which stores cart_num and notifies
                        // the listener.
                        numberEdit.setText(number);

                        // The rate comes from the choice just made rather than from getUnitRate,
                        // though both map units the same way.
                        updateTotalPrice(
                                numberEdit.getText().toString(),
                                priceEdit.getText().toString(),
                                goods.getCart_price(),
                                unitButton.getTag().toString(),
                                unitRate,
                                getUnitPrice(goods, unitButton.getTag().toString()),
                                goods.getNumber_price(), totalPriceV);

                        TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
                        checkQuantity(goods, tvTips);
                    }
                }
            });
        } else if (goods.getUnits_list() != null && goods.getUnits_list().size() == 1) {
            unitButton.setVisibility(View.GONE);
            // With a single unit there is no choice, so that unit's type becomes the tag.
            unitButton.setTag(goods.getUnits_list().get(0).getUnits_type());// 没有选择权就是唯一单位
        } else {
            unitButton.setVisibility(View.GONE);
            unitButton.setTag("base_units");
        }

        // 减一件
        holder.getView(R.id.minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-numeric text does nothing; a value between 0 and 1 is cleared, and 0 itself
                // is left alone.
                if (StringUtils.isNumber(numberEdit.getText().toString())) {
                    double num = Double.valueOf(numberEdit.getText().toString());
                    if (num < 1) {
                        if (num > 0)
                            numberEdit.setText("");
                    } else {
                        double result = 0;
                        // In the order unit, a value at or below min_order drops to 0; double sell
                        // steps down by min_order, otherwise by 1. With min 6 and double sell, 18
                        // becomes 12.0 and 6 is cleared.
                        if (num <= Double.valueOf(goods.getMin_order()) && goods.getCart_units().equals(goods.getOrder_units()))
                            result = 0;
                        else if ("1".equals(goods.getIs_double_sell()) && goods.getCart_units().equals(goods.getOrder_units())) {
                            /**
                             * 【不分档】开启【批量订购】，则减少一个起订量
                             */
                            result = NumberUtils.subtract(num, Double.valueOf(goods.getMin_order()));
                        } else
                            result = NumberUtils.subtract(num, 1);
                        // Zero is written as empty text, which the watcher reads as 0.
                        if (result == 0) {
                            numberEdit.setText("");
                        } else
                            numberEdit.setText(String.valueOf(result));
                    }
                }
            }
        });
        holder.getView(com.rs.push.R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the order unit, a value below min_order jumps straight to min_order; double
                // sell adds min_order, otherwise 1. With min 5 and an empty field the text is
                // "5.0", and with quantity precision 0 the watcher trims it to "5".
                double num = Double.valueOf(goods.getMin_order());
                double cartNum = 0;
                if (StringUtils.isNumber(numberEdit.getText().toString()))
                    cartNum = Double.valueOf(numberEdit.getText().toString());
                if (cartNum < num && goods.getOrder_units().equals(goods.getCart_units()))
                    num = num;
                else if ("1".equals(goods.getIs_double_sell()) && goods.getCart_units().equals(goods.getOrder_units())) {
                    /**
                     * 【不分档】开启【批量订购】，则增加一个起订量
                     */
                    num = NumberUtils.add(cartNum, Double.valueOf(goods.getMin_order()));
                } else
                    num = NumberUtils.add(cartNum, 1);
                numberEdit.setText(String.valueOf(num));
            }
        });

        //页面初始化加载时
        updateTotalPrice(numberEdit.getText().toString(), priceEdit.getText().toString(),
                goods.getCart_price(),
                unitButton.getTag().toString(),
                getUnitRate(goods, unitButton.getTag().toString()),
                getUnitPrice(goods, unitButton.getTag().toString()),
                goods.getNumber_price(), totalPriceV);

        // Only the first row bound gets this check; other rows get theirs when their quantity
        // changes.
        if (firstBind) {
            TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
            checkQuantity(goods, tvTips);
            actionListener.onAction(2, holder.getLayoutPosition(), goods, null);
            firstBind = false;
        }

        if (StringUtils.isNumber(goods.getStock()))
            holder.setText(R.id.stock_v, AppHelper.appContext.getString(R.string.kucun_tx2) + goods.getStock());
        else
            holder.setText(R.id.stock_v, "");
    }

    /**
     * 根据互转单位设置换算率
     *
     * @param units
     * @return
     */
    private String getUnitRate(MPLGoodsListResult.MPLGoodsList goodsList, String units) {
        // Returns how many base units one chosen unit holds; an unknown tag falls back to "1".
        String unitRate = "1";
        switch (units) {
            case "base_units":
                unitRate = "1";
                break;
            case "container_units":
                unitRate = goodsList.getConversion_number();
                break;
            case "middle_units":
                unitRate = goodsList.getBase2middle_unit_rate();
                break;
        }

        return unitRate;
    }

    private String getUnitPrice(MPLGoodsListResult.MPLGoodsList goodsList, String units) {
        // Returns the per-unit offer amount for container or middle units; "1" for base is never
        // used, because updateTotalPrice skips the offer for base units.
        String unitRate = "1";
        switch (units) {
            case "base_units":
                unitRate = "1";
                break;
            case "container_units":
                unitRate = goodsList.getOffer_price();
                break;
            case "middle_units":
                unitRate = goodsList.getMiddle_offer_price();//中间单位
                break;
        }

        return unitRate;
    }

    /**
     * 商品名前添加标签
     *
     * @param gName
     * @return
     */
    public Spannable buildTagText(String gName) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(gName);
        // Background and text colour cover the first four characters; inclusive flags let the span
        // grow with text typed at either edge.
        int len = 4;
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#CCCCCC")), 0, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spannable.setSpan(fSpan, 0, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

    /**
     * 更新总金额
     *
     * @param number      数量
     * @param price       输入的单价
     * @param cartPrice   购物车单价
     * @param currentUnit 当前界面显示的(requestUnit)
     * @param priceList   阶梯价
     * @param totalV      UI展示
     */
    private void updateTotalPrice(String number, String price, String cartPrice,
                                  String currentUnit, String unitRate, String offerPrice,
                                  List<MCartOfflineOptionsModel.NumberPrice> priceList, TextView totalV) {
        // Empty quantity counts as 0; a non-numeric quantity or price leaves the total text
        // unchanged.
        if (StringUtils.isEmpty(number))
            number = "0";
        //没数量和单价不算总金额
        if (!StringUtils.isNumber(number) || !StringUtils.isNumber(price))
            return;

        double num = Double.valueOf(number);
        double p = Double.valueOf(price);
        double rate = Double.valueOf(unitRate);
        // The quantity becomes base units, so the price is per base unit: 2 containers at a
        // conversion of 12 become 24.
        if (!"base_units".equals(currentUnit))
            num = num * rate;

        String totalPrice = String.valueOf(num * p);
        //1.不分档优先取cart_price
        if (!ListUtils.isEmpty(priceList) && !StringUtils.isNumber(cartPrice)) {
            for (MCartOfflineOptionsModel.NumberPrice np : priceList) {
                double start = Double.valueOf(np.getStart());
                double end = Double.MAX_VALUE;
                if (StringUtils.isNumber(np.getEnd()))
                    end = Double.valueOf(np.getEnd());
                if (num >= start && num < (end + 1)) {
                    //在阶梯价范围内
                    totalPrice = String.valueOf(Double.valueOf(np.getPrice()) * num);
                }
            }
        } else {
            //无价格分档，没赠品
            if (!StringUtils.isNumber(offerPrice) || "base_units".equals(currentUnit)) {
                totalPrice = String.valueOf(num * p);
            } else {
                //有互转单位，并且有赠品
                totalPrice = String.valueOf(num * p - ((int) (num / rate)) * Double.valueOf(offerPrice));
            }
        }

        totalV.setText(CommonUtils.makeSmallDecimalSpan(CommonUtils.formatPriceString(totalPrice), R.dimen.dimen_22_dip));
    }

    /**
     * 规范价格输入：
     * 1.不能以0开头，自动去零：000005.5->5.5
     * 2.小数位数不能超过配置的精度
     * 3.仅第一个输入点号有效
     *
     * @param s
     */
    private void normalizeInput(Editable s, boolean qty) {
        // Precision defaults to 0 (no decimals) when the setting is missing; parseInt throws if it
        // is not an integer.
        int prec = 0;
        if (qty) {
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy()))
                prec = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getQuantitative_accuracy());
        } else {
            if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()))
                prec = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }

        String input = s.toString();
        //第一个是点号
        int index = input.indexOf(".");
        // A leading dot gets a zero in front: ".5" becomes "0.5".
        if (index == 0) {
            s.insert(0, "0");
        }
        //两个00
        else if (input.equals("00")) {
            s.delete(1, 2);
        }
        //以0开头
        else if (input.startsWith("0") && input.length() > 1 && (index == -1 || index > 1)) {
            s.delete(0, 1);
        } else {
            if (index >= 0) {//输入了点号
                // With precision 0, the dot and everything after it is removed: "5." becomes "5".
                if (index > 0 && prec == 0) {
                    //不能输入小数
                    s.delete(index, input.length());
                } else if ((input.length() - index - 1) > prec && prec != -1) {
                    s.delete(index + prec + 1, index + prec + 1 + 1);
                }
            }
        }
    }


    /**
     * Converts both the cart quantity and min_order to base units with their own units, then tests
     * them in order: below minimum, over stock, then not a multiple.
     */
    private void checkQuantity(MPLGoodsListResult.MPLGoodsList goodsList, TextView tipsV) {
        double cartNum = 0;
        // This cap is used when the stock is not numeric or ConfigHelper.mInventoryControl() is
        // true.
        double maxStock = 9.9999999E7;
        double minOrder = Double.valueOf(goodsList.getMin_order());
        if (StringUtils.isNumber(goodsList.getCart_num()))
            cartNum = Double.valueOf(goodsList.getCart_num());

        if ("container_units".equals(goodsList.getCart_units()))
            cartNum = cartNum * Double.valueOf(goodsList.getConversion_number());
        else if ("middle_units".equals(goodsList.getCart_units()))
            cartNum = cartNum * Double.valueOf(goodsList.getBase2middle_unit_rate());

        if (StringUtils.isNumber(goodsList.getStock()) && !ConfigHelper.mInventoryControl())
            maxStock = Double.valueOf(goodsList.getStock());

        //检查起订量
        if ("container_units".equals(goodsList.getOrder_units()))
            minOrder = minOrder * Double.valueOf(goodsList.getConversion_number());
        else if ("middle_units".equals(goodsList.getOrder_units()))
            minOrder = minOrder * Double.valueOf(goodsList.getBase2middle_unit_rate());

        if (cartNum < minOrder) {//不达起定量
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            goodsList.setNumberOk(false);
        } else if (cartNum > maxStock && NumberUtils.toDouble(goodsList.getTranslation()).doubleValue() != 2) {//库存不足
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            goodsList.setNumberOk(false);
        } else if ("1".equals(goodsList.getIs_double_sell()) && (goodsList.getCart_units().equals(goodsList.getOrder_units())) && NumberUtils.remainder(cartNum, minOrder) != 0) {
            //批量订购，但数量非整分
            tipsV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, "" + Double.valueOf(goodsList.getMin_order())));
            tipsV.setVisibility(View.VISIBLE);
            goodsList.setNumberOk(true);
        } else {
            tipsV.setVisibility(View.GONE);
            goodsList.setNumberOk(true);
        }
    }
}
