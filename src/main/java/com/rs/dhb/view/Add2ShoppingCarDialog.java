/*
 * Lets a shopper pick up to two option groups of one goods item, set a quantity and unit, see
 * tiered prices, add the item to the cart, or toggle following it. onCreate binds the views and
 * calls bindGoodsInfo, which fills the fixed goods info, marks the first priced combination, and
 * builds the option lists. Each option tap goes through optionCallback, which updates the selected
 * ids and then runs buildCartParams and updatePriceDisplay, or updateOptionSelection to grey out
 * combinations that have no price. The add button validates the quantity and the minimum order
 * before addToCart posts the cart. networkCallback tells the cart reply from the follow reply by
 * request code and shares the loading dialog, the follow button state and the TimedCallback with
 * the rest of the class.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.vg.list.CustomListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.rs.push.R;
import com.rs.dhb.base.adapter.OptionsAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.MultiOptionsGoodsPrice;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.display.DisplayUtil;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LeftIamgeTextView;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入购物车弹窗
 */
class Add2ShoppingCarDialog extends Dialog {
    /**
     * Goods, option groups and price models supplied at construction. Every display and lookup
     * reads from it, and bindGoodsInfo and updateOptionSelection change its options' chosen and
     * disabled flags in place.
     */
    private MultiOptionsResult.MultiOptionsData mOptionsData;
    /**
     * Unit button. buildCartParams compares its text with the base unit name to pick the cart
     * unit, and its tag holds "base_units" or "container_units" so the toggle listener knows which
     * unit to switch to.
     */
    @BindView(R.id.add2_layout_u)
    Button unitV;
    @BindView(R.id.add2_layout_nums)
    TextView countTv;
    @BindView(R.id.add2_layout_nums_desc)
    TextView descV;
    /**
     * Quantity editor. addToCart, the add button handler and buildCartParams all parse its getNum
     * text, and buildCartParams overwrites it while autoFillNumber is true.
     */
    @BindView(R.id.add2_layout_num_et)
    MinusPlusEditView editV;
    /**
     * Stock row. bindGoodsInfo hides it when the inventory display setting is empty or "F".
     */
    @BindView(R.id.add2_layout_nums_layout)
    RelativeLayout kcLayout;
    @BindView(R.id.gds_detail_model)
    TextView markModelV;
    @BindView(R.id.gds_detail_price)
    TextView markPriceV;
    @BindView(R.id.a2c_l_gdsImg)
    SimpleDraweeView goodsImg;
    @BindView(R.id.a2c_l_title_1)
    TextView goodsName;
    @BindView(R.id.a2c_l_title_2)
    TextView goodsAllPrice;
    /**
     * First option group list. It is backed by adapter1, and its taps arrive in optionCallback
     * with group position 1.
     */
    @BindView(R.id.add2_layout_gg1_sx1_cv)
    CustomListView gg1_cv;
    /**
     * Second option group list. It is backed by adapter2, and its taps arrive with group position
     * 2.
     */
    @BindView(R.id.add2_layout_gg2_sx2_cv)
    CustomListView gg2_cv;
    /**
     * Follow toggle. Its selected state mirrors the follow status and decides which drawable and
     * toast the 420 reply applies.
     */
    @BindView(R.id.add2_layout_guanzhu)
    LeftIamgeTextView gzBtn;
    @BindView(R.id.add2_layout_gg1_sx1_tv)
    TextView GG1Tv;
    @BindView(R.id.add2_layout_gg2_sx2_tv)
    TextView GG2Tv;
    @BindView(R.id.add2_layout_buy)
    TextView addSpCar;
    @BindView(R.id.add2_all_layout)
    RelativeLayout all_layout;
    @BindView(R.id.add2_layout_gg2_layout)
    LinearLayout gg2_layout;
    @BindView(R.id.add2_layout_gg1_layout)
    LinearLayout gg1_layout;
    /**
     * First of the three tier price rows. updatePriceDisplay shows at most three tiers and reuses
     * this row for the flat price when there are none.
     */
    @BindView(R.id.add2_stage1)
    LinearLayout stagePricelayout1;
    @BindView(R.id.add2_stage2)
    LinearLayout stagePricelayout2;
    @BindView(R.id.add2_stage3)
    LinearLayout stagePricelayout3;

    @BindView(R.id.add2_stage1_n1)
    TextView stagePrice1_n1;
    @BindView(R.id.add2_stage1_ble)
    TextView stagePrice1_ble;
    @BindView(R.id.add2_stage1_n2)
    TextView stagePrice1_n2;
    @BindView(R.id.add2_stage1_pt)
    TextView stagePrice1;

    @BindView(R.id.add2_stage2_n1)
    TextView stagePrice2_n1;
    @BindView(R.id.add2_stage2_ble)
    TextView stagePrice2_ble;
    @BindView(R.id.add2_stage2_n2)
    TextView stagePrice2_n2;
    @BindView(R.id.add2_stage2_pt)
    TextView stagePrice2;

    @BindView(R.id.add2_stage3_n2)
    TextView stagePrice3_n2;
    @BindView(R.id.add2_stage3_pt)
    TextView stagePrice3;

    @BindView(R.id.add2_stage1_n2_unit)
    TextView stagePrice1_n_unit;
    @BindView(R.id.add2_stage1_ut)
    TextView stagePrice1_unit;
    @BindView(R.id.add2_stage2_n2_unit)
    TextView stagePrice2_n_unit;
    @BindView(R.id.add2_stage2_ut)
    TextView stagePrice2_unit;
    @BindView(R.id.add2_stage3_n2_unit)
    TextView stagePrice3_n_unit;
    @BindView(R.id.add2_stage3_ut)
    TextView stagePrice3_unit;

    @BindView(R.id.add2cart_anim_icon)
    ImageView animIcon;

