/*
 * Scans barcodes with the camera, looks each code up on the server, lets the user pick quantities
 * in a dialog, and records the choice in the local cart store and in a list of scanned goods. The
 * camera opens from onResume or surfaceCreated through initCamera, and the CaptureActivityHandler
 * it creates reports each decoded code to handleDecode, which calls searchBarcode. A new code
 * posts request 400; networkSuccess then picks a single, options or multi-goods dialog. The shared
 * resultCallback receives the dialog choices and passes them to addGoodsToCart or
 * addOptionsToCart, then rebuilds the list from scannedGoods. Returning from the cart or search
 * pages runs syncScannedGoods, which trims and updates scannedGoods against the cart database.
 */
package com.rs.dhb.goods.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import com.orhanobut.logger.Logger;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.BarcodeQuickSearchResult;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.MultiUnitsBean;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.utils.GoodsMapper;
import com.rs.dhb.view.ClientMutipleGoodsDialog;
import com.rs.dhb.view.ClientSingleNoOptionsDialog;
import com.rs.dhb.view.ClientSingleOptionsDialog;
import com.zenvidex.dhbplugin.collection.CollectionUtils;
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
import data.dhb.db.SimpleCartItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import rs.dhb.manager.adapter.MScanAddAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

/**
 * 扫码加购
 */


public class ScanActivity extends CaptureActivity implements SurfaceHolder.Callback, NetworkCallback {

    /**
     * Page name reported to MobclickAgent when the page starts in onResume and ends in onPause.
     */
    private static final String PAGE_NAME = "ScanActivity";

    /**
     * Only delegates to the base class, so a new intent leaves scannedGoods, lastBarcode and any
     * open dialog as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Passed to CaptureActivityHandler when it is created; onResume resets it to null and no shown
     * code gives it another value.
     */
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * Created once in initCamera while null, returned by getHandler, and quit and cleared in
     * onPause; null means no decode loop is running.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Runs the delayed preview restart after each decode; onPause removes all of its pending
     * callbacks so a restart cannot fire while paused.
     */
    private final Handler restartHandler = new Handler();
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * Recomputed in each onResume: true only when the ringer mode is 2, the normal mode, so silent
     * and vibrate modes play no beep.
     */
    private boolean playBeep;
    private ViewfinderView viewfinderView;
    private EditText barcodeEdit;
    /**
     * Set to true in every onResume; no shown code turns it off.
     */
    private boolean vibrate;
    private ImageButton listToggleButton;
    private ImageView backButton;
    private MScanAddAdapter scanAdapter;
    private ListView goodsListView;
    private TextView cartButton;
    /**
     * Scanned goods keyed by price id; LinkedHashMap keeps first-insertion order, and putting an
     * existing key again keeps its old place, which updateGoodsList reverses for display.
     */
    private Map<String, MCartOfflineGoodsModel> scannedGoods = new LinkedHashMap<>();
    private String characterSet;
    /**
     * Applied to both the left and right channels of the beep player.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds for each successful decode.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Most recent dialog opened by one of the three show methods; searchBarcode submits and
     * dismisses it on a new code, and onPause dismisses it without submitting.
     */
    private Dialog currentDialog;
    /**
     * Code most recently sent to the server from a scan; a repeat of it reopens the current dialog
     * instead of searching again.
     */
    private String lastBarcode;
    /**
     * Set only by showMultipleGoodsDialog and cleared with currentDialog, so a non-null value
     * means the last search returned several goods.
     */
    private ClientMutipleGoodsDialog multipleGoodsDialog;

