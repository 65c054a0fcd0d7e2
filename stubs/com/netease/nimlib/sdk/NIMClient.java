/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: entry point. There is no IM server here: the client never logs in.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.SdkGlobals;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class NIMClient {

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return new AbortableFuture<LoginInfo>(RequestCallback.NOT_AVAILABLE);
        }

        @Override
        public void logout() {
        }
    };

    private static final MsgService MSG = new MsgService() {
        @Override
        public int getTotalUnreadCount() {
            // Always 0 here, unlike the SDK's real unread count.
            return 0;
        }
    };

    private static final MsgServiceObserve MSG_OBSERVE = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            // no message ever arrives without a server
        }
    };

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        // info is ignored here, unlike the SDK, which logs in automatically with a non-null one.
        SdkGlobals.init(context, options != null ? options : new SDKOptions());
    }

    /** Always the not-logged-in status: login can not succeed here. */
    public static StatusCode getStatus() {
        return StatusCode.UNLOGIN;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) AUTH;
        }
        if (clazz == MsgService.class) {
            return (T) MSG;
        }
        if (clazz == MsgServiceObserve.class) {
            return (T) MSG_OBSERVE;
        }
        throw new IllegalArgumentException("no service " + clazz);
    }
}
