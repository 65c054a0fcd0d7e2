/*
 * Shows a scan-to-pay QR code in a dialog and polls the server until a payment record appears.
 * onCreate binds the views, fills in the amount and tip, and sends request 1045, which asks for
 * the QR code. The 1045 response draws the code and starts an expiry timer and the polling chain,
 * which runs through scheduleNextQuery, payListQuery and request 1046. Both requests answer
 * through networkSuccess and networkFailure, which switch on the request code. A single Handler
 * runs both timers. The retry fields and sendTime are shared state between the steps.
 * onDetachedFromWindow removes both timers, so nothing fires after the dialog is gone.
 */
package rs.dhb.manager.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.pay.model.MQrPayResult;
import com.rs.dhb.pay.model.QrPayResult;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.pay.MPayMethodChoiseActivity;

/**
 * 经销商APP扫码支付逻辑,处理:展示二维码->轮询支付结果的逻辑
 */

public class MQrPayDialog extends Dialog implements NetworkCallback {

    /**
     * 微信扫码的支付类型
     */
    public static final String WECHAT_TYPE = "WECHAT";
    /**
     * 支付宝扫码的支付类型
     */
    public static final String ALIPAY_TYPE = "ALIPAY";
    /**
     * 支付宝H5二维码的支付类型
     */
    public static final String ALIH5PAY_TYPE = "ALIH5PAY";

    /**
     * The constructor casts its context to Activity, so the dialog must be created with an
     * Activity context or construction throws ClassCastException. closeDialog also uses this
     * reference to notify MPayMethodChoiseActivity.
     */
    private Activity activity;
    @BindView(R.id.qr_pay_this_time_pay_num)
    TextView payNumTv;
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
    @BindView(R.id.pay_confirm_layout)
    FrameLayout payConfirmLayout;


    /**
     * paySn is first set from the constructor and then replaced by the pay_sn of each successful
     * QR response. A refresh therefore sends the latest value. sendTime starts null and is set
     * only from a non-empty action_time.
     */
    private String payType, payNum, paySn,payTag,clientId,ordersNum,sendTime;

    public MQrPayDialog(@NonNull Context context, String clientId,String pay_sn, String payType, String payNum,String orderNum,
                           String payTag) {
        // The dialog has no title bar and uses the Translucent_NoTitle style resource.
        super(context, R.style.Translucent_NoTitle);
        activity = (Activity) context;
        this.paySn = pay_sn;
        this.payType = payType;
        this.payNum = payNum;
        this.payTag = payTag;
        this.clientId = clientId;
        this.ordersNum = orderNum;
    }

    /**
     * The Handler is created when the dialog is constructed, so both timers run on the thread that
     * built the dialog. That thread must have a Looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_m_qr_pay);
        ButterKnife.bind(this);
        showPayInfo();
        // The views must be bound before either call, because both write to or show bound views.
        requestPayConfirm();
    }

    private void showPayInfo() {
        // Only WECHAT and ALIPAY set a tip. For ALIH5PAY or any other type, the tip keeps its text
        // from the layout.
        if (WECHAT_TYPE.equals(payType)) {
            payTipTv.setText(getContext().getString(R.string.m_wx_qr_pay_tip));
        } else if (ALIPAY_TYPE.equals(payType)) {
            payTipTv.setText(getContext().getString(R.string.m_ali_qr_pay_tip));
        }
        payNumTv.setText(payNum);
    }

    /**
     * 设置窗口居中及显示动画
     */
    public void applyWindowStyle(int styleResId) {
        // The attributes are read and written back unchanged, so only gravity and animation
        // change. This needs the dialog's window, so call it on a created dialog.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(styleResId);
        window.setAttributes(lp);
    }