    /*征对1，2，3个多属性查询结果弹出选择赋值*/
    private TimedCallback resultCallback = new TimedCallback() {
        @Override
        public void callBack(int type, Object result) {
            switch (type) {
                //多份直接加入回调(弹窗加入)
                case 1:
                    // The item is stored and written to the database first; then the list is
                    // rebuilt and the open multi-goods dialog gets the new count.
                    MPLGoodsListResult.MPLGoodsList listGoods = (MPLGoodsListResult.MPLGoodsList) result;
                    addGoodsToCart(listGoods);
                    updateGoodsList();
                    updateMultipleGoodsDialog(listGoods);
                    break;
                case 2:
                    // Each map is one spec row, keyed as addOptionsToCart reads it: price_id,
                    // number, units, stgPrice and so on.
                    List<Map<String, String>> mResultList = (List<Map<String, String>>) result;
                    addOptionsToCart(mResultList);
                    updateGoodsList();
                    break;
                case 3:
                    //弹框前--做默认填充 -(无规格与有规格都一样)
                    MPLGoodsListResult.MPLGoodsList listGood = (MPLGoodsListResult.MPLGoodsList) result;
                    // A multi_id of "0" marks a single-spec item, which goes straight to the
                    // quantity dialog; any other value first fetches its specs with request 404,
                    // and that response opens the options dialog.
                    if ("0".equals(listGood.getMulti_id())) {//单规格
                        showSingleGoodsDialog(listGood);
                        //多規格
                    } else {
                        requestGoodsOptions(listGood.getGoods_id());
                    }
                    break;
                case 4:
                    //延时弹出软键盘
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) barcodeEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                        }
                    }, 300);
                    break;
                case 5:
                    //多份直接加入回调(弹窗加入)
                    MPLGoodsListResult.MPLGoodsList listGoods1 = (MPLGoodsListResult.MPLGoodsList) result;
                    addGoodsToCart(listGoods1);
                    updateGoodsList();
                    if (listGoods1 != null) {
                        Intent inte = new Intent(ScanActivity.this, SearchResultActivity.class);
                        //参照manager直接搜索跳转跳转过来的结果页面，然后在结果页面做处理
                        List<Map<String, String>> mResultOnes = new ArrayList<>();
                        Map<String, String> mResultOne = new HashMap<>();
                        mResultOne.put("price_id", listGoods1.getPrice_id());
                        mResultOne.put("goods_id", listGoods1.getGoods_id());
                        // A missing options id is sent as "0", the same value single-spec rows use
                        // elsewhere in this class.
                        mResultOne.put("options_id", listGoods1.getOptions_id() == null ? "0" : listGoods1.getOptions_id());
                        mResultOne.put("number", listGoods1.getCart_num());
                        mResultOne.put("units", listGoods1.getCart_units());
                        mResultOne.put("goods_num", listGoods1.getGoods_num());
                        mResultOnes.add(mResultOne);
                        // ArrayList and HashMap are both Serializable, so the cast selects the
                        // Serializable overload of putExtra.
                        inte.putExtra("cart", (Serializable) mResultOnes);
                        inte.putExtra("isScan", true);
                        AppHelper.startActivityForResultWithAnim(inte, ScanActivity.this, 200);
                    }
                    break;
            }
        }
    };
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        // Rewinding on completion lets the next start() play the beep again from the beginning.
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_layout);
        // Must run before initCamera or onStop call CameraManager.get().
        CameraManager.init(getApplication(),true);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        barcodeEdit = (EditText) findViewById(R.id.barcode);
        cartButton = (TextView) findViewById(R.id.btn);
        goodsListView = (ListView) findViewById(R.id.list);
        listToggleButton = (ImageButton) findViewById(R.id.home_right);
        listToggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An untagged button counts as list mode, so the first tap switches to image mode
                // and tags it "img".
                if (listToggleButton.getTag() == null || "list".equals(listToggleButton.getTag().toString())) {
                    listToggleButton.setBackgroundResource(R.drawable.topbar_list_black);
                    listToggleButton.setTag("img");
                } else {
                    listToggleButton.setBackgroundResource(R.drawable.topbar_img_list_black);
                    listToggleButton.setTag("list");
                }
                // Sets the flag on the existing models, and updateGoodsList later reuses those
                // same objects, so the mode survives list rebuilds; with nothing scanned only the
                // icon changes.
                if (scanAdapter != null && !scannedGoods.isEmpty()) {
                    for (String priceId : scannedGoods.keySet()) {
                        scannedGoods.get(priceId).isShowImg = "img".equals(listToggleButton.getTag().toString());
                    }
                    scanAdapter.notifyDataSetChanged();
                }
            }
        });
        backButton = (ImageView) findViewById(R.id.sc_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ScanActivity.this.finish();
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Visitors get the visitor prompt instead of the cart; the cart opens with request
                // code 100 so its return triggers syncScannedGoods.
                if (ConfigHelper.isVisitor()) {
                    ConfigHelper.showVisitor(ScanActivity.this);
                }else {
                    AppHelper.startActivityForResultWithAnim(new Intent(ScanActivity.this, CartActivity.class), ScanActivity.this, 100);
                }
            }
        });

        barcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /*
                扫条码键盘
            * */
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Typed codes go to SearchResultActivity with request code 200, not through
                // searchBarcode; empty text only shows a toast, and the search action is consumed
                // in both cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(textView.getText().toString())) {
                        ToastUtils.show(ScanActivity.this, ScanActivity.this.getString(R.string.qingshuru_t5w));
                    } else {
                        Intent inte = new Intent(ScanActivity.this, SearchResultActivity.class);
                        inte.putExtra("search", textView.getText().toString());
                        inte.putExtra("isScan", true);
                        AppHelper.startActivityForResultWithAnim(inte, ScanActivity.this, 200);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // The camera is not opened until surfaceCreated sets this or onResume finds a surface.
        hasSurface = false;
        // Told about each decode in handleDecode and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);


    }


    /**
     * 打开相机并创建解码 Handler
     *
     * @param holder
     */
    private void initCamera(SurfaceHolder holder) {
        // If the driver fails to open with an IOException or RuntimeException, the method returns
        // without a handler, so getHandler stays null and nothing is decoded until the next call
        // succeeds.
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        // restartPreview calls this again after every decode, so the guard keeps the running
        // handler instead of creating a second one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }

    }

    /**
     * Opens the camera now when the surface already exists; otherwise it registers for surface
     * callbacks. Type 3 is the push-buffers surface type used for camera preview.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(3);
        }

        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Ringer mode 2 is the normal mode; silent or vibrate-only turns the beep off for this
        // resume.
        if (audioManager.getRingerMode() != 2) {
            playBeep = false;
        }

        // The player is built once and kept, so later resumes reuse it; if the first resume had
        // the beep off, a later one with it on builds it then.
        initBeepSound();
        vibrate = true;
    }

    /**
     * Stops decoding synchronously and clears the handler so the next initCamera creates a fresh
     * one; the pending restart and any dialog are dropped, and the dialog is not submitted.
     */
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        restartHandler.removeCallbacksAndMessages(null);

        if (null != currentDialog) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    protected void onStop() {
        super.onStop();
        // The camera driver is released here and reopened by onResume or surfaceCreated.
        CameraManager.get().closeDriver();
    }

    protected void onDestroy() {
        // The timer is stopped before the base class tears the activity down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes repeated surfaceCreated calls open the camera only once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for a new surface instead of using the destroyed one.
        hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        // Guards calls made before onCreate has found the view.
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }

    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultText = rawResult.getBarcodeFormat().toString() + ":" + rawResult.getText();
        searchBarcode(rawResult.getText(), false);
        restartHandler.postDelayed(new Runnable() {
            public void run() {
                restartPreview();
            }
        }, 3000L);
        if (!StringUtils.isEmpty(barcodeEdit.getText().toString())) {
            barcodeEdit.setText("");
        }

    }

    /**
     * 二维码搜索分支
     *
     * @param bCode
     */
    private void searchBarcode(String bCode, boolean isSearch) {
        Logger.d((Object) bCode);
        if (!isSearch) {
            if (!bCode.equals(lastBarcode)) {
                //扫到新的条码，先提交并关闭当前弹窗
                if (null != currentDialog) {
                    if (currentDialog.isShowing()) {
                        // Only the two single-goods dialogs are submitted; a multi-goods dialog is
                        // dismissed without submitting.
                        if (currentDialog instanceof ClientSingleOptionsDialog) {
                            ((ClientSingleOptionsDialog) currentDialog).performConfirm();
                        } else if (currentDialog instanceof ClientSingleNoOptionsDialog) {
                            ((ClientSingleNoOptionsDialog) currentDialog).checkAndSubmit();
                        }
                    }
                    currentDialog.dismiss();
                    currentDialog = null;
                    // Cleared with currentDialog so the repeat branch never reopens a dismissed
                    // multi-goods dialog.
                    multipleGoodsDialog = null;
                }

                // Recorded before the response arrives, so rescanning the same code while no
                // dialog exists yet falls to the last branch and searches again.
                lastBarcode = bCode;
                // 二维码搜索
                requestBarcodeSearch(bCode);
            } else {
                // The multi-goods dialog is checked first because it is also held in
                // currentDialog.
                if (multipleGoodsDialog != null) {
                    multipleGoodsDialog.show(); //刷新list
                } else if (currentDialog != null) {
                    // A repeat scan of a single-spec item adds one to its quantity; other dialogs
                    // are only shown again.
                    if (currentDialog instanceof ClientSingleNoOptionsDialog) {
                        ((ClientSingleNoOptionsDialog) currentDialog).increaseCartNum();
                        currentDialog.show();
                    } else {
                        currentDialog.show();
                    }
                } else {
                    // Reached when the same code comes back after onPause cleared the dialog, or
                    // before the first response opened one.
                    requestBarcodeSearch(bCode);
                }
            }
        }
    }

    /**
     * 查该二维码价格Ids
     *
     * @param barcode
     */
    private void requestBarcodeSearch(String barcode) {
        // Shows the loading dialog and posts the barcode as JSON in "val"; request code 400 sends
        // the response to the barcode branch of networkSuccess.
        LoadingDialog.show(ScanActivity.this, "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("barcode", barcode);
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("", "");
        objectMap.put("", "barcodeQuickSearch");
        objectMap.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postActivityWithCallback(ScanActivity.this, this, url, 400, objectMap);
    }

    /**
     * 扫描到多属性商品，查询多属性
     *
     * @param goodsId
     */
    private void requestGoodsOptions(String goodsId) {
        // Request code 404 sends the response to the spec branch of networkSuccess, which opens
        // the options dialog.
        LoadingDialog.show(ScanActivity.this, "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("goods_id", goodsId);
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("", "");
        objectMap.put("", "goodsMultiOptions");
        objectMap.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postActivityWithCallback(ScanActivity.this, this, url, 404, objectMap);
    }

    /**
     * Returns null when the item has no unit list; otherwise the whole price of the first unit
     * whose type matches, or the item's own whole price when none does. Example: type
     * "middle_units" against a list holding only base and container units gives the item's whole
     * price.
     */
    private String getUnitWholePrice(MPLGoodsListResult.MPLGoodsList addedGoodsItem, String type) {
        if (addedGoodsItem == null || addedGoodsItem.getUnits_list() == null || addedGoodsItem.getUnits_list().size() == 0)
            return null;
        MultiUnitsBean bean = null;
        for (MultiUnitsBean unit : addedGoodsItem.getUnits_list()) {
            if (unit.getUnits_type().equals(type)) {
                bean = unit;
                break;
            }
        }
        return bean == null ? addedGoodsItem.getWhole_price() : bean.getWhole_price();
    }

    /**
     * 直接添加商品
     *
     * @param addedGoodsItem
     */
    private void addGoodsToCart(MPLGoodsListResult.MPLGoodsList addedGoodsItem) {
        MCartOfflineOptionsModel mCartOfflineOptionsModel = new MCartOfflineOptionsModel();
        mCartOfflineOptionsModel.order_units = addedGoodsItem.getOrder_units();
        mCartOfflineOptionsModel.options_count = addedGoodsItem.getCart_num();
        mCartOfflineOptionsModel.price_id = addedGoodsItem.getPrice_id();
        mCartOfflineOptionsModel.whole_price = addedGoodsItem.getWhole_price();
        // The display unit name follows the chosen cart unit; any other value leaves unit_cn
        // unset.
        switch (addedGoodsItem.getCart_units()) {
            case "base_units":
                mCartOfflineOptionsModel.unit_cn = addedGoodsItem.getBase_units();
                break;
            case "middle_units":
                mCartOfflineOptionsModel.unit_cn = addedGoodsItem.getMiddle_units();
                break;
            case "container_units":
                mCartOfflineOptionsModel.unit_cn = addedGoodsItem.getContainer_units();
                break;
        }
        mCartOfflineOptionsModel.units = addedGoodsItem.getCart_units();
        mCartOfflineOptionsModel.number_price = addedGoodsItem.getNumber_price();
        mCartOfflineOptionsModel.goods_id = addedGoodsItem.getGoods_id();

        // An explicit middle-unit price wins when non-empty; otherwise it is looked up in the unit
        // list, and the container price below follows the same rule.
        if (addedGoodsItem.getMiddle_unit_whole_price() != null && !"".equals(addedGoodsItem.getMiddle_unit_whole_price())) {
            mCartOfflineOptionsModel.middle_unit_whole_price = addedGoodsItem.getMiddle_unit_whole_price();
        } else {
            mCartOfflineOptionsModel.middle_unit_whole_price = getUnitWholePrice(addedGoodsItem,"middle_units");
        }
        if (addedGoodsItem.getBig_unit_whole_price() != null && !"".equals(addedGoodsItem.getBig_unit_whole_price())) {
            mCartOfflineOptionsModel.big_unit_whole_price = addedGoodsItem.getBig_unit_whole_price();
        } else {
            mCartOfflineOptionsModel.big_unit_whole_price = getUnitWholePrice(addedGoodsItem,"container_units");
        }
        String wholePrice = addedGoodsItem.getWhole_price();
        // A non-empty cart price counts as a special price and replaces the whole price in the
        // discount calculation below.
        if (StringUtils.isNotEmpty(addedGoodsItem.getCart_price())) {
            mCartOfflineOptionsModel.specialPrice = NumberUtils.toDouble(addedGoodsItem.getCart_price());
            wholePrice = addedGoodsItem.getCart_price();
        }
        double whole_price2 = NumberUtils.toDouble(wholePrice);
        double conversion_number = NumberUtils.toDouble(addedGoodsItem.getConversion_number());
        // The offer whole price is the unit price times the conversion number minus the offer
        // price. Example: cart price 8, conversion 12, offer 5 gives 8 × 12 − 5 = 91.0, stored as
        // "91.0".
        whole_price2 = whole_price2 * conversion_number;
        double offer_price = NumberUtils.toDouble(StringUtils.isNotEmpty(addedGoodsItem.getOffer_price()) ? addedGoodsItem.getOffer_price() : "");
        mCartOfflineOptionsModel.offer_whole_price = (whole_price2 - offer_price) + "";
        mCartOfflineOptionsModel.offer_price = addedGoodsItem.getOffer_price();
        // The step price comes from MHomeActivity.calcStepPrice using the whole price, the count
        // (0 when empty), the tiers in the model, the conversion number and the base-to-middle
        // rate; it is turned into a string and parsed back into a double.
        mCartOfflineOptionsModel.chosen_price = NumberUtils.toDouble(MHomeActivity.calcStepPrice(NumberUtils.toDouble(mCartOfflineOptionsModel.whole_price), StringUtils.isEmpty(mCartOfflineOptionsModel.options_count) ? 0 : NumberUtils.toDouble(mCartOfflineOptionsModel.options_count), mCartOfflineOptionsModel, addedGoodsItem.getConversion_number(), addedGoodsItem.getBase2middle_unit_rate()) + "");

        MCartOfflineGoodsModel mCartOfflineGoodsModel = new MCartOfflineGoodsModel();
        mCartOfflineGoodsModel.goods_id = addedGoodsItem.getGoods_id();
        mCartOfflineGoodsModel.goods_picture = addedGoodsItem.getGoods_picture();
        mCartOfflineGoodsModel.isMultiOptions = false;//单规格
        mCartOfflineGoodsModel.goods_name = addedGoodsItem.getGoods_name();
        mCartOfflineGoodsModel.isShowOptions = true;
        mCartOfflineGoodsModel.min_order = addedGoodsItem.getMin_order();
        mCartOfflineGoodsModel.base2middle_unit_rate = addedGoodsItem.getBase2middle_unit_rate();
        mCartOfflineGoodsModel.conversion_number = addedGoodsItem.getConversion_number();

        mCartOfflineGoodsModel.order_units = addedGoodsItem.getOrder_units();
        mCartOfflineGoodsModel.base_units = addedGoodsItem.getBase_units();
        mCartOfflineGoodsModel.middle_units = addedGoodsItem.getMiddle_units();
        mCartOfflineGoodsModel.container_units = addedGoodsItem.getContainer_units();
        mCartOfflineGoodsModel.is_double_sell = addedGoodsItem.getIs_double_sell();
        mCartOfflineGoodsModel.units_list = addedGoodsItem.getUnits_list();

        mCartOfflineGoodsModel.optionsList = new ArrayList<>();
        mCartOfflineGoodsModel.optionsList.add(mCartOfflineOptionsModel);
        // Putting the same price id again replaces the earlier model but keeps its place in the
        // scan order.
        scannedGoods.put(addedGoodsItem.getPrice_id(), mCartOfflineGoodsModel);
        List<Map<String, String>> refreshResult = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("price_id", addedGoodsItem.getPrice_id());
        params.put("goods_id", addedGoodsItem.getGoods_id());
        params.put("number", addedGoodsItem.getCart_num());
        params.put("units", addedGoodsItem.getCart_units());
        params.put("options_id", "0");
        params.put("offer_whole_price", addedGoodsItem.getOffer_whole_price());
        params.put("price", addedGoodsItem.getWhole_price());
        params.put("cvsNumber", addedGoodsItem.getConversion_number());
        params.put("hasStgPrice", CollectionUtils.isEmpty(addedGoodsItem.getNumber_price()) ? "" : "");
        try {
            // Stores a serialized copy of the price tiers; if serializing fails the key stays
            // absent, so the database row below gets a null stage price.
            params.put("stgPrice", StringUtils.serialize(GoodsMapper.copyList(addedGoodsItem.getNumber_price(), NOptionsResult.NumberPrice.class)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        refreshResult.add(params);
        // Posts the change on the event bus with typeControl 2 and typeFrom 2, so other screens
        // subscribed to EventIMData can refresh this goods id.
        EventIMData eventIMData = new EventIMData(refreshResult);
        eventIMData.setTypeControl(2);
        eventIMData.setGoodsId(addedGoodsItem.getGoods_id());
        eventIMData.setTypeFrom(2);
        EventBusUtils.post(eventIMData);
        //更新到数据库
        SimpleCartItem simpleCartItem = new SimpleCartItem();
        simpleCartItem.setAccountId(AppHelper.authToken);
        simpleCartItem.setConversionNumber(addedGoodsItem.getConversion_number());
        simpleCartItem.setGoodsId(addedGoodsItem.getGoods_id());
        simpleCartItem.setHasStagePrice(CollectionUtils.isEmpty(addedGoodsItem.getNumber_price()) ? "" : "");
        simpleCartItem.setIsSelected("");
        simpleCartItem.setIsSubmit("");
        simpleCartItem.setNumber(addedGoodsItem.getCart_num());
        simpleCartItem.setOfferWholePrice(addedGoodsItem.getOffer_whole_price());
        simpleCartItem.setOptionsId("0");
        simpleCartItem.setPriceId(addedGoodsItem.getPrice_id());
        simpleCartItem.setStgPrice(params.get("stgPrice"));
        simpleCartItem.setUnits(addedGoodsItem.getCart_units());
        simpleCartItem.setWholePrice(addedGoodsItem.getWhole_price());
        // Writes the row with ACTION_SET, keyed by the same price id that syncScannedGoods later
        // looks up.
        CartGoodsManager.updateCartItem(simpleCartItem, CartGoodsManager.ACTION_SET);

    }

    /**
     * 多属性加入
     *
     * @param mResultList 每个规格一条记录
     */
    private void addOptionsToCart(List<Map<String, String>> mResultList) {
        String lastGoodsDeal = null;
        List<Map<String, String>> refreshResult = new ArrayList<>();
        for (Map<String, String> result : mResultList) {
            MCartOfflineOptionsModel mCartOfflineOptionsModel = new MCartOfflineOptionsModel();
            mCartOfflineOptionsModel.order_units = result.get("units");
            mCartOfflineOptionsModel.min_order = result.get("min_order");
            mCartOfflineOptionsModel.options_count = result.get("number");
            mCartOfflineOptionsModel.price_id = result.get("price_id");
            mCartOfflineOptionsModel.whole_price = result.get("price");
            mCartOfflineOptionsModel.units = result.get("units");
            // Defaults the unit name to the base unit, then replaces it according to the chosen
            // unit; middle and container units also take the row's offer whole price as that
            // unit's price.
            mCartOfflineOptionsModel.unit_cn = result.get("base_units");
            if (mCartOfflineOptionsModel.units != null) {
                switch (mCartOfflineOptionsModel.units) {
                    case "base_units":
                        mCartOfflineOptionsModel.unit_cn = result.get("base_units");
                        break;
                    case "middle_units":
                        mCartOfflineOptionsModel.unit_cn = result.get("middle_units");
                        mCartOfflineOptionsModel.middle_unit_whole_price = result.get("offer_whole_price");
                        break;
                    case "container_units":
                        mCartOfflineOptionsModel.unit_cn = result.get("container_units");
                        mCartOfflineOptionsModel.big_unit_whole_price = result.get("offer_whole_price");
                        break;
                }
            }
            mCartOfflineOptionsModel.has_stg_price = result.get("hasStgPrice");
            mCartOfflineOptionsModel.options_name = result.get("options_name");
            mCartOfflineOptionsModel.barcode = result.get("barcode");
            mCartOfflineOptionsModel.offer_whole_price = result.get("offer_whole_price");
            mCartOfflineOptionsModel.goods_id = result.get("goods_id");
            mCartOfflineOptionsModel.offer_price = result.get("offer_price");
            //todo──优惠并没有处理
            mCartOfflineOptionsModel.chosen_price = NumberUtils.toDouble(MHomeActivity.calcStepPrice(NumberUtils.toDouble(mCartOfflineOptionsModel.whole_price), StringUtils.isEmpty(mCartOfflineOptionsModel.options_count) ? 0 : NumberUtils.toDouble(mCartOfflineOptionsModel.options_count), mCartOfflineOptionsModel, result.get("cvsNumber"), result.get("MiddleCvsNumber")) + "");
            if (StringUtils.isNotEmpty(result.get("cart_price"))) {
                mCartOfflineOptionsModel.specialPrice = NumberUtils.toDouble(result.get("cart_price"));
            }
            try {
                List<NOptionsResult.NumberPrice> op = null;
                // Deserializes the tier list and copies it into the model's own NumberPrice type;
                // a missing or unreadable stgPrice throws, is logged, and leaves number_price
                // unset without stopping the loop.
                List<NOptionsResult.NumberPrice> nOptionsResult = (List<NOptionsResult.NumberPrice>) StringUtils.deserialize(result.get("stgPrice"));
                op = nOptionsResult;
                List<MCartOfflineOptionsModel.NumberPrice> numberPrices = new ArrayList<>();
                for (NOptionsResult.NumberPrice numberPrice : op) {
                    MCartOfflineOptionsModel.NumberPrice numberPrice1 = new MCartOfflineOptionsModel.NumberPrice();
                    numberPrice1.setStart(numberPrice.getStart());
                    numberPrice1.setEnd(numberPrice.getEnd());
                    numberPrice1.setPrice(numberPrice.getPrice());
                    numberPrices.add(numberPrice1);
                }
                mCartOfflineOptionsModel.number_price = numberPrices;
            } catch (Exception e) {
                e.printStackTrace();
            }
            MCartOfflineGoodsModel mCartOfflineGoodsModel = new MCartOfflineGoodsModel();
            mCartOfflineGoodsModel.goods_id = result.get("goods_id");
            mCartOfflineGoodsModel.conversion_number = result.get("cvsNumber");
            mCartOfflineGoodsModel.goods_picture = result.get("goods_picture");
            mCartOfflineGoodsModel.goods_name = result.get("goods_name");
            mCartOfflineGoodsModel.isShowOptions = true;
            mCartOfflineGoodsModel.min_order = result.get("min_order");
            mCartOfflineGoodsModel.order_units = result.get("order_units");
            mCartOfflineGoodsModel.base_units = result.get("base_units");
            mCartOfflineGoodsModel.middle_units = result.get("middle_units");
            mCartOfflineGoodsModel.container_units = result.get("container_units");
            mCartOfflineGoodsModel.optionsList = new ArrayList<>();
            mCartOfflineGoodsModel.isMultiOptions = true;
            mCartOfflineGoodsModel.optionsList.add(mCartOfflineOptionsModel);
            //删除搜索传过来的数量0的
            if (StringUtils.isNotEmpty(mCartOfflineOptionsModel.options_count) && NumberUtils.toDouble(mCartOfflineOptionsModel.options_count) != 0) {
                scannedGoods.put(result.get("price_id"), mCartOfflineGoodsModel);
            } else {
                scannedGoods.remove(result.get("price_id"));
            }
            Map<String, String> params = new HashMap<>();
            params.put("price_id", result.get("price_id"));
            params.put("goods_id", result.get("goods_id"));
            params.put("number", result.get("number"));
            params.put("units", result.get("units"));
            params.put("options_id", result.get("options_id"));
            params.put("offer_whole_price", result.get("offer_whole_price"));
            params.put("price", result.get("price"));
            params.put("cvsNumber", result.get("cvsNumber"));
            params.put("hasStgPrice", result.get("stgPrice") == null ? "" : "");
            params.put("stgPrice", result.get("stgPrice"));
            refreshResult.add(params);
            // Only the last row's goods id goes into the event, which covers all rows.
            lastGoodsDeal = result.get("goods_id");
            //写入数据库
            SimpleCartItem simpleCartItem = new SimpleCartItem();
            simpleCartItem.setAccountId(AppHelper.authToken);
            simpleCartItem.setConversionNumber(result.get("cvsNumber"));
            simpleCartItem.setGoodsId(result.get("goods_id"));
            simpleCartItem.setHasStagePrice(result.get("stgPrice") == null ? "" : "");
            simpleCartItem.setIsSelected("");
            simpleCartItem.setIsSubmit("");
            simpleCartItem.setNumber(result.get("number"));
            simpleCartItem.setOfferWholePrice(result.get("offer_whole_price"));
            simpleCartItem.setOptionsId(result.get("options_id"));
            simpleCartItem.setPriceId(result.get("price_id"));
            simpleCartItem.setStgPrice(params.get("stgPrice"));
            simpleCartItem.setUnits(result.get("units"));
            simpleCartItem.setWholePrice(result.get("price"));
            CartGoodsManager.updateCartItem(simpleCartItem, CartGoodsManager.ACTION_SET);
        }
        // Null only when the list was empty, so an empty list posts no event.
        if (lastGoodsDeal != null) {
            EventIMData eventIMData = new EventIMData(refreshResult);
            eventIMData.setTypeControl(2);
            eventIMData.setGoodsId(lastGoodsDeal);
            eventIMData.setTypeFrom(2);
            EventBusUtils.post(eventIMData);
        }
    }

    /**
     * 查库填充已加入购物车的数量
     *
     * @param goodList
     */
    private void fillCartQuantities(List<GoodsItem> goodList, NOptionsResult.NOptionsData multi) {
        if (!CollectionUtils.isEmpty(goodList)) {
            for (GoodsItem goodsItem : goodList) {
                List<SimpleCartItem> simpleCartItems = CartGoodsManager.findCartItemsByGoods(goodsItem.getGoods_id(), AppHelper.authToken);
                if (!CollectionUtils.isEmpty(simpleCartItems)) {
                    SimpleCartItem simpleCartItem = simpleCartItems.get(0);
                    if (simpleCartItem != null) {
                        goodsItem.setNumber(CommonUtils.formatQuantityString(simpleCartItem.getNumber()));
                        goodsItem.setUnits(simpleCartItem.getUnits());
                    }
                }
            }
        } else {
            if (null != multi) {
                // Keys of the second-option map are first-option ids, matched against
                // FirstOption.getOptions_id() below.
                for (String s : multi.getSecond_option().keySet()) {
                    double optionNumTotal = 0;
                    for (NOptionsResult.NOptions nOptions : multi.getSecond_option().get(s)) {
                        SimpleCartItem simpleCartItem = CartGoodsManager.findCartItemByPrice(nOptions.getPrice_id(), AppHelper.authToken);
                        if (simpleCartItem != null) {
                            nOptions.setNumber(CommonUtils.formatQuantityString(simpleCartItem.getNumber()));
                            nOptions.setUnits(simpleCartItem.getUnits());
                            if (StringUtils.isNotEmpty(simpleCartItem.getNumber())) {
                                optionNumTotal += NumberUtils.toDouble(simpleCartItem.getNumber());
                            }
                        }
                    }
                    //左侧属性赋值
                    if (optionNumTotal != 0 && !CollectionUtils.isEmpty(multi.getFirst_option())) {
                        for (NOptionsResult.FirstOption firstOption : multi.getFirst_option()) {
                            if (firstOption.getOptions_id().equals(s)) {
                                firstOption.setOptions_num(CommonUtils.formatQuantityString(optionNumTotal + ""));
                                break;
                            }
                        }
                    }
                }

            }

        }


    }

    /**
     * Brings scannedGoods in line with the cart database after the cart or search page returns:
     * entries whose price id is gone are removed and changed counts are copied in, then the list
     * is rebuilt; an empty map leaves the list as it is.
     */
    private void syncScannedGoods() {
        if (scannedGoods != null && !scannedGoods.isEmpty()) {
            List<String> needRemove = new ArrayList<>();
            for (String priceId : scannedGoods.keySet()) {
                SimpleCartItem cartItem = CartGoodsManager.findCartItemByPrice(priceId, AppHelper.authToken);
                //已经被删除  加到删除列表
                if (cartItem == null) {
                    // Removals are collected and applied after the loop so the key set is not
                    // changed while it is being iterated.
                    needRemove.add(priceId);
                } else {
                    //存在 但是有可能被改变了
                    if (StringUtils.isNotEmpty(cartItem.getNumber())) {
                        // Compares numerically, so "2" and "2.0" count as equal and are left as
                        // they are.
                        if (NumberUtils.toDouble(scannedGoods.get(priceId).optionsList.get(0).options_count) != NumberUtils.toDouble(cartItem.getNumber())) {
                            scannedGoods.get(priceId).optionsList.get(0).options_count = cartItem.getNumber();
                        }
                    }
                }
            }

            if (needRemove.size() > 0) {
                for (int i = 0; i < needRemove.size(); i++) {
                    scannedGoods.remove(needRemove.get(i));
                }
            }
            updateGoodsList();
        }
    }

    /**
     * Called 3000 ms after each decode; initCamera reopens the driver and keeps any existing
     * handler, and decoding restarts only if that handler exists.
     */
    private void restartPreview() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        initCamera(surfaceHolder);
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }

    }

    /**
     * Only finishes the activity; no result is set and no cart sync runs.
     */
    private void back() {
        finish();
    }

    public void onBackPressed() {
        back();
    }

    /**
     * Builds the beep player once, on the music stream so the volume keys control it; the asset
     * descriptor is closed after setDataSource, and an IOException leaves the player null so no
     * sound plays.
     */
    private void initBeepSound() {
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);

            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }

    }

    private void playBeepAndVibrate() {
        // Sound plays only when the beep is on and the player was built; vibration depends on its
        // own flag.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }

    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only logs the back key; every key is still passed to the base class.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                Log.i("", "back");
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a new adapter on each call from the models in scannedGoods, reversed so the newest
     * scan is on top. Example: scans A, B, C show as C, B, A, and rescanning A leaves it at the
     * bottom because its key keeps its first position.
     */
    private void updateGoodsList() {
        List<MCartOfflineGoodsModel> mCartOfflineGoodsModels = new ArrayList<>();
        for (String s : scannedGoods.keySet()) {
            mCartOfflineGoodsModels.add(scannedGoods.get(s));
        }
        Collections.reverse(mCartOfflineGoodsModels);//展示是按照扫码顺序逆
        scanAdapter = new MScanAddAdapter(mCartOfflineGoodsModels);
        goodsListView.setAdapter(scanAdapter);
    }

    @Override
    public void networkSuccess(int reqCode, Object obj) {
        if (reqCode == 400) {
            BarcodeQuickSearchResult mBarcodeQuickSearchResult = (BarcodeQuickSearchResult) JsonUtils.fromJson(obj.toString(), BarcodeQuickSearchResult.class);
            if (mBarcodeQuickSearchResult != null && mBarcodeQuickSearchResult.data != null) {
                // The count is parsed as a number, so "1" and "1.0" reach the same branch.
                if (NumberUtils.toDouble(mBarcodeQuickSearchResult.data.count) == 0) {
                    ToastUtils.show(ScanActivity.this, getString(R.string.wugaishang_gaz));
                } else if (NumberUtils.toDouble(mBarcodeQuickSearchResult.data.count) == 1) {
                    if (mBarcodeQuickSearchResult.data.list.get(0).getMulti_id().equals("0")) {//单规格
                        fillCartQuantities(mBarcodeQuickSearchResult.data.list, null);
                        MPLGoodsListResult.MPLGoodsList addedGoodsItem = new MPLGoodsListResult.MPLGoodsList();
                        GoodsMapper.copyGoodsItemToList(mBarcodeQuickSearchResult.data.list.get(0), addedGoodsItem);
                        showSingleGoodsDialog(addedGoodsItem);
                    } else {
                        fillCartQuantities(null, mBarcodeQuickSearchResult.data.multi);
                        showOptionsDialog(mBarcodeQuickSearchResult.data.multi);
                    }
                } else {
                    // With several results both the list and the spec data are passed, but
                    // fillCartQuantities fills the spec data only when the list is empty.
                    fillCartQuantities(mBarcodeQuickSearchResult.data.list, mBarcodeQuickSearchResult.data.multi);
                    List<MPLGoodsListResult.MPLGoodsList> addedGoodsItems = new ArrayList<>();
                    for (GoodsItem goodsItem : mBarcodeQuickSearchResult.data.list) {
                        MPLGoodsListResult.MPLGoodsList addedGoodsItem = new MPLGoodsListResult.MPLGoodsList();
                        GoodsMapper.copyGoodsItemToList(goodsItem, addedGoodsItem);
                        addedGoodsItems.add(addedGoodsItem);
                    }
                    if (!CollectionUtils.isEmpty(addedGoodsItems)) {
                        showMultipleGoodsDialog(addedGoodsItems);
                    }
                }
            }
        } else if (reqCode == 404) {
            NOptionsResult nOptionsResult = (NOptionsResult) JsonUtils.fromJson(obj.toString(), NOptionsResult.class);
            if (nOptionsResult != null && nOptionsResult.getData() != null) {
                //填充数量后弹出多规格选择
                fillCartQuantities(null, nOptionsResult.getData());
                showOptionsDialog(nOptionsResult.getData());
            }
        }
    }

    @Override
    public void networkFailure(int reqCode, Object obj) {

    }

    private void showSingleGoodsDialog(MPLGoodsListResult.MPLGoodsList addedGoodsItem) {
        // The new dialog becomes currentDialog; the previous one is not dismissed here.
        ClientSingleNoOptionsDialog optionsDialog = new ClientSingleNoOptionsDialog(ScanActivity.this, R.style.Dialog_NoFullscreen, addedGoodsItem);
        optionsDialog.setCallback(resultCallback);
        optionsDialog.show();
        currentDialog = optionsDialog;
    }

    private void showOptionsDialog(NOptionsResult.NOptionsData nOptionsData) {
        ClientSingleOptionsDialog mOptionsDialog = new ClientSingleOptionsDialog(nOptionsData, ScanActivity.this, R.style.Dialog_NoFullscreen);
        mOptionsDialog.setCallback(resultCallback);
        mOptionsDialog.show();
        currentDialog = mOptionsDialog;
    }

    private void showMultipleGoodsDialog(List<MPLGoodsListResult.MPLGoodsList> addedGoodsItems) {
        // Kept in both fields so a repeat scan can reopen it and single dialogs opened from it can
        // update its counts.
        ClientMutipleGoodsDialog mMultipleGoodsDialog = new ClientMutipleGoodsDialog(ScanActivity.this, R.style.Dialog_NoFullscreen, addedGoodsItems);
        mMultipleGoodsDialog.setCallback(resultCallback);
        mMultipleGoodsDialog.show();
        currentDialog = mMultipleGoodsDialog;
        multipleGoodsDialog = mMultipleGoodsDialog;
    }

    private void updateMultipleGoodsDialog(MPLGoodsListResult.MPLGoodsList addedGoodsItem) {
        //数量统计更新
        if (multipleGoodsDialog != null && "0".equals(addedGoodsItem.getMulti_id())) {
            if (currentDialog != null && !(currentDialog instanceof ClientMutipleGoodsDialog)) {
                multipleGoodsDialog.updateCartItem(addedGoodsItem.getGoods_id(), addedGoodsItem.getCart_units(), -1, addedGoodsItem.getCart_num());
            }
        }
    }

    /**
     * Both the cart page (100) and the search result page (200) trigger the same sync; resultCode
     * and the returned intent are not read.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (100 == requestCode) {
            syncScannedGoods();
        } else if (200 == requestCode) {
            syncScannedGoods();
        }

    }
}
