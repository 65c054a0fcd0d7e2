/*
 * Looks up goods by barcode and adds them to an offline order cart. Barcodes come from three
 * places: the keyboard search action, a "barcode" extra at launch, and scanner broadcasts.
 * loadGoodsByCode queries RequestService and converts the result with convertToGoodsList. It then
 * opens one of three dialogs: a single-spec dialog, a multi-option dialog built by
 * buildOptionsData, or a list dialog when several goods match. Every dialog reports back through
 * dialogCallback, which writes lines into the static MHomeActivity.cartGoodsMap, mirrors them into
 * cartGoods for the list adapter and persists each line with RequestService.saveCartItem. The
 * receiver is registered in onResume and unregistered in onPause, and onResume also rebuilds
 * cartGoods from the shared map.
 */
package rs.dhb.manager.placeod.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.utils.GoodsMapper;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.collection.CollectionUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;
import data.dhb.db.BaseClient;
import data.dhb.db.BaseGoods;
import data.dhb.db.BaseGoodsPrice;
import data.dhb.db.MCartitem;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.adapter.MScanAddAdapter;
import rs.dhb.manager.common.CartSessionManager;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MBaseCache;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.view.MutipleGoodsDialog;
import rs.dhb.manager.view.SingleNoOptionsDialog;
import rs.dhb.manager.view.SingleOptionsDialog;

public class MPDAScanActivity extends DHBActivity {
    private static final String TAG = "MPDAScanActivity";
    /*----------Activity控件----------*/
    @BindView(R.id.list)
    ListView mLvGoods;          // 列表控件
    @BindView(R.id.barcode)
    EditText mEtbarcode;        // 商品搜索条码框
    @BindView(R.id.btn)
    TextView mTvBtn;            // 查看购物车按钮
    @BindView(R.id.ib_search)   // 搜索图标点击按钮
            ImageButton mIbSearchBtn;
    @BindView(R.id.home_right)  // 显示样式切换按钮
            ImageButton mIbCheckBtn;
    @BindView(R.id.sc_back)     // 左上角返回点击按钮
            ImageView mIvBack;
    /*----------购物车相关控件属性----------*/
    private MScanAddAdapter adapter;    // 适配器
    /**
     * One row per cart option line, newest first. The adapter is built on this same list object,
     * so any change to it needs a notifyDataSetChanged call to show; reloadCart clears and refills
     * it on every resume.
     */
    private List<MCartOfflineGoodsModel> cartGoods = new ArrayList<>();  // 购物车商品列表
    /*----------定义全局变量----------*/
    private String clientId;    // 客户id
    private String clientName;  // 客户名称
    private String staffId;     // 员工id
    /**
     * Last barcode handled by searchBarcode, used to tell a repeated scan from a new one. The
     * no-result branch of loadGoodsByCode sets it to null so that scanning the same code again
     * queries again.
     */
    private String barcode;     // 扫描或输入的条码
    /**
     * Price rows grouped by goods id. convertToGoodsList fills it with putAll, so rows from
     * earlier queries stay and a later query replaces the list for the same goods id.
     * buildOptionsData reads it, so a conversion must run before any option tree is built.
     */
    private Map<String, List<BaseGoodsPrice>> goodsPriceMap;
    /**
     * Filled lazily by getClient, then reused for every type-price lookup in this activity.
     */
    private BaseClient baseClient;

