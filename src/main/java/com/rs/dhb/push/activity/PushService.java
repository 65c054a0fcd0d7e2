/*
 * Bound service that lets other processes switch push delivery on and off through an IPushBinder
 * stub. Binding calls PushManager.enablePush and keeps the returned token. Callers then register
 * CommonCallback listeners, which are handed that cached token straight away. subscribe and
 * stopPush pass tag changes to PushManager using the application context.
 */
package com.rs.dhb.push.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.rs.push.CommonCallback;
import com.rs.push.IPushBinder;
import com.rs.dhb.push.PushManager;

/**
 * 这里的作用是为了可以单独控制推送的开启与关闭
 */

public class PushService extends Service {
    /**
     * Set only in onBind; it stays null until the first bind, and in that case registering a
     * callback delivers nothing.
     */
    private String pushToken;

    /**
     * RemoteCallbackList keys callbacks by their binder and drops those whose hosting process
     * dies, so dead clients need no manual cleanup.
     */
    private RemoteCallbackList<CommonCallback> listeners = new RemoteCallbackList<>();

    private Binder binder = new IPushBinder.Stub() {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void registerCallback(CommonCallback commonCallback) throws RemoteException {
            listeners.register(commonCallback);
            //注册后把已有的token回调给所有监听者
            final int N = listeners.beginBroadcast();
            for (int i = 0; i < N; i++) {
                CommonCallback broadcastItem = listeners.getBroadcastItem(i);
                if (broadcastItem != null) {
                    if (pushToken != null) {
                        try {
                            broadcastItem.callback(pushToken);
                        } catch (RemoteException e) {
                            // A failure on one listener is only printed, so the loop goes on to
                            // the rest.
                            e.printStackTrace();
                        }
                    }
                }
            }
            listeners.finishBroadcast();
            Log.e("PushService", "registerListener");
        }

        @Override
        public void unregisterCallback(CommonCallback commonCallback) throws RemoteException {
            listeners.unregister(commonCallback);
        }

        @Override
        public void subscribe(String[] tags) throws RemoteException {
            PushManager.addPushTags(getApplicationContext(), tags);
        }

        @Override
        public void stopPush() throws RemoteException {
            PushManager.clearPushTags(getApplicationContext());
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The token is fetched before the binder is returned, so a client's first registerCallback
        // already sees it unless enablePush returned null.
        pushToken = PushManager.enablePush(getApplicationContext());
        Log.e("PushService", "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("PushService", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("PushService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("PushService", "onStartCommand");

        return super.onStartCommand(intent, flags, startId);
    }
}
