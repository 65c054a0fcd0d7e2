/*
 * Gives two push paths through static methods. The first is a bound PushService reached through
 * the IPushBinder interface. The second is the Umeng PushAgent, used for device registration,
 * enabling and disabling, tags and custom messages. The shared service field is set only when the
 * bind connects. Until then forwardCommand and stopPushService do nothing. Tag clearing runs in
 * two steps: it fetches the current tags, then deletes them in the fetch callback.
 */
package com.rs.dhb.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.rs.push.CommonCallback;
import com.rs.push.IPushBinder;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.push.activity.DHBPushService;
import com.rs.dhb.push.activity.PushService;
import com.zenvidex.dhbplugin.common.LogUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.List;

/**
 * 推送管理类
 */

public class PushManager {

    /**
     * The binder proxy shared by every static method here; it stays null until onServiceConnected
     * runs.
     */
    private static IPushBinder service;

    public static void bindPushService(Context context, final CommonCallback callback) {
        // BIND_AUTO_CREATE starts PushService if it is not running, and the callback is registered
        // only once the connection arrives, not during this call.
        context.bindService(new Intent(context, PushService.class), new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

                // asInterface wraps the raw binder, giving the local object if the service is in
                // this process and a proxy otherwise.
                service = IPushBinder.Stub.asInterface(iBinder);

                try {
                    service.registerCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

                try {
                    // The same callback instance passed to bindPushService is unregistered here.
                    service.unregisterCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }

        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * The varargs go straight to subscribe. A RemoteException is only printed, so the caller never
     * learns whether the command was delivered.
     */
    public static void forwardCommand(String... cmd) {
        if (service != null) {
            try {
                service.subscribe(cmd);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopPushService() {
        if (service != null) {
            try {
                service.stopPush();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义消息回调
     */
    public static void setCustomMessageHandler(final Context appContext) {
        // Replaces the agent's message handler, so custom messages arrive through the method
        // below.
        PushAgent.getInstance(appContext).setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {

                // 自定义消息的回调方法
                new Handler(context.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {

                        // setClass makes this broadcast explicit, so only DHBPushService receives
                        // it, with the message's custom payload under "custom_message".
                        Intent intent = new Intent("dhb.umeng.custom.message");
                        intent.putExtra("custom_message", msg.custom);
                        intent.setClass(appContext, DHBPushService.class);
                        appContext.sendBroadcast(intent);

                        // 自定义消息的点击统计
                        UTrack.getInstance(appContext).trackMsgClick(msg);

                    }

                });

            }

        });
    }

    /**
     * 注册到友盟
     */
    public static void registerDevice(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Registration is asynchronous; the device token is only logged here, not stored or
        // returned.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.log("device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.log("registerPush onFailure", s + "-----" + s1);
            }

        });
        pushAgent.setResourcePackageName(AppHelper.getPackageName(context));
    }

    /**
     * 开启推送
     */
    public static String enablePush(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Enabling is asynchronous, so its result is only logged and the token returned below does
        // not wait for it.
        pushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                LogUtils.log("enable----->", "onSuccess");
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.log("enable----->", "onFailure" + ":" + s + ", " + s1);
            }

        });
        pushAgent.onAppStart();
        // Returns whatever registration id the agent holds at this moment, which comes from
        // earlier registration and not from the enable call above.
        String deviceToken = pushAgent.getRegistrationId();
        LogUtils.log("device token----->", deviceToken);
        return deviceToken;
    }

    /**
     * 停止推送
     */
    public static void disablePush(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Both callbacks are empty, so success or failure of disabling is silently ignored.
        pushAgent.disable(new IUmengCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }

        });
    }

    /**
     * 添加标签
     */
    public static void addPushTags(Context context, String... tags) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        // The outcome of adding tags is only logged as true or false.
        pushAgent.getTagManager().addTags(new TagManager.TCallBack() {

            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                LogUtils.log("addPushTag----->", String.valueOf(b));
            }

        }, tags);
    }

    /**
     * 清除标签
     */
    public static void clearPushTags(Context context) {
        final PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.getTagManager().getTags(new TagManager.TagListCallBack(){

            @Override
            public void onMessage(boolean b, List<String> list) {

                // Deletes only when fetching succeeded. The list becomes an array for the varargs
                // call, and an empty list gives a zero-length array.
                if (b) {
                    String[] tags = list.toArray(new String[]{});
                    pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {

                        @Override
                        public void onMessage(boolean b, ITagManager.Result result) {
                            LogUtils.log("deletePushTag----->", String.valueOf(b));
                        }

                    }, tags);
                }

            }

        });

    }
}
