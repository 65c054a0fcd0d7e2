/*
 * Shows a dialog for entering a six-digit numeric code, with a title, a phone tip, a resend label
 * with a countdown, and confirm and cancel buttons. It is built through Builder, whose values are
 * copied in the constructor, and its views are found and filled in onCreate. Button presses are
 * passed to PayCodeListener and never close the dialog; the listener can call validateCode,
 * getCode, showError or resetCountdown to drive it. Tapping the resend label starts a 60-second
 * countdown, which blocks further resends until it reaches zero. Any edit clears the error state.
 */
package com.rs.dhb.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.regex.Pattern;

public class PayCodeInputDialog extends Dialog implements View.OnClickListener {

    private PayCodeListener listener;

    private TextView timeView;
    private TextView tipsView;
    private TextView titleView;
    private TextView phoneTipView;
    private EditText codeInput;
    private Button confirmView;
    private Button cancelView;

    private String title;
    private String phoneTip;
    private String hint;

    /**
     * Created anew by startCountdown on each resend, and null until the first one.
     */
    private ValueAnimator countdownAnimator;

    public PayCodeInputDialog(Builder builder) {
        super(builder.context,R.style.MyDialog);
        // Neither the back key nor outside taps close the dialog; closing is left to whoever
        // handles the listener callbacks.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = builder.title;
        this.hint = builder.hint;
        this.listener =builder.listener;
        this.phoneTip = builder.phoneTip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_code_input);
        initViews();
    }

    private void initViews(){
        codeInput = findViewById(R.id.edt);
        timeView = findViewById(R.id.time);
        tipsView = findViewById(R.id.tips);
        titleView = findViewById(R.id.title);
        phoneTipView = findViewById(R.id.phone_tip);
        confirmView = findViewById(R.id.confirm);
        cancelView = findViewById(R.id.cancel);
        if(title != null){
            titleView.setText(title);
        }
        if(phoneTip != null){
            phoneTipView.setText(phoneTip);
        }
        if(hint != null){
            codeInput.setHint(hint);
        }
        // setRawInputType picks the numeric keyboard without installing a digits-only key
        // listener, so the accepted characters are not restricted here; validateCode enforces the
        // digit rule.
        codeInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        confirmView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit resets the normal background and hides the tip, leaving its text in
                // place until the next showError.
                setInputError(false);
                tipsView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setInputError(boolean isError){
        if(isError){
            codeInput.setBackgroundResource(R.drawable.bg_new_input_error);
        }else {
            codeInput.setBackgroundResource(R.drawable.bg_new_input_normal);
        }
    }

    private void startCountdown(){
        // The value runs linearly from 59 to 0 over 60000 ms, dropping by one about every second;
        // for example, 30 s in, (int)(59 - 0.5*59) gives 29, shown before the resend-delay text.
        countdownAnimator = ValueAnimator.ofInt(59,0);
        countdownAnimator.setDuration(60000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At 0 the label reverts to the resend text, which is exactly what onClick checks
                // before allowing another resend.
                if((int)animation.getAnimatedValue() == 0){
                    timeView.setText(AppHelper.appContext.getString(R.string.huoquyan_sw6));
                    timeView.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
                }else{
                    timeView.setTextColor(getContext().getResources().getColor(R.color.new_black_text_color));
                    timeView.setText((int)animation.getAnimatedValue() + AppHelper.appContext.getString(R.string.miaohouzhongfa_ubf));
                }

            }
        });
        countdownAnimator.start();
    }

    public void resetCountdown(){
        // Cancelling stops further updates from overwriting the label set below; the animator must
        // exist, meaning a countdown has been started at least once.
        if(countdownAnimator.isRunning()){
            countdownAnimator.cancel();
        }
        timeView.setText(AppHelper.appContext.getString(R.string.huoquyan_sw6));
        timeView.setTextColor(getContext().getResources().getColor(R.color.new_logo_text_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.time :
                // The label equals the resend text only after a countdown ends or after
                // resetCountdown, so taps during a countdown are ignored.
                if(timeView.getText().equals(AppHelper.appContext.getString(R.string.huoquyan_sw6))){
                    setInputError(false);
                    if(listener != null){
                        listener.onResend();
                    }
                    startCountdown();
                }
                break;
            case R.id.confirm :
                // An empty field shows the tip but does not stop onConfirm; the listener still
                // decides what happens next.
                if(TextUtils.isEmpty(codeInput.getText())){
                    tipsView.setVisibility(View.VISIBLE);
                }
                if(listener != null){
                    listener.onConfirm();
                }
                break;
            case R.id.cancel :
                if(listener != null){
                    listener.onCancel();
                }
                break;
        }
    }

    public void showError(String error){
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(error);
        setInputError(true);
    }

    public boolean validateCode(){
        String code = codeInput.getText().toString();
        if(TextUtils.isEmpty(code)){
            showError(getContext().getString(R.string.verification_code_cant_null));
            return false;
        }
        // The whole text must be exactly six ASCII digits: "123456" passes, while "12345" or
        // "12345a" gets the six-digit error.
        if(!Pattern.compile("^\\d{6}$").matcher(code).matches()){
            showError(getContext().getString(R.string.verification_code_only_six_num));
            return false;
        }
        return true;
    }

    public String getCode(){
        // An empty field yields a single space rather than an empty string, so callers never
        // receive "".
        return TextUtils.isEmpty(codeInput.getText()) ? " " : codeInput.getText().toString();
    }

    public interface PayCodeListener{
        void onConfirm();
        void onCancel();
        void onResend();
    }

    /**
     * Collects settings for PayCodeInputDialog. Title and hint start from string resources, while
     * phoneTip stays null, which keeps the layout's own text, unless it is set.
     */
    public static class Builder {

        private Context context;
        private PayCodeListener listener;

        private int tintColor;
        private String title;
        private String phoneTip;
        private String hint;
        private String defaultPhoneTip;


        public Builder(Context context) {
            this.context = context;
            tintColor = Color.parseColor("#ff6645");
            defaultPhoneTip = AppHelper.appContext.getString(R.string.qingshuru_x27);
            title = AppHelper.appContext.getString(R.string.shuruyan_tjp);
            hint = AppHelper.appContext.getString(R.string.qingshuru_x27);
        }

        /**
         * This setter and setTitle and setHint ignore null or empty arguments, so defaults or
         * earlier values stay in place.
         */
        public Builder setPhoneTip(String phoneTip){
            if(!StringUtils.isNullOrEmpty(phoneTip)){
                this.phoneTip = phoneTip;
            }
            return this;
        }

        public Builder setTitle(String title){
            if(!StringUtils.isNullOrEmpty(title)){
                this.title = title;
            }
            return this;
        }

        public Builder setHint(String hint){
            if(!StringUtils.isNullOrEmpty(hint)){
                this.hint = hint;
            }
            return this;
        }

        /**
         * A null argument is ignored, so any listener set earlier is kept.
         */
        public Builder setListener(PayCodeListener listener){
            if(listener != null){
                this.listener = listener;
            }
            return this;
        }

        public PayCodeInputDialog build(){
            return new PayCodeInputDialog(this);
        }


    }
}
