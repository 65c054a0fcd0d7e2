/*
 * Shows a dialog that back presses and outside taps cannot close, in which the user enters either
 * a verification code or, for PASSWORD_CHECK, an account password, and posts it to the server. A
 * Builder collects text, colors, type, skey, phone and a TimedCallback. The constructor copies
 * these into fields, and initViews applies them once the layout is set. Taps on the countdown view
 * request a code (request id 2025), and the confirm button submits the code (2024) or the password
 * (2026); networkSuccess routes each response by that id. Results reach the caller through the
 * callback: 0 on close, 1 after a successful code check, and 2 with a new skey and company after a
 * password switch.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and network callback, so every request id it posts must have a
 * branch in networkSuccess.
 */
public class CodeInputDialog extends Dialog implements View.OnClickListener, NetworkCallback {

    private Button closeButton;
    /**
     * May be null; every use is guarded, so a dialog without one still dismisses and shows errors
     * as usual.
     */
    private TimedCallback callback;
    private Button confirmButton;
    private TextView countdownView;
    private TextView titleView;
    private EditText codeEdit;
    private TextView tipsView;
    /**
     * skey value sent in every request body and handed back through the callback on close and on a
     * successful code check.
     */
    private String skey;
    private int confirmColor;
    private String buttonText;
    private String titleText;
    private String editHint;
    private TextView phoneTipView;
    /**
     * Raw phone from the Builder; initViews overwrites it with the masked form before display.
     */
    private String phone;
    /**
     * Chooses colors, input type and which endpoint the confirm button calls; the Builder defaults
     * it to CODE_VALIDATE_CLIENT.
     */
    private DialogType dialogType;

    public enum DialogType {
        CODE_VALIDATE_CLIENT,
        CODE_VALIDATE_MANAGER,
        PASSWORD_CHECK
    }

    public CodeInputDialog(Builder builder) {
        super(builder.context, R.style.MyDialog);
        // With both flags off, back presses and outside taps do not close the dialog, so exits go
        // through the close button or a successful result.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.confirmColor = builder.confirmColor;
        this.buttonText = builder.buttonText;
        this.titleText = builder.title;
        this.editHint = builder.hint;
        this.dialogType = builder.dialogType;
        this.callback = builder.callback;
        this.skey = builder.skey;
        this.phone = builder.phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so initViews must run after it.
        setContentView(R.layout.dialog_code_input);

        initViews();
    }

