/*
 * Lets the user pick a Bluetooth receipt printer, choose the paper width and open the
 * print-content settings. onCreate reads which screen opened it, sets up the title bar, creates a
 * BluetoothPrintService tied to this activity's handler and registers a receiver that fills the
 * device list as discovery finds devices. Tapping a device connects through the static
 * printerHelper. Connection results come back as handler messages, which update the static
 * connectedDevice and printerConnected state that outlives this screen. The paper width is stored
 * in preferences per login name.
 */
package rs.dhb.manager.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.printer.bluetooth.service.BluetoothPrintService;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.view.ActionMenu;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rs.dhb.view.other.FullyLinearLayoutManager;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rs.dhb.manager.order.model.PrintComefromType;

public class PrintSettingActivity extends DHBActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton mIbtnRight;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_right)
    TextView mTvRtName;
    @BindView(R.id.tv_50mm)
    TextView mTv50mm;
    @BindView(R.id.tv_80mm)
    TextView mTv80mm;
    @BindView(R.id.rv_print_devices)
    RecyclerView mRvPrintDevices;
    @BindView(R.id.tv_default_devices)
    TextView mTvDefaultDevices;

    /**
     * Devices found by discovery and shown by deviceAdapter; bonded devices are inserted at the
     * front and the rest are appended.
     */
    private ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

    /**
     * The screen that opened this one; it decides whether the right title action opens content
     * settings directly or shows a menu first.
     */
    private PrintComefromType comeFrom;

    private static final String TAG = "PrintSettingActivity";
    /**
     * The what codes that handler switches on for connection results from printerHelper, which is
     * given this handler.
     */
    public static final int MSG_CONNECTED = 1;
    public static final int MSG_CONNECT_FAILED = 2;
    public static final int MSG_DISCONNECTED = 3;

    //蓝牙连接状态（跨界面）
    public static boolean printerConnected = false;

    /**
     * Stays null on a device without Bluetooth; then no receiver is registered and discovery never
     * starts.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Null until setupAdapter runs for the first device.
     */
    private BluetoothDeviceAdapter deviceAdapter;

    /**
     * Static, so a printer connected on an earlier visit is still known when this activity is
     * created again; onCreate then shows it as connected.
     */
    private static BluetoothDevice connectedDevice;

    /**
     * Runs on the main thread. On success it saves the device address as the default printer under
     * "default_bluetooth_device"; on failure or disconnect it clears the static device and flag
     * and resets the device row.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECTED:
                    if (connectedDevice != null) {
                        printerConnected = true;
                        ToastUtils.show(PrintSettingActivity.this, getString(R.string.lianjiechenggong_arn));
                        PreferenceUtils.putString(PrintSettingActivity.this, "default_bluetooth_device", connectedDevice.getAddress());
                        updateDefaultDeviceView(true);
                    }
                    // The loading dialog from connectDevice is dismissed on every outcome,
                    // including a success that arrives after connectedDevice was cleared.
                    LoadingDialog.dismissCurrent();
                    break;
                case MSG_CONNECT_FAILED:
                    printerConnected = false;
                    connectedDevice = null;
                    updateDefaultDeviceView(false);
                    ToastUtils.show(PrintSettingActivity.this, getString(R.string.lianjieshi_ahe));
                    LoadingDialog.dismissCurrent();
                    break;
                case MSG_DISCONNECTED:
                    printerConnected = false;
                    connectedDevice = null;
                    updateDefaultDeviceView(false);
                    LoadingDialog.dismissCurrent();
                    ToastUtils.show(PrintSettingActivity.this, getString(R.string.yiduankai_q55));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles only found devices and adapter on/off changes; the other actions in the filter pass
     * both checks and are ignored.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A rediscovered device whose address matches the remembered printer is
                // reconnected automatically.
                if (connectedDevice != null && device.getAddress().equals(connectedDevice.getAddress())) {
                    /**
                     * auto connect printer
                     */
                    connectDevice(device.getAddress());
                }

                // Add newly found devices to the list, bonded ones first
                if (!devices.contains(device)) {
                    // BluetoothDevice equality is by address, so a device reported more than once
                    // is listed only once.
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    if (pairedDevices != null && pairedDevices.contains(device)) {
                        devices.add(0, device);
                    } else {
                        devices.add(device);
                    }
                    // The first device creates the adapter and makes the list visible; later
                    // devices only refresh it.
                    if (deviceAdapter == null) {
                        setupAdapter();
                    } else {
                        deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR is the fallback and lands in the default branch, which changes nothing.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        updateDefaultDeviceView(false);
                        connectedDevice = null;
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        updateDefaultDeviceView(false);
                        connectedDevice = null;
                        break;
                    // When the user turns Bluetooth on, discovery starts again so the list fills.
                    case BluetoothAdapter.STATE_ON:
                        bluetoothAdapter.startDiscovery();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ButterKnife.bind(this);
        // Without a come_from extra, the screen behaves as if it were opened from an order detail.
        if (getIntent().getSerializableExtra("come_from") != null)
            comeFrom = (PrintComefromType) getIntent().getSerializableExtra("come_from");
        else
            comeFrom = PrintComefromType.Come_From_MOrder_Detail;
        onInitViews();
        initBluetooth();
        initViews();
        // initViews always resets the device row to not connected, so a printer still connected
        // from an earlier visit is shown again here.
        if (connectedDevice != null)
            updateDefaultDeviceView(true);
        setPrintSize(PreferenceUtils.getInt(this, "print_size" + PreferenceUtils.getString(this, "login_name")));
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        mTv50mm.setOnClickListener(this);
        mTv80mm.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mTvRtName.setOnClickListener(this);
        mTvDefaultDevices.setOnClickListener(this);
        mRvPrintDevices.setLayoutManager(new FullyLinearLayoutManager(this));
        // Broadcasts reach the main thread only after onCreate returns, so the list is still empty
        // here and stays hidden until the receiver adds a device.
        if (devices == null || devices.size() == 0) {
            mRvPrintDevices.setVisibility(View.GONE);
        } else {
            setupAdapter();
        }

        updateDefaultDeviceView(false);
    }

    private void setupAdapter() {
        deviceAdapter = new BluetoothDeviceAdapter(R.layout.item_wifi_list, devices);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If Bluetooth is off the enable prompt opens; connectDevice then does nothing,
                // because the adapter is still disabled at that moment.
                if (!bluetoothAdapter.isEnabled()) {
                    requestEnableBluetooth();
                }
                String deviceAddress = devices.get(position).getAddress();
                connectDevice(deviceAddress);
            }
        });
        mRvPrintDevices.setAdapter(deviceAdapter);
        mRvPrintDevices.setVisibility(View.VISIBLE);
    }

    /**
     * Connects only when Bluetooth is on and the address is well formed. connectedDevice is set
     * before the result arrives, so handler can save its address on success.
     */
    private void connectDevice(String address) {
        if (bluetoothAdapter.isEnabled()) {
            LoadingDialog.display(this, "");
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                connectedDevice = bluetoothAdapter.getRemoteDevice(address);
                printerHelper.connect(connectedDevice);
            }
        }
    }

    private void requestEnableBluetooth() {
        // The user's answer is not read as an activity result; turning Bluetooth on is seen
        // through ACTION_STATE_CHANGED in the receiver.
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        startActivity(discoverableIntent);
    }

    /**
     * Static so other screens can print over the same connection; each onCreate replaces it with a
     * new service tied to this activity's handler.
     */
    public static BluetoothPrintService printerHelper;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initBluetooth() {
        // Created before the adapter check, so it exists even when the device has no Bluetooth.
        printerHelper = new BluetoothPrintService(this, handler);
        final BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtils.show(this, getString(R.string.shoujibu_nnl));
        } else {
            if (!bluetoothAdapter.isEnabled()) {
                requestEnableBluetooth();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered only in this branch; onDestroy unregisters under the same non-null
            // adapter condition, which keeps the two calls paired.
            registerReceiver(discoveryReceiver, intentFilter);
            bluetoothAdapter.startDiscovery();
        }
    }

    @Override
    public void onInitViews() {
        mTvTitle.setText(getString(R.string.dayinshezhi_m43));
        mIbtnRight.setVisibility(View.GONE);
        mTvRtName.setVisibility(View.VISIBLE);
        // When opened from an order or return detail, the right action goes straight to that
        // document's settings, so it gets a different label from the menu version.
        if (isFromOrderDetail())
            mTvRtName.setText(getString(R.string.shezhida_s3h));
        else
            mTvRtName.setText(R.string.template_settings);
    }

    private void setPrintSize(int printSize) {
        Drawable check = getResources().getDrawable(R.drawable.check);
        Drawable uncheck = getResources().getDrawable(R.drawable.uncheck);
        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
        uncheck.setBounds(0, 0, uncheck.getMinimumWidth(), uncheck.getMinimumHeight());
        // 0 is treated as no saved choice, so a new login shows 80 mm checked and stores 80.
        if (printSize == 0) {
            printSize = 80;
        }
        // Any value other than 80 checks the narrow option; the narrow button passes 58.
        if (printSize == 80) {
            mTv50mm.setCompoundDrawables(uncheck, null, null, null);
            mTv80mm.setCompoundDrawables(check, null, null, null);
        } else {
            mTv50mm.setCompoundDrawables(check, null, null, null);
            mTv80mm.setCompoundDrawables(uncheck, null, null, null);
        }
        // Written back on every call, so the 80 default is also persisted the first time.
        PreferenceUtils.putInt(this, "print_size" + PreferenceUtils.getString(this, "login_name"), printSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                // From an order or return detail open the content settings directly, otherwise let the user pick the type
                if (isFromOrderDetail()) {
                    // comeFrom is passed through unchanged, so the settings screen opens for the
                    // same document type.
                    openPrintContentSetting(this, comeFrom);
                } else {
                    List<ActionMenu.ActionMenuItem> customMenuList = new ArrayList<ActionMenu.ActionMenuItem>();
                    customMenuList.add(new ActionMenu.ActionMenuItem(ActionMenu.NO_ICON, getString(R.string.sales_order)));
                    customMenuList.add(new ActionMenu.ActionMenuItem(ActionMenu.NO_ICON, getString(R.string.sales_returns)));

                    new ActionMenu(PrintSettingActivity.this, customMenuList, new TimedCallback() {
                        @Override
                        public void callBack(int position, Object value) {
                            // Positions 0 and 1 follow the order in which the two menu items were
                            // added above.
                            if (position == 0) {
                                openPrintContentSetting(PrintSettingActivity.this, PrintComefromType.Come_From_MOrder_Detail);
                            } else if (position == 1) {
                                openPrintContentSetting(PrintSettingActivity.this, PrintComefromType.Come_From_MReturn_Order_Detail);
                            }
                        }
                    }).toggle(mTvRtName);
                }
                break;
            case R.id.tv_50mm:
                setPrintSize(58);
                break;
            case R.id.tv_80mm:
                setPrintSize(80);
                break;
            case R.id.tv_default_devices:
                // The row shows the text set by updateDefaultDeviceView(false) only when no
                // printer is shown as connected, so a tap then does nothing; otherwise a confirm
                // dialog offers to disconnect.
                if (!getString(R.string.weilianjie_an4).equals(mTvDefaultDevices.getText())) {
                    new DHBConfirmDialog(this, R.style.MyDialog, getString(R.string.duankaida_wim), getString(R.string.quxiao_yiv), getString(R.string.queding_mqj), new DHBConfirmDialog.ActionListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            if (printerHelper != null) {
                                // The row is reset right away rather than waiting for a handler
                                // message.
                                printerHelper.disconnect();
                                updateDefaultDeviceView(false);
                            }
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Forwards the company and order ids this screen was started with, together with the chosen
     * document type.
     */
    private void openPrintContentSetting(PrintSettingActivity context, PrintComefromType type) {
        Intent intent = new Intent(context, MPrintContentSettingActivity.class);
        intent.putExtra("company_id", getIntent().getStringExtra("company_id"));
        intent.putExtra("orders_id", getIntent().getStringExtra("orders_id"));
        intent.putExtra("come_from", type);
        AppHelper.startActivityWithRightSlide(intent, context);
    }

    private boolean isFromOrderDetail() {
        // Only the order-detail and return-detail types count; any other type gets the menu.
        return (comeFrom != null && (comeFrom == PrintComefromType.Come_From_MOrder_Detail || comeFrom == PrintComefromType.Come_From_MReturn_Order_Detail));
    }

    private void updateDefaultDeviceView(boolean isSet) {
        Drawable check = getResources().getDrawable(R.drawable.device_checked);
        Drawable uncheck = getResources().getDrawable(R.drawable.uncheck);
        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
        uncheck.setBounds(0, 0, uncheck.getMinimumWidth(), uncheck.getMinimumHeight());

        // Uses the address when the device reports no name; null when nothing is connected.
        String contentText = (connectedDevice != null) ? (connectedDevice.getName() == null ? connectedDevice.getAddress() : connectedDevice.getName()) : null;
        if (!isSet) {
            mTvDefaultDevices.setText(getString(R.string.weilianjie_an4));
            mTvDefaultDevices.setCompoundDrawables(uncheck, null, null, null);
        } else {
            // In this class it is called with true only while connectedDevice is set, so
            // contentText is not null here.
            mTvDefaultDevices.setText(contentText + getString(R.string.yilian_tgf));
            mTvDefaultDevices.setCompoundDrawables(check, null, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page tracking; the page name is TAG, and onResume starts the matching page.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only registered when a Bluetooth adapter exists
        if (bluetoothAdapter != null) {
            // Unregistered only if it was registered, that is, when an adapter exists.
            unregisterReceiver(discoveryReceiver);
        }
        if (bluetoothAdapter != null)
            bluetoothAdapter.cancelDiscovery();
        if (handler != null) {
            // Drops pending connection messages so none of them touch this activity's views after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Renders one row per discovered device from the shared devices list.
     */
    private class BluetoothDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

        private BluetoothDeviceAdapter(int layoutResId, List<BluetoothDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BluetoothDevice item) {
            bindDeviceItem(helper, item);
        }

        protected void bindDeviceItem(BaseViewHolder baseViewHolder, BluetoothDevice bluetoothDeviceEntity) {
            String name;
            // An unnamed device shows its address instead.
            name = (bluetoothDeviceEntity.getName() != null) ? bluetoothDeviceEntity.getName() : bluetoothDeviceEntity.getAddress();
            baseViewHolder.setText(R.id.tv_name, name);
            if (baseViewHolder.getLayoutPosition() == this.mData.size()) {
                baseViewHolder.setVisible(R.id.line, false);
                baseViewHolder.setVisible(R.id.line_bottom, true);
            } else {
                baseViewHolder.setVisible(R.id.line, true);
                baseViewHolder.setVisible(R.id.line_bottom, false);
            }
        }
    }
}
