/*
 * Backs the shopping-cart expandable list. Each group is one cart entry: a plain product with a
 * single price, a product with several options shown as child rows, or a package. The constructor
 * snapshots the quantity and selection of every price id (or package key) into priceAmounts and
 * priceSelected. Later edits, selection toggles and collapses build fresh parameter maps and
 * compare them with that snapshot, so only real changes reach the listener through onAction with
 * one of the ACTION_ codes. Per-collaborator minimum-order tips are recomputed from selected
 * options and packages and cached in collaboratorTips. setListener must be called before the list
 * is drawn, because getGroupView calls the listener without a null check on its first pass.
 */
package com.rs.dhb.base.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.SimpleEditItem;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.NoteDialog;
import com.rs.dhb.view.SwipeListLayout;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * groupNumbers, optionNumbers, goodsPositions and packageOutOfStock are keyed by the positions and
 * keys the list had at construction. They are filled in the constructor and updated only by input
 * edits, so they match the list only while it keeps that order and size.
 */
public class CartNewAdapter extends BaseExpandableListAdapter {

    /**
     * Codes passed as the first argument of the listener's onAction. ACTION_UPDATE_NUMBER carries
     * changed parameter maps, or remark results, for group rows; ACTION_UPDATE_OPTION_NUMBER does
     * the same for option rows. ACTION_DELETE carries a goods id and price id pair,
     * ACTION_SHOW_COLLABORATOR the collaborator id and name, and the tip codes the cached tip
     * text.
     */
    public static final int ACTION_UPDATE_NUMBER = 100;
    public static final int ACTION_UPDATE_OPTION_NUMBER = 200;
    public static final int ACTION_DELETE = 300;
    public static final int ACTION_CODE_400 = 400;
    public static final int ACTION_SHOW_COLLABORATOR = 500;
    public static final int ACTION_SHOW_TIP_INIT = 601;
    public static final int ACTION_REFRESH_TIP = 602;
    public static final int ACTION_SHOW_MIN_TIP = 603;
    /**
     * Cart entries, held by reference. collectSelectedOptions and collectGroupOrders stop scanning
     * once they leave a run of one collaborator, and bindGroupHeader only draws a header where the
     * collaborator changes, so entries of one collaborator are expected to be contiguous.
     */
    private List<OOptionsResult.GoodsOrder> orders;
    private Context context;
    private GoodsListBigImgAdapter.ItemClickListener listener;
    /**
     * Text currently typed into each group's own quantity input, keyed by group position. Only
     * single-price and package entries get an entry here.
     */
    private Map<Integer, String> groupNumbers = new HashMap<>();
    /**
     * For each multi-option group position, the typed quantity of every option keyed by option
     * index 0..n-1. Groups of other kinds have no map, so lookups for them return null.
     */
    private Map<Integer, Map<Integer, String>> optionNumbers = new HashMap<>();
    /**
     * Last quantity forwarded to the listener for each price id, or package key for packages. An
     * empty quantity is stored as 0. Comparing a new value against this decides whether an edit
     * counts as a change.
     */
    private Map<String, Double> priceAmounts = new HashMap<>();
    /**
     * Last selection state forwarded for each price id or package key. It is paired with
     * priceAmounts: a row is resent when either value differs. Lookups are unboxed, so every key
     * used later must already be present.
     */
    private Map<String, Boolean> priceSelected = new HashMap<>();
    /**
     * Plain text of the minimum-order tip for each collaborator id, as last rendered by
     * updateTotalTip. It is sent with ACTION_SHOW_TIP_INIT and ACTION_REFRESH_TIP.
     */
    private Map<String, String> collaboratorTips = new HashMap<>();
    /**
     * Price ids that occur inside some package. When an edit lowers the quantity of such a price,
     * clearStockFlag resets its availability and the matching package goods' out-of-stock mark.
     */
    private Map<String, Boolean> priceFlags = new HashMap<>();
    /**
     * For each package key, whether any of its goods was flagged out of stock at construction.
     * Read by the collapsed package view to show the warning line.
     */
    private Map<String, Boolean> packageOutOfStock = new HashMap<>();
    /**
     * Goods id to group position, used by setGoodsSelected to find the position of entries passed
     * without one. If two entries share a goods id, the later position wins.
     */
    private Map<String, Integer> goodsPositions = new HashMap<>();
    private ArrayList<Integer> addedPromotionPositions = new ArrayList<>();
    /**
     * 0 until the first group view sends ACTION_SHOW_TIP_INIT, then 1. updateTotalTip only sends
     * ACTION_REFRESH_TIP once this is 1, so tips computed while the first headers bind are not
     * pushed before the initial one.
     */
    private int refreshState = 0;
    /**
     * Header tip TextView registered for each collaborator by bindGroupHeader. It lets an edit in
     * any row of that collaborator update the header text, even though the row being edited has no
     * reference to it.
     */
    private Map<String, TextView> tipViews = new HashMap<>();
    /**
     * Cached result of the min_order_all setting check made at construction. When true, option
     * rows take their minimum order and order units from the parent entry instead of from the
     * option.
     */
    private boolean minOrderAllEmpty = false;

    /**
     * Seeds all state from the given list, which is kept by reference rather than copied, so
     * setter changes made to its entries are seen here. The collaborator id, the is_selected
     * values and, for packages, the package goods list are dereferenced without checks, so they
     * must be non-null.
     */
    public CartNewAdapter(List<OOptionsResult.GoodsOrder> _orders, Context _context) {
        this.orders = _orders;
        this.context = _context;
        // If the global config or its order_set is null, the flag keeps its default of false.
        if (DhbApplication.config != null && DhbApplication.config.getOrder_set() != null)
            minOrderAllEmpty = "".equals(DhbApplication.config.getOrder_set().getMin_order_all());

        // An entry is treated as a package by its type, as a single-price product when it has
        // single data, and otherwise as a multi-option product whose option_data is walked row by
        // row.
        for (int i = 0; i < _orders.size(); i++) {
            final OOptionsResult.GoodsOrder order = _orders.get(i);
            goodsPositions.put(order.getGoods_id(), i);
            // A null current collaborator id makes the first branch of updateGroupSelection run
            // for every entry, because equals(null) is false for any non-null id.
            updateGroupSelection(order, null, 0, i);
            if (order.getSingle_data() != null || "package".equals(order.getType())) {
                if ("package".equals(order.getType())) {
                    groupNumbers.put(i, order.getNumber());
                    // An empty quantity counts as 0. For example, number "3" stores 3.0 under the
                    // package key, which later serves as both priceId and snapshot key for this
                    // package.
                    priceAmounts.put(order.getPackage_key(), StringUtils.isNotEmpty(order.getNumber()) ? NumberUtils.toDouble(order.getNumber()).doubleValue() : 0);
                    priceSelected.put(order.getPackage_key(), !order.getIs_selected().equals(""));

                    // out becomes true as soon as one package goods reports "true" and stays true
                    // for the rest of the loop. Each goods' price id is also recorded in
                    // priceFlags.
                    boolean out = false;
                    for(OOptionsResult.PackageGoods pg:order.getPackage_goods()){
                        priceFlags.put(pg.getPrice_id(), true);
                        out = "true".equals(pg.getIs_out_of_stock()) ? true : out;
                    }
                    packageOutOfStock.put(order.getPackage_key(),out);
                } else {
                    groupNumbers.put(i, order.getSingle_data().getNumber());
                    priceAmounts.put(order.getSingle_data().getPrice_id(), StringUtils.isNotEmpty(order.getSingle_data().getNumber()) ? NumberUtils.toDouble(order.getSingle_data().getNumber()).doubleValue() : 0);
                    priceSelected.put(order.getSingle_data().getPrice_id(), !order.getSingle_data().getIs_selected().equals(""));
                }
            } else {
                // Option quantities are keyed by their index in option_data. getChildView,
                // updateLimitTip and sumOtherNumbers all read them back by that same index.
                Map<Integer, String> tempData = new HashMap<>();
                for (int j = 0; j < order.getOption_data().size(); j++) {
                    OCartResult.OCartoption op = order.getOption_data().get(j);
                    tempData.put(j, op.getNumber());
                    priceAmounts.put(op.getPrice_id(), StringUtils.isNotEmpty(op.getNumber()) ? NumberUtils.toDouble(op.getNumber()).doubleValue() : 0);
                    priceSelected.put(op.getPrice_id(), !op.getIs_selected().equals(""));
                }
                optionNumbers.put(i, tempData);
            }
        }
    }

    /**
     * Writes the group-selection value on entry i when its collaborator differs from
     * curCollaboratorId; otherwise it writes on entry pos, depending on the entry's is_selected.
     * Callers here pass null and 0, so entry i is always the one written.
     */
    private void updateGroupSelection(OOptionsResult.GoodsOrder order, String curCollaboratorId, int pos, int i) {
        if (!order.getCollaborator_id().equals(curCollaboratorId)) {
            curCollaboratorId = order.getCollaborator_id();
            if ("".equals(order.getIs_selected())) {
                orders.get(i).setIs_group_selected("");
            } else {
                orders.get(i).setIs_group_selected("");
            }
        } else if ("".equals(order.getIs_selected())) {
            orders.get(pos).setIs_group_selected("");
        }
    }

    /**
     * Must be set before the list is laid out. getGroupView, the delete and selection handlers,
     * showRemarkDialog and collectChangedParams call it without a null check. The input value
     * callbacks return early when it is null.
     */
    public void setListener(GoodsListBigImgAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only multi-option entries produce child rows. A null option_data yields 0 children.
        return orders.get(groupPosition).getOption_data() == null ? 0 : orders.get(groupPosition).getOption_data().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getOption_data().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot keep row
        // identity across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Shows either the product block (image, name, price) or the package block (header, goods
     * list, package price). The two sets always get opposite visibilities, so a recycled row
     * switching kinds never shows both.
     */
    private void setGroupVisibility(GroupHolder holder, boolean isPackage) {
        int gNormalV = View.VISIBLE, gPackageV = View.GONE;
        if (isPackage) {
            gPackageV = View.VISIBLE;
            gNormalV = View.GONE;
        }

        holder.imgV.setVisibility(gNormalV);
        holder.mGoodsNameLayout.setVisibility(gNormalV);
        holder.mGoodsPriceLayout.setVisibility(gNormalV);

        holder.mPackageLayout.setVisibility(gPackageV);
        holder.mPackageGoodsLV.setVisibility(gPackageV);
        holder.mPckagePriceLayout.setVisibility(gPackageV);

    }
    /**
     * Converts each option's typed quantity and the entry's minimum order into base units. If the
     * min_order_all check passes and the sum falls short, it shows the minimum-order notice;
     * otherwise it falls back to the entry's limit notice, or hides the tip. Example: base2middle
     * rate 6, options typed 1 in middle_units and 2 in base_units give a sum of 6 + 2 = 8. A
     * minimum of 2 middle_units becomes 12, and 8 < 12 shows the notice.
     */
    private void updateLimitTip(OOptionsResult.GoodsOrder order, TextView tipsV, int groupPosition) {
        double minOrderNum = NumberUtils.toDouble(order.getMin_order());
        double base2middle_rate = NumberUtils.toDouble(order.getBase2middle_unit_rate());
        double container_rate = NumberUtils.toDouble(order.getConversion_number());
        double sumBaseOrder = 0;
        for (int i = 0; i < order.getOption_data().size(); i++) {
            double optionNumber = 0;
            // The null checks stop a missing quantity map from throwing; the option's quantity
            // then stays 0.
            if (optionNumbers != null && optionNumbers.get(groupPosition) != null)
                optionNumber = NumberUtils.toDouble(optionNumbers.get(groupPosition).get(i));

            if(order.getOption_data().get(i).getUnits().equals("middle_units")) optionNumber *= base2middle_rate;
            else if (order.getOption_data().get(i).getUnits().equals("container_units")) optionNumber *= container_rate;
            sumBaseOrder += optionNumber;

        }
        if (order.getOrder_units().equals("middle_units")) minOrderNum *= base2middle_rate;
        else if (order.getOrder_units().equals("container_units")) minOrderNum *= container_rate;
        // DhbApplication.config and its order_set are dereferenced here without the null check the
        // constructor makes, so both must be loaded before rows bind.
        if("".equals(DhbApplication.config.getOrder_set().getMin_order_all()) && sumBaseOrder < minOrderNum){
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
        }else if (!order.getLimit_ok()) {
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(order.getLimit_notice());
        } else {
            tipsV.setVisibility(View.GONE);
        }
    }

