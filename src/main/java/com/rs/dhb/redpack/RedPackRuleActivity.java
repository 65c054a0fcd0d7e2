/*
 * Shows the red-pack rule page in a WebView with JavaScript enabled. The order number from the
 * "orders_num" extra and the app name as skey are appended to the H5 rule URL. The URL goes
 * through com.orhanobut.logger.d.a before loading. The back button finishes the activity.
 */
package com.rs.dhb.redpack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;

public class RedPackRuleActivity extends DHBActivity{
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.red_pack_page_back)
    ImageButton pageBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_pack_rule);
        ButterKnife.bind(this);
        pageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedPackRuleActivity.this.finish();
            }
        });
        Intent intent=getIntent();
        // A missing extra gives null, which is concatenated as the text "null".
        String ordersNum=intent.getStringExtra("orders_num");
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        String url= C.H5Url+"/html/client/app_rule.html?orders_num=";

        // Example: order 123 gives
        // <H5Url>/html/client/app_rule.html?orders_num=123&skey=<appName>; neither value is
        // URL-encoded.
        url+= ordersNum+"&skey="+ AppHelper.appName;

        webView.loadUrl(com.orhanobut.logger.d.a(url));

        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient(){
        });
    }
}
