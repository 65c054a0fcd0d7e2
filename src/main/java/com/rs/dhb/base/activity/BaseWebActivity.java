/*
 * Builds a page with a title bar and a WebView. onCreate sets the title from getHeaderTitle, turns
 * on JavaScript, installs the client from createAgentWebClient, and loads getUrl only when it is
 * not null. Back steps through the web history before closing the screen. Resume and pause report
 * the page to MobclickAgent under the class's simple name.
 */
package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.just.agentweb.WebViewClient;
import com.rs.push.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the pages that show one web address under a title bar with a back button. Subclasses give
 * the title and the address (getUrl; by default the page address that getLogTag names).
 */
public abstract class BaseWebActivity extends DHBActivity {

    /**
     * Null until onCreate runs, which is why onBackPressed checks it before use.
     */
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ((TextView) findViewById(R.id.web_title)).setText(getHeaderTitle());
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(createAgentWebClient());
        // By default getUrl returns getLogTag, which returns null. A subclass that overrides
        // neither gets an empty page, because the null check skips loadUrl.
        String url = getUrl();
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    protected abstract String getHeaderTitle();

    @Nullable
    protected String getLogTag() {
        return null;
    }

    @Nullable
    protected String getUrl() {
        return getLogTag();
    }

    @NonNull
    protected WebViewClient createAgentWebClient() {
        return new WebViewClient();
    }

    /**
     * Both the title bar's back button and the system back key land here. If the page has history,
     * for example after following two links, each press goes back one page in the WebView. The
     * screen closes only when no history is left.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same simple class name, so each resume pairs with the pause that
        // follows it.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
