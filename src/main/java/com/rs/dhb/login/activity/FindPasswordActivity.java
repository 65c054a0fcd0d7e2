/*
 * Drives the forgot-password screen: the user enters a mobile number, requests an SMS or voice
 * verification code, types the 4-digit code and submits it to find the accounts tied to that
 * number. Click handling and text watchers trigger two POST requests whose replies come back
 * through networkSuccess, keyed by the request codes 513 (send code) and 520 (verify code). After
 * two sends, an image captcha is shown, and later send requests must carry its id and the typed
 * captcha text. A successful send starts a 60-second countdown on the send button, unless voice
 * mode was chosen.
 */
package com.rs.dhb.login.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBNewActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.login.model.PasswordResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPasswordActivity extends DHBNewActivity implements View.OnClickListener, NetworkCallback {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.edt_phone)
    ClearEditText edtPhone;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.yzm_btn)
    Button yzmBtn;
    @BindView(R.id.edt_vld)
    ClearEditText yzmV;
    @BindView(R.id.voiceLayout)
    LinearLayout voiceLayout;
    @BindView(R.id.voice)
    TextView voiceBtn;
    @BindView(R.id.val_layout)
    LinearLayout valLayout;
    @BindView(R.id.bgt_dtl_img)
    SimpleDraweeView codeImgV;
    @BindView(R.id.valid_code)
    ClearEditText sbmV;
    /**
     * True while the countdown animator runs. onCodeSent sets it so a second successful send does
     * not start another countdown, and the animator clears it on reaching 0.
     */
    private boolean countingDown;
    /**
     * Captcha id, null until refreshCaptcha first runs and then kept for the life of the activity.
     * While it is non-null, requestCode must send the captcha id and the typed captcha.
     */
    private String codeId;
    /**
     * Counts send presses that went to requestCode, whether SMS or voice. It drives the switch to
     * captcha mode.
     */
    private int sendCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        ibtnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        yzmBtn.setOnClickListener(this);
        voiceBtn.setOnClickListener(this);
        codeImgV.setOnClickListener(this);

        // The phone watcher enables the send button only for a valid mobile number. The code
        // watcher enables confirm only for a 4-character code.
        edtPhone.addTextChangedListener(new InputWatcher(yzmBtn, true));
        yzmV.addTextChangedListener(new InputWatcher(btnConfirm, false));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.yzm_btn:

                // Example: the first two presses send directly and sendCount becomes 2. The third
                // press finds codeId null, so it shows the captcha row and creates codeId instead
                // of sending. The fourth press sends with the captcha fields.
                if (sendCount >= 2 && codeId == null) {
                    valLayout.setVisibility(View.VISIBLE);
                    refreshCaptcha();
                } else {
                    requestCode("F");
                    // Read later by onCodeSent, when the 513 reply succeeds, to choose between a
                    // toast and the countdown.
                    voiceMode = false;
                    sendCount++;
                }

                break;
            case R.id.btn_confirm:
                verifyAccount();
                break;
            case R.id.bgt_dtl_img:
                refreshCaptcha();
                break;
            case R.id.voice:
                if (sendCount >= 2 && codeId == null) {
                    valLayout.setVisibility(View.VISIBLE);
                    refreshCaptcha();
                } else {
                    requestCode("T");
                    voiceMode = true;
                    sendCount++;
                }

                break;
            default:
                break;
        }

    }

    /**
     * Posts the phone number and typed code with request code 520. The reply goes to
     * networkSuccess, which opens the next screen from the accounts the server returns.
     */
    private void verifyAccount() {

        String account = edtPhone.getText().toString();

        LoadingDialog.show(this, "\u52a0\u8f7d\u4e2d...");

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("accounts_mobile", account);
        requestMap.put("verification_code", yzmV.getText().toString());
        requestMap.put("action", "noSkey");

        Map<String, String> requestEntity = new HashMap<>();
        requestEntity.put("c", "DingHuo");
        requestEntity.put("a", "verificationCode");
        // The server takes a controller/action pair plus the real parameters packed as one JSON
        // string under "val".
        requestEntity.put("val", JsonUtils.toJson(requestMap));

        HttpHelper.postContext(this, C.BaseUrl, 520, requestEntity);
    }

    private boolean voiceMode;

    private void requestCode(String voiceFlag) {

        String account = edtPhone.getText().toString();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("accounts_mobile", account);
        requestMap.put("action", "noSkey");
        requestMap.put("is_voice", voiceFlag);
        // In captcha mode an empty captcha field stops the request with a toast, so no code is
        // sent.
        if (codeId != null) {
            if (StringUtils.isEmpty(sbmV.getText().toString())) {
                ToastUtils.show(this, getString(R.string.shibiema_jsz));
                return;
            }
            // The "code" prefix matches the code_id in the captcha image URL, which lets the
            // server pair this captcha answer with the image it served.
            requestMap.put("code_id", "code" + codeId);
            requestMap.put("picture_code", sbmV.getText().toString());
        }
        requestMap.put("company_id", C.getCurrentCompanyId());
        Map<String, String> requestEntity = new HashMap<>();
        requestEntity.put("c", "DingHuo");
        requestEntity.put("a", "retrievePassword");
        requestEntity.put("val", JsonUtils.toJson(requestMap));

        // 发出请求
        HttpHelper.postContext(this, C.BaseUrl, 513, requestEntity);
    }

    /**
     * Loads the captcha image for codeId, creating codeId only on the first call. Later calls such
     * as image taps reuse the same id and just fetch a new image.
     */
    private void refreshCaptcha() {

        String baseUrl = C.BaseUrl;
        String timestamp = String.valueOf(new Date().getTime());
        // A double in the range [1000, 10000), appended as text after the millisecond timestamp to
        // build the id.
        String randomEx = String.valueOf(Math.random() * 9000 + 1000);
        if (codeId == null) {
            codeId = timestamp + randomEx;
        }
        Uri imgUri = Uri.parse(baseUrl + "?controller=Manager&action=getVerify&error=1&val={\"action\":\"noSkey\",\"code_id\":\"code" + codeId + "\"}");
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The URI stays the same on every refresh, so both Fresco caches are cleared to force a
        // new image to download instead of showing the cached one.
        imagePipeline.evictFromMemoryCache(imgUri);
        imagePipeline.evictFromDiskCache(imgUri);
        codeImgV.setImageURI(imgUri);
    }

    /**
     * Runs only after a successful 513 reply. In voice mode it shows a toast and starts no
     * countdown.
     */
    private void onCodeSent() {

        // 若选择的是语音模式
        if (voiceMode) {
            ToastUtils.show(this, getString(R.string.yanzhengma_ka7));
        }
        // 若未选择语音模式，且不在倒计时中
        else if (!countingDown) {
            countingDown = true;
            yzmBtn.setEnabled(false);
            // Counts 59 down to 0 over 60000 ms at a linear rate, so each value shows for about
            // one second, as "59S" … "0S".
            startCountdown(59, 0, 60000);
        }
    }

    private void startCountdown(int start, int end, int duration){
        ValueAnimator animatedInt = new ValueAnimator();
        animatedInt = ValueAnimator.ofInt(start, end);

        animatedInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                yzmBtn.setText(animation.getAnimatedValue() + "S");
                // At 0 the button is restored and the voice option is revealed, so voice becomes
                // offered only after one SMS countdown ends.
                if ((int) animation.getAnimatedValue() == 0) {
                    countingDown = false;
                    yzmBtn.setEnabled(true);
                    yzmBtn.setText(getString(R.string.huoquyan_sw6));
                    voiceLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearInterpolator lin = new LinearInterpolator(); // 匀速效果
        animatedInt.setInterpolator(lin);
        animatedInt.setDuration(duration);
        animatedInt.start();

    }

    /**
     * 监测输入框的变化 ，以改变button是否可点击状态
     */
    private class InputWatcher implements TextWatcher {
        Button button;
        private boolean isPhoneInput;

        public InputWatcher(Button button, boolean isPhoneInput) {
            this.button = button;
            this.isPhoneInput = isPhoneInput;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The phone watcher checks the text with StringUtils.isMobile. The code watcher
            // accepts only exactly 4 characters, so 3 or 5 both disable confirm. Only the phone
            // watcher recolours the send button.
            if ((isPhoneInput && StringUtils.isMobile(s.toString()))
                    || (!isPhoneInput && s.length() == 4)) {
                button.setEnabled(true);
                if (isPhoneInput) {
                    yzmBtn.setTextColor(getResources().getColor(R.color.new_logo_text_color));
                }
            } else {
                button.setEnabled(false);
                if (isPhoneInput) {
                    yzmBtn.setTextColor(getResources().getColor(R.color.new_gray_text_color));
                }
            }

        }
    }


    @Override
    public void networkSuccess(int what, Object obj) {
        switch (what) {
            case 513:
                if (JsonUtils.isSuccess(obj.toString())) {
                    onCodeSent();
                }
                break;
            case 520:

                if (JsonUtils.isSuccess(obj.toString())) {

                    // The account list comes from the typed model, but the count is read
                    // separately from data.count, and that count decides the branch.
                    List<PasswordResult.Accounts> accounts_list = ((PasswordResult) JsonUtils.fromJson(obj.toString(), PasswordResult.class)).getData().getAccounts_list();
                    int count = (int) JsonUtils.getJsonValue(obj.toString(), "data", "count");
                    // With one account, that account goes straight to SetNewPasswordActivity under
                    // the "phone" extra. With more than one, the full list goes to the chooser. A
                    // count of 0 opens nothing.
                    if (count == 1) {
                        Intent intent = new Intent(this, SetNewPasswordActivity.class);
                        intent.putExtra("phone", accounts_list.get(0));
                        AppHelper.startActivityWithRightSlide(intent, this);
                    } else if (count > 1) {
                        Intent intent = new Intent(this, ChoiseFindStyleActivity.class);
                        // The cast selects the Serializable overload of putExtra for the list.
                        intent.putExtra("accounts", (Serializable) accounts_list);
                        AppHelper.startActivityWithRightSlide(intent, this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int what, Object obj) {

    }
}
