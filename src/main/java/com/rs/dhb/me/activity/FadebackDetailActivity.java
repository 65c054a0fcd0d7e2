/*
 * Chat-style detail screen for one feedback thread, identified by the post_title_id extra. On
 * create it loads the thread (request 706) and shows it in a list. Sending posts the message (707)
 * and shows a local copy right away; once the server confirms, the whole thread is reloaded. A
 * broadcast with action "fadeback.detail.activity" also triggers a reload. While the screen
 * exists, two preferences record that a chat is open and which thread it is. Loading and sending
 * both show a loading dialog, which the network callbacks dismiss.
 */
package com.rs.dhb.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.MessageLeaveAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.message.model.MessageLeaveListResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.date.DateUtils2;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈信息详情页
 */
public class FadebackDetailActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {
    private static final String TAG = "FadebackDetailActivity";

    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    //标题
    @BindView(R.id.company_info_title)
    TextView titleV;
    @BindView(R.id.lv_chat)
    ListView lvChat;

    /**
     * Both are set only in showMessages, so they stay null until the first 706 reply arrives.
     */
    private MessageLeaveAdapter adapter;
    private List<MessageLeaveListResult.MessageLeaveLists> messages;
    private String postTitleId; // 主题id (post_title_id)
    /**
     * Intent extra: the value "push" makes the back button start HomeActivity before finishing.
     */
    private String from;
    private String title;

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //接受广播后刷新页面数据
            loadMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadeback_detail);
        ButterKnife.bind(this);

        from = getIntent().getStringExtra("from");
        postTitleId = getIntent().getStringExtra("post_title_id");
        title = getIntent().getStringExtra("title");
        setupViews();
        loadMessages();
        // Set after the first load is posted; onDestroy resets them to false and null.
        PreferenceUtils.putBoolean(getApplicationContext(), "isChatNow", true);
        PreferenceUtils.putString(getApplicationContext(), "chatID", postTitleId);
        // Registered here and unregistered in onDestroy, so a broadcast reloads the thread for the
        // activity's whole lifetime, not only while it is visible.
        registerReceiver(refreshReceiver, new IntentFilter("fadeback.detail.activity"));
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
        unregisterReceiver(refreshReceiver);
        PreferenceUtils.putBoolean(getApplicationContext(), "isChatNow", false);
        PreferenceUtils.putString(getApplicationContext(), "chatID", null);
    }

    private void setupViews() {
        // In normal transcript mode the list scrolls to the bottom when its data changes, but only
        // if the last row was already visible.
        lvChat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        btnSend.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        if (!StringUtils.isNullOrEmpty(title)) titleV.setText(title);
    }


    /**
     * 展示信息详情页
     */
    private void showMessages(MessageLeaveListResult.MessageLeaveListData data) {
        // Each load builds a new adapter from the server's list, which drops any local-only
        // messages. It then selects the last row; for example, with 5 messages it selects position
        // 4.
        messages = data.getMsgPostList();
        adapter = new MessageLeaveAdapter(FadebackDetailActivity.this, messages);
        lvChat.setAdapter(adapter);
        lvChat.smoothScrollToPosition(messages.size());
        lvChat.setSelection(messages.size() - 1);
    }

    /**
     * 获取详情页的数据
     */
    private void loadMessages() {
        // Without a thread id nothing is requested, and the list stays without an adapter.
        if (postTitleId != null) {
            LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            int requestId = 706;
            Map<String, String> args = new HashMap<>();
            args.put("skey", AppHelper.appName);
            args.put("post_title_id", postTitleId);
            Map<String, String> postData = new HashMap<String, String>();
            postData.put("c", "DingHuo");
            postData.put("a", "msgPostContent");
            postData.put("val", JsonUtils.mapToJson(args));
            HttpHelper.postContext(this, url, requestId, postData);
        }
    }

    /**
     * 发送消息
     *
     * @param content 消息内容
     */
    private void sendMessage(String content) {
        // Posts the content and thread id under action msgPostSend with request id 707; a success
        // reply triggers loadMessages.
        LoadingDialog.show(this, getString(R.string.tijiaozhong_u7e));
        String url = C.BaseUrl;
        int requestId = 707;
        Map<String, String> args = new HashMap<>();
        args.put("skey", AppHelper.appName);
        args.put("content", content);
        args.put("post_title_id", postTitleId);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("c", "DingHuo");
        postData.put("a", "msgPostSend");
        postData.put("val", JsonUtils.mapToJson(args));
        HttpHelper.postContext(this, url, requestId, postData);
    }

    /**
     * 提交消息
     */
    private void submitMessage(String message) {
        // Checked again here even though onClick already rejects empty input.
        if (!StringUtils.isNullOrEmpty(message)) {
            sendMessage(message);
            // The local copy gets the content, the current time to the minute and is_manager "F".
            // The reload after a successful 707 replaces it with server data.
            MessageLeaveListResult.MessageLeaveLists mes = new MessageLeaveListResult.MessageLeaveLists();
            mes.setContent(message);
            mes.setCreate_date(DateUtils2.formatCurrentDate("yyyy-MM-dd HH:mm"));
            mes.setIs_manager("F");
            // The local copy is only shown once a 706 reply has set messages and adapter.
            if (messages == null || adapter == null) return;
            messages.add(mes);
            adapter.notifyDataSetChanged();
            // Jumps to the last row 500 ms later through the list's message queue, after
            // notifyDataSetChanged has run.
            lvChat.postDelayed(new Runnable() {

                @Override
                public void run() {
                    lvChat.requestFocusFromTouch();
                    lvChat.setSelection(adapter.getCount() - 1);
                }
            }, 500L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                // When launched with from "push", back starts HomeActivity with a right-slide
                // transition and then finishes; any other value, or none, only finishes.
                if (from != null && from.equals("push")) {
                    AppHelper.startActivityWithRightSlide(new Intent(this,
                            HomeActivity.class), this);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_send:
                String message = edtMessage.getText().toString();
                // The field is cleared only when the text is non-empty and has been handed to
                // submitMessage; otherwise a toast asks for input and the text stays.
                if (!StringUtils.isNullOrEmpty(message)) {
                    submitMessage(message);
                    edtMessage.setText("");
                } else {
                    ToastUtils.show(this.getApplicationContext(), getString(R.string.qingshuru_thn));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkSuccess(int requestId, Object data) {
        switch (requestId) {
            case 706:
                LoadingDialog.dismissCurrent();
                // The reply is parsed into MessageLeaveListResult, and its data feeds
                // showMessages, which rebuilds the list.
                MessageLeaveListResult r = (MessageLeaveListResult) JsonUtils.fromJson(data.toString(), MessageLeaveListResult.class);
                showMessages(r.getData());
                break;
            case 707:
                LoadingDialog.dismissCurrent();
                // Reloading after a successful send replaces the local copy with the thread as the
                // server returns it.
                loadMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestId, Object error) {
        // A failure only dismisses the dialog; after a failed send the local copy stays in the
        // list and no message is shown.
        switch (requestId) {
            case 706:
                LoadingDialog.dismissCurrent();
                break;
            case 707:
                LoadingDialog.dismissCurrent();
                break;
            default:
                break;
        }
    }
}
