/*
 * Shows one message's detail in a WebView. It picks the system or announcement variant from the
 * "type" extra and takes the message id from the "detailItem" extra. onCreate reads the intent
 * extras before calling loadDetailPage, because that method builds its page address from msgType.
 * It then loads a hosted HTML page whose query string carries the id, the variant and the app
 * name. A second path, requestDetail, posts the id to the server under tag 703; networkSuccess
 * parses the reply into the matching result type and renders its HTML content with JavaScript off.
 * Back navigation opens the home screen when the "from" extra is "push" and otherwise just closes
 * this screen.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.message.model.MessageCustomDetailResult;
import com.rs.dhb.message.model.MessageSingleResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 单条消息详细内容应用界面
 */
public class DetailSingleMessageActivity extends DHBActivity implements NetworkCallback {

    private final static String TAG = "DetailSingleMessageActivity";


    @BindView(R.id.sgl_dtl_msg_back)
    ImageButton backBtn;

    @BindView(R.id.sgl_dtl_msg_content)
    WebView webV;

    /**
     * Set from the "from" extra. Only the exact value "push" makes back() open the home screen
     * before closing.
     */
    private String fromPage;

    /**
     * Set from the "type" extra. In loadDetailPage, "system" selects the system-notice variant and
     * every other value, null included, selects the announcement variant.
     */
    private String msgType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_detail_msg);
        ButterKnife.bind(this);

        String itemId = getIntent().getStringExtra("detailItem");

        fromPage = getIntent().getStringExtra("from");
        //获取消息类型
        msgType = getIntent().getStringExtra("type");
        loadDetailPage(itemId);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * 处理返回消息
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key on release and returns true, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 返回上一页
     * 跳转到首页
     */
    private void back() {
        // A "push" origin starts HomeActivity with the right-slide transition before finishing.
        // Any other origin, including a missing extra, only finishes.
        if ((fromPage != null) && (fromPage.equals("push"))) {
            AppHelper.startActivityWithRightSlide(
                    new Intent(DetailSingleMessageActivity.this, HomeActivity.class), DetailSingleMessageActivity.this);
            finish();
        /* 返回上个页面 */
        } else {
            finish();
        }
    }

    private void loadDetailPage(String postItemId) {
        // Example: id "42" with type "system" gives
        // ...message_system_info.html?from=android&id=42&a=msgSystemContent&skey= followed by
        // AppHelper.appName.
        String url = C.H5Url + "/html/common/message_system_info.html?from=android&id=";
        String from = "system".equals(msgType) ? "msgSystemContent" : "msgAfficheContent";
        // A null or empty id shows a toast instead and leaves the WebView blank.
        if (StringUtils.isNullOrEmpty(postItemId)) {
            ToastUtils.showToast(DetailSingleMessageActivity.this, getString(R.string.xiaoxii_g5u));
        } else {
            loadWebPage(url + postItemId + "&a=" + from + "&skey=" + AppHelper.appName);
        }
    }

    /**
     * 通过接口请求消息详情
     */
    private void requestDetail(String postItemId) {

        // Both defaults are overwritten by the branch below. msgType must be non-null here because
        // equals is called on it directly.
        String body = "sys_notice_id";
        String contentBody = "msgSystemContent";

        if (msgType.equals("system")) {
            body = "sys_notice_id";
            contentBody = "msgSystemContent";
        } else {
            body = "affiche_notice_id";
            contentBody = "msgAfficheContent";
        }

//        给个提示
        LoadingDialog.display(DetailSingleMessageActivity.this, DetailSingleMessageActivity.this.getString(R.string.jiazaizhong_kh6));
        String baseURL = C.BaseUrl;

        // The id goes inside a JSON string sent as "val", keyed sys_notice_id or
        // affiche_notice_id. The "a" entry names the server action for the same variant.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("skey", AppHelper.appName);
        paramMap.put(body, postItemId);

        String send1 = JsonUtils.mapToJson(paramMap);

        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", contentBody);
        map.put("val", send1);

        // Tag 703 is the value networkSuccess and networkFailure switch on to route the reply.
        HttpHelper.postContext(this, baseURL, 703, map);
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

    /**
     * 网络请求成功时
     */
    @Override
    public void networkSuccess(int tag, Object response) {
        switch (tag) {
            case 703:

                // Uses the same null-safe test as loadDetailPage, so the reply is parsed with the
                // result type that matches the request's variant.
                if ("system".equals(msgType)) {
                    MessageSingleResult result = (MessageSingleResult) JsonUtils.fromJson(response.toString(),
                            MessageSingleResult.class);

                    showSingleContent(result.getData());
                } else {
                    MessageCustomDetailResult result = (MessageCustomDetailResult) JsonUtils.fromJson(
                            response.toString(), MessageCustomDetailResult.class);

                    showCustomContent(result.getData());
                }

                break;
        }
    }

    /**
     * 网络请求失败时
     */
    @Override
    public void networkFailure(int tag, Object response) {
        switch (tag) {
            case 703:
                // Only the loading dialog is closed. Nothing is shown to the user and no retry is
                // made.
                LoadingDialog.dismissCurrent();

                break;
        }
    }

    private void loadWebPage(String url) {
        final WebSettings webSettings = webV.getSettings();
        // JavaScript and DOM storage are turned on for the hosted page. The plain WebViewClient
        // keeps pages it follows inside this WebView rather than handing them to another app.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webV.loadUrl(d.a(url));
        webV.setWebViewClient(new WebViewClient());
    }

    private void showSingleContent(MessageSingleResult.MessageSingle single) {
        // A null data object leaves the WebView unchanged. Otherwise the server HTML is loaded as
        // a string with JavaScript off, single-column layout and a null base URL.
        if (single != null) {
            WebSettings webSettings = webV.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webV.loadDataWithBaseURL(null, single.getContent(), "text/html", "utf-8", null);
        }
    }

    private void showCustomContent(MessageCustomDetailResult.MessageCustomDetailData single) {
        // Renders the announcement result type exactly as showSingleContent renders the system
        // one.
        if (single != null) {
            WebSettings webSettings = webV.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webV.loadDataWithBaseURL(null, single.getContent(), "text/html", "utf-8", null);
        }
    }
}
