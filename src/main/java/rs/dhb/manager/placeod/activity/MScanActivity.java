/*
 * Runs the camera barcode scanner used while placing an order for a client, turning each scanned
 * or typed code into cart entries. A decoded or typed code is searched with RequestService. The
 * results become list rows priced from client, client-type, tiered or base prices, and then open
 * one of three dialogs: a quantity dialog for a goods without options, an options dialog for a
 * goods with options, or a pick list when several goods match. Dialogs report back through one
 * TimedCallback, which writes into the static MHomeActivity.cartGoodsMap, the on-screen list and
 * the stored cart items. onResume rebuilds the list from that shared map and opens the camera once
 * the preview surface exists; onPause stops decoding, closes the camera, drops dialog references
 * and syncs the pending cart.
 */
package rs.dhb.manager.placeod.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.goods.model.NOptionsResult.NOptionsData;
import com.rs.dhb.goods.model.NOptionsResult.NumberPrice;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.utils.GoodsMapper;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.list.ListUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.sm.camera.CameraManager;
import com.zenvidex.dhbplugin.sm.decoding.CaptureActivityHandler;
import com.zenvidex.dhbplugin.sm.decoding.InactivityTimer;
import com.zenvidex.dhbplugin.sm.view.ViewfinderView;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rs.dhb.manager.adapter.MScanAddAdapter;
import rs.dhb.manager.common.CartSessionManager;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.placeod.model.MBaseCache;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;
import rs.dhb.manager.placeod.model.MPLGoodsListResult.MPLGoodsList;
import rs.dhb.manager.view.MutipleGoodsDialog;
import rs.dhb.manager.view.SingleNoOptionsDialog;
import rs.dhb.manager.view.SingleOptionsDialog;

/**
 * Implements SurfaceHolder.Callback so that opening the camera can wait until the preview surface
 * exists. Much of the state it reads and writes is static and owned by other screens:
 * MHomeActivity.cartGoodsMap and systemInfo, and MOrderValetActivity.hasPendingSync, cacheMap,
 * cacheOptionsMap and isStockCheckAvailable. Any change made here is therefore seen by those
 * screens as well.
 */
public class MScanActivity extends CaptureActivity implements SurfaceHolder.Callback {

