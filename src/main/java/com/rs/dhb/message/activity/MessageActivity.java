/*
 * Handles an IM notification tap. It reads the notified messages from the intent and picks a role
 * from stored preference tokens. On resume it starts a chat with each message's sender, using that
 * role's client type, then finishes after 1000 ms.
 */
package com.rs.dhb.message.activity;

import android.os.Bundle;
import android.os.Handler;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.utils.IMHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 处理通知消息，按登录身份逐条打开会话
 */

public class MessageActivity extends DHBActivity {
    private ArrayList<IMMessage> notifyMessages;

    private enum UserRole{
        CLIENT,
        MANAGER,
        UNKNOWN
    }

    private UserRole userRole = UserRole.UNKNOWN;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notifyMessages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");

        detectUserRole();
    }

    private void detectUserRole(){
        String userToken = PreferenceUtils.getValue(getApplicationContext(), "p_skey");
        String managerToken = PreferenceUtils.getValue(getApplicationContext(), "p_mskey");

        // The user token is checked first, so when both tokens are stored the role is CLIENT; with
        // neither, it stays UNKNOWN.
        if (userToken != null){
            userRole = UserRole.CLIENT;
        }else if (managerToken != null){
            userRole = UserRole.MANAGER;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // startChat runs once per message, repeated senders included; for the UNKNOWN role, the
        // login toast also appears once per message.
        for (IMMessage message : notifyMessages){
            String account = message.getFromAccount();
            if (userRole == UserRole.CLIENT){
                UI.setClientType(0);
                IMHelper.startChat(this, account, 0);
            }else if (userRole == UserRole.MANAGER){
                UI.setClientType(1);
                IMHelper.startChat(this, account, 1);
            }else{
                ToastUtils.show(this, getString(R.string.qingdenglu_ads));
            }
        }

        // Because onResume runs on every return to this activity, the chats are started again on
        // each resume until the delayed finish takes effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
