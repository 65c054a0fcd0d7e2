/*
 * Shows a QR-code payment dialog, gets a payment QR code from the server, watches for the result,
 * and hands off to PayFinishActivity. onCreate fills in the amount and the optional fee, then
 * confirmPay posts payConfirm as request 1045. Its response reaches networkSuccess, and showQrCode
 * then draws the code and schedules two timers on the shared handler. expireRunnable greys the
 * code out and stops polling. pollRunnable posts getPayInformation as request 1046 every 3 s, and
 * a "T" or "F" is_success opens the result page. The refresh button repeats confirmPay, and
 * detaching from the window cancels both timers.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PaymentMethodFree;
import com.rs.dhb.pay.model.QrPayResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码支付 dialog
 */
public class QrPayDialog extends Dialog implements NetworkCallback {
    @BindView(R.id.qr_pay_this_time_pay_num)
    TextView payNumTv;
    @BindView(R.id.qr_payment_free)
    TextView paymentFree;
    @BindView(R.id.qr_pay_deadline)
    TextView deadlineTv;
    @BindView(R.id.qr_pay_qr_invalid_label)
    TextView invalidLabelTv;
    @BindView(R.id.qr_pay_qr_refresh_btn)
    Button invalidRefreshBtn;
    @BindView(R.id.qr_pay_qr_code)
    SimpleDraweeView qrCode;
    @BindView(R.id.qr_pay_tip)
    TextView payTipTv;

    public static final String  aliPayChannel              = "ALIPAY";
    public static final String  aliH5PayChannel            = "ALIH5PAY";
    public static final String aliWechatChannelPlaceholder = "WECHAT";


    private Activity activity;
    private String   paySn;
    private String   channel;
    private String   payAmount;
    private String   payType;
    private PayMethodsResult.PayMethods payMethods;