    /**
     * A childIndex of -1 uses the entry's single data together with the entry-level minimum order,
     * order units and limit state. A non-negative index uses that option's minimum order, order
     * units, stock and number, and treats the limit as met (true is passed).
     */
    private void bindInputState(InputView inputV, TextView tipsV, OOptionsResult.GoodsOrder order, int childIndex) {
        if (childIndex < 0) {
            applyInputState(inputV, tipsV, order.getSingle_data().getPromotion_note(),
                    order.getMin_order(), order.getConversion_number(), order.getBase2middle_unit_rate(), order.getSingle_data().getStock(),
                    order.getSingle_data().getUnits(), order.getOrder_units(),
                    order.getSingle_data().getNumber(),
                    order.getSingle_data().getAvailable_ok(),
                    order.getLimit_ok(),
                    order.getLimit_notice(),
                    order.getIs_double_sell());
        } else {
            OCartResult.OCartoption op = order.getOption_data().get(childIndex);
            applyInputState(inputV, tipsV, op.getPromotion_note(),
                    op.getMin_order(), order.getConversion_number(), order.getBase2middle_unit_rate(), op.getStock(),
                    op.getUnits(), op.getOrder_units(),
                    op.getNumber(),
                    op.getAvailable_ok(),
                    true,
                    order.getLimit_notice(),
                    order.getIs_double_sell());
        }
    }