    @OnClick({R.id.qr_pay_close_btn, R.id.confirm_btn, R.id.qr_pay_qr_refresh_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.qr_pay_qr_refresh_btn:
                // Refresh repeats the QR request with the current paySn. It is visible only after
                // expireRunnable has run.
                requestPayConfirm();
                break;
            case R.id.confirm_btn:
                // Confirm and close behave the same: both notify the chooser activity and dismiss.
                closeDialog(true);
                break;
            case R.id.qr_pay_close_btn:
                closeDialog(true);
                break;
        }
    }

    /**
     * 无论第一次还是刷新都调用这个方法
     */
    private void requestPayConfirm() {
        // A loading dialog is shown before the request. The server call is routed by the c and a
        // entries, and its parameters travel as one JSON string under val. The result comes back
        // to this dialog with request code 1045.
        LoadingDialog.show(getContext(), AppHelper.appContext.getString(R.string.jiazaizhong_kh6));
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppHelper.deviceId);
        params.put("pay_sn", paySn);
        params.put("channel", "CPCN_MERCHANT_POSITIVE_SCAN_CODE");
        params.put("scan_code", payType);
        params.put("pay_platform", "T");
        params.put("client_id",clientId);
        Map<String, String> map = new HashMap<>();
        map.put("c", "ZhongjinPayApi");
        map.put("a", "payConfirm");
        map.put("val", JsonUtils.mapToJson(params));
        HttpHelper.postWithCallback(getContext(), this, C.BaseUrl,
                1045, map);
    }

    /**
     * Kept for the whole life of the dialog and changed only by scheduleNextQuery. A refresh does
     * not reset them.
     */
    private int retryCount = 0;
    private long retryDelay = 10000L;

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // Responses that arrive after the dialog is dismissed are ignored, so a late reply cannot
        // reopen polling or touch cleared views.
        if (!isShowing()) return;
        switch (requestCode) {
            case 1045:
                final QrPayResult result = response == null ? null : (QrPayResult) JsonUtils.fromJson(response.toString(), QrPayResult.class);
                showQrResult(result);
                break;
            case 1046:
                // A null poll reply ends the flow: the dialog closes and a failure toast is shown.
                if(response== null){
                    closeDialog(true);
                    ToastUtils.show("查询失败");
                    return;
                }
                MQrPayResult qrPayResult = (MQrPayResult) JsonUtils.fromJson(response.toString(), MQrPayResult.class);
                // A non-empty pay_order counts as paid. Showing the confirm layout does not
                // reschedule, so polling stops there. Any other reply schedules the next poll and
                // keeps the last sendTime.
                if (qrPayResult != null && qrPayResult.getData() != null && !StringUtils.isNullOrEmpty(qrPayResult.getData().getPay_order())) {
                    showPayConfirm();
                } else {
                    scheduleNextQuery(null);
                }
                break;
        }
    }

    private void showQrResult(QrPayResult result) {
        final QrPayResult.DataBean data = result == null ? null : result.getData();
        // A missing data block or expiry text only shows a toast and leaves the dialog open. A
        // missing image URL shows a toast and closes the dialog.
        if (data == null || data.getExpireTimeText() == null) {
            ToastUtils.show(getContext(), getContext().getString(R.string.request_fail));
        } else if (StringUtils.isNullOrEmpty(data.getImageUrl())) {
            ToastUtils.show(getContext(), getContext().getString(R.string.request_fail));
            //获取二维码失败
            closeDialog(true);
        } else {
            SpannableString spannableString = new SpannableString(AppHelper.appContext.getString(R.string.qingzai_t88) + data.getExpireTimeText() + AppHelper.appContext.getString(R.string.zhiqianfukuan_f0k));
            // The color span always starts at index 2. It covers exactly the expiry text only when
            // the qingzai_t88 prefix is two characters long. For example, an expiry text of length
            // 5 colors characters 2 to 6.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6645")), 2, 2 + data.getExpireTimeText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            deadlineTv.setText(spannableString);
            qrCode.setImageURI(Uri.parse(data.getImageUrl()));
            deadlineTv.setVisibility(View.VISIBLE);
            invalidLabelTv.setVisibility(View.GONE);
            invalidRefreshBtn.setVisibility(View.GONE);
            qrCode.setAlpha(1f);
            paySn = data.getPay_sn();
            final int expireTimestamp = data.getExpireTimestamp();
            // The expiry value is treated as seconds and turned into a millisecond delay for
            // expireRunnable.
            handler.postDelayed(expireRunnable, expireTimestamp * 1000);
            //二维码请求成功后开始轮询
            scheduleNextQuery(result.getAction_time());
        }
    }

    /*轮询: 前两次间隔10秒, 再两次20秒, 之后每次间隔翻倍*/
    private void scheduleNextQuery(String sendtime) {
        // A null or empty argument keeps the previous sendTime, so repeated polls send the same
        // stime.
        if(!StringUtils.isNullOrEmpty(sendtime)){
            this.sendTime = sendtime;
        }
        // With retryCount 0 and 1 the wait is 10 s, and with 2 and 3 it is 20 s. After that it
        // doubles: 40 s, 80 s and so on, up to 5,120,000 ms at retryCount 11. At retryCount 12,
        // doubling would give 10,240,000 ms, which is not below 7,200,000 ms, so the dialog closes
        // instead of polling again.
        switch (retryCount) {
            case 0:
            case 1:
                retryDelay = 10 * 1000L;
                break;
            case 2:
            case 3:
                retryDelay = 20 * 1000L;
                break;
            default:
                if (retryDelay * 2 < 2 * 3600 * 1000L)// 小于120分钟
                    retryDelay *= 2;
                else {
                    closeDialog(true);//过时间,关闭dialog
                    return;
                }
        }
        retryCount++;
        // Only one poll is queued per call. The next one is queued by the response handlers.
        handler.postDelayed(payListQuery, retryDelay);
    }

    private Runnable payListQuery = new Runnable() {
        @Override
        public void run() {
            // Asks for the payment list of these orders from this client, from sendTime on. The
            // reply comes back with request code 1046.
            Map<String, String> map = new HashMap<>();
            map.put("skey", AppHelper.deviceId);
            map.put("orders_num", ordersNum);
            map.put("source_device","android");
            map.put("client_id", clientId);
            map.put("stime", sendTime);

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("c", "OrderManager");
            paramsMap.put("a", "getPayList");
            paramsMap.put("val", JsonUtils.mapToJson(map));

            HttpHelper.postWithCallback(getContext(), MQrPayDialog.this, C.BaseUrl,
                    1046, paramsMap);
        }
    };

    private void showPayConfirm() {
        payConfirmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every call in this class passes true. The chooser activity is told only when it is the host
     * Activity, and the dialog is then dismissed.
     */
    public void closeDialog(boolean backToChooser) {
        if (backToChooser && activity instanceof MPayMethodChoiseActivity) {
            ((MPayMethodChoiseActivity) activity).onQrPayClosed();
        }
        dismiss();
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
        // A failed poll keeps the schedule going. A failed QR request only shows a toast, so the
        // user must refresh or close.
        switch (requestCode) {
            case 1046:
                scheduleNextQuery(null);
                break;
            case 1045:
                ToastUtils.show(getContext(), getContext().getString(R.string.request_fail));
                break;
        }
    }

    private Runnable expireRunnable = new Runnable() {
        @Override
        public void run() {
            // The expired code is dimmed, the refresh button is shown, and the pending poll is
            // removed. Polling resumes only after a new QR response.
            invalidLabelTv.setVisibility(View.VISIBLE);
            invalidRefreshBtn.setVisibility(View.VISIBLE);
            deadlineTv.setVisibility(View.GONE);
            qrCode.setAlpha(0.1f);
            handler.removeCallbacks(payListQuery);
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both timers are removed, so neither runs against a detached dialog.
        handler.removeCallbacks(expireRunnable);
        handler.removeCallbacks(payListQuery);
    }

}
