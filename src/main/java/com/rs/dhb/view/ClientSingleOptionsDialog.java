/*
 * Shows a product-option picker dialog and returns the chosen quantities as cart items. The data
 * constructor stores the goods header, the first-level option tabs and a map of second-level
 * option lists. onCreate binds the views, then bindData fills the header, the tags, and either a
 * single flat list or a tab row. Picking a tab runs selectFirstOption, which swaps the list to
 * that tab's options and records selectedTag; the adapter callback then uses selectedTag to update
 * that tab's count badge. The confirm button calls submit, which totals quantities across all
 * option lists, checks the goods-level minimum when minOrderAll is on, builds one map per option
 * that has a cart number, and passes the list to the TimedCallback with code 2.
 */
package com.rs.dhb.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.ui.SnackbarHelper;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientSingleOptionsDialog extends Dialog {
    @BindView(R.id.list_sub_v)
    ListView listView;
    @BindView(R.id.order_filter_layout)
    RelativeLayout layout;
    @BindView(R.id.order_filter_layout2)
    RelativeLayout content_layout;
    @BindView(R.id.dialog_new_goods_tip_layout)
    RelativeLayout tip_layout;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImgV;
    @BindView(R.id.goods_name)
    TextView goodsNameV;
    @BindView(R.id.order_num_unit)
    TextView goodsStartNumUnitV;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.barcode)
    TextView mTvBarcode;
    @BindView(R.id.btn)
    TextView mTvBtn;

    @BindView(R.id.full_promotion)
    TextView TvFullPromotion;
    @BindView(R.id.tag_layout)
    HorizontalScrollView tagLayout;
    @BindView(R.id.tag_group)
    LinearLayout tagGroup;
    /**
     * Receives (2, resultList) from submit. When it is null, submit checks the minimum but sends
     * nothing and does not dismiss.
     */
    private TimedCallback callback;
    /**
     * One list instance backs every adapter this dialog creates. refreshAdapter clears and refills
     * it instead of replacing it, and it holds the same NOptions objects as secondOptions.
     */
    private List<NOptionsResult.NOptions> optionList = new ArrayList<NOptionsResult.NOptions>();
    private List<NOptionsResult.FirstOption> firstOptions;
    /**
     * Keyed by first-option id, or by "-2" or "-1" for goods shown without a tab row. submit,
     * collectCartItems and updateConfirmButton walk every key, not only the list on screen.
     */
    private Map<String, List<NOptionsResult.NOptions>> secondOptions;
    private ClientNewAdd2SPCAdapter adapter;
    /**
     * Tab views in the order they were added. selectFirstOption toggles each one, and
     * buildFirstOptionRow selects element 0.
     */
    private List<RelativeLayout> firstOptionViews = new ArrayList<>();
    /**
     * Options id of the current tab. It stays null in flat-list mode, so updateFirstOptionCount
     * returns at once there.
     */
    private String selectedTag;
    private NOptionsResult.GoodsOrder goodsOrder;
    /**
     * Zero keeps the layout's own height. bindData reads this value once, so it must be set before
     * the dialog is first shown.
     */
    private int contentHeight;
    /**
     * Filled by collectCartItems and cleared only in show, so several submits during one showing
     * append to the same list.
     */
    private List<Map<String, String>> resultList = new ArrayList<>();
    /**
     * Static, so every instance shares it. Each onCreate reloads it from the app config ("T" turns
     * it on), and checkAndAdjustCartNum also reads it.
     */
    public static boolean minOrderAll = false;
    /**
     * The adapter reports a quantity change as the object argument. It is cast and unboxed to
     * double, so it must be a Double.
     */
    private ViewCallback adapterCallback = new ViewCallback() {
        @Override
        public void valueChange(int position, Object object) {
            updateFirstOptionCount((double) object);
        }

        @Override
        public void adapterViewClicked(int type, View view, Object object) {

        }
    };

    /**
     * Sets none of goodsOrder, firstOptions or secondOptions, yet bindData reads them when the
     * dialog is created.
     */
    public ClientSingleOptionsDialog(Context context) {
        super(context);
    }

    /**
     * Stores references to the lists inside data, so quantity changes the adapter makes on
     * NOptions objects are seen later by submit. data must be non-null.
     */
    public ClientSingleOptionsDialog(NOptionsResult.NOptionsData data, Context context, int theme) {
        super(context, theme);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        goodsOrder = data.getGoods_order();
        firstOptions = data.getFirst_option();
        secondOptions = data.getSecond_option();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_options_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        minOrderAll = "T".equals(DhbApplication.config.getOrder_set().getMin_order_all());
        setCanceledOnTouchOutside(true);
        bindData();
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        layout.setOnClickListener(new OptionClickListener());
        content_layout.setOnClickListener(new OptionClickListener());
        // Uses the goods picture when there is one, otherwise a placeholder drawable.
        if (goodsOrder != null && !StringUtils.isEmpty(goodsOrder.getGoods_picture())) {
            goodsImgV.setImageURI(Uri.parse(goodsOrder.getGoods_picture()));
        } else {
            goodsImgV.setImageResource(R.drawable.invalid2);
        }
        StringBuilder nameString = new StringBuilder();
        if (StringUtils.isEmpty(goodsOrder.getGoods_model())) {
            nameString.append(goodsOrder.getGoods_name());
        } else {
            nameString.append(goodsOrder.getGoods_name()).append("（").append(goodsOrder.getGoods_model()).append("）");
        }
        goodsNameV.setText(CommonUtils.buildTagSpansWithDefault(new StringBuilder(goodsOrder.getGoods_name()), null, goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type()));
        renderTags(tagLayout, tagGroup, null, goodsOrder.getGoods_type(), goodsOrder.getGoods_new_type());
        // Picks the display name of the ordering unit from order_units. Without middle units, any
        // value other than "base_units" falls back to container units. For example, "middle_units"
        // on goods with no middle unit shows the container unit.
        String unit = "";
        if (goodsOrder.getMiddle_units() != null) {
            switch (goodsOrder.getOrder_units()) {
                case "base_units":
                    unit = goodsOrder.getBase_units();
                    break;
                case "middle_units":
                    unit = goodsOrder.getMiddle_units();
                    break;
                case "container_units":
                    unit = goodsOrder.getContainer_units();
                    break;
                default:
                    break;
            }
        } else {
            if (goodsOrder.getOrder_units().equals("base_units")) {
                unit = goodsOrder.getBase_units();
            } else {
                unit = goodsOrder.getContainer_units();
            }
        }
        // For example, min_order "5" with unit "box" shows "5box", followed by the double-sell
        // text when is_double_sell is "1" and by the minimum-order text otherwise.
        goodsStartNumUnitV.setText(goodsOrder.getMin_order() + unit + (
                "1".equals(goodsOrder.getIs_double_sell())
                ? getContext().getString(R.string.double_at_least_buy)
                : getContext().getString(R.string.qiding_zli)));
        // A "-2" entry takes precedence: the tab row and its divider are hidden and that list is
        // shown directly.
        if (secondOptions.get("-2") != null) {
            scrollview.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            optionList.addAll(secondOptions.get("-2"));
            adapter = new ClientNewAdd2SPCAdapter(optionList, goodsOrder, adapterCallback);
            listView.setAdapter(adapter);
        } else {
            // With first options, buildFirstOptionRow builds the tabs and fills the list from the
            // first one. Without them, secondOptions must hold a "-1" entry, because addAll is
            // called on it directly.
            if (firstOptions != null && firstOptions.size() != 0) {

                buildFirstOptionRow();
            } else {
                scrollview.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                optionList.addAll(secondOptions.get("-1"));
                adapter = new ClientNewAdd2SPCAdapter(optionList, goodsOrder, adapterCallback);
                listView.setAdapter(adapter);
            }
        }
        mTvBtn.setBackgroundResource(R.color.new_logo_text_color);
        mTvBtn.setOnClickListener(new OptionClickListener());
        // The number line is shown only when the goods has a goods number.
        if (StringUtils.isEmpty(goodsOrder.getGoods_num())) {
            mTvBarcode.setVisibility(View.GONE);
        } else {
            mTvBarcode.setVisibility(View.VISIBLE);
            mTvBarcode.setText(AppHelper.appContext.getString(R.string.bianhao_stq) + goodsOrder.getGoods_num());
        }
        // Overrides the content height only when setContentHeight gave a nonzero value.
        if (contentHeight != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content_layout.getLayoutParams();
            layoutParams.height = contentHeight;
            content_layout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Builds one coloured TextView per tag. Views are added only while tagGroup is empty, so
     * calling this again does not duplicate tags; an empty tag list hides the strip.
     */
    private void renderTags(HorizontalScrollView tagLayout, final LinearLayout tagGroup, String tagIds, String goodsType, List<GoodsItem.GoodsNewType> goodsNewTypes) {
        List<GoodsItem.GoodsNewType> tags = CommonUtils.buildTagList(tagIds, goodsType, goodsNewTypes);
        if (ListUtils.isEmpty(tags)) {
            tagLayout.setVisibility(View.GONE);
        } else if (tagGroup.getChildCount() == 0) {
            tagLayout.setVisibility(View.VISIBLE);
            for (GoodsItem.GoodsNewType type : tags) {
                TextView textView = new TextView(getContext());
                textView.setText(type.getTags_name());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_18_dip));
                if (StringUtils.isEmpty(type.getTags_color())) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
                } else {
                    String color = type.getTags_color();
                    // A colour without "#" gets one prepended, so "FF6600" becomes "#FF6600".
                    // Color.parseColor throws on a string it cannot parse.
                    if (!color.contains("#")) {
                        color = "#" + color;
                    }
                    textView.setTextColor(Color.parseColor(color));
                }
                textView.setBackgroundResource(R.drawable.btn_rect_orange_round);
                textView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                        getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip),
                        getContext().getResources().getDimensionPixelSize(R.dimen.theme_dimes_common_8dp),
                        getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip));
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagParams.setMargins(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4_dip), 0);
                textView.setLayoutParams(tagParams);
                tagGroup.addView(textView);
            }
        }
    }

    /**
     * Goes through the same path as tapping confirm, so submit(true) runs and the dialog closes
     * when a callback is set.
     */
    public void performConfirm() {
        mTvBtn.performClick();
    }

    /**
     * Validates the total quantity and, if it passes, hands the cart items to the callback. isJump
     * controls whether the dialog closes afterwards.
     */
    private void submit(boolean isJump) {
        double totalCount = 0d;
        for (String key : secondOptions.keySet()) {
            for (NOptionsResult.NOptions juniorOption : secondOptions.get(key)) {
                // Flagged options are rechecked first, which may rewrite their car_num and clear
                // the flag. Other options count their calculate_cart_num, with an empty value
                // counting as 0.
                if (juniorOption.isNotOK()) {
                    double juniorNum = checkAndAdjustCartNum(juniorOption);
                    totalCount += juniorNum;
                } else {
                    double juniorNum = Double.valueOf(StringUtils.isNotEmpty(juniorOption.getCalculate_cart_num()) ? juniorOption.getCalculate_cart_num() : "0");
                    totalCount += juniorNum;
                }
            }
        }

        // Converts the goods minimum into base units before comparing it with the summed quantity.
        // For example, min_order 2 in middle_units with a rate of 12 gives 24.
        if (minOrderAll) {
            double minOrder = Double.valueOf(goodsOrder.getMin_order());
            if (goodsOrder.getOrder_units().equals("middle_units")) {
                minOrder *= Double.valueOf(goodsOrder.getBase2middle_unit_rate());
            } else if (goodsOrder.getOrder_units().equals("container_units")) {
                minOrder *= Double.valueOf(goodsOrder.getConversion_number());
            }
            // Shows an orange snackbar above the confirm button and stops, so no items are
            // collected or sent.
            if (totalCount < minOrder) {
                Snackbar snackbar = SnackbarHelper.makeShortSnackbar(tip_layout, getContext().getString(R.string.qidingliang_nzs), getContext().getResources().getColor(R.color.orange1), getContext().getResources().getColor(R.color.orange4));
                SnackbarHelper.applyMarginAbove(mTvBtn, 0, 0, 0, snackbar).show();
                return;
            }
        }
        if (callback != null) {
            collectCartItems();
            callback.callBack(2, resultList);
            if (isJump) {
                ClientSingleOptionsDialog.this.dismiss();
            }
        }
    }

    /**
     * Returns the first unit entry whose units_type equals the option's chosen units. Returns null
     * when the option is null, the list is empty, or nothing matches.
     */
    private MultiUnitsBean findUnitBean(NOptionsResult.NOptions option) {
        if (option != null && option.getUnits_list() != null && option.getUnits_list().size() != 0) {
            for (MultiUnitsBean units : option.getUnits_list()) {
                if (units.getUnits_type().equals(option.getUnits())) {
                    return units;
                }
            }
        }
        return null;
    }

    /**
     * Adds one map per option, across all lists, whose car_num is non-empty; a car_num reset to
     * "0" still counts, since only emptiness is tested. The unit lookup is used without a null
     * check, so each such option needs a matching unit entry.
     */
    private void collectCartItems() {
        for (String key : secondOptions.keySet()) {
            for (NOptionsResult.NOptions juniorOption : secondOptions.get(key)) {
                if (StringUtils.isNotEmpty(juniorOption.getCar_num())) {
                    MultiUnitsBean units = findUnitBean(juniorOption);
                    Map<String, String> cartItem = new HashMap<String, String>();
                    cartItem.put("price_id", juniorOption.getPrice_id());
                    cartItem.put("goods_id", goodsOrder.getGoods_id());
                    cartItem.put("number", juniorOption.getCar_num());
                    cartItem.put("units", juniorOption.getUnits());
                    cartItem.put("options_id", juniorOption.getOptions_id());
                    // offer_whole_price and cvsNumber come from the matched unit, while price and
                    // cart_price come from the option itself.
                    cartItem.put("offer_whole_price", units.getWhole_price());
                    cartItem.put("goods_name", goodsOrder.getGoods_name());
                    cartItem.put("min_order", goodsOrder.getMin_order());
                    cartItem.put("order_units", goodsOrder.getOrder_units());
                    cartItem.put("base_units", goodsOrder.getBase_units());
                    cartItem.put("middle_units", goodsOrder.getMiddle_units());
                    cartItem.put("container_units", goodsOrder.getContainer_units());
                    cartItem.put("goods_picture", goodsOrder.getGoods_picture());
                    cartItem.put("price", juniorOption.getWhole_price());
                    cartItem.put("cvsNumber", units.getRate_number());
                    cartItem.put("cart_price", juniorOption.getCart_price());
                    // offer_price is added only when the option has an offer whole price, and its
                    // value is the matched unit's discount price.
                    if (StringUtils.isNotEmpty(juniorOption.getOffer_whole_price())) {
                        cartItem.put("offer_price", units.getDiscount_price());
                    }
                    StringBuilder options_name = new StringBuilder();
                    options_name.append(" ").append(juniorOption.getOptions_name());
                    // For a combined id such as "7,12", the first part is looked up among
                    // firstOptions and the first character of that option's name is appended after
                    // a space. For example, " L" plus first option "Red" gives " LR ".
                    if (juniorOption.getOptions_id().contains(",")) {
                        for (NOptionsResult.FirstOption firstOption : firstOptions) {
                            if (firstOption.getOptions_id().equals(juniorOption.getOptions_id().split(",")[0])) {
                                options_name.append(firstOption.getOptions_name(), 0, 1).append(" ", 0, 1);
                                break;
                            }
                        }
                    }
                    cartItem.put("options_id", juniorOption.getOptions_id());
                    cartItem.put("options_name", options_name.toString());
                    // "T" when the option has a non-empty tiered-price list, otherwise "F". The
                    // list itself is serialised as JSON under stgPrice.
                    cartItem.put("hasStgPrice", juniorOption.getNumber_price() != null && juniorOption.getNumber_price().size() != 0 ? "T" : "F");
                    cartItem.put("barcode", juniorOption.getOptions_barcode());

                    // If serialisation fails, stgPrice is left out but the item is still added.
                    try {
                        cartItem.put("stgPrice", StringUtils.toJson(juniorOption.getNumber_price()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    resultList.add(cartItem);
                }
            }
        }
    }

    /**
     * The first show triggers onCreate inside super.show. Clearing afterwards gives each showing
     * an empty result list.
     */
    @Override
    public void show() {
        super.show();
        resultList.clear();
    }

    /**
     * Shared by the outer area, the content area and the button. A click on the content area
     * matches no case, so taps inside the panel do not close the dialog.
     */
    private class OptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_filter_layout:
                    ClientSingleOptionsDialog.this.dismiss();
                    break;
                case R.id.btn:
                    submit(true);
                    break;
            }
        }
    }

    /**
     * Converts a flagged option's quantity to base units, then applies the per-option minimum and
     * the stock limit. It may rewrite car_num and clear the flag, and returns the quantity submit
     * adds to its total.
     */
    private double checkAndAdjustCartNum(NOptionsResult.NOptions option) {
        double cartNum = Double.valueOf(option.getCalculate_cart_num());
        double minOrder = Double.valueOf(option.getMin_order());
        double multiUnitNum = 1;
        // The unit multiplier follows the option's order_units and stays 1 for base units.
        switch (option.getOrder_units()) {
            case "middle_units":
                multiUnitNum = Double.valueOf(goodsOrder.getBase2middle_unit_rate());
                break;
            case "container_units":
                multiUnitNum = Double.valueOf(goodsOrder.getConversion_number());
                break;
        }
        // With no available number, stock is treated as effectively unlimited.
        double availableNum = 99999999.0d;
        if (StringUtils.isNotEmpty(option.getAvailable_number())) {
            availableNum = Double.valueOf(option.getAvailable_number());
        }
        // For example, calculate_cart_num 3, units "middle_units", order_units "middle_units" and
        // a rate of 12 give 36 base units.
        if (!"base_units".equals(option.getUnits())) {
            cartNum *= multiUnitNum;
        }
        if (option.getOrder_units().equals("middle_units")) {
            minOrder *= Double.valueOf(goodsOrder.getBase2middle_unit_rate());
        } else if (option.getOrder_units().equals("container_units")) {
            minOrder *= Double.valueOf(goodsOrder.getConversion_number());
        }
        // Below the minimum, and only when the goods-wide minimum is off, the option is cleared
        // and car_num becomes "0". The returned value is still the unadjusted quantity.
        if (cartNum < minOrder && !minOrderAll) {
            option.setNotOK(false);
            option.setCar_num("0");
        }
        // The stock clamp applies only when availability is not ignored and inventory_control is
        // "N". Otherwise the quantity is returned as is.
        if (goodsOrder.isIgnore_available() || !goodsOrder.getInventory_control().equals("N")) {

            return cartNum;
        }
        // Clamps to stock. For non-base units, car_num becomes the truncated available amount
        // divided by the multiplier, so 30 available at a rate of 12 gives "2", while 30 is
        // returned.
        if (cartNum > availableNum) {
            if (!"base_units".equals(option.getUnits())) {
                option.setCar_num((int) ((Double.valueOf(option.getAvailable_number()) / multiUnitNum)) + "");
            } else {
                option.setCar_num(option.getAvailable_number());
            }
            option.setNotOK(false);
            cartNum = availableNum;

        }
        return cartNum;
    }

    /**
     * Chooses the confirm button's colours by whether any option in any list is still flagged.
     * setEnabled(true) runs in both branches, so only the look changes.
     */
    private void updateConfirmButton() {
        boolean canClick = true;
        for (String key : secondOptions.keySet()) {
            for (NOptionsResult.NOptions option : secondOptions.get(key)) {
                if (option.isNotOK()) {
                    canClick = false;
                    break;
                }
            }
        }
        if (canClick) {
            mTvBtn.setEnabled(true);
            mTvBtn.setBackgroundResource(R.color.new_logo_text_color);
            mTvBtn.setTextColor(Color.WHITE);
        } else {
            mTvBtn.setEnabled(true);
            mTvBtn.setBackgroundResource(R.color.bg_Gray_light);
            mTvBtn.setTextColor(getContext().getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Adds a quantity change to the badge of the selected tab. The badge is child 1 of the tab
     * layout. For example, badge "3" plus 2 shows 5, and plus -3 hides and clears it.
     */
    private void updateFirstOptionCount(double add) {
        if (selectedTag == null || add == 0) {
            return;
        }
        // The last child of the scroll view is the tab row added by buildFirstOptionRow. Tabs are
        // matched by the options id stored in their tag.
        LinearLayout layout = (LinearLayout) scrollview.getChildAt(scrollview.getChildCount() - 1);
        RelativeLayout selectedView = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof RelativeLayout) {
                if (v.getTag() != null && v.getTag().toString().equals(selectedTag)) {
                    selectedView = (RelativeLayout) v;
                    break;
                }
            }
        }
        if (selectedView != null) {
            TextView tv = (TextView) selectedView.getChildAt(1);
            if (StringUtils.isNotEmpty(tv.getText().toString())) {
                add += Double.valueOf(tv.getText().toString());
            }
            if (add != 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(CommonUtils.formatQuantity(String.valueOf(add)));
            } else {
                tv.setVisibility(View.INVISIBLE);
                tv.setText(null);
            }
        }
    }

    /**
     * Builds a horizontal row with one tab per first option, each with the same left margin, and
     * puts it in the scroll view. It then selects the first tab, which the caller's non-empty
     * check makes possible.
     */
    private void buildFirstOptionRow() {
        LinearLayout layout = new LinearLayout(getContext());

        int height = (int) getContext().getResources().getDimension(R.dimen.dimen_108_dip);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layout.setBackgroundColor(Color.parseColor("#FBFBFB"));
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        float margin;
        margin = getContext().getResources().getDimension(R.dimen.dimen_63_dip);
        for (NOptionsResult.FirstOption firstOption : firstOptions) {
            addFirstOptionView(layout, firstOption.getOptions_name(), firstOption.getOptions_num(), firstOption.getOptions_id(), margin, firstOption.getGoods_picture());
        }
        scrollview.addView(layout);
        selectFirstOption(firstOptionViews.get(0));
    }

    /**
     * Inflates a tab and shows its count badge unless the count is empty or "0". The options id
     * goes into the view's tag, which is used as the secondOptions key and as selectedTag.
     */
    private void addFirstOptionView(LinearLayout parent, String name, String count, String key, float margin, final String picUrl) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_add_title_layout, parent, false);
        TextView titleV = (TextView) layout.findViewById(R.id.title);
        TextView countV = (TextView) layout.findViewById(R.id.count);
        if (StringUtils.isEmpty(count) || count.equals("0")) {
            countV.setVisibility(View.INVISIBLE);
        } else {
            countV.setVisibility(View.VISIBLE);
            countV.setText(count);
        }
        titleV.setText(name);
        layout.setTag(key);
        // Tapping a tab also swaps the header image to that option's picture, or to the
        // placeholder when it has none.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout titelLayout = (RelativeLayout) v;
                selectFirstOption(titelLayout);
                if (StringUtils.isEmpty(picUrl)) {
                    goodsImgV.setImageResource(R.drawable.invalid2);
                } else {
                    goodsImgV.setImageURI(Uri.parse(picUrl));
                }
            }
        });
        parent.addView(layout);
        firstOptionViews.add(layout);
        // Inflating against the LinearLayout parent gives the tab LinearLayout params, so this
        // cast holds.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();

        layoutParams.leftMargin = (int) margin;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Marks the chosen tab selected and shows its underline (child 2), and hides the underline on
     * every other tab. It then scrolls to the tab, swaps the list and records selectedTag.
     */
    private void selectFirstOption(RelativeLayout titelLayout) {
        for (RelativeLayout layout : firstOptionViews) {
            TextView line = (TextView) layout.getChildAt(2);
            TextView titleView = (TextView) layout.getChildAt(0);
            int titleWidth = (int) measureTextWidth(getContext(), titleView.getText().toString(), 16);
            if (titelLayout == layout) {
                layout.setSelected(true);
                line.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = line.getLayoutParams();
                // Before layout the title's width is 0, so the underline uses the text width
                // measured at 16sp instead.
                params.width = titleView.getWidth() == 0 ? titleWidth : titleView.getWidth();

                line.setLayoutParams(params);
            } else {
                layout.setSelected(false);
                line.setVisibility(View.INVISIBLE);
            }
        }
        scrollToView(titelLayout);
        refreshAdapter(titelLayout.getTag().toString());
        selectedTag = titelLayout.getTag().toString();
    }

    /**
     * Compares the tab's x position in the window with the screen width. If its right edge is past
     * the screen, it scrolls to that edge; otherwise it scrolls to one tab width left of the tab.
     * For example, left 300 and width 100 on screen scrolls to 200.
     */
    private void scrollToView(RelativeLayout titelLayout) {
        int scrollX;
        int screen_width = AppHelper.screenWidth;
        scrollX = titelLayout.getLeft() + titelLayout.getWidth();
        int left = titelLayout.getLeft();
        int width = titelLayout.getWidth();
        int[] location = new int[2];
        titelLayout.getLocationInWindow(location);
        int left2 = location[0];
        if (left2 + width > screen_width) {
            scrollview.smoothScrollTo(scrollX, 0);
        } else if (left2 - width < screen_width) {
            scrollview.smoothScrollTo(left - titelLayout.getWidth(), 0);
        }
    }

    /**
     * The new adapter gets the shared optionList, which is then refilled with the chosen tab's
     * options before being attached. type must be a key of secondOptions.
     */
    private void refreshAdapter(String type) {
        adapter = new ClientNewAdd2SPCAdapter(optionList, goodsOrder, adapterCallback);
        optionList.clear();
        optionList.addAll(secondOptions.get(type));
        listView.setAdapter(adapter);
    }

    /**
     * fontSize is in sp. For example, a scaledDensity of 3 and 16 give a 48px paint size, which is
     * then used to measure the text.
     */
    private float measureTextWidth(Context context, String text, int fontSize) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * fontSize);
        return paint.measureText(text);
    }
}
