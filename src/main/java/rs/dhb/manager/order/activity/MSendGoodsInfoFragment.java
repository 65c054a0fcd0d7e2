/*
 * Loads, edits and submits the shipping details of one order: ship date, logistics company,
 * tracking number and remark. onCreateView reads the arguments set by newInstance, requests the
 * shipping defaults (response 516) and fills the fields from them. The OK button posts the fields
 * (response 518) and hands the returned status to the host MOrderDetailActivity. The tracking
 * number can be typed, read by the camera scanner through onActivityResult, or taken from hardware
 * scanner broadcasts, which pass a device check whose result (response 2008) is cached in
 * preferences. isUnion switches the load and submit actions and adds the union company id.
 */
package rs.dhb.manager.order.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.common.DeviceInfo;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MShipsModel;

public class MSendGoodsInfoFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "MSendGoodsInfoFragment";

    public static final int SHIPS_LIST_REQUEST = 3001;
    /**
     * Event code sent to the host activity's fragmentCallback when the logistics row is tapped,
     * with the express list and pinyin codes as payload.
     */
    public static final int WL_LIST_REQUEST = 3002;
    public static final int SAVE_REQUEST = 3003;

    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.time_layout)
    RelativeLayout mTimeLayout;
    @BindView(R.id.wl)
    TextView mWl;
    @BindView(R.id.wl_layout)
    RelativeLayout mWlLayout;
    @BindView(R.id.wl_code)
    EditText mWlCode;
    @BindView(R.id.aw3)
    ImageView mAw3;
    @BindView(R.id.mark)
    EditText mMark;
    @BindView(R.id.ok)
    Button mOk;
    @BindView(R.id.return_md_datePicker_l)
    LinearLayout mDateLayout;

    @BindView(R.id.return_md_datePicker)
    DatePicker mDatePicker;

    @BindView(R.id.return_md_datePicker_cancel)
    TextView mcancelBtn;
    @BindView(R.id.return_md_datePicker_ok)
    TextView mOkBtn;
    /**
     * Released in onDestroyView together with the scan receiver.
     */
    Unbinder unbinder;

    /**
     * Y position just below the screen, used as the hidden position of the date panel; set in
     * onCreateView before any toggle can run.
     */
    private int screenHeight;
    private boolean isUnion;

    /**
     * Null until response 516 arrives; forwarded unchanged to the host activity for the logistics
     * picker.
     */
    private Map<String, List<Map<String, String>>> expressList;
    private List<String> pinyinCodes;
    private String shipsId;
    /**
     * Per the comment in onCreateView, 0 is a full shipment and 1 a partial one; it only changes
     * the submit action when isUnion is true.
     */
    private int type;

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same three actions as the filter in registerScanReceiver, so other broadcasts never
            // reach this branch.
            if (intent.getAction().equals("com.android.receive_scan_action") || intent.getAction().equals("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")
                    || intent.getAction().equals("com.symbol.datawedge.DWDEMO")) {
                String scanBarcode = intent.getStringExtra("data");
                // Some scanners leave "data" empty and put the code under this other extra key
                // instead.
                if (StringUtils.isNullOrEmpty(scanBarcode) && intent.getExtras() != null) {
                    scanBarcode = intent.getExtras().getString("com.motorolasolutions.emdk.datawedge.data_string");
                }
                //未检测过以及检验不合法情况下每次调用扫码枪后出发系统检测接口
                if (StringUtils.isNullOrEmpty(PreferenceUtils.getString(getContext(), "device_is_checked")) || "F".equals(PreferenceUtils.getString(getContext(),
                        "device_is_checked")) || "E".equals(PreferenceUtils.getString(getContext(),
                        "device_is_checked"))) {
                    String deviceSn = DeviceInfo.getSerialNumber(getContext());
                    String deviceModel = DeviceInfo.getModel();
                    String deviceProduct = DeviceInfo.getProduct();
                    // Product and model are joined into one device type; the barcode travels with
                    // the check so the response can return it for filling.
                    checkDevice(deviceProduct + deviceModel, deviceSn, scanBarcode);
                } else if ("T".equals(PreferenceUtils.getString(getContext(), "device_is_checked"))) {
                    fillScannedCode(scanBarcode);
                }
            }
        }
    };

    /**
     * Called once per view in onCreateView; onDestroyView unregisters it, so the two calls must
     * stay paired.
     */
    private void registerScanReceiver() {
        //监听扫描的码值
        IntentFilter scanFilter = new IntentFilter();
        scanFilter.addAction("com.android.receive_scan_action");
        scanFilter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        scanFilter.addAction("com.symbol.datawedge.DWDEMO");
        getContext().registerReceiver(scanReceiver, scanFilter);

        //把设备sn 发送给扫码枪乙方
        Intent intent = new Intent("com.android.service_settings");
        intent.putExtra("pda_sn", "string");
        getContext().sendBroadcast(intent);
    }


    /**
     * Strips CRLF that scanners append, e.g. "SF123\r\n" becomes "SF123"; an empty or null code
     * leaves the field unchanged.
     */
    private void fillScannedCode(String scanCode) {
        if (!StringUtils.isNullOrEmpty(scanCode)) {
            if (scanCode.contains("\r\n")) {
                scanCode = scanCode.replace("\r\n", "");
            }
            mWlCode.setText(scanCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used when CaptureActivity is started from the aw3 click.
            case 100:
                if (data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
                    Bundle bundle = data.getExtras().getBundle("ewm");
                    String result = bundle.getString("erweima");
                    // With a colon the part after the first colon is kept ("code:12345" gives
                    // "12345"); otherwise the first seven characters are dropped, and shorter
                    // results are ignored.
                    if (result.contains(":")) {
                        result = result.split(":", -1)[1];
                    } else if (result.length() < 7) {
                        break;
                    } else {
                        result = result.substring(7, result.length());
                    }
                    mWlCode.setText(result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * onCreateView reads these arguments with getArguments(), so the fragment must be created
     * through this method or it fails there.
     */
    public static MSendGoodsInfoFragment newInstance(String shipsId, boolean isUnion, int type) {
        MSendGoodsInfoFragment fragment = new MSendGoodsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("ships_id", shipsId);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void networkSuccess(int what, Object data) {
        switch (what) {
            case 516:
                MShipsModel model = (MShipsModel) JsonUtils.fromJson(data.toString(), MShipsModel.class);
                // Only non-empty values overwrite the fields, so the current date set in
                // onCreateView stays when ships_date is empty.
                if (model != null && model.data != null) {
                    if (!StringUtils.isNullOrEmpty(model.data.ships_date)) {
                        mTime.setText(model.data.ships_date);
                    }
                    if (!StringUtils.isNullOrEmpty(model.data.default_name)) {
                        mWl.setText(model.data.default_name);
                        // The tag carries the logistics id that the OK click reads back as
                        // logistics_id.
                        mWl.setTag(model.data.default_id);
                    }
                    if (!StringUtils.isNullOrEmpty(model.data.express_num)) {
                        mWlCode.setText(model.data.express_num);
                    }
                    if (!StringUtils.isNullOrEmpty(model.data.remark)) {
                        mMark.setText(model.data.remark);
                    }
                    // Both lists are replaced even when the response leaves them null.
                    expressList = model.data.express_list;
                    pinyinCodes = model.data.pinyin_code;
                }
                break;

            case 518:
                ToastUtils.show(getContext(), isUnion ? getString(R.string.baocunchenggong_r9r) :
						getString(R.string.fahuochenggong_qnk));

                if (getActivity() != null) {
                    // The host must be MOrderDetailActivity; the cast fails under any other
                    // activity.
                    String status = JsonUtils.getJsonValue(data.toString(), "data", "status").toString();
                    ((MOrderDetailActivity) getActivity()).onOutStoreResult(status);
                }
                break;

            case 2008:
                String legel = (String) JsonUtils.getJsonValue(data.toString(), "data", "is_legal");
                // "T" and "E" both fill the barcode the server echoes back; any other value shows
                // a contact-support toast instead.
                if ("T".equals(legel) || "E".equals(legel)) {
                    String barcode = (String) JsonUtils.getJsonValue(data.toString(), "data", "barcode");
                    fillScannedCode(barcode);
                } else {
                    ToastUtils.show(getContext(), getString(R.string.dangqianshe_io5) +
							getString(R.string.app_name) + getString(R.string.kefu_ri5));
                }
                // Stored whatever the result, so the next scan fills directly after "T" and checks
                // again after "F" or "E".
                PreferenceUtils.putString(getContext(), "device_is_checked", legel);
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int what, Object data) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_send_goods_info, null, false);
        unbinder = ButterKnife.bind(this, view);
        //默认是type 0  发货， 1  部分发货
        type = getArguments().getInt("type");
        //订单id
        shipsId = getArguments().getString("ships_id");
        // Read before loadShipsInfo because it picks the request action and adds company_id.
        isUnion = getArguments().getBoolean("isUnion");
        loadShipsInfo(shipsId);
        screenHeight = CommonUtils.getScreenHeight(getContext());
        // Parks the date panel just below the screen; toggleDatePicker slides it up from here.
        mDateLayout.setY(screenHeight);
        // Set after the request is sent; the response arrives later through networkSuccess and may
        // replace this date.
        mTime.setText(DateUtils2.formatCurrentDate("yyyy-MM-dd"));

        if (isUnion) {
            mOk.setText(getString(R.string.baocun_pb4));
        }
        //扫一扫
        registerScanReceiver();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver registered in onCreateView is removed here; a second destroy without a new
        // view would unregister twice.
        unbinder.unbind();
        getContext().unregisterReceiver(scanReceiver);
    }

    /**
     * Called by the host after a logistics company is picked; the id goes into the tag, as with
     * the default from response 516.
     */
    public void setWlInfo(String wlName, String id) {
        mWl.setText(wlName);
        mWl.setTag(id);
    }

    @OnClick({R.id.ok, R.id.time_layout, R.id.wl_layout, R.id.aw3, R.id.return_md_datePicker_cancel, R.id.return_md_datePicker_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_layout:
                toggleDatePicker();
                break;
            case R.id.wl_layout:
                ((MOrderDetailActivity) getActivity()).fragmentCallback.dispatchEvent(WL_LIST_REQUEST, 0, new Object[]{expressList, pinyinCodes});
                break;
            case R.id.aw3:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 100 matches the case handled in onActivityResult.
                AppHelper.startFragmentForResult(intent, this, 100);
                break;
            case R.id.ok:
                String time = mTime.getText().toString();
                String wlCode = mWlCode.getText().toString();
                String mark = mMark.getText().toString();
                // Stays null when no company was chosen, so logistics_id is then sent as null.
                String wlId = null;
                if (mWl.getTag() != null) {
                    wlId = mWl.getTag().toString();
                }
                confirmDelivery(shipsId, time, wlCode, mark, wlId);
                break;
            case R.id.return_md_datePicker_cancel:
                toggleDatePicker();
                break;
            case R.id.return_md_datePicker_ok:
                // Writes the picker's year, month and day joined by dashes, then hides the panel.
                mTime.setText(mDatePicker.getYear() + "-" + mDatePicker.getMonth() + "-" + mDatePicker.getDay());
                toggleDatePicker();
                break;
        }
    }

    /**
     * Uses the same c/a/val envelope as the other requests, with the parameters JSON-encoded under
     * "val"; the reply comes back as what 2008.
     */
    private void checkDevice(String deviceModel, String serialNumcer, String barcode) {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("device_type", deviceModel);
        params.put("serial_number", serialNumcer);
        params.put("barcode", barcode);
        Map<String, String> map = new HashMap<>();
        map.put("c", "SynManager");
        map.put("a", "checkDevice");
        map.put("val", JsonUtils.toJson(params));
        HttpHelper.postFragment(this, url, 2008, map);
    }

    private void loadShipsInfo(String shipsId) {
        // The loading dialog is shown here; its dismissal is not part of this fragment's
        // callbacks.
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("ships_id", shipsId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "OrderManager");
        // Union orders use a different action and must also send the union company id from
        // MHomeActivity.systemInfo, which has to be loaded by then.
        if (isUnion) {
            map.put("a", "getDefaultShipAddress");
            params.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map.put("a", "orderDefaultShip");
        }
        map.put("val", JsonUtils.toJson(params));
        HttpHelper.postFragment(this, url, 516, map);
    }


    private void confirmDelivery(String shipsId, String shipTime, String sCode, String remark, String wlId) {
		LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("ships_id", shipsId);
        params.put("ships_date", shipTime);
        params.put("express_num", sCode);
        params.put("remark", remark);
        params.put("logistics_id", wlId);

        Map<String, String> map = new HashMap<>();
        map.put("c", "OrderManager");
        // Union orders pick the action by type, 0 for a full update and otherwise partial
        // delivery; other orders always use orderConfirmDeliver.
        if (isUnion) {
            if (type == 0) {
                //联盟订单
                map.put("a", "updateOrderShipAddress");
            } else {
                //联盟 部分发货
                map.put("a", "orderAffConfirmDelivery");
            }

            params.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map.put("a", "orderConfirmDeliver");
        }
        map.put("val", JsonUtils.toJson(params));
        HttpHelper.postFragment(this, url, 518, map);
    }


    /**
     * The tag marks visibility: null means hidden, so the panel slides up and the tag is set,
     * otherwise it slides back down to screenHeight and the tag is cleared.
     */
    private void toggleDatePicker() {
        // Target Y keeps the panel above the bottom margin; e.g. screenHeight 1920, panel 600 and
        // a 200 px dimension give 1120.
        float end = screenHeight - mDateLayout.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.dimen_100_dip);
        if (mDateLayout.getTag() == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDateLayout, "y", screenHeight, end);
            animator.setDuration(300);
            animator.start();
            mDateLayout.setTag(Integer.valueOf(1));
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDateLayout, "y", end, screenHeight);
            animator.setDuration(300);
            animator.start();
            mDateLayout.setTag(null);
        }
    }
}
