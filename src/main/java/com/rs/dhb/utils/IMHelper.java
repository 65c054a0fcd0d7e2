/*
 * Wraps the NIM instant-messaging SDK and its UIKit in static calls that open a one-to-one chat,
 * log in or out, bind the IMService login service, and read unread counts and connection status.
 * Credentials are kept in preferences under IM_account and IM_password, written by saveLoginInfo
 * and read back by loadSavedLoginInfo, so both must use the same keys. The class has no fields of
 * its own; apart from preferences, the only shared state it writes is MHomeActivity.homeInstance,
 * set by bindImService.
 */
package com.rs.dhb.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.rs.push.IMLoginBinder;
import com.rs.push.IMLoginInfoCallback;
import com.rs.dhb.message.activity.IMService;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;

public class IMHelper {

    /**
     * 打开单聊会话
     * @param context context
     * @param clientType 客户端类型
     */
    public static void startChat(Context context, String account, int clientType) {
        NimUIKit.startP2PSession(context, account);
        UI.setClientType(clientType);
    }

    /**
     * IM SDK方法，登陆YXapp
     * @param info info
     * @param account account
     * @param callback callback
     */
    public static void loginIm(LoginInfo info, String account, String password, RequestCallback<LoginInfo> callback, Context context, boolean isSaveLogin) {
        // 登录
        if (info == null) {
            // Account and password are used only when no LoginInfo is passed, and only then can
            // they be saved; a supplied info is sent as it is and nothing is stored.
            info = new LoginInfo(account, password);
            if(isSaveLogin){
                saveLoginInfo(context, account,password);
            }
        }
        // Login does not return a result; success or failure arrives through the callback.
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * 启动登陆服务并绑定
     * @param context 启动Service依靠的Context
     * @param account 账号
     * @param data token或password
     * @param callback 登陆状态回调
     */
    public static void bindImService(Context context, String account, String data, final IMLoginInfoCallback callback) {
        // If the account, data or context is missing, it only logs and returns, so the callback is
        // never registered and the caller gets no notice.
        if (StringUtils.isNullOrEmpty(account) || StringUtils.isNullOrEmpty(data) || context == null) {
            Log.d("loginImFromService", "account or password is null");
        } else {
            Intent intent = new Intent(context, IMService.class);
            intent.putExtra("account", account);
            intent.putExtra("data", data);
            // BIND_AUTO_CREATE starts IMService if it is not already running; the account and data
            // reach it as intent extras named "account" and "data".
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The binder is converted to the IMLoginBinder interface and stored in the
                    // static MHomeActivity.homeInstance before the callback is registered, so
                    // other code can reach the login service through that field.
                    IMLoginBinder loginBinder = MHomeActivity.homeInstance = IMLoginBinder.Stub.asInterface(service);
                    try {
                        //连接上服务后注册回调
                        loginBinder.registerCallback(callback);
                    } catch (RemoteException e) {
                        // A failed registration is only printed, and the binder remains stored in
                        // homeInstance.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            }, Context.BIND_AUTO_CREATE);
        }
    }
    
    /**
     * IM SDK方法，登出账号
     */
    public static void logoutIm() {
        NIMClient.getService(AuthService.class).logout();
    }
    
    /**
     * IM SDK方法，获取登录账号信息
     */
    public static LoginInfo loadSavedLoginInfo(Context context) {
        String account = PreferenceUtils.getString(context, "IM_account");
        String pwd = PreferenceUtils.getString(context, "IM_password");
        // If either value is missing, null is returned, which loginIm treats as a request to build
        // new credentials from an account and password.
        if(account != null && pwd != null){
            return new LoginInfo(account, pwd);
        }else{
            return null;
        }
    }
    
    /**
     * IM SDK方法，保存登陆账号信息
     */
    public static void saveLoginInfo(Context context, String account, String token) {
        PreferenceUtils.putString(context, "IM_account", account);
        // The stored value may be a token or a password; either way it goes under the IM_password
        // key that loadSavedLoginInfo reads.
        PreferenceUtils.putString(context, "IM_password", token);
    }

    /**
     * 获取未读消息条目总数
     */
    public static int getUnreadCount() {
       return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    /**
     * 接收消息观察。
     * @param observer 消息变化observer
     * @param register 接收注册或注销. true为注册，false为注销
     */
    public static void observeMessages(Observer<List<IMMessage>> observer, boolean register) {
        // Passing the same observer with register set to false removes it and stops delivery.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, register);
    }

    /**
     * 获取IM当前的连接状态
     * @return 当前状态码
     */
    public static StatusCode getImStatus(){
        return NIMClient.getStatus();
    }

    public static void onLoginSuccess(String account) {
        NimUIKit.loginSuccess(account);
    }

}
