/*
 * Logs into the IM SDK with the "account" and "data" Intent extras and exposes an AIDL binder to
 * clients. Clients register IMLoginInfoCallback objects through the binder. After a successful
 * login, every registered callback receives an IMLoginInfo(1). getStatus reports the numeric value
 * of IMHelper's current IM status. Each onBind call, and each onStartCommand call with a non-null
 * intent, starts a new login attempt with the latest extras.
 */
package com.rs.dhb.message.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.rs.push.IMLoginBinder;
import com.rs.push.IMLoginInfoCallback;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.utils.IMHelper;

public class IMService extends Service{

    /**
     * RemoteCallbackList drops a registered callback automatically when its client process dies.
     */
    private RemoteCallbackList<IMLoginInfoCallback> callbacks;
    private String account, data;

    public IMService(){
        callbacks = new RemoteCallbackList<>();
    }


    /**
     * Binder handed to every client; basicTypes does nothing.
     */
    private Binder binder = new IMLoginBinder.Stub() {
        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void registerCallback(IMLoginInfoCallback callback) throws RemoteException {
            callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(IMLoginInfoCallback callback) throws RemoteException {
            callbacks.unregister(callback);
        }

        @Override
        public int getStatus() throws RemoteException {
            return IMHelper.getImStatus().getValue();
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onBind only for the first bind of a matching Intent and caches the binder,
        // so later binds of the same Intent do not trigger another login.
        this.account = intent.getStringExtra("account");
        this.data = intent.getStringExtra("data");

        login();
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent is null when the system restarts the service after a kill, so extras are read
        // and login started only when an intent is present.
        if (intent != null) {
            this.account = intent.getStringExtra("account");
            this.data = intent.getStringExtra("data");
            login();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    private void login(){
        IMHelper.loginIm(null, account, data, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                // The success parameter is cast to LoginInfo before the account is read.
                onLoginSuccess((LoginInfo) param);
            }

            // Saves the account and notifies every registered callback
            public void onLoginSuccess(LoginInfo info){
                IMHelper.onLoginSuccess(info.getAccount());

                // beginBroadcast returns the callback count and must be paired with
                // finishBroadcast; only one broadcast may be open at a time.
                int l = callbacks.beginBroadcast();
                for (int i=0;i<l;i++){
                    IMLoginInfoCallback c = callbacks.getBroadcastItem(i);
                    if (c != null){
                        try {
                            c.onLoginInfo(new IMLoginInfo(1));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
                callbacks.finishBroadcast();
            }

            @Override
            public void onFailed(int code) {
                // Failures and exceptions are only logged; registered callbacks hear nothing.
                Log.d("onFailed", code + "");
            }

            @Override
            public void onException(Throwable exception) {
                Log.d("onException", exception.toString());
            }
        }, null, false);
    }
}