    /**
     * The parameter names do not match what callers pass. order_units receives the minimum order
     * quantity, order_quantity the unit the quantity is entered in, and g_order_units the unit the
     * minimum is expressed in. The checks run in a fixed order: promotion note, minimum order,
     * stock or availability, limit, double-sell multiple. The first match sets the tip; if none
     * matches, the tip is hidden.
     */
    private void applyInputState(InputView inputV, TextView tipsV, String promotion_note, String order_units,
                                 String container_rate, String middle_unit_rate, String o_stock,
                                 String order_quantity, String g_order_units, String number,
                                 String availableOk, boolean limit_ok, String limit_notice, String isDouble) {
        double min_order_quantity = NumberUtils.toDouble(order_units);
        double stock = NumberUtils.toDouble(o_stock);
        double current_number = NumberUtils.toDouble(number);
        double base2middle = NumberUtils.toDouble(middle_unit_rate);
        double container = NumberUtils.toDouble(container_rate);
        // Both the minimum and the current quantity are brought to base units before comparing.
        // For example, at a container rate of 12, a minimum of 1 container becomes 12, and a typed
        // 2 containers becomes 24.
        if (g_order_units.equals("middle_units")) min_order_quantity *= base2middle;
        else if (g_order_units.equals("container_units")) min_order_quantity *= container;
        if (order_quantity.equals("middle_units")) current_number *= base2middle;
        else if (order_quantity.equals("container_units")) current_number *= container;
        // The plus button is reset to enabled first, so a recycled input does not keep a disabled
        // state from another row. Only the stock branch below changes it again.
        inputV.setPlusEnableT(R.drawable.addtocart_single);
        if (!StringUtils.isEmpty(promotion_note)) {
            tipsV.setText(promotion_note);
            tipsV.setVisibility(View.VISIBLE);
        } else if (current_number != 0 && current_number < min_order_quantity && !"".equals(DhbApplication.config.getOrder_set().getMin_order_all())) {
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(AppHelper.appContext.getString(R.string.qidingliang_nzs));
        } else if (current_number > stock || "".equals(availableOk)) {
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(AppHelper.appContext.getString(R.string.kucunbuzu_qn7));
            if (stock <= 0)
                inputV.setPlusDisabled(R.drawable.addtocart_single_none);
            else
                inputV.setPlusEnableF(R.drawable.addtocart_single_none);
        } else if (!limit_ok) {
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(limit_notice);
        } else if ("1".equals(isDouble)&&order_quantity.equals(g_order_units) && NumberUtils.remainder(current_number , min_order_quantity) != 0) {
            tipsV.setText(AppHelper.appContext.getString(R.string.goods_need_double_num,order_units));
            tipsV.setVisibility(View.VISIBLE);
        } else {
            tipsV.setVisibility(View.GONE);
        }
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_group_layout, null, true);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
            // Only recycled views get their tags reset here. Fresh views get the input tag below,
            // in the package or single-price branch that binds the input.
            holder.inputV.setTag(groupPosition);
            holder.contentLayout.setTag(groupPosition);
        }

        if (orders != null && orders.size() > groupPosition) {
            final OOptionsResult.GoodsOrder order = orders.get(groupPosition);
            if ("package".equals(order.getType())) {
                setGroupVisibility(holder, true);

                holder.mPckageNameV.setText(order.getPackage_name());
                holder.mPackageGoodsLV.setAdapter(new PackageGoodsAdapter(order.getPackage_goods()));
                holder.mPackagePrice.setText(order.getPackage_amount());
                holder.mPackageSalePrice.setText(AppHelper.appContext.getString(R.string.youhui_uue) + order.getSave_money() + AppHelper.appContext.getString(R.string.tao_h51));

                holder.orderUnitV.setText(AppHelper.appContext.getString(R.string.tao_o0c));
                holder.inputV.setTag(groupPosition);
                // Restores the text typed earlier for this position, so scrolling a row away and
                // back keeps unsent input.
                holder.inputV.setNum(groupNumbers.get(groupPosition));
                // The input asks for its edit data through onLoad. Packages get fixed package
                // bounds from buildDefaultEditItem rather than stock-based ones.
                holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                    @Override
                    public void onLoad() {
                        holder.inputV.putItem(buildDefaultEditItem(order, holder));
                    }
                });
                holder.inputV.setValueChanged(new InputView.TextChangeListener() {
                    @Override
                    public void onValueChanged(String value) {
                        value = StringUtils.isEmpty(value) ? "" : value;
                        // The text is stored under the tagged position before any guard, so it is
                        // kept even with no listener, or when the row now shows another entry.
                        groupNumbers.put((int) holder.inputV.getTag(), value);
                        int position;
                        if (listener == null) return;
                        position = ((int) holder.inputV.getTag());
                        // Drops the callback when the tagged position now holds a different
                        // package, which happens when the event comes from a recycled view.
                        if (!orders.get(position).getPackage_key().equals(order.getPackage_key()))
                            return;

                        Map<String, String> params = buildPackageParams(String.valueOf(groupPosition),
                                value, order.getPackage_id(), order.getPackage_key(), order.getPackage_amount(), order.getIs_selected());
                        // Forwards only when the quantity or selection differs from the last
                        // snapshot. Example: snapshot 2.0 with "2" typed sends nothing, while "3"
                        // updates the snapshot and sends ACTION_UPDATE_NUMBER.
                        double number = StringUtils.isNotEmpty(params.get("number")) ? NumberUtils.toDouble(params.get("number")) : 0;
                        boolean selected = !params.get("selected").equals("");
                        if ((priceAmounts.get(params.get("priceId")) != number) || (priceSelected.get(params.get("priceId")) != selected)) {
                            // Lowering a package quantity clears the out-of-stock marks on all of
                            // its goods before the new amount is recorded.
                            if (priceAmounts.get(params.get("priceId")) > number) {
                                // 清理缺货标记
                                resetPackageStock(order.getPackage_goods());
                            }
                            priceAmounts.put(params.get("priceId"), number);
                            priceSelected.put(params.get("priceId"), selected);
                            // A null tip view makes updateTotalTip use the header view registered
                            // for this collaborator.
                            updateTotalTip(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), params.get("priceId"), null);
                            listener.onAction(ACTION_UPDATE_NUMBER, position, params, null);
                        }
                    }
                });
            } else {
                setGroupVisibility(holder, false);

                if (order.getOption_data().isEmpty()) {
                    // computePrices returns the display price, the unit name and the
                    // struck-through original price, in that order.
                    String price[] = computePrices(order, order.getSingle_data(), groupNumbers.get(groupPosition));
                    String w_price = price[0];
                    holder.priceV.setText(CommonUtils.makeSmallDecimalSpan(w_price, R.dimen.dimen_22_dip));
                    if (StringUtils.isEmpty(order.getSingle_data().getGoods_price())) {
                        holder.oldPriceV.setVisibility(View.GONE);
                    } else {
                        holder.oldPriceV.setVisibility(View.VISIBLE);
                        holder.oldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        holder.oldPriceV.setText(price[2]);
                    }
                    holder.unitV.setText(" /" + price[1]);
                    // The tip and plus button state are set from the entry's single data before
                    // the input is wired up.
                    bindInputState(holder.inputV, holder.tipsV, order, -1);
                    holder.inputV.setTag(groupPosition);
                    holder.inputV.setNum(groupNumbers.get(groupPosition));
                    holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                        @Override
                        public void onLoad() {
                            holder.inputV.putItem(buildGroupEditItem(order, holder));
                        }
                    });
                    holder.inputV.setValueChanged(new InputView.TextChangeListener() {
                        @Override
                        public void onValueChanged(String value) {
                            value = StringUtils.isEmpty(value) ? "" : value;
                            groupNumbers.put((int) holder.inputV.getTag(), value);
                            int position;
                            if (listener == null) return;
                            position = ((int) holder.inputV.getTag());
                            // Besides the goods id check, a position past the end of the list is
                            // rejected, since entries can be removed while an old callback is
                            // still pending.
                            if (orders.size() <= position) return;
                            if (!orders.get(position).getGoods_id().equals(order.getGoods_id()))
                                return;
                            bindInputState(holder.inputV, holder.tipsV, order, -1);
                            Map<String, String> params = buildCartParams(String.valueOf(groupPosition), value, order.getConversion_number(), order.getSingle_data());
                            double number = StringUtils.isNotEmpty(params.get("number")) ? NumberUtils.toDouble(params.get("number")) : 0;
                            boolean selected = !params.get("selected").equals("");
                            if ((priceAmounts.get(params.get("priceId")) != number) || (priceSelected.get(params.get("priceId")) != selected)) {
                                // Only prices that also appear in a package have a flag. For such
                                // a price, a lower quantity resets availability and the matching
                                // package goods marks through clearStockFlag.
                                boolean flag = priceFlags.get(order.getSingle_data().getPrice_id()) != null ? priceFlags.get(order.getSingle_data().getPrice_id()) : false;
                                if (priceAmounts.get(params.get("priceId")) > number && flag) {
                                    // 清理缺货标记
                                    clearStockFlag(order.getSingle_data(), orders, order.getSingle_data().getPrice_id());
                                }
                                priceAmounts.put(params.get("priceId"), number);
                                priceSelected.put(params.get("priceId"), selected);
                                updateTotalTip(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), params.get("priceId"), null);
                                listener.onAction(ACTION_UPDATE_NUMBER, position, params, null);
                            }
                        }
                    });
                    // Shows the name of the unit the quantity is entered in. A unit value outside
                    // the three known ones leaves the label as it was.
                    switch (order.getSingle_data().getUnits()) {
                        case "base_units":
                            holder.orderUnitV.setVisibility(View.VISIBLE);
                            holder.orderUnitV.setText(order.getBase_units());
                            break;

                        case "middle_units":
                            holder.orderUnitV.setVisibility(View.VISIBLE);
                            holder.orderUnitV.setText(order.getMiddle_units());
                            break;
                        case "container_units":
                            holder.orderUnitV.setVisibility(View.VISIBLE);
                            holder.orderUnitV.setText(order.getContainer_units());
                            break;
                    }
                } else {

                    // Multi-option entries hide the group input because quantities are edited in
                    // the child rows.
                    holder.inputLayout.setVisibility(View.GONE);

                    // While collapsed, sends every option whose typed quantity or selection
                    // differs from the snapshot as one batch. size counts down once per change, so
                    // a size different from the option count means at least one change. Example: 3
                    // options with one edited ends at size 2 and sends one map.
                    if (!isExpanded) {
                        int size = order.getOption_data().size();
                        List<Map<String, String>> list = new ArrayList<>();
                        Map<Integer, String> temp = optionNumbers.get(groupPosition);
                        for (int i = 0; i < order.getOption_data().size(); i++) {
                            OCartResult.OCartoption op = order.getOption_data().get(i);
                            // The conversion rate comes from the option's units_price when it has
                            // one, otherwise from the entry's conversion number.
                            Map<String, String> params = buildCartParams(String.valueOf(groupPosition), temp.get(i), op.getUnits_price() == null ? order.getConversion_number() : op.getUnits_price().getRate_number(), op);
                            double number = StringUtils.isNotEmpty(params.get("number")) ? NumberUtils.toDouble(params.get("number")) : 0;
                            boolean selected = !params.get("selected").equals("");
                            if ((priceAmounts.get(params.get("priceId")) != number) || (priceSelected.get(params.get("priceId")) != selected)) {
                                list.add(params);
                                priceAmounts.put(params.get("priceId"), number);
                                priceSelected.put(params.get("priceId"), selected);
                                size--;
                            }

                        }
                        if (size != order.getOption_data().size()) {
                            listener.onAction(ACTION_UPDATE_NUMBER, groupPosition, list, null);
                        }
                    }
                    // The tip for a multi-option entry sums all option quantities rather than
                    // checking one row.
                    updateLimitTip(order, holder.tipsV, groupPosition);
                }
            }


            // Swipe-to-delete is enabled only for expanded single-price rows outside edit mode.
            // Packages and multi-option groups never swipe at group level; options swipe in their
            // own rows.
            if (order.isEidt()) {
                holder.swplLayout.setScroll(false);
            } else {
                if (!"package".equals(order.getType()) && order.getOption_data().isEmpty() && isExpanded) {
                    holder.swplLayout.setScroll(true);
                } else {
                    holder.swplLayout.setScroll(false);
                }
            }

            // 根据展开状态显示不同的布局
            if (isExpanded) {

                // 多规格商品不显示数量输入框
                if (!"package".equals(order.getType()) && !order.getOption_data().isEmpty()) {
                    holder.inputLayout.setVisibility(View.GONE);
                } else {
                    holder.inputLayout.setVisibility(View.VISIBLE);
                }
                holder.cvsInfoV.setVisibility(View.VISIBLE);
                // The tip is pinned bottom-right when expanded and bottom-left when collapsed. New
                // layout params are built each time, so no rule from the other state survives
                // recycling.
                RelativeLayout.LayoutParams inputlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                inputlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                inputlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.tipsV.setLayoutParams(inputlp);

                holder.hidLayout.setVisibility(View.GONE);

                if ("package".equals(order.getType())) {
                    holder.mPackageGoodsLV.setVisibility(View.VISIBLE);
                    holder.notExpandLayout.setVisibility(View.GONE);
                } else {
                    holder.mPackageGoodsLV.setVisibility(View.GONE);
                    holder.notExpandLayout.setVisibility(View.GONE);
                }
            } else {
                holder.inputLayout.setVisibility(View.GONE);
                holder.cvsInfoV.setVisibility(View.GONE);

                RelativeLayout.LayoutParams inputlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                inputlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                inputlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.tipsV.setLayoutParams(inputlp);

                holder.hidLayout.setVisibility(View.VISIBLE);
                // For multi-option entries, the collapsed branch above has already brought the
                // snapshot in line with the typed numbers, so this total reflects them.
                holder.hNumV.setText(getTotalNumber(order) + "");
                holder.hPriceV.setVisibility(View.GONE);

                if ("package".equals(order.getType())) {
                    holder.mPackageGoodsLV.setVisibility(View.GONE);
                    holder.notExpandLayout.setVisibility(View.VISIBLE);
                    // The value is unboxed, so the package key must have been seen by the
                    // constructor.
                    if(packageOutOfStock.get(order.getPackage_key())){
                        holder.notExpandTips.setVisibility(View.VISIBLE);
                    }else{
                        holder.notExpandTips.setVisibility(View.GONE);
                    }
                    holder.notExpandInfo.setText(order.getGoods_number() + AppHelper.appContext.getString(R.string.zhongshangpin_n8d));
                    // Shows the snapshot amount, a Double, so 2 is displayed as "2.0".
                    holder.notExpandNum.setText(priceAmounts.get(order.getPackage_key()) + "");
                } else {
                    holder.mPackageGoodsLV.setVisibility(View.GONE);
                    holder.notExpandLayout.setVisibility(View.GONE);
                }
            }

            if ("package".equals(order.getType())) {
                // Navigation from a row is ignored while the entry is in edit mode. The same check
                // guards the package goods list, the name and the image.
                holder.packageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order.isEidt()) {
                            Intent intent = new Intent(context, ComboDetailActivity.class);
                            intent.putExtra("package_id", order.getPackage_id());
                            AppHelper.startActivityWithRightSlide(intent, (Activity) context);
                        }
                    }
                });
                holder.mPackageGoodsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (!order.isEidt()) {
                            OOptionsResult.PackageGoods item = order.getPackage_goods().get(pos);
                            Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                            intent.putExtra("name", item.getGoods_name());
                            intent.putExtra("goodsItemId", item.getGoods_id());
                            AppHelper.startActivityWithRightSlide(intent, (Activity) context);
                        }
                    }
                });
            } else {
                if (order.getGoods_picture() != null) {
                    holder.imgV.setImageURI(Uri.parse(order.getGoods_picture()));
                }
                holder.nameV.setText(order.getGoods_name());
                // 设置备注icon
                if (hasRemark(order)) {
                    holder.ivNote.setVisibility(View.VISIBLE);
                } else {
                    holder.ivNote.setVisibility(View.INVISIBLE);
                }

                String show_unit = order.getBase_units();
                switch (order.getOrder_units()) {
                    case "base_units":
                        show_unit = order.getBase_units();
                        break;
                    case "middle_units":
                        show_unit = order.getMiddle_units();
                        break;
                    case "container_units":
                        show_unit = order.getContainer_units();
                        break;
                }

                String str = "";
                // && binds tighter than ||, so the minimum-order text is added either when the
                // config is loaded and the min_order_all check passes, or whenever the entry has
                // no options.
                if(DhbApplication.config != null&&DhbApplication.config.getOrder_set()!=null&&"".equals(DhbApplication.config.getOrder_set().getMin_order_all()) || order.getOption_data().isEmpty())
                    str += order.getMin_order() + show_unit + ("1".equals(order.getIs_double_sell())? AppHelper.appContext.getString(R.string.double_at_least_buy):AppHelper.appContext.getString(R.string.qiding_zli));
                if (!StringUtils.isEmpty(order.getOrigin_type()) && !"0".equals(order.getOrigin_type())) {
                    str += "   " + order.getOrigin_type_name();
                }
                // Appends a conversion such as minimum + order unit name + "=" + rate + base unit
                // name. With a minimum of 1 and a middle rate of 6 it reads 1, then the middle
                // unit, "=6", then the base unit.
                if (isNotBaseUnit(order)) {
                    str += "  " + order.getMin_order() + buildOrderUnitInfo(order).get("units") + "=" + buildOrderUnitInfo(order).get("rate") + order.getBase_units();
                }
                holder.cvsInfoV.setText(str);
                holder.nameV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order.isEidt()) {
                            Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                            intent.putExtra("name", order.getGoods_name());
                            // The image's drawing cache is stored in AppHelper.cachedBitmap before
                            // the detail screen opens.
                            holder.imgV.setDrawingCacheEnabled(true);
                            AppHelper.cachedBitmap = holder.imgV.getDrawingCache();
                            intent.putExtra("goodsItemId", order.getGoods_id());
                            AppHelper.startActivityWithRightSlide(intent, (Activity) context);

                        }
                    }
                });
                holder.imgV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!order.isEidt()) {
                            Intent intent = new Intent(context, NewGoodsDetailActivity.class);
                            intent.putExtra("name", order.getGoods_name());
                            holder.imgV.setDrawingCacheEnabled(true);
                            AppHelper.cachedBitmap = holder.imgV.getDrawingCache();
                            intent.putExtra("goodsItemId", order.getGoods_id());
                            AppHelper.startActivityWithRightSlide(intent, (Activity) context);

                        }
                    }
                });
            }

            // The header only shows on the first entry of a collaborator's run. Promotions are
            // rebuilt on every bind.
            bindGroupHeader(groupPosition, order.isEidt(), order, holder.groupLayout);
            bindPromotions(groupPosition, order.isEidt(), order.getPromotion(), holder.promotionLayout);

            if (order.getIs_selected().equals("")) {
                holder.selBtn.setSelected(true);
            } else {
                holder.selBtn.setSelected(false);
            }

            // Toggling one row passes a single entry, so setGoodsSelected also recomputes the
            // collaborator's group flag.
            holder.selBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setGoodsSelected(groupPosition, !holder.selBtn.isSelected(), holder.selBtn, order);
                }
            });
            // The position is read from the tag at click time. The single data's goods and price
            // ids are sent, so the entry must have single data.
            holder.delBtn.setTag(groupPosition);
            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    OOptionsResult.GoodsOrder order = orders.get(position);
                    listener.onAction(ACTION_DELETE, position, new String[]{order.getSingle_data().getGoods_id(), order.getSingle_data().getPrice_id()}, null);
                }
            });

            // Group rows store a plain position tag, which showRemarkDialog reads for
            // ACTION_UPDATE_NUMBER.
            holder.tvNote.setTag(groupPosition);
            holder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemarkDialog(v, ACTION_UPDATE_NUMBER);
                }
            });
        }
        // Runs once per adapter, on the first group bound, sending the cached tip of the first
        // entry's collaborator. bindGroupHeader has already run for this row, so when position 0
        // binds first the tip is filled. The listener must be set.
        if (refreshState == 0) {
            refreshState = 1;
            listener.onAction(ACTION_SHOW_TIP_INIT, groupPosition, collaboratorTips.get(orders.get(0).getCollaborator_id()), null);
        }
        // With exactly one entry, a requestLayout is posted so the row is measured again after its
        // content has been set.
        if (orders != null && orders.size() == 1) {
            final View finalConvertView = convertView;
            convertView.post(new Runnable() {
                @Override
                public void run() {
                    finalConvertView.requestLayout();
                }
            });
        }
        return convertView;
    }

    /**
     * Requires the option's units_price to be non-null.
     */
    private Map<String, String> buildUnitInfo(OCartResult.OCartoption op) {
        Map<String, String> ret = new HashMap<>();
        MultiUnitsBean multiUnitsBean = op.getUnits_price();
        ret.put("units", multiUnitsBean.getUnits_name());
        ret.put("rate", multiUnitsBean.getRate_number());
        return ret;
    }

    // 规格不显示单位换算说明，始终返回false
    private boolean isBaseUnitOption(OCartResult.OCartoption op) {
        if (("base_units".equals(op.getOrder_units()))) {
            return false;
        }
        return false;
    }

    /**
     * Any order unit other than base or middle falls into the container branch. Base units report
     * a rate of "0", but isNotBaseUnit keeps that case from being displayed.
     */
    private Map<String, String> buildOrderUnitInfo(OOptionsResult.GoodsOrder order) {
        Map<String, String> ret = new HashMap<>();
        if ("base_units".equals(order.getOrder_units())) {
            ret.put("units", order.getBase_units());
            ret.put("rate", "0");
        } else if ("middle_units".equals(order.getOrder_units())) {
            ret.put("units", order.getMiddle_units());
            ret.put("rate", order.getBase2middle_unit_rate());
        } else {
            ret.put("units", order.getContainer_units());
            ret.put("rate", order.getConversion_number());
        }
        return ret;
    }

    private boolean isNotBaseUnit(OOptionsResult.GoodsOrder order) {
        return !"base_units".equals(order.getOrder_units());
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_child1_layout, null, true);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
            holder.inputV.setTag(R.id.tag_group, groupPosition);
            holder.inputV.setTag(R.id.tag_child, childPosition);
        }
        if (orders != null && orders.size() > groupPosition) {
            final OOptionsResult.GoodsOrder order = orders.get(groupPosition);
            final OCartResult.OCartoption op = order.getOption_data().get(childPosition);
            bindInputState(holder.inputV, holder.tipsV, order, childPosition);

            holder.nameV.setText(op.getOptions_name());
            if (holder.nameV.getVisibility() == View.VISIBLE) {
                // Only a visible name is trimmed to two lines. Trimming waits for the next layout
                // pass, because the line count is not known before it.
                ellipsizeText(holder, holder.nameV, 2, holder.nameV.getText().toString());
            }
            holder.inputV.setTag(R.id.tag_group, groupPosition);
            holder.inputV.setTag(R.id.tag_child, childPosition);
            // optionNumbers has a map for every multi-option group, so this lookup only needs the
            // child index.
            holder.inputV.setNum(optionNumbers.get(groupPosition).get(childPosition));
            holder.inputV.setLoadCallback(new InputView.LoadCallback() {
                @Override
                public void onLoad() {
                    holder.inputV.putItem(buildChildEditItem(order, op, holder, groupPosition, childPosition), R.id.tag_group, R.id.tag_child);
                }
            });
            holder.inputV.setValueChanged(new InputView.TextChangeListener() {

                @Override
                public void onValueChanged(String value) {
                    value = StringUtils.isEmpty(value) ? "" : value;
                    // The text is stored under the tagged positions before any guard, so it
                    // survives a missing listener or a stale view.
                    optionNumbers.get(holder.inputV.getTag(R.id.tag_group)).put((int) holder.inputV.getTag(R.id.tag_child), value);
                    int position, childposition;
                    if (listener == null) return;
                    position = ((int) holder.inputV.getTag(R.id.tag_group));
                    childposition = ((int) holder.inputV.getTag(R.id.tag_child));
                    OCartResult.OCartoption newop = orders.get(position).getOption_data().get(childposition);
                    // Drops events when the tagged row now holds a different price id, which
                    // happens when the view was recycled.
                    if (!op.getPrice_id().equals(newop.getPrice_id()))
                        return;
                    // The tip is re-evaluated and the row height recomputed, because showing or
                    // hiding the tip changes how tall the row must be.
                    bindInputState(holder.inputV, holder.tipsV, order, childPosition);
                    relayoutChild(holder);
                    Map<String, String> params = buildCartParams(String.valueOf(groupPosition), value, op.getUnits_price() == null ? order.getConversion_number() : op.getUnits_price().getRate_number(), op);
                    com.orhanobut.logger.d.b("CartNewAdapter.GROUP", op.getOptions_name() + " , " + params.get("number"));
                    double number = StringUtils.isNotEmpty(params.get("number")) ? NumberUtils.toDouble(params.get("number")) : 0;
                    boolean selected = !params.get("selected").equals("");
                    if ((priceAmounts.get(params.get("priceId")) != number) || (priceSelected.get(params.get("priceId")) != selected)) {
                        boolean flag = priceFlags.get(op.getPrice_id()) != null ? priceFlags.get(op.getPrice_id()) : false;
                        if (priceAmounts.get(params.get("priceId")) > number && flag) {
                            // 清理缺货标记
                            clearStockFlag(op, orders, op.getPrice_id());
                        }
                        priceAmounts.put(params.get("priceId"), number);
                        priceSelected.put(params.get("priceId"), selected);
                        updateTotalTip(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), params.get("priceId"), null);
                        // Options report with ACTION_UPDATE_OPTION_NUMBER and the group position;
                        // the params map carries the price id that identifies the option.
                        listener.onAction(ACTION_UPDATE_OPTION_NUMBER, groupPosition, params, null);
                    }
                }
            });

            String price[] = computePrices(order, op, optionNumbers.get(groupPosition).get(childPosition));
            String w_price = price[0];
            holder.priceV.setText(CommonUtils.makeSmallDecimalSpan(w_price, R.dimen.dimen_22_dip));
            if (StringUtils.isEmpty(op.getGoods_price())) {
                holder.oldPriceV.setVisibility(View.GONE);
            } else {
                holder.oldPriceV.setVisibility(View.VISIBLE);
                holder.oldPriceV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                holder.oldPriceV.setText(price[2]);
            }
            holder.unitV.setText(" /" + price[1]);
            // When the min_order_all check does not pass, each option shows its own minimum line;
            // otherwise the line is hidden and the group shows the entry-level minimum.
            if(!"".equals(DhbApplication.config.getOrder_set().getMin_order_all())){
                String show_unit = order.getBase_units();
                switch (op.getOrder_units()) {
                    case "base_units":
                        show_unit = order.getBase_units();
                        break;
                    case "middle_units":
                        show_unit = order.getMiddle_units();
                        break;
                    case "container_units":
                        show_unit = order.getContainer_units();
                        break;
                }
                String str = "";
                str += op.getMin_order() + show_unit + ("1".equals(order.getIs_double_sell())? AppHelper.appContext.getString(R.string.double_at_least_buy):AppHelper.appContext.getString(R.string.qiding_zli));
                if (isBaseUnitOption(op)) {
                    str += "  " + op.getMin_order() + buildUnitInfo(op).get("units") + "=" + buildUnitInfo(op).get("rate") + order.getBase_units();
                }
                holder.min_order_tv.setText(str);
                holder.min_order_tv.setVisibility(View.VISIBLE);
            }else {
                holder.min_order_tv.setVisibility(View.GONE);
            }
            if (op.getIs_selected().equals("")) {
                holder.selBtn.setSelected(true);
            } else {
                holder.selBtn.setSelected(false);
            }
            holder.selBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the button's current state;
                    // setOptionSelected then recomputes the entry and group flags.
                    setOptionSelected(groupPosition, !holder.selBtn.isSelected(), order, op, holder.selBtn);
                }
            });


            switch (op.getUnits()) {
                case "base_units":
                    holder.orderUnitV.setVisibility(View.VISIBLE);
                    holder.orderUnitV.setText(order.getBase_units());
                    break;

                case "middle_units":
                    holder.orderUnitV.setVisibility(View.VISIBLE);
                    holder.orderUnitV.setText(order.getMiddle_units());
                    break;
                case "container_units":
                    holder.orderUnitV.setVisibility(View.VISIBLE);
                    holder.orderUnitV.setText(order.getContainer_units());
                    break;
            }


            // Option rows can always be swiped open unless the entry is in edit mode.
            if (order.isEidt()) {
                holder.swplLayout.setScroll(false);
            } else {
                holder.swplLayout.setScroll(true);
            }
            holder.delBtn.setTag(R.id.tag_group, groupPosition);
            holder.delBtn.setTag(R.id.tag_child, childPosition);
            holder.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupId = (int) v.getTag(R.id.tag_group);
                    int childId = (int) v.getTag(R.id.tag_child);
                    // The option is resolved from the tags at click time, not from the values
                    // captured when the row was bound.
                    OCartResult.OCartoption option = orders.get(groupId).getOption_data().get(childId);
                    listener.onAction(ACTION_DELETE, groupId, new String[]{option.getGoods_id(), option.getPrice_id()}, null);
                }
            });
            holder.tvNote.setTag(R.id.tag_group, groupPosition);
            holder.tvNote.setTag(R.id.tag_child, childPosition);
            holder.tvNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemarkDialog(v, ACTION_UPDATE_OPTION_NUMBER);
                }
            });
        }
        return convertView;
    }

    // 名称行数变化后重新调整条目高度
    private void relayoutChild(final ChildHolder holder) {
        holder.containerInner.post(new Runnable() {
            @Override
            public void run() {
                adjustChildHeight(holder);
            }
        });
    }

    /**
     * Sets the height to the minimum-order text height plus a fixed dimension chosen by the name's
     * line count and tip visibility. A one-line name with a visible tip uses the 122dip dimension
     * and a 20dip top margin on the name. Line counts other than 1 or 2 leave the height
     * unchanged.
     */
    private void adjustChildHeight(ChildHolder holder) {
        if (holder.nameV.getLineCount() == 1) {
            if (holder.tipsV.getVisibility() != View.VISIBLE) {
                holder.containerInner.getLayoutParams().height = holder.min_order_tv.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dimen_110_dip);
                setNameMargins(holder, 0, 0, 0, 0);
            } else if (holder.tipsV.getVisibility() == View.VISIBLE) {
                holder.containerInner.getLayoutParams().height = holder.min_order_tv.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dimen_122_dip);
                setNameMargins(holder, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_20_dip), 0, 0);
            }
        } else if (holder.nameV.getLineCount() == 2) {
            holder.containerInner.getLayoutParams().height = holder.min_order_tv.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.dimen_145_dip);
            setNameMargins(holder, 0, 0, 0, 0);
        }
    }

    private void setNameMargins(ChildHolder holder, int l, int t, int r, int b) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.nameV.getLayoutParams();
        params.setMargins(l, t, r, b);
        holder.nameV.setLayoutParams(params);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable by the list itself; taps are handled by each row's own
        // buttons.
        return false;
    }

    /**
     * Builds the map the listener receives for one price row. cvsNumber is the units_price rate
     * when present, otherwise the passed value, and optionsId falls back to "0". stgPrice holds
     * the stage prices as JSON; if serialization throws, the key is simply left out. Callers read
     * number, selected and priceId back from the map.
     */
    private Map<String, String> buildCartParams(String groupPosition, String number, String cvsNumber, OCartResult.OCartoption op) {
        String optionsId = !StringUtils.isEmpty(op.getOptions_id()) ? op.getOptions_id() : "0";
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", op.getGoods_id());
        params.put("priceId", op.getPrice_id());
        params.put("optionsId", optionsId);
        params.put("units", op.getUnits());
        params.put("number", number);
        params.put("price", op.getWhole_price());
        params.put("offer_price", op.getUnits_price() == null || op.getUnits_price().getDiscount_price() == null ? "0" : op.getUnits_price().getDiscount_price());
        params.put("cvsNumber", op.getUnits_price() == null ? cvsNumber : op.getUnits_price().getRate_number());
        params.put("selected", op.getIs_selected());
        params.put("hasStgPrice", op.getNumber_price() != null && op.getNumber_price().size() != 0 ? "" : "");
        params.put("group_position", groupPosition);
        params.put("is_remark", op.getIs_remark() ? "" : "");
        try {
            params.put("stgPrice", StringUtils.toJson(op.getNumber_price()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Package maps use the package id as goodsId and the package key as priceId, so the package
     * key also serves as the snapshot key. units is null and there is no stgPrice entry.
     */
    private Map<String, String> buildPackageParams(String groupPosition, String number, String packageId, String packageKey, String price, String selected) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", packageId);
        params.put("priceId", packageKey);
        params.put("optionsId", "0");
        params.put("units", null);
        params.put("number", number);
        params.put("price", price);
        params.put("cvsNumber", "0");
        params.put("selected", selected);
        params.put("hasStgPrice", "");
        params.put("group_position", groupPosition);
        params.put("is_remark", "");
        params.put("package_key", packageKey);
        return params;
    }

    /**
     * A null tipV means the header view registered for the collaborator is used; a non-null one is
     * registered. The selected options' value is summed first, and the package value is used only
     * when that sum is 0. Example: a minimum of 100 with 30 selected shows 70 still needed; 120
     * selected clamps the shortfall to 0.
     */
    private void updateTotalTip(int groupPosition, String collaboratorId, String money, String priceId, TextView tipV) {
        if (tipV == null) {
            tipV = tipViews.get(collaboratorId);
        } else {
            tipViews.put(collaboratorId, tipV);
        }
        if (tipV != null) {
            double total = sumOptionPrice(collectSelectedOptions(collaboratorId));
            if (total == 0)
                total = computePackageAmount(collaboratorId, groupPosition);
            if (total != 0) {
                tipV.setText(Html.fromHtml("起订<font color='#ff6645'>￥" + money + "</font>，还差<font color='#ff6645'>￥" + CommonUtils.formatPrice((NumberUtils.toDouble(money).doubleValue() - total) > 0 ? NumberUtils.toDouble(money).doubleValue() - total : 0) + "</font>"));
            } else {
                tipV.setText(Html.fromHtml("起订<font color='#ff6645'>￥" + money + "</font>，还差<font color='#ff6645'>￥" + money + "</font>"));
            }
            // The plain text, without HTML styling, is cached and sent to the listener.
            collaboratorTips.put(collaboratorId, tipV.getText().toString());
            if (refreshState == 1)
                listener.onAction(ACTION_REFRESH_TIP, groupPosition, collaboratorTips.get(collaboratorId), null);
        }
    }

    /**
     * For non-base units, the display price comes from units_price's whole price, so units_price
     * must be present. Stage pricing applies only when stages exist, there is no offer whole
     * price, and both the quantity and the price are non-empty. Example: 2 middle units at rate 6
     * look up stage 12, and the matching price is multiplied by 6. Base units look up stages with
     * the raw quantity and a multiplier of 1.
     */
    private String[] computePrices(OOptionsResult.GoodsOrder order, OCartResult.OCartoption op, String numberStr) {
        String unit = order.getBase_units();
        String w_price = op.getWhole_price();
        String goods_price = op.getGoods_price(); //原价
        if (!op.getUnits().equals("base_units")) {
            if (StringUtils.isNotEmpty(w_price))
                w_price = CommonUtils.formatPrice(NumberUtils.toDouble(op.getUnits_price().getWhole_price()).doubleValue());
            String rate = "";
            if (op.getUnits().equals("middle_units")) {
                unit = order.getMiddle_units();
                rate = order.getBase2middle_unit_rate();
            } else if (op.getUnits().equals("container_units")) {
                unit = order.getContainer_units();
                rate = order.getConversion_number();
            }
            if (!ListUtils.isEmpty(op.getNumber_price()) && !StringUtils.isNotEmpty(op.getOffer_whole_price()) && StringUtils.isNotEmpty(numberStr) && StringUtils.isNotEmpty(w_price)) {
                double number = NumberUtils.toDouble(numberStr).doubleValue() * NumberUtils.toDouble(rate).doubleValue();
                w_price = computeStagePrice(w_price, String.valueOf(number), rate, op.getNumber_price());
            }
            if (StringUtils.isNotEmpty(goods_price)) {
                String offerPrice = op.getUnits_price().getDiscount_price();
                offerPrice = offerPrice == null || "".equals(offerPrice) ? "0" : offerPrice;
                // The original price is scaled to the chosen unit less its discount. Example:
                // goods price 5, rate 6 and discount 2 give 28.
                goods_price = CommonUtils.formatPrice(NumberUtils.toDouble(goods_price).doubleValue() * NumberUtils.toDouble(rate).doubleValue() - NumberUtils.toDouble(offerPrice).doubleValue());
            }
        } else {
            w_price = computeStagePrice(w_price, numberStr, "1", op.getNumber_price());
        }
        return new String[]{w_price, unit, goods_price};
    }

    /**
     * Keeps the original price when the quantity is 0, there are no stages, or no stage matched (a
     * lookup result of 0). Otherwise it returns the stage price times the unit multiplier,
     * formatted.
     */
    private String computeStagePrice(String orignal, String number, String unit, List<NOptionsResult.NumberPrice> stgPrice) {
        String ret = orignal;
        if (NumberUtils.toDouble(number).doubleValue() != 0 && !ListUtils.isEmpty(stgPrice)) {
            double price = findStagePrice(stgPrice, NumberUtils.toDouble(number).doubleValue());
            if (price != 0)
                ret = CommonUtils.formatPrice(price * NumberUtils.toDouble(unit).doubleValue());
        }
        return ret;
    }

    /**
     * Walks the stages in list order. An open-ended stage (empty end) sets a fallback price and
     * the walk continues; the first closed stage whose inclusive range holds the amount wins.
     * Example: [1-9 at 5] and [10-open at 4] give 4 for 12 and 5 for 5. With no match and no open
     * stage the result is 0.
     */
    private double findStagePrice(List<NOptionsResult.NumberPrice> stp, double amount) {
        double price = 0;
        for (NOptionsResult.NumberPrice p : stp) {
            if (!StringUtils.isNotEmpty(p.getEnd())) {
                price = NumberUtils.toDouble(p.getPrice());
                continue;
            }
            if (amount >= NumberUtils.toDouble(p.getStart()) && amount <= NumberUtils.toDouble(p.getEnd())) {
                price = NumberUtils.toDouble(p.getPrice());
                break;
            }
        }
        return price;
    }

    /**
     * Sets the option's flag and recomputes the entry's is_selected from all of its options. It
     * then refreshes the collaborator's group flag, sends changed params, updates the header tip
     * and redraws, so every row reflects the new flags.
     */
    private void setOptionSelected(int groupPosition, boolean isSelected, OOptionsResult.GoodsOrder order, OCartResult.OCartoption op, ImageButton selBtn) {
        if (selBtn != null) selBtn.setSelected(isSelected);
        if (isSelected) {
            op.setIs_selected("");
        } else
            op.setIs_selected("");
        boolean allSelected = true;
        for (OCartResult.OCartoption option : order.getOption_data()) {
            if (!option.getIs_selected().equals("")) {
                allSelected = false;
                break;
            }
        }
        if (allSelected)
            order.setIs_selected("");
        else
            order.setIs_selected("");

        // flush writes the group-selection value on the first entry of the collaborator's run.
        collectGroupOrders(order.getCollaborator_id(), true);
        collectChangedParams(true, order, groupPosition);
        updateTotalTip(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), null, null);
        listener.onAction(ACTION_REFRESH_TIP, groupPosition, collaboratorTips.get(order.getCollaborator_id()), null);
        notifyDataSetChanged();
    }

    /**
     * Packages return their raw number text. Single-price entries format their snapshot amount,
     * and multi-option entries sum all their options' snapshot amounts. Example: 2 and 3.5 give
     * 5.5 before formatting.
     */
    private String getTotalNumber(OOptionsResult.GoodsOrder order) {
        if ("package".equals(order.getType())) {
            return order.getNumber();
        }
        if (order.getOption_data().isEmpty()) {
            OCartResult.OCartoption op = order.getSingle_data();
            return CommonUtils.formatQuantity(priceAmounts.get(op.getPrice_id()).doubleValue() + "");
        }
        double sum = 0;
        for (OCartResult.OCartoption op : order.getOption_data()) {
            sum += priceAmounts.get(op.getPrice_id()).doubleValue();
        }
        return CommonUtils.formatQuantity(sum + "");
    }

    public void ellipsizeText(final ChildHolder holder, final TextView tv, final int maxLine, final String text) {
        if (!TextUtils.isEmpty(text)) {
            tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv.setText(text);
                    if (tv.getLineCount() > maxLine) {
                        int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                        String lineStr = text.subSequence(0, lineEndIndex - 1) + "...";
                        tv.setText(lineStr);
                    }
                    removeLayoutListener(tv.getViewTreeObserver(), this);
                    relayoutChild(holder);
                }
            });
        }
    }

    /**
     * Older platforms only offer the deprecated removal method; it was renamed at Jelly Bean.
     */
    private void removeLayoutListener(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (vto != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                vto.removeGlobalOnLayoutListener(listener);
            } else {
                vto.removeOnGlobalLayoutListener(listener);
            }
        }
    }

    /**
     * The limit starts at 9.9999999E7 and is replaced by the single data's stock when the
     * inventory-control check passes. The minimum defaults to 1 when the entry has none. The info
     * text lists the minimum with its order unit, then the chosen unit's conversion, then the
     * available number when present.
     */
    private SimpleEditItem buildGroupEditItem(OOptionsResult.GoodsOrder order, final GroupHolder holder) {
        MultiUnitsBean chosenUnitInfo = order.getSingle_data().getUnits_price();
        double limitNumber = 9.9999999E7;
        if ("".equals(order.getInventory_control()))
            limitNumber = NumberUtils.toDouble(order.getSingle_data().getStock()).doubleValue();
        else if ("".equals(order.getInventory_control()))
            limitNumber = 9.9999999E7;
        double minOrder = 1;
        if (StringUtils.isNotEmpty(order.getMin_order()))
            minOrder = NumberUtils.toDouble(order.getMin_order()).doubleValue();

        String unit = order.getSingle_data().getUnits();

        String show_unit = order.getBase_units();
        switch (unit) {
            case "base_units":
                show_unit = order.getBase_units();
                break;
            case "middle_units":
                show_unit = order.getMiddle_units();
                break;
            case "container_units":
                show_unit = order.getContainer_units();
                break;
        }

        String order_unit = order.getBase_units();
        switch (order.getOrder_units()) {
            case "base_units":
                order_unit = order.getBase_units();
                break;
            case "middle_units":
                order_unit = order.getMiddle_units();
                break;
            case "container_units":
                order_unit = order.getContainer_units();
                break;
        }
        String info = order.getMin_order() + order_unit + AppHelper.appContext.getString(R.string.qiding_zli);

        // Example: a chosen unit with rate 12 appends "1", that unit's name, "=12" and the base
        // unit name.
        if (chosenUnitInfo != null && !"base_units".equals(chosenUnitInfo.getUnits_type())) {
            info += "        1" + chosenUnitInfo.getUnits_name() + "=" + chosenUnitInfo.getRate_number() + order.getBase_units();
        }
        if (!StringUtils.isEmpty(order.getSingle_data().getAvailable_number())) {
            info += AppHelper.appContext.getString(R.string._rwh) + order.getSingle_data().getAvailable_number();
        }

        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = limitNumber;
        item.minOrder = minOrder;
        item.limitNumber = limitNumber;

        // The conversion is the chosen unit's rate when units_price exists, otherwise the entry's
        // conversion number.
        item.cvsNumber = NumberUtils.toDouble(chosenUnitInfo == null ? order.getConversion_number() : chosenUnitInfo.getRate_number()).doubleValue();
        item.orderUnit = order.getOrder_units();
        item.chosenUnit = unit;
        item.baseUnit = order.getBase_units();
        item.info = info;
        item.inputNumber = holder.inputV.getNum();
        item.unit = show_unit;
        item.is_double_sell = order.getIs_double_sell();
        item.isMultiple = "".equals(order.getOptions());
        return item;
    }

    /**
     * Same bounds as the group item, except for two things. When minOrderAllEmpty is true, the
     * minimum and its unit come from the entry; otherwise they come from the option. The item also
     * carries goodsCount, the other options' typed total, plus the goods and price ids. The info
     * starts with the parsed double, so a minimum of "2" appears as "2.0".
     */
    private SimpleEditItem buildChildEditItem(OOptionsResult.GoodsOrder order, OCartResult.OCartoption op, final ChildHolder holder, int groupPosition, int childPosition) {

        MultiUnitsBean chosenUnitInfo = op.getUnits_price();

        double limitNumber = 9.9999999E7;
        if ("".equals(order.getInventory_control()))
            limitNumber = NumberUtils.toDouble(op.getStock()).doubleValue();
        else if ("".equals(order.getInventory_control()))
            limitNumber = 9.9999999E7;
        double minOrder = 1;
        if (minOrderAllEmpty){
            if (StringUtils.isNotEmpty(order.getMin_order()))
                minOrder = NumberUtils.toDouble(order.getMin_order()).doubleValue();
        } else {
            if (StringUtils.isNotEmpty(op.getMin_order()))
                minOrder = NumberUtils.toDouble(op.getMin_order()).doubleValue();
        }

        String unit = op.getUnits();

        String show_unit = order.getBase_units();
        switch (unit) {
            case "base_units":
                show_unit = order.getBase_units();
                break;
            case "middle_units":
                show_unit = order.getMiddle_units();
                break;
            case "container_units":
                show_unit = order.getContainer_units();
                break;
        }

        String order_unit = order.getBase_units();
        String orderUnits = op.getOrder_units();
        if (minOrderAllEmpty) orderUnits = order.getOrder_units();
        switch (orderUnits) {
            case "base_units":
                order_unit = order.getBase_units();
                break;
            case "middle_units":
                order_unit = order.getMiddle_units();
                break;
            case "container_units":
                order_unit = order.getContainer_units();
                break;
        }

        String info = minOrder + order_unit + AppHelper.appContext.getString(R.string.qiding_zli);

        if (chosenUnitInfo != null && !"base_units".equals(chosenUnitInfo.getUnits_type())) {
            info += "        1" + chosenUnitInfo.getUnits_name() + "=" + chosenUnitInfo.getRate_number() + order.getBase_units();
        }
        if (!StringUtils.isEmpty(op.getAvailable_number())) {
            info += AppHelper.appContext.getString(R.string._rwh) + op.getAvailable_number();
        }

        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = limitNumber;
        item.minOrder = minOrder;
        item.limitNumber = limitNumber;
        item.cvsNumber = NumberUtils.toDouble(chosenUnitInfo == null ? op.getConversion_number() : chosenUnitInfo.getRate_number()).doubleValue();
        item.orderUnit = op.getOrder_units();
        item.chosenUnit = unit;
        item.baseUnit = order.getBase_units();
        item.info = info;
        item.inputNumber = holder.inputV.getNum();
        item.unit = show_unit;
        item.is_double_sell = order.getIs_double_sell();
        item.goodsCount = sumOtherNumbers(groupPosition, childPosition,false);
        item.goodsId = op.getGoods_id();
        item.priceId = op.getPrice_id();
        item.isMultiple = "".equals(order.getOptions());
        return item;
    }

    /**
     * Assumes keys 0..n-1 as built in the constructor. Example: typed {0:"2", 1:"3", 2:"1"} with
     * child 1 and containSelf false gives 2 + 1 = 3.
     */
    private double sumOtherNumbers(int groupPosition, int childPosition,boolean containSelf) {
        Map<Integer, String> cs = optionNumbers.get(groupPosition);
        double sum = 0;
        if(cs!=null)
            for (int i=0;i<cs.keySet().size();i++) {
                if (containSelf) sum += NumberUtils.toDouble(cs.get(i)).doubleValue();
                else if(i != childPosition) sum += NumberUtils.toDouble(cs.get(i)).doubleValue();
            }
        return sum;
    }

    /**
     * Packages are counted in whole sets: base units, conversion 1, minimum 1, and the default cap
     * for both stock and limit.
     */
    private SimpleEditItem buildDefaultEditItem(OOptionsResult.GoodsOrder order, final GroupHolder holder) {
        String unitInfo = AppHelper.appContext.getString(R.string.taoqiding_ftr);
        String unit = AppHelper.appContext.getString(R.string.tao_o0c);
        SimpleEditItem item = new SimpleEditItem();
        item.maxStock = 9.9999999E7;
        item.minOrder = 1;
        item.limitNumber = 9.9999999E7;
        item.cvsNumber = 1;
        item.orderUnit = "base_units";
        item.chosenUnit = "base_units";
        item.baseUnit = unit;
        item.info = unitInfo;
        item.inputNumber = holder.inputV.getNum();
        item.unit = unit;
        item.is_double_sell = order.getIs_double_sell();
        return item;
    }

    /**
     * Single data is checked first; otherwise the entry has a remark if any of its options has
     * one.
     */
    private boolean hasRemark(OOptionsResult.GoodsOrder order) {
        if (order.getSingle_data() != null && order.getSingle_data().getIs_remark()) {
            return true;
        } else if (order.getOption_data() != null) {
            for (int i = 0; i < order.getOption_data().size(); i++) {
                if (order.getOption_data().get(i).getIs_remark())
                    return true;
            }
        }
        return false;
    }

    /**
     * Finds the row from the anchor's tags, loads the saved remark and opens NoteDialog. For
     * options, hasRemark records whether another option of the same entry already has a remark.
     * After a successful save the listener gets the same action code with the price id; the
     * failure handlers do nothing.
     */
    private void showRemarkDialog(final View anchor, final int action) {
        boolean originHasRemark = false;
        String priceId = "";
        // ACTION_UPDATE_NUMBER means a group row with a plain position tag; any other action reads
        // the group and child tag keys.
        final int groupId = action == ACTION_UPDATE_NUMBER ? (int) anchor.getTag() : (int) anchor.getTag(R.id.tag_group);
        OOptionsResult.GoodsOrder order = orders.get(groupId);
        if (action == ACTION_UPDATE_NUMBER) {
            priceId = order.getSingle_data().getPrice_id();
        } else {
            List<OCartResult.OCartoption> options = order.getOption_data();
            priceId = options.get((int) anchor.getTag(R.id.tag_child)).getPrice_id();
            for (OCartResult.OCartoption option : options) {
                if (option.getPrice_id().equals(priceId))
                    continue;
                if (option.getIs_remark()) {
                    originHasRemark = true;
                    break;
                }
            }
        }
        final boolean hasRemark = originHasRemark;
        final String priceIdFinal = priceId;
        fetchRemark(priceId, new NetworkCallback() {
            @Override
            public void networkSuccess(int resultCode, Object obj) {
                String remark = null;
                try {
                    // If the response is not the expected JSON, remark stays null and the dialog
                    // opens without text.
                    remark = new JSONObject(obj.toString()).getJSONObject("data").getString("remark");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NoteDialog dialog = new NoteDialog(context, R.style.Translucent_NoTitle, AppHelper.appContext.getString(R.string.quxiao_yiv), AppHelper.appContext.getString(R.string.queding_mqj), remark, new NoteDialog.NoteDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(final Dialog dialog, String value) {
                        Map<String, String> param = new HashMap<>();
                        param.put("is_remark", !StringUtils.isEmpty(value) && !hasRemark ? "" : "");
                        param.put("priceId", priceIdFinal);
                        saveRemark(priceIdFinal, value, new NetworkCallback() {
                            @Override
                            public void networkSuccess(int resultCode, Object obj) {
                                listener.onAction(action, groupId, param, null);
                                dialog.dismiss();
                            }

                            @Override
                            public void networkFailure(int resultCode, Object obj) {
                            }
                        });
                    }
                });
                dialog.show();
            }

            @Override
            public void networkFailure(int resultCode, Object obj) {

            }
        });
    }

    /**
     * Shows a loading dialog and posts the price id and app name, serialized as JSON in the val
     * field, to C.BaseUrl. The context is cast to Activity, so the adapter must be built with one.
     */
    private void fetchRemark(String priceId, NetworkCallback callback) {
        LoadingDialog.show(context, "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("price_id", priceId);
        data.put("skey", AppHelper.appName);
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        params.put("", "cartReadMark");
        params.put("val", JsonUtils.toJson(data));
        HttpHelper.postActivityWithCallback((Activity) context, callback, url, 0, params);
    }

    /**
     * Same request shape as fetchRemark, with the remark text added to the JSON payload.
     */
    private void saveRemark(String priceId, String remark, NetworkCallback callback) {
        LoadingDialog.show(context, "");
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppHelper.appName);
        data.put("price_id", priceId);
        data.put("remark", remark);
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        params.put("", "cartSaveMark");
        params.put("val", JsonUtils.toJson(data));
        HttpHelper.postActivityWithCallback((Activity) context, callback, url, 0, params);
    }

    /**
     * Applies one selection state to each given entry and to all of its rows: its options, its
     * single data or the package itself. For each entry it then sends changed params and refreshes
     * the tip, using goodsPositions to find the position. The group flag is recomputed only when
     * exactly one entry is passed; the header toggle passes the whole run and has already set the
     * flag.
     */
    private void setGoodsSelected(int groupPosition, boolean isSelected, ImageButton selBtn, OOptionsResult.GoodsOrder... orders) {
        if (selBtn != null)
            selBtn.setSelected(isSelected);
        for (OOptionsResult.GoodsOrder order : orders) {
            String sel = "";
            if (isSelected) {
                sel = "";

                order.setIs_selected("");
            } else {
                sel = "";
                order.setIs_selected("");
            }
            if ("package".equals(order.getType())) {
                order.setIs_selected(sel);
            } else {
                if (order.getOption_data() != null && !order.getOption_data().isEmpty()) {
                    for (OCartResult.OCartoption option : order.getOption_data()) {
                        option.setIs_selected(sel);
                    }
                } else {
                    order.getSingle_data().setIs_selected(sel);
                }
            }
            if (orders.length == 1)
                collectGroupOrders(orders[0].getCollaborator_id(), true);
            // goodsPositions.get is unboxed to int, so the entry's goods id must have been
            // recorded at construction.
            collectChangedParams(true, order, goodsPositions.get(order.getGoods_id()));
            updateTotalTip(goodsPositions.get(order.getGoods_id()), order.getCollaborator_id(), order.getCollaborator_money(), null, null);
            listener.onAction(ACTION_REFRESH_TIP, goodsPositions.get(order.getGoods_id()), collaboratorTips.get(order.getCollaborator_id()), null);
        }
        notifyDataSetChanged();
    }

    /**
     * Sums package_amount times the typed quantity for every package of the collaborator, whatever
     * its selection. Example: two packages at 50 with quantities 1 and 2 give 150.
     */
    private Double computePackageAmount(String collaboratorId, int groudIndex) {
        Double ret = 0D;
        for (int i = 0; i < orders.size(); i++) {
            OOptionsResult.GoodsOrder order = orders.get(i);
            if ("package".equals(order.getType()) && order.getCollaborator_id().equals(collaboratorId)) {
                double packagePrice = NumberUtils.toDouble(order.getPackage_amount());
                ret += packagePrice * NumberUtils.toDouble(groupNumbers.get(i));
            }
        }
        return ret;
    }

    /**
     * Relies on collectSelectedOptions having copied the entry's conversion number onto each
     * option. Quantities come from the snapshot and are converted to base units when needed.
     */
    private double sumOptionPrice(List<OCartResult.OCartoption> options) {
        double ret = 0;
        double rate = 0;
        for (OCartResult.OCartoption op : options) {
            double number = priceAmounts.get(op.getPrice_id()).doubleValue();
            List<NOptionsResult.NumberPrice> stages = op.getNumber_price();
            rate = NumberUtils.toDouble(op.getUnits_price() == null ? op.getConversion_number() : op.getUnits_price().getRate_number());
            if (!op.getUnits().equals("base_units"))
                number = number * rate;
            // With stages, the first open stage or the first stage whose end exceeds the quantity
            // prices the whole quantity. Example: [end 10 at 5] and [open at 4] with 12 give 48.
            if (stages != null && !stages.isEmpty()) {
                for (NOptionsResult.NumberPrice price : stages) {
                    if (!StringUtils.isNotEmpty(price.getEnd())) {
                        ret += NumberUtils.toDouble(price.getPrice()) * number;
                        break;
                    }
                    if (number < NumberUtils.toDouble(price.getEnd())) {
                        ret += NumberUtils.toDouble(price.getPrice()) * number;
                        break;
                    }
                }
            } else {
                // Without units_price, an offer whole price covers whole multiples of the rate,
                // and the remainder uses the whole price. Example: rate 6, 14 units, offer 25,
                // price 5 gives 2×25 + 2×5 = 60.
                if (op.getUnits_price() == null) {
                    if (StringUtils.isNotEmpty(op.getOffer_whole_price())) {
                        double price = NumberUtils.toDouble(op.getOffer_whole_price()) * (int) (number / rate);
                        ret += NumberUtils.toDouble(op.getWhole_price()) * (number % rate) + price;
                    } else {
                        ret += NumberUtils.toDouble(op.getWhole_price()) * number;
                    }
                } else {
                    // Example: 2 middle units at rate 6 become 12, then 2 again, times a
                    // units_price whole price of 30, which gives 60.
                    if (StringUtils.isNotEmpty(op.getUnits_price().getWhole_price()) && rate != 0)
                        number = number / rate;
                    ret += NumberUtils.toDouble(op.getUnits_price().getWhole_price()) * number;
                }
            }
        }
        return ret;
    }

    /**
     * As a side effect, copies the entry's conversion and middle rates onto each returned row, so
     * sumOptionPrice can convert units without the parent entry. Package entries contribute no
     * rows.
     */
    private List<OCartResult.OCartoption> collectSelectedOptions(String collaboratorId) {
        List<OCartResult.OCartoption> ret = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            OOptionsResult.GoodsOrder order = orders.get(i);
            // 该商家下所有已选中的规格
            if (order.getCollaborator_id().equals(collaboratorId)) {
                if (order.getSingle_data() != null) {
                    if ("".equals(order.getSingle_data().getIs_selected())) {
                        order.getSingle_data().setConversion_number(order.getConversion_number());
                        order.getSingle_data().setBase2middle_unit_rate(order.getBase2middle_unit_rate());
                        ret.add(order.getSingle_data());
                    }
                } else if (order.getOption_data() != null && order.getOption_data().size() != 0) {
                    for (OCartResult.OCartoption option : order.getOption_data()) {
                        if ("".equals(option.getIs_selected())) {
                            option.setConversion_number(order.getConversion_number());
                            option.setBase2middle_unit_rate(order.getBase2middle_unit_rate());
                            ret.add(option);
                        }
                    }
                }
            } else if (!ret.isEmpty())
                // orders里面包含的商家都是分好组的，已完成
                break;
        }
        return ret;
    }

    /**
     * Returns the contiguous run of entries for the collaborator. index becomes non-null at the
     * first entry whose is_selected passes the literal check. With flush, the run's first entry
     * gets its group-selection value from that result.
     */
    private List<OOptionsResult.GoodsOrder> collectGroupOrders(String collaboratorId, boolean flush) {
        List<OOptionsResult.GoodsOrder> ret = new ArrayList<>();
        String index = null;
        int position = -1;
        for (int i = 0; i < orders.size(); i++) {
            final OOptionsResult.GoodsOrder order = orders.get(i);
            if (order.getCollaborator_id().equals(collaboratorId)) {
                ret.add(order);
                if (index == null) {
                    index = "".equals(order.getIs_selected()) ? "" : index;
                    if (position == -1)
                        position = i;
                }
            } else if (!ret.isEmpty())
                break;
        }
        if (flush) {
            if (index == null) {
                orders.get(position).setIs_group_selected("");
            } else
                orders.get(position).setIs_group_selected("");
        }
        return ret;
    }

    /**
     * Rebuilds the param maps for every row of one entry, keeps those that differ from the
     * snapshot and updates the snapshot. When changed is true it sends the batch, possibly empty,
     * with ACTION_UPDATE_NUMBER. buildCartParams replaces cvsNumber with units_price's rate when
     * present, so these maps match the collapsed path in getGroupView.
     */
    private List<Map<String, String>> collectChangedParams(boolean changed, OOptionsResult.GoodsOrder order, int groupPosition) {
        List<Map<String, String>> list = new ArrayList<>();
        Map<Integer, String> temp = optionNumbers.get(groupPosition);
        if (!"package".equals(order.getType())) {
            if (order.getOption_data().size() != 0) {
                for (int o = 0; o < order.getOption_data().size(); o++) {
                    OCartResult.OCartoption op = order.getOption_data().get(o);
                    Map<String, String> params = buildCartParams(String.valueOf(groupPosition), temp.get(o), order.getConversion_number(), op);
                    double number = StringUtils.isNotEmpty(params.get("number")) ? NumberUtils.toDouble(params.get("number")) : 0;
                    boolean selected = !params.get("selected").equals("");
                    if ((priceAmounts.get(params.get("priceId")) != number) || (priceSelected.get(params.get("priceId")) != selected)) {
                        list.add(params);
                        priceAmounts.put(params.get("priceId"), number);
                        priceSelected.put(params.get("priceId"), selected);
                    }
                }
            } else {
                OCartResult.OCartoption single = order.getSingle_data();
                Map<String, String> params = buildCartParams(String.valueOf(groupPosition), groupNumbers.get(groupPosition), order.getConversion_number(), single);
                double number = StringUtils.isNotEmpty(params.get("number")) ? NumberUtils.toDouble(params.get("number")) : 0;
                boolean selected = !params.get("selected").equals("");
                if ((priceAmounts.get(params.get("priceId")) != number) || (priceSelected.get(params.get("priceId")) != selected)) {
                    list.add(params);
                    priceAmounts.put(params.get("priceId"), number);
                    priceSelected.put(params.get("priceId"), selected);
                }
            }
        } else {
            // Package maps sent from here carry only package_key, number and selected.
            Map<String, String> params = new HashMap<>();
            params.put("package_key", order.getPackage_key());
            params.put("number", groupNumbers.get(groupPosition));
            params.put("selected", order.getIs_selected());
            double number = StringUtils.isNotEmpty(groupNumbers.get(groupPosition)) ? NumberUtils.toDouble(groupNumbers.get(groupPosition)) : 0;
            boolean selected = !order.getIs_selected().equals("");
            if ((priceAmounts.get(order.getPackage_key()) != number) || (priceSelected.get(order.getPackage_key()) != selected)) {
                list.add(params);
                priceAmounts.put(order.getPackage_key(), number);
                priceSelected.put(order.getPackage_key(), selected);
            }
        }

        if (changed)
            listener.onAction(ACTION_UPDATE_NUMBER, groupPosition, list, null);

        return list;
    }

    /**
     * Shows the collaborator header only on the first entry of each run, at position 0 or where
     * the collaborator differs from the previous entry, and records that on the entry. The
     * header's tip view is registered with updateTotalTip. The price block is hidden when the
     * collaborator minimum parses to 0.
     */
    private void bindGroupHeader(final int groupPosition, boolean isEdit, final OOptionsResult.GoodsOrder order, LinearLayout groupLayout) {
        if (groupPosition == 0 || !orders.get(groupPosition - 1).getCollaborator_id().equals(order.getCollaborator_id())) {
            order.setGroupTitleShown(true);
            groupLayout.setVisibility(View.VISIBLE);
            RelativeLayout btnLayout = (RelativeLayout) groupLayout.findViewById(R.id.btn_layout);
            RelativeLayout priceLayout = (RelativeLayout) groupLayout.findViewById(R.id.price_layout);
            final ImageButton groupSelectBtn = (ImageButton) groupLayout.findViewById(R.id.g_select);
            final TextView nameV = (TextView) groupLayout.findViewById(R.id.group_title);
            final TextView tipV = (TextView) groupLayout.findViewById(R.id.price_info);
            final TextView aw = (TextView) groupLayout.findViewById(R.id.list_button);
            final TextView collaboratorPhone = (TextView) groupLayout.findViewById(R.id.group_title_phone);
            final TextView collaboratorContact = (TextView) groupLayout.findViewById(R.id.group_title_contact);
            bindCollaboratorInfo(order,collaboratorContact,collaboratorPhone);
            nameV.setText(order.getCollaborator_name());
            nameV.setTag(order.getCollaborator_id());
            if (NumberUtils.toDouble(order.getCollaborator_money()).doubleValue() == 0)
                priceLayout.setVisibility(View.GONE);
            else
                priceLayout.setVisibility(View.VISIBLE);
            updateTotalTip(groupPosition, order.getCollaborator_id(), order.getCollaborator_money(), null, tipV);
            btnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] tags = new String[]{order.getCollaborator_id(), order.getCollaborator_name()};
                    listener.onAction(ACTION_SHOW_COLLABORATOR, groupPosition, tags, v);
                }
            });
            groupSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    groupSelectBtn.setSelected(!groupSelectBtn.isSelected());
                    order.setIs_group_selected(groupSelectBtn.isSelected() ? "" : "");
                    String cId = order.getCollaborator_id();
                    // collectGroupOrders is called without flush, so the group flag set just above
                    // is not overwritten before the run is updated.
                    setGoodsSelected(groupPosition, groupSelectBtn.isSelected(), null, collectGroupOrders(cId, false).toArray(new OOptionsResult.GoodsOrder[0]));
                    setButtonSelected(groupSelectBtn, groupPosition, "".equals(order.getIs_group_selected()));
                }
            });
            aw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] tags = new String[]{order.getCollaborator_id(), order.getCollaborator_name()};
                    listener.onAction(ACTION_SHOW_COLLABORATOR, groupPosition, tags, v);
                }
            });
            setButtonSelected(groupSelectBtn, groupPosition, "".equals(order.getIs_group_selected()));
        } else {
            order.setGroupTitleShown(false);
            groupLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Phone and contact show only when the collaborator_set check passes and each value is
     * non-empty; otherwise both are hidden.
     */
    private void bindCollaboratorInfo(OOptionsResult.GoodsOrder order, TextView collaboratorContact, TextView collaboratorPhone) {
        if (DhbApplication.config != null && DhbApplication.config.getCollaborator_set() != null &&
                "".equals(DhbApplication.config.getCollaborator_set().getClient_view_collaborator_order())) {
            if (!TextUtils.isEmpty(order.getCollaborator_phone())) {
                collaboratorPhone.setVisibility(View.VISIBLE);
                collaboratorPhone.setText(order.getCollaborator_phone());
            } else collaboratorPhone.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(order.getCollaborator_contact())) {
                collaboratorContact.setVisibility(View.VISIBLE);
                collaboratorContact.setText(order.getCollaborator_contact());
            } else collaboratorContact.setVisibility(View.GONE);
        } else {
            collaboratorPhone.setVisibility(View.GONE);
            collaboratorContact.setVisibility(View.GONE);
        }
    }

    private void setButtonSelected(ImageButton selBtn, int groupPosition, boolean selected) {
        selBtn.setSelected(selected);
    }

    /**
     * Clears and rebuilds one row per promotion on each bind, so a recycled view never keeps
     * promotions from another entry. Rows whose type is "special" get one label and all others the
     * second. A tap opens the sale detail unless the entry is in edit mode.
     */
    private void bindPromotions(int groupPosition, boolean isEdit, List<OOptionsResult.CartPromotion> pros, LinearLayout promotionLayout) {
        promotionLayout.removeAllViews();
        if (pros != null && !pros.isEmpty()) {
            promotionLayout.setVisibility(View.VISIBLE);
            for (final OOptionsResult.CartPromotion pro : pros) {
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_cpromot_layout, null, true);
                item.setTag("HASADD");
                // Appended on every bind, so the list grows as rows are rebound.
                addedPromotionPositions.add(groupPosition);
                TextView tag = (TextView) item.findViewById(R.id.tag);
                TextView proText = (TextView) item.findViewById(R.id.promt_name);
                TextView aw = (TextView) item.findViewById(R.id.aw);
                tag.setText(pro.getPromotion_type().equals("special") ? AppHelper.appContext.getString(R.string.tejia_kpm) : AppHelper.appContext.getString(R.string.maizeng_z2u));
                proText.setText(pro.getPromotion_name());
                aw.setTag(pro.getPromotion_id());
                aw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEdit) {
                            Intent intent = new Intent(context, SaleDetailActivity.class);
                            intent.putExtra("promotion_id", v.getTag().toString());
                            AppHelper.startActivityWithRightSlide(intent, (Activity) context);
                        }
                    }
                });
                promotionLayout.addView(item);
            }
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends every pending change as one batch with group position -1, recomputes group flags, then
     * redraws. The listener must be set first.
     */
    public void refresh() {
        collectAllParams();
        notifyDataSetChanged();
    }

    /**
     * collectChangedParams runs with changed false, so no per-entry calls are made; the combined
     * list is sent once, even when it is empty.
     */
    private void collectAllParams() {
        if (!ListUtils.isEmpty(orders)) {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                list.addAll(collectChangedParams(false, orders.get(i), i));
                updateGroupSelection(orders.get(i), null, 0, i);
            }
            listener.onAction(ACTION_UPDATE_NUMBER, -1, list, null);
        }
    }

    /**
     * Marks every goods of the package "false" for out of stock.
     */
    private void resetPackageStock(List<OOptionsResult.PackageGoods> packageGoods){
        for(OOptionsResult.PackageGoods pg:packageGoods){
            pg.setIs_out_of_stock("false");
        }
    }

    /**
     * Resets the row's availability value and, in every package, the out-of-stock mark of the
     * first goods with the same price id.
     */
    private void clearStockFlag(OCartResult.OCartoption op, List<OOptionsResult.GoodsOrder> orders, String price_id){
        op.setAvailable_ok("");
        for(OOptionsResult.GoodsOrder order:orders){
            if("package".equals(order.getType())){
                for(OOptionsResult.PackageGoods pg:order.getPackage_goods()){
                    if(price_id.equals(pg.getPrice_id())){
                        pg.setIs_out_of_stock("false");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Views of one option row, bound by annotation from the child layout. adjustChildHeight sets
     * the height of containerInner.
     */
    class ChildHolder {

        @BindView(R.id.name_v)
        TextView nameV;

        @BindView(R.id.priceV)
        TextView priceV;

        @BindView(R.id.oldpriceV)
        TextView oldPriceV;

        @BindView(R.id.unitV)
        TextView unitV;

        @BindView(R.id.order_unit)
        TextView orderUnitV;

        @BindView(R.id.tips)
        TextView tipsV;

        @BindView(R.id.input)
        InputView inputV;

        @BindView(R.id.select)
        ImageButton selBtn;

        @BindView(R.id.iv_delete)
        FrameLayout delBtn;

        @BindView(R.id.sll_main)
        SwipeListLayout swplLayout;

        @BindView(R.id.tv_note)
        TextView tvNote;

        @BindView(R.id.item_cart_option_min_order)
        TextView min_order_tv;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.container_inner)
        ViewGroup containerInner;
    }

    /**
     * Holds both the product and package views of a group row, since a recycled row can switch
     * kinds; setGroupVisibility decides which set shows.
     */
    class GroupHolder {

        @BindView(R.id.my_image_view)
        SimpleDraweeView imgV;

        @BindView(R.id.gds_name)
        TextView nameV;

        @BindView(R.id.priceV)
        TextView priceV;

        @BindView(R.id.oldpriceV)
        TextView oldPriceV;

        @BindView(R.id.unitV)
        TextView unitV;

        @BindView(R.id.order_unit)
        TextView orderUnitV;

        @BindView(R.id.tips)
        TextView tipsV;

        @BindView(R.id.input)
        InputView inputV;

        @BindView(R.id.select)
        ImageButton selBtn;

        @BindView(R.id.iv_delete)
        FrameLayout delBtn;

        @BindView(R.id.sll_main)
        SwipeListLayout swplLayout;

        @BindView(R.id.promotion_layout)
        LinearLayout promotionLayout;

        @BindView(R.id.group_layout)
        LinearLayout groupLayout;

        @BindView(R.id.content)
        LinearLayout contentLayout;

        @BindView(R.id.package_goods)
        RealHeightListView mPackageGoodsLV;

        @BindView(R.id.package_name)
        TextView mPckageNameV;

        @BindView(R.id.package_sale)
        TextView mPackageSalePrice;

        @BindView(R.id.package_priceV)
        TextView mPackagePrice;

        @BindView(R.id.package_aw)
        TextView packageBtn;

        @BindView(R.id.name_layout)
        RelativeLayout mGoodsNameLayout;

        @BindView(R.id.package_layout)
        RelativeLayout mPackageLayout;

        @BindView(R.id.package_price_layout)
        ConstraintLayout mPckagePriceLayout;

        @BindView(R.id.goods_price_layout)
        LinearLayout mGoodsPriceLayout;

        @BindView(R.id.expand_layout)
        ConstraintLayout notExpandLayout;

        @BindView(R.id.h_price)
        TextView hPriceV;

        @BindView(R.id.h_num)
        TextView hNumV;

        @BindView(R.id.h_layout)
        LinearLayout hidLayout;

        @BindView(R.id.input_layout)
        RelativeLayout inputLayout;

        @BindView(R.id.sub_info)
        TextView cvsInfoV;

        @BindView(R.id.expland_info)
        TextView notExpandInfo;

        @BindView(R.id.expland_num)
        TextView notExpandNum;

        @BindView(R.id.expland_tips)
        TextView notExpandTips;

        @BindView(R.id.tv_note)
        TextView tvNote;

        @BindView(R.id.iv_note)
        ImageView ivNote;

        public GroupHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }

}
