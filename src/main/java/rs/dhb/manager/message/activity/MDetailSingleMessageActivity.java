/*
 * Shows the body of one system or announcement message in a WebView. onCreate reads the message
 * id, the "from" marker and the "type" from the launching Intent, and loadDetail posts a
 * MsgManager request under code 703. networkSuccess parses the reply into a result class chosen by
 * the same type and passes its data to the matching show method, which renders the HTML. The back
 * button and the back key both go through back(). The Intent has to carry a non-null "type" extra,
 * because loadDetail calls equals on it.
 */
package rs.dhb.manager.message.activity;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.message.model.MessageCustomDetailResult;
import com.rs.dhb.message.model.MessageSingleResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业公告消息详情界面
 */
@Route(path = "/m/message/system_detail")
public class MDetailSingleMessageActivity extends DHBActivity implements NetworkCallback
{

    @BindView(R.id.sgl_dtl_msg_back) ImageButton backBtn;
    /**
     * Renders the message HTML; each show method resets its settings before loading.
     */
    @BindView(R.id.sgl_dtl_msg_content) WebView webV;

    /**
     * "system" selects the system-notice keys and MessageSingleResult parsing; any other value
     * selects the announcement keys and MessageCustomDetailResult.
     */
    private String messageType;
    /**
     * Only the value "push" changes what back() does.
     */
    private String fromSource;

    /**
     * Passed to both onPageStart and onPageEnd, so the two calls pair up under one page name.
     */
    private static final String PAGE_NAME = "DetailSingleMessageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_single_detail_msg);
        // Has to run after setContentView, because it looks the views up in the inflated layout;
        // backBtn is used just below.
        ButterKnife.bind(this);

        // May be null if the extra is missing; it goes into the request map as-is.
        String title_id = getIntent().getStringExtra("detailItem");//获得消息ID
        fromSource = getIntent().getStringExtra("from");
        messageType = getIntent().getStringExtra("type");//消息类型

        // Only sends the request; the reply arrives later through networkSuccess or
        // networkFailure.
        loadDetail(title_id);

        //初始化监听
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the key with true stops the default finish, so a push launch still goes
        // through back() to home.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 退出类别
     */
    private void back(){
        if(fromSource != null && fromSource.equals("push"))//是否来自推送
        {
            // A push-opened detail leaves by starting HomeActivity with the right-slide transition
            // and then finishing, so the user lands on home and not on whatever was below.
            Intent intent = new Intent(MDetailSingleMessageActivity.this,HomeActivity.class);
            AppHelper.startActivityWithRightSlide(intent,MDetailSingleMessageActivity.this);
            MDetailSingleMessageActivity.this.finish();
        }else {
            finish();
        }
    }

    /**
     * 应用首页消息详情界面加载
     */
    private void loadDetail(String title_id) {
        // idKey is the ID key and action is the server action. For example, "system" sends
        // val={"skey":…,"sys_notice_id":id} with a=msgSystemContent.
        String idKey = "";
        String action = "";
        //区分系统/公告消息
        if(messageType.equals("system")){
            idKey = "sys_notice_id";
            action = "msgSystemContent";
        }else {
            idKey = "affiche_notice_id";
            action = "msgAfficheContent";
        }
        //网络加载中...
        LoadingDialog.display(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;

        // These inner parameters are sent JSON-encoded inside the outer "val" field.
        Map<String, String> map = new HashMap<>();//一级参数
        map.put("skey", AppHelper.deviceId);
        map.put(idKey, title_id);

        // Outer form: controller in "c", action in "a", and the encoded inner map in "val".
        Map<String, String> rMap = new HashMap<>();
        rMap.put("c", "MsgManager");
        rMap.put("a", action);
        rMap.put("val", JsonUtils.mapToJson(map));
        // 703 is the code that networkSuccess and networkFailure switch on, so a change here needs
        // matching cases there.
        HttpHelper.postContext(this, url, 703, rMap);//获取消息详情
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    public void networkSuccess(int requestCode, Object value) {
        switch(requestCode){
            case 703://消息详情
                // Written as "system".equals, so a null type reaches the announcement branch here
                // instead of throwing.
                if("system".equals(messageType)){//系统消息
                    // A null parse result shows nothing; a null data field is passed on, and the
                    // show method's null check handles it.
                    MessageSingleResult singleResult = (MessageSingleResult) JsonUtils.fromJson(value.toString(), MessageSingleResult.class);
                    if(singleResult != null)
                    {
                        showSingleContent(singleResult.getData());
                    }
                }else {//公告消息
                    MessageCustomDetailResult customDetailResult = (MessageCustomDetailResult) JsonUtils.fromJson(value.toString(), MessageCustomDetailResult.class);
                    if(customDetailResult != null)
                    {
                        showCustomContent(customDetailResult.getData());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object value) {
        switch(requestCode){
            case 703://消息详情
                // After a failure only the dialog goes away, and the WebView stays blank.
                LoadingDialog.dismissCurrent();
                break;
            default:
                break;
        }
    }

    /**
     * 加载WebView内容
     * @param url
     */
    private void loadWebContent(String url){
        WebSettings settings = webV.getSettings();//加载Web内容
        settings.setJavaScriptEnabled(true);
        webV.loadUrl(d.a(url));
        webV.setWebViewClient(new WebViewClient());
    }

    /**
     * 展示系统消息内容
     * @param content
     */
    private void showSingleContent(MessageSingleResult.MessageSingle content){
        // Null data returns without loading anything, leaving the WebView as it was.
        if(content == null)
            return;
        WebSettings settings = webV.getSettings();//加载Web内容
        // JavaScript is off for message HTML, and SINGLE_COLUMN fits the content to the screen
        // width.
        settings.setJavaScriptEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        // A null base URL loads the string under about:blank, so relative links in the content do
        // not resolve against the server.
        webV.loadDataWithBaseURL(null, content.getContent(), "text/html", "utf-8", null);

    }

    /**
     * 展示自定义消息内容
     * @param detailData
     */
    private void showCustomContent(MessageCustomDetailResult.MessageCustomDetailData detailData){
        // Mirrors showSingleContent for announcement data; the two need the same settings to
        // render alike.
        if(detailData == null){
            return;
        }
        WebSettings settings = webV.getSettings();//加载Web内容
        settings.setJavaScriptEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        webV.loadDataWithBaseURL(null, detailData.getContent(), "text/html", "utf-8", null);
    }
}
