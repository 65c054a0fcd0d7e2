/*
 * Binds a list of goods to a RecyclerView, one row per GoodsItem, with an optional last row that
 * holds a back-to-top button. onCreateViewHolder inflates either the footer or a goods row, and
 * the payload form of onBindViewHolder fills a row through bindGoodsItem. A goods row shows either
 * a cart button or an inline quantity input with a unit switcher. Quantity edits and unit changes
 * are checked by checkOrderNumber, packed into a parameter map by buildCartParams and reported
 * through ItemClickListener.onAction. inputNumbers keeps the last quantity per layout position, so
 * an input callback carrying the same value sends nothing. updateCartState lets callers push a new
 * quantity back into a row.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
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
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListSmImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Action codes passed as the first argument of ItemClickListener.onAction: cart button,
     * quantity or unit change, and picture or title click.
     */
    public static final int CODE_CART_CLICK = 100;
    public static final int CODE_NUM_CHANGE = 200;
    public static final int CODE_ITEM_CLICK = 300;

    public static final int SIZE_SMALL = 1;
    public static final int SIZE_LARGE = 2;

    /**
     * Picks the picture size in bindGoodsItem: MODE_MULTI and MODE_SINGLE set fixed square sizes,
     * and MODE_NONE leaves the inflated layout params untouched.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**数字缓存**/
    private Map<Integer, String> inputNumbers = new HashMap<>();
    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it, as RecyclerView requires.
     */
    private List<GoodsItem> goodsList;

    /**
     * Row types returned by getItemViewType; VIEW_TYPE_FOOTER is used only for the extra last row
     * that getItemCount adds.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; bindTags and createFooterView depend on it.
     */
    private Context context;
    /**
     * The most recently created footer view; the Holder constructor compares against it to skip
     * view binding for the footer.
     */
    private View footerView;
    private GoodsListBigImgAdapter.ItemClickListener itemClickListener;
    private BackTopListener backTopListener;

    public interface BackTopListener {
        void onBackTop();
    }

    /**
     * Tag lists keyed by layout position, filled by bindTags.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsCache = new HashMap<>();
    /**
     * The footer row exists only while both showFooter and showBackTop are true.
     */
    private boolean showFooter = false;
    private boolean showBackTop = false;
    private int displayMode = MODE_MULTI;

    public GoodsListSmImgAdapter(List<GoodsItem> list) {
        goodsList = list;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setShowBackTop(boolean showBackTop) {
        this.showBackTop = showBackTop;
    }

    public boolean isShowBackTop() {
        return showBackTop;
    }

    /**
     * Changes getItemCount, so the caller must notify the adapter afterwards.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setItemClickListener(GoodsListBigImgAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBackTopListener(BackTopListener backTopListener) {
        this.backTopListener = backTopListener;
    }

    /**
     * Stores the quantity text for a layout position; onValueChanged compares new input against
     * this value.
     */
    private void cacheNumber(int position, String num) {
        inputNumbers.put(position, num);
    }

    /**
     * Inflated without a parent, so the XML root's layout params are dropped and full-width,
     * centred params are set here instead.
     */
    private View createFooterView() {
        View v = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.CENTER;
        v.setLayoutParams(lp);

        // Clicks are forwarded only when a BackTopListener has been set; otherwise they do
        // nothing.
        v.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backTopListener != null) {
                    backTopListener.onBackTop();
                }
            }
        });


        return v;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for later use by the view-building helpers, which have no parent to ask.
        context = parent.getContext();
        Holder holder;
        if (VIEW_TYPE_FOOTER == viewType) {
            // footerView must be assigned before the Holder is built, because the Holder
            // constructor checks it to decide whether to bind.
            footerView = createFooterView();
            holder = new Holder(footerView);
        } else {
            holder = createItemHolder(LayoutInflater.from(context));
        }
        return holder;
    }

    /** The goods row; a list style with another row layout returns its own holder. */
    protected Holder createItemHolder(LayoutInflater inflater) {
        return new Holder(inflater.inflate(R.layout.item_new_gds_list2, null));
    }

    /**
     * All row binding happens here; the two-argument overload below is empty. RecyclerView calls
     * this payload form, and because it does not call super, the empty overload is never reached
     * from it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        if (getItemViewType(position) != VIEW_TYPE_FOOTER) {
            // The item is looked up by the holder's layout position rather than by the position
            // argument.
            final GoodsItem data = goodsList.get(viewHolder.getLayoutPosition());
            final Holder holder = (Holder) viewHolder;
            bindGoodsItem(data, holder);
            // Rows from layouts that have no picture view have a null imgV, so that listener is
            // skipped.
            if (null != holder.imgV) {
                holder.imgV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The index sent is the title tag set in bindGoodsItem, which is the
                            // layout position at bind time.
                            itemClickListener.onAction(CODE_ITEM_CLICK, (Integer) holder.titleV.getTag(), data.getGoods_name(), holder.imgV);
                        }
                    }
                });
            }
            holder.titleV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onAction(CODE_ITEM_CLICK, (Integer) holder.titleV.getTag(), data.getGoods_name(), holder.imgV);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 goods with both flags set give 11 rows, and the footer sits at index 10.
        return showFooter && showBackTop ? goodsList.size() + 1 : goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index is a footer, and only while both flags hold; every other index is a
        // goods row.
        return showFooter && position == getItemCount() - 1 && showBackTop
                ? GoodsListSmImgAdapter.VIEW_TYPE_FOOTER
                : GoodsListSmImgAdapter.VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Views of one goods row are bound by ButterKnife from the row layout's ids.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.store_name)
        TextView storeNameV; //店铺名称
        @BindView(R.id.new_price)
        TextView wholePriceBV;
        @BindView(R.id.units)
        TextView unitsV;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.add_btn)
        TextView cartBtn;
        @BindView(R.id.stop)
        TextView stopV;
        @BindView(R.id.stock)
        TextView stockV;
        @BindView(R.id.cvs)
        TextView cvsTextV;
        @BindView(R.id.input)
        InputView inputV;
        @BindView(R.id.single_layout)
        ViewGroup singleLayout;
        @BindView(R.id.tips)
        TextView tipsV;
        @BindView(R.id.full_promotion)
        TextView TvFullPromotion;

        public Holder(View v) {
            super(v);
            // The footer layout lacks these ids, so binding is skipped and every field stays null
            // for a footer holder.
            if (v != footerView) {
                ButterKnife.bind(this, v);
            }
        }
    }


    /**
     * 更新view 的状态
     *
     * @param changeCallback 为true说明inputView值改变了
     * @param changeType     单位类型："base_units" "middle_units" "container_units"
     */
    public void updateCartState(boolean fromInputView, boolean changeCallback, Holder holder, int index, String ame, double price, String changeType) {
        //获取当前列表的实际位置
        final int pos = holder.getLayoutPosition();
        // If fromInputView is true, only the cart badge is updated. Otherwise, the input view, the
        // unit button and the price are brought in line with the given quantity.
        if (fromInputView) {
            if (changeCallback) {
                // Here price carries a quantity. For example, 0 clears the badge, 5 shows the
                // formatted 5, and 1200 shows "999+".
                if (price == 0) {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                } else {
                    if (price > 999) {
                        holder.cartBtn.setText("999+");
                    } else {
                        holder.cartBtn.setText(CommonUtils.formatQuantity(String.valueOf(price)));
                    }
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                }
            } else {
                // When this is not a change callback, the quantity comes from the string ame. A
                // non-numeric value or zero clears the badge.
                if (StringUtils.isNumeric(ame) && Double.valueOf(ame) != 0) {
                    if (Double.valueOf(ame) > 999) {
                        holder.cartBtn.setText("999+");
                    } else {
                        holder.cartBtn.setText(CommonUtils.formatQuantity(ame));
                    }
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new_num);
                } else {
                    holder.cartBtn.setText("");
                    holder.cartBtn.setBackgroundResource(R.drawable.bg_cart_new);
                }
            }
        } else {
            if (changeCallback) {
                //更新inputView
                if (StringUtils.isNumeric(holder.inputV.getNum()) && Double.valueOf(holder.inputV.getNum()) != price) {
                    holder.inputV.setNum(String.valueOf(price));
                } else {
                    if (holder.inputV.getVisibility() == View.VISIBLE) {
                        holder.inputV.setNum(String.valueOf(price));
                    }
                }
                //更新价格和单位
                if (null != changeType) {
                    // pos indexes goodsList directly. The item's selected unit is updated so that
                    // later setPriceAndUnit, findCurrentUnitsBean and checkOrderNumber calls read
                    // the new unit.
                    GoodsItem item = goodsList.get(pos);
                    if (changeType.equals("base_units")) {
                        holder.unitsChangeBtn.setText(item.getBase_units());
                        holder.unitsChangeBtn.setTag("base_units");
                    } else if (changeType.equals("container_units")) {
                        holder.unitsChangeBtn.setText(item.getContainer_units());
                        holder.unitsChangeBtn.setTag("container_units");
                    } else if (changeType.equals("middle_units")) {
                        holder.unitsChangeBtn.setText(item.getMiddle_units());
                        holder.unitsChangeBtn.setTag("middle_units");
                    }
                    item.setUnits(changeType);
                    setPriceAndUnit(holder.wholePriceBV, holder.unitsV, item);
                }
            }
        }

        if (changeCallback) {
            // The cached value is stored as a double string, for example "5.0". The input listener
            // compares it numerically, so a following "5" from the input is treated as no change.
            cacheNumber(pos, String.valueOf(price));
        }

    }


    /**
     * The unit name defaults to the base unit. "middle_units" picks the middle name, and any other
     * non-empty value other than "base_units" picks the container name. A non-empty price
     * overrides whole_price.
     */
    private void setPriceAndUnit(TextView tvWholePrice, TextView tvUnits, GoodsItem data) {
        String unit = data.getBase_units();
        if (!StringUtils.isNullOrEmpty(data.getUnits())) {
            unit = "base_units".equals(data.getUnits()) ? data.getBase_units() : "middle_units".equals(data.getUnits()) ? data.getMiddle_units() : data.getContainer_units();
        }
        String price = data.getWhole_price();
        if (!StringUtils.isNullOrEmpty(data.getPrice())) {
            price = data.getPrice();
        }
        // When the small-unit price is not shown, the current unit's bean, if one is found,
        // supplies both the unit name and the price. Otherwise the base unit name is shown with
        // the price picked above.
        if (!ConfigHelper.showSmallUnitPrice()) {
            MultiUnitsBean bean = findCurrentUnitsBean(data);
            if (bean != null) {
                unit = bean.getUnits_name();
                price = bean.getWhole_price();
            }
        } else {
            unit = data.getBase_units();
        }
        String suffix = "";
        // A suffix string is appended to the price only when multi_whole_price is non-empty.
        if (data.getMulti_whole_price() != null && !data.getMulti_whole_price().isEmpty()) {
            suffix = AppHelper.appContext.getString(R.string.qi_qwj);
        } else {
            suffix = "";
        }
        tvWholePrice.setText(CommonUtils.makeSmallDecimalSpan(price + suffix, R.dimen.dimen_22_dip));
        tvUnits.setText(" /" + unit);
    }

    /**
     * Returns the first units_list entry whose type equals order_units, or null. It does not check
     * for a null list; the caller in bindGoodsItem calls shouldShowConversion first, which returns
     * false for a null or empty list.
     */
    private MultiUnitsBean findOrderUnitsBean(GoodsItem data) {
        for (MultiUnitsBean bean : data.getUnits_list()) {
            if (bean.getUnits_type().equals(data.getOrder_units())) {
                return bean;
            }
        }
        return null;

    }

    /**
     * Returns the first units_list entry whose type equals the item's selected unit. It returns
     * null for a null item, a null or empty list, or no match.
     */
    private MultiUnitsBean findCurrentUnitsBean(GoodsItem data) {
        if (data == null || data.getUnits_list() == null || data.getUnits_list().size() == 0) {
            return null;
        }
        for (MultiUnitsBean bean : data.getUnits_list()) {
            if (bean.getUnits_type().equals(data.getUnits())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Fills one goods row. Multi-spec goods (multi_id not "0") get a cart button. Single-spec
     * goods get an input, a unit button, conversion text and tips. Listeners are re-attached on
     * each bind and capture this row's data and position.
     */
    @SuppressLint("SetTextI18n")
    private void bindGoodsItem(final GoodsItem data, final Holder holder) {

        final MultiUnitsBean bean = findCurrentUnitsBean(data);

        if (null != holder.imgV) { // rows without the picture (no-image list) skip it
            if (null != data.getGoods_picture()) {
                holder.imgV.setImageURI(Uri.parse(data.getGoods_picture()));
            }

            //调整图片尺寸
            ViewGroup.LayoutParams lp = holder.imgV.getLayoutParams();
            // The size is set for MODE_MULTI and MODE_SINGLE only; the same params object is then
            // reapplied.
            if (MODE_MULTI == displayMode) {
                lp.width = CommonUtils.getDimenPixelById(R.dimen.dimen_190_dip);
                lp.height = CommonUtils.getDimenPixelById(R.dimen.dimen_190_dip);
            } else if (MODE_SINGLE == displayMode) {
                lp.width = CommonUtils.getDimenPixelById(R.dimen.dimen_135_dip);
                lp.height = CommonUtils.getDimenPixelById(R.dimen.dimen_135_dip);
            }
            holder.imgV.setLayoutParams(lp);
        }

        final int position = holder.getLayoutPosition();

        // The title tag holds the layout position read by the picture and title click listeners.
        holder.titleV.setTag(position);
        holder.titleV.setText(data.getGoods_name());

        //标签
        bindTags(position, holder.tagLayout, holder.tagGroup, data.getPromotion_type(), data.getGoods_type(), data.getGoods_new_type());

        if (null != data.getCollaborator() && null != data.getCollaborator().getCollaborator_name()) {
            holder.storeNameV.setText(data.getCollaborator().getCollaborator_name());
            holder.storeNameV.setVisibility(View.VISIBLE);
        } else {
            holder.storeNameV.setVisibility(View.GONE);
        }

        // A discount line is shown for the current unit when its discount_price is numeric and
        // above zero. When the base unit is selected and a bean was found, the last units_list
        // entry is checked instead. In every other case the line is hidden.
        if (null != bean && StringUtils.isNumeric(bean.getDiscount_price()) && NumberUtils.toDouble(bean.getDiscount_price()) > 0) {
            holder.TvFullPromotion.setVisibility(View.VISIBLE);
            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + bean.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + bean.getDiscount_price());

        } else if (null != bean && "base_units".equals(data.getUnits())) {
            MultiUnitsBean b = data.getUnits_list().get(data.getUnits_list().size() - 1);
            if (StringUtils.isNumeric(b.getDiscount_price()) && NumberUtils.toDouble(b.getDiscount_price()) > 0) {
                holder.TvFullPromotion.setVisibility(View.VISIBLE);
                holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + b.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + b.getDiscount_price());
            } else {
                holder.TvFullPromotion.setVisibility(View.GONE);
            }
        } else {
            holder.TvFullPromotion.setVisibility(View.GONE);
        }

        //价格和单位
        setPriceAndUnit(holder.wholePriceBV, holder.unitsV, data);

        //购物车
        if (!"0".equals(data.getMulti_id())) {//多规格
            // fromInputView true and changeCallback false make updateCartState draw the badge from
            // the item's number string.
            updateCartState(true, false, holder, position, data.getNumber(), 0, null);
            // Only the exact string "true" counts as out of stock. The stop label then replaces
            // both the cart button and the input.
            if (data.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(data.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.VISIBLE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.GONE);
            }

            // The cart click sends the position stored in the button's tag together with the goods
            // id.
            holder.cartBtn.setTag(position);
            holder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onAction(CODE_CART_CLICK, (Integer) v.getTag(), data.getGoods_id(), null);
                    }
                }
            });
        } else {//单规格

            // The stock line is hidden when available_number is null or empty.
            if (StringUtils.isNullOrEmpty(data.getAvailable_number())) {
                holder.stockV.setVisibility(View.GONE);
            } else {
                holder.stockV.setVisibility(View.VISIBLE);
                holder.stockV.setText(AppHelper.appContext.getString(R.string.kucun_ih8) + data.getAvailable_number());
            }

            if (data.getIs_out_of_stock().equals("true")) {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.GONE);
                holder.stopV.setVisibility(View.VISIBLE);
                holder.stopV.setText(data.getInventory_control_name());
            } else {
                holder.cartBtn.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
                holder.stopV.setVisibility(View.GONE);
            }

            //单位按钮
            holder.unitsChangeBtn.setVisibility(View.VISIBLE);
            // The button is reset to the base unit on every bind because holders are reused. The
            // item's selected unit then overrides the reset when it is container or middle.
            holder.unitsChangeBtn.setTag("base_units");
            holder.unitsChangeBtn.setText(data.getBase_units());
            holder.unitsChangeBtn.setUnitData(data.getUnits_list(), data.getBase_units());

            if ("container_units".equals(data.getUnits())) {
                holder.unitsChangeBtn.setText(data.getContainer_units());
                holder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(data.getUnits())) {
                holder.unitsChangeBtn.setText(data.getMiddle_units());
                holder.unitsChangeBtn.setTag("middle_units");
            }

            // Switching is disabled when the base and container names match, or when units_list
            // has at most one entry. If units_list is null, it is also disabled when the container
            // name is empty or the order unit is container. The button is hidden only when the
            // order unit is base.
            if (data.getBase_units().equals(data.getContainer_units()) ||
                    (data.getUnits_list() != null ? data.getUnits_list().size() <= 1 : StringUtils.isNullOrEmpty(data.getContainer_units()) || data.getOrder_units().equals("container_units"))) {
                holder.unitsChangeBtn.setBackgroundProxy(null);
                holder.unitsChangeBtn.setChangeListener(null);
                if (data.getOrder_units().equals("base_units")) {
                    holder.unitsChangeBtn.setVisibility(View.GONE);
                }
            } else {
                holder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                holder.unitsChangeBtn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton btn, String unitType) {
                        // The button tag set here is the unit that buildCartParams and
                        // checkOrderNumber read. data.setUnits keeps price lookup and discount in
                        // step with it.
                        switch (unitType) {
                            case "base_units":
                                btn.setText(data.getBase_units());
                                btn.setTag("base_units");
                                data.setUnits("base_units");
                                break;
                            case "container_units":
                                btn.setText(data.getContainer_units());
                                btn.setTag("container_units");
                                data.setUnits("container_units");
                                break;

                            case "middle_units":
                                btn.setText(data.getMiddle_units());
                                btn.setTag("middle_units");
                                data.setUnits("middle_units");
                                break;
                        }
                        MultiUnitsBean u = findCurrentUnitsBean(data);
                        if (null != u && StringUtils.isNumeric(u.getDiscount_price()) && NumberUtils.toDouble(u.getDiscount_price()) > 0) {
                            holder.TvFullPromotion.setVisibility(View.VISIBLE);
                            holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + u.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + u.getDiscount_price());

                        } else if (null != u && "base_units".equals(data.getUnits())) {
                            MultiUnitsBean b = data.getUnits_list().get(data.getUnits_list().size() - 1);
                            if (StringUtils.isNumeric(b.getDiscount_price()) && NumberUtils.toDouble(b.getDiscount_price()) > 0) {
                                holder.TvFullPromotion.setVisibility(View.VISIBLE);
                                holder.TvFullPromotion.setText(AppHelper.appContext.getString(R.string.mei_gpu) + b.getUnits_name() + AppHelper.appContext.getString(R.string.sheng_wz7) + b.getDiscount_price());
                            } else {
                                holder.TvFullPromotion.setVisibility(View.GONE);
                            }
                        } else {
                            holder.TvFullPromotion.setVisibility(View.GONE);
                        }
                        String currentNumber = holder.inputV.getNum();
                        if (itemClickListener != null && StringUtils.isNumeric(currentNumber)) {
                            //单位变化时，调整当前步长
                            String currentNumber2 = currentNumber;
                            // With double-sell on and the new unit equal to the order unit, the
                            // quantity is cut down to a multiple of min_order. For example, 7 with
                            // min_order 3 gives a remainder of 1, so 6 is sent.
                            if ("1".equals(data.getIs_double_sell()) && data.getOrder_units().equals(unitType) && NumberUtils.modulo(NumberUtils.toDouble(currentNumber).doubleValue(), NumberUtils.toDouble(data.getMin_order()).doubleValue()) != 0.0d) {
                                currentNumber2 = String.valueOf(NumberUtils.toDouble(currentNumber).doubleValue() - NumberUtils.modulo(NumberUtils.toDouble(currentNumber).doubleValue(), NumberUtils.toDouble(data.getMin_order()).doubleValue()));
                            }
                            Map<String, String> params = buildCartParams(holder, data, currentNumber2);
                            if (null != params) {
                                // position is the layout position captured when this row was
                                // bound.
                                itemClickListener.onAction(CODE_NUM_CHANGE, position, params, holder.inputV);
                            }
                        }
                        setPriceAndUnit(holder.wholePriceBV, holder.unitsV, data);
                    }
                });
            }

            //输入框
            inputNumbers.put(position, data.getNumber());
            holder.inputV.setTag(position);
            holder.inputV.setNum(data.getNumber());
            // The edit item is built when the input asks for it, so it reads the unit button's tag
            // and text as they are at that moment.
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    holder.inputV.putItem(buildEditItem(data, holder));
                }
            });
            holder.inputV.setValueChanged(new InputView.TextChangeListener() {
                @Override
                public void onValueChanged(String number) {

                    // A missing cached value or empty input both count as "0". An input of "" over
                    // a cache of "0" therefore sends nothing.
                    if (StringUtils.isNullOrEmpty(inputNumbers.get(position))) {
                        inputNumbers.put(position, "0");
                    }

                    if (StringUtils.isNullOrEmpty(number)) {
                        number = "0";
                    }

                    // The callback fires only when the numeric value changes. The cache is updated
                    // first, so repeated identical values are ignored.
                    if (Double.valueOf(inputNumbers.get(position)).doubleValue() != Double.valueOf(number).doubleValue()) {
                        inputNumbers.put(position, number);
                        if (null != itemClickListener) {
                            Map<String, String> params = buildCartParams(holder, data, number);
                            if (null != params) {
                                itemClickListener.onAction(CODE_NUM_CHANGE, position, params, holder.inputV);
                            }
                        }
                    }
                }
            });

            //包装换算
            if (shouldShowConversion(data) && findOrderUnitsBean(data) != null) {
                holder.cvsTextV.setVisibility(View.VISIBLE);
                String selectedUnitName = findOrderUnitsBean(data).getUnits_name();
                String min = data.getMin_order(); //起订量
                String s1 = min + selectedUnitName + "起订";
                String s2 = "1" + selectedUnitName;
                holder.cvsTextV.setText(s1 + ", " + s2 + "=" + findOrderUnitsBean(data).getRate_number() + data.getBase_units());
            } else {
                holder.cvsTextV.setVisibility(View.GONE);
            }

            // The tip uses the cached quantity, or "0" when none is cached, and the unit in the
            // button's tag. Tip 1 is below the minimum order and tip 2 is over stock.
            int tipType = checkOrderNumber(data, StringUtils.isNullOrEmpty(inputNumbers.get(position)) ? "0" : inputNumbers.get(position), holder.unitsChangeBtn.getTag().toString());
            if (tipType == 1) {  //数量不足，起订量
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
            } else if (tipType == 2) { //超库存
                holder.tipsV.setVisibility(View.VISIBLE);
                holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            } else {
                holder.tipsV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The tag list is rebuilt and cached under index whenever tagGroup has no tag. Otherwise the
     * list cached for that index is used. Each tag becomes a new TextView added after the old
     * children are removed.
     */
    private void bindTags(int index, HorizontalScrollView scrollView, LinearLayout tagGroup, String promotion_type, String goods_type, List<GoodsItem.GoodsNewType> goods_new_type) {
        List<GoodsItem.GoodsNewType> newTypes = tagsCache.get(index);
        if (tagGroup.getTag() == null) {
            newTypes = CommonUtils.buildTagList(promotion_type, goods_type, goods_new_type);
            tagsCache.put(index, newTypes);
        }
        tagGroup.removeAllViews();
        Log.d("setTags", "" + index);
        if (ListUtils.isNullOrEmpty(newTypes)) {
            scrollView.setVisibility(View.GONE);
        } else {
            if (tagGroup.getChildCount() == 0) {
                scrollView.setVisibility(View.VISIBLE);
                for (GoodsItem.GoodsNewType type : newTypes) {
                    TextView tv = new TextView(context);
                    tv.setText(type.getTags_name());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                    if (StringUtils.isNullOrEmpty(type.getTags_color())) {
                        tv.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                    } else {
                        String color = type.getTags_color();
                        // A colour without "#" gets one prefixed, so "ff0000" becomes "#ff0000".
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // read.
                        if (!color.contains("#")) {
                            color = "#" + color;
                        }
                        tv.setTextColor(Color.parseColor(color));
                    }
                    tv.setBackgroundResource(R.drawable.btn_rect_orange_round);
                    tv.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                            context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                            context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                    tv.setLayoutParams(lp);
                    tagGroup.addView(tv);
                }
            }
        }
    }


    /**
     * 是否展示包装换算
     */
    private boolean shouldShowConversion(GoodsItem data) {
        // It returns false for an empty unit list or a base order unit. With a middle order unit,
        // it returns true only if no container unit is listed. With any other order unit, it
        // returns true only if no middle unit is listed.
        if (ListUtils.isNullOrEmpty(data.getUnits_list())) {
            return false;
        } else if ("base_units".equals(data.getOrder_units())) {
            return false;
        } else if ("middle_units".equals(data.getOrder_units())) {
            for (MultiUnitsBean b : data.getUnits_list()) {
                if ("container_units".equals(b.getUnits_type())) {
                    return false;
                }
            }
            return true;
        } else {
            for (MultiUnitsBean b : data.getUnits_list()) {
                if ("middle_units".equals(b.getUnits_type())) {
                    return false;
                }
            }
            return true;
        }
    }

    //返回参数，用于更新
    private Map<String, String> buildCartParams(Holder holder, GoodsItem data, String number) {
        // The unit comes from the unit button's tag. As a side effect, the tip line is updated for
        // the given quantity before the map is built.
        String unit = holder.unitsChangeBtn.getTag().toString();
        int tipType = checkOrderNumber(data, number, unit);
        if (tipType == 1) {  //数量不足，起订量
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
        } else if (tipType == 2) { //超库存
            holder.tipsV.setVisibility(View.VISIBLE);
            holder.tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
        } else {
            holder.tipsV.setVisibility(View.GONE);
        }
        MultiUnitsBean bean = findCurrentUnitsBean(data);
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", data.getGoods_id());
        params.put("priceId", data.getPrice_id());
        params.put("optionsId", "0");
        params.put("units", unit);
        params.put("number", number);
        // The bean for the current unit, when found, supplies the offered price and the conversion
        // rate. Without one, the item's own offer price and conversion number are used.
        params.put("offer_whole_price", bean == null ? data.getOffer_whole_price() : bean.getWhole_price());
        params.put("price", data.getWhole_price());
        params.put("cvsNumber", bean == null ? data.getConversion_number() : bean.getRate_number());
        // "T" when number_price has entries, and "F" when it is null or empty.
        params.put("hasStgPrice", (null == data.getNumber_price() || data.getNumber_price().size() == 0) ? "F" : "T");

        // If serialisation throws IOException, stgPrice is left out of the map and the rest is
        // still returned.
        try {
            params.put("stgPrice", StringUtils.serializeToString(data.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;

    }


    /**
     * Collects the limits and texts the input view needs. These are stock, minimum order,
     * conversion rate, order and chosen units, an info line, and the current input number.
     */
    private SimpleEditItem buildEditItem(GoodsItem item, Holder holder) {

        double stock = 99999999;  //库存
        MultiUnitsBean bean = findCurrentUnitsBean(item);
        // Inventory control "N" caps input at the item's stock. "Y" or any other value keeps the
        // large default.
        if ("N".equals(item.getInventory_control())) {
            stock = Double.valueOf(item.getStock());
        } else if ("Y".equals(item.getInventory_control())) {
            stock = 99999999;
        }

        // A min_order that is not numeric falls back to 1.
        double minOrder = StringUtils.isNumeric(item.getMin_order()) ? Double.valueOf(item.getMin_order()) : 1;
        String unitType = "base_units";
        String unitName = item.getBase_units();

        // The unit comes from the button only while it is shown on screen. Otherwise the base unit
        // is used.
        if (holder.unitsChangeBtn.isShown()) {  //多单位显示
            unitType = holder.unitsChangeBtn.getTag().toString();
            unitName = holder.unitsChangeBtn.getText().toString();
        }

        String orderUnit = item.getOrder_units();

        String orderUnitName = item.getBase_units();
        switch (orderUnit) {
            case "base_units":
                orderUnitName = item.getBase_units();
                break;
            case "middle_units":
                orderUnitName = item.getMiddle_units();
                break;
            case "container_units":
                orderUnitName = item.getContainer_units();
                break;
        }
        // The info line is the min order and order unit name, followed by the double-sell text
        // when is_double_sell is "1" or the plain min-order text otherwise.
        String info = item.getMin_order() + orderUnitName + ("1".equals(item.getIs_double_sell()) ? AppHelper.appContext.getString(R.string.double_at_least_buy) : AppHelper.appContext.getString(R.string.qiding_zli));

        // A conversion hint such as "1 <unit> = <rate> <base unit>" is added only when the current
        // unit is not the base unit.
        if (bean != null && !"base_units".equals(bean.getUnits_type())) {
            info += "        1" + bean.getUnits_name() + "=" + bean.getRate_number() + item.getBase_units();
        }
        if (!StringUtils.isNullOrEmpty(item.getAvailable_number())) {
            info += AppHelper.appContext.getString(R.string._rwh) + item.getAvailable_number();
        }

        SimpleEditItem input = new SimpleEditItem();
        input.maxStock = stock;
        input.minOrder = minOrder;
        input.limitNumber = stock;
        input.cvsNumber = Double.valueOf(bean == null ? item.getConversion_number() : bean.getRate_number());
        input.orderUnit = item.getOrder_units();
        input.chosenUnit = unitType;
        input.baseUnit = item.getBase_units();
        input.info = info;
        input.inputNumber = holder.inputV.getNum();
        input.unit = unitName;
        input.is_double_sell = item.getIs_double_sell();
        input.goodsId = item.getGoods_id();
        input.priceId = item.getPrice_id();
        return input;
    }


    //0正常，1起订量不足, 2超过库存
    private int checkOrderNumber(GoodsItem data, String num, String unit) {

        // Returns 0 when the quantity is fine, 1 when a non-zero quantity is below the minimum
        // order, and 2 when it is over stock.
        double orderNumber = Double.valueOf(data.getMin_order());
        double stockNumber = Double.valueOf(data.getStock());
        MultiUnitsBean bean = findCurrentUnitsBean(data);
        // The quantity is converted to base units with the current unit's rate. Without a bean,
        // the rate is 1 for the base unit or conversion_number otherwise.
        double cvsRate = bean != null ? Double.valueOf(bean.getRate_number()) : (unit.equals("base_units") ? 1.0 : Double.valueOf(data.getConversion_number())); //单位转换倍率
        // min_order is also converted to base units. For example, 2 in container units with
        // conversion 12 gives 24, so 1 container at rate 12 (12 base) returns 1.
        if (data.getOrder_units().equals("middle_units")) {
            orderNumber = orderNumber * Double.valueOf(data.getBase2middle_unit_rate());
        } else if (data.getOrder_units().equals("container_units")) {
            orderNumber = orderNumber * Double.valueOf(data.getConversion_number());
        }
        com.orhanobut.logger.d.b("tips", "num:" + num + ",min:" + orderNumber + ",stock:" + stockNumber);
        // A zero quantity never triggers the minimum-order tip. Over-stock is reported as 2 only
        // when inventory control is "N", and returns 0 otherwise.
        if (Double.parseDouble(num) != 0 && Double.parseDouble(num) * cvsRate < orderNumber) {
            return 1;
        } else if (cvsRate * Double.parseDouble(num) > stockNumber) {
            return data.getInventory_control().equals("N") ? 2 : 0;  //无货号, 不判断库存
        } else {
            return 0;
        }
    }

}
