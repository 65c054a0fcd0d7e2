/*
 * Adapts a list of GoodsItem objects to RecyclerView rows, plus an optional footer row with a
 * back-to-top control. Each row shows a large image, a name, promotion tags, a price per unit and
 * an in-cart badge. It also shows either a cart button or an inline plus/minus stepper with a unit
 * switcher. onCreateViewHolder captures the context and inflates either the footer or the row
 * layout, and the two onBindViewHolder overloads fill rows, where a non-empty payload refreshes
 * only the badge. User actions never change the list here: they go to the ItemClickListener with
 * an ACTION_* code, the row position read from a view tag and an action-specific object, such as
 * the map built by changeNumber.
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
import android.widget.ImageButton;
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
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.MultiUnitButton;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListBigImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Action codes passed as the first argument of ItemClickListener.onAction. CART comes from the
     * cart button of items whose multi id is not "0", ADD and MINUS come from the inline stepper,
     * and OPEN_DETAIL comes from the image or the name.
     */
    public static final int ACTION_CART = 100;
    public static final int ACTION_ADD = 200;
    public static final int ACTION_OPEN_DETAIL = 300;
    public static final int ACTION_MINUS = 400;

    /**
     * View types returned by getItemViewType; FOOTER is used only for the last position while the
     * footer is enabled, visible and already created.
     */
    public final static int VIEW_TYPE_ITEM = 1;
    public final static int VIEW_TYPE_FOOTER = 2;
    private Context context;
    private List<GoodsItem> goodsList;
    private ItemClickListener itemClickListener;
    /**
     * hasFooter enables the footer and footerVisible shows it; getItemCount adds the footer row
     * only when both are true, while isFooterPosition checks hasFooter alone.
     */
    private boolean hasFooter;
    private boolean footerVisible = false;
    private GoodsListSmImgAdapter.BackTopListener footerClickListener;

    /**
     * Replaced by a freshly inflated footer on every onCreateViewHolder call; Holder compares
     * against it to skip view binding, and getItemViewType treats null as no footer.
     */
    private View footerView;
    /**
     * Tag lists keyed by adapter position, filled by bindTags.
     */
    private Map<Integer, List<GoodsItem.GoodsNewType>> tagsCache = new HashMap<>();
    /**
     * Receives every row action. obj is the goods id for ACTION_CART, the goods name for
     * ACTION_OPEN_DETAIL and a Map of cart parameters for ACTION_ADD and ACTION_MINUS. view is
     * null for the cart, the image for the detail, and the minus button for the stepper.
     */
    public interface ItemClickListener{
        public void onAction(int Action,int position,Object obj,View view);
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public GoodsListBigImgAdapter(List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFooterClickListener(GoodsListSmImgAdapter.BackTopListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * Counts the footer slot even when footerVisible is false; for example, with 10 goods and
     * hasFooter set, positions 10 and above report true.
     */
    public boolean isFooterPosition(int pos) {
        return hasFooter && pos >= goodsList.size();
    }

    /**
     * The view is inflated without a parent, so its layout params are set here: full width,
     * content height, centered. The back-top click is forwarded only when a footer listener was
     * set.
     */
    private View createFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_footer_layout, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (footerClickListener != null)
                    footerClickListener.onBackTop();
            }
        });
        return view;
    }

    @Override
    public int getItemCount() {
        // With 10 goods, hasFooter and footerVisible give 11 rows, with the footer at position 10;
        // otherwise the count is just the list size.
        return hasFooter && footerVisible ? goodsList.size() + 1 : goodsList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;
        @BindView(R.id.in_cart)
        TextView inCartV;
        @BindView(R.id.name)
        TextView titleV;
        @BindView(R.id.new_price)
        TextView wholePriceV;
        @BindView(R.id.units)
        TextView unitsV;
        @BindView(R.id.add_btn)
        ImageButton cartBtn;
        @BindView(R.id.single_layout)
        RelativeLayout singleLayout;
        @BindView(R.id.q_unit)
        MultiUnitButton unitsChangeBtn;
        @BindView(R.id.add)
        ImageButton singleAddBtn;
        @BindView(R.id.minus)
        ImageButton singleMinusBtn;
        @BindView(R.id.noseal)
        TextView stopV;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        @BindView(R.id.tag_layout)
        HorizontalScrollView tagLayout;
        @BindView(R.id.tag_group)
        LinearLayout tagGroup;

        /**
         * The footer layout is not bound, so footer holders keep all view fields null. The check
         * works because onCreateViewHolder assigns footerView just before it constructs the
         * holder.
         */
        public Holder(View itemView) {
            super(itemView);
            if (itemView == footerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the badge only for a non-empty count whose numeric value is not zero. "0" or "" hide
     * it, "1500" shows "999+", and "12" goes through CommonUtils.formatQuantity. A non-empty count
     * must parse as a double, since Double.valueOf throws otherwise.
     */
    public void bindInCartCount(Holder holder, String inCartCount) {
        if (StringUtils.isNotEmpty(inCartCount) && Double.valueOf(inCartCount) != 0) {
            holder.inCartV.setVisibility(View.VISIBLE);
            if (Double.valueOf(inCartCount) > 999) {
                holder.inCartV.setText("999+");
            } else {
                holder.inCartV.setText(CommonUtils.formatQuantity(inCartCount));
            }
        } else {
            holder.inCartV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        final Holder itemHolder = (Holder) holder;
        // The goods item is looked up by the holder's layout position, not by the position
        // argument.
        final GoodsItem item = goodsList.get(holder.getLayoutPosition());
        if (!payloads.isEmpty()) {
            bindInCartCount(itemHolder, item.getGoods_num());
            return;
        }
        onBindViewHolder(holder, position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        final GoodsItem item = goodsList.get(holder.getLayoutPosition());
        final Holder itemHolder = (Holder) holder;

        // INVISIBLE rather than GONE, so a row without a price id keeps its space in the list but
        // shows none of its content.
        if (StringUtils.isEmpty(item.getPrice_id())) {
            itemHolder.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.rootLayout.setVisibility(View.VISIBLE);
        }
        // Both image calls receive the same parsed URI and are skipped entirely when the picture
        // is null.
        if (item.getGoods_picture() != null) {
            PluginImageHelper.loadImage(itemHolder.imgV, Uri.parse(item.getGoods_picture()));
            itemHolder.imgV.setImageURI(Uri.parse(item.getGoods_picture()));
        }

        bindInCartCount(itemHolder, item.getNumber());
        // The position stored here is what the image and name click handlers below report.
        itemHolder.titleV.setTag(itemHolder.getLayoutPosition());
        itemHolder.titleV.setText(item.getGoods_name());
        bindTags(position, itemHolder.tagLayout, itemHolder.tagGroup, item.getPromotion_type(), item.getGoods_type(), item.getGoods_new_type());
        bindPrice(itemHolder.wholePriceV, itemHolder.unitsV, item);
        // Items whose multi id is not "0" get only the cart button, and items with "0" get the
        // inline stepper and unit switcher. In both branches an out-of-stock item shows the
        // inventory control name instead of any buying control.
        if (!"0".equals(item.getMulti_id())) {
            if ("true".equals(item.getIs_out_of_stock())) {
                itemHolder.cartBtn.setVisibility(View.GONE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.VISIBLE);
                itemHolder.stopV.setText(item.getInventory_control_name());
            } else {
                itemHolder.cartBtn.setVisibility(View.VISIBLE);
                itemHolder.singleLayout.setVisibility(View.GONE);
                itemHolder.stopV.setVisibility(View.GONE);
            }
            // The click reports the position read from the tag at click time and the goods id
            // captured from this bind.
            itemHolder.cartBtn.setTag(itemHolder.getLayoutPosition());
            itemHolder.cartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onAction(ACTION_CART, (int) view.getTag(), item.getGoods_id(), null);
                }
            });
        } else {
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

            // The default text and tag are the base unit. The tag, not the text, is what
            // changeNumber reads to decide which unit the quantity is in.
            itemHolder.unitsChangeBtn.setVisibility(View.VISIBLE);
            itemHolder.unitsChangeBtn.setUnitData(item.getUnits_list(), item.getBase_units());
            itemHolder.unitsChangeBtn.setText(item.getBase_units());
            itemHolder.unitsChangeBtn.setTag("base_units");
            if ("container_units".equals(item.getUnits())) {
                itemHolder.unitsChangeBtn.setText(item.getContainer_units());
                itemHolder.unitsChangeBtn.setTag("container_units");
            } else if ("middle_units".equals(item.getUnits())) {
                itemHolder.unitsChangeBtn.setText(item.getMiddle_units());
                itemHolder.unitsChangeBtn.setTag("middle_units");
            }
            // The switcher is disabled when the base and container units match. With a units list
            // it is also disabled when the list has at most one entry; without one, when the
            // container unit is empty or orders are placed in container units. A disabled switcher
            // stays visible unless the order unit is the base unit.
            if (item.getBase_units().equals(item.getContainer_units()) ||
                    (item.getUnits_list() != null ? item.getUnits_list().size() <= 1 : StringUtils.isEmpty(item.getContainer_units()) || item.getOrder_units().equals("container_units"))) { //不显示按钮
                itemHolder.unitsChangeBtn.setBackgroundProxy(null);
                itemHolder.unitsChangeBtn.setChangeListener(null);
                if (item.getOrder_units().equals("base_units")) {
                    itemHolder.unitsChangeBtn.setVisibility(View.GONE);
                }
            } else {
                itemHolder.unitsChangeBtn.setBackgroundProxy(R.drawable.btn_rect_orange_round);
                // Selecting a unit updates the button text and tag and writes the unit back to the
                // item, so later changeNumber calls, and bindPrice on the next full bind, use it.
                itemHolder.unitsChangeBtn.setChangeListener(new MultiUnitButton.UnitSelectListener() {
                    @Override
                    public void onUnitSelected(MultiUnitButton button, String newUnit) {
                        if (newUnit.equals("base_units")) {
                            button.setText(item.getBase_units());
                            button.setTag("base_units");
                            item.setUnits("base_units");
                        } else if (newUnit.equals("container_units")) {
                            button.setText(item.getContainer_units());
                            button.setTag("container_units");
                            item.setUnits("container_units");
                        } else if (newUnit.equals("middle_units")) {
                            button.setText(item.getMiddle_units());
                            button.setTag("middle_units");
                            item.setUnits("middle_units");
                        }
                    }
                });
            }
            // Both stepper buttons hand singleMinusBtn to changeNumber, and its tag holds the same
            // row position that is set here.
            itemHolder.singleAddBtn.setTag(itemHolder.getLayoutPosition());
            itemHolder.singleAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeNumber(item, true, itemHolder.singleMinusBtn, itemHolder);
                }
            });
            itemHolder.singleMinusBtn.setTag(itemHolder.getLayoutPosition());
            itemHolder.singleMinusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeNumber(item, false, itemHolder.singleMinusBtn, itemHolder);
                }
            });
        }
        // The image and the name open the detail with identical arguments, and both pass the image
        // as the view.
        itemHolder.imgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onAction(ACTION_OPEN_DETAIL, (int) itemHolder.titleV.getTag(), item.getGoods_name(), itemHolder.imgV);
            }
        });
        itemHolder.titleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onAction(ACTION_OPEN_DETAIL, (int) itemHolder.titleV.getTag(), item.getGoods_name(), itemHolder.imgV);
            }
        });
    }

    /**
     * When the group has no view tag, the tags are rebuilt with CommonUtils.buildTagList and
     * cached; otherwise the cached list for this position is used. Removing all children first
     * means the child-count check below always passes, so each bind recreates the tag views.
     */
    private void bindTags(int position, HorizontalScrollView tagLayout, LinearLayout tagGroup, String promotionType, String goodsType, List<GoodsItem.GoodsNewType> list) {
        List<GoodsItem.GoodsNewType> tags = tagsCache.get(position);
        if (tagGroup.getTag() == null) {
            tags = CommonUtils.buildTagList(promotionType, goodsType, list);
            tagsCache.put(position, tags);
        }
        tagGroup.removeAllViews();
        Log.d("setTags", "" + position);
        if (ListUtils.isNullOrEmpty(tags)) {
            tagLayout.setVisibility(View.GONE);
        } else if (tagGroup.getChildCount() == 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (GoodsItem.GoodsNewType t : tags) {
                TextView textView = new TextView(context);
                textView.setText(t.getTags_name());
                // The dimension is already in pixels, so the size is applied with COMPLEX_UNIT_PX
                // rather than scaled again.
                float size = context.getResources().getDimensionPixelSize(R.dimen.dimen_18_dip);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                if (StringUtils.isEmpty(t.getTags_color())) {
                    textView.setTextColor(context.getResources().getColor(R.color.new_logo_text_color));
                } else {
                    // Colors may arrive without a leading hash, so for example "ff6600" becomes
                    // "#ff6600" before Color.parseColor, which throws on a value it cannot parse.
                    String colorStr = t.getTags_color();
                    if (!colorStr.contains("#")) {
                        colorStr = "#" + colorStr;
                    }
                    textView.setTextColor(Color.parseColor(colorStr));
                }
                textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
                textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                        context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                        context.getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                        context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                textView.setLayoutParams(lp);
                tagGroup.addView(textView);
            }
        }

    }

    /**
     * The unit name follows the item's selected unit type, and any value other than base or middle
     * means container. The price prefers getPrice over getWhole_price. When
     * ConfigHelper.showSmallUnitPrice() is false, a matching units-list entry overrides both. When
     * it is true, the unit goes back to the base unit while the price chosen above stays.
     */
    private void bindPrice(TextView wholePrice, TextView units, GoodsItem goodsItem) {
        String unit = goodsItem.getBase_units();
        if (!StringUtils.isEmpty(goodsItem.getUnits())) {
            if ("base_units".equals(goodsItem.getUnits()))
                unit = goodsItem.getBase_units();
            else if ("middle_units".equals(goodsItem.getUnits()))
                unit = goodsItem.getMiddle_units();
            else unit = goodsItem.getContainer_units();
        }
        String price = goodsItem.getWhole_price();
        if (!StringUtils.isEmpty(goodsItem.getPrice())) {
            price = goodsItem.getPrice();
        }
        if (!ConfigHelper.showSmallUnitPrice()) {
            MultiUnitsBean uInfo = findSelectedUnit(goodsItem);
            if (uInfo != null) {
                unit = uInfo.getUnits_name();
                price = uInfo.getWhole_price();
            }
        } else {
            unit = goodsItem.getBase_units();
        }
        // A non-empty multi whole price appends a string resource to the price before
        // CommonUtils.makeSmallDecimalSpan formats it.
        CharSequence priceString = CommonUtils.makeSmallDecimalSpan(goodsItem.getMulti_whole_price() != null && !goodsItem.getMulti_whole_price().isEmpty() ? price + AppHelper.appContext.getString(R.string.qi_qwj) : price, R.dimen.dimen_22_dip);
        wholePrice.setText(priceString);
        units.setText(" /" + unit);
    }

    /**
     * Returns the first units-list entry whose units type equals the item's current units. It
     * returns null for a null item, a null or empty list, or no match.
     */
    private MultiUnitsBean findSelectedUnit(GoodsItem goodsItem) {
        MultiUnitsBean uInfo = null;
        if (goodsItem != null && goodsItem.getUnits_list() != null && goodsItem.getUnits_list().size() != 0) {
            for (MultiUnitsBean unitInfo : goodsItem.getUnits_list()) {
                if (unitInfo.getUnits_type().equals(goodsItem.getUnits())) {
                    uInfo = unitInfo;
                    break;
                }
            }
        }
        return uInfo;
    }

    /**
     * Builds the request for one stepper press without changing the item. It derives a stock limit
     * in the chosen unit and aligns the current count to the order rules. It then either shows a
     * stock toast or reports a parameter map to the listener, and does nothing when no listener is
     * set.
     */
    private void changeNumber(GoodsItem goodsItem, boolean plus, ImageButton addButton, Holder holder) {
        MultiUnitsBean findSelectedUnit = findSelectedUnit(goodsItem);
        if (itemClickListener != null) {
            double max = Double.valueOf(goodsItem.getStock());
            String units = null;
            if (holder.unitsChangeBtn.getTag() != null) {
                units = holder.unitsChangeBtn.getTag().toString();
            }
            if ("base_units".equals(units)) {
                max = max * 1;
            } else {
                // For any unit other than base, the stock is divided by the unit's rate; for
                // example, stock 120 with rate 12 gives a limit of 10. The rate comes from the
                // selected units-list entry, or from the item's conversion number when none
                // matches.
                max = max / Double.valueOf(findSelectedUnit == null ? goodsItem.getConversion_number() : findSelectedUnit.getRate_number());
            }

            String cartCount = goodsItem.getNumber();

            // Align the quantity to the minimum order step before changing it
            if (plus) {
                // In base units, plus from an empty count or one below the minimum order sets the
                // count to min_order minus 1, so adding one, as the stock check assumes, reaches
                // the minimum. For example, min_order 5 and count 2 give "4.0". For double-sell
                // items ordered in this unit, NumberUtils rounds the count up to a step of
                // min_order minus 1.
                if ("base_units".equals(units) && (StringUtils.isEmpty(cartCount) || Double.valueOf(cartCount).doubleValue() < Double.valueOf(goodsItem.getMin_order()))) {
                    cartCount = String.valueOf(Double.valueOf(goodsItem.getMin_order()) - 1);
                }else if ("1".equals(goodsItem.getIs_double_sell())&&goodsItem.getOrder_units().equals(units)){
                    cartCount = NumberUtils.roundUpToStep(NumberUtils.toDouble(cartCount),Double.valueOf(goodsItem.getMin_order())-1)+"";
                }
            } else {
                // Minus in base units at or below the minimum order, but not at 0, clears the
                // count to ""; for example, count 5 with min_order 5. Double-sell items ordered in
                // this unit are instead rounded down to the step.
                if ("base_units".equals(units) && StringUtils.isNotEmpty(cartCount) && Double.valueOf(cartCount) <= Double.valueOf(goodsItem.getMin_order()) && Double.valueOf(cartCount) != 0) {
                    cartCount = "";
                }else if ("1".equals(goodsItem.getIs_double_sell())&&goodsItem.getOrder_units().equals(units)){
                    cartCount = NumberUtils.roundDownToStep(NumberUtils.toDouble(cartCount),Double.valueOf(goodsItem.getMin_order())-1)+"";
                }
            }

            // A plus that would exceed the limit is blocked only when the item's inventory control
            // is the empty string. The toast shows the limit with the base unit name, or with the
            // container unit name for any other unit.
            if (plus && (NumberUtils.toDouble(cartCount) + 1 > max && goodsItem.getInventory_control().equals(""))) {
                if ("base_units".equals(units)) {
                    ToastUtils.show(context, AppHelper.appContext.getString(R.string.kucunzhiyou_dr6) + max + goodsItem.getBase_units() + AppHelper.appContext.getString(R.string.o_tg1));
                } else {
                    ToastUtils.show(context, AppHelper.appContext.getString(R.string.kucunzhiyou_dr6) + max + goodsItem.getContainer_units() + AppHelper.appContext.getString(R.string.o_tg1));
                }

            } else {
                // Keys read by the listener for ACTION_ADD and ACTION_MINUS. number is the aligned
                // count, not yet increased or decreased here, and cvsNumber uses the same rate as
                // the limit above.
                Map<String, Object> map = new HashMap<>();
                map.put("goodsId", goodsItem.getGoods_id());
                map.put("priceId", goodsItem.getPrice_id());
                map.put("optionsId", "0");
                map.put("units", units);
                map.put("number", cartCount);
                map.put("price", goodsItem.getWhole_price());
                map.put("cvsNumber", findSelectedUnit == null ? goodsItem.getConversion_number() : findSelectedUnit.getRate_number());
                String hasStgPrice = "";
                if (goodsItem.getNumber_price() != null && goodsItem.getNumber_price().size() != 0) {
                    hasStgPrice = "";
                }
                map.put("hasStgPrice", hasStgPrice);
                // A serialization failure is only logged, and stgPrice is then absent from the
                // map.
                try {
                    map.put("stgPrice", StringUtils.serializeToString(goodsItem.getNumber_price()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The position comes from the passed button's tag, which was set during the bind.
                itemClickListener.onAction(plus ? ACTION_ADD : ACTION_MINUS, (int) addButton.getTag(), map, addButton);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here and later used by bindTags, changeNumber and
        // createFooterView; a new footer is inflated on every call, even for item rows.
        context = parent.getContext();
        footerView = createFooterView();
        if (footerView != null && viewType == VIEW_TYPE_FOOTER)
            return new Holder(footerView);
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_new_gds_list, parent, false));

    }

    @Override
    public int getItemViewType(int position) {
        // Before the first onCreateViewHolder call footerView is null, so every position reports
        // VIEW_TYPE_ITEM. After that, the last counted position is the footer when hasFooter and
        // footerVisible are both set.
        return hasFooter && position == getItemCount() - 1 && footerView != null && footerVisible ? VIEW_TYPE_FOOTER : VIEW_TYPE_ITEM;
    }
}
