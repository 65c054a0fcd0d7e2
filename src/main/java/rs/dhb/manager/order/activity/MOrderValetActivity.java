/*
 * Drives the manager-side screen for placing an order or a return on behalf of a client. Each
 * entry through onCreate or onNewIntent clears the local cart tables and categories, applies order
 * and return rights and the stock-check preference from MHomeActivity.managerConfig, restores
 * client and staff from intent extras, and asks the server whether new sync data exists (action
 * 2007). The user then picks a mode, a client, and in return mode a staff member, through chooser
 * activities that answer with result codes 100 or 200, before scanning, adding goods by hand, or
 * scanning with a hardware scanner. Hardware scans arrive through a receiver that is live only
 * between onResume and onPause; depending on a stored device flag, each scan is either checked
 * with the server first (action 2008) or forwarded at once. Static fields carry the mode,
 * stock-check flag and caches to other screens of the session.
 */
package rs.dhb.manager.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.view.MessageDialog;
import com.rs.dhb.view.TipsDialog;
import com.zenvidex.dhbplugin.common.DeviceInfo;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.umeng.analytics.MobclickAgent;

import data.dhb.CartGoodsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rs.dhb.manager.common.CartSessionManager;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.placeod.activity.MPDAScanActivity;
import rs.dhb.manager.placeod.activity.MScanActivity;
import rs.dhb.manager.view.SyncPreviewrDialog;

/**
 * 管家版代开下单界面
 */
@Route(path = "/m/order/valet")
public class MOrderValetActivity extends DHBActivity implements NetworkCallback {

    /**
     * onActivityResult switches on these result codes and ignores the request code, since both
     * choosers are started with request code 0; a client chooser must answer 100 and a staff
     * chooser 200.
     */
    public static final int RESULT_CODE_CLIENT = 100;
    public static final int RESULT_CODE_STAFF = 200;
    private static final String TAG = "MOrderValetActivity";
    public static boolean isValetOrder = false;
    /**
     * Static so other screens can read the current mode; within this class it is written only by
     * switchOrderMode.
     */
    public static boolean isOrderMode = true; // true 为下单模式，false 为退货模式

