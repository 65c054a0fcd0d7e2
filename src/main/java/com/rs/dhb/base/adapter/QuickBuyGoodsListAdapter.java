/*
 * Renders a quick-buy goods list in a RecyclerView, with an optional trailing back-to-top footer
 * row. onCreateViewHolder inflates either a goods row or the footer, and the payload overload of
 * onBindViewHolder passes each goods row to bindGoods. bindGoods fills in the image, name, tags,
 * promotion line, price and unit, and purchase history. It then shows one of two controls: a cart
 * button when multi_id is not "0", or an inline quantity input with a unit switcher otherwise.
 * Quantity edits and unit switches go through buildCartParams and reach the shared clickListener
 * as ACTION_NUMBER_CHANGED, and the cart button sends ACTION_ADD_TO_CART. Per-position maps hold
 * the last known quantity (inputNumbers) and tag lists (tagsCache), and bindNumberState lets the
 * host write a confirmed quantity back into a row.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Row positions index straight into goodsList, so any position equal to goodsList.size() can only
 * be the footer row.
 */
public class QuickBuyGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to that list
     * show up here after the next notify call.
     */
    private List<GoodsItem> goodsList;
    /**
     * Set from the parent in onCreateViewHolder and read by createFooterView and bindTags, so it
     * stays null until the first view holder has been created.
     */
    private Context context;
    /**
     * Replaced on every onCreateViewHolder call. getItemViewType reports a footer only once this
     * field is non-null, and the Holder constructor compares against it to skip view binding.
     */
    private View footerView;
    /**
     * Receives every row action as a code from the ACTION_* constants, along with a position, a
     * payload and a view.
     */
    private GoodsListBigImgAdapter.ItemClickListener clickListener;
    /**
     * Sent by the cart button in option mode. The payload is the goods id.
     */
    public static final int ACTION_ADD_TO_CART = 100; // 放入购物车
    /**
     * Sent when the inline quantity or the chosen unit changes. The payload is the map built by
     * buildCartParams, and the view is the row's InputView.
     */
    public static final int ACTION_NUMBER_CHANGED = 200;
    /**
     * Sent when the image or the title is tapped. The payload is the goods name, and the view is
     * the image.
     */
    public static final int ACTION_GOODS_CLICK = 300;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    /**
     * Value returned by getItemViewType for ordinary goods rows.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Value returned by getItemViewType for the single trailing back-to-top row.
     */
    public static final int VIEW_TYPE_FOOTER = 2;
    private BackTopListener backTopListener;
    /**
     * Counts toward the footer row only together with quickBuyEnabled.
     */
    private boolean showBackTop = false;
    /**
     * True only when the switch string equals exactly "T". Null or any other value disables the
     * footer.
     */
    private boolean quickBuyEnabled;
    // 每个位置的输入数量
    private Map<Integer, String> inputNumbers = new HashMap<>();
    // cache the tags
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsCache = new HashMap<>();

    /**
     * The footer flag comes from the switch string using the same "T" rule as setQuickBuyEnabled.
     */
    public QuickBuyGoodsListAdapter(List<GoodsItem> goodsList, String amazonSwitch) {
        this.goodsList = goodsList;
        this.quickBuyEnabled = "T".equals(amazonSwitch);
    }

    /**
     * Changes the result of getItemCount, which RecyclerView only reads again after a notify call.
     */
    public void setShowBackTop(boolean showBackTop) {
        this.showBackTop = showBackTop;
    }


    /**
     * The footer row also depends on this flag, so it changes the item count in the same way
     * setShowBackTop does.
     */
    public void setQuickBuyEnabled(String s) {
        quickBuyEnabled = "T".equals(s);
    }

    public void setClickListener(GoodsListBigImgAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置返回顶部监听
     */
    public void setBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    /**
     * Records the latest quantity for a position. bindNumberState uses it to set the baseline that
     * later input changes are compared against.
     */
    private void putInputNumber(int currPos, String number) {
        inputNumbers.put(currPos, number);
    }

    /**
     * 创建返回顶部尾布局
     */
    private View createFooterView() {
        // The layout is inflated without a parent, so its XML layout params are not applied; the
        // params are therefore built explicitly below.
        View v = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        v.setLayoutParams(params);
        View backTop = v.findViewById(R.id.back_top);
        // The back-top button is shown; its click is forwarded only when a listener has been
        // set.
        backTop.setVisibility(View.VISIBLE);
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.onBackTopClick();
                }
            }
        });
        return v;
    }

    @Override
    public int getItemCount() {
        // With 10 goods and both flags true the count is 11, and position 10 becomes the footer.
        // If either flag is false the count is 10.
        return quickBuyEnabled && showBackTop ? goodsList.size() + 1 : goodsList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) != VIEW_TYPE_FOOTER) {
            final GoodsItem goodsItem = goodsList.get(holder.getLayoutPosition());
            Holder goodsHolder = (Holder) holder;
            bindGoods(goodsItem, goodsHolder);
            // The reported position is read from the title's tag, which bindGoods set to the
            // layout position. Both the image and the title send the same action.
            goodsHolder.imgV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAction(ACTION_GOODS_CLICK, (Integer) goodsHolder.titleV.getTag(), goodsItem.getGoods_name(), goodsHolder.imgV);
                    }
                }
            });
            goodsHolder.titleV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onAction(ACTION_GOODS_CLICK, (Integer) goodsHolder.titleV.getTag(), goodsItem.getGoods_name(), goodsHolder.imgV);
                    }
                }
            });
        }
    }

    /**
     * 刷新数量显示
     *
     * @param needAnim   是否以购物车按钮显示数量
     * @param refresh    是否使用传入的数量刷新
     * @param holder     holder
     * @param currPos    当前位置
     * @param from       不刷新时显示的数量
     * @param stock      刷新时使用的数量
     * @param orderUnits 订货单位
     */
    public void bindNumberState(
            boolean needAnim,
            boolean refresh,
            Holder holder,
            int currPos,
            String from,
            double stock,
            String orderUnits) {
        // In cart-button mode the quantity appears as a badge on cartBtn. In input mode it appears
        // in the InputView.
        if (needAnim) {
            if (refresh) {
                // 需要更新
                if (stock == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                } else {
                    // Large counts are capped for display: 1200 shows "999+", while 12 is
                    // formatted by CommonUtils.formatQuantity and shown on the numbered
                    // background.
                    if (stock > 999) {
                        holder.cartBtn.setText("999+");
                    } else {
                        holder.cartBtn.setText(CommonUtils.formatQuantity(String.valueOf(stock)));
                    }
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                }
            } else {
                // 不需要更新
                if (StringUtils.isNotEmpty(from) && Double.valueOf(from) != 0) {
                    if (Double.valueOf(from) > 999) {
                        holder.cartBtn.setText("999+");
                    } else {
                        holder.cartBtn.setText(CommonUtils.formatQuantity(from));
                    }
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                } else {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                }
            }
        } else {
            // In input mode nothing is redrawn when refresh is false, because the InputView
            // already holds the number bound from the goods item.
            if (refresh) {
                // 需要更新
                if (StringUtils.isNotEmpty(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()) != stock) {
                    // 来源与数值不同 刷新组件
                    holder.inputV.setNum(String.valueOf(stock));
                } else {
                    if (holder.inputV.getVisibility() == View.VISIBLE) {
                        // 如果是可见的，刷新
                        holder.inputV.setNum(String.valueOf(stock));
                    }
                }
                // A null orderUnits leaves the unit button and the price untouched. Otherwise the
                // button's text and tag follow the unit, and the unit is also written back into
                // the goods item.
                if (orderUnits != null) {
                    GoodsItem item = goodsList.get(currPos);
                    // An unrecognised unit string leaves the button as it is, but it is still
                    // stored on the item and used by the price update.
                    if (orderUnits.equals("base_units")) {
                        holder.unitsChangeBtn.setText(item.getBase_units());
                        holder.unitsChangeBtn.setTag("base_units");
                    } else if (orderUnits.equals("container_units")) {
                        holder.unitsChangeBtn.setText(item.getContainer_units());
                        holder.unitsChangeBtn.setTag("container_units");
                    } else if (orderUnits.equals("middle_units")) {
                        holder.unitsChangeBtn.setText(item.getMiddle_units());
                        holder.unitsChangeBtn.setTag("middle_units");
                    }
                    item.setUnits(orderUnits);
                    updatePriceAndUnit(holder.wholePriceBV, holder.unitsV, item);
                }
            }
        }
        // Storing the pushed quantity makes the next onValueChanged carrying the same number a
        // no-op, so writing back a confirmed value does not fire ACTION_NUMBER_CHANGED again.
        if (refresh) {
            // 更新
            putInputNumber(currPos, String.valueOf(stock));
        }
    }


    /**
     * Starts from the base unit and whole price. Only when the small-unit price is not to be shown
     * does it switch to the selected unit's name and price.
     */
    private void updatePriceAndUnit(TextView wholePriceBV, TextView unitsV, GoodsItem item) {
        String unit = item.getBase_units();
        String price = item.getWhole_price();
        if (!ConfigHelper.showSmallUnitPrice()) {
            // 大单位显示价格
            MultiUnitsBean multiUnitsBean = findSelectedUnit(item);
            if (multiUnitsBean != null) {
                unit = multiUnitsBean.getUnits_name();
                price = multiUnitsBean.getWhole_price();
            } else {
                // This branch runs only when units_list has no entry for the item's current unit.
                // The container price comes from offer_whole_price when present, or otherwise from
                // whole price times conversion number; for example 2.5 × 12 gives 30, which is
                // then formatted.
                if ("container_units".equals(item.getUnits())) {
                    // 不显示小单位，但是单位又是大单位
                    double realPrice;
                    if (StringUtils.isNotEmpty(item.getOffer_whole_price())) {
                        realPrice = Double.valueOf(item.getOffer_whole_price());
                    } else {
                        realPrice = Double.valueOf(item.getWhole_price()) * Double.valueOf(item.getConversion_number());
                    }
                    unit = item.getContainer_units();
                    price = CommonUtils.formatPrice(realPrice);
                }
            }
        }
        // When multi_whole_price is non-empty, the qi_qwj string is appended after the price. The
        // result is passed through makeSmallDecimalSpan at the dimen_22_dip size.
        wholePriceBV.setText(CommonUtils.makeSmallDecimalSpan(item.getMulti_whole_price() != null
                && !item.getMulti_whole_price().isEmpty() ? price + AppHelper.appContext.getString(R.string.qi_qwj) : price,
                R.dimen.dimen_22_dip));
        unitsV.setText(" /" + unit);
    }

    /**
     * 查找当前选中单位对应的多单位规格
     */
    private MultiUnitsBean findSelectedUnit(GoodsItem item) {
        if (item != null) {
            if (item.getUnits_list() == null || item.getUnits_list().size() == 0) {
                return null;
            }
            for (MultiUnitsBean m : item.getUnits_list()) {
                if (m.getUnits_type().equals(item.getUnits())) {
                    return m;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds HTML for Html.fromHtml. The optional date goes on its own line, followed by a fixed
     * prefix, the number in a red font tag, and then the units. A null date drops the first line.
     */
    private String buildBuyInfo(String number, String units, String buyDate) {
        StringBuffer sb = new StringBuffer();
        if (buyDate != null) {
            sb.append(buyDate);
            sb.append("<br>");
        }
        sb.append("\u5df2\u8d2d<font color='#ff0000'>").append(number).append("</font>").append(units);
        return sb.toString();
    }

    /**
     * Every view state is set explicitly in both branches because holders are recycled; a state
     * left unset would keep another row's value.
     */
    private void bindGoods(final GoodsItem goods, final Holder holder) {
        // get the current unit
        final MultiUnitsBean selectedUnit = findSelectedUnit(goods);
        // goods photo
        if (goods.getGoods_picture() != null) {
            holder.imgV.setImageURI(Uri.parse(goods.getGoods_picture()));
        }
        // This position is captured by every listener created below, and it is also stored as the
        // title, cart and input tags that the handlers report.
        final int currPos = holder.getLayoutPosition();
        holder.titleV.setTag(currPos);
        holder.titleV.setText(goods
                .getGoods_name());
        bindTags(currPos, holder.tagLayout, holder.tagGroup, goods.getPromotion_type(), goods.getGoods_type(), goods.getGoods_new_type());
        //赠品与满赠信息
        if (selectedUnit != null && StringUtils.isNotEmpty(selectedUnit.getDiscount_price()) && NumberUtils.toDouble(selectedUnit.getDiscount_price()) > 0) {
            holder.TvFullPromotion.setVisibility(View.VISIBLE);
            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + selectedUnit.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + selectedUnit.getDiscount_price());
        } else {
            if (selectedUnit != null && "base_units".equals(goods.getUnits())) {  //多订货单位需特殊处理
                // selectedUnit being non-null means units_list had a match, so the list is not
                // empty and get(size - 1) is in range.
                MultiUnitsBean baseUnitBean = goods.getUnits_list().get(goods.getUnits_list().size() - 1);
                if (StringUtils.isNotEmpty(baseUnitBean.getDiscount_price()) && NumberUtils.toDouble(baseUnitBean.getDiscount_price()) > 0) {
                    holder.TvFullPromotion.setVisibility(View.VISIBLE);
                    holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + baseUnitBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + baseUnitBean.getDiscount_price());
                } else {
                    holder.TvFullPromotion.setVisibility(View.GONE);
                }
            } else {
                holder.TvFullPromotion.setVisibility(View.GONE);
            }

        }

        // 绑定价格单位
        updatePriceAndUnit(holder.wholePriceBV, holder.unitsV, goods);
        /**
         *  绑定群名称
         */
        if (StringUtils.isEmpty(goods.getBuy_group())) {
            holder.mLlGroupHead.setVisibility(View.GONE);
        } else {
            holder.mLlGroupHead.setVisibility(View.VISIBLE);    //设置群成员名字
            holder.mTvGroupName.setText(goods.getBuy_group());
        }
        /***
         *  初始化已购数量
         */
        holder.mTvInfo.setText(Html.fromHtml(buildBuyInfo(goods.getBuy_number(), goods.getBuy_units(), goods.getBuy_date())));
        // multi_id not 0
        if (!"0".equals(goods.getMulti_id())) {
            bindNumberState(true, false, holder, currPos, goods.getNumber(), 0, null);
            // Comparing is_out_of_stock with equals requires it to be non-null. When it equals
            // "true", only the stop label with the inventory control name is shown.
            if ((goods.getIs_out_of_stock().equals("true"))) {
                //				失效
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goods.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.GONE);
            }
            holder.cartBtn.setTag(currPos);
            holder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (clickListener != null) {
                        clickListener.onAction(ACTION_ADD_TO_CART, (int) holder.cartBtn.getTag(), goods.getGoods_id(), null);
                    }
                }
            });
        } else {
            if (StringUtils.isEmpty(goods.getAvailable_number())) {
                holder.stockV.setVisibility(View.GONE);
            } else {
                holder.stockV.setVisibility(View.VISIBLE);
                holder.stockV.setText(AppHelper.appContext.getString(R.string.kucun_ih8) + goods.getAvailable_number());
            }

            if ((goods.getIs_out_of_stock().equals("true"))) {
                //				失效
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.sgInfoLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(goods.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.sgInfoLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }
            /**
             *   设置单位下拉按钮
             */
            holder.unitsChangeBtn.setVisibility(View.VISIBLE);
            holder.unitsChangeBtn.setText(goods.getBase_units());
            holder.unitsChangeBtn.setTag("base_units");
            holder.unitsChangeBtn.setUnitData(goods.getUnits_list(), goods.getBase_units());
            if ("container_units".equals(goods.getUnits())) {
                holder.unitsChangeBtn.setText(goods.getContainer_units());
                holder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(goods.getUnits())) {
                holder.unitsChangeBtn.setText(goods.getMiddle_units());
                holder.unitsChangeBtn.setTag("middle_units");
            }
            // Switching is offered only when the base and container names differ, there is more
            // than one unit, and the order unit is not container_units. Otherwise the listener is
            // cleared, and the button is hidden when the order unit is base_units.
            if (!goods.getBase_units().equals(goods.getContainer_units()) &&
                    goods.getUnits_list() != null &&
                    goods.getUnits_list().size() > 1 &&
                    !goods.getOrder_units().equals("container_units")) {
                holder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                holder.unitsChangeBtn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton self, String target) {
                        // Updates the button text, the tag and goods.units together, so the
                        // promotion, price and cart parameters computed below all see the new
                        // unit.
                        switch (target) {
                            case "base_units":
                                self.setText(goods.getBase_units());
                                self.setTag("base_units");
                                goods.setUnits("base_units");
                                break;
                            case "container_units":
                                self.setText(goods.getContainer_units());
                                self.setTag("container_units");
                                goods.setUnits("container_units");
                                break;
                            case "middle_units":
                                self.setText(goods.getMiddle_units());
                                self.setTag("middle_units");
                                goods.setUnits("middle_units");
                                break;
                            default:
                                break;
                        }
                        MultiUnitsBean selectedUnit = findSelectedUnit(goods);
                        //赠品与满赠信息
                        if (selectedUnit != null && StringUtils.isNotEmpty(selectedUnit.getDiscount_price()) && NumberUtils.toDouble(selectedUnit.getDiscount_price()) > 0) {
                            holder.TvFullPromotion.setVisibility(View.VISIBLE);
                            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + selectedUnit.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + selectedUnit.getDiscount_price());
                        } else {
                            if (selectedUnit != null && "base_units".equals(goods.getUnits())) {  //多订货单位需特殊处理
                                MultiUnitsBean baseUnitBean = goods.getUnits_list().get(goods.getUnits_list().size() - 1);
                                if (StringUtils.isNotEmpty(baseUnitBean.getDiscount_price()) && NumberUtils.toDouble(baseUnitBean.getDiscount_price()) > 0) {
                                    holder.TvFullPromotion.setVisibility(View.VISIBLE);
                                    holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + baseUnitBean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + baseUnitBean.getDiscount_price());
                                } else {
                                    holder.TvFullPromotion.setVisibility(View.GONE);
                                }
                            } else {
                                holder.TvFullPromotion.setVisibility(View.GONE);
                            }

                        }
                        // For double-sell goods, when the target is the order unit, the quantity
                        // is rounded down to a multiple of the minimum order. For example, 7 with
                        // a minimum of 3 has remainder 1, so it becomes "6.0".
                        String currentNumber = holder.inputV.getNum();
                        if (clickListener != null && StringUtils.isNotEmpty(currentNumber)) {
                            if ("1".equals(goods.getIs_double_sell()) && goods.getOrder_units().equals(target) &&
                                    NumberUtils.remainder(NumberUtils.toDouble(currentNumber), NumberUtils.toDouble(goods.getMin_order())) != 0) {
                                // 是否倍增起订量
                                // 是否是订货单位
                                // 是否被倍增起订量整除
                                currentNumber = String.valueOf(NumberUtils.toDouble(currentNumber) - NumberUtils.remainder(NumberUtils.toDouble(currentNumber), NumberUtils.toDouble(goods.getMin_order())));
                            }
                            Map<String, String> params = buildCartParams(holder, goods, currentNumber);
                            if (params != null) {
                                clickListener.onAction(ACTION_NUMBER_CHANGED,
                                        currPos,
                                        params, holder.inputV);
                            }
                        }
                        // Runs after goods.units has changed, so the price and unit label match
                        // the chosen unit.
                        updatePriceAndUnit(holder.wholePriceBV, holder.unitsV, goods);
                    }
                });
            } else {
                holder.unitsChangeBtn.setBackgroundProxy(null);
                holder.unitsChangeBtn.setChangeListener(null);
                if (goods.getOrder_units().equals("base_units")) {
                    holder.unitsChangeBtn.setVisibility(View.GONE);
                }
            }
            // Sets the baseline that onValueChanged compares against, so only a real change from
            // the bound quantity is reported.
            inputNumbers.put(currPos, goods.getNumber()); //初始化购买数量
            holder.inputV.setTag(currPos);
            holder.inputV.setNum(goods.getNumber());
            // The edit item is built when the input loads rather than now, so it reads the unit
            // button's tag, text and visibility at that moment.
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    // 初始化数据
                    holder.inputV.putItem(buildEditItem(goods, holder));
                }
            });
            // An empty stored or new value counts as "0". Values are compared numerically, so a
            // stored "2" and a new "2.0" are equal and report nothing.
            holder.inputV.setValueChanged(new InputView.TextChangeListener() {
                @Override
                public void onValueChanged(String s) {
                    if (StringUtils.isEmpty(inputNumbers.get(currPos))) {
                        inputNumbers.put(currPos, "0");
                    }
                    if (StringUtils.isEmpty(s)) {
                        s = "0";
                    }

                    if (Double.valueOf(inputNumbers
                            .get(currPos)).doubleValue() != Double.valueOf(s).doubleValue()) {
                        inputNumbers.put(currPos, s);
                        if (clickListener != null) {
                            Map<String, String> params = buildCartParams(holder, goods, s);
                            if (params != null) {
                                clickListener.onAction(ACTION_NUMBER_CHANGED,
                                        currPos,
                                        params, holder.inputV);
                            }

                        }
                    }
                }
            });
            // findOrderUnit iterates units_list directly; canShowUnitRate runs first so that a
            // null or empty list returns false before that iteration. The label shows the minimum
            // order in the order unit, then "1 unit = rate_number base units".
            if (canShowUnitRate(goods) && findOrderUnit(goods) != null) {
                holder.cvsV.setVisibility(View.VISIBLE);
                String unitName = findOrderUnit(goods).getUnits_name();       //先取订货单位
                String minOrder = goods.getMin_order() + unitName + "起订, " + "1" + unitName;
                holder.cvsV.setText(minOrder + "=" + findOrderUnit(goods).getRate_number() + goods.getBase_units());
            } else {
                holder.cvsV.setVisibility(View.GONE);
            }
            // The tips line is computed from the stored quantity and the unit in the button's tag,
            // using the same rules buildCartParams applies on each change.
            int type = getTipType(goods, inputNumbers.get(currPos), holder.unitsChangeBtn.getTag().toString());
            // 也需要绑定状态
            if (type == 1) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            } else if (type == 2) {
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The tag list is rebuilt from the promotion type, goods type and new-type list whenever
     * tagGroup carries no tag, and it is cached under the position. Views are then recreated, and
     * an empty or null list hides the whole strip.
     */
    private void bindTags(int pos, HorizontalScrollView tagLayout, LinearLayout tagGroup, String s, String s1, List<GoodsItem.GoodsNewType> goodsNewTypes) {
        List<GoodsItem.GoodsNewType> tags = tagsCache.get(pos);
        if (tagGroup.getTag() == null) {
            tags = CommonUtils.buildTagList(s, s1, goodsNewTypes);
            tagsCache.put(pos, tags);
        }
        tagGroup.removeAllViews();
        Log.d("setTags", "" + pos);
        if (ListUtils.isNullOrEmpty(tags)) {
            tagLayout.setVisibility(View.GONE);
        } else {
            if (tagGroup.getChildCount() == 0) {
                tagLayout.setVisibility(View.VISIBLE);
                for (GoodsItem.GoodsNewType tag : tags) {
                    TextView textView = new TextView(context);
                    textView.setText(tag.getTags_name());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    if (StringUtils.isEmpty(tag.getTags_color())) {
                        // 如果 颜色为空 添加通用颜色
                        textView.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String tagsColor = tag.getTags_color();
                        // A colour given without "#" gets the prefix, so "ff0000" becomes
                        // "#ff0000". Color.parseColor throws IllegalArgumentException if the text
                        // is not a valid colour.
                        if (!tagsColor.contains("#")) {
                            tagsColor = "#" + tagsColor;
                        }
                        textView.setTextColor(Color.parseColor(tagsColor));
                    }
                    textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp), context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    textView.setLayoutParams(layoutParams);
                    tagGroup.addView(textView);
                }
            }
        }
    }

    /**
     * 查找订货单位
     */
    private MultiUnitsBean findOrderUnit(GoodsItem item) {
        for (MultiUnitsBean m : item.getUnits_list()) {
            if (m.getUnits_type().equals(item.getOrder_units())) {
                return m;
            }
        }
        return null;
    }


    /**
     * Ordering in base_units shows no rate. Ordering in middle_units shows it only if no container
     * entry exists. Any other order unit shows it only if no middle entry exists; for example
     * {base, container} gives true and {base, middle, container} gives false.
     */
    private boolean canShowUnitRate(GoodsItem item) {
        if (ListUtils.isNullOrEmpty(item.getUnits_list()))
            return false;
        else {
            if ("base_units".equals(item.getOrder_units())) {
                // 单位不显示
                return false;
            } else if ("middle_units".equals(item.getOrder_units())) {
                // 不显示箱
                for (MultiUnitsBean multiUnitsBean : item.getUnits_list()) {
                    if ("container_units".equals(multiUnitsBean.getUnits_type())) {
                        return false;
                    }
                }
                return true;
            } else {
                for (MultiUnitsBean multiUnitsBean : item.getUnits_list()) {
                    if ("middle_units".equals(multiUnitsBean.getUnits_type())) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Refreshes the row's tips line as a side effect, then builds the parameters the listener
     * receives. The units value is the unit button's current tag.
     */
    private Map<String, String> buildCartParams(
            Holder holder,
            GoodsItem item,
            String currentNumber
    ) {
        String orderUnits = holder.unitsChangeBtn.getTag().toString();
        int type = getTipType(item, currentNumber, orderUnits);
        if (type == 1) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
        } else if (type == 2) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        MultiUnitsBean unit = findSelectedUnit(item);
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("goodsId", item.getGoods_id());
        datas.put("priceId", item.getPrice_id());
        datas.put("optionsId", "0");
        datas.put("units", orderUnits);
        // When a unit matching the current units exists, its whole price and rate are sent;
        // otherwise the item's offer price and conversion number are sent.
        datas.put("offer_whole_price", unit == null
                ?
                item.getOffer_whole_price() : unit.getWhole_price());
        datas.put("number", currentNumber);
        datas.put("price", item.getWhole_price());
        datas.put("cvsNumber", unit == null ? item.getConversion_number() : unit.getRate_number());
        // "T" when number_price has entries. If serialization throws IOException, the stgPrice key
        // is left out of the map.
        datas.put("hasStgPrice", item.getNumber_price() == null || item.getNumber_price().size() == 0 ? "F" : "T");
        try {
            datas.put("stgPrice", StringUtils.serializeToString(item.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Builds the InputView's limits and hint text. Stock stays at its initial value unless
     * inventory_control is "N", in which case the item's stock becomes both maxStock and
     * limitNumber.
     */
    private SimpleEditItem buildEditItem(GoodsItem item, Holder holder) {
        double stock = 99999999;
        // 库存
        MultiUnitsBean multiUnitsBean = findSelectedUnit(item);
        if ("N".equals(item.getInventory_control())) {
            // 库存控制为 N 时以库存为上限
            stock = Double.valueOf(item.getStock());
        } else if ("Y".equals(item.getInventory_control())) {

        }
        // The minimum order defaults to 1 when it is empty.
        double mBegin = StringUtils.isNotEmpty(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1; // 起订量
        String orderUnit = "base_units"; // 订货单位
        String orderUnitName = item.getBase_units(); // 订货单位显示名称
        // The chosen unit is read from the button only while it is shown. A hidden button falls
        // back to base_units and the base unit name.
        if (holder.unitsChangeBtn.isShown()) {
            orderUnit = holder.unitsChangeBtn.getTag().toString();
            orderUnitName = holder.unitsChangeBtn.getText().toString();
        }

        String refBaseName = item.getBase_units(); // 参考显示的单位
        // The hint names the minimum order in the item's order unit, which can differ from the
        // unit chosen on the button.
        switch (item.getOrder_units()) {
            case "base_units":
                refBaseName = item.getBase_units();
                break;
            case "middle_units":
                refBaseName = item.getMiddle_units();
                break;
            case "container_units":
                refBaseName = item.getContainer_units();
                break;
            default:
                break;
        }
        String info = item.getMin_order() + refBaseName + ("1".equals(item.getIs_double_sell())
                ? AppHelper.appContext.getString(R.string.double_at_least_buy)
                : AppHelper.appContext.getString(R.string.qiding_zli));
        // The rate line is added only when the selected unit is not the base unit, for example "1
        // box=12 pcs".
        if (multiUnitsBean != null && !"base_units".equals(multiUnitsBean.getUnits_type())) {   //有大单位且当前使用单位为大单位
            info = info + "        " + "1" + multiUnitsBean.getUnits_name() + "="
                    + multiUnitsBean.getRate_number() + item.getBase_units();
        }
        if (!StringUtils.isEmpty(item.getAvailable_number())) {
            info = info + AppHelper.appContext.getString(R.string._rwh) + item.getAvailable_number();
        }
        SimpleEditItem i = new SimpleEditItem();
        i.maxStock = stock;
        i.minOrder = mBegin;
        i.limitNumber = stock;
        i.cvsNumber = Double.valueOf(multiUnitsBean == null
                ? item.getConversion_number() : multiUnitsBean.getRate_number());
        i.orderUnit = item.getOrder_units(); // 订货单位
        i.chosenUnit = orderUnit; // 实际的订货单位
        i.baseUnit = item.getBase_units();
        i.info = info;
        i.inputNumber = holder.inputV.getNum();
        i.unit = orderUnitName;
        i.is_double_sell = item.getIs_double_sell();
        i.goodsId = item.getGoods_id();
        i.priceId = item.getPrice_id();
        return i;
    }

    /**
     * 计算提示类型：1 低于起订量，2 库存不足，0 无提示
     */
    private int getTipType(GoodsItem goods, String str, String unit) {
        int type = 0;
        StringBuilder sb = new StringBuilder("num:").append(str).append(",min:");
        double min = Double.valueOf(goods.getMin_order()); // 默认按基本单位
        double stock = Double.valueOf(goods.getStock());
        double unitRate = 1.0d;
        MultiUnitsBean mItem = findSelectedUnit(goods);
        if (mItem != null) {
            unitRate = Double.valueOf(mItem.getRate_number());
        }
        if (goods.getOrder_units().equals("middle_units")) {
            // With a minimum of 2 in container_units and a conversion of 12, the minimum becomes
            // 24 base units. An input of 1 at rate 12 gives 12, which is below 24, so the type is
            // 1.
            min = min * Double.valueOf(goods.getBase2middle_unit_rate());
        } else if (goods.getOrder_units().equals("container_units")) {
            min = min * Double.valueOf(goods.getConversion_number());
        }
        sb.append(min).append(",").append("stock:").append(stock);
        com.orhanobut.logger.d.b("tips", sb.toString());
        // A zero quantity never produces type 1. str must parse as a number, and min_order and
        // stock must parse as well.
        if (Double.parseDouble(str) != 0 &&
                (Double.parseDouble(str) * unitRate < min)) {
            type = 1;
        } else {
            // Exceeding stock gives type 2 only when inventory_control is "N". For example, 3 × 12
            // = 36 against a stock of 30 gives 2.
            if (unitRate * Double.parseDouble(str) > stock) {
                if (goods.getInventory_control().equals("N")) {
                    type = 2;
                } else {
                    type = 0;
                }
            } else {
                type = 0;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        footerView = createFooterView();
        return footerView != null && viewType == VIEW_TYPE_FOOTER ? new Holder(footerView)
                : new Holder(LayoutInflater.from(context).inflate(R.layout.item_quickbuy_layout, null));
    }

    @Override
    public int getItemViewType(final int position) {
        if (quickBuyEnabled && position == getItemCount() - 1 && footerView != null && showBackTop) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    // 绑定在带 payloads 的重载中完成
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Holds the goods row views bound by ButterKnife. For a footer holder these fields stay null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tips)
        TextView tipsV;
        @BindView(R.id.tv_cvs)
        TextView cvsV;
        @BindView(R.id.tv_info)
        TextView mTvInfo;                //  已购信息
        @BindView(R.id.ll_group_head)
        LinearLayout mLlGroupHead;        //  群成员头部信息
        @BindView(R.id.tv_group_name)
        TextView mTvGroupName;                //  群成员名字
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;        //赠品与满赠信息
        @BindView(R.id.sdv_img)
        SimpleDraweeView imgV;
        @BindView(R.id.tv_add)
        TextView cartBtn;
        @BindView(R.id.tv_name)
        TextView titleV;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.tv_price)
        TextView wholePriceBV; // 商品价格
        @BindView(R.id.tv_unit)
        TextView unitsV; // 商品单位
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn; // 多单位切换按钮
        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.tv_stock)
        TextView stockV;
        @BindView(R.id.rl_info)
        RelativeLayout sgInfoLayout;

        public Holder(View convertView) {
            super(convertView);
            // The footer view created in the same onCreateViewHolder call matches here, so
            // ButterKnife does not bind it, since the footer layout has none of these ids.
            if (convertView != footerView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * 返回顶部监听
     */
    public interface BackTopListener {
        /**
         * Called from the footer's back-top button, and only after setBackTopListener has supplied
         * an implementation.
         */
        void onBackTopClick();
    }
}
