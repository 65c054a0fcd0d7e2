/*
 * Lets a visitor try the app as either a manager or an agency user. Tapping a role stores roleType
 * and requests a trial key for the trade id passed in the intent. networkSuccess then reads
 * roleType to open the matching home screen. Before leaving, it saves the key and trade id to
 * preferences and passes both as extras.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.common.DeviceInfo;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class ChosenRoleActivity extends DHBActivity implements NetworkCallback {
    private String tradeId;
    /**
     * 1 means manager and 2 means agency. It is set before the request, and the reply handler
     * reads it. It stays 0 until a role is tapped.
     */
    private int roleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_role);
        ButterKnife.bind(this);
        this.tradeId = this.getIntent().getStringExtra("trade_id");

    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called. Back always goes to the login screen via
        // back().
        back();
    }

    private void requestTrialSkey(String type) {
        String url = C.BaseUrl;
        LoadingDialog.show(this, "");
        Map<String, String> valMap = new HashMap<String, String>();
        valMap.put("type", type);
        valMap.put("action", "noSkey");
        // Sends the trade id from the launching intent, so a missing "trade_id" extra is sent as
        // null.
        valMap.put("indurstry_id", tradeId);
        valMap.put("device_only", DeviceInfo.getDeviceId(this));
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("c", "Manager");
        dataMap.put("a", "getTiyanSkey");
        dataMap.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postContext(this, url, 560, dataMap);
    }

    @OnClick({R.id.scan, R.id.m_layout, R.id.c_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan:
                back();
                break;
            case R.id.m_layout:
                this.roleType = 1;
                requestTrialSkey("manager");
                break;
            case R.id.c_layout:
                this.roleType = 2;
                requestTrialSkey("agency");
                break;
        }
    }

    private void back() {
        AppHelper.startActivityWithRightSlide(new Intent(this, LoginActivity.class),this);
        finish();
    }

    private void enterManagerHome(String object) {
        // Pulls data.skey from the reply, then stores it as "p_mskey". The employee-side key
        // "p_skey" is left untouched.
        String skey = JsonUtils.getJsonValue(object, "data", "skey").toString();
        PreferenceUtils.putString(getApplicationContext(), "p_mskey", skey);
        PreferenceUtils.putString(getApplicationContext(), "trade_id", tradeId);
        Intent intent = new Intent(this, MHomeActivity.class);
        intent.putExtra("f_m_skey", skey);
        intent.putExtra("trade_id", tradeId);
        AppHelper.startActivityWithRightSlide(intent, this);
        finish();
    }

    private void enterHome(String object) {
        String skey = JsonUtils.getJsonValue(object, "data", "skey").toString();
        // Stores the key as "p_skey". ChoiseProviderActivity reads this preference when AppHelper
        // holds no key.
        PreferenceUtils.putString(getApplicationContext(), "p_skey", skey);
        PreferenceUtils.putString(getApplicationContext(), "trade_id", tradeId);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("f_m_skey", skey);
        intent.putExtra("trade_id", tradeId);
        AppHelper.startActivityWithRightSlide(intent, this);
        finish();
    }

    @Override
    public void networkSuccess(int requestCode, Object request) {
        if (requestCode == 560) {
            // Any other roleType, such as 0, ignores the reply.
            if (roleType == 1) {
                enterManagerHome(request.toString());
            } else if (roleType == 2) {
                enterHome(request.toString());
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {

    }
}