    /**
     * Bounds the immediate recursive calls of setupViews while managerConfig is null; it is never
     * reset, so the limit of ten holds for the whole life of this instance, across onNewIntent as
     * well.
     */
    int retryCount;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.line_w_b_line1)
    TextView mLineWBLine1;
    @BindView(R.id.tv_order_chose)
    TextView mTvOrderChoose;
    @BindView(R.id.tv_return_chose)
    TextView mTvReturnChoose;
    @BindView(R.id.line_w_b_line2)
    TextView mLineWBLine2;
    @BindView(R.id.iv_company_chose)
    ImageView mIvCompanyChose;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Null or empty means no client has been chosen; the staff, scan, add and hardware-scan paths
     * all refuse to go on in that state.
     */
    private String clientId;
    private String clientName;

    /**
     * Kept non-null because setClientAndStaff turns a null or empty id into an empty string, while
     * staffName may stay null.
     */
    private String staffId = "";
    @BindView(R.id.tv_staff_name)
    TextView tvStaffname;

    @BindView(R.id.ll_staff)
    ViewGroup mLLStaff;
    @BindView(R.id.iv_staff_chose)
    ImageView mIvStaffChose;
    @BindView(R.id.line_staff)
    View mStaffLine;
    @BindView(R.id.iv_scan)
    TextView mIvScan;
    @BindView(R.id.iv_add)
    TextView mIvAdd;
    @BindView(R.id.tv_buy_PDA)
    TextView mTvBuyPDA;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.stock_switch)
    TextView mSwitch;
    @BindView(R.id.check_line)
    RelativeLayout mCheckLine;
    @BindView(R.id.switch_layout)
    RelativeLayout mSwitchLayout;

    private String staffName;
    /**
     * Static so isStockCheckAvailable can answer for other screens; it becomes true from the saved
     * preference or the switch, and toggleStockSwitch forces it false in return mode.
     */
    private static boolean needCheckStock = false;
    /**
     * cacheMap and tempMap are emptied in onDestroy; cacheOptionsMap is not cleared by this class.
     */
    public static Map<String, String> cacheMap = new HashMap<String, String>();
    public static Map<String, String> tempMap = new HashMap<String, String>();
    public static Map<String, String> cacheOptionsMap = new HashMap<String, String>();
    /** Whether the goods lists of this session show pictures. */
    public static boolean hasPendingSync;

    /**
     * Uses the non-short-circuit &, so the network type is queried even when the check is off; the
     * result is true only when the check is on and the network type is not 2, the same value
     * openSyncPreview rejects.
     */
    public static boolean isStockCheckAvailable(Context activity) {
        return needCheckStock & HttpHelper.getNetworkType(activity) != 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morder_valet);
        // Views must be bound before initAll, because every init step after loadLocalData writes
        // to bound views.
        ButterKnife.bind(this);
        CartSessionManager.resetSession(this, false);
        initAll();
    }

    /**
     * The order matters: setupViews may switch mode and set the client, which persists the client
     * id and syncs the pending cart, so it has to run after the cart table is cleared. A fresh
     * order token is made on every entry, including onNewIntent.
     */
    private void initAll() {
        loadLocalData();
        onInitViews();
        setupViews();
        loadDataCache();
        syncGoodsIfNeeded();
        requestSyncData();
        MCartActivity.orderToken = UUID.randomUUID().toString();
        // Closes whatever activity AppHelper last recorded as current, when one is recorded.
        if (AppHelper.currentActivity != null)
            AppHelper.currentActivity.finish();
    }

    @Override
    public void onInitViews() {
        mTvTitle.setText(getString(R.string.daikexiadan_zqh));
        // The plain icon is the default; networkSuccess swaps in a composed bitmap when new data
        // is waiting, and openSyncPreview puts the plain icon back.
        mIbtnRight.setImageResource(R.drawable.update0);
        mIbtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // Paired with unregisterReceiver in onPause, so scanner broadcasts are handled only while
        // this screen is in the foreground.
        registerScanReceiver();
    }

    private void registerScanReceiver() {
        //注册广播接收
        IntentFilter filter = new IntentFilter();
        // The receiver compares against these same three action strings; adding one here without
        // adding it there would deliver broadcasts that are then ignored.
        filter.addAction("com.android.receive_scan_action");
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        filter.addAction("com.symbol.datawedge.DWDEMO");
        registerReceiver(scanReceiver, filter);
        //请求获取pda_sn
        Intent moto_intent = new Intent("com.android.service_settings");
        moto_intent.putExtra("pda_sn", "string");
        sendBroadcast(moto_intent);
    }

    /**
     * Clearing the cart item table here means every entry to this screen starts with an empty
     * local cart.
     */
    private void loadLocalData() {
        //先清空购物车
        CartGoodsManager.clearCartItemTable();
    }

    private void loadDataCache() {
        //删除类别缓存
        CartGoodsManager.deleteRootCategories();
    }

    private void syncGoodsIfNeeded() {
        // An empty synBaseGoods preference is taken to mean base goods were never synced; the
        // dialog then offers a sync or leaves the screen.
        if (StringUtils.isNullOrEmpty(PreferenceUtils.getString(this, "synBaseGoods"))) {
            showNewGoodsDialog();
        }
    }

    private void setupViews() {
        //去掉pda购买页面
        mTvBuyPDA.setVisibility(View.GONE);

        // When the configuration is missing, nothing that depends on it runs: the mode is not
        // applied, the client is not restored and the stock switch gets no listener.
        if (MHomeActivity.managerConfig == null) {
            //配置未加载时，有网络则重试
            if (!HttpHelper.isNetworkAvailable(this)) {
                ToastUtils.showToast(this, getString(R.string.wangluowei_vs2));
            } else {
                // Post-increment, so calls made with counts 0 through 9 recurse, ten retries in
                // all; the retries are synchronous with no delay, and after the tenth the method
                // returns without a message.
                if (retryCount++ < 10)
                    setupViews();
            }
        } else {
            // Both the saved preference and an inventory_control of "F" are needed; if either
            // fails, needCheckStock keeps whatever static value it already had until
            // toggleStockSwitch changes it.
            if (PreferenceUtils.getBoolean(this, "needCheckStock") && "F".equals(MHomeActivity.managerConfig.getInventory_set().getInventory_control())) {
                needCheckStock = true;
                mSwitch.setSelected(true);
            }
            // Order rights win over return rights; force=true suppresses the tips dialog. With
            // neither right, the mode keeps its previous static value.
            if ("T".equals(MHomeActivity.managerConfig.getOrder_set().getOrder_rights())) {
                switchOrderMode(true, true);
            } else if ("T".equals(MHomeActivity.managerConfig.getOrder_set().getReturns_rights()))
                switchOrderMode(false, true);
            // A "mode" extra of "return" overrides the default above, but only when return rights
            // are granted; with order rights only, the extra is ignored.
            if ("return".equals(getIntent().getStringExtra("mode")) && "T".equals(MHomeActivity.managerConfig.getOrder_set().getReturns_rights()))
                switchOrderMode(false, true);

            //设置客户和业务员回显
            setClientAndStaff(getIntent().getStringExtra("client_id"),
                    getIntent().getStringExtra("client_name"),
                    getIntent().getStringExtra("staff_id"),
                    getIntent().getStringExtra("staff_name"));

            //库存检查开关点击事件
            mSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected state of the view is the single source for needCheckStock; the
                    // explanation dialog appears only when the check is turned on.
                    mSwitch.setSelected(!mSwitch.isSelected());
                    needCheckStock = mSwitch.isSelected();
                    if (needCheckStock) {
                        MessageDialog dialog = new MessageDialog(MOrderValetActivity.this
                                , R.style.Translucent_NoTitle
                                , "1、开启后，录入商品数量后立即判断库存是否缺货；\n" + "2、需实时联网进行数据交互，下单速度可能受网络状况影响；\n" + "3、当出现超时异常提示时，建议关闭该功能，在网络正常时使用。"
                                , getString(R.string.queding_mqj), true);
                        dialog.show();
                    }
                    // Saved either way, so the next setupViews restores the choice, provided
                    // inventory_control is still "F".
                    PreferenceUtils.putBoolean(MOrderValetActivity.this, "needCheckStock", needCheckStock);
                }
            });
        }
    }

    /**
     * The last-sync time is stored under the login name concatenated with
     * "lastest_synchronized_time", so each login keeps its own timestamp; the reply comes back to
     * networkSuccess as action 2007.
     */
    private void requestSyncData() {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        map.put("last_time", PreferenceUtils.getString(this, PreferenceUtils.getString(this, "login_name") + "lastest_synchronized_time"));

        params.put("c", "SynManager");
        params.put("a", "synNewData");
        params.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postContext(this, url, 2007, params);
    }

    /**
     * The barcode travels with the check, and networkSuccess takes the barcode from the reply
     * (data.barcode), not from any local copy; the reply arrives as action 2008.
     */
    private void requestCheckDevice(String type, String serialNumber, String barcode) {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();

        Map<String, String> map = new HashMap<>();
        map.put("skey", AppHelper.deviceId);
        map.put("device_type", type);
        map.put("serial_number", serialNumber);
        map.put("barcode", barcode);

        params.put("c", "SynManager");
        params.put("a", "checkDevice");
        params.put("val", JsonUtils.mapToJson(map));
        HttpHelper.postContext(this, url, 2008, params);
    }

    /**
     * Callback value 1 opens the sync preview and 2 closes this screen; any other value leaves the
     * dialog's result unused.
     */
    private void showNewGoodsDialog() {
        MessageDialog newGoodsDialog = new MessageDialog(this
                , R.style.Translucent_NoTitle
                , new TimedCallback() {
            @Override
            public void callBack(int which, Object o) {
                if (which == 1) {
                    openSyncPreview();
                } else if (which == 2) {
                    finish();
                }
            }
        }
                , getString(R.string.tishi_yvm)
                , getString(R.string.shangpinxin_yot)
                , null
                , true);
        newGoodsDialog.show();
    }

    @OnClick({R.id.ibtn_right, R.id.btn_back, R.id.tv_order_chose, R.id.tv_return_chose,
            R.id.tv_username, R.id.iv_company_chose, R.id.iv_staff_chose, R.id.tv_staff_name, R.id.iv_scan, R.id.iv_add,
            2131821562})
    public void onViewClicked(View view) {
        // Each branch checks its preconditions first and returns early with a toast, so no
        // navigation happens when a check fails.
        switch (view.getId()) {
            case R.id.ibtn_right://同步
                openSyncPreview();
                break;
            case R.id.btn_back:
                back();
                break;
            case R.id.tv_order_chose://选择下单
                //先检测是否有下单权限 有权限才做一下操作
                if (MHomeActivity.managerConfig == null || !"T".equals(MHomeActivity.managerConfig.getOrder_set().getOrder_rights())) {
                    ToastUtils.showToast(this, getString(R.string.zanwugai_w2q));
                    return;
                }
                // The mode can't change while the cart has goods from the other mode: with 3 items
                // in the cart in return mode, tapping order shows a toast and keeps return mode.
                // Choosing the mode that is already active is allowed.
                if (MHomeActivity.cartGoods != null && MHomeActivity.cartGoods.size() > 0) {
                    if (!isOrderMode) {
                        ToastUtils.showToast(this, getString(R.string.yiyoushang_e5c));
                        return;
                    }
                }
                switchOrderMode(true, false);
                break;
            case R.id.tv_return_chose://选择退货
                //先检测是否有退货权限 有权限才做一下操作
                if (MHomeActivity.managerConfig == null || !"T".equals(MHomeActivity.managerConfig.getOrder_set().getReturns_rights())) {
                    ToastUtils.showToast(this, getString(R.string.zanwugai_w2q));
                    return;
                }
                if (MHomeActivity.cartGoods != null && MHomeActivity.cartGoods.size() > 0) {
                    if (isOrderMode) {
                        ToastUtils.showToast(this, getString(R.string.yiyoushang_e5c));
                        return;
                    }
                }
                switchOrderMode(false, false);
                break;
            case R.id.tv_username:
            case R.id.iv_company_chose:
                //购物车有商品且已选客户时，不可重新选择客户
                if ((MHomeActivity.cartGoods != null && MHomeActivity.cartGoods.size() > 0) && (!StringUtils.isNullOrEmpty(clientId) && !StringUtils.isNullOrEmpty(clientName))) {
                    ToastUtils.showToast(this, getString(R.string.yiyoushang_e5c));
                    return;
                }
                startActivityForResult(new Intent(this, MCustomChooseActivity.class), 0);
                break;
            case R.id.tv_staff_name:
            case R.id.iv_staff_chose:
                // The staff chooser is given the client id, so a client is required first.
                if (StringUtils.isNullOrEmpty(clientId)) {
                    ToastUtils.showToast(this, "请先选择客户!");
                    return;
                }
                Intent intent = new Intent(this, MStaffChooseActivity.class);
                intent.putExtra("client_id", clientId);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_scan:
                if (StringUtils.isNullOrEmpty(clientId)) {
                    ToastUtils.showToast(this, getString(R.string.qingxianxuan_hqt));
                    return;
                }
                Intent scanIntent = new Intent(this, MScanActivity.class);
                scanIntent.putExtra("client_id", clientId);
                scanIntent.putExtra("client_name", clientName);
                // Staff is passed only in return mode, the only mode in which the staff row can be
                // visible.
                if (!isOrderMode) {
                    scanIntent.putExtra("staff_id", staffId);
                    scanIntent.putExtra("staff_name", staffName);
                }
                AppHelper.startActivityWithRightSlide(scanIntent, this);
                break;
            case R.id.iv_add:
                if (StringUtils.isNullOrEmpty(clientId)) {
                    ToastUtils.showToast(this, getString(R.string.qingxianxuan_hqt));
                    return;
                }
                Intent addIntent = new Intent(this, MNewPlaceODActivity.class);
                addIntent.putExtra("client_id", clientId);
                addIntent.putExtra("client_name", clientName);
                if (!isOrderMode) {
                    addIntent.putExtra("staff_id", staffId);
                    addIntent.putExtra("staff_name", staffName);
                }
                startActivity(addIntent);
                break;
        }
    }

    private void back() {
        // Leaving with goods in the cart needs confirmation, because confirming clears the shared
        // cart list and resets the session.
        if (MHomeActivity.cartGoods != null && MHomeActivity.cartGoods.size() > 0) {
            //提示是否确定退出
            showExitConfirm();
        } else {
            finish();
        }
    }

    private void openSyncPreview() {
        // Network type 2 blocks the sync; after the preview dialog is shown, the badge icon from
        // networkSuccess is replaced by the plain icon.
        if (HttpHelper.getNetworkType(this) == 2) {
            ToastUtils.showToast(this, getString(R.string.wangluobu_xfk));
            return;
        }
        SyncPreviewrDialog dialog = new SyncPreviewrDialog(this, R.style.MyDialog);
        dialog.show();
        mIbtnRight.setImageResource(R.drawable.update0);
    }

    //根据isOrder的值来设置选中的类型
    private void switchOrderMode(boolean isOrder, boolean force) {
        // Precondition: managerConfig is non-null, since it is read below without a check; every
        // caller in this class checks that first.
        MOrderValetActivity.isOrderMode = isOrder;

        mTvOrderChoose.setSelected(isOrder);
        mTvReturnChoose.setSelected(!isOrder);

        String title = "";
        String key = "";
        if (isOrder) {
            title = getString(R.string.yiqiehuan_oev);
            key = "order_selected_tips";
            //设置文字颜色
            mTvOrderChoose.setTextColor(getResources().getColor(R.color.manager_text_blue));
            mTvReturnChoose.setTextColor(getResources().getColor(R.color.new_black_text_color));
        } else {
            title = getString(R.string.yiqiehuan_o73);
            key = "return_selected_tips";
            //设置文字颜色
            mTvOrderChoose.setTextColor(getResources().getColor(R.color.new_black_text_color));
            mTvReturnChoose.setTextColor(getResources().getColor(R.color.manager_text_blue));
        }

        //退货模式且非业务员时显示业务员选择，否则隐藏
        if (!isOrder && !TextUtils.isEmpty(MHomeActivity.managerConfig.getIs_salesman()) && "F".equals(MHomeActivity.managerConfig.getIs_salesman())) {
            mLLStaff.setVisibility(View.VISIBLE);
            mStaffLine.setVisibility(View.VISIBLE);
        } else {
            mLLStaff.setVisibility(View.GONE);
            mStaffLine.setVisibility(View.GONE);
        }

        // Tips appear only for a switch the user makes (force false), and only while the flag
        // saved under that mode's key is false.
        if (!force && !PreferenceUtils.getBoolean(this, key)) {
            TipsDialog dialog = new TipsDialog(this
                    , R.style.Translucent_NoTitle
                    , null
                    , getString(R.string.tishi_yvm)
                    , new SpannableString(title)
                    , "确定"
                    , true);
            dialog.showMessage(key);
        }
        //设置库存检查开关显示
        toggleStockSwitch(isOrder);

    }

    /**
     * Only choice 1 clears the shared cart list, resets the session with true and closes; the
     * other choice keeps the screen open.
     */
    private void showExitConfirm() {
        MessageDialog messageDialog = new MessageDialog(this
                , R.style.Translucent_NoTitle
                , new TimedCallback() {
            @Override
            public void callBack(int which, Object o) {
                if (which == 1) {
                    if (MHomeActivity.cartGoods != null) MHomeActivity.cartGoods.clear();
                    CartSessionManager.resetSession(getApplicationContext(), true);
                    finish();
                }
            }
        }
                , getString(R.string.tishi_yvm)
                , getString(R.string.quedingtui_oxy)
                , getString(R.string.fanhui_px0)
                , getString(R.string.jixu_xsd)
                , null
                , true);
        messageDialog.show();
    }

    //下单时显示库存检查开关
    private void toggleStockSwitch(boolean order) {
        // Return mode turns the check off in memory and on the switch but leaves the saved
        // preference alone; switching back to order mode in the same visit leaves the switch off
        // until the user turns it on or setupViews runs again.
        if (order) {
            mSwitchLayout.setVisibility(View.VISIBLE);
            mCheckLine.setVisibility(View.VISIBLE);
        } else {
            needCheckStock = false;
            mSwitchLayout.setVisibility(View.GONE);
            mCheckLine.setVisibility(View.GONE);
            mSwitch.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data intent is read only for the two known result codes, so a cancelled chooser
        // (result 0) leaves client and staff as they were.
        switch (resultCode) {
            case RESULT_CODE_CLIENT:
                // Choosing a new client passes null staff, which clears staffId to "" and puts
                // back the placeholder label.
                setClientAndStaff(data.getStringExtra("clientId"), data.getStringExtra("clientName"), null, null);
                break;
            case RESULT_CODE_STAFF:
                setClientAndStaff(clientId, clientName, data.getStringExtra("staff_id"), data.getStringExtra("staff_name"));
                break;
        }
    }

    /**
     * The assignment inside setText updates the field and the label in one step; the client id is
     * saved and the pending cart synced only when the id is non-empty.
     */
    private void setClientAndStaff(String clientId, String clientName, String staffId, String staffName) {
        this.clientId = clientId;
        this.tvUsername.setText(this.clientName = clientName);
        this.staffName = staffName;
        this.staffId = TextUtils.isEmpty(staffId) ? "" : staffId;
        this.tvStaffname.setText(TextUtils.isEmpty(staffName) ? "请选择业务员" : staffName);
        if (!StringUtils.isNullOrEmpty(clientId)) {
            PreferenceUtils.putString(this, "chosen_client_id", clientId);
            CartSessionManager.syncPendingCart(this);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        unregisterReceiver(scanReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the full init, so the cart tables are cleared again and a new order token is
        // created.
        initAll();
    }

    @Override
    public void networkSuccess(int action, Object obj) {
        if (action == 2007) {
            // The is_need value is cast straight to boolean; when true, the icon and a second
            // picture are joined into one bitmap as an update badge.
            boolean isNeedUpdate = (boolean) JsonUtils.getJsonValue(obj.toString(), "data", "is_need");
            if (isNeedUpdate) {
                Bitmap icBu = PluginImageHelper.drawableToBitmap(getResources().getDrawable(R.drawable.update0));
                Bitmap erBu = PluginImageHelper.drawableToBitmap(getResources().getDrawable(R.drawable.pic_bannerqhdq));
                Bitmap resultIcUp = PluginImageHelper.appendImage(icBu, erBu);
                mIbtnRight.setImageBitmap(resultIcUp);
            }
        } else if (action == 2008) {
            String is_legal = (String) JsonUtils.getJsonValue(obj.toString(), "data", "is_legal");
            // "T" and "E" both let the returned barcode through, but the value is saved whatever
            // it is, so the next scan goes straight through only after "T"; after "E" or "F" it is
            // checked again.
            if ("T".equals(is_legal) || "E".equals(is_legal)) {
                String barcode = (String) JsonUtils.getJsonValue(obj.toString(), "data", "barcode");
                handleBarcode(barcode);
            } else {
                ToastUtils.showToast(this, getString(R.string.dangqianshe_io5)
                        + getString(com.rs.push.R.string.app_name)
                        + getString(R.string.kefu_ri5));
            }
            PreferenceUtils.putString(this, "device_is_checked", is_legal);
        }
    }

    @Override
    public void networkFailure(int action, Object obj) {

    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.receive_scan_action")
                    || intent.getAction().equals("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
                    || intent.getAction().equals("com.symbol.datawedge.DWDEMO")) {
                // Scanners that broadcast "data" fill the barcode here. Otherwise the
                // DataWedge extra is tried instead. The barcode may still be null when it
                // reaches requestCheckDevice or handleBarcode.
                String barcode = intent.getStringExtra("data");
                if (StringUtils.isNullOrEmpty(barcode)) {
                    if (intent.getExtras() != null) {
                        barcode = intent.getExtras().getString("com.motorolasolutions.emdk.datawedge.data_string");
                    }
                }
                // Routing by the saved device flag: empty, "F" or "E" sends the scan to the server
                // check, "T" handles it at once, and any other value drops it.
                if (StringUtils.isNullOrEmpty(PreferenceUtils.getString(MOrderValetActivity.this, "device_is_checked"))
                        || "F".equals(PreferenceUtils.getString(MOrderValetActivity.this, "device_is_checked"))
                        || "E".equals(PreferenceUtils.getString(MOrderValetActivity.this, "device_is_checked"))) {
                    String serialNumber = DeviceInfo.getSerialNumber(MOrderValetActivity.this);
                    // Brand and model are concatenated with no separator.
                    String deviceType = DeviceInfo.getDeviceBrand() + DeviceInfo.getDeviceModel();
                    requestCheckDevice(deviceType, serialNumber, barcode);
                } else if ("T".equals(PreferenceUtils.getString(MOrderValetActivity.this, "device_is_checked"))) {
                    handleBarcode(barcode);
                }
            }

        }
    };

    /**
     * Null or empty barcodes are dropped; a trailing CRLF is stripped, so "6901234567890\r\n"
     * becomes "6901234567890" before it is passed on with the client, and with staff only in
     * return mode.
     */
    private void handleBarcode(String barcode) {
        if (!StringUtils.isNullOrEmpty(barcode)) {
            if (barcode.contains("\r\n")) {
                barcode = barcode.replace("\r\n", "");
            }
            if (StringUtils.isNullOrEmpty(clientId)) {
                ToastUtils.showToast(this, getString(R.string.qingxianxuan_hqt));
            } else {
                Intent scanIntent = new Intent(this, MPDAScanActivity.class);
                scanIntent.putExtra("barcode", barcode);
                scanIntent.putExtra("client_id", clientId);
                if (!isOrderMode) {
                    scanIntent.putExtra("staff_id", staffId);
                    scanIntent.putExtra("staff_name", staffName);
                }
                scanIntent.putExtra("client_name", clientName);
                AppHelper.startActivityWithRightSlide(scanIntent, this);
                Logger.d((Object) barcode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the two static maps that other screens fill during the session.
        super.onDestroy();
        cacheMap.clear();
        tempMap.clear();
    }
}
