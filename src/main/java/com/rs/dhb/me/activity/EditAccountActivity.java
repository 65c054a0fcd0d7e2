/*
 * Changes the account's phone number in two server steps. First it requests a verification code
 * (command 580) with the new phone and the current password. Then it submits the phone and the
 * code (command 585). Text watchers keep three validity flags that enable the code and confirm
 * buttons, and a successful code request locks the code button for a 60-second countdown. A
 * confirmed change broadcasts the new number, stores it in DhbApplication.config, and closes the
 * screen.
 */
package com.rs.dhb.me.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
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

/**
 * 类描述：修改账号
 */

public class EditAccountActivity extends DHBActivity implements View.OnClickListener,
        NetworkCallback {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBackV;
    /**
     * Holds a label from the layout; initListeners appends the current account name and colors the
     * result.
     */
    @BindView(R.id.edt_acct_curt_acct)
    TextView textView;
    @BindView(R.id.edt_old_password)
    EditText oldPasswordV;
    @BindView(R.id.edt_acct_phone)
    EditText edtNewPhoneV;
    @BindView(R.id.edt_acct_code)
    EditText edtcodeV;
    @BindView(R.id.edt_account_btn)
    Button confirmV;
    @BindView(R.id.edt_acct_sd_code)
    Button codeV;
    //新手机号
    private String newAccount;
    /**
     * These three flags are set only by the text watchers and read by the two button-state
     * methods.
     */
    private boolean phoneValid;
    private boolean passwordValid;
    private boolean codeValid;

    private static final String pageName = "EditAccountActivity";
    /**
     * True while the countdown runs; updateCodeButton keeps the code button disabled until it is
     * reset.
     */
    private boolean countingDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode(String phone, String clientPwd) {
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("accounts_mobile", phone);
        params.put("accounts_pass", clientPwd);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "modifyVerificationCode");
        param.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postContext(EditAccountActivity.this, url, 580, param);
    }

    /**
     * 提交验证码
     */
    private void submitConfirmCode(String phone, String verificationCode) {
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.appName);
        params.put("accounts_mobile", phone);
        params.put("verification_code", verificationCode);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "modifyConfirmCode");
        param.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postContext(this, url, 585, param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.edt_acct_sd_code:
                //请求服务器发送验证码
                String clientPwd = oldPasswordV.getText().toString().trim();
                sendVerificationCode(edtNewPhoneV.getText().toString(), clientPwd);
                break;
            case R.id.edt_account_btn:
                String account = edtNewPhoneV.getText().toString();
                //提交验证码
                submitConfirmCode(account, edtcodeV.getText().toString());
                // Recorded when confirm is pressed, so that a 585 success can broadcast it and
                // store it.
                newAccount = account;
                break;
            default:
                break;
        }

    }

    private void initListeners() {
        codeV.setOnClickListener(this);
        confirmV.setOnClickListener(this);
        ibtnBackV.setOnClickListener(this);
        oldPasswordV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag follows the text length: six or more characters are valid.
                passwordValid = s.length() >= 6;
                // Only the code button is re-evaluated here; the confirm button changes state only
                // when the code field changes.
                updateCodeButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtNewPhoneV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set only when the text is exactly eleven characters long.
                phoneValid = s.length() == 11;
                updateCodeButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtcodeV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag follows the text length: four or more characters are valid.
                codeValid = s.length() >= 4;
                // Confirm needs all three flags, so a valid code alone does not enable it.
                updateConfirmButton();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The span work runs only when the config holds a non-empty account name; otherwise the
        // label keeps its layout text.
        String str = textView.getText().toString();
        if (DhbApplication.config != null && !StringUtils.isNullOrEmpty(DhbApplication.config
                .getAccounts_name())) {
            String str1 = DhbApplication.config.getAccounts_name();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str + str1);
            ForegroundColorSpan span = new ForegroundColorSpan(0xff999999);
            ForegroundColorSpan span1 = new ForegroundColorSpan(0xff333333);
            // Each span is applied only when the combined text is longer than its end index. For a
            // 40-character text, characters 0–26 are light grey, 27–37 are dark grey, and 38–39
            // keep the default color. For a 30-character text, only the first span applies.
            if (spanBuilder.length() > 27) {
                spanBuilder.setSpan(span, 0,
                        27, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanBuilder.length() > 38) {
                spanBuilder.setSpan(span1, 27,
                        38, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spanBuilder);
        }
    }

    /**
     * Enabled only when both phone and password are valid and no countdown is running; the
     * background drawable follows the enabled state.
     */
    private void updateCodeButton() {
        if (!(phoneValid && passwordValid) || countingDown) {
            codeV.setEnabled(false);
            codeV.setBackgroundResource(R.drawable.btn_common_fourth);
        } else {
            codeV.setEnabled(true);
            codeV.setBackgroundResource(R.drawable.btn_common_first);
        }
    }

    private void updateConfirmButton() {
        if (!(phoneValid && passwordValid && codeValid)) {
            confirmV.setEnabled(false);
            confirmV.setBackgroundResource(R.drawable.btn_common_fourth);
        } else {
            confirmV.setEnabled(true);
            confirmV.setBackgroundResource(R.drawable.btn_common_first);
        }
    }

    /**
     * The guard stops a second animator from starting while one is running, for example after a
     * repeated 580 success.
     */
    private void startCountdown() {
        if (!countingDown) {
            countingDown = true;
            codeV.setEnabled(false);
            codeV.setBackgroundResource(R.drawable.btn_common_fourth);
            // Counts from 59 down to 0 over 60000 ms with a linear interpolator, so the label
            // steps about once every 1017 ms (60000 / 59).
            animateCountdown(59, 0, 60000);
        }
    }

    private void animateCountdown(int start, int end, int duration) {
        ValueAnimator mAnimator = new ValueAnimator();
        mAnimator = ValueAnimator.ofInt(start, end);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                codeV.setText(animation.getAnimatedValue() + "S");
                // ofInt makes the animated value an Integer. At 0 the flag is cleared and the
                // button is restored, replacing the "0S" text set just above.
                if ((Integer) animation.getAnimatedValue() == 0) {
                    countingDown = false;
                    codeV.setEnabled(true);
                    codeV.setBackgroundResource(R.drawable.btn_common_first);
                    codeV.setText(getString(R.string.huoquyan_sw6));
                }

            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    @Override
    public void networkSuccess(int command, Object response) {
        switch (command) {
            case 580:
                if (JsonUtils.isSuccess(response.toString())) {
                    startCountdown();
                    // Once a code has been sent, the password field is disabled and greyed;
                    // nothing in this class enables it again.
                    oldPasswordV.setEnabled(false);
                    oldPasswordV.setTextColor(Color.parseColor("#757575"));
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.mimahuo_elv));
                }
                break;
            case 585:
                if (JsonUtils.isSuccess(response.toString())) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.shoujihao_zn7));
                    // Receivers of this action get the new number under "account" and the int 1
                    // under "changAccountType".
                    Intent intent = new Intent("com.me.change.account");
                    intent.putExtra("account", newAccount);
                    intent.putExtra("changAccountType", 1);
                    sendBroadcast(intent);
                    // The config is updated only when present, so a null config skips the local
                    // update and the screen still finishes.
                    if (DhbApplication.config != null) {
                        DhbApplication.config.setAccounts_name(newAccount);
                    }
                    finish();
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.shoujihao_ub3));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Transport failures show the same toasts as replies the server rejects for each command.
     */
    @Override
    public void networkFailure(int command, Object response) {
        switch (command) {
            case 580:
                ToastUtils.showToast(getApplicationContext(), getString(R.string.mimahuo_elv));
                break;
            case 585:
                ToastUtils.showToast(getApplicationContext(), getString(R.string.shoujihao_ub3));
                break;
            default:
                break;
        }
    }
}