    /**
     * Minimum order quantity parsed from getMin_order at the end of bindGoodsInfo. It stays 0 when
     * that string is empty, and the add button compares the entered quantity against it.
     */
    private double minPrice;// 起订量
    /**
     * Display name of the unit the goods are ordered in: the base unit name when getOrder_units is
     * "base_units", otherwise the container unit name.
     */
    private String orderUnit;
    /**
     * Whole price of the model last chosen by buildCartParams. updatePriceDisplay shows it in row
     * one when the chosen model has no tiers.
     */
    private double basePrice;// 基本单价
    /**
     * Receiver notified once the add-to-cart animation ends. It may stay null, because setCallback
     * is optional.
     */
    private TimedCallback callback;
    /**
     * Selling price of the last matched price model. It is only overwritten on a match, so a
     * failed lookup keeps the previous value.
     */
    private String sellingPrice;
    /**
     * Zero-based index of the group tapped last, derived as group position minus one.
     * updateOptionSelection branches on it.
     */
    private int selectedGroupIndex;
    /**
     * Option id chosen in group 2. It stays null until that group reports a click, and
     * buildCartParams matches it against the second part of a comma-joined id.
     */
    private String selectedOption2Id;
    /**
     * Option id chosen in group 1. It stays null until that group reports a click, and
     * buildCartParams matches it against the first part of a comma-joined id.
     */
    private String selectedOption1Id;
    private OptionsAdapter adapter1;
    private OptionsAdapter adapter2;
    /**
     * Stays true until a callback arrives with a non-null click view. While it is true, only the
     * first-select pruning in updateOptionSelection runs.
     */
    private boolean firstSelect = true;    //首次选择判断
    /**
     * Set false when the chosen group-1 option is tapped again. The add button refuses to proceed
     * unless both enabled flags are true.
     */
    private boolean option1Enabled = true;
    private boolean option2Enabled = true;
    /**
     * While true, every buildCartParams call resets the quantity to the model number or the
     * minimum order. It is cleared just before the first submit so the typed quantity survives the
     * rebuild inside addToCart.
     */
    private boolean autoFillNumber = true;
    /**
     * Group-1 id remembered after a selection, so a repeat tap on the same option can be
     * recognised as a deselect. It is reset to null on deselect.
     */
    private String previousOption1Id;
    private String previousOption2Id;

    /**
     * Only stores the data. Views are bound later in onCreate, so nothing here may touch them.
     */
    public Add2ShoppingCarDialog(Context context, int theme, MultiOptionsResult.MultiOptionsData mOptionsData) {
        super(context, theme);
        this.mOptionsData = mOptionsData;

    }

