/*
 * Shows and edits the user's profile. On create it fills the account label from
 * DhbApplication.config, requests the profile under action 600 and fills the edit fields from the
 * reply. On confirm it checks three fields and submits them under action 601. A broadcast with
 * action "com.me.change.account" updates the account label and email field while the screen is
 * open; the receiver is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired. A successful save shows a toast and finishes, and a failed save only shows a
 * toast.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AccountResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

    /**
     * Page name used for analytics start and end tracking in onResume and onPause.
     */
    private static final String TAG = "PersonInfoActivity";
    @BindView(R.id.person_info_back)
    ImageButton backBtn;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_qq)
    EditText edtQq;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ps_me_user_account)
    TextView tvAccount;
    /**
     * Runs on the main thread, so it can touch views directly; an empty or missing account extra
     * leaves the fields unchanged.
     */
    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String account = intent.getStringExtra("account");
            if (!StringUtils.isNullOrEmpty(account)) {
                tvAccount.setText(account);
                edtEmail.setText(account);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        setClickListeners();
        loadAccountInfo();
        // Registered after the views are bound, since onReceive writes to them.
        registerReceiver(accountReceiver, new IntentFilter("com.me.change.account"));
    }

    /**
     * 加载用户个人资料
     */
    private void loadAccountInfo() {
        // The cached account name is shown at once, before the network reply arrives; a null
        // config or an empty name leaves the label as laid out.
        if (DhbApplication.config != null &&
                !StringUtils.isNullOrEmpty(DhbApplication.config.getAccounts_name())) {
            tvAccount.setText(DhbApplication.config.getAccounts_name());
        }
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);

        Map<String, String> rootParams = new HashMap<String, String>();
        rootParams.put("c", "DingHuo");
        rootParams.put("a", "myAccount");
        rootParams.put("val", JsonUtils.mapToJson(params));

        // The reply returns to networkSuccess or networkFailure under action 600.
        HttpHelper.postContext(this, url, 600, rootParams);
    }

    /**
     * 提交用户个人资料
     *
     * @param name  联系人
     * @param phone 联系电话
     * @param email 联系邮箱
     */
    private void submitAccountInfo(String name, String phone, String email) {
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        // Parameters go in as given, JSON-encoded into val, while c and a pick the server action.
        Map<String, String> params = new HashMap<String, String>();
        params.put("skey", AppHelper.appName);
        params.put("contact", name);
        params.put("phone", phone);
        params.put("email", email);

        Map<String, String> rootParams = new HashMap<String, String>();
        rootParams.put("c", "DingHuo");
        rootParams.put("a", "myAccountSubmit");
        rootParams.put("val", JsonUtils.mapToJson(params));

        // Action 601 routes the reply to the save branches of networkSuccess and networkFailure.
        HttpHelper
                .postContext(this, url, 601, rootParams);
    }

    /**
     * 用户资料填充
     *
     * @param data 资料
     */
    private void fillAccountInfo(AccountResult.AccountData data) {
        // getContact must be non-null here, since its length places the cursor at the end of the
        // name.
        edtName.setText(data.getContact());
        edtName.setSelection(data.getContact().length());
        edtQq.setText(data.getEmail());
        edtEmail.setText(data.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(accountReceiver);
    }

    /**
     * 设置按钮点击事件
     */
    private void setClickListeners() {
        backBtn.setOnClickListener(this);
        // Both clicks route to onClick, which switches on the view id.
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // 提交按钮
                String name = edtName.getText().toString().trim();
                String email = edtEmail.getText().toString().trim();
                String qq = edtQq.getText().toString().trim();

                // Inputs are trimmed, so whitespace-only entries count as empty; checking stops at
                // the first empty field and shows that field's own toast.
                if (StringUtils.isNullOrEmpty(name)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.qingshuru_mtz));
                    return;
                }
                if (StringUtils.isNullOrEmpty(email)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.qingshuru_njr));
                    return;
                }
                if (StringUtils.isNullOrEmpty(qq)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.qingshuru_amz));
                    return;
                }
                submitAccountInfo(name, email, qq);
                break;
            case R.id.person_info_back:
                finish();
                break;
        }
    }

    @Override
    public void networkSuccess(int action, Object data) {
        switch (action) {
            case 600:
                // 第一次进入
                AccountResult accountResult = (AccountResult) JsonUtils.fromJson(
                        data.toString(), AccountResult.class);
                // The reply JSON is parsed into AccountResult, and its data object fills the edit
                // fields.
                fillAccountInfo(accountResult.getData());
                break;
            case 601:
                // On success the activity closes, returning to the previous screen.
                ToastUtils.show(getApplicationContext(), getString(R.string.baocunchenggong_r9r));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int action, Object data) {
        switch (action) {
            case 601:
                // The screen stays open after a failed save so the user can retry.
                ToastUtils.show(getApplicationContext(), getString(R.string.baocunshibai_fhv));
                break;
            default:
                break;
        }
    }
}