    /*----------弹窗相关属性----------*/
    private boolean optionsReady;            // 商品规格填充完成标识
    /**
     * Whichever dialog was created last. It is set to null in onPause, so the first scan after
     * returning to this screen queries again.
     */
    private Dialog currentDialog;            // 当前的dialog
    /**
     * Set only by showMultiGoodsDialog. It keeps pointing at the list dialog after currentDialog
     * is replaced by a single dialog opened from it, which is how showDialog and
     * refreshMultiDialog can still reach the list.
     */
    private MutipleGoodsDialog multiGoodsDialog; // 多商品弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpda_scan_layout);
        ButterKnife.bind(this);
        // The barcode extra is read and searched inside setupListeners, so a launch barcode is
        // processed only after the views are bound.
        setupListeners();
    }

    private void setupListeners() {
        // 显示模式切换
        if (MOrderValetActivity.hasPendingSync) {
            mIbCheckBtn.setBackgroundResource(R.drawable.topbar_list);
            mIbCheckBtn.setTag("img");
        } else {
            mIbCheckBtn.setBackgroundResource(R.drawable.topbar_img_list);
            mIbCheckBtn.setTag("list");
        }

        // 条码扫描器按钮
        mIbSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon opens the place-order screen instead of running a search. It
                // forwards the same order context extras (order id, uuid, edit flag, local order
                // number) that this screen received.
                Intent intent = new Intent(MPDAScanActivity.this, MNewPlaceODActivity.class);
                intent.putExtra("client_id", clientId);
                intent.putExtra("staff_id", staffId);
                intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                AppHelper.startActivityWithRightSlide(intent, MPDAScanActivity.this);

            }
        });

        // 样式显示切换按钮
        mIbCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In image mode (tag set and not "list") the toggle switches every row to list
                // mode; otherwise, including a null tag, it switches to image mode. The new mode
                // is written back to the shared flag so that rows added later by
                // addOrReplaceCartItem and other screens match it.
                if (mIbCheckBtn.getTag() != null && !"list".equals(mIbCheckBtn.getTag().toString())) {

                    mIbCheckBtn.setBackgroundResource(R.drawable.topbar_img_list);
                    mIbCheckBtn.setTag("list");

                    for (MCartOfflineGoodsModel cartGood : cartGoods) {
                        cartGood.isShowImg = false;
                    }

                    MOrderValetActivity.hasPendingSync = false;
                } else {
                    mIbCheckBtn.setBackgroundResource(R.drawable.topbar_list);
                    mIbCheckBtn.setTag("img");
                    for (MCartOfflineGoodsModel cartGood : cartGoods) {
                        cartGood.isShowImg = true;
                    }

                    MOrderValetActivity.hasPendingSync = true;
                }

                // The adapter is only created when the first item is added, so a toggle made
                // before that only flips the flags.
                if (adapter != null)
                adapter.notifyDataSetChanged();
            }
        });

        // 返回按钮
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 查看购物车按钮
        mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty cart shows a toast instead of opening the cart screen. That screen also
                // receives client_name, which the scan-result screen does not.
                if (cartGoods.isEmpty()) {
                    ToastUtils.showToast(MPDAScanActivity.this,getString(R.string.qingxuanze_e15));
                } else {
                    Intent intent = new Intent(MPDAScanActivity.this, MCartActivity.class);
                    intent.putExtra("client_id", clientId);
                    intent.putExtra("client_name", clientName);
                    intent.putExtra("staff_id", staffId);
                    intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                    intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                    intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                    intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                    AppHelper.startActivityWithRightSlide(intent, MPDAScanActivity.this);
                }
            }
        });

        // 点击输入法右下角搜索
        mEtbarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isConsume = false;
                // Only the IME search action is handled, and it is consumed even when the input is
                // rejected. Input under 6 characters gets a toast: "12345" is refused and "123456"
                // is searched. Manual input passes isSearch true, which makes loadGoodsByCode send
                // the code in the search slot.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 判断条码是否为空
                    if (StringUtils.isNullOrEmpty(v.getText().toString())) {
                        ToastUtils.showToast(MPDAScanActivity.this,getString(R.string.qingshuru_l65));
                    } else {
                        if (v.getText().toString().length() < 6) {
                            ToastUtils.showToast(MPDAScanActivity.this,getString(R.string.tiaomazhi_hgb));
                        } else {
                            // 根据条码查询商品
                            searchBarcode(v.getText().toString(), true);
                        }
                    }
                    isConsume = true;
                }
                return isConsume;
            }
        });

        // 处理进入参数
        clientId = getIntent().getStringExtra("client_id");
        staffId = getIntent().getStringExtra("staff_id");
        clientName = getIntent().getStringExtra("client_name");
        barcode = getIntent().getStringExtra("barcode");

        // 如果有条码传进来则调用扫码逻辑
        if (barcode != null && clientId != null) {
            searchBarcode(barcode, false);
        }
    }

    /**
     * 根据条码获取商品列表
     *
     * @param barcode  条码
     * @param isSearch 是否为手动输入搜索
     */
    private void searchBarcode(String barcode, boolean isSearch) {
        // searchBarcode decides whether to re-query or reuse the open dialog. For the same code
        // scanned twice, a dialog already built is shown again, or a single-spec dialog gets one
        // more unit. For a new code, the open dialog is confirmed and closed first and the lookup
        // runs again.
        d.a(barcode);
        // Set to true when an existing dialog is reused. In that case the query at the end of the
        // method is skipped.
        boolean isObtained = false;     // 弹窗是否已经获取

        // A repeated code where the stored barcode is null or empty, such as after a lookup that
        // found nothing, falls to the new-code branch.
        if (!StringUtils.isNullOrEmpty(this.barcode) && this.barcode.equals(barcode)) {
            // 两次扫码的内容相同

            if (optionsReady && currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
                // 第二次扫码的时候，已经可以显示dialog

                // 如果多商品弹窗正在显示，关闭后重新获取商品列表
                if (multiGoodsDialog != null && multiGoodsDialog.isShowing()) {
                    multiGoodsDialog.dismiss();
                    currentDialog.dismiss();
                }
                loadGoodsByCode(this.barcode, isSearch);

                return;
            } else if (currentDialog != null && currentDialog instanceof SingleNoOptionsDialog) {

                // 如果已经获取到单规格的dialog, 则第二次扫同样的码的时候做数量 +1
                isObtained = true;
                if (currentDialog.isShowing()) {
                    ((SingleNoOptionsDialog) currentDialog).incrementCartNum();
                }

            } else if (currentDialog != null) {

                // 如果已经获取到其他的dialog， 只显示，不做数量+1操作
                isObtained = true;
            }
            // This covers all three reuse cases. When currentDialog is null, for example after
            // onPause cleared it, isObtained stays false and the method falls through to a fresh
            // query.
            if (currentDialog != null && !currentDialog.isShowing()) {

                // 如果已经获取到当前的dialog但未显示，则显示弹窗
                showDialog();
            }
        } else {
            // 两次扫码的内容不同，重置状态为false
            optionsReady = false;
            this.barcode = barcode;

            if (currentDialog != null && currentDialog.isShowing()) {
                // The open dialog is confirmed before it is dismissed, so quantities typed for the
                // previous code reach the cart instead of being lost. The list dialog has no
                // confirm step and is only dismissed.
                if (currentDialog instanceof SingleNoOptionsDialog) {
                    ((SingleNoOptionsDialog) currentDialog).confirmSelection();
                } else if (currentDialog instanceof SingleOptionsDialog) {
                    ((SingleOptionsDialog) currentDialog).clickConfirm();
                }
                currentDialog.dismiss();
                currentDialog = null;
            }
            if (multiGoodsDialog != null) {
                multiGoodsDialog.dismiss();
                multiGoodsDialog = null;
            }
        }

        // In the new-code branch this.barcode was just set to the argument, and in the repeat
        // branch it already equals it, so either way the current code is queried.
        if (!isObtained) {
            loadGoodsByCode(this.barcode,isSearch);
        }
    }

    /**
     * 根据条码查询商品
     *
     * @param code     条码
     * @param isSearch 是否为手动输入搜索
     */
    private void loadGoodsByCode(String code,boolean isSearch) {
        // A manual search sends the text in the fourth argument and leaves the code argument null.
        // A scanner read does the reverse, so exactly one of the two is non-null.
        String url = isSearch ? code : null;
        code = isSearch ? null : code;
        LoadingDialog.showLoading(this, "加载中...");
        RequestService.queryGoods(null, null
                , code, url, "0,30", new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Message codes are 1 for goods found (obj is an MBaseCache), 0 for no
                        // goods and 2 to just hide the loading dialog.
                        switch (msg.what) {
                            case 1: // 请求成功
                                List<BaseGoods> goods = ((MBaseCache) msg.obj).mGoodses;
                                List<BaseGoodsPrice> prices = ((MBaseCache) msg.obj).mGoodsPrices;
                                // The conversion fills goodsPriceMap, and both fillGoodsPrices and
                                // buildOptionsData depend on it, so this call must come first.
                                List<MPLGoodsListResult.MPLGoodsList> goodses = convertToGoodsList(goods, prices);

                                // Overlays what the cart already holds, such as units, special
                                // prices and quantities, so a dialog opens showing the current
                                // cart state for goods already added.
                                fillGoodsPrices(goodses);

                                if (!CollectionUtils.isEmpty(goods)) {
                                    // Exactly one match opens a dialog directly: multi_id "0"
                                    // means a single-spec goods, anything else needs the option
                                    // tree. The check on the converted list matters because a
                                    // goods whose conversion throws is left out of it. Two or more
                                    // matches open the list dialog.
                                    if (goods.size() == 1  && !CollectionUtils.isEmpty(goodses)) {
                                        if ("0".equals(goods.get(0).getMulti_id())) {

                                            addSingleGoods(goodses.get(0));
                                        } else {

                                            NOptionsResult.NOptionsData data = buildOptionsData(goodses.get(0));
                                            applySecondOptions(data);
                                            handleMultiOptions(data);
                                        }
                                    } else {

                                        // 当前获取有两个或以上的商品
                                        showMultiGoodsDialog(goodses);
                                    }
                                } else {
                                    ToastUtils.showToast(MPDAScanActivity.this,getString(R.string.meiyougai_ldr));
                                }

                                break;
                            case 0: // 没有查到商品
                                LoadingDialog.hideLoading();
                                ToastUtils.showToast(MPDAScanActivity.this,getString(R.string.meiyougai_ldr));
                                // The field is cleared so that rescanning the same code is handled
                                // as a new code and queried again.
                                barcode = null;
                                break;

                            case 2:
                                LoadingDialog.hideLoading();
                                break;
                        }
                    }
                }, false);
    }


    /**
     * 请求商品库存
     *
     * @param clientId    客户id
     * @param goodsId     商品id
     * @param mTarkHandle 返回逻辑
     */
    private void requestGoodsStock(String clientId, String goodsId, final NetworkCallback mTarkHandle) {
        // Posts a form with c, a and val, where val is JSON holding the device id (skey),
        // client_id and goods_id. The loading dialog opens here, and the response goes to the
        // caller's NetworkCallback with action flag 2007.
        String requestUrl = C.BaseUrl;

        LoadingDialog.showLoading(MPDAScanActivity.this, "加载中...");
        Map<String, String> keyMap = new HashMap<String, String>();
        keyMap.put("skey", AppHelper.deviceId);
        keyMap.put("client_id", clientId);
        keyMap.put("goods_id", goodsId);

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("c", "SynManager");
        paramsMap.put("a", "getGoodsListStock");
        paramsMap.put("val", JsonUtils.toJson(keyMap));

        HttpHelper.postWithCallback(this, mTarkHandle, requestUrl, 2007, paramsMap);
    }

    private void refreshAdapter() {
        // The adapter is created on the first cart change and bound to cartGoods itself, so later
        // changes only need a notify.
        if (adapter == null) {
            adapter = new MScanAddAdapter(cartGoods);
            mLvGoods.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示dialog
     *
     */
    private void showDialog() {
        // The soft keyboard is hidden first so it does not cover the dialog.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtbarcode.getWindowToken(), 0);

        if (currentDialog instanceof SingleNoOptionsDialog) {

            // A single-spec dialog opened from a still-visible list dialog is synced with the cart
            // line in the shared map for that goods. A specialPrice of -1 means no special price
            // and is passed as null.
            if (multiGoodsDialog != null && multiGoodsDialog.isShowing()) {
                MCartOfflineGoodsModel model = MHomeActivity.cartGoodsMap.get(((SingleNoOptionsDialog) currentDialog).getGoodsId());
                if (model != null) {
                    ((SingleNoOptionsDialog) currentDialog).updateCart(model.optionsList.get(0).units, model.optionsList.get(0).options_count,
                            model.optionsList.get(0).specialPrice == -1 ? null : String.valueOf(model.optionsList.get(0).specialPrice));
                }
            }
        }
        // Every caller sets currentDialog before calling this method.
        currentDialog.show();
    }

    /**
     * 用购物车中的状态填充商品的价格和数量
     *
     * @param goodses 商品列表
     */
    private void fillGoodsPrices(List<MPLGoodsListResult.MPLGoodsList> goodses) {
        // For each goods already in the shared cart, copies the first cart option's unit, prices
        // and quantities onto the converted goods so the dialog starts from the cart state. Goods
        // not in the cart are left as converted.
        String order_price;
        for (MPLGoodsListResult.MPLGoodsList goods : goodses) {
            MCartOfflineGoodsModel model = MHomeActivity.cartGoodsMap.get(goods.getGoods_id());
            if (model != null) {
                // Units and prices come from optionsList.get(0) only, while the quantity below is
                // summed over all options.
                String units = model.optionsList.get(0).units;
                goods.setCart_units(units);
                double whole = Double.valueOf(model.optionsList.get(0).whole_price);
                // The shown price for a container unit is the big-unit special price if set (not
                // -1). Otherwise it is a numeric offer_whole_price, otherwise the conversion
                // number times the base price. Example: whole 2.5 and conversion "12" give "30.0".
                if (units.equals("container_units")) {
                    if (model.optionsList.get(0).specialBigPrice != -1) {
                        goods.setCart_big_price(String.valueOf(model.optionsList.get(0).specialBigPrice));
                        order_price = String.valueOf(model.optionsList.get(0).specialBigPrice);
                    } else {
                        if (StringUtils.isNumeric(model.optionsList.get(0).offer_whole_price)) {
                            order_price = model.optionsList.get(0).offer_whole_price;
                        } else {
                            order_price = String.valueOf(Double.valueOf(goods.getConversion_number()) * whole);
                        }
                    }
                } else if (units.equals("middle_units")) {
                    if (model.optionsList.get(0).specialMiddlePrice != -1) {
                        goods.setCart_middle_price(String.valueOf(model.optionsList.get(0).specialMiddlePrice));
                        order_price = String.valueOf(model.optionsList.get(0).specialMiddlePrice);
                    } else {
                        if (StringUtils.isNumeric(model.optionsList.get(0).offer_whole_price)) {
                            order_price = model.optionsList.get(0).offer_whole_price;
                        } else {
                            order_price = String.valueOf(Double.valueOf(goods.getBase2middle_unit_rate()) * whole);
                        }
                    }
                } else {
                    // Any other unit value is treated as the base unit. It shows the base special
                    // price or the plain base price.
                    if (model.optionsList.get(0).specialPrice != -1) {
                        goods.setCart_price(String.valueOf(model.optionsList.get(0).specialPrice));
                        order_price = String.valueOf(model.optionsList.get(0).specialPrice);
                    } else {
                        order_price = String.valueOf(whole);
                    }
                }
                if (order_price != null) {
                    goods.setShow_price(order_price);
                }

                // Special prices also replace the listed unit prices, so dialogs that read those
                // fields show the special price too.
                if (model.optionsList.get(0).specialPrice != -1) {
                    goods.setWhole_price(String.valueOf(model.optionsList.get(0).specialPrice));
                }
                if (model.optionsList.get(0).specialMiddlePrice != -1) {
                    goods.setMiddle_unit_whole_price(String.valueOf(model.optionsList.get(0).specialMiddlePrice));
                }
                if (model.optionsList.get(0).specialBigPrice != -1) {
                    goods.setBig_unit_whole_price(String.valueOf(model.optionsList.get(0).specialBigPrice));
                }

                // The cart quantity is the sum over every option of this goods: counts "3" and
                // "2.5" give "5.5". Double.valueOf throws on a null or non-numeric count.
                double options_count = 0;
                for (MCartOfflineOptionsModel option : model.optionsList) {
                    options_count += Double.valueOf(option.options_count);
                }

                goods.setCart_num(String.valueOf(options_count));
                goods.setZs_num(model.optionsList.get(0).zsNum);
                goods.setZs_Unit(model.optionsList.get(0).zsUnit);

            }
        }
    }

    /**
     * 应用购物车中的状态
     *
     * @param options 多规格商品列表
     * @param goodsId 商品id
     */
    private void applyCartOptions(List<NOptionsResult.NOptions> options, String goodsId) {
        // Copies the cart state of a multi-option goods onto the matching option objects, matched
        // by price_id through a map keyed on each cart option's price id. Options with no cart
        // line are left unchanged.
        MCartOfflineGoodsModel model = MHomeActivity.cartGoodsMap.get(goodsId);
        if (model != null) {
            Map<String, MCartOfflineOptionsModel> auxliaryMap = new HashMap<>();
            for (MCartOfflineOptionsModel modelOption : model.optionsList) {
                auxliaryMap.put(modelOption.price_id, modelOption);
            }

            for (NOptionsResult.NOptions option : options) {
                MCartOfflineOptionsModel offlineOptionsModel = auxliaryMap.get(option.getPrice_id());
                if (offlineOptionsModel != null) {
                    option.setUnits(offlineOptionsModel.units);
                    // The whole price and count pass through Double, so "12" becomes "12.0".
                    option.setWhole_price(String.valueOf(Double.valueOf(offlineOptionsModel.whole_price)));
                    option.setOffer_whole_price(offlineOptionsModel.offer_whole_price);
                    option.setMiddle_unit_whole_price(offlineOptionsModel.middle_unit_whole_price);
                    option.setBig_unit_whole_price(offlineOptionsModel.big_unit_whole_price);
                    option.setCar_num(String.valueOf(Double.valueOf(offlineOptionsModel.options_count)));
                    option.setZsNum(offlineOptionsModel.zsNum);
                    option.setZsUnit(offlineOptionsModel.zsUnit);
                    // A special price is only applied when it is not -1, the value that marks no
                    // special price.
                    if (offlineOptionsModel.specialPrice != -1) {
                        option.setCart_price(String.valueOf(offlineOptionsModel.specialPrice));
                    }
                    if (offlineOptionsModel.specialMiddlePrice != -1) {
                        option.setCart_middle_price(String.valueOf(offlineOptionsModel.specialMiddlePrice));
                    }
                    if (offlineOptionsModel.specialBigPrice != -1) {
                        option.setCart_big_price(String.valueOf(offlineOptionsModel.specialBigPrice));
                    }
                }
            }
        }
    }

    /**
     * 遍历第二级规格，应用购物车状态
     *
     * @param data 多规格商品数据
     */
    private void applySecondOptions(NOptionsResult.NOptionsData data) {
        // second_option is keyed by first-level option id, or by "-1" when there is one level (see
        // buildOptionsData). Every group is updated against the same goods id.
        for (String parentOptionId : data.getSecond_option().keySet()) {
            applyCartOptions(data.getSecond_option().get(parentOptionId), data.getGoods_order().getGoods_id());
        }
    }

    /**
     * 保存购物车条目
     *
     * @param price_id           规格id
     * @param whole_price        规格单价
     * @param specialPrice       特价
     * @param specialMiddlePrice 中单位特价
     * @param specialBigPrice    大单位特价
     * @param ordersNumber       数量
     * @param unit               单位
     */
    private void saveCartItem(String price_id, String whole_price
            , double specialPrice, double specialMiddlePrice, double specialBigPrice
            , String ordersNumber, String unit) {
        // Copies one option line into an MCartitem. The three modify prices keep -1 when there is
        // no special price.
        MCartitem cartitem = new MCartitem();
        cartitem.priceId = price_id;
        cartitem.wholePrice = whole_price;
        cartitem.modifyPrice = specialPrice;
        cartitem.modifyMiddlePrice = specialMiddlePrice;
        cartitem.modifyBigPrice = specialBigPrice;
        cartitem.number = ordersNumber;
        cartitem.unit = unit;

        // The save runs asynchronously and neither observer callback does anything, so callers
        // continue without waiting for it.
        RequestService.saveCartItem(cartitem).subscribe(new SimpleObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean aBoolean) {

            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }
        });
    }

    /**
     * 添加一个无规格商品到本地购物车,如果个数为0需要删除
     *
     * @param goods 商品
     */
    private void addGoodsToCart(MPLGoodsListResult.MPLGoodsList goods) {
        // Turns the goods confirmed in a single-spec dialog into one cart option plus its goods
        // record. It stores that record in the shared map, updates the on-screen list and saves
        // the line.
        MCartOfflineOptionsModel offlineOptionsModel = new MCartOfflineOptionsModel();
        offlineOptionsModel.order_units = goods.getOrder_units();
        offlineOptionsModel.min_order = goods.getMin_order();
        offlineOptionsModel.options_count = goods.getCart_num();
        offlineOptionsModel.price_id = goods.getPrice_id();
        offlineOptionsModel.whole_price = goods.getWhole_price();
        offlineOptionsModel.middle_offer_price = goods.getMiddle_offer_price();
        offlineOptionsModel.middle_unit_whole_price = goods.getMiddle_unit_whole_price();
        offlineOptionsModel.big_unit_whole_price = goods.getBig_unit_whole_price();

        // The unit display name follows the chosen cart unit. Any other unit value leaves unit_cn
        // as constructed.
        switch (goods.getCart_units()) {
            case "base_units":
                offlineOptionsModel.unit_cn = goods.getBase_units();
                break;
            case "middle_units":
                offlineOptionsModel.unit_cn = goods.getMiddle_units();
                break;
            case "container_units":
                offlineOptionsModel.unit_cn = goods.getContainer_units();
                break;
        }
        offlineOptionsModel.units = goods.getCart_units();
        offlineOptionsModel.number_price = goods.getNumber_price();
        offlineOptionsModel.goods_id = goods.getGoods_id();
        offlineOptionsModel.zsNum = goods.getZs_num();
        offlineOptionsModel.zsUnit = goods.getZs_Unit();

        double whole_price;

        // A base special price is copied only when the cart price is numeric. The middle and big
        // special prices below are set to -1 when absent, which the rest of this code reads as no
        // special price.
        if (StringUtils.isNumeric(goods.getCart_price())) {
            offlineOptionsModel.specialPrice = Double.valueOf(goods.getCart_price());
        }

        offlineOptionsModel.specialMiddlePrice = StringUtils.isNumeric(goods.getCart_middle_price())
                ? NumberUtils.toDouble(goods.getCart_middle_price()).doubleValue() : -1;
        offlineOptionsModel.specialBigPrice = StringUtils.isNumeric(goods.getCart_big_price())
                ? NumberUtils.toDouble(goods.getCart_big_price()).doubleValue() : -1;

        // offer_whole_price is the chosen unit's price built from the base price minus that unit's
        // discount. For middle units it is whole × rate − middle_offer_price, so 2 × 6 − 1 gives
        // 11.0. Container units use the conversion number and offer_price. The base unit stores 0.
        // A non-numeric discount counts as "0".
        switch (goods.getCart_units()) {
            case "middle_units":
                whole_price = Double.valueOf(goods.getWhole_price()) * Double.valueOf(goods.getBase2middle_unit_rate())
                        - Double.valueOf(StringUtils.isNumeric(goods.getMiddle_offer_price()) ? goods.getMiddle_offer_price() : "0");
                break;
            case "container_units":
                whole_price = Double.valueOf(goods.getWhole_price()) * Double.valueOf(goods.getConversion_number())
                        - Double.valueOf(StringUtils.isNumeric(goods.getOffer_price()) ? goods.getOffer_price() : "0");
                break;
            default:
                whole_price = 0;
                break;
        }

        offlineOptionsModel.offer_whole_price = String.valueOf(whole_price);
        offlineOptionsModel.offer_price = goods.getOffer_price();

        // chosen_price comes from MHomeActivity.calcStepPrice with the base price and quantity,
        // where an empty count is treated as 0. The conversion numbers are passed through for unit
        // scaling.
        offlineOptionsModel.chosen_price = Double.valueOf(MHomeActivity.calcStepPrice(Double.valueOf(offlineOptionsModel.whole_price), StringUtils.isNullOrEmpty(offlineOptionsModel.options_count)?0:Double.valueOf(offlineOptionsModel.options_count),
                offlineOptionsModel, goods.getConversion_number(), goods.getBase2middle_unit_rate()) + "");

        MCartOfflineGoodsModel offlineGoodsModel = new MCartOfflineGoodsModel();
        offlineGoodsModel.goods_id = goods.getGoods_id();
        offlineGoodsModel.goods_picture = goods.getGoods_picture();
        offlineGoodsModel.isMultiOptions = false;
        offlineGoodsModel.goods_name = goods.getGoods_name();
        offlineGoodsModel.isShowOptions = true;
        offlineGoodsModel.min_order = goods.getMin_order();
        offlineGoodsModel.base2middle_unit_rate = goods.getBase2middle_unit_rate();
        offlineGoodsModel.conversion_number = goods.getConversion_number();
        offlineGoodsModel.order_units = goods.getOrder_units();
        offlineGoodsModel.base_units = goods.getBase_units();
        offlineGoodsModel.middle_units = goods.getMiddle_units();
        offlineGoodsModel.container_units = goods.getContainer_units();
        offlineGoodsModel.is_double_sell = goods.getIs_double_sell();
        offlineGoodsModel.units_list = goods.getUnits_list();
        offlineGoodsModel.goods_num = goods.getGoods_num();
        offlineGoodsModel.optionsList = new ArrayList<>();
        offlineGoodsModel.optionsList.add(offlineOptionsModel);
        // The record for a single-spec goods is replaced as a whole, so it always holds exactly
        // one option after this call.
        MHomeActivity.cartGoodsMap.put(goods.getGoods_id(), offlineGoodsModel);
        addOrReplaceCartItem(offlineGoodsModel, offlineOptionsModel);
        saveCartItem(offlineOptionsModel.price_id, offlineOptionsModel.whole_price, offlineOptionsModel.specialPrice, offlineOptionsModel.specialMiddlePrice, offlineOptionsModel.specialBigPrice
                , offlineOptionsModel.options_count, offlineOptionsModel.units);
    }

    /**
     * 将列表显示的商品添加到购物车
     *
     * @param offlineGoodsModel 商品主体属性
     * @param option            子规格
     */
    private void addOrReplaceCartItem(MCartOfflineGoodsModel offlineGoodsModel, MCartOfflineOptionsModel option) {
        // New or replaced rows take the current display mode from the shared flag so they match
        // the toggle state.
        offlineGoodsModel.isShowImg = MOrderValetActivity.hasPendingSync;

        boolean isReplaced = false;
        List removeList = new ArrayList();

        // Rows are matched on the first option's price_id. Because reloadCart builds one row per
        // option, that identifies a cart line.
        for (int i = 0; i < cartGoods.size(); i++) {
            // When this check trips, the method returns with a toast before touching the list or
            // saving anything. With an empty list the loop does not run and the check is never
            // reached.
            if (isValidCartItem(i) && cartGoods.get(i).optionsList == null
                    || cartGoods.get(i).optionsList.get(0) == null
                    || cartGoods.get(i).optionsList.get(0).price_id == null || option.price_id == null) {
                ToastUtils.showToast(this,getString(R.string.shangpinshu_q4a));
                return;
            }

            if (cartGoods.get(i).optionsList.get(0).price_id.equals(option.price_id)) {

                // A line whose count and gift count (zsNum) are both zero is removed instead of
                // replaced. Count "0" with zsNum "0" is dropped, while count "0" with zsNum "1"
                // stays. isReplaced stops the removed line from being prepended again.
                if (Double.valueOf(option.options_count) == 0 && NumberUtils.toDouble(option.zsNum) == 0) {
                    // 移除数量为0商品
                    removeList.add(cartGoods.get(i));
                    isReplaced = true;
                    break;
                }
                cartGoods.set(i, offlineGoodsModel);
                isReplaced = true;
                break;
            }
        }

        // Removal runs after the loop so the indexed iteration is not disturbed.
        cartGoods.removeAll(removeList);
        if (!isReplaced) {
            // New lines go to the top, the same order reloadCart produces by prepending.
            cartGoods.add(0, offlineGoodsModel);
        }
        // The list dialog is only refreshed when the change came from a single dialog.
        // refreshMultiDialog does nothing if no list dialog exists.
        if (currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
            refreshMultiDialog(offlineGoodsModel);
        }

        saveCartItem(option.price_id, option.whole_price
                , option.specialPrice, option.specialMiddlePrice, option.specialBigPrice
                , option.options_count, option.units);
    }

    /**
     * 判断购物车此处是否有数据
     *
     * @param i 位置
     */
    private boolean isValidCartItem(int i) {
        // True when row i has a non-empty option list whose first entry has a non-empty price_id.
        return cartGoods != null && !CollectionUtils.isEmpty(cartGoods.get(i).optionsList) && cartGoods.get(i).optionsList.get(0) != null && !StringUtils.isNullOrEmpty(cartGoods.get(i).optionsList.get(0).price_id);
    }

    /**
     * 刷新多商品弹出框
     *
     * @param offlineGoodsModel 商品主体信息
     */
    private void refreshMultiDialog(MCartOfflineGoodsModel offlineGoodsModel) {
        // Pushes the first option's unit, special price and count to the list dialog's row for
        // this goods id, so the list reflects what was just added.
        if (multiGoodsDialog != null) {
            multiGoodsDialog.updateCartItem(offlineGoodsModel.goods_id, offlineGoodsModel.optionsList.get(0).units,
                    offlineGoodsModel.optionsList.get(0).specialPrice, offlineGoodsModel.optionsList.get(0).options_count);
        }
    }

    /**
     * 从购物车还原规格
     *
     * @param offlineList 规格数据列表
     */
    private void restoreCartOptions(List<Map<String, String>> offlineList) {
        // Each map is one option line returned by the multi-option dialog (callback 2), keyed by
        // field name. Each line is turned into a cart option, merged into the goods record in the
        // shared map and passed to addOrReplaceCartItem.
        for (Map<String, String> offlineMap : offlineList) {
            final MCartOfflineOptionsModel offlineModel = new MCartOfflineOptionsModel();
            offlineModel.order_units = offlineMap.get("units");
            offlineModel.min_order = offlineMap.get("min_order");
            offlineModel.options_count = offlineMap.get("number");
            offlineModel.price_id = offlineMap.get("price_id");
            offlineModel.whole_price = offlineMap.get("price");
            // The unit display name defaults to the base unit name.
            offlineModel.unit_cn = offlineMap.get("base_units");

            if (offlineModel.units != null) {
                switch (offlineModel.units) {
                    case "base_units":
                        offlineModel.unit_cn = offlineMap.get("base_units");
                        break;
                    case "middle_units":
                        offlineModel.unit_cn = offlineMap.get("middle_units");
                        break;
                    case "container_units":
                        offlineModel.unit_cn = offlineMap.get("container_units");
                        break;
                }
            }

            offlineModel.units = offlineMap.get("units");
            offlineModel.has_stg_price = offlineMap.get("hasStgPrice");
            offlineModel.options_name = offlineMap.get("options_name");
            offlineModel.options_id = offlineMap.get("options_id");
            offlineModel.barcode = offlineMap.get("barcode");

            offlineModel.offer_whole_price = offlineMap.get("offer_whole_price");
            offlineModel.goods_id = offlineMap.get("goods_id");
            offlineModel.offer_price = offlineMap.get("offer_price");
            offlineModel.middle_offer_price = offlineMap.get("middle_offer_price");
            offlineModel.middle_unit_whole_price = offlineMap.get("middle_unit_whole_price");
            offlineModel.big_unit_whole_price = offlineMap.get("big_unit_whole_price");
            offlineModel.middle_offer_price = offlineMap.get("middle_offer_price");
            offlineModel.zsNum = offlineMap.get("zs_num");
            offlineModel.zsUnit = offlineMap.get("zs_unit");

            // Special prices are copied only when the values are numeric.
            if (StringUtils.isNumeric(offlineMap.get("cart_price"))) {
                offlineModel.specialPrice = Double.valueOf(offlineMap.get("cart_price"));
            }

            if (StringUtils.isNumeric(offlineMap.get("cart_middle_price"))) {
                offlineModel.specialMiddlePrice = NumberUtils.toDouble(offlineMap.get("cart_middle_price"));
            }

            if (StringUtils.isNumeric(offlineMap.get("cart_big_price"))) {
                offlineModel.specialBigPrice = NumberUtils.toDouble(offlineMap.get("cart_big_price"));
            }


            // stgPrice holds a serialized list of tier prices, which is converted into the cart's
            // tier type. If deserializing fails, the error is printed, number_price is left unset
            // and the loop carries on.
            try {
                List<NOptionsResult.NumberPrice> numberPrices = (List<NOptionsResult.NumberPrice>) StringUtils.deserializeFromString(offlineMap.get("stgPrice"));
                List<MCartOfflineOptionsModel.NumberPrice> list = new ArrayList<>();
                for (NOptionsResult.NumberPrice stg : numberPrices) {
                    MCartOfflineOptionsModel.NumberPrice numbers = new MCartOfflineOptionsModel.NumberPrice();
                    numbers.setStart(stg.getStart());
                    numbers.setEnd(stg.getEnd());
                    numbers.setPrice(stg.getPrice());
                    list.add(numbers);
                }

                offlineModel.number_price = list;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // chosen_price comes from calcStepPrice with the line's price and quantity, using 0
            // when the count is empty. The conversion numbers are taken from the cvsNumber and
            // MiddleCvsNumber entries.
            double number = StringUtils.isNullOrEmpty(offlineModel.options_count)?0:Double.valueOf(offlineModel.options_count);
            offlineModel.chosen_price = Double.valueOf(MHomeActivity.calcStepPrice(Double.valueOf(offlineModel.whole_price), number,
                    offlineModel, offlineMap.get("cvsNumber"), offlineMap.get("MiddleCvsNumber")) + "");

            // The first option seen for a goods creates a new record marked multi-option. Later
            // options are merged into the existing record by price_id, replacing a match or
            // appending.
            if (!MHomeActivity.cartGoodsMap.containsKey(offlineMap.get("goods_id"))) {
                MCartOfflineGoodsModel offlineGoodsModel = new MCartOfflineGoodsModel();
                offlineGoodsModel.goods_id = offlineMap.get("goods_id");
                offlineGoodsModel.base2middle_unit_rate = offlineMap.get("MiddleCvsNumber");
                offlineGoodsModel.conversion_number = offlineMap.get("cvsNumber");
                offlineGoodsModel.goods_picture = offlineMap.get("goods_picture");
                offlineGoodsModel.goods_name = offlineMap.get("goods_name");
                offlineGoodsModel.goods_num = offlineMap.get("goods_num");
                offlineGoodsModel.isShowOptions = true;
                offlineGoodsModel.min_order = offlineMap.get("min_order");
                offlineGoodsModel.order_units = offlineMap.get("order_units");
                offlineGoodsModel.base_units = offlineMap.get("base_units");
                offlineGoodsModel.middle_units = offlineMap.get("middle_units");
                offlineGoodsModel.container_units = offlineMap.get("container_units");
                offlineGoodsModel.optionsList = new ArrayList<>();
                offlineGoodsModel.isMultiOptions = true;
                offlineGoodsModel.optionsList.add(offlineModel);
                MHomeActivity.cartGoodsMap.put(offlineMap.get("goods_id"), offlineGoodsModel);

                addOrReplaceCartItem(offlineGoodsModel, offlineModel);
            } else {
                MCartOfflineGoodsModel offlineGoodsModel = MHomeActivity.cartGoodsMap.get(offlineMap.get("goods_id"));

                boolean isFinded = false;
                int size = offlineGoodsModel.optionsList.size();
                for (int i = 0; i < size; i++) {
                    if (offlineGoodsModel.optionsList.get(i).price_id.equals(offlineModel.price_id)) {
                        offlineGoodsModel.optionsList.set(i, offlineModel);
                        isFinded = true;
                        break;
                    }
                }

                if (!isFinded) {
                    offlineGoodsModel.optionsList.add(offlineModel);
                }

                // The record passed on is whatever ContainModel.getModel returns after setModel
                // receives the shared record and this option.
                MCartOfflineGoodsModel.ContainModel containModel = new MCartOfflineGoodsModel.ContainModel();
                containModel.setModel(MHomeActivity.cartGoodsMap.get(offlineMap.get("goods_id")), offlineModel);

                addOrReplaceCartItem(containModel.getModel(), offlineModel);
            }
        }
    }

    private void showMultiGoodsDialog(List<MPLGoodsListResult.MPLGoodsList> goodses) {
        // Both fields refer to the same list dialog until an item is picked in it and a single
        // dialog takes over currentDialog. setKeyword receives the client id.
        currentDialog = new MutipleGoodsDialog(MPDAScanActivity.this, R.style.Dialog_NoFullscreen, goodses);
        multiGoodsDialog = (MutipleGoodsDialog) currentDialog;
        multiGoodsDialog.setKeyword(clientId);

        // 设置回调
        ((MutipleGoodsDialog) currentDialog).setCallBack(dialogCallback);

        showDialog();
    }

    /**
     * 添加单规格商品
     *
     * @param goods 商品信息
     */
    private void addSingleGoods(MPLGoodsListResult.MPLGoodsList goods) {

        // When the stock check is off, the dialog opens at once. When it is on, stock is read from
        // the static per-price_id cacheMap; on a miss it is fetched, cached and then the dialog
        // opens. Each step is asynchronous, so the dialog appears only after the response arrives.
        if (!MOrderValetActivity.isStockCheckAvailable(MPDAScanActivity.this)) {
            // 用户未设置实时库存检查

            showSingleNoOptionsDialog(goods);
        } else {
            // 用户设置实时库存检查

            if (MOrderValetActivity.cacheMap.get(goods.getPrice_id()) != null) {

                // 已经缓存了库存数据
                String stockValue = MOrderValetActivity.cacheMap.get(goods.getPrice_id());
                goods.setStock(stockValue);

                showSingleNoOptionsDialog(goods);

            } else {

                requestGoodsStock(clientId, goods.getGoods_id(), new NetworkCallback() {
                    @Override
                    public void networkSuccess(int actionFlag, Object result) {
                        // The data field is a nested map from goods id to a map from price_id to
                        // stock.
                        String response = result.toString();
                        String data = JsonUtils.getField(response, "data");
                        Map<String, Map<String, String>> map = JsonUtils.toNestedMap(data);
                        // This assumes the response holds the goods_id and price_id keys; a
                        // missing goods entry leaves the stock empty and uncached.
                        Map<String, String> stock = map == null ? null : map.get(goods.getGoods_id());

                        // A stock value is cached only when the goods entry exists, so a goods
                        // missing from the response is fetched again on the next scan.
                        String stockValue = "";
                        if (stock != null) {
                            stockValue = stock.get(goods.getPrice_id());
                            MOrderValetActivity.cacheMap.put(goods.getPrice_id(), stockValue);
                        }
                        goods.setStock(stockValue);

                        showSingleNoOptionsDialog(goods);
                    }

                    @Override
                    public void networkFailure(int actionFlag, Object result) {
                        // On failure only a message dialog appears, suggesting the stock check be
                        // turned off; no goods dialog opens. It is skipped when the activity is
                        // finishing.
                        if (MPDAScanActivity.this == null || MPDAScanActivity.this.isFinishing()) return;
                        new MessageDialog(MPDAScanActivity.this, R.style.Translucent_NoTitle, getString(R.string.wangluolian_gls) + "网络超时提示\n" +
                                "建议返回代客下单页面，关闭“实时库存检查”，继续下单！",
                                "确定", true).show();
                    }
                });
            }
        }
    }

    private void showSingleNoOptionsDialog(MPLGoodsListResult.MPLGoodsList goodsForScanning) {
        // Replaces currentDialog but leaves multiGoodsDialog alone, so a list dialog it was opened
        // from stays reachable.
        currentDialog = new SingleNoOptionsDialog(this,
                R.style.Dialog_NoFullscreen, goodsForScanning);
        // 设置回调逻辑
        ((SingleNoOptionsDialog) currentDialog).setCallBack(dialogCallback);

        showDialog();
    }

    /**
     * 处理有规格商品数据
     *
     * @param data 多规格商品数据
     */
    private void handleMultiOptions(NOptionsResult.NOptionsData data) {

        // tempMap caches the whole stock map of a goods as JSON, keyed by goods id, unlike the
        // per-price_id cacheMap used for single-spec goods.
        final String goodsId = data.getGoods_order().getGoods_id();
        String cachedStockJson = MOrderValetActivity.tempMap.get(goodsId);

        if (!MOrderValetActivity.isStockCheckAvailable(MPDAScanActivity.this)) {
            // 实时库存检查未设置，或设置关闭

            showSingleOptionsDialog(data);
        } else {
            // A cached entry is parsed and applied. A null map or a parse error still opens the
            // dialog, just without stock numbers.
            if (!StringUtils.isNullOrEmpty(cachedStockJson)) {

                // 抓取到了缓存中的库存数据
                try {
                    String data_before_deserialize = cachedStockJson;
                    Map stockData = JsonUtils.toMap(data_before_deserialize);
                    if (stockData != null) {

                        applyStockNumbers(stockData, data);
                        showSingleOptionsDialog(data);
                    } else {
                        showSingleOptionsDialog(data);
                    }
                } catch (Exception e) {
                    showSingleOptionsDialog(data);
                }

            } else {


                requestGoodsStock(clientId, goodsId, new NetworkCallback() {
                    @Override
                    public void networkSuccess(int actionFlag, Object result) {
                        String stringResponse = result.toString();
                        String innerObject = JsonUtils.getField(stringResponse, "data");
                        Map<String, Map<String, String>> mapObject = JsonUtils.toNestedMap(innerObject);
                        // The dialog opens only when the data field parses. A null map ends the
                        // callback with nothing shown.
                        if (mapObject != null) {

                            // Only a present goods entry is cached. applyStockNumbers accepts a
                            // null stock map and changes nothing, so the dialog still opens.
                            if (mapObject.get(goodsId) != null) {
                                MOrderValetActivity.tempMap.put(goodsId, JsonUtils.toJson(mapObject.get(goodsId)));
                            }
                            try {
                                Map<String, String> stockMap = mapObject.get(goodsId);
                                applyStockNumbers(stockMap, data);
                                showSingleOptionsDialog(data);
                            } catch (Exception e) {
                                showSingleOptionsDialog(data);
                            }
                        }
                    }

                    @Override
                    public void networkFailure(int actionFlag, Object result) {
                        if (MPDAScanActivity.this == null || MPDAScanActivity.this.isFinishing()) return;
                        new MessageDialog(MPDAScanActivity.this, R.style.Translucent_NoTitle, getString(R.string.wangluolian_gls) + "网络超时提示\n" +
                                "建议返回代客下单页面，关闭“实时库存检查”，继续下单！",
                                "确定", true).show();

                    }
                });
            }
        }
    }

    private void showSingleOptionsDialog(NOptionsResult.NOptionsData data) {
        currentDialog = new SingleOptionsDialog(data, this
                , R.style.Dialog_NoFullscreen);
        // 设置回调
        ((SingleOptionsDialog) currentDialog).setCallback(dialogCallback);

        showDialog();
    }

    /**
     * 遍历多规格商品，并应用已获取的库存数据
     *
     * @param stockMap 库存数据
     * @param data     多规格商品
     */
    private void applyStockNumbers(Map<String, String> stockMap, NOptionsResult.NOptionsData data) {
        // Does nothing unless both the option tree and the stock map are non-empty. Each option's
        // available number is its price_id's stock value, and that value is also shown.
        if (data != null && data.getSecond_option() != null && !data.getSecond_option().isEmpty() &&
                stockMap != null && !stockMap.isEmpty()) {
            for (String parentOptionId : data.getSecond_option().keySet()) {
                List<NOptionsResult.NOptions> optionsList = data.getSecond_option().get(parentOptionId);
                for (NOptionsResult.NOptions option : optionsList) {
                    String available = stockMap.get(option.getPrice_id());
                    option.setAvailable_number(available);
                    // An option is marked "T" (out of stock) when its stock is numeric and at most
                    // 0, translation is not 2 and inventory control is off. Stock "0" with
                    // translation "1" and control off is marked; the same stock with translation
                    // "2" is not.
                    if (StringUtils.isNumeric(available) && Double.valueOf(available) <= 0 &&
                            NumberUtils.toDouble(data.getGoods_order().getTranslation()) != 2 && !ConfigHelper.mInventoryControl()) {
                        option.setIs_out_of_stock("T");
                    }
                    option.setShow_number(available);
                }
            }

            // inventory_control becomes "Y" under the same two conditions that suppress the
            // out-of-stock mark, and "N" otherwise.
            data.getGoods_order().setIgnore_available(false);

            if (NumberUtils.toDouble(data.getGoods_order().getTranslation()) == 2 || ConfigHelper.mInventoryControl()) {
                data.getGoods_order().setInventory_control("Y");
            } else {
                data.getGoods_order().setInventory_control("N");
            }
        }
    }

    /**
     * Builds the option tree for a multi-option goods from its rows in goodsPriceMap. It returns a
     * first level of parent options and a second level of priced options grouped by parent id.
     */
    private NOptionsResult.NOptionsData buildOptionsData(MPLGoodsListResult.MPLGoodsList goodForSearching) {
        NOptionsResult.GoodsOrder goods_order = new NOptionsResult.GoodsOrder();
        List<NOptionsResult.FirstOption> first_option = new ArrayList<>();
        Map<String, List<NOptionsResult.NOptions>> second_totalOption = new HashMap<String, List<NOptionsResult.NOptions>>();

        try {

            goods_order.setIs_out_of_stock("false");

            // If the goods has no rows, or any step below throws, the exception is printed and the
            // partly built data is returned.
            List<BaseGoodsPrice> prices = goodsPriceMap.get(goodForSearching.getGoods_id());
            GoodsMapper.copyListToOrder(clientId, goodForSearching, goods_order, prices);
            Map<String, List<NOptionsResult.NumberPrice>> pricesMap = parseNumberPrices(prices);

            for (BaseGoodsPrice singleModel : prices) {
                // "-1" is the single group used when options have one level.
                String key = "-1";
                String options_name = singleModel.getOptions_name();
                // Two levels are assumed when the first row's options_id holds a comma, and that
                // decision applies to every row. Example: id "12,34" and name "Red,L" add parent
                // 12 "Red" once and file option "L" under key "12".
                if (prices.get(0).getOptions_id().contains(",")) {

                    String subOptionsName = singleModel.getOptions_name();
                    String[] temp_name = subOptionsName.split(",");
                    String[] temp_id = singleModel.getOptions_id().split(",");

                    NOptionsResult.FirstOption firstOption = new NOptionsResult.FirstOption();
                    firstOption.setOptions_id(temp_id[0]);
                    firstOption.setOptions_name(temp_name[0]);

                    int count = 0;

                    // count stays 0 only if no parent with this id was added yet, which keeps each
                    // first-level option unique.
                    if (!CollectionUtils.isEmpty(first_option)) {
                        for (NOptionsResult.FirstOption option : first_option) {
                            if (option.getOptions_id().equals(temp_id[0])) {
                                count++;
                            }
                        }
                    }

                    if (count == 0) {
                        first_option.add(firstOption);
                    }

                    options_name = temp_name[1];
                    key = temp_id[0];
                }

                List<NOptionsResult.NOptions> totalOptions = second_totalOption.get(key);
                if (totalOptions == null) {
                    totalOptions = new ArrayList<NOptionsResult.NOptions>();
                }

                NOptionsResult.NOptions option = new NOptionsResult.NOptions();

                GoodsMapper.copyPriceToOptions(singleModel, goods_order, option);

                option.setOptions_id(singleModel.getOptions_id());
                option.setOptions_name(options_name);
                option.setIs_out_of_stock("false");
                option.setIs_double_sell(goodForSearching.getIs_double_sell());
                option.setMiddle_units(goodForSearching.getMiddle_units());
                option.setBase2middle_unit_rate(goodForSearching.getBase2middle_unit_rate());
                option.setMiddle_barcode(goodForSearching.getMiddle_barcode());

                option.setOrder_units(goodForSearching.getOrder_units());
                option.setMin_order(goodForSearching.getMin_order());

                // Each option's price is chosen in this order: the price for this client, then the
                // price for the client's type, then the first tier price, then the row's
                // whole_price.
                Map<String, String> clientPriceMap = getClientPriceMap(singleModel.getClient_price());
                if (clientPriceMap != null && !clientPriceMap.isEmpty()) {
                    option.setWhole_price(clientPriceMap.get("base_units"));

                    String middle_unit_whole_price = clientPriceMap.get("middle_units");
                    // A missing middle price is derived as base × rate, formatted with the
                    // configured price accuracy. Example: base 2.5 and rate 6 give 15 at that
                    // accuracy. If the settings are missing, the non-numeric value is stored as
                    // is.
                    if (!StringUtils.isNumeric(middle_unit_whole_price)) {
                        double whole_price = NumberUtils.toDouble(option.getWhole_price()) * NumberUtils.toDouble(goodForSearching.getBase2middle_unit_rate());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null) {
                            middle_unit_whole_price = NumberUtils.format(whole_price, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue());
                        }
                    }
                    option.setMiddle_unit_whole_price(middle_unit_whole_price);

                    String big_unit_whole_price = clientPriceMap.get("container_units");
                    if (!StringUtils.isNumeric(big_unit_whole_price)) {
                        double whole_price = NumberUtils.toDouble(option.getWhole_price()) * NumberUtils.toDouble(goodForSearching.getConversion_number());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null && MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null) {
                            big_unit_whole_price = NumberUtils.format(whole_price, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue());
                        }
                    }
                    option.setBig_unit_whole_price(big_unit_whole_price);

                    // A client price also overrides the order unit and minimum order.
                    option.setOrder_units(clientPriceMap.get("order_units"));
                    option.setMin_order(clientPriceMap.get("min_order"));
                } else {

                    String base_unit_whole_price = null;
                    String middle_unit_whole_price = null;
                    String container_unit_whole_price = null;
                    String order_units = goodForSearching.getOrder_units();
                    String min_order = goodForSearching.getMin_order();

                    Map<String, String> typePriceMap = getTypePriceMap(singleModel.getType_price());
                    if (typePriceMap != null && !typePriceMap.isEmpty()) {
                        base_unit_whole_price = typePriceMap.get("base_units");
                        middle_unit_whole_price = typePriceMap.get("middle_units");
                        container_unit_whole_price = typePriceMap.get("container_units");
                        order_units = typePriceMap.get("order_units");
                        min_order = typePriceMap.get("min_order");
                    } else {
                        // 没有等级价，采用该规格的阶梯价格
                        List<NOptionsResult.NumberPrice> numbers = null;
                        if (pricesMap != null && !pricesMap.isEmpty()) {
                            numbers = pricesMap.get(singleModel.getPrice_id());
                        }
                        // parseNumberPrices sorts tiers by start ascending, so get(0) is the first
                        // tier. Example: tier price "3" with rate 6 and conversion 24 gives a
                        // middle price of "18.0" and a big price of "72.0".
                        if (numbers != null && !CollectionUtils.isEmpty(numbers)) {
                            // 有阶梯价
                            option.setNumber_price(numbers);
                            base_unit_whole_price = numbers.get(0).getPrice();
                            middle_unit_whole_price = String.valueOf(NumberUtils.toDouble(base_unit_whole_price).doubleValue()
                                    * NumberUtils.toDouble(goods_order.getBase2middle_unit_rate()));
                            container_unit_whole_price = String.valueOf(NumberUtils.toDouble(base_unit_whole_price).doubleValue() * NumberUtils.toDouble(goods_order.getConversion_number()));
                        } else {

                            // 没有价格，采用商品规格中的价格
                            if (StringUtils.isNullOrEmpty(null)) {
                                // With no tiers, offer_whole_price is whole × conversion −
                                // offer_price, but only when offer_price is numeric. The base
                                // price is the row's whole_price.
                                if (StringUtils.isNumeric(goodForSearching.getOffer_price())) {
                                    option.setOffer_whole_price(String.valueOf(Double.valueOf(singleModel.getWhole_price()) *
                                            Double.valueOf(goodForSearching.getConversion_number()) - Double.valueOf(goodForSearching.getOffer_price())));
                                }
                                base_unit_whole_price = singleModel.getWhole_price();
                            }
                        }

                    }

                    // Only non-empty values override what copyPriceToOptions already set.
                    if (!StringUtils.isNullOrEmpty(base_unit_whole_price)) {
                        option.setWhole_price(base_unit_whole_price);
                    }

                    if (!StringUtils.isNullOrEmpty(middle_unit_whole_price)) {
                        option.setMiddle_unit_whole_price(middle_unit_whole_price);
                    }

                    if (!StringUtils.isNullOrEmpty(container_unit_whole_price)) {
                        option.setBig_unit_whole_price(container_unit_whole_price);
                    }

                    if (!StringUtils.isNullOrEmpty(order_units)) {
                        option.setOrder_units(order_units);
                    }

                    if (!StringUtils.isNullOrEmpty(min_order)) {
                        option.setMin_order(min_order);
                    }
                }

                // The middle discount is base × rate minus the middle price. For example, 2 × 6 −
                // 11 gives "1.0". offer_price below does the same for the big unit using the
                // conversion number.
                if (!StringUtils.isNullOrEmpty(option.getMiddle_unit_whole_price())) {
                    option.setMiddle_offer_price(String.valueOf(NumberUtils.toDouble(option.getWhole_price())
                            * NumberUtils.toDouble(goodForSearching.getBase2middle_unit_rate())
                            - NumberUtils.toDouble(option.getMiddle_unit_whole_price())));
                }

                if (!StringUtils.isNullOrEmpty(option.getBig_unit_whole_price())) {
                    option.setOffer_price(String.valueOf(NumberUtils.toDouble(option.getWhole_price())
                            * NumberUtils.toDouble(goodForSearching.getConversion_number())
                            - NumberUtils.toDouble(option.getBig_unit_whole_price())));
                }

                option.setUnits_list(GoodsMapper.buildMultiUnitsForOption(goodForSearching, option));

                totalOptions.add(option);

                second_totalOption.put(key, totalOptions);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NOptionsResult.NOptionsData data = new NOptionsResult.NOptionsData();
        data.setGoods_order(goods_order);
        data.setFirst_option(first_option);
        data.setSecond_option(second_totalOption);
        return data;
    }

    /**
     * Turns the query result into list items and resolves each goods' display price. The client
     * price comes first, then the type price, then the lowest first tier, then the lowest whole
     * price. A "wave" label is set when rows differ.
     */
    public List<MPLGoodsListResult.MPLGoodsList> convertToGoodsList(List<BaseGoods> goods, List<BaseGoodsPrice> prices) {
        List<MPLGoodsListResult.MPLGoodsList> mplGoodsLists = new ArrayList<>();

        // Rows are merged into goodsPriceMap rather than replacing it, so goods from earlier
        // queries keep their prices.
        if (goodsPriceMap == null) {
            this.goodsPriceMap = groupPricesByGoods(prices);
        } else {
            this.goodsPriceMap.putAll(groupPricesByGoods(prices));
        }

        for (BaseGoods good : goods) {
            MPLGoodsListResult.MPLGoodsList goodForSearching = new MPLGoodsListResult.MPLGoodsList();

            try {
                GoodsMapper.copyGoodsToList(clientId, good, goodForSearching, prices);

                // A goods with no price rows is still listed, just without price or unit fields.
                if (!CollectionUtils.isEmpty(goodsPriceMap.get(good.getGoods_id()))) {
                    // More than one price row means the goods has options. The first row's
                    // price_id becomes the item's price_id.
                    goodForSearching.setHasOptions(goodsPriceMap.get(good.getGoods_id()).size() != 1);
                    goodForSearching.setPrice_id(goodsPriceMap.get(good.getGoods_id()).get(0).getPrice_id());

                    String base_unit_whole_price = null;
                    String middle_unit_whole_price = null;
                    String container_unit_whole_price = null;
                    String wave_prices = null;
                    String order_units = null;
                    String min_order = null;

                    Map<String, String> clientPriceMap = getLowestClientPrice(goodsPriceMap.get(good.getGoods_id()));

                    if (clientPriceMap != null && !clientPriceMap.isEmpty()) { // 获取最低客户价格成功
                        base_unit_whole_price = clientPriceMap.get("base_units");
                        wave_prices = clientPriceMap.get("wave");
                        middle_unit_whole_price = clientPriceMap.get("middle_units");
                        container_unit_whole_price = clientPriceMap.get("container_units");
                        goodForSearching.setWave_Price(wave_prices);
                        goodForSearching.setWhole_price(base_unit_whole_price);
                        goodForSearching.setMiddle_unit_whole_price(middle_unit_whole_price);
                        goodForSearching.setBig_unit_whole_price(container_unit_whole_price);

                        // Order unit and minimum order from a price map are applied only to
                        // single-spec goods (multi_id "0").
                        if ("0".equals(good.getMulti_id())) {
                            order_units = clientPriceMap.get("order_units");
                            min_order = clientPriceMap.get("min_order");
                            goodForSearching.setOrder_units(order_units);
                            goodForSearching.setMin_order(min_order);
                        }

                    } else {
                        Map<String, String> typePriceMap = getLowestTypePrice(goodsPriceMap.get(good.getGoods_id()));

                        if (typePriceMap != null && !typePriceMap.isEmpty()) { // 存在价格等级
                            wave_prices = typePriceMap.get("wave");
                            base_unit_whole_price = typePriceMap.get("base_units");
                            middle_unit_whole_price = typePriceMap.get("middle_units");
                            container_unit_whole_price = typePriceMap.get("container_units");
                            order_units = typePriceMap.get("order_units");
                            min_order = typePriceMap.get("min_order");

                        } else {
                            // 不存在价格等级
                            List<List<NOptionsResult.NumberPrice>> stages = parseAllNumberPrices(goodsPriceMap.get(good.getGoods_id()));
                            // 阶梯价格不为空，读取最低阶梯价格
                            if (stages != null && !CollectionUtils.isEmpty(stages)) {

                                List<MCartOfflineOptionsModel.NumberPrice> number_price = new ArrayList<>();
                                // Only the first row's tiers are copied into the item's tier list.
                                // For single-spec goods the offer prices are then set to "0".
                                if (!CollectionUtils.isEmpty(stages) && !CollectionUtils.isEmpty(stages.get(0))) {
                                    for (int i = 0; i < stages.get(0).size(); i++) {

                                        NOptionsResult.NumberPrice price = stages.get(0).get(i);
                                        MCartOfflineOptionsModel.NumberPrice temp = new MCartOfflineOptionsModel.NumberPrice();
                                        temp.setStart(price.getStart());
                                        temp.setPrice(price.getPrice());
                                        temp.setEnd(price.getEnd());
                                        number_price.add(temp);
                                    }

                                    if ("0".equals(good.getMulti_id())) {
                                        goodForSearching.setOffer_price("0");
                                        goodForSearching.setMiddle_offer_price("0");
                                    }
                                }
                                goodForSearching.setNumber_price(number_price);
                                // The lowest first-tier price across rows becomes the base price.
                                // The middle and container prices are derived from it by the rate
                                // and the conversion number.
                                Map<String, String> priceMap = getLowestNumberPrice(parseAllNumberPrices(goodsPriceMap.get(good.getGoods_id())));
                                if (priceMap != null) {


                                    base_unit_whole_price = priceMap.get("price");
                                    wave_prices = priceMap.get("wave");
                                    middle_unit_whole_price = String.valueOf(NumberUtils.toDouble(base_unit_whole_price).doubleValue()
                                            * NumberUtils.toDouble(goodForSearching.getBase2middle_unit_rate()));
                                    container_unit_whole_price = String.valueOf(NumberUtils.toDouble(base_unit_whole_price).doubleValue()
                                            * NumberUtils.toDouble(goodForSearching.getConversion_number()));

                                    // A single-spec goods shows its own first tier price as the
                                    // base price.
                                    if ("0".equals(good.getMulti_id()) && !CollectionUtils.isEmpty(number_price)) {
                                        base_unit_whole_price = number_price.get(0).getPrice();
                                    }
                                }

                            } else {
                                // With no tiers, the lowest distinct whole price across rows is
                                // used.
                                Map<String, String> priceMap = getLowestWholePrice(goodsPriceMap.get(good.getGoods_id()));
                                base_unit_whole_price = priceMap.get("price");
                                wave_prices = priceMap.get("wave");

                            }
                        }

                        // Only non-empty values are written, so fields set by copyGoodsToList
                        // survive when a lookup gives nothing.
                        if (!StringUtils.isNullOrEmpty(wave_prices)) {
                            goodForSearching.setWave_Price(wave_prices);
                        }

                        if (!StringUtils.isNullOrEmpty(base_unit_whole_price)) {
                            goodForSearching.setWhole_price(base_unit_whole_price);
                        }

                        if (!StringUtils.isNullOrEmpty(middle_unit_whole_price)) {
                            goodForSearching.setMiddle_unit_whole_price(middle_unit_whole_price);
                        }

                        if (!StringUtils.isNullOrEmpty(container_unit_whole_price)) {
                            goodForSearching.setBig_unit_whole_price(container_unit_whole_price);
                        }

                        if ("0".equals(good.getMulti_id())) {
                            if (!StringUtils.isNullOrEmpty(order_units)) {
                                goodForSearching.setOrder_units(order_units);
                            }

                            if (!StringUtils.isNullOrEmpty(min_order)) {
                                goodForSearching.setMin_order(min_order);
                            }
                        }

                    }

                    goodForSearching.setHasPicture(false);

                    goodForSearching.setUnits_list(GoodsMapper.buildMultiUnits(goodForSearching));
                }

                mplGoodsLists.add(goodForSearching);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mplGoodsLists;
    }

    /**
     * 获取基础价格中的最低价格
     *
     * @param list 价格数据
     * @return 最低价
     */
    private Map<String, String> getLowestWholePrice(List<BaseGoodsPrice> list) {

        // Collects the distinct non-empty whole prices. None gives null, one gives just "price",
        // and several give the numeric minimum plus a "wave" label. Example: "5", "3.5", "5" give
        // price "3.5" with wave "3.5" followed by the qi_qwj string.
        List<String> whole_prices = new ArrayList<>();
        Map<String, String> result;
        for (BaseGoodsPrice price : list) {
            if (!whole_prices.contains(price.getWhole_price()) && !StringUtils.isNullOrEmpty(price.getWhole_price())) {
                whole_prices.add(price.getWhole_price());
            }
        }

        if (CollectionUtils.isEmpty(whole_prices)) {
            result = null;
        } else if (whole_prices.size() == 1) {
            result = new HashMap<>();
            result.put("price", whole_prices.get(0));
        } else {
            String lowestWholePrices = Collections.min(whole_prices, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    double p1 = Double.valueOf(o1);
                    double p2 = Double.valueOf(o2);
                    return p1 > p2 ? 1 : (p1 < p2 ? -1 : 0);
                }
            });
            result = new HashMap<>();
            result.put("price", lowestWholePrices);
            result.put("wave", lowestWholePrices + getString(R.string.qi_qwj));
        }
        return result;
    }

    /**
     * 获取客户价格中的最低价格
     *
     * @param list 客户价格数据
     * @return 最低价
     */
    private Map<String, String> getLowestClientPrice(List<BaseGoodsPrice> list) {
        // Parses each row's client price for this client and keeps the non-empty ones. A single
        // map is returned as is, with no wave label. With several, the map with the lowest numeric
        // base_units is copied and labelled.
        List<Map<String, String>> defaultPrices = new ArrayList<>();
        Map<String, String> temp;
        Map<String, String> result;
        for (BaseGoodsPrice price : list) {
            temp = getClientPriceMap(price.getClient_price());
            if (temp != null && !temp.isEmpty()) {
                defaultPrices.add(temp);
            }
        }

        if (CollectionUtils.isEmpty(defaultPrices)) {
            result = null;
        } else if (defaultPrices.size() == 1) {
            result = defaultPrices.get(0);
        } else {
            Map<String, String> lowestBasePrice = Collections.min(defaultPrices, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    double p1 = NumberUtils.toDouble(o1.get("base_units"));
                    double p2 = NumberUtils.toDouble(o2.get("base_units"));
                    return p1 > p2 ? 1 : (p1 < p2 ? -1 : 0);
                }
            });
            result = new HashMap<>(lowestBasePrice);
            result.put("wave", lowestBasePrice.get("base_units") + AppHelper.appContext.getString(R.string.qi_qwj));
        }
        return result;
    }

    /**
     * 获取等级价格中的最低价格
     *
     * @param list 等级价格数据
     * @return 最低价
     */
    private Map<String, String> getLowestTypePrice(List<BaseGoodsPrice> list) {
        // Same selection as getLowestClientPrice, but over the price for the client's type.
        List<Map<String, String>> defaultPrices = new ArrayList<>();
        Map<String, String> temp;
        Map<String, String> result;
        for (BaseGoodsPrice price : list) {
            temp = getTypePriceMap(price.getType_price());
            if (temp != null && !temp.isEmpty()) {
                defaultPrices.add(temp);
            }
        }

        if (CollectionUtils.isEmpty(defaultPrices)) {
            result = null;
        } else if (defaultPrices.size() == 1) {
            result = defaultPrices.get(0);
        } else {
            Map<String, String> lowestBasePrice = Collections.min(defaultPrices, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    double p1 = NumberUtils.toDouble(o1.get("base_units"));
                    double p2 = NumberUtils.toDouble(o2.get("base_units"));
                    return p1 > p2 ? 1 : (p1 < p2 ? -1 : 0);
                }
            });
            result = new HashMap<>(lowestBasePrice);
            result.put("wave", lowestBasePrice.get("base_units") + AppHelper.appContext.getString(R.string.qi_qwj));
        }
        return result;
    }

    /**
     * 解析所有的单品阶梯价格
     */
    private Map<String, List<NOptionsResult.NumberPrice>> parseNumberPrices(List<BaseGoodsPrice> prices) {
        // number_price is JSON mapping a start quantity to a price, and the tiers are sorted by
        // start. Each of the first four tiers ends at the next start − 1. Example:
        // {"1":"5","10":"4.5","50":"4"} gives ends "9.0" and "49.0", and the last tier has no end.
        // Results are keyed by price_id, and the method returns null when there are no rows.
        Map<String, List<NOptionsResult.NumberPrice>> pricesMap = new HashMap<>();
        List<NOptionsResult.NumberPrice> numbers;

        for (BaseGoodsPrice price : prices) {
            Map<String, String> mapData = JsonUtils.toMap(price.getNumber_price());

            numbers = new ArrayList<>();
            for (String number : mapData.keySet()) {
                NOptionsResult.NumberPrice priceEntity = new NOptionsResult.NumberPrice();
                priceEntity.setStart(number);
                priceEntity.setPrice(mapData.get(number));
                numbers.add(priceEntity);
            }

            Collections.sort(numbers, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice o1, NOptionsResult.NumberPrice o2) {
                    double _d1 = Double.valueOf(o1.getStart());
                    double _d2 = Double.valueOf(o2.getStart());
                    return _d1 > _d2 ? 1 : (_d1 < _d2 ? -1 : 0);
                }
            });

            if (!CollectionUtils.isEmpty(numbers)) {

                if (numbers.size() > 1 && numbers.get(1) != null) {
                    double to = Double.valueOf(numbers.get(1).getStart());
                    numbers.get(0).setEnd(String.valueOf(to - 1));
                }

                if (numbers.size() > 2 && numbers.get(2) != null) {
                    double to = Double.valueOf(numbers.get(2).getStart());
                    numbers.get(1).setEnd(String.valueOf(to - 1));
                }

                if (numbers.size() > 3 && numbers.get(3) != null) {
                    double to = NumberUtils.toDouble(numbers.get(3).getStart());
                    numbers.get(2).setEnd(String.valueOf(to - 1));
                }

                if (numbers.size() > 4 && numbers.get(4) != null) {
                    double to = NumberUtils.toDouble(numbers.get(4).getStart());
                    numbers.get(3).setEnd(String.valueOf(to - 1));
                }
            }

            pricesMap.put(price.getPrice_id(), numbers);
        }

        return pricesMap.isEmpty() ? null : pricesMap;
    }

    /**
     * 获取所有阶梯价格列表
     *
     * @param prices 价格数据
     * @return 阶梯价格列表
     */
    private List<List<NOptionsResult.NumberPrice>> parseAllNumberPrices(List<BaseGoodsPrice> prices) {
        // Same parsing as parseNumberPrices, but the tier lists are returned in row order instead
        // of keyed by price_id. The method returns null when there are no rows.
        List<List<NOptionsResult.NumberPrice>> pricesList = new ArrayList<>();
        List<NOptionsResult.NumberPrice> numbers;

        for (BaseGoodsPrice price : prices) {
            Map<String, String> mapData = JsonUtils.toMap(price.getNumber_price());

            numbers = new ArrayList<>();
            for (String number : mapData.keySet()) {
                NOptionsResult.NumberPrice priceEntity = new NOptionsResult.NumberPrice();
                priceEntity.setStart(number);
                priceEntity.setPrice(mapData.get(number));
                numbers.add(priceEntity);
            }

            Collections.sort(numbers, new Comparator<NOptionsResult.NumberPrice>() {
                @Override
                public int compare(NOptionsResult.NumberPrice o1, NOptionsResult.NumberPrice o2) {
                    double _d1 = Double.valueOf(o1.getStart());
                    double _d2 = Double.valueOf(o2.getStart());
                    return _d1 > _d2 ? 1 : (_d1 < _d2 ? -1 : 0);
                }
            });

            if (!CollectionUtils.isEmpty(numbers)) {

                if (numbers.size() > 1 && numbers.get(1) != null) {
                    double to = Double.valueOf(numbers.get(1).getStart());
                    numbers.get(0).setEnd(String.valueOf(to - 1));
                }

                if (numbers.size() > 2 && numbers.get(2) != null) {
                    double to = Double.valueOf(numbers.get(2).getStart());
                    numbers.get(1).setEnd(String.valueOf(to - 1));
                }

                if (numbers.size() > 3 && numbers.get(3) != null) {
                    double to = NumberUtils.toDouble(numbers.get(3).getStart());
                    numbers.get(2).setEnd(String.valueOf(to - 1));
                }

                if (numbers.size() > 4 && numbers.get(4) != null) {
                    double to = NumberUtils.toDouble(numbers.get(4).getStart());
                    numbers.get(3).setEnd(String.valueOf(to - 1));
                }
            }

            pricesList.add(numbers);
        }

        return CollectionUtils.isEmpty(pricesList) ? null : pricesList;
    }

    /**
     * 获取所有阶梯价格列表中的最低值
     *
     * @param pricesList 阶梯价格列表
     * @return 最低价
     */
    private Map<String, String> getLowestNumberPrice(List<List<NOptionsResult.NumberPrice>> pricesList) {
        // Takes the first tier's price from each non-empty list, de-duplicated. It picks the
        // lowest the same way getLowestWholePrice does and adds a wave label only when the prices
        // differ.
        List<String> numberPrices = new ArrayList<>();
        Map<String, String> result;
        for (List<NOptionsResult.NumberPrice> price : pricesList) {
            if (!CollectionUtils.isEmpty(price) && !numberPrices.contains(price.get(0).getPrice()) && !StringUtils.isNullOrEmpty(price.get(0).getPrice())) {
                numberPrices.add(price.get(0).getPrice());
            }
        }

        if (CollectionUtils.isEmpty(numberPrices)) {
            result = null;
        } else if (numberPrices.size() == 1) {
            result = new HashMap<>();
            result.put("price", numberPrices.get(0));
        } else {
            String lowestWholePrices = Collections.min(numberPrices, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    double p1 = Double.valueOf(o1);
                    double p2 = Double.valueOf(o2);
                    return p1 > p2 ? 1 : (p1 < p2 ? -1 : 0);
                }
            });
            result = new HashMap<>();
            result.put("price", lowestWholePrices);
            result.put("wave", lowestWholePrices + getString(R.string.qi_qwj));
        }
        return result;
    }

    /**
     * 获取等级价格
     *
     * @param type_price 原始数据
     * @return 等级价格
     */
    private Map<String, String> getTypePriceMap(String type_price) {
        // type_price is JSON keyed by client type id. Empty input returns an empty map, and a type
        // id missing from the JSON returns null, so callers check both.
        Map<String, String> priceMap = new HashMap<>();

        String typeId = getClient().getType_id();

        if (!StringUtils.isNullOrEmpty(type_price)) {
            Map<String, Map<String, String>> oriPriceMap = JsonUtils.toNestedMap(type_price);
            if (oriPriceMap != null) {
                priceMap = oriPriceMap.get(typeId);
            }
        }

        return priceMap;
    }

    private BaseClient getClient() {
        // The client is loaded once per activity and depends on clientId already being read from
        // the intent.
        if (baseClient == null) {
            baseClient = CartGoodsManager.findClientById(clientId);
        }
        return baseClient;
    }

    /**
     * 获取客户价格
     *
     * @param client_price 原始数据
     * @return 返回客户价格
     */
    private Map<String, String> getClientPriceMap(String client_price) {
        // client_price is JSON keyed by client id. As with type prices, the result is empty for
        // empty input and null when this client is absent.
        Map<String, String> priceMap = new HashMap<>();

        if (!StringUtils.isNullOrEmpty(client_price)) {

            Map<String, Map<String, String>> oriPriceMap = JsonUtils.toNestedMap(client_price);
            if (oriPriceMap != null) {
                priceMap = oriPriceMap.get(clientId);
            }
        }

        return priceMap;
    }

    /**
     * 分组价格
     *
     * @param prices 价格数据
     * @return 分组后的价格
     */
    private Map<String, List<BaseGoodsPrice>> groupPricesByGoods(List<BaseGoodsPrice> prices) {
        // Rows are grouped by goods id, keeping their order within each goods.
        Map<String, List<BaseGoodsPrice>> goodsPriceMap = new HashMap<>();
        String key;
        List<BaseGoodsPrice> priceList;

        for (BaseGoodsPrice price : prices) {
            key = price.getGoods_id();
            priceList = goodsPriceMap.get(key);

            if (CollectionUtils.isEmpty(priceList)) {
                priceList = new ArrayList<>();
                priceList.add(price);
            } else {
                priceList.add(price);
            }

            goodsPriceMap.put(key, priceList);
        }

        return goodsPriceMap;
    }

    @Override
    protected void onResume() {
        // The scanner receiver is registered here and unregistered in onPause. The cart is then
        // rebuilt because other screens may have changed the shared map.
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // 加载广播接收者，用来处理扫描枪逻辑
        registerScanReceiver();

        reloadCart();
    }

    /**
     * 重新加载购物车数据
     */
    private void reloadCart() {
        // Flattens every option in the shared cart into its own row, each wrapping a new goods
        // record that holds only that option. Rows are prepended, so the list order is the reverse
        // of the map's iteration order.
        cartGoods.clear();
        List<MCartOfflineOptionsModel> optionsList = new ArrayList<>();
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            optionsList.addAll(MHomeActivity.cartGoodsMap.get(key).optionsList);
        }

        for (MCartOfflineOptionsModel option : optionsList) {
            MCartOfflineGoodsModel offlineGoodsModel = new MCartOfflineGoodsModel();
            MCartOfflineGoodsModel goodsModel = MHomeActivity.cartGoodsMap.get(option.goods_id);
            offlineGoodsModel.goods_id = goodsModel.goods_id;
            offlineGoodsModel.goods_picture = goodsModel.goods_picture;
            offlineGoodsModel.isMultiOptions = goodsModel.isMultiOptions;
            offlineGoodsModel.goods_name = goodsModel.goods_name;
            offlineGoodsModel.isShowOptions = goodsModel.isShowOptions;
            offlineGoodsModel.min_order = goodsModel.min_order;
            offlineGoodsModel.conversion_number = goodsModel.conversion_number;
            offlineGoodsModel.order_units = goodsModel.order_units;
            offlineGoodsModel.base_units = goodsModel.base_units;
            offlineGoodsModel.middle_units = goodsModel.middle_units;
            offlineGoodsModel.container_units = goodsModel.container_units;
            offlineGoodsModel.middle_units = goodsModel.middle_units;

            offlineGoodsModel.optionsList = new ArrayList<>();
            offlineGoodsModel.optionsList.add(option);

            cartGoods.add(0, offlineGoodsModel);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        // Unregistering pairs with registerScanReceiver in onResume. Clearing the dialog fields
        // makes the first scan after returning query again. The pending cart is then synced
        // through CartSessionManager.
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        unregisterReceiver(scanReceiver);
        currentDialog = null;
        multiGoodsDialog = null;
        CartSessionManager.syncPendingCart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 退出页面
     */
    private void back() {
        finish();
    }

    /**
     * 按钮点击回调逻辑
     */
    private TimedCallback dialogCallback = new TimedCallback() {

        // Action flags: 1 adds a single-spec goods; 2 merges option lines from the multi-option
        // dialog; 3 opens the right dialog for an item picked in the list; 4 toggles the soft
        // keyboard after 300 ms; 5 adds the goods and opens the place-order screen with it.
        @Override
        public void callBack(int actionFlag, Object modelObj) {
            switch (actionFlag) {
                case 1:
                    MPLGoodsListResult.MPLGoodsList goods1 = (MPLGoodsListResult.MPLGoodsList) modelObj;
                    addGoodsToCart(goods1);
                    refreshAdapter();
                    break;

                case 2:
                    List<Map<String, String>> offlineList = (List<Map<String, String>>) modelObj;
                    restoreCartOptions(offlineList);
                    refreshAdapter();
                    break;
                case 3:
                    MPLGoodsListResult.MPLGoodsList handleGoods = (MPLGoodsListResult.MPLGoodsList) modelObj;
                    if ("0".equals(handleGoods.getMulti_id())) {
                        addSingleGoods(handleGoods);
                    } else {
                        NOptionsResult.NOptionsData optionsData = buildOptionsData(handleGoods);
                        applySecondOptions(optionsData);

                        handleMultiOptions(optionsData);
                    }
                    // Flag 3 is the only place that sets optionsReady. searchBarcode relies on it
                    // to re-query when the same code is scanned again.
                    optionsReady = true;
                    break;

                case 4:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) mEtbarcode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 300);

                    break;
                case 5:

                    MPLGoodsListResult.MPLGoodsList gone = (MPLGoodsListResult.MPLGoodsList) modelObj;
                    addGoodsToCart(gone);
                    refreshAdapter();

                    if (gone != null) {
                        Intent intent = new Intent(MPDAScanActivity.this, MNewPlaceODActivity.class);
                        intent.putExtra("client_id", clientId);
                        intent.putExtra("staff_id", staffId);
                        intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                        intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                        intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                        intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                        intent.putExtra("goods", gone);
                        AppHelper.startActivityWithRightSlide(intent, MPDAScanActivity.this);
                    }

                    break;
            }
        }
    };

    /**
     * 扫描枪回调逻辑
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Three scanner broadcast actions are accepted. The code is read from the "data"
            // extra, falling back to another extras key when that is empty.
            if (intent.getAction().equals("com.android.receive_scan_action") ||
                    intent.getAction().equals("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED") ||
                    intent.getAction().equals("com.symbol.datawedge.DWDEMO")) {

                String recBarcode = intent.getStringExtra("data");
                if (StringUtils.isNullOrEmpty(recBarcode) && intent.getExtras() != null) {
                    recBarcode = intent.getExtras().getString("com.motorolasolutions.emdk.datawedge.data_string");
                }

                // Trailing CRLF characters from the scanner are removed. A null code from both
                // sources is ignored.
                if (recBarcode == null) return;
                if (recBarcode.contains("\r\n")) {
                    recBarcode = recBarcode.replace("\r\n", "");
                }
                // Scanner reads use isSearch false, so the code goes in the barcode argument of
                // the goods query.
                searchBarcode(recBarcode, false);

                d.a(recBarcode);

                // 扫描完成后清空输入框
                if (!StringUtils.isNullOrEmpty(mEtbarcode.getText().toString())) {
                    mEtbarcode.setText("");
                }
            }
        }
    };

    /**
     * 注册条码扫描器
     */
    private void registerScanReceiver() {
        // Listens for the same three actions the receiver checks. It also sends a settings
        // broadcast carrying a pda_sn extra.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.receive_scan_action");
        /** 商米扫码的action */
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        /** motolora的广播 */
        filter.addAction("com.symbol.datawedge.DWDEMO");
        registerReceiver(scanReceiver, filter);
        Intent intent = new Intent("com.android.service_settings");
        intent.putExtra("pda_sn", "string");
        sendBroadcast(intent);
    }
}