    public void setCallback(TimedCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the icon, plays cart_anim on it, and when the animation ends reports code 9999 with
     * the server's cart count to the callback and hides the icon again. The icon is only visible
     * while the animation runs.
     */
    private void showAddAnimation(final int size) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.cart_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.callBack(9999, size);

                }
                animIcon.setVisibility(View.GONE);
            }
        });
        animIcon.setVisibility(View.VISIBLE);
        animIcon.startAnimation(anim);

    }

    /**
     * Labels the group with its name plus a colon, spaces the items by 4% of screen width (1080 px
     * gives (int) 43.2 = 43 px), and attaches a new adapter. A flag of 1 targets group one and any
     * other value targets group two, the same 1 and 2 positions that optionCallback branches on.
     */
    private void setupOptionList(CustomListView optionsCv, MultiOptionsResult.MultiData multiData, int flag) {

        if (flag == 1) {
            GG1Tv.setText(multiData.getName() + ":");
        } else {
            GG2Tv.setText(multiData.getName() + ":");
        }
        // Index 0 of the returned size array is used as the width for the spacing.
        int w = (int) DisplayUtil.initScreenSize(getWindow()
                .getWindowManager())[0];
        int h = (int) DisplayUtil.initScreenSize(getWindow()
                .getWindowManager())[1];
        int divider = (int) (w * 0.04);
        optionsCv.setDividerHeight(divider);
        optionsCv.setDividerWidth(divider);
        OptionsAdapter optionsAdapter;
        if (flag == 1) {
            // The adapter is kept in a field so updateOptionSelection can call refreshData on it
            // after changing option flags.
            adapter1 = new OptionsAdapter(getContext(), multiData.getOptions(), optionCallback, flag);
            optionsAdapter = adapter1;

        } else {
            adapter2 = new OptionsAdapter(getContext(), multiData.getOptions(), optionCallback, flag);
            optionsAdapter = adapter2;
        }
        optionsCv.setAdapter(optionsAdapter);
    }

    /**
     * Receives option taps from both adapters, records the chosen id per group, then refreshes
     * price and availability.
     */
    private ViewCallback optionCallback = new ViewCallback() {

        @Override
        public void adapterViewClicked(int groupPosition, View clickView,
                                       Object rspData) {
            // A null payload leaves the group's previously stored id in place, and only the group
            // index and the first-select flag change.
            MultiOptionsResult.MultiOptions options = (MultiOptionsResult.MultiOptions) rspData;
            if (groupPosition == 1) {
                if (options != null) {
                    selectedOption1Id = options.getOptions_id();
                }
                // Only callbacks that carry a real view end first-select mode. Calls with a null
                // view leave the pruning of first selections in effect.
                if (clickView != null) {
                    firstSelect = false;
                }
                selectedGroupIndex = groupPosition - 1;
            } else if (groupPosition == 2) {
                if (options != null) {
                    selectedOption2Id = options.getOptions_id();
                }
                if (clickView != null) {
                    firstSelect = false;
                }
                selectedGroupIndex = groupPosition - 1;

            }
            // Both ids are needed before a combined price model can be looked up. Until then row
            // one only shows the whole price of the first options_data entry, with its range
            // fields hidden.
            if (selectedOption1Id != null && selectedOption2Id != null) {
                Map<String, String> params = buildCartParams();
                updatePriceDisplay(params);

            } else {
                stagePricelayout1.setVisibility(View.VISIBLE);

                stagePricelayout2.setVisibility(View.GONE);
                stagePricelayout3.setVisibility(View.GONE);
                stagePrice1_n_unit.setVisibility(View.GONE);
                stagePrice1_n1.setVisibility(View.GONE);
                stagePrice1_n2.setVisibility(View.GONE);
                stagePrice1_ble.setVisibility(View.GONE);
                stagePrice1
                        .setText(mOptionsData.getOptions_data().get(0).getWhole_price());
            }
            // With a single group, price and quantity are rebuilt on every tap, even after the
            // partial display above. With two or more groups, availability is recomputed instead.
            if (mOptionsData.getMulti_data().size() == 1) {
                Map<String, String> params = buildCartParams();
                updatePriceDisplay(params);
            } else if (mOptionsData.getMulti_data().size() > 1) {

                updateOptionSelection();
            }
        }

        @Override
        public void valueChange(int groupPosition, Object rspData) {
        }
    };

    /**
     * Rejects an empty or zero quantity, shows the loading dialog, and posts a one-item cart. The
     * reply arrives in networkCallback under code 407. If buildCartParams finds no model it
     * returns null, and the dialog is dismissed with a toast instead of posting.
     */
    private void addToCart() {
        if (StringUtils.isNullOrEmpty(editV
                .getNum())
                || Double.valueOf(editV.getNum()) == 0) {
            ToastUtils.show(getContext(),
                    AppHelper.appContext.getString(R.string.qingshuru_hd4));
            return;
        }
        LoadingDialog.showDialog(getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        // The cart is sent as a JSON array even for one item, for example
        // [{"price_id":..,"goods_id":..,"number":"3.0","units":"base_units",..}].
        List<Map<String, String>> carts = new ArrayList<>();
        Map<String, String> cartItem = buildCartParams();
        if (cartItem == null) {
            ToastUtils.show(getContext(),
                    AppHelper.appContext.getString(R.string.jiarugou_gr0));
            LoadingDialog.dismissDialog();
            return;
        }

        carts.add(cartItem);
        val.put("cart",
                new Gson().toJson(carts));
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "cartSubmit");
        // The whole val map, including the already serialized cart string, is encoded again into
        // the single "val" form field.
        params.put("val", JsonUtils.toJson(val));
        HttpHelper.postWithCallback(getContext(), networkCallback, url, 407, params);
    }

    /**
     * Shared by addToCart (code 407) and followGoods (code 420). Each case dismisses the loading
     * dialog that its request opened.
     */
    private NetworkCallback networkCallback = new NetworkCallback() {

        @Override
        public void networkSuccess(int networkType, Object data) {
            switch (networkType) {
                case 407:
                    // Only a success reply with a parsable data.number runs the animation and the
                    // toast. On a JSON error nothing is shown, but the loading dialog is still
                    // dismissed below.
                    if (JsonUtils.isSuccess(data.toString())) {
                        int number = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            JSONObject dataS = jsonObject.getJSONObject("data");
                            number = dataS.getInt("number");
                            showAddAnimation(number);
                            ToastUtils.show(getContext(),
                                    AppHelper.appContext.getString(R.string.jiaruchenggong_rvv));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LoadingDialog.dismissDialog();
                    break;
                case 420:
                    LoadingDialog.dismissDialog();
                    Drawable drawable;
                    // The new state is the inverse of the button's current selection, so the
                    // unfollow and follow toasts depend on what the button showed before the
                    // request.
                    if (gzBtn.isSelected()) {
                        drawable = getContext().getResources().getDrawable(
                                R.drawable.like);
                        gzBtn.setSelected(false);
                        ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.quxiaoshoucang_c3e));
                    } else {
                        drawable = getContext().getResources().getDrawable(
                                R.drawable.like2);
                        gzBtn.setSelected(true);
                        ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.shoucangchenggong_yws));
                    }
                    // setCompoundDrawables draws nothing sensible without explicit bounds, so the
                    // drawable is sized to its own minimum dimensions first.
                    drawable.setBounds(0, 0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    gzBtn.setCompoundDrawables(drawable, null,
                            null, null);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void networkFailure(int networkType, Object errorData) {
            // A failed cart post only closes the loading dialog. A failed follow post also shows a
            // failure toast and leaves the button unchanged.
            switch (networkType) {
                case 407:
                    LoadingDialog.dismissDialog();
                    break;
                case 420:
                    LoadingDialog.dismissDialog();
                    ToastUtils.show(getContext(),
                            AppHelper.appContext.getString(R.string.shoucangshibai_ldz));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When the price view setting allows prices, it looks up the options_data entry whose price_id
     * matches the params and lays out up to three tier rows, or a flat base price. With null
     * params the add button is disabled instead. When prices are hidden by the setting, all tier
     * rows are hidden and the button is left as it was.
     */
    private void updatePriceDisplay(Map<String, String> params) {
        // 在设置了不显示价格的前提下 隐藏分阶价格
        if (!StringUtils.isNullOrEmpty(DhbApplication.config
                .getOpen_set().getClient_view_goods_price())
                && !"F".equals(DhbApplication.config
                .getOpen_set().getClient_view_goods_price())) {
            if (params != null) {
                addSpCar.setEnabled(true);
                addSpCar.setText(AppHelper.appContext.getString(R.string.jiarugou_lu7));
                addSpCar.setBackgroundColor(Color
                        .parseColor("#fe4600"));
                addSpCar.setTextColor(Color
                        .parseColor("#ffffff"));
                // The first options_data entry with this price_id wins, and its number_price list
                // supplies the tiers.
                String selectId = params
                        .get("price_id");
                List<MultiOptionsGoodsPrice> myList = mOptionsData.getOptions_data();
                List<MultiOptionsGoodsPrice.OptionsPrice> priceRanges = null;
                for (MultiOptionsGoodsPrice ml :
                        myList) {
                    if (ml.getPrice_id().equals(selectId)) {
                        priceRanges = ml.getNumber_price();
                        break;
                    }
                }
                // No tiers: all three rows are hidden here, and the block further down reshows row
                // one with the flat price.
                if (priceRanges == null || priceRanges.size() == 0) {
                    stagePricelayout1.setVisibility(ViewGroup.GONE);
                    stagePricelayout2.setVisibility(ViewGroup.GONE);
                    stagePricelayout3.setVisibility(ViewGroup.GONE);
                } else if (priceRanges.size() == 1) {
                    stagePricelayout1
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePricelayout2
                            .setVisibility(ViewGroup.GONE);
                    stagePricelayout3
                            .setVisibility(ViewGroup.GONE);
                    stagePrice1_n1
                            .setVisibility(View.VISIBLE);
                    stagePrice1_n_unit
                            .setVisibility(View.VISIBLE);
                    stagePrice1_n2.setVisibility(View.VISIBLE);
                    stagePrice1_ble
                            .setVisibility(View.VISIBLE);

                    MultiOptionsGoodsPrice.OptionsPrice number_price = priceRanges.get(0);

                    bindStagePrice(
                            stagePrice1_n1,
                            stagePrice1_n2,
                            stagePrice1,
                            stagePrice1_unit,
                            stagePrice1_n_unit,
                            number_price);
                } else if (priceRanges.size() == 2) {
                    stagePricelayout1
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePricelayout2
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePricelayout3
                            .setVisibility(ViewGroup.GONE);
                    stagePrice1_n1
                            .setVisibility(View.VISIBLE);
                    stagePrice1_n_unit
                            .setVisibility(View.VISIBLE);
                    stagePrice1_n2.setVisibility(View.VISIBLE);
                    stagePrice1_ble
                            .setVisibility(View.VISIBLE);

                    MultiOptionsGoodsPrice.OptionsPrice number_price = priceRanges.get(0);

                    bindStagePrice(
                            stagePrice1_n1,
                            stagePrice1_n2,
                            stagePrice1,
                            stagePrice1_unit,
                            stagePrice1_n_unit,
                            number_price);

                    number_price = priceRanges.get(1);

                    bindStagePrice(
                            stagePrice2_n1,
                            stagePrice2_n2,
                            stagePrice2,
                            stagePrice2_unit,
                            stagePrice2_n_unit,
                            number_price);
                } else {
                    stagePricelayout1
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePricelayout2
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePricelayout3
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePrice1_n1
                            .setVisibility(View.VISIBLE);
                    stagePrice1_n_unit
                            .setVisibility(View.VISIBLE);
                    stagePrice1_n2.setVisibility(View.VISIBLE);
                    stagePrice1_ble
                            .setVisibility(View.VISIBLE);

                    MultiOptionsGoodsPrice.OptionsPrice number_price = priceRanges.get(0);

                    bindStagePrice(
                            stagePrice1_n1,
                            stagePrice1_n2,
                            stagePrice1,
                            stagePrice1_unit,
                            stagePrice1_n_unit,
                            number_price);

                    number_price = priceRanges.get(1);

                    bindStagePrice(
                            stagePrice2_n1,
                            stagePrice2_n2,
                            stagePrice2,
                            stagePrice2_unit,
                            stagePrice2_n_unit,
                            number_price);

                    number_price = priceRanges.get(2);

                    // A null start view makes bindStagePrice put this tier's start value into the
                    // end slot, so the last row shows only a starting quantity.
                    bindStagePrice(
                            null,
                            stagePrice3_n2,
                            stagePrice3,
                            stagePrice3_unit,
                            stagePrice3_n_unit,
                            number_price);

                }
                // Flat price fallback uses basePrice from the last buildCartParams call. A whole
                // price of "12" is shown as "12.0", because the double is turned into a string.
                if (priceRanges == null || priceRanges.size() == 0) {
                    stagePricelayout1
                            .setVisibility(ViewGroup.VISIBLE);
                    stagePrice1
                            .setText("" + basePrice);
                    String unit;
                    // The unit label here comes out as the base unit name.
                    if (params.size() == 0) {
                        unit = mOptionsData.getBase_units();
                    } else {
                        unit = params.get("units");
                        unit = unit.equals("base_units") ? mOptionsData.getBase_units() : mOptionsData.getBase_units();
                    }
                    stagePrice1_unit
                            .setText(unit);
                    stagePrice1_n1
                            .setVisibility(View.GONE);
                    stagePrice1_n2.setVisibility(View.GONE);
                    stagePrice1_ble
                            .setVisibility(View.GONE);
                    stagePrice1_n_unit
                            .setVisibility(View.GONE);
                }

                // The market price label only changes once a price model has been matched at least
                // once.
                if (sellingPrice != null)
                    markPriceV
                            .setText(AppHelper.appContext.getString(R.string.shichangjia_s7p)
                                    + sellingPrice);

            } else {
                // Reached when buildCartParams returned null, that is, two or more groups without
                // a matching model. The button is greyed out and relabelled.
                addSpCar.setEnabled(false);
                addSpCar.setText(AppHelper.appContext.getString(R.string.wufajia_k41));
                addSpCar.setBackgroundColor(Color
                        .parseColor("#dcdcdc"));
                addSpCar.setTextColor(Color
                        .parseColor("#757575"));
            }
        } else {
            stagePricelayout1.setVisibility(ViewGroup.GONE);
            stagePricelayout2.setVisibility(ViewGroup.GONE);
            stagePricelayout3.setVisibility(ViewGroup.GONE);
        }
    }

    /**
     * Writes one tier into its row: start and end into the two range views, or only the start into
     * the end view when no start view is given, then the price and the base unit name as the price
     * unit.
     */
    private void bindStagePrice(TextView n1, TextView n2, TextView selling_price, TextView unit_tv1, TextView unit_tv2, MultiOptionsGoodsPrice.OptionsPrice number_price) {
        if (n1 != null) {
            n1.setText(number_price
                    .getStart());
            n2.setText(number_price
                    .getEnd());
        } else {
            n2.setText(number_price
                    .getStart());
        }
        selling_price
                .setText(number_price
                        .getPrice());
        unit_tv1.setText(mOptionsData.getBase_units());
    }

    /**
     * The views must be bound before bindGoodsInfo, because it writes to them and triggers the
     * first price lookup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add2car_layout);
        ButterKnife.bind(this);
        // A match-parent window lets all_layout cover the whole screen, so a tap outside the
        // content area reaches its dismiss listener.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindGoodsInfo();
        editV.getEditText().addTextChangedListener(
                new TextWatcher() {

                    public void onTextChanged(CharSequence s,
                                              int start, int before, int count) {
                    }

                    public void beforeTextChanged(
                            CharSequence s, int start, int count,
                            int after) {
                    }

                    // A numeric negative entry such as "-3" is cleared to "". Non-numeric text is
                    // left untouched here.
                    public void afterTextChanged(Editable s) {
                        // 负数清空
                        if (StringUtils.isNumeric(s
                                .toString())) {
                            Double preValue = Double
                                    .valueOf(s.toString());

                            if (preValue < 0) {
                                editV.setNum("");
                                return;
                            }
                        }
                    }
                });
        addSpCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flag goes false when its group's chosen option is tapped again, so a
                // deselected group blocks adding.
                if (option2Enabled && option1Enabled) {
                    if (StringUtils.isNullOrEmpty(editV
                            .getNum())
                            || Double.valueOf(editV
                            .getNum()) == 0) {
                        ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.qingshuru_hd4));
                    } else {
                        double v = Double.valueOf(editV.getNum());
                        // Unit name used only in the minimum-order toast text.
                        String unts = mOptionsData
                                .getOrder_units().equals(
                                        "base_units") ? mOptionsData
                                .getBase_units()
                                : mOptionsData
                                .getContainer_units();
                        // True when the unit shown on the button equals the ordering unit. In that
                        // case the quantity is compared with the minimum directly.
                        boolean isBaseUnit = unitV.getText().equals(orderUnit);
                        // Factor from the shown unit to the base unit: 1 when the base unit is
                        // shown, otherwise the parsed conversion number.
                        double ratio = unitV.getText().equals(mOptionsData.getBase_units()) ? 1 : Double.parseDouble(mOptionsData.getConversion_number()); // 比例
                        if (isBaseUnit) {
                            if (v < minPrice) {
                                ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.qidingliang_d8f)
                                        + minPrice + unts);
                                return;
                            }
                        } else {
                            // Converts before comparing. With the base unit as ordering unit, a
                            // minimum of 10 and a conversion number of 12, one container gives 1 ×
                            // 12 = 12, which passes the check.
                            if (orderUnit.equals(mOptionsData.getBase_units())) {
                                if (v * ratio < minPrice) {
                                    ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.xiaoyuqi_b8e));
                                    return;
                                }
                            } else {
                                if (v / ratio < minPrice) {
                                    ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.xiaoyuqi_b8e));
                                    return;
                                }
                            }


                        }
                        // Adding is refused when the price view setting is empty or "F", mirroring
                        // the setting that hides prices in updatePriceDisplay.
                        if (DhbApplication.config != null
                                && StringUtils
                                .isNullOrEmpty(DhbApplication.config
                                        .getOpen_set()
                                        .getClient_view_goods_price()) || "F"
                                .equals(DhbApplication.config
                                        .getOpen_set()
                                        .getClient_view_goods_price())) {
                            ToastUtils.show(getContext(), "无法查看商品订货价，禁止加入购物车");
                            return;
                        }

                        // Must come before addToCart, because that method calls buildCartParams,
                        // which would otherwise overwrite the typed quantity with the model
                        // default.
                        autoFillNumber = false;
                        addToCart();
                    }
                } else {
                    ToastUtils.show(getContext(),
                            AppHelper.appContext.getString(R.string.qingxuanze_ghq));

                }
            }

        });

        // Tapping the full-screen backdrop closes the dialog.
        all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        gzBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                followGoods();
            }
        });
    }

    /**
     * Posts the goods id under code 420. The request carries no desired state, and networkCallback
     * flips the button from whatever it currently shows.
     */
    private void followGoods() {
        LoadingDialog.showDialog(getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("goods_id", mOptionsData.getGoods_id());
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "followGoods");
        params.put("val", JsonUtils.toJson(val));
        HttpHelper.postWithCallback(getContext(), networkCallback, url, 420, params);
    }

    /**
     * Fills image, name, stock visibility, model, market price, minimum-order text and the unit
     * button. It then runs the first price lookup, marks the first priced combination as chosen,
     * builds the option lists, and sets the follow state, minPrice and orderUnit.
     */
    private void bindGoodsInfo() {
        /* 商品图片 */
        if (mOptionsData.getGoods_picture() != null
                && !mOptionsData.getGoods_picture().equals("")) {
            goodsImg.setImageURI(Uri.parse(mOptionsData.getGoods_picture()));
        } else {
            goodsImg.setImageResource(R.drawable.invalid2);
        }
        /* 商品名字 */
        if (StringUtils
                .isNullOrEmpty(mOptionsData.getGoods_model())) {
            goodsName.setText(mOptionsData.getGoods_name());
        } else {
            goodsName.setText(mOptionsData.getGoods_name() + "（"
                    + mOptionsData.getGoods_model() + "）");
        }
        /* 库存显示 */
        if (DhbApplication.config != null
                && StringUtils.isNullOrEmpty(DhbApplication.config
                .getInventory_set().getShow_inventory())
                || "F".equals(DhbApplication.config
                .getInventory_set().getShow_inventory())) {
            kcLayout.setVisibility(View.GONE);
        }
        if (!StringUtils
                .isNullOrEmpty(mOptionsData.getGoods_model())) {
            markModelV
                    .setText(AppHelper.appContext.getString(R.string.xinghao_uzr)
                            + mOptionsData.getGoods_model());
        }
        // The market price initially comes from the first options_data entry, before any option is
        // picked.
        markPriceV
                .setText(AppHelper.appContext.getString(R.string.shichangjia_ufg)
                        + mOptionsData.getOptions_data().get(0)
                        .getSelling_price());
        String uts;
        if (mOptionsData.getOrder_units().equals(
                "base_units")) {
            uts = mOptionsData.getBase_units();
        } else {
            uts = mOptionsData.getContainer_units();
        }
        String ys;
        // With container units the text shows the conversion too. A minimum of 10, base unit
        // "pcs", container "box" and conversion 12 give the label followed by "10pcs /
        // 1box=12pcs".
        if (!StringUtils.isNullOrEmpty(mOptionsData
                .getContainer_units())) {
            ys = AppHelper.appContext.getString(R.string.qidingliang_hh0)
                    + mOptionsData.getMin_order() + uts
                    + " / 1" + mOptionsData.getContainer_units()
                    + "=" + mOptionsData.getConversion_number()
                    + mOptionsData.getBase_units();
        } else {
            ys = AppHelper.appContext.getString(R.string.qidingliang_hh0)
                    + mOptionsData.getMin_order() + uts;
        }
        descV.setText(ys);
        if (mOptionsData.getOrder_units().equals(
                "base_units")) {
            unitV.setText(mOptionsData.getBase_units());
            unitV.setTag("base_units");
        } else {
            unitV.setText(mOptionsData
                    .getContainer_units());
            unitV.setTag("container_units");
        }
        // Switching between units is offered only when a distinct container unit exists and goods
        // are ordered in base units. Otherwise the button loses its background.
        if (!StringUtils.isNullOrEmpty(mOptionsData
                .getContainer_units())
                && !mOptionsData.getBase_units().equals(
                mOptionsData
                        .getContainer_units())
                && mOptionsData.getOrder_units()
                .equals("base_units")) {
            unitV.setBackgroundResource(R.drawable.qie);
            unitV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Flips the text and tag together. buildCartParams reads the text to decide
                    // which units go into the cart.
                    if (v.getTag().equals("base_units")) {
                        ((TextView) v)
                                .setText(mOptionsData
                                        .getContainer_units());
                        v.setTag("container_units");
                    } else {
                        ((TextView) v)
                                .setText(mOptionsData
                                        .getBase_units());
                        v.setTag("base_units");
                    }
                }
            });
        } else {
            unitV.setBackgroundDrawable(null);
        }
        mOptionsData.getContainer_units();
        // Cleared so the buildCartParams call below, with autoFillNumber still true, refills it
        // with the model number or the minimum order.
        editV.setNum("");
        editV.setMinOrder(Double.valueOf(mOptionsData.getMin_order()));
        // No option id is selected yet at this point, so buildCartParams uses the first
        // options_data entry for zero or one group and returns null for two or more, which
        // disables the add button.
        Map<String, String> params = buildCartParams();
        updatePriceDisplay(params);
        goodsAllPrice
                .setText(mOptionsData.getGoods_num());
        String os1 = null;
        String os2 = null;
        // The first entry's id "11,22" splits into "11" for group one and "22" for group two. An
        // id without a comma marks only group one.
        if (mOptionsData.getOptions_data().size() > 0) {
            String optionsId = mOptionsData.getOptions_data().get(0).getOptions_id();
            if (optionsId.contains(",")) {
                os1 = optionsId.split(",")[0];
                os2 = optionsId.split(",")[1];//选中
            } else {
                os1 = optionsId;
            }
        }
        // Sets only the chosen flags the adapters render. selectedOption1Id and selectedOption2Id
        // stay null until the adapters report a selection through optionCallback.
        if (mOptionsData.getMulti_data().size() > 1) {
            for (MultiOptionsResult.MultiOptions m :
                    mOptionsData.getMulti_data().get(0).getOptions()) {
                if (m.getOptions_id().equals(os1)) {
                    m.setChoise(true);
                } else {
                    m.setChoise(false);
                }

            }
            for (MultiOptionsResult.MultiOptions m :
                    mOptionsData.getMulti_data().get(1).getOptions()) {
                if (m.getOptions_id().equals(os2)) {
                    m.setChoise(true);
                } else {
                    m.setChoise(false);
                }

            }
        } else if (mOptionsData.getMulti_data().size() == 1) {
            for (MultiOptionsResult.MultiOptions m :
                    mOptionsData.getMulti_data().get(0).getOptions()) {
                if (m.getOptions_id().equals(os1)) {
                    m.setChoise(true);
                } else {
                    m.setChoise(false);
                }

            }
        }
        // The lists are built after the chosen flags are set, so the adapters start with the first
        // combination highlighted.
        if (mOptionsData.getMulti_data() != null
                && mOptionsData.getMulti_data().size() > 0) {
            if (mOptionsData.getMulti_data().size() > 1) {
                setupOptionList(gg1_cv, mOptionsData.getMulti_data().get(0), 1);
                gg1_layout.setVisibility(View.VISIBLE);
                setupOptionList(gg2_cv, mOptionsData.getMulti_data().get(1), 2);
                gg2_layout.setVisibility(View.VISIBLE);
            } else if (mOptionsData.getMulti_data().size() == 1) {
                setupOptionList(gg1_cv, mOptionsData.getMulti_data().get(0), 1);
                gg1_layout.setVisibility(View.VISIBLE);
                gg2_layout.setVisibility(View.GONE);
            }
        } else {
            gg1_layout.setVisibility(View.GONE);
            gg2_layout.setVisibility(View.GONE);
        }
        // "T" marks the goods as already followed and preselects the filled drawable, so the first
        // tap unfollows.
        if (!StringUtils.isNullOrEmpty(mOptionsData.getIs_follow()) && "T".equals(mOptionsData.getIs_follow())) {
            Drawable drawable = getContext().getResources().getDrawable(
                    R.drawable.like2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            gzBtn.setCompoundDrawables(drawable, null, null, null);
            gzBtn.setSelected(true);
        }
        // Parsed after the initial buildCartParams call, so that call still sees the default 0.
        if (!StringUtils.isNullOrEmpty(mOptionsData.getMin_order())) {
            minPrice = Double.valueOf(mOptionsData.getMin_order());
        }
        orderUnit = mOptionsData.getOrder_units().equals("base_units") ? mOptionsData.getBase_units() : mOptionsData.getContainer_units();
    }

    /**
     * Finds the price model in getGoods_price for the selected ids, whose options_id has the form
     * "first,second". A single selected id is matched against its own position. Two ids are tried
     * in order first, then swapped. It refreshes stock, quantity, unit button, basePrice and
     * sellingPrice, then returns the cart item map, or null for two or more groups without a
     * match.
     */
    private Map<String, String> buildCartParams() {
        List<MultiOptionsGoodsPrice> priceRanges;
        priceRanges = mOptionsData.getGoods_price();

        MultiOptionsGoodsPrice clickPriceR = null;
        if (selectedOption1Id != null || selectedOption2Id != null) {
            if (selectedOption2Id == null) {
                // 选中了单个参数
                for (MultiOptionsGoodsPrice mode : priceRanges) {
                    String options_id = mode.getOptions_id();
                    if (options_id.split(",")[0].equals(selectedOption1Id)) {
                        clickPriceR = mode;
                        break;
                    }
                }
            } else if (selectedOption1Id == null) {
                // 选中了单个参数
                for (MultiOptionsGoodsPrice mode : priceRanges) {
                    String options_id = mode.getOptions_id();
                    if (options_id.split(",")[1].equals(selectedOption2Id)) {
                        clickPriceR = mode;
                        break;
                    }
                }
            } else {
                // 选中了2个参数 筛选出价格模型
                for (MultiOptionsGoodsPrice mode : priceRanges) {
                    String options_id = mode.getOptions_id();
                    if (options_id.split(",")[0].equals(selectedOption1Id)
                            && options_id.split(",")[1].equals
                            (selectedOption2Id)) {
                        clickPriceR = mode;
                        break;
                    }
                }
                // Second pass with swapped positions, so a selection of "5" and "9" also matches a
                // model whose id is "9,5".
                if (clickPriceR == null) {
                    // 选中了2个参数 筛选出价格模型
                    for (MultiOptionsGoodsPrice mode : priceRanges) {
                        String options_id = mode.getOptions_id();
                        if (options_id.split(",")[1].equals(selectedOption1Id)
                                && options_id.split(",")[0].equals
                                (selectedOption2Id)) {
                            clickPriceR = mode;
                            break;
                        }
                    }
                }
            }
        }

        //基本单位,包装单位
        String base_units = mOptionsData.getBase_units();
        // Read before the unit button is rewritten below, so the cart unit reflects the unit shown
        // when this call started.
        String cartUnits = unitV.getText().equals(base_units) ? "base_units" : "container_units";
        //库存
        String available_number = AppHelper.appContext.getString(R.string.wu_ote);
        //数量
        String number;
        //价格单位
        String units;
        //价格
        double whole_price;
        //价格ID
        String price_id;
        //options_id
        String options_id;
        // Without a matched model, goods with no groups or one group fall back to the first
        // options_data entry. With no options_data at all every field is null and the price is 0.
        if (clickPriceR == null) {
            if (mOptionsData.getMulti_data() == null || mOptionsData.getMulti_data().size() == 0) {
                if (mOptionsData.getOptions_data() == null || mOptionsData.getOptions_data().size() == 0) {
                    number = null;
                    units = null;
                    whole_price = 0;
                    price_id = null;
                    options_id = null;
                } else {

                    price_id = mOptionsData.getOptions_data().get(0).getPrice_id();
                    options_id = mOptionsData.getOptions_data().get(0).getOptions_id();
                    whole_price = Double.parseDouble(mOptionsData.getOptions_data().get(0).getWhole_price());
                    available_number = mOptionsData.getOptions_data().get(0).getAvailable_number();
                    number = mOptionsData.getOptions_data().get(0).getNumber();
                    units = mOptionsData.getOptions_data().get(0).getUnits();
                }
            } else if (mOptionsData.getMulti_data().size() == 1) {

                price_id = mOptionsData.getOptions_data().get(0).getPrice_id();
                options_id = mOptionsData.getOptions_data().get(0).getOptions_id();
                whole_price = Double.parseDouble(mOptionsData.getOptions_data().get(0).getWhole_price());
                available_number = mOptionsData.getOptions_data().get(0).getAvailable_number();
                number = mOptionsData.getOptions_data().get(0).getNumber();
                units = mOptionsData.getOptions_data().get(0).getUnits();
            } else {
                return null;
            }
        } else {
            whole_price = Double.parseDouble(clickPriceR
                    .getWhole_price());
            price_id = clickPriceR.getPrice_id();
            options_id = clickPriceR.getOptions_id();
            available_number = clickPriceR.getAvailable_number();
            number = clickPriceR.getNumber();
            units = clickPriceR.getUnits();
        }

        countTv.setText(available_number);
        // Fills the model's default number and shows the editor's mark, or falls back to the
        // minimum order without the mark.
        if (autoFillNumber) {
            if (!StringUtils.isNullOrEmpty(number)) {
                editV.setNum(number);
                editV.setGouVisible(true);
            } else {
                editV.setNum(mOptionsData.getMin_order());
                editV.setGouVisible(false);
            }
        }
        // The button text and tag follow the model's units, which can undo a manual unit switch.
        if (units.equals("base_units")) {
            unitV.setText(mOptionsData.getBase_units());
            unitV.setTag("base_units");
        } else {
            unitV.setText(mOptionsData.getContainer_units());
            unitV.setTag("container_units");
        }
        double unit2base = (unitV.getText().equals(mOptionsData.getBase_units()) ? 1 : Double.parseDouble(mOptionsData.getConversion_number()));
        // Empty quantity counts as 0, and the value is stored as a double string, so "3" becomes
        // "3.0".
        double n = StringUtils.isNullOrEmpty(editV.getNum()) ? 0 : Double.parseDouble(editV.getNum());
        Map<String, String> cartItem = new HashMap<>();
        cartItem.put("price_id", price_id);
        cartItem.put("goods_id", mOptionsData.getGoods_id());
        cartItem.put("options_id", options_id);
        cartItem.put("number", n + "");
        cartItem.put("units", cartUnits);
        basePrice = whole_price;
        // sellingPrice keeps its old value when only the fallback entry was used.
        if (clickPriceR != null)
            sellingPrice = clickPriceR.getSelling_price();
        return cartItem;
    }

    /**
     * Enables or disables options of one group according to the combinations that have prices in
     * options_data, depending on which group was tapped last. A repeat tap on the chosen option
     * deselects it.
     */
    private void updateOptionSelection() {
        // 首次选择规格2时 标记规格1中没有对应价格的选项为不可选
        if (firstSelect && selectedGroupIndex == 1) {
            List<MultiOptionsResult.MultiOptions> adapter1Options = mOptionsData.getMulti_data().get(0)
                    .getOptions();
            for (MultiOptionsResult.MultiOptions o : adapter1Options) {
                boolean isSet = false;

                for (MultiOptionsGoodsPrice price : mOptionsData.getOptions_data()) {
                    String reOptions = o.getOptions_id() + "," + selectedOption2Id;
                    if (price.getOptions_id().equals(reOptions)) {
                        isSet = true;
                        break;
                    }

                }
                if (!isSet) {
                    o.setCanNotChoise(true);
                }
            }
            adapter1.refreshData();
        } else if (!firstSelect) { // 其他的则根据是否其他规格点选项

            if (selectedGroupIndex == 0) {
                MultiOptionsResult.MultiData data = mOptionsData.getMulti_data().get(0);
                // A second tap on the same option deselects it: chosen flags are cleared, all
                // options in the other group are re-enabled, and option1Enabled blocks adding
                // until a new pick.
                if (!StringUtils.isNullOrEmpty(previousOption1Id) && previousOption1Id.equals(selectedOption1Id)) {
                    option1Enabled = false;
                    for (MultiOptionsResult.MultiOptions o :
                            data.getOptions()) {
                        o.setChoise(false);
                    }
                    List<MultiOptionsResult.MultiOptions> adapter2Options = mOptionsData.getMulti_data().get(1)
                            .getOptions();
                    for (MultiOptionsResult.MultiOptions o : adapter2Options) {
                        o.setCanNotChoise(false);
                    }
                    if (adapter1 != null)
                        adapter1.refreshData();
                    if (adapter2 != null)
                        adapter2.refreshData();
                    previousOption1Id = null;
                } else {
                    option1Enabled = true;
                    for (MultiOptionsResult.MultiOptions o :
                            data.getOptions()) {
                        if (selectedOption1Id.equals(o.getOptions_id())) {
                            o.setChoise(true);
                        } else {
                            o.setChoise(false);
                        }
                    }
                    // Example: with entries "1,10", "1,11" and "2,10", picking "2" leaves "2,10"
                    // as the only candidate, so group-two option 11 is disabled and 10 stays
                    // enabled.
                    if (mOptionsData.getMulti_data().size() >= 2) {
                        List<MultiOptionsGoodsPrice> mGoodsList = new ArrayList<>();
                        for (MultiOptionsGoodsPrice price :
                                mOptionsData.getOptions_data()) {
                            if (price.getOptions_id().split(",")[0].equals(selectedOption1Id)) {
                                mGoodsList.add(price);
                            }
                        }
                        MultiOptionsResult.MultiData mOptionsData2 = mOptionsData.getMulti_data().get(1);
                        List<MultiOptionsResult.MultiOptions> adapter2Options = mOptionsData2.getOptions();
                        for (MultiOptionsResult.MultiOptions o : adapter2Options) {
                            // Each non-matching entry marks the option disabled until a matching
                            // entry resets it and stops the loop. With no candidate entries the
                            // option's flag is left as it was.
                            for (MultiOptionsGoodsPrice price : mGoodsList) {
                                String options_id = selectedOption1Id + "," + o.getOptions_id();
                                if (price.getOptions_id().equals(options_id)) {
                                    o.setCanNotChoise(false);
                                    break;
                                }
                                o.setCanNotChoise(true);
                            }
                        }
                        if (adapter2 != null)
                            adapter2.refreshData();
                        previousOption1Id = selectedOption1Id;
                    }
                }
            } else {
                // Mirror of the group-one branch for group two. Candidates are filtered on the
                // second part of the id, and group-one options are enabled or disabled
                // accordingly.
                if (mOptionsData.getMulti_data().size() >= 2) {
                    MultiOptionsResult.MultiData data = mOptionsData.getMulti_data().get(1);
                    // Repeat tap on the chosen group-two option: clears its choice, re-enables
                    // every group-one option, and sets option2Enabled false until a new pick.
                    if (!StringUtils.isNullOrEmpty(previousOption2Id) && previousOption2Id.equals(selectedOption2Id)) {
                        option2Enabled = false;
                        for (MultiOptionsResult.MultiOptions o :
                                data.getOptions()) {
                            o.setChoise(false);
                        }
                        List<MultiOptionsResult.MultiOptions> adapter2Options = mOptionsData.getMulti_data().get(0)
                                .getOptions();
                        for (MultiOptionsResult.MultiOptions o : adapter2Options) {
                            o.setCanNotChoise(false);
                        }
                        if (adapter1 != null)
                            adapter1.refreshData();
                        if (adapter2 != null)
                            adapter2.refreshData();
                        previousOption2Id = null;
                    } else {
                        option2Enabled = true;
                        for (MultiOptionsResult.MultiOptions o :
                                data.getOptions()) {
                            if (selectedOption2Id.equals(o.getOptions_id())) {
                                o.setChoise(true);
                            } else {
                                o.setChoise(false);
                            }
                        }
                        MultiOptionsResult.MultiData mOptionsData1 = mOptionsData.getMulti_data().get(0);
                        List<MultiOptionsGoodsPrice> mOptionsGoodsPriceList = new ArrayList<>();
                        for (MultiOptionsGoodsPrice price :
                                mOptionsData.getOptions_data()) {
                            if (price.getOptions_id().split(",")[1].equals(selectedOption2Id)) {
                                mOptionsGoodsPriceList.add(price);
                            }
                        }
                        List<MultiOptionsResult.MultiOptions> adapter2Options = mOptionsData1.getOptions();
                        for (MultiOptionsResult.MultiOptions o : adapter2Options) {
                            for (MultiOptionsGoodsPrice price : mOptionsGoodsPriceList) {
                                String options_id = o.getOptions_id() + "," + selectedOption2Id;
                                if (price.getOptions_id().equals(options_id)) {
                                    o.setCanNotChoise(false);
                                    break;
                                }
                                o.setCanNotChoise(true);
                            }
                        }
                        if (adapter1 != null)
                            adapter1.refreshData();
                        previousOption2Id = selectedOption2Id;
                    }
                }
            }
        }
    }

    /**
     * Anchors the window at the top-left corner and applies the given animation style. The
     * attributes are read and written back unchanged.
     */
    public void setWindowAnimation(int animId) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        mWindow.setWindowAnimations(animId);
        mWindow.setAttributes(lp);
    }

    /**
     * Anchors the window at the top-left corner, offsets it by x and y, sizes it to the full
     * screen width and height, and applies the dialog_anim style.
     */
    public void setWindowPosition(int x, int y) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        mWindow.setWindowAnimations(R.style.dialog_anim);
        lp.x = x;
        lp.y = y;
        lp.width = (int) DisplayUtil.initScreenSize(getWindow()
                .getWindowManager())[0];
        lp.height = (int) DisplayUtil.initScreenSize(getWindow()
                .getWindowManager())[1];
        mWindow.setAttributes(lp);
    }

}
