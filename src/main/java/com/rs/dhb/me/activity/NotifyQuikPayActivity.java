/*
 * Shows an H5 page in a WebView, opened at a login step or at an account-setting step depending on
 * the boolean extra "isopenquickpay", and lets that page close the activity through a JavaScript
 * bridge. onCreate must build url before initWebView, which configures the WebView and loads it.
 * File picks requested by the page go through the WebChromeClient, which stores the page's
 * callback and launches an image chooser. onActivityResult hands the picked URI or URIs back to
 * whichever stored callback is set, then clears it. The back key walks WebView history before
 * finishing.
 */
package com.rs.dhb.me.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.umeng.analytics.MobclickAgent;

public class NotifyQuikPayActivity extends DHBActivity {
    @BindView(R.id.manag_yjf_web)
    WebView webView;
    /**
     * Set by loadLoginUrl or loadSetAccountUrl; initWebView loads it, so it must be assigned
     * before that call.
     */
    private String url;
    private static final String TAG = "NotifyQuikPayActivity";
    /**
     * Created during construction on the main thread, so runnables posted from the JavaScript
     * bridge run finish() on the main thread.
     */
    private Handler handler = new Handler();
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;
    /**
     * Callback of the single-URI chooser overloads; the page waits on it until onActivityResult
     * answers it, so it must be answered and nulled once per request.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser, which takes an array; onActivityResult checks it before
     * uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageLollipop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        // A missing extra defaults to false, which selects the account-setting page.
        if (getIntent().getBooleanExtra("isopenquickpay", false)) {
            loadLoginUrl();
        } else {
            loadSetAccountUrl();
        }
        initWebView();
    }

    /**
     * 处理上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no upload callback is waiting, for example when a chooser result
        // arrives after both callbacks were already answered.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == uploadMessage && null == uploadMessageLollipop) {
                return;
            }
            // A cancelled pick or a missing intent yields null, which tells the page no file was
            // chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();

            // The array callback wins when both are set and does its own parsing of the intent;
            // the URI computed above is used only for the single-URI callback.
            if (null != uploadMessageLollipop) {
                onLollipopFileChosen(requestCode, resultCode, data);
            } else if (null != uploadMessage) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * 处理上传图片（多选回调）
     *
     * @param requestCode requstCode
     * @param resultCode  resultCode
     * @param data        intent
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onLollipopFileChosen(int requestCode, int resultCode, Intent data) {
        // Stays null on cancel or an empty result, and null is still passed to the callback so the
        // page's pending chooser completes.
        Uri[] datas = null;
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && uploadMessageLollipop != null) {

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple selections arrive as ClipData; each item's URI fills one slot, so
                    // three picked images give a three-element array.
                    if (clipData != null) {
                        datas = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            datas[i] = item.getUri();
                        }
                    }
                    // A single data string, when present, replaces the clip array with a
                    // one-element array holding that URI.
                    if (dataString != null) {
                        datas = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // Answered and cleared together so the next chooser request starts with an empty
            // callback.
            uploadMessageLollipop.onReceiveValue(datas);
            uploadMessageLollipop = null;
        }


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
        webView.removeAllViews();
        webView.destroy();
    }

    private void loadSetAccountUrl() {
        // Builds C.H5Url plus the page path and query; val carries a JSON object whose skey is
        // AppHelper.appName, and a=qftSetAccount selects the account-setting action.
        StringBuilder urlBuilder = new StringBuilder(C.H5Url)
                .append("/html/common/yijifu.html");
        urlBuilder.append("?from=android&c=QuickApi&a=qftSetAccount&val={\"skey\":\"")
                .append(AppHelper.appName).append("\"}");
        url = urlBuilder.toString();
    }

    private void loadLoginUrl() {
        // Same page and query shape as loadSetAccountUrl, differing only in a=goLogin.
        StringBuilder urlBuilder = new StringBuilder(C.H5Url)
                .append("/html/common/yijifu.html");
        urlBuilder.append("?from=android&c=QuickApi&a=goLogin&val={\"skey\":\"")
                .append(AppHelper.appName).append("\"}");
        url = urlBuilder.toString();
    }


    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // JavaScript is needed both for the page itself and for its calls into the backapp bridge.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes BackApp to the page as the global backapp, whose methods close this activity.
        webView.addJavascriptInterface(new BackApp(), "backapp");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Each single-URI overload stores its callback in uploadMessage and launches an image-only
        // chooser under FILE_CHOOSER_REQUEST_CODE, so onActivityResult can route the result back.
        webView.setWebChromeClient(new WebChromeClient() {
            //file upload callback
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                d.a(TAG, new Object[]{"openFileChoose(ValueCallback<Uri> uploadMsg)"});
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        FILE_CHOOSER_REQUEST_CODE);
            }

            //file upload callback
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                d.a(TAG, new Object[]{"openFileChoose( ValueCallback uploadMsg, String acceptType )"});
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent,
                        getString(R.string.tupianxuanze_yby)),
                        FILE_CHOOSER_REQUEST_CODE);

            }

            //file upload callback
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                d.a(TAG, new Object[]{"openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)"});
                uploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent,
                        getString(R.string.tupianxuanze_yby)),
                        FILE_CHOOSER_REQUEST_CODE);

            }

            //file upload callback
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                d.a(TAG, new Object[]{"onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)"});
                // Returning true tells the WebView this activity now owns the callback and will
                // answer it from onActivityResult.
                uploadMessageLollipop = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                startActivityForResult(Intent.createChooser(intent,
                        getString(R.string.tupianxuanze_yby)),
                        FILE_CHOOSER_REQUEST_CODE);

                return true;
            }


        });
        webView.loadUrl(d.a(url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here keeps the default finish from skipping the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回操作
     */
    private void back() {
        if (webView.canGoBack()) {
            WebBackForwardList forwardList = webView.copyBackForwardList();
            int currentIndex = forwardList.getCurrentIndex();
            // Besides canGoBack, the current history index must be above 0; at index 0 the
            // activity finishes instead.
            if (currentIndex > 0) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so each method posts
     * finish() through handler rather than calling it directly.
     */
    private class BackApp {
        @JavascriptInterface
        public void back() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * The page's value goes only to d.c before the activity finishes.
         */
        @JavascriptInterface
        public void finishReg(final String value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    d.c("BackApp:back", value);
                    finish();
                }
            });
        }
    }
}
