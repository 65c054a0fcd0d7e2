/*
 * Test screen that loads a local HTML page in a WebView and exposes a JavaScript bridge named
 * "contact". The page can call it to show a toast or to receive a fixed JSON contact list through
 * its own show() function. Bridge calls are handed to the UI thread through a Handler before they
 * touch views.
 */
package com.rs.dhb.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.zenvidex.dhbplugin.toast.ToastUtils;

public class JSTestActivity extends DHBActivity {
    @BindView(R.id.js_test_webv)
    WebView webView;

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_test);
        ButterKnife.bind(this);

        initWebView();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/js_test.html");
        // Only methods marked @JavascriptInterface on JsBridge are callable from the page, as
        // window.contact.
        webView.addJavascriptInterface(new JsBridge(), "contact");
        webView.setWebViewClient(new WebViewClient());
    }

    private class JsBridge {

        @JavascriptInterface
        public void call(String tel) {

            // WebView calls bridge methods on a thread other than the UI thread, so UI work is
            // posted through the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getApplicationContext(), tel);
                }
            });

        }

        @JavascriptInterface
        public void showcontacts() {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    String contacts=
                            "[{\"name\":\"demo\", \"amount\":\"9999999\", \"phone\":\"00000000000\"}]";
                    // The JSON goes inside single quotes in a javascript: URL, so the page's
                    // show() receives it as one string argument.
                    webView.loadUrl("javascript:show('"+contacts+"')");

                }
            });
        }
    }
}