    private void initViews() {
        codeEdit = (EditText)findViewById(R.id.edt);
        countdownView = (TextView)findViewById(R.id.time);
        tipsView = (TextView)findViewById(R.id.tips);
        titleView = (TextView)findViewById(R.id.title);
        phoneTipView = (TextView)findViewById(R.id.phone_tip);
        confirmButton = (Button)findViewById(R.id.confirm);
        closeButton = (Button)findViewById(R.id.close);

        if (titleText != null) {
            titleView.setText(titleText);
        }

        if (phone != null) {
            // Masks the middle four digits of the first run of 11 digits, e.g. 13812345678 becomes
            // 138****5678; input without such a run is left unchanged.
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            String text = getContext().getString(R.string.double_code_phone, phone);
            SpannableString span = new SpannableString(text);
            // The color span starts at a fixed offset of 13, so it covers the masked number only
            // when the double_code_phone format puts its argument at character 13.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 13, 13+phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            phoneTipView.setText(span);
        }

        if (editHint != null) {
            codeEdit.setHint(editHint);
        }

        // The Builder always supplies a color, but it is applied only when positive; the manager
        // branch below sets its own background either way.
        if (confirmColor > 0) {
            confirmButton.setBackgroundColor(confirmColor);
        }

        if (dialogType == DialogType.CODE_VALIDATE_MANAGER) {
            confirmButton.setBackgroundColor(getContext().getResources().getColor(R.color.manager_text_blue));
            countdownView.setTextColor(getContext().getResources().getColor(R.color.manager_text_blue));

        }else if (dialogType == DialogType.PASSWORD_CHECK) {
            // Password mode hides the countdown view, so no code can be requested, and it masks
            // the typed characters.
            countdownView.setVisibility(View.GONE);
            codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }



        confirmButton.setOnClickListener(this);
        countdownView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Any edit clears the error background and the tip, so an error shown after a failed
        // submit disappears as soon as the user types.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setInputError(false);
                tipsView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Only the manager type has its own error drawable; client and password types share
     * bg_new_input_error, and false always restores the normal background.
     */
    private void setInputError(boolean error) {
        if (error) {
            if (dialogType == DialogType.CODE_VALIDATE_CLIENT) {
                codeEdit.setBackgroundResource(R.drawable.bg_new_input_error);
            }else if (dialogType == DialogType.CODE_VALIDATE_MANAGER) {
                codeEdit.setBackgroundResource(R.drawable.bg_new_input_error_m);
            }else {
                codeEdit.setBackgroundResource(R.drawable.bg_new_input_error);
            }

        }else {
            codeEdit.setBackgroundResource(R.drawable.bg_new_input_normal);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                if (callback != null) {
                    // Code 0 tells the caller the user left without verifying; it is sent before
                    // dismiss.
                    callback.callBack(0, skey);
                }
                dismiss();
                break;
            case R.id.time:
                // The request fires only while the view shows the huoquyan_sw6 label.
                // startCountdown replaces that label with seconds, so taps during a running
                // countdown do nothing until it ends.
                if (countdownView.getText().equals(AppHelper.appContext.getString(R.string.huoquyan_sw6))) {
                    setInputError(false);
                    tipsView.setVisibility(View.INVISIBLE);
                    requestCode();
                }
                break;
            case R.id.confirm:
                if (DialogType.PASSWORD_CHECK == dialogType) {
                    submitPassword();
                }else {
                    submitCode();
                }
                break;

        }
    }

    /*
    请求验证码
     */
    private void requestCode() {
        LoadingDialog.show(getContext(), "加载中...");
        // The skey is wrapped as JSON in the val field, while c and a pick the server action;
        // submitCode and submitPassword build the same envelope.
        Map<String, String> params00 = new HashMap<>();
        params00.put("skey", skey);
        Map<String, String> params01 = new HashMap<>();
        params01.put("c", "DingHuo");
        params01.put("a", "deviceVerificationCode");
        params01.put("val", JsonUtils.mapToJson(params00));
        // Id 2025 routes the response to the request-code branch of networkSuccess.
        HttpHelper.postWithCallback(getContext(), this, C.BaseUrl, 2025, params01);
    }


    /*
    提交验证码
     */
    private void submitCode() {
        String code = codeEdit.getText().toString();
        // Empty input is rejected locally with the qingshuru_x27 tip and an error background, and
        // no request is sent.
        if (StringUtils.isNullOrEmpty(code)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(AppHelper.appContext.getString(R.string.qingshuru_x27));
            setInputError(true);
        }else {
            LoadingDialog.show(getContext(), "加载中...");
            Map<String, String> params00 = new HashMap<>();
            params00.put("skey", skey);
            params00.put("verification_code", code);
            Map<String, String> params01 = new HashMap<>();
            params01.put("c", "DingHuo");
            params01.put("a", "deviceVerificationSave");
            params01.put("val", JsonUtils.mapToJson(params00));
            // Id 2024 routes the response to the code-check branch, which reports 1 and dismisses
            // on success.
            HttpHelper.postWithCallback(getContext(), this, C.BaseUrl, 2024, params01);
        }
    }

    /*
    开始验证码的60S计时
     */
    private void startCountdown() {
        // Counts 59 down to 0 linearly over 60 seconds, so each integer lasts about one second and
        // 0 is reached only at the end; updates fire every frame and rewrite the same second
        // several times.
        ValueAnimator timer = ValueAnimator.ofInt(59, 0);
        timer.setDuration(60*1000);
        timer.setInterpolator(new LinearInterpolator());
        timer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int seconds = (Integer) animator.getAnimatedValue();
                // At 0 the huoquyan_sw6 label is restored, which makes onClick accept requests
                // again; the restored color depends on the client or manager type.
                if (seconds == 0) {
                    countdownView.setText(AppHelper.appContext.getString(R.string.huoquyan_sw6));
                    if (dialogType == DialogType.CODE_VALIDATE_CLIENT) {
                        countdownView.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
                    }else if (dialogType == DialogType.CODE_VALIDATE_MANAGER) {
                        countdownView.setTextColor(getContext().getResources().getColor(R.color.manager_text_blue));
                    }
                }else {
                    countdownView.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
                    // Shows the remaining seconds with an S suffix, e.g. 42S.
                    countdownView.setText(animator.getAnimatedValue() +"S");
                }

            }
        });
        timer.start();
    }

    @Override
    public void networkSuccess(final int requestId, Object obj) {
        // Responses can arrive after the dialog was dismissed; returning early keeps them from
        // touching its views or firing the callback.
        if (getContext() == null || !isShowing()) {
            return;
        }
        switch (requestId) {
            case 2024://   提交验证码
                // obj is read through toString as the JSON response body.
                if (JsonUtils.isSuccess(obj.toString())) {
                    if (callback != null) {
                        // Code 1 with the skey signals a successful verification.
                        callback.callBack(1, skey);
                    }
                    dismiss();
                } else {
                    String msg = JsonUtils.getJsonValue(obj.toString(),
                            "message").toString();
                    tipsView.setVisibility(View.VISIBLE);
                    tipsView.setText(msg);
                    setInputError(true);
                }
                break;

            case 2025://   请求验证码
                if (JsonUtils.isSuccess(obj.toString())) {
                    ToastUtils.show(getContext(), AppHelper.appContext.getString(R.string.fasongchenggong_ow4));
                    // The countdown starts only after the server accepts the request, and the
                    // server message is shown as a tip on success too.
                    startCountdown();
                    String msg = JsonUtils.getJsonValue(obj.toString(), "message").toString();
                    tipsView.setVisibility(View.VISIBLE);
                    tipsView.setText(msg);
                } else {
                    String msg = JsonUtils.getJsonValue(obj.toString(), "message").toString();
                    tipsView.setVisibility(View.VISIBLE);
                    tipsView.setText(msg);
                    setInputError(true);
                }
                break;

            case 2026://   提交密码切换管理员
                // The password response is parsed separately because it carries a new skey and
                // company.
                handleValidateResult(obj.toString());
                break;
        }
    }

    /*
    点击切换管理员账号处理结果
     */
    private void handleValidateResult(String json) {
        // Any code other than 100 shows the server message as a toast and leaves the dialog open.
        if (!"100".equals(JsonUtils.getJsonValue(json, "code").toString())) {
            String error = JsonUtils.getJsonValue(json, "message").toString();
            ToastUtils.show(getContext(), error);
        } else {
            try {
                JSONObject object = new JSONObject(json);
                JSONObject temp = object.getJSONObject("data");
                String dSkey = temp.getString("skey");
                if (!StringUtils.isNullOrEmpty(dSkey)) {
                    // The callback fires only when data.skey is non-empty and data.type is M. It
                    // then receives code 2 with a String array of that skey and company_var;
                    // otherwise nothing happens and the dialog stays shown.
                    if (temp.getString("type").equals("M")) {
                        if (callback != null) {
                            String company = temp.getString("company_var");
                            callback.callBack(2, new String[]{dSkey, company});
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing data, skey, type or company_var key throws JSONException, which is
                // only logged.
                e.printStackTrace();
            }
        }
    }

    /*
    提交密码
     */
    private void submitPassword() {
        String code = codeEdit.getText().toString();
        // Empty input shows the mimacuo_jph tip and an error background, and sends nothing.
        if (StringUtils.isNullOrEmpty(code)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(AppHelper.appContext.getString(R.string.mimacuo_jph));
            setInputError(true);
        }else {
            LoadingDialog.show(getContext(), "加载中...");
            Map<String, String> params00 = new HashMap<>();
            params00.put("skey", skey);
            params00.put("accounts_pass", code);
            Map<String, String> params01 = new HashMap<>();
            params01.put("c", "DingHuo");
            params01.put("a", "swapManager");
            params01.put("val", JsonUtils.mapToJson(params00));
            // Id 2026 routes the response to handleValidateResult.
            HttpHelper.postWithCallback(getContext(), this, C.BaseUrl, 2026, params01);
        }
    }

    @Override
    public void networkFailure(int requestId, Object obj) {
    }

    /**
     * Collects settings with defaults. setTitle, setHint, setPhone and setButtonText ignore null
     * or empty values, setConfirmColor ignores non-positive ones, and setDialogType and
     * setCallback ignore null, so those values keep their defaults; setSkey stores whatever it
     * gets.
     */
    public static class Builder {
        private Context context;
        private int confirmColor = Color.parseColor("#ff6645");
        /**
         * These defaults are resolved through AppHelper.appContext when the Builder is created, so
         * that context must be set before any Builder is made.
         */
        private String buttonText = AppHelper.appContext.getString(R.string.yanzhengma_och);
        private String title = AppHelper.appContext.getString(R.string.ercian_bnx);
        private String hint = AppHelper.appContext.getString(R.string.qingshuru_x27);
        private DialogType dialogType = DialogType.CODE_VALIDATE_CLIENT;
        private TimedCallback callback;
        private String skey;
        private String phone;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmColor(int color) {
            if (color > 0) {
                confirmColor = color;
            }
            return this;
        }

        public Builder setSkey(String skey) {
            this.skey = skey;
            return this;
        }

        public Builder setButtonText(String text) {
            if (!StringUtils.isNullOrEmpty(text)) {
                buttonText = text;
            }
            return this;
        }

        public Builder setPhone(String phone) {
            if (!StringUtils.isNullOrEmpty(phone)) {
                this.phone = phone;
            }
            return this;
        }

        public Builder setTitle(String title) {
            if (!StringUtils.isNullOrEmpty(title)) {
                this.title = title;
            }
            return this;
        }

        public Builder setHint(String hint) {
            if (!StringUtils.isNullOrEmpty(hint)) {
                this.hint = hint;
            }
            return this;
        }

        public Builder setDialogType(DialogType type) {
            if (type != null) {
                this.dialogType = type;
            }
            return this;
        }

        public Builder setCallback(TimedCallback callback) {
            if (callback != null) {
                this.callback = callback;
            }
            return this;
        }

        /**
         * Each call creates a new dialog from the current settings; the caller still has to show
         * it.
         */
        public CodeInputDialog build() {
            return new CodeInputDialog(this);
        }
    }
}
