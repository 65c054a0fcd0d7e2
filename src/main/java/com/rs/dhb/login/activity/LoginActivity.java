/*
 * Runs the account-and-password login and routes the result. A tap on the login button checks the
 * fields, builds a JSON val map with the account, password and device data, and posts it. The
 * answer comes back through networkSuccess under REQUEST_LOGIN and goes to loginResult.
 * loginResult saves the key for a buyer or a manager account, clears the other key, and opens the
 * matching home or the company chooser. The preference keys written here, p_skey and p_mskey, are
 * the ones AdActivity reads on the next start to skip this screen.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.net.HttpHelper;
import com.umeng.analytics.MobclickAgent;
import com.zenvidex.dhbplugin.common.DeviceInfo;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 登录：账号和密码登录 (DingHuo/getSkeyValue)。订货账号进入订货首页（属于多家公司时先选择公司），管理账号进入管理首页。
 * Also offers the trial, forgot password, register, and (debug builds only) the server switch.
 */
public class LoginActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    public static final String ACTIVITY_TAG = "LoginActivity";
    /**
     * This request code is passed to HttpHelper and checked in networkSuccess to pick out the
     * login answer.
     */
    private static final int REQUEST_LOGIN = 501;

    EditText edtUsername;
    EditText edtPassword;
    ImageView ivShang;
    Button btnLogin;
    ImageView ivDhb;
    ImageView ivAccountClear;
    ImageView ivPsdClear;
    TextView tvExperience;
    TextView tvForgetPassword;
    TextView tvRegist;
    RelativeLayout layInfo;
    TextView tipsV;
    TextView tvEnvinorment;
    TextView tvCompany;
    ScrollView scContainer;
    LinearLayout llLogin;
    TextView dyBtn;
    TextView yhxyBtn;
    TextView ystkBtn;
    TextView qxgzBtn;

    /** The deep-link parameter LaunchActivity passes on. */
    private String launchParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The parameter arrives under "msg.launch.appCtx", the key AdActivity puts it under.
        launchParam = getIntent().getStringExtra("msg.launch.appCtx");

        btnLogin.setOnClickListener(this);
        ivAccountClear.setOnClickListener(this);
        ivPsdClear.setOnClickListener(this);
        tvExperience.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        tvEnvinorment.setOnClickListener(this);
        // The server switch exists only in debug builds.
        tvEnvinorment.setVisibility(d.a ? View.VISIBLE : View.GONE);
        tvEnvinorment.setText(C.BaseUrl);
        // The watchers are added before the saved name is filled in below. setText then fires
        // afterTextChanged, so the clear icon shows for a prefilled name.
        edtUsername.addTextChangedListener(new ClearWatcher(ivAccountClear));
        edtPassword.addTextChangedListener(new ClearWatcher(ivPsdClear));

        // The last account that logged in is filled in again.
        String loginName = PreferenceUtils.getString(getApplicationContext(), "login_name");
        if (!StringUtils.isNullOrEmpty(loginName)) {
            edtUsername.setText(loginName);
        }
        // INVISIBLE rather than GONE keeps the tip's space in the layout while it is hidden.
        tipsV.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_account_clear:
                edtUsername.setText("");
                break;
            case R.id.iv_psd_clear:
                edtPassword.setText("");
                break;
            case R.id.tv_experience:
                // The trial path finishes the login screen. Forgot password and register leave it
                // in the back stack, so pressing back returns here.
                AppHelper.startActivityWithRightSlide(new Intent(this, ChosenRoleActivity.class), this);
                finish();
                break;
            case R.id.tv_forget_password:
                AppHelper.startActivityWithRightSlide(new Intent(this, FindPasswordActivity.class), this);
                break;
            case R.id.tv_regist:
                AppHelper.startActivityWithRightSlide(new Intent(this, RegistH5Activity.class), this);
                break;
            case R.id.tv_envinorment:
                switchEnvironment();
                break;
            default:
                break;
        }
    }

    private void login() {
        // The account is trimmed, but the password is sent exactly as typed, spaces included.
        String account = edtUsername.getText().toString().trim();
        String password = edtPassword.getText().toString();
        // Both fields are checked here; nothing is sent while one is empty.
        if (StringUtils.isNullOrEmpty(account)) {
            showTips(getString(R.string.login_input_account));
            return;
        }
        if (StringUtils.isNullOrEmpty(password)) {
            showTips(getString(R.string.login_input_password));
            return;
        }
        tipsV.setVisibility(View.INVISIBLE);
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        // The val map goes as one JSON string alongside the controller and action names; C
        // supplies the key names and the action values.
        Map<String, String> valMap = new HashMap<>();
        valMap.put(C.UserName, account);
        valMap.put(C.AccountsPass, password);
        valMap.put("action", C.ActionNS);
        valMap.put("company_id", C.getCurrentCompanyId());
        valMap.put("equipment_systerm", "android");
        valMap.put("equipment_mode", DeviceInfo.getDeviceModel());
        valMap.put("equipment_version", DeviceInfo.getSystemVersion());
        valMap.put("app_version", AppHelper.getVersionTag());
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("c", C.ControllerDH);
        reqMap.put("a", C.ActionLG);
        reqMap.put("val", JsonUtils.mapToJson(valMap));
        // No result is handled here; the answer arrives later through this activity's
        // NetworkCallback methods.
        HttpHelper.postContext(this, C.BaseUrl, REQUEST_LOGIN, reqMap);
    }

    private void showTips(String tips) {
        tipsV.setVisibility(View.VISIBLE);
        tipsV.setText(tips);
    }

    /** Debug builds: steps through the server addresses of C; the choice is kept for the next start. */
    private void switchEnvironment() {
        // Example: if BaseUrl equals the second address, next becomes 2 and the third address is
        // chosen. From the third, (2+1)%3 is 0, so it wraps to the first. If BaseUrl matches none
        // of them, next stays 0.
        String[] urls = {C.getBase(), C.getBaseTestHttps(), C.getBaseTest()};
        int next = 0;
        for (int i = 0; i < urls.length; i++) {
            if (urls[i].equals(C.BaseUrl)) next = (i + 1) % urls.length;
        }
        C.BaseUrl = urls[next];
        PreferenceUtils.putString(getApplicationContext(), "test_base_url", C.BaseUrl);
        tvEnvinorment.setText(C.BaseUrl);
    }

    private void loginResult(String response) {
        // skey, type and is_more are read from the data object of the answer and then compared as
        // text.
        String skey = String.valueOf(JsonUtils.getJsonValue(response, "data", "skey"));
        String type = String.valueOf(JsonUtils.getJsonValue(response, "data", "type"));
        String isMore = String.valueOf(JsonUtils.getJsonValue(response, "data", "is_more"));
        // The trimmed account is saved whatever the account type, so onCreate fills it in on the
        // next visit.
        PreferenceUtils.putString(getApplicationContext(), "login_name", edtUsername.getText().toString().trim());
        Intent intent;
        // Only the exact type "M" takes the manager path; any other value, including a missing
        // one, is treated as a buyer.
        if ("M".equals(type)) {
            // Manager account: its key is kept as "p_mskey" and the manager home opens.
            String companyVar = String.valueOf(JsonUtils.getJsonValue(response, "data", "company_var"));
            PreferenceUtils.putString(getApplicationContext(), "p_mskey", skey);
            // The buyer key is cleared so that AdActivity, which checks p_skey first, does not
            // open the buyer home after a manager login.
            PreferenceUtils.putString(getApplicationContext(), "p_skey", null);
            PreferenceUtils.putString(getApplicationContext(), "company_var", companyVar);
            // The key is put in AppHelper.deviceId and appName is set to null. The buyer branch
            // does the reverse, so only one of the two holds the key.
            AppHelper.deviceId = skey;
            AppHelper.appName = null;
            intent = new Intent(this, MHomeActivity.class);
            intent.putExtra("p_mskey", skey);
            intent.putExtra("company_var", companyVar);
        } else {
            PreferenceUtils.putString(getApplicationContext(), "p_skey", skey);
            // The manager key is cleared for the same reason, and is_guest is stored as F.
            PreferenceUtils.putString(getApplicationContext(), "p_mskey", null);
            PreferenceUtils.putString(getApplicationContext(), "is_guest", "F");
            AppHelper.appName = skey;
            AppHelper.deviceId = null;
            // Only "T" opens the company chooser, with isfirst set to true; any other value goes
            // straight to the buyer home.
            if ("T".equals(isMore)) {
                // The account belongs to several companies: the company is chosen first.
                intent = new Intent(this, ChoiseProviderActivity.class);
                intent.putExtra("isfirst", true);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            // Both buyer targets receive the key under f_m_skey.
            intent.putExtra("f_m_skey", skey);
        }
        AppHelper.startActivityWithRightSlide(intent, this);
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode == REQUEST_LOGIN) {
            loginResult(result.toString());
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for ACTIVITY_TAG starts here and ends in onPause, so each period the screen
        // is visible is reported once.
        MobclickAgent.onPageStart(ACTIVITY_TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ACTIVITY_TAG);
    }

    /** Shows the clear button of a field while it has text. */
    private static class ClearWatcher implements TextWatcher {
        private final View clearView;

        /**
         * The icon starts hidden and is shown only once its field holds text.
         */
        ClearWatcher(View clearView) {
            this.clearView = clearView;
            clearView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text, even only spaces, shows the icon; an empty field hides it.
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
