/*
 * Takes the account chosen on the previous screen and checks that the new password was typed the
 * same way twice. It then posts the password together with that account's id and skey. The answer
 * comes back through networkSuccess under REQUEST_SET, which reports success and returns to the
 * login screen.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.login.model.PasswordResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码：为选中的账号（extra "phone"）设置新密码，成功后回到登录页。
 */
public class SetNewPasswordActivity extends DHBActivity implements NetworkCallback {
    private static final int REQUEST_SET = 521;
    private PasswordResult.Accounts account;
    private EditText passwordV;
    private EditText confirmV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        // The account arrives under "phone", the key ChoiseFindStyleActivity writes; without it
        // the account label stays empty.
        account = (PasswordResult.Accounts) getIntent().getSerializableExtra("phone");
        passwordV = (EditText) findViewById(R.id.new_pwd);
        confirmV = (EditText) findViewById(R.id.new_pwd_confirm);
        ((TextView) findViewById(R.id.new_pwd_account)).setText(account == null ? "" : account.getAccounts_name());
        findViewById(R.id.new_pwd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.new_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String password = passwordV.getText().toString();
        // Only an empty first field is refused here; an empty confirmation then fails the match
        // check below.
        if (StringUtils.isNullOrEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.login_input_password));
            return;
        }
        // The two fields are compared exactly, with no trimming, so a trailing space makes them
        // differ.
        if (!password.equals(confirmV.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.new_pwd_not_same));
            return;
        }
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> valMap = new HashMap<>();
        valMap.put("action", C.ActionNS);
        valMap.put("accounts_id", account.getAccounts_id());
        // The request is tied to the chosen account by that account's own accounts_id and skey
        // from PasswordResult.
        valMap.put("skey", account.getSkey());
        valMap.put(C.AccountsPass, password);
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("c", C.ControllerDH);
        reqMap.put("a", C.ActionSNP);
        reqMap.put("val", JsonUtils.mapToJson(valMap));
        HttpHelper.postContext(this, C.BaseUrl, REQUEST_SET, reqMap);
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        // The response body is not read; any success callback for this request code counts as the
        // password having been set.
        if (requestCode == REQUEST_SET) {
            ToastUtils.showToast(this, getString(R.string.new_pwd_done));
            Intent intent = new Intent(this, LoginActivity.class);
            // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above it
            // are closed instead of a second copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppHelper.startActivityWithRightSlide(intent, this);
            finish();
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }
}
