/*
 * Hosts a web page that collects WeChat payment for one order, then sends the user on to
 * PayFinishActivity. Order details arrive as intent extras, are put into the page URL, and are
 * later passed on to the finish screen. The page reports its result through a JavaScript bridge:
 * success opens the finish screen at once, while failure posts a server notification. Leaving with
 * back also posts that notification, and its network callbacks for request 904 open the finish
 * screen with a success or failure status. Each of these paths ends in openPayFinish, which closes
 * this activity.
 */
package com.rs.dhb.pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付中转界面
 */
public class TurnToPayActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    @BindView(R.id.turn_to_pay_choise_back)
    TextView backBtn;
    @BindView(R.id.turn_to_pay_choise_title)
    TextView titleV;

    @BindView(R.id.turn_to_pay_choice_wv)
    WebView mWebView;

    /**
     * The order fields are read once from the intent and reused both in the page URL and in the
     * extras for the finish screen.
     */
    private String payType;//订单类型
    private String payMethod;//订单支付方式
    private String payMoney;//订单总金额
    private String orderNum;//订单编号
    private String combinePay;//组合支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_to_pay);
        ButterKnife.bind(this);

        // This must run before initWebView, because the page URL reads orderNum, payMoney and
        // combinePay.
        initIntentData();
        initWebView();
        backBtn.setOnClickListener(this);
    }

    //获取传递数据
    private void initIntentData() {
        Intent intent = getIntent();

        payMethod = intent.getStringExtra("method");
        payType = intent.getStringExtra("type");
        payMoney = intent.getStringExtra("paymoney");
        orderNum = intent.getStringExtra("orderNum");
        combinePay = getIntent().getStringExtra("combinePay");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_to_pay_choise_back://返回
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed here and never passed to super. onBackPressed runs only on
        // ACTION_UP, so one press sends one notification rather than two.
        boolean f = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK://返回
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                }
                break;
            default:
                f = super.dispatchKeyEvent(event);
                break;
        }
        return f;
    }

    //返回事件
    private void back() {
        // Back does not close the screen directly. It waits for the 904 request to return, and the
        // callbacks then open the finish screen.
        notifyWeChatPaySuccess();
    }

    //选择单个webView作为独立视图，根据回调事件跳转到后续页面
    private void initWebView() {
        //开启Web Contents Debugging，方便页面的调试
        if (d.a && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL lets the WebView handle it as usual.
                if (url == null) return false;
                try {
                    // These schemes cannot load in a WebView, so they are handed to whatever app
                    // handles ACTION_VIEW, such as the WeChat or Alipay client.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("dianping://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If startActivity throws, for example when no app handles the scheme,
                    // returning true stops the WebView from trying to load the URL itself.
                    return true;
                }

                // Every other URL is loaded again in this same view with a Referer header added,
                // and true is returned so the default load does not also run.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", C.WeChatPayUrl);
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams
                                                     fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                this.openFileChooser(uploadMsg, acceptType);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

                this.openFileChooser(uploadMsg, "");
            }
        });

        // The page calls these methods as payback.MicroPaySuccess() and payback.MicroPayFail().
        mWebView.addJavascriptInterface(new JavascriptBridge(), "payback");
        // The values are joined into the query string as they are; a missing extra shows up as the
        // text "null".
        mWebView.loadUrl(d.a(C.H5Url + "/html/common/wxpay_transfer.html?orders_num=" + orderNum + "&amount=" + payMoney + "&skey=" + AppHelper.appName + "&is_combined=" + combinePay + "&from=android"));
    }

    //微信支付回调请求
    private void notifyWeChatPaySuccess() {
        // The dialog is shown here, so this method must be called on the UI thread.
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
        Map<String, String> datas = new HashMap<>();
        datas.put("skey", AppHelper.appName);
        datas.put("source_device", "android");

        Map<String, String> form = new HashMap<>();
        form.put("c", "WeChatApi");
        form.put("a", "weChatPaySuccess");
        // The server expects the controller in "c", the action in "a", and the parameters as one
        // JSON string in "val".
        form.put("val", JsonUtils.mapToJson(datas));

        // The id 904 is how networkSuccess and networkFailure recognise the reply to this request.
        HttpHelper.postContext(this, url, 904, form);
    }

    private class JavascriptBridge {
        //微码支付成功并且可以回调的情况 跳转成功界面
        @JavascriptInterface
        public void MicroPaySuccess() {
            openPayFinish(true);
        }

        //微码支付失败 请求支付回调
        @JavascriptInterface
        public void MicroPayFail() {
            // Switching to the UI thread is needed because notifyWeChatPaySuccess shows a
            // LoadingDialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyWeChatPaySuccess();
                }
            });
        }
    }

    //重写手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back reaches this handler, the activity goes straight to the finish screen with a
        // false status and skips the server notification.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不提示，直接进入支付完成界面
            openPayFinish(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开支付完成界面
     */
    public void openPayFinish(boolean type) {
        Intent intent = new Intent(this, PayFinishActivity.class);
        intent.putExtra("type", payType);//订单类型
        intent.putExtra("method", payMethod);//订单支付方式
        intent.putExtra("paymoney", payMoney);
        intent.putExtra("orderNum", orderNum);
        // The finish screen reads this flag to tell a confirmed payment (true) from an unconfirmed
        // one (false).
        intent.putExtra("pay_status", type);
        AppHelper.startActivityWithRightSlide(intent, this);
        // Finishing removes this screen from the back stack, so returning from the finish screen
        // does not come back to the payment page.
        finish();
    }

    @Override
    public void networkSuccess(int httpid, Object json) {
        if (httpid == 904) {
            // Only a reply that JsonUtils reports as a success counts as a paid order. Any other
            // reply still leads to the finish screen, but with a false status.
            if (JsonUtils.isSuccess(json.toString())) {
                // 成功进入支付完成
                openPayFinish(true);
            } else {
                // 失败不处理，进入支付完成
                openPayFinish(false);
            }
        }
    }

    @Override
    public void networkFailure(int httpid, Object json) {
        // A failed request also leads to the finish screen, so the user is never left stuck on the
        // payment page.
        if (httpid == 904) {
            // 失败不处理，进入支付完成
            openPayFinish(false);
        }
    }
}