    /**
     * 购物车
     */
    private List<MCartOfflineGoodsModel> cartGoods = new ArrayList<>();
    /**
     * Notified on every decode in handleDecode and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Prepared once by initBeep. It stays null when beeping is off or when the raw resource could
     * not be prepared, and playBeepAndVibrate then skips the sound.
     */
    private MediaPlayer beepPlayer;
    /**
     * Recomputed in each onResume: true only while the ringer is in normal mode.
     */
    private boolean playBeep;
    /**
     * Set to true on every onResume and never cleared in this class, so each decode vibrates.
     */
    private boolean vibrate;
    /**
     * The single callback handed to all three dialogs. The int type picks the action and the data
     * is cast to the matching model, so a dialog must send the type that fits its payload or the
     * cast fails.
     */
    private TimedCallback resultCallback = new TimedCallback() {
        @Override
        public void callBack(int type, Object data) {
            switch (type) {
                // A confirmed quantity for a goods without options: store it in the shared cart
                // map, the list and the database, then redraw the list.
                case TYPE_GOODS_LIST:
                    MPLGoodsList goodsList = (MPLGoodsList) data;
                    addScannedGoods(goodsList);
                    refreshGoodsList();
                    break;
                // A goods picked from a list of matches. A multi_id other than "0" means the goods
                // has options, so its option tree is built, prefilled from the cart and shown; "0"
                // goes straight to the quantity dialog.
                case TYPE_MULTI_OPTIONS:
                    MPLGoodsList optionsList = (MPLGoodsList) data;
                    if (!"0".equals(optionsList.getMulti_id())) {
                        // buildOptionsData reads goodsPricesByGoodsId, which the preceding search
                        // filled through toGoodsList for this goods.
                        NOptionsData choosedOptions = buildOptionsData(optionsList);
                        applyCartValuesToAllOptions(choosedOptions);
                        handleOptionsSelected(choosedOptions);
                    } else {
                        handleGoodsSelected(optionsList);
                    }
                    // Set even while a stock request for the chosen goods is still pending.
                    // handleBarcode uses it to run a fresh search when the same code is scanned
                    // again.
                    optionsReady = true;
                    break;
                // A list of maps, each describing one priced option by keys such as goods_id,
                // price_id, number and units, merged into the cart by loadCartOptions.
                case TYPE_MAP_LIST:
                    List<Map<String, String>> mapList = (List<Map<String, String>>) data;
                    loadCartOptions(mapList);
                    refreshGoodsList();
                    break;
                // A dialog asks for the soft keyboard. The toggle is posted 300 ms later instead
                // of being run inside the callback.
                case TYPE_SHOW_KEYBOARD:
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) barcodeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            //弹出键盘
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }, 300);
                    break;
                // Same cart update as TYPE_GOODS_LIST, then opens the manual order screen carrying
                // the client, staff and order-edit extras this activity received, plus the
                // confirmed goods.
                case TYPE_GOODS_TO_ORDER:
                    MPLGoodsList goodsOrderList = (MPLGoodsList) data;
                    addScannedGoods(goodsOrderList);
                    refreshGoodsList();
                    if (goodsOrderList != null){
                        Intent i = new Intent(MScanActivity.this, MNewPlaceODActivity.class);
                        i.putExtra("client_id", clientId);
                        i.putExtra("staff_id", staffId);
                        i.putExtra("staff_name", staffName);
                        i.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                        i.putExtra("uuid", getIntent().getStringExtra("uuid"));
                        i.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                        i.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                        i.putExtra("goods", goodsOrderList);
                        AppHelper.startActivityWithRightSlide(i, MScanActivity.this);
                    }
                // There is no break before default, but default only breaks, so falling through
                // has no further effect.
                default:
                    break;
            }
        }
    };

    /**
     * Creates the adapter over cartGoods on first use and only notifies it afterwards. The adapter
     * keeps the list reference, so in-place changes to cartGoods show up after the notify.
     */
    private void refreshGoodsList() {
        // 刷新待选商品列表
        if (null == adapter) {
            adapter = new MScanAddAdapter(cartGoods);
            goodsListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 填写完数据后，可以显示商品对应的价格
     */
    private void fillCartPrices(List<MPLGoodsList> pLGoodsLists) {
        // For each search result the cart already holds, copies the cart state (unit, modified
        // prices, total count and gift quantity) onto the row so that dialogs open prefilled. Only
        // the first cart option supplies prices and units; the count is summed over all options.
        for (MPLGoodsList goodsList : pLGoodsLists) {
            // Results whose goods_id is not in the cart are left exactly as toGoodsList built
            // them.
            MCartOfflineGoodsModel cartGoods = MHomeActivity.cartGoodsMap.get(goodsList.getGoods_id());
            if (cartGoods != null) {
                String showPrice = null;
                goodsList.setCart_units(cartGoods.optionsList.get(0).units);
                double whole_price = Double.valueOf(cartGoods.optionsList.get(0).whole_price);
                // A special price of -1.0 means the price was not modified; this sentinel is used
                // throughout the class. Without a modified big-unit price and without a stored
                // offer price, the shown price is conversion number times base price, e.g. 12 ×
                // 2.5 gives "30.0".
                if (cartGoods.optionsList.get(0).units.equals("container_units")) {
                    if (cartGoods.optionsList.get(0).specialBigPrice != -1.0) {
                        goodsList.setCart_big_price(String.valueOf(cartGoods.optionsList.get(0).specialBigPrice));
                        showPrice = String.valueOf(cartGoods.optionsList.get(0).specialBigPrice);
                    } else {
                        // The negated isNotEmpty makes this branch run when offer_whole_price is
                        // empty.
                        if (!StringUtils.isNotEmpty(cartGoods.optionsList.get(0).offer_whole_price)) {
                            showPrice = String.valueOf(Double.valueOf(goodsList.getConversion_number()) * whole_price);
                        } else {
                            showPrice = cartGoods.optionsList.get(0).offer_whole_price;
                        }
                    }
                } else if (cartGoods.optionsList.get(0).units.equals("middle_units")) {
                    // Middle unit follows the same rule, using the base-to-middle rate, e.g. 6 ×
                    // 2.5 gives "15.0" when no modified middle price or offer price exists.
                    if (cartGoods.optionsList.get(0).specialMiddlePrice != -1.0) {
                        goodsList.setCart_middle_price(String.valueOf(cartGoods.optionsList.get(0).specialMiddlePrice));
                        showPrice = String.valueOf(cartGoods.optionsList.get(0).specialMiddlePrice);
                    } else {
                        if (!StringUtils.isNotEmpty(cartGoods.optionsList.get(0).offer_whole_price)) {
                            showPrice = String.valueOf(Double.valueOf(goodsList.getBase2middle_unit_rate()) * whole_price);
                        } else {
                            showPrice = cartGoods.optionsList.get(0).offer_whole_price;
                        }
                    }
                } else {
                    // For the base unit, the shown price is the modified price if one exists,
                    // otherwise the cart's whole price.
                    if (cartGoods.optionsList.get(0).specialPrice != -1.0) {
                        goodsList.setCart_price(String.valueOf(cartGoods.optionsList.get(0).specialPrice));
                        showPrice = String.valueOf(cartGoods.optionsList.get(0).specialPrice);
                    } else {
                        showPrice = String.valueOf(whole_price);
                    }
                }

                if (showPrice != null) {
                    goodsList.setShow_price(showPrice);
                }

                // These three overwrites run whatever unit is chosen, so every unit price the
                // dialog can switch to reflects the edits saved in the cart.
                if (cartGoods.optionsList.get(0).specialPrice != -1.0) {
                    goodsList.setWhole_price(String.valueOf(cartGoods.optionsList.get(0).specialPrice));
                }

                if (cartGoods.optionsList.get(0).specialMiddlePrice != -1.0) {
                    goodsList.setMiddle_unit_whole_price(String.valueOf(cartGoods.optionsList.get(0).specialMiddlePrice));
                }

                if (cartGoods.optionsList.get(0).specialBigPrice != -1.0) {
                    goodsList.setBig_unit_whole_price(String.valueOf(cartGoods.optionsList.get(0).specialBigPrice));
                }

                // Total ordered quantity across all cart options of the goods, e.g. counts "2" and
                // "3.5" give "5.5".
                double sum = 0;
                for (MCartOfflineOptionsModel optionsModel:cartGoods.optionsList) {
                    sum += Double.valueOf(optionsModel.options_count);
                }
                goodsList.setCart_num(String.valueOf(sum));
                // Gift quantity and gift unit come from the first cart option only.
                goodsList.setZs_num(cartGoods.optionsList.get(0).zsNum);
                goodsList.setZs_Unit(cartGoods.optionsList.get(0).zsUnit);
            }
        }
    }

    /**
     * Prefills one option group from the cart. Cart options are indexed by price_id, so when two
     * share an id the later one wins. Each option with a matching price_id takes the cart's unit,
     * prices, count and gift values. Modified prices are copied only when they differ from the
     * -1.0 sentinel. Options with no match keep the values buildOptionsData gave them.
     */
    private void applyCartOptionValues(List<NOptions> optionsList, String goodsId) {
        MCartOfflineGoodsModel cartGoods = MHomeActivity.cartGoodsMap.get(goodsId);
        if (cartGoods != null) {
            Map<String, MCartOfflineOptionsModel> cartOptionsMap = new HashMap<>();
            for (MCartOfflineOptionsModel options : cartGoods.optionsList) {
                cartOptionsMap.put(options.price_id, options);
            }
            // 赋已选值
            for (NOptions options : optionsList) {
                MCartOfflineOptionsModel cartOpt = cartOptionsMap.get(options.getPrice_id());
                if (cartOpt != null) {
                    options.setUnits(cartOpt.units);
                    // Parsing and re-printing turns a stored "5" into "5.0".
                    options.setWhole_price(String.valueOf(Double.valueOf(cartOpt.whole_price)));
                    options.setOffer_whole_price(cartOpt.offer_whole_price);
                    options.setMiddle_unit_whole_price(cartOpt.middle_unit_whole_price);
                    options.setBig_unit_whole_price(cartOpt.big_unit_whole_price);
                    options.setCar_num(String.valueOf((Double.valueOf(cartOpt.options_count))));

                    options.setZsNum(cartOpt.zsNum);
                    options.setZsUnit(cartOpt.zsUnit);
                    if (cartOpt.specialPrice != -1.0) {
                        options.setCart_price(String.valueOf(cartOpt.specialPrice));
                    }
                    if (cartOpt.specialMiddlePrice != -1.0) {
                        options.setCart_middle_price(String.valueOf(cartOpt.specialMiddlePrice));
                    }

                    if (cartOpt.specialBigPrice != -1.0) {
                        options.setCart_big_price(String.valueOf(cartOpt.specialBigPrice));
                    }
                }
            }
        }

    }

    /**
     * second_option maps each first-level option id to its option list; for goods whose option ids
     * have no comma the single key is the empty string. Every group is prefilled from the cart
     * entry of the same goods.
     */
    private void applyCartValuesToAllOptions(NOptionsData data) {
        for (String key : data.getSecond_option().keySet()) {
            applyCartOptionValues(data.getSecond_option().get(key), data.getGoods_order().getGoods_id());
        }
    }

    /**
     * Copies the option's price, the three modified prices (-1.0 meaning unmodified), the count
     * and the unit into an MCartitem and hands it to RequestService for storage. Both observer
     * callbacks are empty, so the save result and any error are ignored and the caller does not
     * wait for the save.
     */
    private void saveCartItem(String priceId, String wholePrice, double specialPrice, double specialMidlePrice, double specialBigPrice, String options_count, String units) {
        final MCartitem item = new MCartitem();
        item.priceId = priceId;
        item.wholePrice = wholePrice;
        item.modifyPrice = specialPrice;
        item.modifyMiddlePrice = specialMidlePrice;
        item.modifyBigPrice = specialBigPrice;
        item.number = options_count;
        item.unit = units;
        // 购物车寄存
        RequestService.saveCartItem(item).subscribe(new SimpleObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean saved) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }
        });
    }

    /**
     * 加入清单中
     */
    private void addScannedGoods(MPLGoodsList pLGoodsList) {
        // Turns a confirmed list row into a goods entry holding exactly one option and puts it
        // into the shared cart map under its goods_id. This replaces whatever options that goods
        // had there before. The list and the database are updated from the same option.
        MCartOfflineOptionsModel optionsModel = new MCartOfflineOptionsModel();
        optionsModel.order_units = (pLGoodsList.getOrder_units());
        optionsModel.min_order = (pLGoodsList.getMin_order());
        optionsModel.options_count = (pLGoodsList.getCart_num());
        optionsModel.price_id = (pLGoodsList.getPrice_id());
        optionsModel.whole_price = (pLGoodsList.getWhole_price());
        optionsModel.middle_offer_price = (pLGoodsList.getMiddle_offer_price());
        optionsModel.middle_unit_whole_price = (pLGoodsList.getMiddle_unit_whole_price());
        optionsModel.big_unit_whole_price = (pLGoodsList.getBig_unit_whole_price());

        // Picks the unit display name for the chosen unit key. A unit value matching none of the
        // three keys leaves unit_cn unset; a null unit makes the string switch throw.
        switch (pLGoodsList.getCart_units()) {
            case "base_units":
                optionsModel.unit_cn = (pLGoodsList.getBase_units());
                break;
            case "middle_units":
                optionsModel.unit_cn = (pLGoodsList.getMiddle_units());
                break;
            case "container_units":
                optionsModel.unit_cn = (pLGoodsList.getContainer_units());
                break;

        }
        optionsModel.units = (pLGoodsList.getCart_units());
        optionsModel.number_price = pLGoodsList.getNumber_price();
        optionsModel.goods_id = pLGoodsList.getGoods_id();
        optionsModel.zsNum = pLGoodsList.getZs_num();
        optionsModel.zsUnit = pLGoodsList.getZs_Unit();
        // When no cart price is present, specialPrice keeps the model's default, whereas the
        // middle and big prices below are set to the -1 sentinel explicitly.
        if (StringUtils.isNotEmpty(pLGoodsList.getCart_price())) {
            optionsModel.specialPrice = Double.valueOf(pLGoodsList.getCart_price());
        }

        optionsModel.specialMiddlePrice = (StringUtils.isNotEmpty(pLGoodsList.getCart_middle_price()) ? NumberUtils.toDouble(pLGoodsList.getCart_middle_price()).doubleValue() : -1);

        optionsModel.specialBigPrice = (StringUtils.isNotEmpty(pLGoodsList.getCart_big_price()) ? NumberUtils.toDouble(pLGoodsList.getCart_big_price()).doubleValue() : -1);

        // offer_whole_price stays 0.0 for base units. For middle units it is base price × middle
        // rate minus the middle discount, e.g. 2.5 × 6 − 1 = 14.0. For container units it is base
        // price × conversion number minus the big-unit discount, e.g. 2.5 × 12 − 3 = 27.0. A
        // missing discount counts as "0".
        Double offerWholePrice = 0.0d;
        switch (pLGoodsList.getCart_units()) {
            case "base_units":
                break;
            case "middle_units":
                // 中=基*x-便宜多少
                String middle_x = pLGoodsList.getBase2middle_unit_rate();
                Double base_price = Double.valueOf(pLGoodsList.getWhole_price());
                Double all_orginal_middle_price = base_price * Double.valueOf(middle_x);//原价(参考价格）
                String t2 = StringUtils.isNotEmpty(pLGoodsList.getMiddle_offer_price()) ? pLGoodsList.getMiddle_offer_price() : "0";
                offerWholePrice = all_orginal_middle_price - Double.valueOf(t2);
                break;
            case "container_units":
                // 大=基*x-便宜多少
                String x = pLGoodsList.getConversion_number();
                Double base_big_price = Double.valueOf(pLGoodsList.getWhole_price());
                Double all_orginal_big_price = base_big_price * Double.valueOf(x);//原价(参考价格）
                String t = StringUtils.isNotEmpty(pLGoodsList.getOffer_price()) ? pLGoodsList.getOffer_price() : "0";
                offerWholePrice = all_orginal_big_price - Double.valueOf(t);
                break;
        }
        // Stored as text, so the base-unit case saves "0.0".
        optionsModel.offer_whole_price = String.valueOf(offerWholePrice);

        optionsModel.offer_price = pLGoodsList.getOffer_price();
        // The line amount comes from MHomeActivity.calculateChosenPrice, given the whole price,
        // the count (an empty count counts as 0), the option and both unit rates. Its result is
        // turned into text and parsed back into a Double.
        optionsModel.chosen_price = Double.valueOf(MHomeActivity.calculateChosenPrice(Double.valueOf(optionsModel.whole_price), (StringUtils.isEmpty(optionsModel.options_count) ? 0D : Double.valueOf(optionsModel.options_count)), optionsModel, pLGoodsList.getConversion_number(), pLGoodsList.getBase2middle_unit_rate()) + "");
        MCartOfflineGoodsModel pLGoodsList1 = new MCartOfflineGoodsModel();
        pLGoodsList1.goods_id = (pLGoodsList.getGoods_id());
        pLGoodsList1.goods_picture = (pLGoodsList.getGoods_picture());
        // Marks the goods as having no option tree, unlike the entries built in loadCartOptions.
        pLGoodsList1.isMultiOptions = (false);
        pLGoodsList1.goods_name = (pLGoodsList.getGoods_name());
        pLGoodsList1.isShowOptions = (true);
        pLGoodsList1.min_order = (pLGoodsList.getMin_order());
        pLGoodsList1.base2middle_unit_rate = (pLGoodsList.getBase2middle_unit_rate());
        pLGoodsList1.conversion_number = (pLGoodsList.getConversion_number());
        pLGoodsList1.order_units = (pLGoodsList.getOrder_units());
        pLGoodsList1.base_units = (pLGoodsList.getBase_units());
        pLGoodsList1.middle_units = (pLGoodsList.getMiddle_units());
        pLGoodsList1.container_units = (pLGoodsList.getContainer_units());
        pLGoodsList1.is_double_sell = (pLGoodsList.getIs_double_sell());
        pLGoodsList1.units_list = pLGoodsList.getUnits_list();
        pLGoodsList1.goods_num = (pLGoodsList.getGoods_num());
        pLGoodsList1.optionsList = new ArrayList<>();
        pLGoodsList1.optionsList.add(optionsModel);
        // put replaces the whole goods entry, including options saved earlier for other price ids
        // of the same goods.
        MHomeActivity.cartGoodsMap.put(pLGoodsList.getGoods_id(), pLGoodsList1);//元数据加入购物寄存寄存车（包括选项）
        addToScanList(pLGoodsList1, optionsModel);
        //存储至数据库
        saveCartItem(optionsModel.price_id, optionsModel.whole_price, optionsModel.specialPrice, optionsModel.specialMiddlePrice, optionsModel.specialBigPrice, optionsModel.options_count, optionsModel.units);
    }

    /**
     * 加入清单中
     */
    private void addToScanList(MCartOfflineGoodsModel cartGoods, MCartOfflineOptionsModel optionsModel) {
        // New rows take the current image/list display mode from the shared flag, matching what
        // the toggle button applied to existing rows.
        cartGoods.isShowImg = MOrderValetActivity.hasPendingSync;
        // Merge rule: find the first valid row whose first option has the same price_id. If the
        // new count and the gift quantity are both zero, that row is removed; otherwise it is
        // replaced by the new goods model. With no match the model is appended, even with a zero
        // count. Example: an existing row for price "p7" and a new count of "0" with no gifts
        // removes the row.
        boolean contain = false;
        List<MCartOfflineGoodsModel> tempCartGoods = new ArrayList<>();
        for (int i = 0; i < this.cartGoods.size(); i++) {
            if (isEntryValid(i)) {
                if (this.cartGoods.get(i).optionsList.get(0).price_id.equals(optionsModel.price_id)) {
                    if ((Double.valueOf(optionsModel.options_count) == 0D) && NumberUtils.toDouble(optionsModel.zsNum).doubleValue() == 0D) {
                        tempCartGoods.add(this.cartGoods.get(i));
                        contain = true;
                    } else {
                        // The row is replaced by the new goods object rather than updated field by
                        // field.
                        this.cartGoods.set(i, cartGoods);
                        contain = true;
                    }
                    break;
                }
            }
        }
        // Removal waits until the search loop has finished; the loop stops at the first matching
        // row.
        this.cartGoods.removeAll(tempCartGoods);
        // Only when no row held this price_id is a new row added.
        if (!contain) {
            this.cartGoods.add(cartGoods);
        }
        // When the open dialog is not the pick list itself (for example a quantity dialog opened
        // from it), the pick list is also told the new values. updateMultipleDialog does nothing
        // if no pick list exists.
        if (currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
            updateMultipleDialog(cartGoods);
        }
        //存储至数据库
        saveCartItem(optionsModel.price_id, optionsModel.whole_price, optionsModel.specialPrice, optionsModel.specialMiddlePrice, optionsModel.specialBigPrice, optionsModel.options_count, optionsModel.units);
    }

    /**
     * A row takes part in matching only if it has a non-empty options list whose first option is
     * non-null and has a non-empty price_id.
     */
    private boolean isEntryValid(int i) {
        return this.cartGoods != null
                && !(ListUtils.isEmpty(this.cartGoods.get(i).optionsList))
                && (this.cartGoods.get(i).optionsList.get(0) != null)
                && !(StringUtils.isEmpty(this.cartGoods.get(i).optionsList.get(0).price_id));
    }

    /**
     * Pushes the first option's unit, modified price (-1.0 when none) and count into the pick-list
     * row for this goods_id, so the list shows what was just confirmed.
     */
    private void updateMultipleDialog(final MCartOfflineGoodsModel model) {
        if (multipleGoodsDialog != null) {
            multipleGoodsDialog.updateCartItem(model.goods_id, model.optionsList.get(0).units
                    , model.optionsList.get(0).specialPrice, model.optionsList.get(0).options_count);
        }
    }

    /**
     * 记录从购物车过来的商品
     */
    private void loadCartOptions(List<Map<String, String>> cartList) {
        // 根据购物车的商品数据设置商品列表
        for (Map<String, String> map : cartList) {
            // 生成选项清单
            MCartOfflineOptionsModel optionsModel = new MCartOfflineOptionsModel();
            // Each map is one priced option read by key; keys that are absent leave the matching
            // field null.
            optionsModel.order_units = (map.get("units"));
            optionsModel.min_order = (map.get("min_order"));
            optionsModel.options_count = (map.get("number"));
            optionsModel.price_id = (map.get("price_id"));
            optionsModel.units = (map.get("units"));
            optionsModel.whole_price = (map.get("price"));
            // The base unit name is the default display name; the switch below replaces it for
            // middle and container units, and a null unit keeps it.
            optionsModel.unit_cn = (map.get("base_units"));
            if (optionsModel.units != null) {
                switch (optionsModel.units) {
                    case "base_units":
                        optionsModel.unit_cn = (map.get("base_units"));
                        break;
                    case "middle_units":
                        optionsModel.unit_cn = (map.get("middle_units"));
                        break;
                    case "container_units":
                        optionsModel.unit_cn = (map.get("container_units"));
                        break;
                }
            }
            optionsModel.has_stg_price = (map.get("hasStgPrice"));
            optionsModel.options_name = (map.get("options_name"));
            optionsModel.options_id = (map.get("options_id"));
            optionsModel.barcode = (map.get("barcode"));
            optionsModel.offer_whole_price = (map.get("offer_whole_price"));
            optionsModel.goods_id = (map.get("goods_id"));
            optionsModel.offer_price = (map.get("offer_price"));
            optionsModel.middle_offer_price = (map.get("middle_offer_price"));
            optionsModel.middle_unit_whole_price = (map.get("middle_unit_whole_price"));
            optionsModel.big_unit_whole_price = (map.get("big_unit_whole_price"));
            optionsModel.zsNum = map.get("zs_num");
            optionsModel.zsUnit = map.get("zs_unit");
            //设置特殊价格
            if (StringUtils.isNotEmpty(map.get("cart_price"))) {
                // Modified prices are read only when present. Otherwise the option keeps its model
                // defaults for these fields.
                optionsModel.specialPrice = Double.valueOf(map.get("cart_price"));
            }
            if (StringUtils.isNotEmpty(map.get("cart_middle_price"))) {
                optionsModel.specialMiddlePrice = NumberUtils.toDouble(map.get("cart_middle_price"));
            }
            if (StringUtils.isNotEmpty(map.get("cart_big_price"))) {
                optionsModel.specialBigPrice = (NumberUtils.toDouble(map.get("cart_big_price")));
            }

            // stgPrice holds serialized tier prices, which are converted into the cart model's own
            // tier type. Any failure here, such as a missing value or a wrong type, is caught and
            // printed. number_price is then left unset while the rest of the option is still
            // stored.
            try {
                String stgPriceStr = map.get("stgPrice");
                List<NumberPrice> stgLst = (List<NumberPrice>) StringUtils.deserialize(stgPriceStr);
                List<MCartOfflineOptionsModel.NumberPrice> list = new ArrayList<>();
                for (NumberPrice stgPrice : stgLst) {
                    MCartOfflineOptionsModel.NumberPrice numPrice = new MCartOfflineOptionsModel.NumberPrice();
                    numPrice.setStart(stgPrice.getStart());
                    numPrice.setEnd(stgPrice.getEnd());
                    numPrice.setPrice(stgPrice.getPrice());
                    list.add(numPrice);
                }
                optionsModel.number_price = (list);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // cvsNumber and MiddleCvsNumber are passed as the conversion number and the middle
            // rate; the new goods entry below stores the same two keys as conversion_number and
            // base2middle_unit_rate.
            optionsModel.chosen_price = Double.valueOf(MHomeActivity.calculateChosenPrice(Double.valueOf(optionsModel.whole_price), (StringUtils.isEmpty(optionsModel.options_count) ? 0D : Double.valueOf(optionsModel.options_count)), optionsModel, map.get("cvsNumber"), map.get("MiddleCvsNumber")) + "");
            // A goods not yet in the shared cart gets a new entry holding just this option.
            if (!MHomeActivity.cartGoodsMap.containsKey(map.get("goods_id"))) {
                // 新增一个商品
                final MCartOfflineGoodsModel goodsModel = new MCartOfflineGoodsModel();
                goodsModel.goods_id = (map.get("goods_id"));
                goodsModel.base2middle_unit_rate = (map.get("MiddleCvsNumber"));
                goodsModel.conversion_number = (map.get("cvsNumber"));
                goodsModel.goods_picture = (map.get("goods_picture"));
                goodsModel.goods_name = (map.get("goods_name"));
                goodsModel.isShowOptions = (true);
                goodsModel.min_order = (map.get("min_order"));
                goodsModel.order_units = (map.get("order_units"));
                goodsModel.base_units = (map.get("base_units"));
                goodsModel.middle_units = (map.get("middle_units"));
                goodsModel.container_units = (map.get("container_units"));
                goodsModel.goods_num = (map.get("goods_num"));
                goodsModel.optionsList = new ArrayList<>();
                // Entries built from maps are flagged as having options, unlike those made by
                // addScannedGoods.
                goodsModel.isMultiOptions = true;
                goodsModel.optionsList.add(optionsModel);
                MHomeActivity.cartGoodsMap.put(map.get("goods_id"), goodsModel);//元数据加入待选商品
                addToScanList(goodsModel, optionsModel);
            } else {
                //将商品设置在购物车内
                MCartOfflineGoodsModel pLGoodsList = MHomeActivity.cartGoodsMap.get(map.get("goods_id"));
                // A goods already in the cart keeps its other options: the option with the same
                // price_id is replaced, otherwise this option is appended.
                boolean contain = false;
                int size = pLGoodsList.optionsList.size();
                for (int i = 0; i < size; i++) {
                    if (pLGoodsList.optionsList.get(i).price_id.equals(optionsModel.price_id)) {
                        pLGoodsList.optionsList.set(i, optionsModel);
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    pLGoodsList.optionsList.add(optionsModel);
                }
                // The stored goods and this option are passed through ContainModel before being
                // handed to addToScanList.
                final MCartOfflineGoodsModel.ContainModel containModel = new MCartOfflineGoodsModel.ContainModel();
                containModel.setModel(MHomeActivity.cartGoodsMap.get(map.get("goods_id")), optionsModel);
                addToScanList(containModel.getModel(), optionsModel);
            }
        }
    }

    /**
     * The dialog last opened by the scan flow, which may be any of the three kinds. handleBarcode
     * uses it to decide how a repeated code is handled. It is set to null in onPause and when a
     * different code arrives.
     */
    private Dialog currentDialog;
    /**
     * False from the moment a new code is seen until a goods picked from the list has been
     * handled. While it is true, a repeat of the same code runs a fresh search.
     */
    private boolean optionsReady;
    /**
     * Kept apart from currentDialog because a quantity or options dialog can be opened on top of
     * the pick list, replacing currentDialog while the list stays open.
     */
    private MutipleGoodsDialog multipleGoodsDialog;

    /**
     * Type codes the dialogs pass to resultCallback.
     */
    public static final int TYPE_GOODS_LIST = 1;
    public static final int TYPE_MAP_LIST = 2;
    public static final int TYPE_MULTI_OPTIONS = 3;
    public static final int TYPE_SHOW_KEYBOARD = 4;
    public static final int TYPE_GOODS_TO_ORDER = 5;

    /**
     * Vibration length in milliseconds for each decode.
     */
    private static final long VIBRATE_DURATION = 200L;
    private String clientId;
    private String clientName;
    private String staffId;
    private String staffName;
    /**
     * Loaded on first use by getCurrentClient and then kept for the life of the activity.
     */
    private BaseClient client;
    /**
     * The last scanned or typed code, used to detect a repeat. It is cleared when a search finds
     * nothing, so the same code is searched again next time.
     */
    private String lastBarcode;
    private EditText barcodeInput;
    private ViewfinderView viewfinderView;
    private ImageView backButton;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to open
     * the camera at once or wait for the surface callback.
     */
    private boolean surfaceReady;
    private ListView goodsListView;
    /**
     * Both are set to null in onResume and passed as they are when initCamera creates the decode
     * handler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private TextView cartButton;
    private ImageButton searchButton;
    private ImageButton viewSwitchButton;
    /**
     * Price rows per goods_id, gathered by toGoodsList over all searches. A later search replaces
     * the rows of any goods it returns again. buildOptionsData depends on the selected goods being
     * present here.
     */
    private Map<String, List<BaseGoodsPrice>> goodsPricesByGoodsId;
    private String characterSet;
    /**
     * Created by initCamera only when null, and stopped and set to null in onPause. getHandler
     * returns it to the capture base class, so it is null while the camera is closed.
     */
    private CaptureActivityHandler decodeHandler;
    /**
     * Runs the delayed preview restart after each decode. Its callbacks are cleared in onPause so
     * that a pending restart cannot reopen the camera after the activity is paused.
     */
    private final Handler restartHandler = new Handler();
    private MScanAddAdapter adapter;
    /**
     * Page name reported to the analytics agent when the page starts and ends.
     */
    private static final String PAGE_NAME = "MScanActivity";

    /**
     * Binds the views, initialises CameraManager, installs the click and editor listeners and
     * reads the client and staff extras. The camera itself is opened later, from onResume or
     * surfaceCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mscan_layout);
        CameraManager.init(getApplication(), true);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        barcodeInput = (EditText) findViewById(R.id.barcode);
        cartButton = (TextView) findViewById(R.id.btn);
        goodsListView = (ListView) findViewById(R.id.list);
        searchButton = (ImageButton) findViewById(R.id.ib_search);
        viewSwitchButton = (ImageButton) findViewById(R.id.home_right);
        // The button's icon and tag start from the shared display flag. Tag "img" means image rows
        // are shown and "list" means plain rows; the click handler decides what to do from the
        // tag.
        if (MOrderValetActivity.hasPendingSync) {
            viewSwitchButton.setBackgroundResource(R.drawable.topbar_list);
            viewSwitchButton.setTag("img");
        } else {
            viewSwitchButton.setBackgroundResource(R.drawable.topbar_img_list);
            viewSwitchButton.setTag("list");
        }
        // Opens the manual search screen with the same client, staff and order-edit extras that
        // the cart and order paths pass.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入手动搜索页面
                Intent intent = new Intent(MScanActivity.this,
                        MNewPlaceODActivity.class);
                // 和扫码界面传递相关信息
                intent.putExtra("client_id", clientId);
                intent.putExtra("staff_id", staffId);
                intent.putExtra("staff_name", staffName);
                intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                AppHelper.startActivityWithRightSlide(intent, MScanActivity.this);
            }
        });
        viewSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag is treated as "list". A click flips the shared flag, the icon, the
                // tag and every row's isShowImg together, then redraws the list.
                if (viewSwitchButton.getTag() == null || "list".equals(viewSwitchButton.getTag().toString())) {
                    viewSwitchButton.setBackgroundResource(R.drawable.topbar_list);
                    viewSwitchButton.setTag("img");
                    for (MCartOfflineGoodsModel cartGoodsModel : cartGoods) {
                        cartGoodsModel.isShowImg = true;
                    }
                    MOrderValetActivity.hasPendingSync = true;
                } else {
                    viewSwitchButton.setBackgroundResource(R.drawable.topbar_img_list);
                    viewSwitchButton.setTag("list");
                    for (MCartOfflineGoodsModel cartGoodsModel : cartGoods) {
                        cartGoodsModel.isShowImg = false;
                    }
                    MOrderValetActivity.hasPendingSync = false;
                }
                if (null != adapter)
                    adapter.notifyDataSetChanged();
            }
        });
        backButton = (ImageView) findViewById(R.id.sc_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MScanActivity.this.finish();
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing scanned a toast is shown instead of opening the cart. This path is
                // the only one that passes client_name.
                if (cartGoods.isEmpty()) {
                    ToastUtils.show(MScanActivity.this, getString(R.string.qingxuanze_e15));
                } else {
                    Intent intent = new Intent(MScanActivity.this, MCartActivity.class);
                    intent.putExtra("client_id", clientId);
                    intent.putExtra("client_name", clientName);
                    intent.putExtra("staff_id", staffId);
                    intent.putExtra("staff_name", staffName);
                    intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
                    intent.putExtra("uuid", getIntent().getStringExtra("uuid"));
                    intent.putExtra("IsEditOrder", getIntent().getBooleanExtra("IsEditOrder", false));
                    intent.putExtra("local_orders_number", getIntent().getStringExtra("local_orders_number"));
                    AppHelper.startActivityWithRightSlide(intent, MScanActivity.this);
                }
            }
        });
        barcodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty entry and an entry
                // shorter than six characters each show a toast, e.g. "12345" is rejected and
                // "123456" is searched. Typed codes are searched as a number or name rather than
                // as an inventory code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(v.getText().toString())) {
                        ToastUtils.show(MScanActivity.this, getString(R.string.qingshuru_l65));
                    } else {
                        if (v.getText().toString().length() < 6) {
                            ToastUtils.show(MScanActivity.this, getString(R.string.tiaomazhi_hgb));
                        } else {
                            handleBarcode(v.getText().toString(), true);
                        }
                    }
                    // Returning true consumes the search action whether or not a search was
                    // started.
                    return true;
                }
                return false;
            }
        });
        // The camera stays closed until surfaceCreated reports a surface.
        surfaceReady = false;
        inactivityTimer = new InactivityTimer(this);
        // These extras are read after the listeners are installed; the listeners only read the
        // fields when clicked.
        clientId = getIntent().getStringExtra("client_id");
        clientName = getIntent().getStringExtra("client_name");
        staffId = getIntent().getStringExtra("staff_id");
        staffName = getIntent().getStringExtra("staff_name");
    }

    /**
     * Back goes through back(), which only finishes the activity.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        finish();
    }

    /**
     * Opens the camera driver on the given surface. If opening fails with an IOException or a
     * RuntimeException the method returns silently and no decode handler is created, so the screen
     * stays without decoding until a later attempt succeeds. The handler is created only when none
     * exists, so repeated calls reuse it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The decode handler is created after the driver is open, because it drives preview and
        // decoding on that driver.
        if (decodeHandler == null) {
            decodeHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Starts analytics tracking and opens the camera, either directly or on surfaceCreated. It
     * sets beep and vibration for this session and rebuilds the list from the shared cart map,
     * because other screens may have changed the cart while this one was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME); //统计页面
        MobclickAgent.onResume(this);

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Reset on each resume; the camera path above may already have used them when creating the
        // handler.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off, and initBeep then prepares nothing.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        // Vibration is re-enabled on every resume.
        vibrate = true;
        // 设置待选商品
        rebuildScanList();
    }

    /**
     * Rebuilds the list from the shared cart map as one row per option: a goods with two options
     * and a goods with one give three rows. Each row is a new goods object copying the goods
     * fields and holding the original option object, not a copy. Row order follows the map's key
     * iteration.
     */
    private void rebuildScanList() {
        cartGoods.clear();
        // Options are gathered first, then each option finds its goods again through its own
        // goods_id.
        List<MCartOfflineOptionsModel> tempList = new ArrayList<>();
        for (String key : MHomeActivity.cartGoodsMap.keySet()) {
            tempList.addAll(MHomeActivity.cartGoodsMap.get(key).optionsList);
        }
        for (MCartOfflineOptionsModel option : tempList) {
            final MCartOfflineGoodsModel cartGoodsModel = new MCartOfflineGoodsModel();
            MCartOfflineGoodsModel orginalModel = MHomeActivity.cartGoodsMap.get(option.goods_id);
            cartGoodsModel.goods_id = orginalModel.goods_id;
            cartGoodsModel.goods_picture = orginalModel.goods_picture;
            cartGoodsModel.isMultiOptions = orginalModel.isMultiOptions;
            cartGoodsModel.goods_name = orginalModel.goods_name;
            cartGoodsModel.isShowOptions = orginalModel.isShowOptions;
            cartGoodsModel.min_order = orginalModel.min_order;
            cartGoodsModel.conversion_number = orginalModel.conversion_number;
            cartGoodsModel.order_units = orginalModel.order_units;
            cartGoodsModel.base_units = orginalModel.base_units;
            cartGoodsModel.middle_units = orginalModel.middle_units;
            cartGoodsModel.base2middle_unit_rate = orginalModel.base2middle_unit_rate;
            cartGoodsModel.container_units = orginalModel.container_units;
            cartGoodsModel.middle_units = orginalModel.middle_units;
            // Each row holds a single option, so addToScanList can match rows by the price_id of
            // their first option.
            cartGoodsModel.optionsList = new ArrayList<>();
            cartGoodsModel.optionsList.add(option);
            cartGoods.add(cartGoodsModel);
        }
        // Before the first search the adapter does not exist yet; refreshGoodsList creates it
        // later over the same list.
        if (null != adapter)
            adapter.notifyDataSetChanged();
    }

    /**
     * Teardown order matters: the decode handler is stopped and dropped before the camera driver
     * closes, and pending restarts are removed so that none can reopen the camera. Dialog
     * references are only dropped, not dismissed. The pending cart is then synced through
     * CartSessionManager.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
        // quitSynchronously stops the handler before closeDriver releases the camera it uses.
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        restartHandler.removeCallbacksAndMessages(null);
        CameraManager.get().closeDriver();
        // The next scan after resuming is then treated as a fresh code with no dialog attached.
        currentDialog = null;
        multipleGoodsDialog = null;
        CartSessionManager.syncPendingCart(this);
    }

    /**
     * The inactivity timer is shut down before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Opens the camera only on the first callback after the surface appears; onResume covers later
     * resumes while the surface still exists.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    /**
     * Size and format changes need no action here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Forces the next onResume to wait for surfaceCreated instead of opening the camera at once.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Used by the capture base class to draw the scan frame.
     */
    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * May return null while the camera is closed or failed to open.
     */
    @Override
    public Handler getHandler() {
        return decodeHandler;
    }

    /**
     * Redraws the scan frame through the viewfinder view.
     */
    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Called for each decoded barcode. It notifies the inactivity timer, beeps and vibrates, and
     * handles the text as an inventory code. Decoding resumes only when the preview restarts three
     * seconds later. Any typed text is cleared so that it does not linger next to the scanned
     * result.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getBarcodeFormat().toString() + ":" + rawResult.getText();
        // false marks the code as scanned, so searchGoods sends it as the inventory parameter.
        handleBarcode(rawResult.getText(), false);
        // Posted through restartHandler so that onPause can cancel it.
        restartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartPreview();
                //展示完结果，继续接收下一个编码
            }
        }, 3000L);
        if (!StringUtils.isEmpty(barcodeInput.getText().toString()))
            barcodeInput.setText("");
    }

    /**
     * Routes a code to a search or to the open dialog. For a repeat code: with optionsReady set
     * and a non-list dialog, any visible pick list and the current dialog are dismissed and the
     * code is searched again. An open quantity dialog has its count raised by one. Any other
     * dialog is just shown again. For a new code, an open single dialog first commits its
     * selection, then every dialog is closed and a search starts. Scanning the same code without
     * options three times opens the dialog once and raises its count twice.
     */
    private void handleBarcode(String barcode, boolean isResultEditText) {
        d.a((Object) barcode);
        boolean processResult = true;

        // The first code ever seen always takes the new-code path, because lastBarcode starts
        // empty.
        if (!StringUtils.isEmpty(lastBarcode) && lastBarcode.equals(barcode)) {
            // 如果是同一条码
            if (optionsReady && currentDialog != null && !(currentDialog instanceof MutipleGoodsDialog)) {
                // Both dialogs are dismissed only while the pick list is visible; the search then
                // opens new ones.
                if (multipleGoodsDialog != null && multipleGoodsDialog.isShowing()) {
                    // 选择商品或者选择选项操作中
                    multipleGoodsDialog.dismiss();
                    currentDialog.dismiss();
                }
                // 直接查询
                searchGoods(lastBarcode, isResultEditText);
                return;
            } else if (currentDialog != null && currentDialog instanceof SingleNoOptionsDialog) {
                // No search for a repeated code while its quantity dialog exists; each rescan adds
                // one unit instead.
                processResult = false;
                if (currentDialog.isShowing()) {
                    ((SingleNoOptionsDialog) currentDialog).incrementCartNum();
                }
            } else if (currentDialog != null) {
                // Any other open dialog for a repeated code blocks a new search. With no dialog at
                // all, processResult stays true and the code is searched again.
                processResult = false;
            }
            // A dialog that exists but was hidden is shown again, with the keyboard hidden.
            if (currentDialog != null && !currentDialog.isShowing()) {
                // 显示
                showCurrentDialog();
            }
        } else {
            // A new code resets optionsReady and becomes the code later scans are compared
            // against.
            optionsReady = false;
            lastBarcode = barcode;
            // 非同一条码，清空选择商品/选项进行查询
            if (currentDialog != null && currentDialog.isShowing()) {
                // An open quantity or options dialog commits its current selection through its
                // confirm method before it is closed, so switching codes does not lose what was
                // entered.
                if (currentDialog instanceof SingleNoOptionsDialog) {
                    ((SingleNoOptionsDialog) currentDialog).confirmSelection();
                } else if (currentDialog instanceof SingleOptionsDialog) {
                    ((SingleOptionsDialog) currentDialog).clickConfirm();
                }
                // The reference is cleared as well, so the search for the new code starts with no
                // dialog.
                currentDialog.dismiss();
                currentDialog = null;
            }
            // The pick list is closed even when it is not the current dialog.
            if (multipleGoodsDialog != null) {
                multipleGoodsDialog.dismiss();
                multipleGoodsDialog = null;
            }
        }
        // Reached for new codes and for repeats that no dialog took over.
        if (processResult) {
            // 查询
            searchGoods(lastBarcode, isResultEditText);
        }
    }

    /**
     * A typed code is sent as a goods number or name and a scanned code as an inventory code; the
     * other parameter stays null. The limit "0,30" asks for at most 30 matches starting at the
     * first. The handler treats what 1 as results, 0 as nothing found and 2 as hide-loading only.
     */
    private void searchGoods(String barcode, boolean isResultEditText) {
        String numberOrNameParam = null;
        String inventoryParam;
        // The two search parameters exclude each other: exactly one of them carries the code.
        if (isResultEditText) {
            inventoryParam = null;
            numberOrNameParam = barcode;
        } else {
            inventoryParam = barcode;
        }

        LoadingDialog.showLoading(this, "");
        String limit = "0,30";
        RequestService.searchGoods(null, null, inventoryParam, numberOrNameParam, limit,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                //商品搜索成功
                                List<BaseGoods> list = ((MBaseCache) msg.obj).mGoodses;
                                // Results are converted and prefilled from the cart before the
                                // empty check, which also stores their price rows for
                                // buildOptionsData.
                                List<BaseGoodsPrice> prices = ((MBaseCache) msg.obj).mGoodsPrices;
                                List<MPLGoodsListResult.MPLGoodsList> pLgoodslist = MScanActivity.this.toGoodsList(list, prices);
                                fillCartPrices(pLgoodslist);
                                // An empty goods list only shows a toast; lastBarcode stays set,
                                // so a repeat of the code is handled by the repeat rules.
                                if (ListUtils.isEmpty(list)) {
                                    ToastUtils.show(MScanActivity.this, getString(R.string.meiyougai_ldr));
                                    // 没有查询到数据
                                } else {
                                    // Exactly one match opens its dialog directly: multi_id "0"
                                    // opens the quantity dialog, anything else the options dialog.
                                    // Several matches, or one match whose conversion produced no
                                    // row, open the pick list.
                                    if (list.size() == 1 && !ListUtils.isEmpty(pLgoodslist)) {
                                        if ("0".equals(list.get(0).getMulti_id())) {
                                            // 单一商品并且没有选项，直接弹出该商品的选择数量对话框
                                            MScanActivity.this.handleGoodsSelected(pLgoodslist.get(0));
                                        } else {
                                            // 单一商品并且有选项，直接弹出该商品的选项选择对话框
                                            NOptionsData data = MScanActivity.this.buildOptionsData(pLgoodslist.get(0));
                                            applyCartValuesToAllOptions(data);
                                            MScanActivity.this.handleOptionsSelected(data);
                                        }
                                    } else {
                                        MScanActivity.this.showMultipleGoodsDialog(pLgoodslist);
                                    }
                                }
                                break;
                            // Clearing lastBarcode makes a rescan of the same code search again
                            // instead of counting as a repeat.
                            case 0:
                                LoadingDialog.hideLoading();
                                lastBarcode = null;
                                ToastUtils.show(MScanActivity.this, getString(R.string.meiyougai_ldr));
                                break;
                            // Only hides the loading indicator.
                            case 2:
                                LoadingDialog.hideLoading();
                                break;
                        }
                    }
                }, false);
    }

    /**
     * Requests live stock for one goods of the given client. The request carries the device id,
     * client id and goods id as JSON and is posted with request key 2007; the answer or failure
     * goes to the supplied callback. The loading indicator is shown first.
     */
    private void requestGoodsStock(final String clientId, String goodsId, final NetworkCallback orhttpcallback) {
        String url = C.BaseUrl;
        LoadingDialog.showLoading(this, "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppHelper.deviceId);
        map.put("client_id", clientId);
        map.put("goods_id", goodsId);
        Map<String, String> param = new HashMap<String, String>();
        param.put("", "SynManager");
        param.put("", "getGoodsListStock");
        param.put("val", JsonUtils.toJson(map));
        // The response is handled only in the callback; nothing is returned here.
        HttpHelper.postActivityWithCallback(MScanActivity.this, orhttpcallback, url, 2007, param);
    }

    /**
     * Hides the keyboard and shows currentDialog, which must not be null. When a quantity dialog
     * is opened over a visible pick list, it is first refreshed from the shared cart with unit,
     * count and modified price (null when the price is the -1 sentinel). This lets it show the
     * latest cart values instead of those it was built with.
     */
    private void showCurrentDialog() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(barcodeInput.getWindowToken(), 0);

        // The refresh applies only to a quantity dialog over an open pick list, and only when the
        // goods is already in the cart.
        if (currentDialog instanceof SingleNoOptionsDialog && multipleGoodsDialog != null && multipleGoodsDialog.isShowing()) {
            MCartOfflineGoodsModel model = MHomeActivity.cartGoodsMap.get(((SingleNoOptionsDialog) currentDialog).getGoodsId());
            if (model != null) {
                ((SingleNoOptionsDialog) currentDialog).updateCart(model.optionsList.get(0).units,
                        model.optionsList.get(0).options_count, model.optionsList.get(0).specialPrice == -1 ? null : String.valueOf(model.optionsList.get(0).specialPrice));
            }
        }
        // Shown after the refresh so the first frame already has the cart values.
        currentDialog.show();
    }

    /**
     * 单一商品，没有选项，选择该商品
     */
    private void handleGoodsSelected(final MPLGoodsList goods) {
        // 判断是否开启实时库存
        if (MOrderValetActivity.isStockCheckAvailable(this)) {
            // Stock per price_id is cached in MOrderValetActivity.cacheMap. A cached value opens
            // the dialog at once; otherwise the stock is fetched before the dialog opens.
            if (MOrderValetActivity.cacheMap.get(goods.getPrice_id()) != null) {
                goods.setStock(MOrderValetActivity.cacheMap.get(goods.getPrice_id()));
                showSingleNoOptionsDialog(goods);
            } else {
                requestGoodsStock(clientId, goods.getGoods_id(), new NetworkCallback() {
                    @Override
                    public void networkSuccess(int requestKey, Object datas) {
                        // The response's data field is read as goods_id, then price_id, then
                        // stock. If the goods is missing, the stock stays "" and nothing is
                        // cached, so the next selection fetches again.
                        Map<String, Map<String, String>> map = JsonUtils.toNestedMap(JsonUtils.getString(datas.toString(), "data"));
                        Map<String, String> stock = map == null ? null : map.get(goods.getGoods_id());
                        String priceStock = "";
                        if (stock != null) {
                            priceStock = stock.get(goods.getPrice_id());
                            MOrderValetActivity.cacheMap.put(goods.getPrice_id(), priceStock);
                        }
                        // The dialog opens after a successful response even without a stock value.
                        goods.setStock(priceStock);
                        showSingleNoOptionsDialog(goods);
                    }

                    @Override
                    public void networkFailure(int requestKey, Object error) {
                        // On failure only a timeout message is shown, and only if the activity is
                        // not finishing; no quantity dialog opens.
                        if (MScanActivity.this != null && !MScanActivity.this.isFinishing()) {
                            MessageDialog messageDialog = new MessageDialog(MScanActivity.this, R.style.Translucent_NoTitle,
                                    getString(R.string.wangluolian_gls) + "网络超时提示\n建议返回代客下单页面，关闭“实时库存检查”，继续下单！",
                                    "", true);
                            messageDialog.show();
                        }
                    }
                });
            }
        } else {
            showSingleNoOptionsDialog(goods);
        }
    }

    /**
     * Replaces the currentDialog reference without dismissing the previous dialog, wires it to
     * resultCallback and shows it.
     */
    private void showSingleNoOptionsDialog(MPLGoodsList goods) {
        currentDialog = new SingleNoOptionsDialog(this, R.style.Dialog_NoFullscreen, goods);
        ((SingleNoOptionsDialog) currentDialog).setCallBack(resultCallback);
        showCurrentDialog();
    }

    /**
     * 单一商品，有选项，选择该选项
     */
    private void handleOptionsSelected(final NOptionsData data) {
        // With live stock checks on, a goods' stock map (price_id to stock) is cached as JSON in
        // MOrderValetActivity.cacheOptionsMap. A cached map is parsed and applied before the
        // options dialog opens; if parsing or applying fails, the dialog still opens without
        // stock. A cache miss fetches the stock first. With checks off, the dialog opens directly.
        final String goodsId = data.getGoods_order().getGoods_id();
        String optionsList = MOrderValetActivity.cacheOptionsMap.get(goodsId);
        if (MOrderValetActivity.isStockCheckAvailable(MScanActivity.this)) {
            //有选项
            if (!StringUtils.isEmpty(optionsList)) {
                try {
                    Map<String, String> priceStock = JsonUtils.toMap(optionsList);
                    applyStockToOptions(priceStock, data);
                    showSingleOptionsDialog(data);
                } catch (Exception e) {
                    showSingleOptionsDialog(data);
                }
            } else {
                // The fetched map for this goods is cached only when the response contains it. If
                // the whole data map is missing, no dialog opens.
                requestGoodsStock(clientId, goodsId, new NetworkCallback() {
                    @Override
                    public void networkSuccess(int requestKey, Object datas) {
                        Map<String, Map<String, String>> map = JsonUtils.toNestedMap(JsonUtils.getString(datas.toString(), "data"));
                        if (map != null) {
                            if (map.get(goodsId) != null) {
                                MOrderValetActivity.cacheOptionsMap.put(goodsId, JsonUtils.toJson(map.get(goodsId)));
                            }
                            try {
                                // A missing entry gives a null stock map, which
                                // applyStockToOptions skips, so the dialog opens without stock.
                                Map<String, String> priceStock = map.get(goodsId);
                                applyStockToOptions(priceStock, data);
                                showSingleOptionsDialog(data);
                            } catch (Exception e) {
                                showSingleOptionsDialog(data);
                            }
                        }
                    }

                    @Override
                    public void networkFailure(int requestKey, Object error) {
                        if (MScanActivity.this != null && !MScanActivity.this.isFinishing()) {
                            MessageDialog messageDialog = new MessageDialog(MScanActivity.this, R.style.Translucent_NoTitle,
                                    getString(R.string.wangluolian_gls) + "网络超时提示\n建议返回代客下单页面，关闭“实时库存检查”，继续下单！",
                                    "", true);
                            messageDialog.show();
                        }
                    }
                });
            }
        } else {
            showSingleOptionsDialog(data);
        }
    }

    /**
     * Replaces the currentDialog reference, wires it to resultCallback and shows it.
     */
    private void showSingleOptionsDialog(NOptionsData data) {
        currentDialog = new SingleOptionsDialog(data, MScanActivity.this, R.style.Dialog_NoFullscreen);
        ((SingleOptionsDialog) currentDialog).setCallback(resultCallback);
        showCurrentDialog();
    }

    /**
     * Works only when the data has options and the stock map is not empty. Each option gets its
     * stock by price_id as both available and shown number; price ids without a value get null. A
     * stock at or below zero updates the out-of-stock flag unless translation is 2 or inventory
     * control is configured, e.g. stock "0" with translation "1" and control off is flagged, while
     * translation "2" is not. Then the goods-level inventory fields are set.
     */
    private void applyStockToOptions(Map<String, String> priceStock, NOptionsData data) {
        if (data != null && data.getSecond_option() != null && !data.getSecond_option().isEmpty()
                && priceStock != null && !priceStock.isEmpty()) {
            for (String key : data.getSecond_option().keySet()) {
                List<NOptions> options = data.getSecond_option().get(key);
                for (NOptions option : options) {
                    // Looked up per option, so options of every first-level group share one stock
                    // map.
                    String stock = priceStock.get(option.getPrice_id());
                    option.setAvailable_number(stock);
                    if (StringUtils.isNotEmpty(stock)
                            && NumberUtils.toDouble(stock) <= 0
                            && NumberUtils.toDouble(data.getGoods_order().getTranslation()).doubleValue() != 2.0
                            && !ConfigHelper.mInventoryControl()) {
                        option.setIs_out_of_stock("");
                    }
                    option.setShow_number(stock);
                }
            }
            // Set once after the loop, only on the path where stock was applied.
            data.getGoods_order().setIgnore_available(false);
            if (!StringUtils.isEmpty(data.getGoods_order().getTranslation())) {
                if (NumberUtils.toDouble(data.getGoods_order().getTranslation()).doubleValue() == 2.0
                        || ConfigHelper.mInventoryControl()) {
                    data.getGoods_order().setInventory_control("");
                } else {
                    data.getGoods_order().setInventory_control("");
                }
            } else {
                data.getGoods_order().setInventory_control((ConfigHelper.mInventoryControl()) ? "" : "");
            }
        }
    }

    /**
     * 多个商品，弹出商品选择对话框
     */
    private void showMultipleGoodsDialog(List<MPLGoodsList> goodsList) {
        // currentDialog and multipleGoodsDialog refer to the same pick list until a single dialog
        // replaces currentDialog. The client id is passed as the dialog's keyword.
        currentDialog = new MutipleGoodsDialog(this, R.style.Dialog_NoFullscreen, goodsList);
        multipleGoodsDialog = (MutipleGoodsDialog) currentDialog;
        multipleGoodsDialog.setKeyword(MScanActivity.this.clientId);
        ((MutipleGoodsDialog) currentDialog).setCallBack(resultCallback);
        showCurrentDialog();
    }

    /**
     * Builds the two-level option tree for one goods from its stored price rows. An option id
     * "a,b" with names "Red,L" gives a first-level entry a/Red, added once, and a second-level
     * entry "L" under key "a". Ids without a comma all go under key "". Each entry's price comes
     * from the client price map, else the type price map, else the first tier, else the base
     * price. Then the middle and big discounts are derived. Any exception stops the loop, but data
     * is still returned with whatever was built, never null.
     */
    private NOptionsData buildOptionsData(MPLGoodsList goods) {
        NOptionsData data;
        NOptionsResult.GoodsOrder goodsOrder = new NOptionsResult.GoodsOrder();
        List<NOptionsResult.FirstOption> firstList = new ArrayList<NOptionsResult.FirstOption>();
        Map<String, List<NOptions>> secondMap = new HashMap<String, List<NOptions>>();
        try {
            goodsOrder.setIs_out_of_stock("false");
            // The goods' rows must be in goodsPricesByGoodsId from an earlier toGoodsList call; if
            // they are missing, the resulting exception is caught and empty option lists are
            // returned.
            List<BaseGoodsPrice> list = goodsPricesByGoodsId.get(goods.getGoods_id());
            GoodsMapper.copyListToOrder(clientId, goods, goodsOrder, list);

            // Tier prices keyed by price_id, or null when there are no rows.
            Map<String, List<NumberPrice>> numberPriceMap = buildNumberPriceMap(list);

            for (BaseGoodsPrice price : list) {
                String id = "";
                String name = "";
                // 验证是否有选项；若有选项，生成第一选项的名称及ID
                if (list.get(0).getOptions_id().contains(",")) {
                    // Whether the first row's option id contains a comma decides two-level
                    // handling for every row of the goods.
                    String[] names = price.getOptions_name().split(",");
                    String[] ids = price.getOptions_id().split(",");
                    // 生成第一选项名称及ID对象单元
                    NOptionsResult.FirstOption firstOption = new NOptionsResult.FirstOption();
                    firstOption.setOptions_id(ids[0]);
                    firstOption.setOptions_name(names[0]);
                    // 验证Map中是否有此ID的选项，若无，则加入
                    int i = 0;
                    // Counts existing first-level entries with this id; any count above zero skips
                    // adding a duplicate.
                    if (!ListUtils.isEmpty(firstList)) {
                        for (NOptionsResult.FirstOption item : firstList) {
                            i += item.getOptions_id().equals(ids[0]) ? 1 : 0;
                        }
                    }
                    if (i == 0) {
                        firstList.add(firstOption);
                    }
                    // The second-level name is the part after the comma, the grouping key the
                    // first id. The option keeps the full comma-joined id.
                    name = names[1];
                    id = ids[0];
                } else {
                    name = price.getOptions_name();
                }
                // 生成第二选项单元，并取出单元中的所有选项，若无，则生成新集合
                List<NOptions> secondList = secondMap.get(id);
                // The group list is created on first use and put back into the map at the end of
                // each pass.
                if (secondList == null) {
                    secondList = new ArrayList<NOptions>();
                }
                NOptions secondOption = new NOptions();
                GoodsMapper.copyPriceToOptions(price, goodsOrder, secondOption);
                // 有选项设置选项名
                secondOption.setOptions_id(price.getOptions_id());
                // Per-option fields are copied from the goods row first; the pricing below may
                // replace order units and minimum order.
                secondOption.setOptions_name(name);
                secondOption.setIs_out_of_stock("false");
                secondOption.setIs_double_sell(goods.getIs_double_sell());
                secondOption.setMiddle_units(goods.getMiddle_units());
                secondOption.setBase2middle_unit_rate(goods.getBase2middle_unit_rate());
                secondOption.setMiddle_barcode(goods.getMiddle_barcode());
                secondOption.setOrder_units(goods.getOrder_units());
                secondOption.setMin_order(goods.getMin_order());

                // 单个数据设置
                // 用客户价取价格
                Map<String, String> clientPriceMap = getClientPriceMap(price.getClient_price());
                // The client price map is keyed by this activity's clientId; a non-empty entry
                // wins over every other price source.
                if (clientPriceMap != null && !clientPriceMap.isEmpty()) {
                    // 基本单位化
                    secondOption.setWhole_price(clientPriceMap.get("base_units"));
                    // 判断中单位
                    String middleUnitPrice;

                    // When the client map has no middle price, it is derived as base price ×
                    // middle rate, e.g. 2.5 × 6 = 15, and formatted to the configured number of
                    // decimals. Without that setting the empty map value is kept.
                    if (!StringUtils.isNotEmpty(clientPriceMap.get("middle_units"))) {
                        double middlePrice = NumberUtils.toDouble(secondOption.getWhole_price()) * NumberUtils.toDouble(goods.getBase2middle_unit_rate());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                                MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null) {
                            middleUnitPrice = NumberUtils.format(middlePrice, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue());
                        } else {
                            middleUnitPrice = clientPriceMap.get("middle_units");
                        }
                    } else {
                        middleUnitPrice = clientPriceMap.get("middle_units");
                    }
                    secondOption.setMiddle_unit_whole_price(middleUnitPrice);
                    // 判断是否有大单位
                    String bigUnitPrice;
                    // Same derivation for the big unit with the conversion number, e.g. 2.5 × 12 =
                    // 30.
                    if (!StringUtils.isNotEmpty(clientPriceMap.get("container_units"))) {
                        double bigPrice = NumberUtils.toDouble(secondOption.getWhole_price()) * NumberUtils.toDouble(goods.getConversion_number());
                        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null &&
                                MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy() != null) {
                            bigUnitPrice = NumberUtils.format(bigPrice, NumberUtils.toDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue());
                        } else {
                            bigUnitPrice = clientPriceMap.get("container_units");
                        }
                    } else {
                        bigUnitPrice = clientPriceMap.get("container_units");
                    }
                    secondOption.setBig_unit_whole_price(bigUnitPrice);
                    // Order units and minimum order come from the client map on this path.
                    secondOption.setOrder_units(clientPriceMap.get("order_units"));
                    secondOption.setMin_order(clientPriceMap.get("min_order"));
                } else {  //用类别价取价格
                    String tempWholePrice = null;
                    String tempBigUintPrice = null;
                    String tempMiddleUintPrice = null;
                    // Without a type price, order units and minimum order keep the goods' own
                    // values.
                    String tempOrderUnit = goods.getOrder_units();
                    String tempMinOrder = goods.getMin_order();
                    // The type price map is keyed by the client's type id, fetched through
                    // getCurrentClient.
                    Map<String, String> typePriceMap = getTypePriceMap(price.getType_price());
                    if (typePriceMap != null && !typePriceMap.isEmpty()) {
                        tempWholePrice = typePriceMap.get("base_units");
                        tempMiddleUintPrice = typePriceMap.get("middle_units");
                        tempBigUintPrice = typePriceMap.get("container_units");
                        tempOrderUnit = typePriceMap.get("order_units");
                        tempMinOrder = typePriceMap.get("min_order");
                    } else {//取基础价格
                        //判断是否有区间价
                        List<NumberPrice> numberPrices = null;
                        if (numberPriceMap != null && !numberPriceMap.isEmpty()) {
                            numberPrices = numberPriceMap.get(price.getPrice_id());
                        }
                        if (numberPrices != null && !ListUtils.isEmpty(numberPrices)) {
                            // The lowest-start tier gives the base price, because
                            // buildNumberPriceMap sorts tiers by start. Middle and big prices are
                            // that price times the goods order's rates, e.g. 2 × 6 = "12.0" and 2
                            // × 12 = "24.0".
                            secondOption.setNumber_price(numberPrices);
                            //取区间价的基础单位为商品价格
                            tempWholePrice = numberPrices.get(0).getPrice();
                            //中单位，大单位
                            tempMiddleUintPrice = String.valueOf(NumberUtils.toDouble(tempWholePrice) * NumberUtils.toDouble(goodsOrder.getBase2middle_unit_rate()));
                            tempBigUintPrice = String.valueOf(NumberUtils.toDouble(tempWholePrice) * NumberUtils.toDouble(goodsOrder.getConversion_number()));
                        } else if (StringUtils.isEmpty(tempWholePrice)) {//取基础底价
                            //计算商品的划线价(官方)
                            if (StringUtils.isNotEmpty(goods.getOffer_price())) {//判断是否有促销价格
                                // Without tiers the row's own whole price is used. When the goods
                                // has a promotion, the big-unit offer price is base × conversion
                                // minus the promotion, e.g. 2.5 × 12 − 3 = "27.0".
                                String offer_whole_price = String.valueOf(Double.valueOf(price.getWhole_price())
                                        * Double.valueOf(goods.getConversion_number()) - Double.valueOf(goods.getOffer_price()));
                                secondOption.setOffer_whole_price(offer_whole_price);
                            }
                            tempWholePrice = price.getWhole_price();
                        }
                    }
                    //判断单位
                    if (!StringUtils.isEmpty(tempWholePrice)) {
                        // Only non-empty results overwrite what copyPriceToOptions put there.
                        secondOption.setWhole_price(tempWholePrice);
                    }
                    if (!StringUtils.isEmpty(tempMiddleUintPrice)) {
                        secondOption.setMiddle_unit_whole_price(tempMiddleUintPrice);
                    }
                    if (!StringUtils.isEmpty(tempBigUintPrice)) {
                        secondOption.setBig_unit_whole_price(tempBigUintPrice);
                    }
                    if (!StringUtils.isEmpty(tempOrderUnit)) {
                        secondOption.setOrder_units(tempOrderUnit);
                    }
                    if (!StringUtils.isEmpty(tempMinOrder)) {
                        secondOption.setMin_order(tempMinOrder);
                    }
                }
                // 中单位的划线价（官方）
                if (!StringUtils.isEmpty(secondOption.getMiddle_unit_whole_price())) {
                    // The middle discount is how much cheaper the middle unit is than buying the
                    // base unit by the rate, e.g. 2.5 × 6 − 14 = 1.0.
                    String middle_offer_whole_price = String.valueOf(NumberUtils.toDouble(secondOption.getWhole_price())
                            * NumberUtils.toDouble(goods.getBase2middle_unit_rate()) - NumberUtils.toDouble(secondOption.getMiddle_unit_whole_price()));
                    secondOption.setMiddle_offer_price(middle_offer_whole_price);
                }

                //计算商品的划线价(官方)
                // 大/小单位之间的便宜多少
                // 增加大单位的差价，普通价格-促销价格
                if (!StringUtils.isEmpty(secondOption.getBig_unit_whole_price())) {
                    // The big-unit discount is computed the same way with the conversion number,
                    // e.g. 2.5 × 12 − 27 = 3.0.
                    String offer_price = String.valueOf(NumberUtils.toDouble(secondOption.getWhole_price())
                            * NumberUtils.toDouble(goods.getConversion_number()) - NumberUtils.toDouble(secondOption.getBig_unit_whole_price()));
                    secondOption.setOffer_price(offer_price);
                }


                // 设置多选框的，以及针对多选框的默认选择进行设置
                secondOption.setUnits_list(GoodsMapper.buildMultiUnitsForOption(goods, secondOption));
                // Adding to the group list and putting it back keeps the map entry current even
                // for a newly created list.
                secondList.add(secondOption);
                // 放回商品集合
                secondMap.put(id, secondList);
            }
        } catch (Exception e) {
            // Swallowing the exception keeps the options built so far; the rest of the rows are
            // skipped.
            e.printStackTrace();
        }

        // 完善选项集
        data = new NOptionsData();
        // The goods order, first-level list and second-level map are always set, even when empty.
        data.setGoods_order(goodsOrder);
        data.setFirst_option(firstList);
        data.setSecond_option(secondMap);
        return data;
    }

    /**
     * 转换商品清单为订单清单
     */
    public List<MPLGoodsList> toGoodsList(List<BaseGoods> goods, List<BaseGoodsPrice> prices) {
        // Turns search results into list rows. It first stores the price rows by goods so
        // buildOptionsData can use them later. The row price is chosen per goods in this order:
        // lowest client price, lowest type price, tier prices, lowest base price. When rows have
        // different prices, the wave text is the lowest price followed by the qi_qwj string, while
        // a single price gives no wave text. A goods whose conversion throws is left out of the
        // result.
        List<MPLGoodsList> list = new ArrayList<>();

        // The first search creates the map; later searches merge into it, replacing the rows of
        // goods they return again.
        if (goodsPricesByGoodsId == null) {
            goodsPricesByGoodsId = groupPricesByGoods(prices);
        } else {
            goodsPricesByGoodsId.putAll(groupPricesByGoods(prices));
        }

        // Output order follows the input goods order, except for goods dropped by the catch.
        for (BaseGoods gds : goods) {
            MPLGoodsList list_goods = new MPLGoodsList();
            try {
                GoodsMapper.copyGoodsToList(clientId, gds, list_goods, prices);
                // A goods with no price rows is still returned, but without price fields, units
                // list or price_id.
                if (!ListUtils.isEmpty(goodsPricesByGoodsId.get(gds.getGoods_id()))) {
                    // More than one price row means the goods has options.
                    list_goods.setHasOptions(goodsPricesByGoodsId.get(gds.getGoods_id()).size() != 1);
                    // The first price row supplies the row's price_id.
                    list_goods.setPrice_id(goodsPricesByGoodsId.get(gds.getGoods_id()).get(0).getPrice_id());

                    Map<String, String> clientPriceMap = getLowestClientPriceMap(goodsPricesByGoodsId.get(gds.getGoods_id()));
                    String wavePrice = null;
                    String basePrice = null;
                    String middlePrice = null;
                    String bigPrice = null;
                    String order_units = null;
                    String min_order = null;
                    if (clientPriceMap != null && !clientPriceMap.isEmpty()) {
                        list_goods.setWhole_price(clientPriceMap.get("base_units"));
                        list_goods.setWave_Price(clientPriceMap.get("wave"));
                        list_goods.setMiddle_unit_whole_price(clientPriceMap.get("middle_units"));
                        list_goods.setBig_unit_whole_price(clientPriceMap.get("container_units"));
                        // Order units and minimum order from the client map apply only to goods
                        // without options.
                        if ("0".equals(gds.getMulti_id())) {
                            list_goods.setOrder_units(clientPriceMap.get("order_units"));
                            list_goods.setMin_order(clientPriceMap.get("min_order"));
                        }
                    } else {
                        Map<String, String> typePriceMap = getLowestTypePriceMap(goodsPricesByGoodsId.get(gds.getGoods_id()));
                        if (typePriceMap != null && !typePriceMap.isEmpty()) {
                            // Here the wavePrice variable receives the base price and basePrice
                            // receives the wave text. Below, basePrice goes to setWave_Price and
                            // wavePrice to setWhole_price, so each value reaches the right field.
                            wavePrice = typePriceMap.get("base_units");
                            basePrice = typePriceMap.get("wave");
                            middlePrice = typePriceMap.get("middle_units");
                            bigPrice = typePriceMap.get("container_units");
                            order_units = typePriceMap.get("order_units");
                            min_order = typePriceMap.get("min_order");
                        } else {
                            // Only the first price row's tiers are copied into the row's tier
                            // list. For goods without options, both discounts are set to "0".
                            List<List<NumberPrice>> numberPriceList = buildNumberPriceLists(goodsPricesByGoodsId.get(gds.getGoods_id()));
                            if (numberPriceList != null && !ListUtils.isEmpty(numberPriceList)) {
                                List<MCartOfflineOptionsModel.NumberPrice> savedNumberPriceList = new ArrayList<>();
                                // 取第一组区间价
                                if (!ListUtils.isEmpty(numberPriceList) && !ListUtils.isEmpty(numberPriceList.get(0))) {
                                    for (int i = 0; i < numberPriceList.get(0).size(); i++) {
                                        final NumberPrice numberPrice = numberPriceList.get(0).get(i);
                                        MCartOfflineOptionsModel.NumberPrice savedNumber = new MCartOfflineOptionsModel.NumberPrice();
                                        savedNumber.setStart(numberPrice.getStart());
                                        savedNumber.setPrice(numberPrice.getPrice());
                                        savedNumber.setEnd(numberPrice.getEnd());
                                        savedNumberPriceList.add(savedNumber);
                                    }
                                    if ("0".equals(gds.getMulti_id())) {
                                        //有区间价
                                        list_goods.setOffer_price("0");
                                        list_goods.setMiddle_offer_price("0");
                                    }
                                }
                                list_goods.setNumber_price(savedNumberPriceList);

                                // Looks at the first tier of every price row and takes the lowest.
                                // Middle and big prices are derived from it, e.g. 2 × 6 = "12.0"
                                // and 2 × 12 = "24.0".
                                Map<String, String> numberPriceMap = getLowestNumberPrice(buildNumberPriceLists(goodsPricesByGoodsId.get(gds.getGoods_id())));
                                if (numberPriceMap != null) {
                                    wavePrice = numberPriceMap.get("price");
                                    basePrice = numberPriceMap.get("wave");
                                    middlePrice = String.valueOf(NumberUtils.toDouble(wavePrice) * NumberUtils.toDouble(list_goods.getBase2middle_unit_rate()));
                                    bigPrice = String.valueOf(NumberUtils.toDouble(wavePrice) * NumberUtils.toDouble(list_goods.getConversion_number()));
                                    // A goods without options shows the first row's first tier
                                    // price instead of the lowest.
                                    if ("0".equals(gds.getMulti_id())) {
                                        if (!ListUtils.isEmpty(savedNumberPriceList))
                                            wavePrice = savedNumberPriceList.get(0).getPrice();
                                    }
                                }
                            } else {
                                // The last fallback uses the distinct base prices of all rows.
                                Map<String, String> stringStringMap = getLowestBasePriceMap(goodsPricesByGoodsId.get(gds.getGoods_id()));
                                wavePrice = stringStringMap.get("price");
                                basePrice = stringStringMap.get("wave");

                            }
                        }
                    }
                    // Only non-empty values are applied, so fields set from the client map are not
                    // cleared.
                    if (!StringUtils.isEmpty(basePrice)) {
                        list_goods.setWave_Price(basePrice);
                    }
                    if (!StringUtils.isEmpty(wavePrice)) {
                        list_goods.setWhole_price(wavePrice);
                    }
                    if (!StringUtils.isEmpty(middlePrice)) {
                        list_goods.setMiddle_unit_whole_price(middlePrice);
                    }
                    if (!StringUtils.isEmpty(bigPrice)) {
                        list_goods.setBig_unit_whole_price(bigPrice);
                    }
                    // For goods with options, order units and minimum order keep the values
                    // copyGoodsToList gave them.
                    if ("0".equals(gds.getMulti_id())) {
                        if (!StringUtils.isEmpty(order_units)) {
                            list_goods.setOrder_units(order_units);
                        }
                        if (!StringUtils.isEmpty(min_order)) {
                            list_goods.setMin_order(min_order);
                        }
                    }

                    // Rows start without a picture, and their unit choices are built from the
                    // fields set above.
                    list_goods.setHasPicture(false);
                    list_goods.setUnits_list(GoodsMapper.buildMultiUnits(list_goods));
                }
                // Adding inside the try means a goods whose conversion throws is not returned.
                list.add(list_goods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Collects distinct, non-empty whole prices. One value gives only "price". Several give the
     * numerically lowest as "price" and also "wave", e.g. "3.0", "2.5", "3.0" give price "2.5"
     * with a wave entry. Returns null when no row has a whole price.
     */
    private Map<String, String> getLowestBasePriceMap(List<BaseGoodsPrice> priceList) {
        Map<String, String> basePriceMap = null;
        List<String> priceValueList = new ArrayList<>();
        for (BaseGoodsPrice price : priceList) {
            if (!priceValueList.contains(price.getWhole_price())
                    && !StringUtils.isEmpty((price.getWhole_price()))) {
                priceValueList.add(price.getWhole_price());
            }
        }
        if (!ListUtils.isEmpty(priceValueList)) {
            if (priceValueList.size() == 1) {
                basePriceMap = new HashMap<>();
                basePriceMap.put("price", priceValueList.get(0));
            } else {
                // Compared as numbers, so "10" counts as higher than "9", unlike a text
                // comparison.
                String lowerPrice = Collections.min(priceValueList, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        double d1 = Double.valueOf(o1);
                        double d2 = Double.valueOf(o2);
                        return d1 > d2 ? 1 : d1 < d2 ? -1 : 0;
                    }
                });
                basePriceMap = new HashMap<>();
                basePriceMap.put("price", lowerPrice);
                basePriceMap.put("wave", lowerPrice + getString(R.string.qi_qwj));
            }
        }
        return basePriceMap;
    }

    /**
     * Finds the client price map with the lowest base price among the rows that have one. A single
     * map is returned as parsed, without wave. With several, the lowest is copied before wave is
     * added, so the parsed map is not changed. Returns null when no row has a client price.
     */
    private Map<String, String> getLowestClientPriceMap(List<BaseGoodsPrice> priceList) {
        Map<String, String> clientPriceMap = null;
        List<Map<String, String>> clientPriceMapList = new ArrayList<>();
        for (BaseGoodsPrice price : priceList) {
            Map<String, String> clientPriceMapTemp = getClientPriceMap(price.getClient_price());
            if (clientPriceMapTemp != null && !clientPriceMapTemp.isEmpty()) {
                clientPriceMapList.add(clientPriceMapTemp);
            }
        }
        if (!ListUtils.isEmpty(clientPriceMapList)) {
            if (clientPriceMapList.size() == 1) {
                clientPriceMap = clientPriceMapList.get(0);
            } else {
                Map<String, String> lowerPrice = Collections.min(clientPriceMapList, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> o1, Map<String, String> o2) {
                        double d1 = NumberUtils.toDouble(o1.get("base_units"));
                        double d2 = NumberUtils.toDouble(o2.get("base_units"));
                        return d1 > d2 ? 1 : d1 < d2 ? -1 : 0;
                    }
                });
                // The copy keeps every unit price and order field of the cheapest map.
                clientPriceMap = new HashMap<>(lowerPrice);
                clientPriceMap.put("wave", lowerPrice.get("base_units") + AppHelper.appContext.getString(R.string.qi_qwj));
            }
        }
        return clientPriceMap;
    }

    /**
     * Same rule as getLowestClientPriceMap, applied to the maps keyed by the client's type id.
     */
    private Map<String, String> getLowestTypePriceMap(List<BaseGoodsPrice> priceList) {
        Map<String, String> typePriceMap = null;
        List<Map<String, String>> typePriceMapList = new ArrayList<>();
        for (BaseGoodsPrice price : priceList) {
            Map<String, String> typePriceMapTemp = getTypePriceMap(price.getType_price());
            if (typePriceMapTemp != null && !typePriceMapTemp.isEmpty()) {
                typePriceMapList.add(typePriceMapTemp);
            }
        }
        if (!ListUtils.isEmpty(typePriceMapList)) {
            if (typePriceMapList.size() == 1) {
                typePriceMap = typePriceMapList.get(0);
            } else {
                Map<String, String> lowerPrice = Collections.min(typePriceMapList, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> o1, Map<String, String> o2) {
                        double d1 = NumberUtils.toDouble(o1.get("base_units"));
                        double d2 = NumberUtils.toDouble(o2.get("base_units"));
                        return d1 > d2 ? 1 : d1 < d2 ? -1 : 0;
                    }
                });
                // Copied before wave is added, as in the client version.
                typePriceMap = new HashMap<>(lowerPrice);
                typePriceMap.put("wave", lowerPrice.get("base_units") + AppHelper.appContext.getString(R.string.qi_qwj));
            }
        }
        return typePriceMap;
    }

    /**
     * Reads each row's number_price JSON (start quantity to price) into tiers sorted by numeric
     * start. Each of the first four tiers ends one below the next start; the last tier, and any
     * tier past the fifth, has no end. For example, starts 1, 10 and 50 give ends 9.0, 49.0 and
     * none. The map is keyed by price_id and is null when there are no rows.
     */
    private Map<String, List<NumberPrice>> buildNumberPriceMap(List<BaseGoodsPrice> priceList) {
        Map<String, List<NumberPrice>> numberPriceMap = new HashMap<>();
        for (BaseGoodsPrice price : priceList) {
            Map<String, String> oldMap = JsonUtils.toMap(price.getNumber_price());
            List<NumberPrice> numberList = new ArrayList<>();
            for (String key : oldMap.keySet()) {
                final NOptionsResult.NumberPrice numberPrice = new NOptionsResult.NumberPrice();
                numberPrice.setStart(key);
                numberPrice.setPrice(oldMap.get(key));
                numberList.add(numberPrice);
            }
            // Sorting by the number, not the text, puts the "10" tier after the "9" tier.
            Collections.sort(numberList, new Comparator<NumberPrice>() {
                @Override
                public int compare(NumberPrice o1, NumberPrice o2) {
                    double start1 = Double.valueOf(o1.getStart());
                    double start2 = Double.valueOf(o2.getStart());
                    int i = 0;
                    if (start1 > start2) {
                        i = 1;
                    } else if (start1 < start2) {
                        i = -1;
                    }
                    return i;
                }
            });
            // Only the first four tiers get an end.
            if (!ListUtils.isEmpty(numberList)) {
                if (numberList.size() > 1 && numberList.get(1) != null) {
                    double end = Double.valueOf(numberList.get(1).getStart()) - 1;
                    numberList.get(0).setEnd(String.valueOf(end));
                }

                if (numberList.size() > 2 && numberList.get(2) != null) {
                    double end = Double.valueOf(numberList.get(2).getStart()) - 1;
                    numberList.get(1).setEnd(String.valueOf(end));
                }
                if (numberList.size() > 3 && numberList.get(3) != null) {
                    double end = NumberUtils.toDouble(numberList.get(3).getStart()) - 1;
                    numberList.get(2).setEnd(String.valueOf(end));
                }
                if (numberList.size() > 4 && numberList.get(4) != null) {
                    double end = NumberUtils.toDouble(numberList.get(4).getStart()) - 1;
                    numberList.get(3).setEnd(String.valueOf(end));
                }
            }
            numberPriceMap.put(price.getPrice_id(), numberList);
        }
        // A row with no tiers still gets an empty list, so only an empty input gives null.
        return numberPriceMap.isEmpty() ? null : numberPriceMap;
    }

    /**
     * Same tier building as buildNumberPriceMap, but the lists are returned in row order; index 0
     * belongs to the goods' first price row. Returns null only for no rows.
     */
    private List<List<NumberPrice>> buildNumberPriceLists(List<BaseGoodsPrice> priceList) {
        List<List<NumberPrice>> numberPriceMap = new ArrayList<>();
        for (BaseGoodsPrice price : priceList) {
            Map<String, String> oldMap = JsonUtils.toMap(price.getNumber_price());
            List<NumberPrice> numberList = new ArrayList<>();
            for (String key : oldMap.keySet()) {
                final NOptionsResult.NumberPrice numberPrice = new NOptionsResult.NumberPrice();
                numberPrice.setStart(key);
                numberPrice.setPrice(oldMap.get(key));
                numberList.add(numberPrice);
            }
            Collections.sort(numberList, new Comparator<NumberPrice>() {
                @Override
                public int compare(NumberPrice o1, NumberPrice o2) {
                    double start1 = Double.valueOf(o1.getStart());
                    double start2 = Double.valueOf(o2.getStart());
                    int i = 0;
                    if (start1 > start2) {
                        i = 1;
                    } else if (start1 < start2) {
                        i = -1;
                    }
                    return i;
                }
            });
            if (!ListUtils.isEmpty(numberList)) {
                if (numberList.size() > 1 && numberList.get(1) != null) {
                    double end = Double.valueOf(numberList.get(1).getStart()) - 1;
                    numberList.get(0).setEnd(String.valueOf(end));
                }

                if (numberList.size() > 2 && numberList.get(2) != null) {
                    double end = Double.valueOf(numberList.get(2).getStart()) - 1;
                    numberList.get(1).setEnd(String.valueOf(end));
                }
                if (numberList.size() > 3 && numberList.get(3) != null) {
                    double end = NumberUtils.toDouble(numberList.get(3).getStart()) - 1;
                    numberList.get(2).setEnd(String.valueOf(end));
                }
                if (numberList.size() > 4 && numberList.get(4) != null) {
                    double end = NumberUtils.toDouble(numberList.get(4).getStart()) - 1;
                    numberList.get(3).setEnd(String.valueOf(end));
                }
            }
            numberPriceMap.add(numberList);
        }
        return ListUtils.isEmpty(numberPriceMap) ? null : numberPriceMap;
    }

    /**
     * Takes the first, lowest-start tier price of each non-empty tier list. Distinct prices follow
     * the same rule as the base-price lookup: one value gives only "price", several give the
     * lowest plus "wave". Returns null when no list has a price.
     */
    private Map<String, String> getLowestNumberPrice(List<List<NumberPrice>> pricesList) {
        Map<String, String> lowestPriceMap = null;
        List<String> priceValueList = new ArrayList<>();
        for (List<NumberPrice> priceList : pricesList) {
            if (!ListUtils.isEmpty(priceList)) {
                if (!priceValueList.contains(priceList.get(0).getPrice())
                        && !StringUtils.isEmpty((priceList.get(0).getPrice()))) {
                    priceValueList.add(priceList.get(0).getPrice());
                }
            }
        }
        if (!ListUtils.isEmpty(priceValueList)) {
            if (priceValueList.size() == 1) {
                lowestPriceMap = new HashMap<>();
                lowestPriceMap.put("price", priceValueList.get(0));
            } else {
                String lowerPrice = Collections.min(priceValueList, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        double d1 = Double.valueOf(o1);
                        double d2 = Double.valueOf(o2);
                        return d1 > d2 ? 1 : d1 < d2 ? -1 : 0;
                    }
                });
                lowestPriceMap = new HashMap<>();
                lowestPriceMap.put("price", lowerPrice);
                lowestPriceMap.put("wave", lowerPrice + getString(R.string.qi_qwj));
            }
        }
        return lowestPriceMap;
    }

    /**
     * Looks the client up once through CartGoodsManager and keeps the result.
     */
    private BaseClient getCurrentClient() {
        if (client == null) {
            client = CartGoodsManager.findClientById(clientId);
        }
        return client;
    }

    /**
     * Parses type-price JSON keyed by client type id. Empty input gives an empty map. When the
     * JSON parses but has no entry for the type, the result is null; callers check for both.
     */
    private Map<String, String> getTypePriceMap(String typePrice) {
        String theClientId = getCurrentClient().getType_id();
        Map<String, String> priceMap = new HashMap<String, String>();
        if (!StringUtils.isEmpty(typePrice)) {
            Map<String, Map<String, String>> objectMap = JsonUtils.toNestedMap(typePrice);
            if (objectMap != null) {
                priceMap = objectMap.get(theClientId);
            }
        }
        return priceMap;
    }

    /**
     * Same as getTypePriceMap, but keyed by this activity's clientId.
     */
    private Map<String, String> getClientPriceMap(String clientPrice) {
        Map<String, String> priceMap = new HashMap<String, String>();
        if (!StringUtils.isEmpty(clientPrice)) {
            Map<String, Map<String, String>> objectMap = JsonUtils.toNestedMap(clientPrice);
            if (objectMap != null) {
                priceMap = objectMap.get(clientId);
            }
        }
        return priceMap;
    }

    /**
     * Groups price rows by goods_id, keeping their input order within each goods.
     */
    private Map<String, List<BaseGoodsPrice>> groupPricesByGoods(List<BaseGoodsPrice> prices) {
        Map<String, List<BaseGoodsPrice>> group =
                new HashMap<String, List<BaseGoodsPrice>>();
        for (BaseGoodsPrice price : prices) {
            String key = price.getGoods_id();
            List<BaseGoodsPrice> list = group.get(key);
            // A missing list starts a new one; an existing list is appended to and put back under
            // the same key.
            if (ListUtils.isEmpty(list)) {
                list = new ArrayList<BaseGoodsPrice>();
                list.add(price);
            } else {
                list.add(price);
            }
            group.put(key, list);
        }
        return group;
    }


    /**
     * Called three seconds after a decode. initCamera reuses or creates the decode handler, which
     * then restarts preview and decoding. If the camera could not be opened, there is no handler
     * and nothing restarts.
     */
    private void restartPreview() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
        if (decodeHandler != null) {
            decodeHandler.restartPreviewAndDecode();
        }
    }

    /**
     * Beep volume as a fraction of the music stream's volume, for both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 初始化声音
     */
    private void initBeep() {
        // Prepares the beep once, on the music stream, so the volume keys act on that stream while
        // this screen is shown. The completion listener rewinds after each play so the next decode
        // can start it again. If preparing throws an IOException, the player is dropped and
        // decodes stay silent.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            // The descriptor is closed once the player has its data source.
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * 设置震动和声音
     */
    private void playBeepAndVibrate() {
        // The sound plays only when beeping is on for this resume and the player was prepared.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        // Vibrates for VIBRATE_DURATION, 200 ms.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Logs a released back key and always passes the event on, so back handling stays with
     * onBackPressed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Log.i("", "back");
        }
        return super.onKeyUp(keyCode, event);
    }
}
