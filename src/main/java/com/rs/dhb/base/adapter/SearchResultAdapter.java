/*
 * Renders goods search results as RecyclerView rows, with an optional trailing footer row that
 * carries a back-to-top control. Binding runs through the payload overload of onBindViewHolder
 * into bindGoodsItem. Goods whose multi_id is "0" get an inline quantity editor and a unit
 * switcher. Other goods get a cart button that asks the listener for a detail dialog. Quantity
 * edits and unit changes become a parameter map in buildOrderParams, which is sent to
 * ItemActionListener as TYPE_ADD_CART. inputNumbers and tagsByPosition cache state per layout
 * position. mContext is only set in onCreateViewHolder, so a holder must be created before any
 * binding.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * DEFAULT and ITEM share the value 1, and LOADING and FOOTER share 2. getItemViewType only
     * ever returns ITEM or FOOTER.
     */
    public static final int VIEW_TYPE_DEFAULT = 1;
    public static final int VIEW_TYPE_LOADING = 2;
    public static final int VIEW_TYPE_ITEM=1;
    public static final int VIEW_TYPE_FOOTER=2;
        public static final int VIEW_TYPE_NORMAL=0;
    private Context mContext;
    private List<GoodsItem> list;
    /**
     * The footer row is counted and typed only when this flag and showLoadMore are both true.
     */
    private boolean hasFooter;
    private boolean showRelation = false;
    private BackTopListener backTopListener;
    private ItemActionListener itemListener;
    private boolean showLoadMore = false;

    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    private View footerView;
    /**
     * Holds the last quantity seen for each layout position, as a string. onValueChanged compares
     * it with new input to decide whether a change is real, and checkOrderQuantity reads it when
     * tips are bound.
     */
    private Map<Integer, String> inputNumbers = new HashMap<>();
    /**
     * Caches the tag list built for each layout position, so bindTags can reuse it when the tag
     * group already carries a view tag.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsByPosition = new HashMap<>();

    /**
     * bindCartState uses this to record the quantity it just applied.
     */
    private void putInputNumber(int index, String value) {
        inputNumbers.put(index, value);
    }

    public void setShowRelation(boolean showRelation) {
        this.showRelation = showRelation;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to it
     * show up in getItemCount and binding.
     */
    public SearchResultAdapter(List<GoodsItem> list, boolean showRelation) {
        this.list = list;
        this.showRelation = showRelation;
    }

    /**
     * The view is inflated with no parent, so it gets explicit layout params here: full width,
     * wrapped height, centred.
     */
    private View createFooterView() {
        View footerViews = LayoutInflater.from(mContext).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footerViews.setLayoutParams(params);
        // A tap on back_top is forwarded only when a BackTopListener has been set. Without one, it
        // does nothing.
        footerViews.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.onBackTop();
                }
            }
        });
        return footerViews;
    }

    @Override
    public int getItemCount() {
        // With 20 goods and both flags true this returns 21, and the extra last slot is the
        // footer.
        if (hasFooter && showLoadMore) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A footer is reported only once onCreateViewHolder has created footerView. Until then the
        // last slot is typed as an ordinary item.
        if (hasFooter && showLoadMore && position == getItemCount() - 1 && footerView != null) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }


    /**
     * Left empty. This adapter overrides the payload overload below, so RecyclerView binds through
     * that method and this one is never used for binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // Footer holders never have their fields bound, so there is nothing to set on them.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        // Rows are looked up by the holder's layout position, not the position argument, and that
        // same value is stored as the title tag in bindGoodsItem.
        final GoodsItem item = list.get(holder.getLayoutPosition());
        final Holder itemHolder = (Holder) holder;
        bindGoodsItem(item, itemHolder);
        // The relation divider and label appear only on layout position 1. Every other row hides
        // them explicitly, so a recycled holder does not keep them visible.
        if (showRelation && holder.getLayoutPosition() == 1) {
            itemHolder.lineRelation1.setVisibility(View.VISIBLE);
            itemHolder.lineRelation.setVisibility(View.VISIBLE);
            itemHolder.tvRelation.setVisibility(View.VISIBLE);
        } else {
            itemHolder.lineRelation1.setVisibility(View.GONE);
            itemHolder.lineRelation.setVisibility(View.GONE);
            itemHolder.tvRelation.setVisibility(View.GONE);
        }
        // The image and the title report the same action. They pass the position stored on the
        // title tag, the goods name as the message, and the image view.
        itemHolder.imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onAction(SearchResultActivity.TYPE_GOODS_DETAIL, (Integer) itemHolder.titleV.getTag(), item.getGoods_name(), itemHolder.imgV);
                }
            }
        });
        itemHolder.titleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onAction(SearchResultActivity.TYPE_GOODS_DETAIL, (Integer) itemHolder.titleV.getTag(), item.getGoods_name(), itemHolder.imgV);
                }
            }
        });
        // The row background is reset on every bind.
        itemHolder.rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_allfa));
    }

    /**
     * Updates a row from outside the normal bind. show=true only restyles the cart button, taking
     * the quantity from value when showInput is set and from number otherwise. show=false with
     * showInput syncs the input view and, when units is given, the unit button, the item's units
     * and the price. For example, with show=true, showInput=false and number "3", the button shows
     * the formatted 3 on bg_cart_new_num. A number of "0" or a non-numeric one clears the text.
     */
    public void bindCartState(boolean show, boolean showInput, Holder holder, int position, String number, double value, String units) {
        if (show) {
            if (showInput) {
                if (value == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                } else {
                    holder.cartBtn.setText(CommonUtils.formatQuantity(String.valueOf(value)));
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                }
            } else {
                // StringUtils.isNumeric is checked first so that Double.valueOf is reached only
                // with text it can parse.
                if (StringUtils.isNumeric(number) && Double.valueOf(number).doubleValue() != 0) {
                    holder.cartBtn.setText(CommonUtils.formatQuantity(number));
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                } else {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                }
            }
        } else {
            if (showInput) {
                // The input is rewritten when it holds a number different from value, or when it
                // is visible. A hidden input that already matches is left alone.
                if (holder.inputV != null && StringUtils.isNumeric(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()).doubleValue() != value) {
                    holder.inputV.setNum(String.valueOf(value));
                } else if (holder.inputV != null && holder.inputV.getVisibility() == View.VISIBLE) {
                    holder.inputV.setNum(String.valueOf(value));
                }
                // Only the three known unit keys change the button. Any other non-null string is
                // still stored on the item and reaches bindPrice, which treats unknown non-empty
                // keys as container units.
                if (units != null) {
                    GoodsItem item = list.get(position);
                    if (units.equals("base_units")) {
                        holder.unitsChangeBtn.setText(item.getBase_units());
                        holder.unitsChangeBtn.setTag("base_units");
                    } else if (units.equals("container_units")) {
                        holder.unitsChangeBtn.setText(item.getContainer_units());
                        holder.unitsChangeBtn.setTag("container_units");
                    } else if (units.equals("middle_units")) {
                        holder.unitsChangeBtn.setText(item.getMiddle_units());
                        holder.unitsChangeBtn.setTag("middle_units");
                    }
                    item.setUnits(units);
                    bindPrice(holder.wholePriceBV, holder.unitsV, item);
                }
            }
        }
        // The value is stored via String.valueOf, so 2 becomes "2.0". onValueChanged compares
        // numerically, so a later "2" does not count as a change.
        if (showInput) {
            putInputNumber(position, String.valueOf(value));
        }
    }

    /**
     *
     * 绑定商品基础信息
     * @param item
     * @param itemHolder
     */
    private void bindGoodsItem(final GoodsItem item, final Holder itemHolder) {
        // The unit bean chosen here follows item.getUnits() and decides the promotion text before
        // any unit switch happens.
        MultiUnitsBean currentBean = findCurrentUnitsBean(item);
        if (item.getGoods_picture() != null) {
            itemHolder.imgV.setImageURI(Uri.parse(item.getGoods_picture()));
        }
        // The listeners created below capture this layout position, so they report the position
        // the row had when it was bound.
        final int position = itemHolder.getLayoutPosition();
        itemHolder.titleV.setTag(position);
        itemHolder.titleV.setText(item.getGoods_name());
        bindTags(position, itemHolder.tagLayout, itemHolder.tagGroup, item.getPromotion_type(), item.getGoods_type(), item.getGoods_new_type());
        // The promotion text appears when the selected unit's discount_price is numeric and above
        // zero. When base units are selected, the text falls back to the last entry of the units
        // list instead.
        if (currentBean != null && StringUtils.isNumeric(currentBean.getDiscount_price()) && NumberUtils.toDouble(currentBean.getDiscount_price()) > 0) {
            itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
            itemHolder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu)+currentBean.getUnits_name() +AppHelper.appContext.getString(R.string.sheng_wz7)+ currentBean.getDiscount_price());

        } else if (currentBean != null && "base_units".equals(item.getUnits())) {
            // 在满赠文本中，显示拼单最后一级单位的满赠价格
            MultiUnitsBean lastUnitsBean = item.getUnits_list().get(item.getUnits_list().size() - 1);
            // currentBean being non-null means the units list is non-empty, so taking its last
            // entry is within range.
            if (StringUtils.isNumeric(lastUnitsBean.getDiscount_price()) && NumberUtils.toDouble(lastUnitsBean.getDiscount_price()) > 0) {
                itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
                itemHolder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu)+lastUnitsBean.getUnits_name()+AppHelper.appContext.getString(R.string.sheng_wz7) + lastUnitsBean.getDiscount_price());

            } else {
                itemHolder.TvFullPromotion.setVisibility(View.GONE);
            }
        } else {
            itemHolder.TvFullPromotion.setVisibility(View.GONE);
        }
        bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);
        // A multi_id of "0" selects the inline editor path. Any other value selects the
        // cart-button path in the else branch.
        if ("0".equals(item.getMulti_id())) {
            if (StringUtils.isNullOrEmpty(item.getAvailable_number())) {
                itemHolder.stockV.setVisibility(View.GONE);
            } else {
                itemHolder.stockV.setVisibility(View.VISIBLE);
                itemHolder.stockV.setText(AppHelper.appContext.getString(R.string.kucun_ih8) + item.getAvailable_number());
            }
            // is_out_of_stock is compared as the string "true". On this path the cart button stays
            // hidden in both branches, and only the editor or the stop label is toggled.
            if (item.getIs_out_of_stock().equals("true")) {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.VISIBLE);
                itemHolder.stopV.setVisibility(View.GONE);
            }
            // The button starts on base units and is then switched to the item's current units.
            // Its tag holds the unit key, which buildOrderParams, checkOrderQuantity and
            // buildEditItem read back.
            itemHolder.unitsChangeBtn.setVisibility(View.VISIBLE);
            itemHolder.unitsChangeBtn.setText(item.getBase_units());
            itemHolder.unitsChangeBtn.setTag("base_units");
            itemHolder.unitsChangeBtn.setUnitData(item.getUnits_list(), item.getBase_units());
            if ("container_units".equals(item.getUnits())) {
                itemHolder.unitsChangeBtn.setText(item.getContainer_units());
                itemHolder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(item.getUnits())) {
                itemHolder.unitsChangeBtn.setText(item.getMiddle_units());
                itemHolder.unitsChangeBtn.setTag("middle_units");
            }
            // Switching units is blocked when the base and container names are equal. With a units
            // list, it is blocked when the list has one entry or none. Without a list, it is
            // blocked when the container name is empty or ordering is in container units. For
            // example, a three-entry list with distinct base and container names allows switching.
            boolean canChange = !(item.getBase_units().equals(item.getContainer_units()) ||
                    (item.getUnits_list() != null ? item.getUnits_list().size() <= 1 : StringUtils.isNullOrEmpty(item.getContainer_units()) || item.getOrder_units().equals("container_units")));
            if (canChange) {
                itemHolder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                // On each selection, the handler stores the unit key on the button and the item,
                // recomputes the promotion text by the same rules used at bind time, and resends
                // the current quantity in the new unit.
                itemHolder.unitsChangeBtn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton btn, String units) {
                        switch (units) {
                            case "base_units":
                                btn.setText(item.getBase_units());
                                btn.setTag("base_units");
                                item.setUnits("base_units");
                                break;
                            case "container_units":
                                btn.setText(item.getContainer_units());
                                btn.setTag("container_units");
                                item.setUnits("container_units");
                                break;
                            case "middle_units":
                                btn.setText(item.getMiddle_units());
                                btn.setTag("middle_units");
                                item.setUnits("middle_units");
                                break;
                            default:
                                break;
                        }
                        MultiUnitsBean newUnitsBean = findCurrentUnitsBean(item);
                        if (newUnitsBean != null && StringUtils.isNumeric(newUnitsBean.getDiscount_price()) && NumberUtils.toDouble(newUnitsBean.getDiscount_price()) > 0) {
                            itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
                            itemHolder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu)+newUnitsBean.getUnits_name() +AppHelper.appContext.getString(R.string.sheng_wz7)+ newUnitsBean.getDiscount_price());

                        } else if (newUnitsBean != null && "base_units".equals(item.getUnits())) {
                            // 在满赠文本中，显示拼单最后一级单位的满赠价格
                            MultiUnitsBean lastUnitsBean = item.getUnits_list().get(item.getUnits_list().size() - 1);
                            if (StringUtils.isNumeric(lastUnitsBean.getDiscount_price()) && NumberUtils.toDouble(lastUnitsBean.getDiscount_price()) > 0) {
                                itemHolder.TvFullPromotion.setVisibility(View.VISIBLE);
                                itemHolder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu)+lastUnitsBean.getUnits_name() +AppHelper.appContext.getString(R.string.sheng_wz7)+ lastUnitsBean.getDiscount_price());

                            } else {
                                itemHolder.TvFullPromotion.setVisibility(View.GONE);
                            }
                        } else {
                            itemHolder.TvFullPromotion.setVisibility(View.GONE);
                        }
                        String number = itemHolder.inputV.getNum();
                        if (itemListener != null) {
                            String buyNum = number;
                            // Only a numeric quantity is resent. Empty or non-numeric input leaves
                            // the cart untouched and only refreshes the price.
                            if (StringUtils.isNumeric(number)) {
                                // For double-sell goods ordered in their order unit, the quantity
                                // is reduced by NumberUtils.remainder of the quantity and
                                // min_order whenever that value is non-zero.
                                if ("1".equals(item.getIs_double_sell())) {
                                    if (item.getOrder_units().equals(units) && NumberUtils.remainder(NumberUtils.toDouble(number).doubleValue(), NumberUtils.toDouble(item.getMin_order()).doubleValue()) != 0) {
                                        double reduce = NumberUtils.remainder(NumberUtils.toDouble(number).doubleValue(), NumberUtils.toDouble(item.getMin_order()).doubleValue());
                                        buyNum = String.valueOf(NumberUtils.toDouble(number).doubleValue() - reduce);
                                    }
                                }
                                Map<String, String> params = buildOrderParams(itemHolder, item, buyNum);
                                if (params != null) {
                                    itemListener.onAction(SearchResultActivity.TYPE_ADD_CART, position, params, itemHolder.inputV);
                                }
                            }
                        }
                        // The price label is rebound last, so it reflects the unit stored on the
                        // item above.
                        bindPrice(itemHolder.wholePriceBV, itemHolder.unitsV, item);
                    }
                });
            } else {
                // With switching blocked, the button gets a no-op click handler and no background
                // or change listener. It is hidden entirely when ordering is in base units.
                itemHolder.unitsChangeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // do nothing
                    }
                });
                itemHolder.unitsChangeBtn.setBackgroundProxy(null);
                itemHolder.unitsChangeBtn.setChangeListener(null);
                if (item.getOrder_units().equals("base_units")) {
                    itemHolder.unitsChangeBtn.setVisibility(View.GONE);
                }
            }
            // The cache is seeded with the item's stored quantity, so the input view echoing that
            // same number does not trigger an add-to-cart call.
            inputNumbers.put(position, item.getNumber());
            itemHolder.inputV.setTag(position);
            itemHolder.inputV.setNum(item.getNumber());
            int  bgColor = mContext.getResources().getColor(R.color.bg_allfa);
            itemHolder.inputV.setEditBackground(bgColor);

            // The edit item is built lazily when the input view asks for it, so it picks up the
            // unit and quantity current at that moment.
            itemHolder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    itemHolder.inputV.putItem(buildEditItem(item, itemHolder));
                }
            });
            // An empty cached value or empty new text counts as "0", and both are compared as
            // doubles. With the cache at "2", new text "2.0" sends nothing. New text "3" updates
            // the cache and sends TYPE_ADD_CART with a freshly built map.
            itemHolder.inputV.setValueChanged(new InputView.TextChangeListener() {
                @Override
                public void onValueChanged(String number) {
                    if (StringUtils.isNullOrEmpty(inputNumbers.get(position))) {
                        inputNumbers.put(position, "0");
                    }
                    if (StringUtils.isNullOrEmpty(number)) {
                        number = "0";
                    }
                    if (Double.valueOf(inputNumbers.get(position)).doubleValue() != Double.valueOf(number).doubleValue()) {
                        inputNumbers.put(position, number);
                        if (itemListener != null) {
                            Map<String, String> editParams = buildOrderParams(itemHolder, item, number);
                            if (editParams != null) {
                                itemListener.onAction(SearchResultActivity.TYPE_ADD_CART, position, editParams, itemHolder.inputV);
                            }
                        }
                    }
                }

            });
            // The conversion line is min_order, the order unit name, a fixed literal, then the
            // order unit's rate_number and the base unit name.
            if (showConversionText(item) && findOrderUnitsBean(item) != null) {
                itemHolder.cvsTextV.setVisibility(View.VISIBLE);
                String u = findOrderUnitsBean(item).getUnits_name();
                String u2 = String.valueOf(item.getMin_order()) + u + "起订, 1" + u;
                itemHolder.cvsTextV.setText(u2 + "=" + findOrderUnitsBean(item).getRate_number() + item.getBase_units());
            } else {
                itemHolder.cvsTextV.setVisibility(View.GONE);
            }
            // The tip is computed from the cached quantity and the unit key on the button. Result
            // 1 and result 2 each show their own string resource, and 0 hides the tip.
            int isStock = checkOrderQuantity(item, inputNumbers.get(position), itemHolder.unitsChangeBtn.getTag().toString());
            if (isStock == 1) {
                itemHolder.tipsV.setVisibility(View.VISIBLE);
                itemHolder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            } else if (isStock == 2) {
                itemHolder.tipsV.setVisibility(View.VISIBLE);
                itemHolder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                itemHolder.tipsV.setVisibility(View.GONE);
            }
        } else {
            // For the cart-button path, the badge is driven by the item's stored number string,
            // not by the inputNumbers cache.
            bindCartState(true, false, itemHolder, position, item.getNumber(), 0, null);
            if (item.getIs_out_of_stock().equals("true")) {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                itemHolder.cartBtn.setVisibility(View.VISIBLE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.GONE);
            }
            // The cart button reports its position from its own tag and passes the goods id as the
            // message, with no view.
            itemHolder.cartBtn.setTag(position);
            itemHolder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onAction(SearchResultActivity.TYPE_SHOW_DETAIL_DIALOG, (Integer) v.getTag(), item.getGoods_id(), null);
                    }
                }
            });
        }
    }

    /**
     * Returns the first bean whose units_type equals order_units, or null when none matches. The
     * units list must be non-null because it is iterated directly.
     */
    private MultiUnitsBean findOrderUnitsBean(GoodsItem item) {
        for (MultiUnitsBean bean : item.getUnits_list()) {
            if (bean.getUnits_type().equals(item.getOrder_units())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The line is hidden for an empty list or base-unit ordering. Middle-unit ordering hides it if
     * any container bean exists, and any other order unit hides it if any middle bean exists. For
     * example, container ordering with beans {base, container} shows it, and adding a middle bean
     * hides it.
     */
    private boolean showConversionText(GoodsItem item) {
        if (ListUtils.isNullOrEmpty(item.getUnits_list())) {
            return false;
        } else if ("base_units".equals(item.getOrder_units())) {
            return false;
        } else if ("middle_units".equals(item.getOrder_units())) {
            for (MultiUnitsBean bean : item.getUnits_list()) {
                if ("container_units".equals(bean.getUnits_type())) {
                    return false;
                }
            }
        } else {
            for (MultiUnitsBean bean : item.getUnits_list()) {
                if ("middle_units".equals(bean.getUnits_type())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void bindTags(int position, HorizontalScrollView tagLayout, LinearLayout tagGroup, String promotionType, String goodsType, List<GoodsItem.GoodsNewType> newTypes) {
        List<GoodsItem.GoodsNewType> tagList = tagsByPosition.get(position);
        // When the group carries no view tag, the list is rebuilt from the item and cached for
        // this position. Otherwise the cached list for the position is used.
        if (tagGroup.getTag() == null) {
            tagList = CommonUtils.buildTagList(promotionType, goodsType, newTypes);
            tagsByPosition.put(position, tagList);
        }
        // The old tag views are cleared first, because holders are recycled across rows.
        tagGroup.removeAllViews();
        Log.d("setTags", position + "");
        if (ListUtils.isNullOrEmpty(tagList)) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        if (tagGroup.getChildCount() == 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (GoodsItem.GoodsNewType tagBean : tagList) {
                TextView tagV = new TextView(mContext);
                tagV.setText(tagBean.getTags_name());
                // The text size is applied in raw pixels, taken from a dimension resource.
                tagV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                if (StringUtils.isNullOrEmpty(tagBean.getTags_color())) {
                    tagV.setTextColor(mContext.getResources().getColor(R.color.new_logo_text_color));
                } else {
                    String color = tagBean.getTags_color();
                    // Server colours may lack the leading '#', so "ff6600" becomes "#ff6600".
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                    if (!color.contains("#")) {
                        color =  "#" + color;
                    }
                    tagV.setTextColor(Color.parseColor(color));
                }
                tagV.setBackgroundResource(R.drawable.btn_rect_orange_round);
                tagV.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                        mContext.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only a right margin is set, which spaces tags apart in the horizontal strip.
                params.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                tagV.setLayoutParams(params);
                tagGroup.addView(tagV);
            }
        }
    }

    /**
     * Returns the first bean whose units_type equals the item's selected units. It returns null
     * for a null item, an empty or missing list, or no match, and unset units never match.
     */
    private MultiUnitsBean findCurrentUnitsBean(GoodsItem item) {
        if (item == null || item.getUnits_list() == null || item.getUnits_list().size() == 0) {
            return null;
        }
        for (MultiUnitsBean bean : item.getUnits_list()) {
            if (bean.getUnits_type().equals(item.getUnits())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The label starts from base units, and any non-empty key other than base or middle maps to
     * container units. The price prefers price over whole_price. When small-unit pricing is off
     * and a matching bean exists, that bean's name and whole_price win. When it is on, the label
     * is forced back to base units. A non-empty multi_whole_price appends a string-resource suffix
     * to the price.
     */
    private void bindPrice(TextView wholePriceBV, TextView unitsV, GoodsItem item) {
        String units = item.getBase_units();
        if (!StringUtils.isNullOrEmpty(item.getUnits())) {
            if ("base_units".equals(item.getUnits())) {
                units = item.getBase_units();
            } else if ("middle_units".equals(item.getUnits())) {
                units = item.getMiddle_units();
            } else {
                units = item.getContainer_units();
            }
        }
        String price = item.getWhole_price();
        if (!StringUtils.isNullOrEmpty(item.getPrice())) {
            price = item.getPrice();
        }
        if (!ConfigHelper.showSmallUnitPrice()) {
            MultiUnitsBean unitsBean = findCurrentUnitsBean(item);
            if (unitsBean != null) {
                units = unitsBean.getUnits_name();
                price = unitsBean.getWhole_price();
            }
        } else {
            units = item.getBase_units();
        }
        if (item.getMulti_whole_price() != null && !item.getMulti_whole_price().isEmpty()) {
            price = price + AppHelper.appContext.getString(R.string.qi_qwj);
        }
        wholePriceBV.setText(CommonUtils.makeSmallDecimalSpan(price,R.dimen.dimen_22_dip));
        unitsV.setText(" /" + units);
    }

    private Map<String, String> buildOrderParams(Holder holder, GoodsItem item, String number) {
        // The unit sent comes from the button tag, which bindGoodsItem and the unit listener keep
        // in step with the item.
        String buyUnits = holder.unitsChangeBtn.getTag().toString();
        // The tip is refreshed here as a side effect, but the map is built whatever the check
        // returns.
        int isExceed = checkOrderQuantity(item, number, buyUnits);
        if (isExceed == 1) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));

        } else if (isExceed == 2) {
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        MultiUnitsBean unitsBean = findCurrentUnitsBean(item);
        // 辅助单位换算率
        String cvsNumber = (unitsBean == null ? item.getConversion_number() : unitsBean.getRate_number());
        String offerPrice = (unitsBean == null ? item.getOffer_whole_price() : unitsBean.getWhole_price());
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", item.getGoods_id());
        map.put("priceId", item.getPrice_id());
        map.put("optionsId", "0");
        map.put("units", buyUnits);
        map.put("offer_whole_price", offerPrice);
        map.put("number", number);// 和输入框数量保持一致
        map.put("price", item.getWhole_price());
        map.put("cvsNumber", cvsNumber);
        // With two tiered prices hasStgPrice is "T", and with a null or empty list it is "F".
        map.put("hasStgPrice", (item.getNumber_price() != null && item.getNumber_price().size() != 0) ? "T" : "F");
        // If serialisation throws IOException, the stgPrice key is simply left out of the map.
        try {
            map.put("stgPrice", StringUtils.serializeToString(item.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Collects the limits and labels the input view needs for its editor from the item and the
     * row's current unit button.
     */
    private SimpleEditItem buildEditItem(GoodsItem item, Holder holder) {
        MultiUnitsBean currentBean = findCurrentUnitsBean(item);
        // The default cap is 99,999,999. Only inventory_control "N" replaces it with the parsed
        // stock, and "Y" keeps the default.
        double maxStock = 9.9999999E7;
        if ("N".equals(item.getInventory_control())) {
            maxStock = Double.valueOf(item.getStock());
        } else if ("Y".equals(item.getInventory_control())) {
        }
        // A non-numeric min_order falls back to a minimum of 1.
        double minCount = StringUtils.isNumeric(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
        String chosenUnit = "base_units";
        String unit = item.getBase_units();
        // isShown is true only when the button and all its ancestors are visible. A hidden button
        // leaves the chosen unit as base, named by the item's base unit.
        if (holder.unitsChangeBtn.isShown()) {
            chosenUnit = holder.unitsChangeBtn.getTag().toString();
            unit = holder.unitsChangeBtn.getText().toString();
        }
        String orderUnit = item.getBase_units();
        // An order_units value outside the three keys keeps the base unit name.
        switch (item.getOrder_units()) {
            case "base_units":
                orderUnit = item.getBase_units();
                break;
            case "middle_units":
                orderUnit = item.getMiddle_units();
                break;
            case "container_units":
                orderUnit = item.getContainer_units();
                break;
        }
        String infoText = item.getMin_order() + orderUnit + ("1".equals(item.getIs_double_sell())?AppHelper.appContext.getString(R.string.double_at_least_buy):AppHelper.appContext.getString(R.string.qiding_zli));
        // The conversion note is added only for a selected non-base unit, for example "1" + unit
        // name + "=" + rate_number + base unit.
        if (currentBean != null  && !"base_units".equals(currentBean.getUnits_type())) {
            infoText += "        1" + currentBean.getUnits_name() + "=" + currentBean.getRate_number() + item.getBase_units();
        }
        if (!StringUtils.isNullOrEmpty(item.getAvailable_number())) {
            infoText += AppHelper.appContext.getString(R.string._rwh) + item.getAvailable_number();
        }

        SimpleEditItem simpleEditItem = new SimpleEditItem();
        simpleEditItem.maxStock = maxStock;
        simpleEditItem.minOrder = minCount;
        simpleEditItem.limitNumber = maxStock;
        // The same bean-or-item fallback as buildOrderParams is used, so the editor and the cart
        // map agree on the rate.
        simpleEditItem.cvsNumber = Double.valueOf(currentBean == null ? item.getConversion_number() : currentBean.getRate_number());
        simpleEditItem.orderUnit = item.getOrder_units();
        simpleEditItem.chosenUnit = chosenUnit;
        simpleEditItem.baseUnit = item.getBase_units();
        simpleEditItem.info = infoText;
        simpleEditItem.inputNumber = holder.inputV.getNum();
        simpleEditItem.unit = unit;
        simpleEditItem.is_double_sell = item.getIs_double_sell();

        simpleEditItem.goodsId = item.getGoods_id();
        simpleEditItem.priceId = item.getPrice_id();
        return simpleEditItem;
    }

    // 0表示正常
    // 1起订量不足
    // 2没库存了
    private int checkOrderQuantity(GoodsItem item, String goodsNumbers, String unit) {
        // Both min_order and stock must parse as numbers, or Double.valueOf throws
        // NumberFormatException.
        double orderQuantity = Double.valueOf(item.getMin_order());
        String userAddQuantity = goodsNumbers;
        double stock = Double.valueOf(item.getStock());
        MultiUnitsBean bean = findCurrentUnitsBean(item);
        // The rate converts the entered quantity into base units. It comes from the selected
        // unit's bean, or from conversion_number when no bean matches and the unit is not base.
        double rate = 1;
        if (bean != null) {
            rate = Double.valueOf(bean.getRate_number());
        } else if (!unit.equals("base_units")) {
            rate = Double.valueOf(item.getConversion_number());
        }
        // 起订量的单位一直是订购单位
        if (item.getOrder_units().equals("middle_units")) {
            orderQuantity = orderQuantity * Double.valueOf(item.getBase2middle_unit_rate());
        } else if (item.getOrder_units().equals("container_units")) {
            orderQuantity = orderQuantity * Double.valueOf(item.getConversion_number());
        }
        // An empty quantity counts as 0, and zero never fails the minimum check.
        double nowBuyCount = StringUtils.isNullOrEmpty(userAddQuantity) ? 0 : Double.parseDouble(userAddQuantity);
        // For example, min_order 2 in container units with conversion_number 12 gives 24 base
        // units. Buying 1 at rate 12 gives 12, which is below 24, so the result is 1. Buying 3
        // against stock 10 gives 36, which returns 2 only under inventory_control "N"; otherwise
        // it returns 0.
        if (nowBuyCount != 0 && nowBuyCount * rate < orderQuantity) {
            return 1;
        } else if ((rate * nowBuyCount) > (stock)) {
            if (item.getInventory_control().equals("N")) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and footer view are refreshed on every call, so the item views created here
        // never equal footerView in the Holder check.
        mContext = parent.getContext();
        footerView = createFooterView();
        if (footerView != null && viewType == VIEW_TYPE_FOOTER) {
            return new Holder(footerView);
        }
        // The row is inflated with no parent, and Holder casts its root to LinearLayout, so the
        // layout's root must be one.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_new_gds_list2, null));
    }


    public interface BackTopListener {
        void onBackTop();
    }

    /**
     * In the calls shown, msg is the goods name for TYPE_GOODS_DETAIL, the parameter map for
     * TYPE_ADD_CART and the goods id for TYPE_SHOW_DETAIL_DIALOG. The view is the image, the input
     * view or null respectively.
     */
    public interface ItemActionListener {

        /**
         *
         * @param tag
         * @param position
         * @param msg 100是goodsId，200是map，300是goods name
         * @param view
         */
        public void onAction(int tag, int position, Object msg, View view);
    }

    /**
     * Views are bound by ButterKnife from the item layout. For a footer holder every field,
     * rootLayout included, stays null.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.new_price)
        TextView wholePriceBV;
        @BindView(R.id.units)
        TextView unitsV;
        @BindView(R.id.add_btn)
        TextView cartBtn;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.single_layout)
        LinearLayout singleLayout;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.cvs)
        TextView cvsTextV;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.stock)
        TextView stockV;
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;
        @BindView(R.id.line_relative_rv)
        TextView lineRelation;
        @BindView(R.id.line_relative_rv1)
        TextView lineRelation1;
        @BindView(R.id.tv_relation)
        TextView tvRelation;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        /**
         * Not injected, but assigned from the root view in the constructor. onBindViewHolder uses
         * it to reset the row background.
         */
        LinearLayout rootLayout;

        @BindView(R.id.tag_group)
        LinearLayout tagGroup;

        public Holder(View view) {
            super(view);
            // Footer views skip the cast and the binding because they lack these child views.
            // onBindViewHolder returns early for footer rows, so the null fields are never
            // touched.
            if (view != footerView) {
                rootLayout = (LinearLayout)view;
                ButterKnife.bind(this, view);
            }
        }
    }
}
