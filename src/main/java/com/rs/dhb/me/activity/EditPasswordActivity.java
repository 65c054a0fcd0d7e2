/*
 * Screen where the logged-in account sets a new password using a verification code from the
 * server. Tapping the get-code label starts a countdown handler. Its first tick posts the code
 * request (id 2023), and its later ticks rewrite the label once per second until the label is
 * restored. Tapping confirm validates both fields and posts the change (id 607), and the reply
 * comes back through networkSuccess or networkFailure keyed by request id. A text watcher
 * recolours the confirm label as the fields fill, and onDestroy stops and drops the handler.
 */
package com.rs.dhb.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class EditPasswordActivity extends DHBActivity implements TextWatcher, View.OnClickListener, NetworkCallback {
    /**
     * Page name reported to Umeng analytics in onResume and onPause.
     */
    private static final String TAG = "EditPasswordActivity";
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        // Must follow setContentView so the @BindView fields can be found; initView then relies on
        // them being non-null.
        ButterKnife.bind(this);
        initView();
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

    /**
     * 修改密码
     */
    private void submitPassword(String account, String password) {
        // The first parameter is sent as verification_code and the second as password, so onClick
        // passes the code first. Both are JSON-encoded into val together with skey, and the reply
        // is handled under request id 607.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        int requestId = 607;
        Map<String, String> args = new HashMap<>();
        args.put("skey", AppHelper.appName);
        args.put("password", password);
        args.put("verification_code", account);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("c", "DingHuo");
        postData.put("a", "modifyPasswordSave");
        postData.put("val", JsonUtils.mapToJson(args));
        HttpHelper.postContext(this, url, requestId, postData);
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        // Sends only skey with action modifyPasswordCode under request id 2023; networkSuccess has
        // no case for 2023, so the reply body is not read in this class.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        int requestId = 2023;
        Map<String, String> args = new HashMap<String, String>();
        args.put("skey", AppHelper.appName);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("c", "DingHuo");
        postData.put("a", "modifyPasswordCode");
        postData.put("val", JsonUtils.mapToJson(args));
        HttpHelper.postContext(this, url, requestId,
                postData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Checks run in order: empty password, then empty code, then
                // AppHelper.isValidAccount on the password. Only the first failing check shows a
                // toast, and the request is sent only when all three pass.
                String journal = edtNewPassword.getText().toString().trim();
                String validateCode = et_code.getText().toString().trim();
                if (StringUtils.isNullOrEmpty(journal)) {
                    ToastUtils.show(this, getString(R.string.qingshuru_qvy));
                } else if (StringUtils.isNullOrEmpty(validateCode)) {
                    ToastUtils.show(this, getString(R.string.qingshuru_x27));
                } else if (!AppHelper.isValidAccount(journal)) {
                    ToastUtils.show(this, getString(R.string.mimawei_j0p));
                } else {
                    submitPassword(validateCode, journal);
                }
                break;
            case R.id.tv_get_code:
                String txt = tvGetCode.getText().toString().trim();
                // The countdown starts only while the label shows the get-code text. While it
                // shows a number such as "42s", the tap does nothing, so a second code request
                // cannot start mid-countdown.
                if (getString(R.string.huoquyan_sw6).equals(txt)) countdownHandler.sendEmptyMessage(0);
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String txt = tvGetCode.getText().toString().trim();
            // First tick: request the code, show "60s" on a gray background and schedule the next
            // tick one second later.
            if (getString(R.string.huoquyan_sw6).equals(txt)) {
                requestCode();
                tvGetCode.setText("60s");
                tvGetCode.setBackgroundResource(R.drawable.btn_rect_gray_bg);
                this.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Drops the last character and parses the rest, so "60s" gives 60 and the label
                // becomes "59s". The label reaches "0s" after 60 more ticks, and the tick after
                // that reads 0 and restores the get-code text, about 61 seconds after the tap.
                int time = Integer.valueOf(txt.substring(0, txt.length() - 1));
                if (time > 0) {
                    tvGetCode.setText((time - 1) + "s");
                    this.sendEmptyMessageDelayed(0, 1000);
                } else {
                    tvGetCode.setText(getString(R.string.huoquyan_sw6));
                    tvGetCode.setBackgroundResource(R.drawable.btn_new_logo_);
                }
            }
        }

    };


    private void initView() {
        //默认显示登入的账号
        tvPhone.setText(DhbApplication.config.getAccounts_name());
        // Clicks on all three controls go to onClick, and text changes in both fields go to
        // afterTextChanged.
        ibtnBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        et_code.addTextChangedListener(this);
        edtNewPassword.addTextChangedListener(this);
    }

    @Override
    public void networkSuccess(int requestId, Object data) {
        switch (requestId) {
            case 607:
                try {
                    // Success is read from data.is_success; on failure the server's top-level
                    // message is appended to the toast. A reply missing either key throws
                    // JSONException, which is only printed, so then no toast appears.
                    JSONObject object = new JSONObject(data.toString());

                    //JSONObject是从服务端获取的数据
                    boolean isSuc = object.getJSONObject("data").getBoolean("is_success");
                    if (isSuc) {
                        ToastUtils.show(this, getString(R.string.tijiaochenggong_csk));
                        finish();
                    } else
                        ToastUtils.show(this, getString(R.string.tijiaoshibai_d9h)+ object.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestId, Object error) {
        // Only a failed password change (607) shows a toast; a failed code request (2023) has no
        // case here.
        switch (requestId) {
            case 607:
                ToastUtils.show(EditPasswordActivity.this
                        .getApplicationContext(), getString(R.string.xiugaishibai_rc2));
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Both fields are read because either watcher may fire. This only recolours the confirm
        // label; the label stays clickable, and onClick repeats the empty checks.
        if (StringUtils.isNullOrEmpty(et_code.getText().toString()) || StringUtils.isNullOrEmpty(edtNewPassword.getText().toString()))
            tvConfirm.setBackgroundResource(R.drawable.btn_rect_gray_bg);
        else tvConfirm.setBackgroundResource(R.drawable.btn_new_logo_);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the self-rescheduling countdown from running after the
        // activity is destroyed.
        countdownHandler.removeMessages(0);
        countdownHandler = null;
    }

}
