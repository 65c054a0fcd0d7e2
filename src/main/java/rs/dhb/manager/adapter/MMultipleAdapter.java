/*
 * Binds goods rows of an order-placing list to their views: name, picture, code, minimum-order
 * text, price and stock. Goods whose multi_id is "0" also get a quantity input and a unit button,
 * and their edits are written back into the same goods object. The framework calls convert for
 * each row, and convert casts the item and hands it to bindGoods. The callbacks that bindGoods
 * wires update the goods' cart number, units and prices, then re-run showPrices and
 * updateLimitHint and report the row position to the registered ViewCallback. Goods with any other
 * multi_id only show an add button. buildEditItem packs limits, units and prices into a
 * SimpleEditItem whenever the input view loads.
 */
package rs.dhb.manager.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * Raw-typed BaseQuickAdapter, so the list may hold any object, but convert casts each item to
 * MPLGoodsList.
 */
public class MMultipleAdapter extends BaseQuickAdapter{

    /**
     * May stay null; every use checks it first, so rows still edit their goods without one but
     * nobody is notified.
     */
    private ViewCallback listener;

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    /**
     * The layout must provide every view id that bindGoods looks up, including tv_name, sdv_img,
     * input_view, q_unit, tips and stock_v.
     */
    public MMultipleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        // A list item of any other type throws ClassCastException here.
        MPLGoodsListResult.MPLGoodsList goods = (MPLGoodsListResult.MPLGoodsList) data;
        bindGoods(helper, goods);
    }


    protected void bindGoods(final BaseViewHolder holder, final MPLGoodsListResult.MPLGoodsList goods) {

        TextView goodName = holder.getView(R.id.tv_name);
        String name = goods.getGoods_name();
        // Put-away goods get a prefix string in front of the name, and the highlight spans cover
        // the first four characters of the combined text.
        if (goods.isPutAway()) {
            goodName.setText(buildHighlightedText(AppHelper.appContext.getString(R.string.xiajia_fex) + name));
        } else {
            goodName.setText(name);
        }

        SimpleDraweeView mSdv = holder.getView(R.id.sdv_img);
        // The picture is loaded only when the goods report one and the URL is non-null.
        if (goods.isHasPicture()) {
            if (goods.getGoods_picture() != null) {
                mSdv.setVisibility(View.VISIBLE);
                mSdv.setImageURI(Uri.parse(goods.getGoods_picture()));
            }
        } else {
            mSdv.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(goods.getGoods_num())) {
            holder.setVisible(R.id.tv_code,false);
        } else {
            holder.setText(R.id.tv_code, AppHelper.appContext.getString(R.string.bianhao_stq) + goods.getGoods_num());
            holder.setVisible(R.id.tv_code,true);
        }
        String unit = "";
        holder.setVisible(R.id.full_promotion,false);

        // Resolves the minimum-order unit name. Without middle units, any order_units other than
        // "base_units" falls back to container units. With middle units, an order_units matching
        // none of the three cases leaves the unit empty.
        if (goods.getMiddle_units() == null) {
            unit = goods.getOrder_units().equals(("base_units")) ? goods.getBase_units() : goods.getContainer_units();
        } else {
            switch (goods.getOrder_units()) {
                case "base_units":
                    unit = goods.getBase_units();
                    break;
                case "middle_units":
                    unit = goods.getMiddle_units();
                    break;
                case "container_units":
                    unit = goods.getContainer_units();
                    break;
            }
        }

        // For example, min_order "6" with unit "box" gives "6box" followed by either the
        // double-sell text or the plain minimum-order text.
        holder.setText(R.id.tv_odmin,goods.getMin_order() + unit + ("1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) :
                AppHelper.appContext.getString(R.string.qiding_zli)));


        final TextView priceTV = (TextView) holder.getView(R.id.tv_price);
        // This shows the base unit first; showPrices then overwrites it with the name of the cart
        // unit.
        holder.setText(R.id.tv_unit," /"+goods.getBase_units());
        showPrices(priceTV, (TextView) holder.getView(R.id.tv_unit), goods);

        // Inline quantity entry appears only when multi_id is exactly "0"; any other value hides
        // it and shows the add button.
        if ("0".equals(goods.getMulti_id())) {
            holder.setVisible(R.id.tv_add,false);
            holder.setVisible(R.id.single_layout,true);
            holder.setVisible(R.id.q_unit,true);

            final MultiUnitButton mUnit = (MultiUnitButton) holder.getView(R.id.q_unit);
            final InputView inputView = (InputView) holder.getView(R.id.input_view);
            // The tag holds the layout position at bind time; the callbacks below read the
            // position again when they fire.
            inputView.setTag(Integer.valueOf(holder.getLayoutPosition()));
            inputView.setFlag(3);
            if (StringUtils.isEmpty(goods.getCart_num())) {
                inputView.setNum("");
            } else {
                inputView.setNum(goods.getCart_num());
            }
            // The hint is computed from the current cart number and cart units, so an empty cart
            // number hides it.
            updateLimitHint(goods.getCart_num(), goods, (TextView) holder.getView(R.id.tips));
            inputView.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // The edit item is rebuilt from the goods' current state on every load, so
                    // limits and prices reflect the latest edits.
                    inputView.putItem(MMultipleAdapter.this.buildEditItem(goods, inputView.getNum()));
                }
            });


            // The listener is built with this row's goods, and the callback only acts when the
            // item it gets back is an MPLGoodsList.
            inputView.setValueChanged(new InputView.ItemChangeListener(goods) {
                @Override
                public void onItemChanged(String goodsNumber, String cvsNumber, String unitTag, String price, Object item) {
                    MPLGoodsListResult.MPLGoodsList goods=null;
                    if(item!=null&& (item instanceof MPLGoodsListResult.MPLGoodsList)){
                        goods = (MPLGoodsListResult.MPLGoodsList) item;
                    }
                    if (goods != null) {
                        goodsNumber = StringUtils.isEmpty(goodsNumber) ? "" : goodsNumber;
                        // Stored values that are empty count as 0. Nothing is written or reported
                        // unless the price, number or gift number differs: cart_num "3" with a new
                        // number "3" and equal prices is ignored, while "5" is stored.
                        double baseNumber = StringUtils.isNotEmpty(goods.getCart_num()) ? NumberUtils.toDouble(goods.getCart_num()).doubleValue() : 0.0D;
                        double basePrice = StringUtils.isNotEmpty(goods.getCart_price()) ? NumberUtils.toDouble(goods.getCart_price()).doubleValue() : 0.0D;
                        double baseCnumber = StringUtils.isNotEmpty(goods.getZs_num()) ? NumberUtils.toDouble(goods.getZs_num()).doubleValue() : 0.0D;
                        if ((basePrice != NumberUtils.toDouble(price).doubleValue()) || (baseNumber != NumberUtils.toDouble(goodsNumber).doubleValue()) || (baseCnumber != NumberUtils.toDouble(cvsNumber).doubleValue())) {
                            goods.setCart_num(goodsNumber);
                            goods.setZs_num(cvsNumber);

                            // The unit tag comes from the unit button while it is visible and has
                            // text; otherwise the order unit is used.
                            String unit = MMultipleAdapter.this.resolveUnit(mUnit, goods);
                            goods.setCart_units(unit);

                            inputView.setNum(goodsNumber);
                            // A negative price is displayed as "0", but the raw price string is
                            // what goes to applyCartPrice.
                            String shownPrice = NumberUtils.toDouble(price).doubleValue() >= 0.0D ? price : "0";

                            // An empty price leaves all three special-price fields untouched.
                            if (StringUtils.isNotEmpty(price)) {
                                applyCartPrice(goods, price, MMultipleAdapter.this.getUnitTag(mUnit));
                            }
                            priceTV.setText(CommonUtils.makeSmallDecimalSpan(shownPrice, R.dimen.dimen_22_dip));

                            updateLimitHint(inputView.getNum(), goods, (TextView) holder.getView(R.id.tips));

                            // Reports the position at callback time, which can differ from the
                            // bind-time tag if rows have moved.
                            if (MMultipleAdapter.this.listener!= null) {
                                MMultipleAdapter.this.listener.valueChange(holder
                                                .getLayoutPosition()
                                        , goods);
                            }
                        }
                    }
                }

            });
            // Passes the input view itself, so the listener can open an editor anchored to it.
            inputView.setJumpCallBack(new InputView.JumpCallback() {
                @Override
                public void onJump() {
                    if (MMultipleAdapter.this.listener != null) {
                        MMultipleAdapter.this.listener.adapterViewClicked(holder.getLayoutPosition(), inputView, goods);
                    }
                }
            });


            mUnit.setUnitData(goods.getUnits_list(), goods.getBase_units());
            mUnit.setType(1);
            // A stored cart unit decides the button label and tag. If none is stored, the order
            // unit is used and also written into cart_units, so later price and hint code see a
            // unit. A cart unit matching none of the three values leaves the button as it was.
            if (!StringUtils.isEmpty(goods.getCart_units())) {
                if ("base_units".equals(goods.getCart_units())) {
                    mUnit.setText(goods.getBase_units());
                    mUnit.setTag("base_units");
                } else if ("container_units".equals(goods.getCart_units())) {
                    mUnit.setText(goods.getContainer_units());
                    mUnit.setTag("container_units");
                } else if ("middle_units".equals(goods.getCart_units())) {
                    mUnit.setText(goods.getMiddle_units());
                    mUnit.setTag("middle_units");
                }
            } else if ("base_units".equals(goods.getOrder_units())) {
                mUnit.setText(goods.getBase_units());
                goods.setCart_units("base_units");
                mUnit.setTag("base_units");
            } else if ("container_units".equals(goods.getOrder_units())) {
                mUnit.setText(goods.getContainer_units());
                goods.setCart_units("container_units");
                mUnit.setTag("container_units");
            } else if ("middle_units".equals(goods.getOrder_units())) {
                mUnit.setText(goods.getMiddle_units());
                goods.setCart_units("middle_units");
                mUnit.setTag("middle_units");
            }
            // Unit switching is enabled only when the base and container names differ, more than
            // one unit is listed and the order unit is not container. Otherwise the listener is
            // cleared, so a recycled row drops the one it had.
            if ((!goods.getBase_units().equals(goods.getContainer_units())) && (goods.getUnits_list() != null) && (goods.getUnits_list().size() > 1) && (!goods.getOrder_units().equals("container_units"))) {
                mUnit.setBackgroundProxy(R.drawable.btn_rect_blue_round);
                mUnit.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton unitBtn, String unitTag) {
                        // The tag is set first because resolveUnit and getUnitTag read the unit
                        // from it.
                        unitBtn.setTag(unitTag);
                        switch (unitTag) {
                            case "base_units":
                                unitBtn.setText(goods.getBase_units());
                                goods.setCart_units("base_units");
                                break;
                            case "middle_units":
                                goods.setCart_units("middle_units");
                                unitBtn.setText(goods.getMiddle_units());
                                break;
                            case "container_units":
                                goods.setCart_units("container_units");
                                unitBtn.setText(goods.getContainer_units());
                                break;
                        }
                        String s = inputView.getNum();
                        // For double-sell goods in the order unit, round the number down to a multiple of the minimum order
                        if (("1".equals(goods.getIs_double_sell())) && (goods.getOrder_units().equals(unitTag))) {
                            double currentNumber = NumberUtils.toDouble(s).doubleValue();
                            double minOrder = NumberUtils.toDouble(goods.getMin_order()).doubleValue();
                            // For example, 7 with a minimum of 3 leaves a remainder of 1, so s
                            // becomes "6.0"; String.valueOf keeps the decimal part.
                            double changeValue = NumberUtils.remainder(currentNumber, minOrder);
                            if (changeValue != 0.0D) {
                                s = String.valueOf(currentNumber - changeValue);
                            }
                        }
                        inputView.setNum(s);
                        // The possibly rounded number is stored before the hint and price are
                        // refreshed for the new unit.
                        goods.setCart_num(s);
                        MMultipleAdapter.this.updateLimitHint(inputView.getNum(), goods, (TextView) holder.getView(R.id.tips));
                        MMultipleAdapter.this.showPrices(priceTV, (TextView) holder.getView(R.id.tv_unit), goods);
                    }


                });
            } else {
                mUnit.setBackgroundProxy(null);
                mUnit.setChangeListener(null);
            }

        } else {
            holder.setVisible(R.id.tv_add,true);
            holder.setVisible(R.id.single_layout,false);
            holder.setVisible(R.id.q_unit,false);
            holder.setOnClickListener(R.id.tv_add, new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (MMultipleAdapter.this.listener != null) {
                        MMultipleAdapter.this.listener.adapterViewClicked(holder.getLayoutPosition(), holder.getView(R.id.tv_add), goods);
                    }
                }

            });
        }
        if (StringUtils.isNotEmpty(goods.getStock())) {
            holder.setText(R.id.stock_v,  AppHelper.appContext.getString(R.string.kucun_tx2) + goods.getStock());
        } else {
            holder.setText(R.id.stock_v, "");
        }
    }


    // Keeps the entered price as a special price only when it differs from the unit's default price
    private void applyCartPrice(MPLGoodsListResult.MPLGoodsList goods, String price, String unit) {
        String bPrice = null;
        String mPrice = null;
        String masterPrice = null;
        // Only the field for the given unit can get a value. Any unit other than base or middle is
        // treated as container. For example, with base unit, whole price 10 and entered price 10,
        // an existing cart price "9" is kept; an entered 8 becomes the cart price.
        if ("base_units".equals(unit)) {
            if (NumberUtils.toDouble(price).doubleValue() == StringUtils.parseDouble(goods.getWhole_price())) {
                if (!StringUtils.isEmpty(goods.getCart_price())) {
                    masterPrice = goods.getCart_price();
                }
            } else {
                masterPrice = price;
            }
        } else if ("middle_units".equals(unit)) {
            if (NumberUtils.toDouble(price).doubleValue() == StringUtils.parseDouble(goods.getMiddle_unit_whole_price())) {
                if (!StringUtils.isEmpty(goods.getCart_middle_price())) {
                    mPrice = goods.getCart_middle_price();
                }
            } else {
                mPrice = price;
            }
        } else if (NumberUtils.toDouble(price).doubleValue() == StringUtils.parseDouble(goods.getBig_unit_whole_price())) {
            if (!StringUtils.isEmpty(goods.getCart_big_price())) {
                bPrice = goods.getCart_big_price();
            }
        } else {
            bPrice = price;
        }

        // All three fields are written, so the special prices of the other two units are cleared
        // to null.
        goods.setCart_price(masterPrice);
        goods.setCart_middle_price(mPrice);
        goods.setCart_big_price(bPrice);
    }

    /**
     * The spans cover indices 0 to 4, so the text must be at least four characters long or setSpan
     * throws.
     */
    private Spannable buildHighlightedText(String text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);

        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("")), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }


    /**
     * Returns the unit tag chosen on the button, or the order unit when the button is hidden or
     * has no text.
     */
    private String resolveUnit(MultiUnitButton unitBtn, MPLGoodsListResult.MPLGoodsList goods) {
        if ((unitBtn.getVisibility() == View.VISIBLE) && (unitBtn.getText() != null)) {
            return getUnitTag(unitBtn);
        }
        return goods.getOrder_units();
    }

    /**
     * An untagged view counts as base units.
     */
    private String getUnitTag(View view) {
        return view.getTag() != null ? view.getTag().toString() : "base_units";
    }

    /**
     * A stored cart price overrides the whole price. For container units the shown price is base
     * price × conversion number − offer price, so 2.5 × 12 − 1 = 29. Middle units use the
     * base-to-middle rate and the middle offer price instead. Base units show the price string
     * unformatted.
     */
    private void showPrices(TextView priceText, TextView unitText, MPLGoodsListResult.MPLGoodsList goods) {
        String unit = goods.getBase_units();
        double price;
        String price_V = goods.getWhole_price();
        if (StringUtils.isNotEmpty(goods.getCart_price())) {
            price_V = goods.getCart_price();
        }
        if ("container_units".equals(goods.getCart_units())) {
            if (StringUtils.isNotEmpty(goods.getOffer_price())) {
                price = NumberUtils.toDouble(price_V).doubleValue() * NumberUtils.toDouble(goods.getConversion_number()).doubleValue() - NumberUtils.toDouble(goods.getOffer_price()).doubleValue();
            } else {
                price = NumberUtils.toDouble(price_V).doubleValue() * NumberUtils.toDouble(goods.getConversion_number()).doubleValue();
            }
            unit = goods.getContainer_units();
            price_V = CommonUtils.formatPrice(price);
        } else if ("middle_units".equals(goods.getCart_units())) {
            if (StringUtils.isNotEmpty(goods.getMiddle_offer_price())) {
                price = NumberUtils.toDouble(price_V).doubleValue() * NumberUtils.toDouble(goods.getBase2middle_unit_rate()).doubleValue() - NumberUtils.toDouble(goods.getMiddle_offer_price()).doubleValue();
            } else {
                price = NumberUtils.toDouble(price_V).doubleValue() * NumberUtils.toDouble(goods.getBase2middle_unit_rate()).doubleValue();
            }
            unit = goods.getMiddle_units();
            price_V = CommonUtils.formatPrice(price);
        }
        priceText.setText(CommonUtils.makeSmallDecimalSpan(price_V, R.dimen.dimen_22_dip));
        unitText.setText(" /" + unit);
    }

    /**
     * Converts both the entered count and the minimum order into base units before comparing. The
     * below-minimum warning wins over the stock warning, which wins over the double-sell warning.
     * A count of 0 never warns, and an empty count hides the tip.
     */
    private void updateLimitHint(String goodsNumber, MPLGoodsListResult.MPLGoodsList goods, TextView tipsTV) {
        if (StringUtils.isNotEmpty(goodsNumber)) {
            double inputCount = NumberUtils.toDouble(goodsNumber);
            double minCount = NumberUtils.toDouble(goods.getMin_order());
            double maxNumber = 99999999.0D;
            // Stock caps the count only when it is known and inventory control is off; otherwise
            // the cap is 99999999.
            if (StringUtils.isNotEmpty(goods.getStock()) && (!ConfigHelper.mInventoryControl())) {
                maxNumber = NumberUtils.toDouble(goods.getStock());
            }
            double container = NumberUtils.toDouble(goods.getConversion_number());
            double middle = NumberUtils.toDouble(goods.getBase2middle_unit_rate());
            // For example, 2 in container units with conversion 12 becomes 24 base units; against
            // a base-unit minimum of 30 this shows the below-minimum tip.
            if ((!StringUtils.isEmpty(goods.getContainer_units())) && ("container_units".equals(goods.getCart_units()))) {
                inputCount *= container;
            } else if ((!StringUtils.isEmpty(goods.getMiddle_units())) && ("middle_units".equals(goods.getCart_units()))) {
                inputCount *= middle;
            }

            if (goods.getOrder_units().equals("middle_units")) {
                minCount *= middle;
            } else if (goods.getOrder_units().equals("container_units")) {
                minCount *= container;
            }

            // Logs the converted input and minimum for each check.
            Logger.e(AppHelper.appContext.getString(R.string.shurude_kvd) + inputCount + AppHelper.appContext.getString(R.string.qi_f4j) + minCount);
            if ((inputCount < minCount) && (inputCount != 0.0D)) {
                tipsTV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                tipsTV.setVisibility(View.VISIBLE);
            } else if ((inputCount > maxNumber) && (inputCount != 0.0D) && (NumberUtils.toDouble(goods.getTranslation()).doubleValue() != 2.0D)) {
                tipsTV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                tipsTV.setVisibility(View.VISIBLE);
            } else if (("1".equals(goods.getIs_double_sell())) && (goods.getCart_units().equals(goods.getOrder_units()))) {
                // The double-sell check applies only while the cart unit equals the order unit, so
                // both counts carry the same conversion factor.
                double mod = NumberUtils.remainder(inputCount, minCount);
                if (mod != 0.0D) {
                    // The minimum is formatted as a double, so min_order "3" shows as "3.0".
                    tipsTV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, new Object[]{NumberUtils.toDouble(goods.getMin_order()) + ""}));
                    tipsTV.setVisibility(View.VISIBLE);
                } else {
                    tipsTV.setVisibility(View.GONE);
                }
            } else {
                tipsTV.setVisibility(View.GONE);
            }
        } else {
            tipsTV.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the same stock cap as updateLimitHint, and a minimum order of 1 when none is given.
     */
    private SimpleEditItem buildEditItem(MPLGoodsListResult.MPLGoodsList goods, String value) {
        double maxStock = 99999999.0D;
        double minCount;
        if ((StringUtils.isNotEmpty(goods.getStock())) && (!ConfigHelper.mInventoryControl())) {
            maxStock = NumberUtils.toDouble(goods.getStock());
        }

        if (StringUtils.isNotEmpty(goods.getMin_order())) {
            minCount = NumberUtils.toDouble(goods.getMin_order());
        } else {
            minCount = 1.0D;
        }

        String chosenUnit;
        String unit;

        chosenUnit = "";
        unit = goods.getBase_units();
        // The display unit follows the cart unit and defaults to base units.
        if ("middle_units".equals(goods.getCart_units())) {
            chosenUnit = "";
            unit = goods.getMiddle_units();
        } else if ("container_units".equals(goods.getCart_units())) {
            chosenUnit = "";
            unit = goods.getContainer_units();
        }

        // The order-unit name for the info text; an unrecognized order unit keeps the base unit
        // name.
        String odUnit = goods.getBase_units();
        switch (goods.getOrder_units()) {
            case "base_units":
                odUnit = goods.getBase_units();
                break;
            case "middle_units":
                odUnit = goods.getMiddle_units();
                break;
            case "container_units":
                odUnit = goods.getContainer_units();
                break;

        }
        String msg = minCount + odUnit + ("1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) :
                AppHelper.appContext.getString(R.string.qiding_zli));


        // Appends a conversion note such as "1box=12pcs" when the shown unit is container or
        // middle and its rate is not 1.
        if ((unit.equals(goods.getContainer_units())) && (goods.getConversion_number() != null) && (1.0 != NumberUtils.toDouble(goods.getConversion_number()).doubleValue())) {
            msg = msg + "    " + "1" + goods.getContainer_units() + "=" + goods.getConversion_number() + goods.getBase_units();
        } else if ((unit.equals(goods.getMiddle_units())) && (goods.getBase2middle_unit_rate() != null) && (1.0 != NumberUtils.toDouble(goods.getBase2middle_unit_rate()).doubleValue())) {
            msg = msg + "    " + "1" + goods.getMiddle_units() + "=" + goods.getBase2middle_unit_rate() + goods.getBase_units();
        }

        // The available number is shown in preference to stock.
        if (!StringUtils.isEmpty(goods.getAvailable_number())) {
            msg = msg + AppHelper.appContext.getString(R.string._rwh) + goods.getAvailable_number();
        } else if (!StringUtils.isEmpty(goods.getStock())) {
            msg = msg + AppHelper.appContext.getString(R.string._rwh) + goods.getStock();
        }


        SimpleEditItem i = new SimpleEditItem();
        i.maxStock = maxStock;
        i.minOrder = minCount;
        // The limit equals the stock cap, so the input is bounded by stock when stock limits
        // apply.
        i.limitNumber = maxStock;
        switch (chosenUnit) {
            case "base_units":
                i.cvsNumber = 1.0D;
                break;
            case "middle_units":
                i.cvsNumber = NumberUtils.toDouble(goods.getBase2middle_unit_rate()).doubleValue();
                break;
            case "container_units":
                i.cvsNumber = NumberUtils.toDouble(goods.getConversion_number()).doubleValue();
                break;
        }
        i.orderUnit = goods.getOrder_units();
        i.chosenUnit = chosenUnit;
        i.baseUnit = goods.getBase_units();
        i.info = msg;
        i.inputNumber = value;
        i.unit = unit;
        i.numberPrice = goods.getNumber_price();
        String price = goods.getWhole_price();


        // A stored cart price becomes both the default price and the special price; without one,
        // specialPrice keeps its default.
        if (StringUtils.isNotEmpty(goods.getCart_price())) {
            price = goods.getCart_price();
            i.specialPrice = NumberUtils.toDouble(goods.getCart_price()).doubleValue();
        }

        // -1 marks that no special middle or big price is set.
        i.specialMiddlePrice = StringUtils.isEmpty(goods.getCart_middle_price()) ? -1
                : NumberUtils.toDouble(goods.getCart_middle_price()).doubleValue();
        i.specialBigPrice = StringUtils.isEmpty(goods.getCart_big_price()) ? -1 : NumberUtils
                .toDouble(goods.getCart_big_price()).doubleValue();


        i.dfPrice = NumberUtils.toDouble(price);
        // Middle and big prices prefer the stored special price and fall back to the whole price
        // for that unit.
        i.middlePrice = StringUtils.isEmpty(goods.getCart_middle_price()) ? StringUtils
                .parseDouble(goods.getMiddle_unit_whole_price()) : NumberUtils.toDouble(
                goods.getCart_middle_price()).doubleValue();

        i.bigPrice = StringUtils.isEmpty(goods.getCart_big_price()) ? StringUtils
                .parseDouble(goods.getBig_unit_whole_price()) : NumberUtils.toDouble(
                goods.getCart_big_price()).doubleValue();
        i.oldPrice = NumberUtils.toDouble(goods.getWhole_price());

        // The middle offer price is used only for middle cart units; base and container units both
        // get the base offer price.
        i.offerPrice = "middle_units".equals(goods.getCart_units()) ? goods
                .getMiddle_offer_price() : goods.getOffer_price();
        i.zsUnit = goods.getZs_Unit();
        i.zsNumber = goods.getZs_num();
        i.translation = NumberUtils.toDouble(goods.getTranslation()).intValue();
        i.is_double_sell = goods.getIs_double_sell();
        i.units_list = goods.getUnits_list();
        i.goodsId = goods.getGoods_id();
        i.priceId = goods.getPrice_id();
        return i;
    }
}