    /**
     * The context must be an Activity or the cast throws ClassCastException. That Activity is kept
     * because openResultPage launches from it and then finishes it.
     */
    public QrPayDialog(@NonNull Context context, int themeResId, PayMethodsResult.PayMethods payMethods, String pay_sn, String channel, String payAmount, String payType) {
        super(context, themeResId);
        activity = (Activity) context;
        this.paySn = pay_sn;
        this.channel = channel;
        this.payAmount = payAmount;
        this.payType = payType;
        this.payMethods = payMethods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_pay);
        ButterKnife.bind(this);
        setupPayInfo();
        confirmPay();
    }

    private void setupPayInfo() {
        // Only the WECHAT and ALIPAY channels change the tip text; any other channel, ALIH5PAY
        // included, keeps the text from the layout.
        if (aliWechatChannelPlaceholder.equals(channel)) {
            payTipTv.setText(getContext().getString(R.string.wx_qr_pay_tip));
        } else if (aliPayChannel.equals(channel)) {
            payTipTv.setText(getContext().getString(R.string.ali_qr_pay_tip));
        }
        // The fee is payAmount multiplied by getShouldPay(), passed to formatDecimal with 2. For
        // example, "100" and 0.006 give 0.6. The appended spaces are harmless because
        // Double.valueOf trims whitespace, but a non-numeric amount throws NumberFormatException.
        if (PaymentMethodFree.isOpenZhongjinPayMethodFee(payMethods)) {
            paymentFree.setVisibility(View.VISIBLE);
            payNumTv.setText(payAmount + "");
            String shouldPay = payMethods.getShouldPay() + " ";
            double payFree = NumberUtils.multiply((Double.valueOf(payAmount + " "))
                , Double.valueOf(shouldPay));
            String freeValue = NumberUtils.formatDecimal(payFree, 2);
            paymentFree.setText("(含¥" + freeValue + "手续费）");

        } else {
            paymentFree.setVisibility(View.GONE);
            payNumTv.setText(payAmount);
        }
    }

    /**
     * Centres the window and applies the given animation style, then writes the window attributes
     * back.
     */
    public void setWindowAnimation(int styleId) {
        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(styleId);
        window.setAttributes(windowAttributes);
    }

    /**
     * Both buttons share this handler: close dismisses the dialog, and refresh asks the server for
     * a new code.
     */
    @OnClick({R.id.qr_pay_close_btn, R.id.qr_pay_qr_refresh_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.qr_pay_close_btn:
                dismiss();
                break;
            case R.id.qr_pay_qr_refresh_btn:
                confirmPay();
                break;
        }
    }

    /**
     * 扫码支付
     *
     */
    private void confirmPay() {
        LoadingDialog.showLoading(getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppHelper.appName);
        val.put("pay_sn", paySn);
        // The channel key always carries this fixed value; the user's choice of scan channel
        // travels in scan_code instead.
        val.put("channel", "CPCN_MERCHANT_POSITIVE_SCAN_CODE");
        val.put("scan_code", channel);

        Map<String, String> params = new HashMap<>();
        params.put("c", "ZhongjinPayApi");
        params.put("a", "payConfirm");
        params.put("val", JsonUtils.mapToJson(val));
        // Request code 1045 routes the reply to the 1045 cases in networkSuccess and
        // networkFailure.
        HttpHelper.postWithCallback(getContext(), QrPayDialog.this, C.BaseUrl, 1045, params);
    }

    /**
     * Handler() binds to the looper of the thread that builds the dialog, which must be the UI
     * thread because both runnables touch views.
     */
    private Handler  handler     = new Handler();
    //轮询支付结果
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> val = new HashMap<>();
            val.put("skey", AppHelper.appName);
            val.put("pay_sn", paySn);

            Map<String, String> params = new HashMap<>();
            params.put("c", "ZhongjinPayApi");
            params.put("a", "getPayInformation");
            params.put("val", JsonUtils.mapToJson(val));
            HttpHelper.postWithCallback(getContext(), QrPayDialog.this, C.BaseUrl, 1046, params);
            // Reposting itself keeps the poll going every 3 s until expireRunnable or
            // onDetachedFromWindow removes it. Each tick sends the current paySn, which showQrCode
            // may have replaced.
            handler.postDelayed(this, 3000);
        }
    };
    //二维码过期
    private Runnable expireRunnable = new Runnable() {
        @Override
        public void run() {
            // Expiry hides the deadline, shows the invalid label and refresh button, and dims the
            // code to 10% opacity. It also cancels polling, so a fresh code can only come from the
            // refresh button.
            invalidLabelTv.setVisibility(View.VISIBLE);
            invalidRefreshBtn.setVisibility(View.VISIBLE);
            deadlineTv.setVisibility(View.GONE);
            qrCode.setAlpha(0.1f);
            handler.removeCallbacks(pollRunnable);
        }
    };

    @Override
    public void networkSuccess(int what, Object dataObj) {
        // Replies that arrive after the dialog is dismissed are dropped, so they cause no view
        // updates and no result page.
        if (isShowing()) {
            switch (what) {
                case 1045:
                    QrPayResult qrPayResult = JsonUtils.fromJson(dataObj.toString(), QrPayResult.class);
                    // A reply that fails to parse becomes null, which showQrCode treats as a
                    // failure.
                    showQrCode(qrPayResult == null ? null : qrPayResult.getData());
                    break;
                case 1046:
                    try {
                        JSONObject jsonObject = new JSONObject(dataObj.toString());
                        // A missing data object or is_success key throws JSONException and is only
                        // logged. Any value other than "T" or "F" leaves polling running.
                        String isSuccess = jsonObject.getJSONObject("data").getString("is_success");
                        if ("T".equals(isSuccess) || "F".equals(isSuccess)) {
                            openResultPage(isSuccess);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void showQrCode(QrPayResult.DataBean data) {
        // Without data and expire text, only a toast is shown and no timers start.
        if (data != null && data.getExpireTimeText() != null) {
            SpannableString expireMsg = new SpannableString(AppHelper.appContext.getString(R.string.qingzai_t88) + data.getExpireTimeText() + AppHelper.appContext.getString(R.string.zhiqianfukuan_f0k));
            // The colour span starts at index 2, so it covers exactly the expire text only when
            // the qingzai_t88 prefix is two characters. For example, expire text of length 5 gives
            // the range [2, 7).
            expireMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6645")),2,2+data.getExpireTimeText().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            deadlineTv.setText(expireMsg);
            qrCode.setImageURI(Uri.parse(data.getImageUrl()));
            deadlineTv.setVisibility(View.VISIBLE);
            invalidLabelTv.setVisibility(View.GONE);
            invalidRefreshBtn.setVisibility(View.GONE);
            qrCode.setAlpha(1.0f);
            // The server's pay_sn replaces the one passed in, and later polls and the result page
            // use it.
            paySn = data.getPay_sn();
            int expireSeconds = data.getExpireTimestamp();
            // The expiry is given in seconds and converted to milliseconds, so 300 schedules
            // expiry after 300000 ms.
            handler.postDelayed(expireRunnable, expireSeconds * 1000);
            // The first status check comes 10 s after the code appears; after that pollRunnable
            // repeats every 3 s.
            handler.postDelayed(pollRunnable, 10 * 1000);
        } else {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.request_fail));
        }
    }

    /**
     * Passes the status, type, channel, amount and server pay_sn to PayFinishActivity. Dismissing
     * detaches the window, which cancels the timers, and the host Activity is then finished.
     */
    private void openResultPage(String newPayStatus) {
        Intent intent = new Intent(getContext(), PayFinishActivity.class);
        intent.putExtra("new_pay_status", newPayStatus);
        intent.putExtra("type", payType);
        intent.putExtra("method", channel);
        intent.putExtra("paymoney", payAmount);
        intent.putExtra("orderNum", paySn);
        AppHelper.startActivityWithRightSlide(intent, activity);
        dismiss();
        activity.finish();
    }

    @Override
    public void networkFailure(int what, Object err) {
        // Only a payConfirm failure shows a toast. A failed poll is ignored, and polling continues
        // because the runnable has already reposted itself.
        switch (what) {
            case 1045:
                ToastUtils.showToast(getContext(), getContext().getString(R.string.request_fail));
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing both callbacks here stops expiry and polling however the dialog was closed,
        // whether by the close button, a result, or the dialog going away.
        handler.removeCallbacks(expireRunnable);
        handler.removeCallbacks(pollRunnable);
    }
}
