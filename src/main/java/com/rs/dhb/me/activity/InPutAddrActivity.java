/*
 * Lets the user pick a region and type a street address, then passes both on as a map under the
 * "addr" extra. onCreate requests city data either from the intent's store URL with its store key,
 * or from the default base URL. networkSuccess caches that data and its version in preferences and
 * keeps it in cityData. Tapping the chosen field opens an AddressPickerDialog on that data, and
 * its callback fills area_name and city_id. Confirm checks both parts, then either starts
 * ReceiveAddrAddActivityNew or, when a store key is present, returns the map as this activity's
 * result.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InPutAddrActivity extends DHBActivity implements View.OnClickListener,
        NetworkCallback {

    public static String PAGE_NAME = "InPutAddrActivity";

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_detail_address)
    EditText mTvDetailAddress;
    @BindView(R.id.tv_chosen)
    TextView mTvChosen;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;


    /**
     * Collected address parts keyed area_name, city_id and address_detail. The whole map travels
     * as a Serializable extra, which works because HashMap is serializable.
     */
    private Map<String, String> addressFields = new HashMap<>();
    @BindView(R.id.rl_nav)
    RelativeLayout navLayout;// 导航栏
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Empty or absent selects the default flow: the default city request, and a new
     * ReceiveAddrAddActivityNew on confirm.
     */
    private String skey;// 需要登陆的门店标示
    private String cityVersion; // 地址版本
    private String managerUrl;// 请求的url地址
    /**
     * Null until a city response arrives, and a tap on the chosen field does nothing until then.
     * Holds either the fresh response object or the cached string from preferences.
     */
    private Object cityData;// 地址城市数据

    private TimedCallback chooseCallback = new TimedCallback() {

        @Override
        public void callBack(int index, Object obj) {
            switch (index) {
                case 0:
                    // The picker returns one "name_id" string: for example "X_12" shows X and
                    // stores city_id 12. Only index 0 is handled.
                    String address = obj.toString().split("_")[0];
                    String city_id = obj.toString().split("_")[1];
                    mTvChosen.setText(address);
                    addressFields.put("area_name", address);// 地区名称
                    addressFields.put("city_id", city_id);// 城市ID
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputaddr_layout);
        ButterKnife.bind(this);
        mIbBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvChosen.setOnClickListener(this);
        // Last stored version, sent with the request and compared with the server's version in
        // networkSuccess.
        cityVersion = PreferenceUtils
                .getString(InPutAddrActivity.this, "city_version");
        // 登录传过来的门店标示
        skey = getIntent().getStringExtra("manager_skey");
        // 请求的url地址
        managerUrl = getIntent().getStringExtra("manager_url");

        /**
         * 若标示不为空走半登陆状态
         */
        if (!StringUtils.isEmpty(skey)) {
            // 导航栏与根布局同时变色
            navLayout.setBackgroundResource(R.color.bg_m_home_bg3);
            rootLayout.setBackgroundResource(R.color.bg_m_home_bg3);
            // 加载城市地址数据 参数需传skey
            loadCityInfoWithSkey();
        } else {
            // 加载城市地址数据
            loadDefaultCityInfo();
        }
    }


    /**
     * 加载地址数据以skey参数方式
     */
    private void loadCityInfoWithSkey() {
        LoadingDialog.show(InPutAddrActivity.this, "");
        Map<String, String> values = new HashMap<>();
        values.put("skey", skey);
        if (!StringUtils.isEmpty(cityVersion)) {// 判断版本号是否为空
            values.put("city_version", cityVersion);
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "getCityInfo");
        params.put("val", JsonUtils.mapToJson(values));
        // Both loaders use request code 589, so networkSuccess treats either response the same
        // way.
        HttpHelper.postContext(InPutAddrActivity.this, managerUrl, 589, params);
    }

    /**
     * 加载地址数据
     */
    private void loadDefaultCityInfo() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> values = new HashMap<String, String>();
        // The default request puts the app name where the store-key flow sends its store key.
        values.put("skey", AppHelper.appName);
        if (!StringUtils.isEmpty(cityVersion)) {
            values.put("city_version", cityVersion);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "DingHuo");
        params.put("a", "addressCityInfo");
        params.put("val", JsonUtils.mapToJson(values));
        HttpHelper.postContext(this, url, 589, params);
    }


    private void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //确认时收集详细地址
    private void collectDetailAddress() {
        // Empty text removes any earlier "address_detail" from the map, so a cleared field
        // fails the check below.
        String address = mTvDetailAddress.getText().toString();
        if (!StringUtils.isEmpty(address)) {
            addressFields.put("address_detail", address);
        } else {
            addressFields.remove("address_detail");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                back();
                break;
            case R.id.tv_confirm:
                //数据完整则可直接返回
                collectDetailAddress();
                // Checks run in order, so only the first missing part is reported: area before
                // street detail.
                if (StringUtils.isEmpty(addressFields.get("area_name"))) {
                    ToastUtils.show(this, getString(R.string.qingxuanze_bfu));
                } else if (StringUtils.isEmpty(addressFields.get("address_detail"))) {
                    ToastUtils.show(this, getString(R.string.qingtianxie_rnw));
                } else {

                    // Without a store key, a new screen is opened and this one stays. With a key,
                    // the map goes back to the caller and this screen closes.
                    if (StringUtils.isEmpty(skey)) {
                        Intent intent = new Intent(InPutAddrActivity.this, ReceiveAddrAddActivityNew.class);
                        intent.putExtra("addr", (Serializable) addressFields);
                        startActivity(intent);
                    } else {// 将收货地址信息带回上一级页面
                        Intent intent = new Intent();
                        intent.putExtra("addr", (Serializable) addressFields);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.tv_chosen:
                // cityData is still null while the load is pending or if it failed, so the tap is
                // ignored.
                if (cityData != null) {
                    AddressPickerDialog addressDialog = new AddressPickerDialog(
                            this, R.style.Translucent_NoTitle, chooseCallback, cityData, 0);
                    addressDialog.setWindowAnimation(R.style.dialog_up_anim);
                    addressDialog.show();
                }
                break;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 589:
                try {
                    // The response must be JSON with data.city_version. A JSONException is only
                    // logged and leaves cityData unchanged.
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject dataJs = json.getJSONObject("data");
                    String versionNumber = dataJs.getString("city_version");
                    // No stored version: cache this response. Same version, case-insensitive: use
                    // the cached string, so stored "v3" against server "V3" keeps the cache.
                    // Otherwise: replace both cached values with this response.
                    if (cityVersion == null) {
                        PreferenceUtils.putString(this, "city_version", versionNumber);
                        PreferenceUtils.putString(this, "city_result", result.toString());
                        cityData = result;
                    } else if (cityVersion.equalsIgnoreCase(versionNumber)) {
                        cityData = PreferenceUtils.getString(this, "city_result");
                    } else {
                        cityData = result;
                        PreferenceUtils.putString(this, "city_version",
                                versionNumber);
                        PreferenceUtils.putString(this, "city_result", result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {

    }
}
