/*
 * Binds one goods row of type MPLGoodsList: name, picture, promotion, code, minimum order, unit
 * conversion hint, price, quantity controls and stock. convert casts each item and hands it to
 * bindGoods. bindGoods uses findCartUnit, findOrderUnit and showUnitHint to pick entries from
 * units_list, bindPrice to render the price, and showStockTips to show warnings and report
 * changes. Quantity input and unit selection write back into the goods object (cart_num,
 * cart_price, cart_units, and whole_price of each unit entry), so later binds and bindPrice read
 * that shared state. Clicks and value changes leave the adapter through the callback set by
 * setAdapterCallback, which may be left null.
 */
package com.rs.dhb.base.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import rs.dhb.manager.placeod.model.MPLGoodsListResult.MPLGoodsList;

public class ClientMultipleAdapter extends BaseQuickAdapter {

    /**
     * Receives the input view's jump click, the add-to-cart click and valueChange from
     * showStockTips; every use checks it for null first.
     */
    private ViewCallback adapterCallback;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The adapter's data list must hold MPLGoodsList items, or this cast throws
        // ClassCastException.
        MPLGoodsList ml = (MPLGoodsList) o;
        bindGoods(baseViewHolder, ml);
    }

    public ClientMultipleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setAdapterCallback(ViewCallback callback) {
        this.adapterCallback = callback;
    }

    /**
     * Rows are recycled, so most views get their visibility set in both branches of each check.
     * Otherwise a row would keep state from the goods it showed before.
     */
    protected void bindGoods(final BaseViewHolder holder, final MPLGoodsList goods) {

        // Looked up before cart_units may be defaulted further down, so it is null when cart_units
        // starts empty.
        final MultiUnitsBean cartUnit = findCartUnit(goods);

        holder.setText(R.id.tv_name, goods.getGoods_name());
        SimpleDraweeView draweeView = holder.getView(R.id.sdv_img);
        // When the flag is set, the picture is loaded only if a URL is present; when the flag is
        // clear, the view is hidden.
        if (goods.isHasPicture()) {
            if (goods.getGoods_picture() != null) {
                draweeView.setVisibility(View.VISIBLE);
                draweeView.setImageURI(Uri.parse(goods.getGoods_picture()));
            }
        } else {
            draweeView.setVisibility(View.GONE);
        }

        //限定促销显示
        if (StringUtils.isNotEmpty(goods.getOffer_price())) {
            holder.setVisible(R.id.full_promotion, true);
            holder.setText(R.id.full_promotion, AppHelper.appContext.getString(R.string.mei_gpu)+goods.getContainer_units()+AppHelper.appContext.getString(R.string.sheng_wz7)+goods.getOffer_price());
        } else {
            holder.setVisible(R.id.full_promotion, false);
        }

        if (!StringUtils.isEmpty(goods.getGoods_num())) {
            holder.setText(R.id.tv_code, AppHelper.appContext.getString(R.string.bianhao_stq)+goods.getGoods_num());
            holder.setVisible(R.id.tv_code, true);
        } else {
            holder.setVisible(R.id.tv_code, false);
        }
        // Unit name for the minimum-order text. Without a middle unit, any order_units other than
        // "base_units" falls to the container unit. With a middle unit, an order_units value that
        // matches no case leaves the name empty. order_units must be non-null here.
        String unit = "";
        if (goods.getMiddle_units() == null) {
            unit = goods.getOrder_units().equals("base_units") ? goods.getBase_units() :
                    goods.getContainer_units();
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

        // For example, min_order "2" and unit "box" give "2box" followed by the multiples-only
        // text when is_double_sell is "1", otherwise the plain minimum-order text.
        holder.setText(R.id.tv_odmin, goods.getMin_order() + unit + ("1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli)));

        if (showUnitHint(goods) && findOrderUnit(goods) != null) {
            holder.setVisible(R.id.tv_cvs, true);
            // showUnitHint returns true only when units_list holds no competing unit. It does not
            // prove that an entry of the order unit type exists, so that is checked above too.
            MultiUnitsBean unitorder = findOrderUnit(goods);
            // For example, min_order 2, unit name box, rate 12 and base unit piece give a hint
            // reading 2box, the minimum-order word, then 1box=12piece.
            String name = unitorder.getUnits_name();
            String head = goods.getMin_order() + name + "起订, 1" + name;

            holder.setText(R.id.tv_cvs, head + "=" + findOrderUnit(goods).getRate_number() + goods.getBase_units());
        } else {
            holder.setVisible(R.id.tv_cvs, false);
        }

        final TextView priceTv = holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_unit, "/" + goods.getBase_units());

        // bindPrice rewrites tv_unit as " /" plus the unit it settles on, so the text set just
        // above does not stay.
        bindPrice(priceTv, holder.getView(R.id.tv_unit), goods);


        // A multi_id of "0" gets the inline quantity input and unit button. Any other value gets
        // an add-to-cart button that only forwards the click.
        if ("0".equals(goods.getMulti_id())) {
            holder.setVisible(R.id.tv_add, false);
            holder.setVisible(R.id.single_layout, true);
            holder.setVisible(R.id.q_unit, true);
            final InputView inputView = holder.getView(R.id.input_view);
            inputView.setPlusBtnBackground(R.drawable.bg_add_new);
            // The tag records which row the input view belongs to.
            inputView.setTag(holder.getLayoutPosition());
            inputView.setFlag(3);
            if (StringUtils.isEmpty(goods.getCart_num())) {
                inputView.setNum("");
            } else {
                inputView.setNum(goods.getCart_num());
            }


            // Shows warnings for the quantity already in the cart before any listener is attached.
            showStockTips(cartUnit, goods.getCart_num(), goods, holder, holder.getLayoutPosition());

            inputView.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // The edit item reflects the goods' current cart unit and price at the moment
                    // the input view loads.
                    inputView.putItem(buildEditItem(goods, inputView.getNum()));
                }
            });
            // The goods object passed to the listener comes back as object. unitId carries the new
            // quantity and cartNumPrice the price per base unit.
            inputView.setValueChanged(new InputView.ItemChangeListener(goods) {
                @Override
                public void onItemChanged(String unitId, String unitName, String unitCvsNum, String cartNumPrice, Object object) {
                    MPLGoodsList ml = null;
                    if (object != null && object instanceof MPLGoodsList) {
                        ml = (MPLGoodsList) object;
                    }
                    if (ml == null) return;
                    if (StringUtils.isEmpty(unitId))
                        unitId = "0";

                    // Returns early when both the quantity and the price match what the goods
                    // already hold, so the write-backs and the callback below are skipped.
                    double cartNum = StringUtils.isNotEmpty(ml.getCart_num()) ? Double.valueOf(ml.getCart_num()) : 0;
                    double cartPrice = StringUtils.isNotEmpty(ml.getCart_price()) ? Double.valueOf(ml.getCart_price()) : 0;
                    // Both unitId and cartNumPrice must parse as numbers at this point.
                    if (cartNum == Double.valueOf(unitId) && cartPrice == Double.valueOf(cartNumPrice))
                        return;

                    ml.setCart_num(unitId);
                    inputView.setNum(unitId);
                    String price = cartNumPrice;
                    double temp;
                    // Recomputes each unit entry's whole price as base price times rate, minus its
                    // discount. For example, 5 × 12 − 3 = 57. The entry matching cart_units
                    // supplies the price shown.
                    if (ml.getUnits_list() != null)
                        for (MultiUnitsBean bean : ml.getUnits_list()) {
                            temp = Double.valueOf(cartNumPrice) * Double.valueOf(bean.getRate_number());
                            temp -= Double.valueOf(StringUtils.isNotEmpty(bean.getDiscount_price()) ? bean.getDiscount_price() : "0");
                            bean.setWhole_price(String.valueOf(temp));
                            if (bean.getUnits_type().equals(ml.getCart_units()))
                                price = bean.getWhole_price();
                        }
                    // The negated comparison also turns NaN into "0", not only negative values.
                    if (!(Double.valueOf(price) >= 0)) {
                        price = "0";
                    }
                    // The cart price is stored only when it differs from the list price. The list
                    // price clears an earlier cart price.
                    if (StringUtils.isNotEmpty(cartNumPrice) && (Double.valueOf(ml.getWhole_price()).doubleValue() != Double.valueOf(cartNumPrice))) {
                        ml.setCart_price(cartNumPrice);
                    } else if (StringUtils.isNotEmpty(cartNumPrice)) {
                        ml.setCart_price(null);
                    }
                    // The price view is set directly here. The unit text is left as it was,
                    // because bindPrice is not called.
                    priceTv.setText(CommonUtils.makeSmallDecimalSpan(price, R.dimen.dimen_22_dip));

                    // A null unit makes showStockTips look up the cart unit again against the
                    // updated goods.
                    showStockTips(null, inputView.getNum(), ml, holder, holder.getLayoutPosition());
                }
            });

            inputView.setJumpCallBack(new InputView.JumpCallback() {
                @Override
                public void onJump() {
                    // Forwards the input view itself, so the receiver can act on that row's
                    // control.
                    if (adapterCallback != null)
                        adapterCallback.adapterViewClicked(holder.getLayoutPosition(), inputView, goods);
                }
            });

            final MultiUnitButton unitBtn = holder.getView(R.id.q_unit);
            // The button label comes from cart_units when it is set. Otherwise it comes from
            // order_units, and cart_units is defaulted to the order unit so later lookups find a
            // cart unit.
            unitBtn.setUnitData(goods.getUnits_list(), goods.getBase_units());
            if (!StringUtils.isEmpty(goods.getCart_units())) {
                if ("base_units".equals(goods.getCart_units())) {
                    unitBtn.setText(goods.getBase_units());
                } else if ("container_units".equals(goods.getCart_units())) {
                    unitBtn.setText(goods.getContainer_units());
                } else if ("middle_units".equals(goods.getCart_units())) {
                    unitBtn.setText(goods.getMiddle_units());
                }
            } else {
                if ("base_units".equals(goods.getOrder_units())) {
                    unitBtn.setText(goods.getBase_units());
                    goods.setCart_units("base_units");
                } else if ("container_units".equals(goods.getOrder_units())) {
                    unitBtn.setText(goods.getContainer_units());
                    goods.setCart_units("container_units");
                } else if ("middle_units".equals(goods.getOrder_units())) {
                    unitBtn.setText(goods.getMiddle_units());
                    goods.setCart_units("middle_units");
                }
            }
            // Switching is offered only when the base and container units differ and more than one
            // unit entry exists.
            if (!goods.getBase_units().equals(goods.getContainer_units()) && goods.getUnits_list() != null && goods.getUnits_list().size() > 1) {
                // When the order unit is the container unit, the button is shown but not
                // switchable. The empty listener and the cleared change listener replace any listener
                // left from a recycled row.
                if (goods.getOrder_units().equals("container_units")) {
                    unitBtn.setBackgroundProxy(null);
                    unitBtn.setChangeListener(null);
                    unitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                } else {
                    unitBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                    unitBtn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                        @Override
                        public void onUnitSelected(MultiUnitButton btn, String unitType) {
                            // An unmatched unitType leaves both the label and cart_units
                            // unchanged.
                            switch (unitType) {
                                case "base_units":
                                    btn.setText(goods.getBase_units());
                                    goods.setCart_units("base_units");
                                    break;
                                case "container_units":
                                    btn.setText(goods.getContainer_units());
                                    goods.setCart_units("container_units");
                                    break;
                                case "middle_units":
                                    btn.setText(goods.getMiddle_units());
                                    goods.setCart_units("middle_units");
                                    break;
                            }

                            String num = inputView.getNum();
                            // On double-sell goods in the order unit, the quantity is rounded down
                            // to a multiple of min_order. For example, 7 with a minimum of 3
                            // becomes "6.0", since the double is concatenated into a string.
                            if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(unitType)) {
                                if (NumberUtils.remainder(NumberUtils.toDouble(num), NumberUtils.toDouble(goods.getMin_order())) != 0) {
                                    num = (NumberUtils.toDouble(num) - NumberUtils.remainder(NumberUtils.toDouble(num), NumberUtils.toDouble(goods.getMin_order()))) + "";
                                }
                            }
                            inputView.setNum(num);
                            // The unit changed, so the warnings and the price are recomputed
                            // against the new cart unit.
                            showStockTips(null, inputView.getNum(), goods, holder, holder.getLayoutPosition());
                            bindPrice(priceTv, (TextView) holder.getView(R.id.tv_unit), goods);
                        }
                    });
                }
            } else {
                // The button shows the unit but does nothing when tapped.
                unitBtn.setBackgroundProxy(null);
                unitBtn.setChangeListener(null);
                unitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        } else {
            holder.setVisible(R.id.tv_add, true);
            holder.setBackgroundRes(R.id.tv_add, R.drawable.addtocart);
            holder.setVisible(R.id.single_layout, false);
            holder.setVisible(R.id.q_unit, false);
            // The click carries the add button view and the goods to the callback.
            holder.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterCallback != null)
                        adapterCallback.adapterViewClicked(holder.getLayoutPosition(), holder.getView(R.id.tv_add), goods);
                }
            });
        }

        //库存
        if (!StringUtils.isEmpty(goods.getAvailable_number())) {
            holder.setText(R.id.stock_v, AppHelper.appContext.getString(R.string.kucun_tx2)+goods.getAvailable_number());
        } else {
            holder.setText(R.id.stock_v, "");
        }
    }

    /**
     * 查找订货单位对应的单位信息，有多个时取第一个
     */
    private MultiUnitsBean findOrderUnit(MPLGoodsList ml) {
        MultiUnitsBean unit = null;
        for (MultiUnitsBean bean : ml.getUnits_list()) {
            if (bean.getUnits_type().equals(ml.getOrder_units())) {
                unit = bean;
                break;
            }
        }
        return unit;
    }

    /**
     * 是否显示换算关系, 订货单位是小单位时不显示，中单位或大单位时判断
     */
    private boolean showUnitHint(final MPLGoodsList ml) {
        if (ListUtils.isEmpty(ml.getUnits_list())) return false;

        if ("base_units".equals(ml.getOrder_units())) {
            return false;
        }
        if ("middle_units".equals(ml.getOrder_units())) {
            for (MultiUnitsBean bean : ml.getUnits_list()) {
                if ("container_units".equals(bean.getUnits_type())) {
                    return false;
                }
            }
            return true;
        } else {
            for (MultiUnitsBean bean : ml.getUnits_list()) {
                if ("middle_units".equals(bean.getUnits_type())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * find cart units
     */
    private MultiUnitsBean findCartUnit(final MPLGoodsList ml) {
        if (ml == null || ml.getUnits_list() == null || ml.getUnits_list().size() == 0)
            return null;
        MultiUnitsBean unit = null;
        for (MultiUnitsBean bean : ml.getUnits_list()) {
            if (bean.getUnits_type().equals(ml.getCart_units())) {
                unit = bean;
                break;
            }
        }

        return unit;
    }

    /**
     * 绑定价格字段
     */
    private void bindPrice(final TextView priceTv, final TextView unitTv, final MPLGoodsList ml) {

        String price = ml.getWhole_price();
        String unitName = ml.getBase_units();

        boolean unitVisible = ConfigHelper.showSmallUnitPrice();
        if (StringUtils.isNotEmpty(ml.getCart_price())) {
            price = ml.getCart_price();
        }

        //统一价格模式
        if (!unitVisible) {
            MultiUnitsBean unit = findCartUnit(ml);
            if (unit != null) {
                unitName = unit.getUnits_name();
                price = unit.getWhole_price();
            } else {
                //购物车单位为整件时按整件计价
                if ("container_units".equals(ml.getCart_units())) {
                    // The offer whole price is used as is and is not multiplied. Only whole_price
                    // is multiplied by conversion_number, for example 2.5 × 12 = 30.
                    double damount = StringUtils.isNotEmpty(ml.getOffer_whole_price())?Double.valueOf(ml.getOffer_whole_price()):Double.valueOf(ml.getWhole_price()) * Double.valueOf(ml.getConversion_number());
                    unitName = ml.getContainer_units();
                    price = CommonUtils.formatPrice(damount);
                }
            }
        }


        priceTv.setText(CommonUtils.makeSmallDecimalSpan(price, R.dimen.dimen_22_dip));

        unitTv.setText(" /" + unitName);
    }

    /**
     * 显示商品不可售状态
     */
    private void showStockTips(MultiUnitsBean cartUnit, String cartNum, MPLGoodsList ml, BaseViewHolder holder, int position) {
        if (cartUnit == null)
            cartUnit = findCartUnit(ml);

        TextView tipsTv = holder.getView(R.id.tips);

        // An empty quantity only hides the tip and does not call the callback.
        if (!StringUtils.isNotEmpty(cartNum)) {
            tipsTv.setVisibility(View.GONE);
        } else {
            double num = Double.valueOf(cartNum);
            double qidingliang = Double.valueOf(ml.getMin_order());
            // The stock limit is effectively unbounded unless a stock figure is given and
            // inventory_control is not "Y".
            double maxStockNum = 99999999;
            if (StringUtils.isNotEmpty(ml.getStock()) && !"Y".equals(ml.getInventory_control()))
                maxStockNum = Double.valueOf(ml.getStock());
            // A null cart_units also takes this branch. The rate of the cart unit entry is used,
            // or conversion_number when there is no entry.
            if (!"base_units".equals(ml.getCart_units())) {
                num *= Double.valueOf(cartUnit != null ? cartUnit.getRate_number() : ml.getConversion_number()); //当前转换单位
            }
            if (ml.getOrder_units().equals("middle_units")) {
                qidingliang *= Double.valueOf(ml.getBase2middle_unit_rate());
            } else if (ml.getOrder_units().equals("container_units")) {
                qidingliang *= Double.valueOf(ml.getConversion_number());
            }

            Logger.e(AppHelper.appContext.getString(R.string.shurude_kvd)+num+AppHelper.appContext.getString(R.string.qi_f4j)+qidingliang);
            //是否缺货
            if ("T".equals(ml.getIs_out_of_stock())) {
                holder.setVisible(R.id.tv_add, false);
                holder.setVisible(R.id.single_layout, false);
                tipsTv.setVisibility(View.VISIBLE);
                tipsTv.setText(AppHelper.appContext.getString(R.string.quehuo_w8a));
                return;
            } else {
                if ("0".equals(ml.getMulti_id())) {
                    holder.setVisible(R.id.tv_add, false);
                    holder.setVisible(R.id.single_layout, true);
                } else {
                    holder.setVisible(R.id.tv_add, true);
                    holder.setVisible(R.id.single_layout, false);
                }
                // A zero quantity passes both checks. A warning here returns before valueChange is
                // called.
                if (num < qidingliang && num != 0) {
                    tipsTv.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
                    tipsTv.setVisibility(View.VISIBLE);
                    return;
                }
                if (num > maxStockNum && num != 0) {
                    tipsTv.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
                    tipsTv.setVisibility(View.VISIBLE);
                    return;
                }
                tipsTv.setVisibility(View.GONE);
            }

            // Reached only when no warning above returned early.
            if ("1".equals(ml.getIs_double_sell())&&ml.getCart_units().equals(ml.getOrder_units())) {
                if (NumberUtils.remainder(num, qidingliang) != 0) {
                    tipsTv.setText(AppHelper.appContext.getString(R.string.goods_need_double_num, Double.valueOf(ml.getMin_order()) + ""));
                    tipsTv.setVisibility(View.VISIBLE);
                } else {
                    tipsTv.setVisibility(View.GONE);
                }
            }else {
                tipsTv.setVisibility(View.GONE);
            }
            // Reached only for a non-empty quantity that passed the out-of-stock, minimum-order
            // and stock checks.
            if (adapterCallback != null) {
                adapterCallback.valueChange(position,ml);
            }
        }
    }

    /**
     * Builds the SimpleEditItem that the input view edits. It takes the chosen unit from
     * cart_units, the conversion rate from the cart unit entry or conversion_number, and the
     * limits as fixed large numbers. minOrder defaults to 1 when min_order is empty.
     */
    private SimpleEditItem buildEditItem(MPLGoodsList goods, String num) {

        MultiUnitsBean cartUnit = findCartUnit(goods);

        double minOrder = StringUtils.isNotEmpty(goods.getMin_order()) ? Double.valueOf(goods.getMin_order()) : 1;
        String chosenUnit = "base_units";
        String unitName = goods.getBase_units();

        // A non-base cart unit is the chosen unit, named by its units_list entry when it has one.
        if (!"base_units".equals(goods.getCart_units())) {
            chosenUnit = goods.getCart_units();
            unitName = cartUnit != null ? cartUnit.getUnits_name() : unitName;
        }


        String unit = goods.getBase_units();
        // An order_units matching no case keeps the base unit name.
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

        String info = minOrder + unit + (
                "1".equals(goods.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));
        // The conversion line is added only when the cart unit has a non-base entry in units_list.
        if (cartUnit != null && !"base_units".equals(cartUnit.getUnits_type())) {
            info += "        1" + cartUnit.getUnits_name() + "=" + cartUnit.getRate_number() + goods.getBase_units();
        }

        if (!StringUtils.isEmpty(goods.getAvailable_number())) {
            info += AppHelper.appContext.getString(R.string._rwh) + goods.getAvailable_number();
        }

        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = 99999999;
        item.minOrder = minOrder;
        item.limitNumber = 99999999;
        // A cart unit with no entry falls back to conversion_number, which must then parse as a
        // number.
        item.cvsNumber = cartUnit != null ? Double.valueOf(cartUnit.getRate_number()) : Double.valueOf(goods.getConversion_number());
        item.orderUnit = goods.getOrder_units();
        item.chosenUnit = chosenUnit;
        item.baseUnit = goods.getBase_units();
        item.info = info;
        item.inputNumber = num;
        item.unit = unitName;
        item.numberPrice = goods.getNumber_price();
        // specialPrice is set only when a cart price exists. dfPrice is the cart price when set
        // and whole_price otherwise, while oldPrice is whole_price in both cases.
        String price = goods.getWhole_price();
        if (StringUtils.isNotEmpty(goods.getCart_price())) {
            price = goods.getCart_price();
            item.specialPrice = Double.valueOf(goods.getCart_price());
        }
        item.dfPrice = Double.valueOf(price);
        // onItemChanged takes the price passed for any unit as the per-base price.
        item.middlePrice = item.dfPrice;
        item.bigPrice = item.dfPrice;
        item.oldPrice = Double.valueOf(goods.getWhole_price());
        item.offerPrice = goods.getOffer_price();
        item.is_double_sell = goods.getIs_double_sell();
        item.goodsId = goods.getGoods_id();
        item.priceId = goods.getPrice_id();
        return item;
    }
}
