/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: result of an asynchronous call; here it always ends in onFailed with the given code, on the main thread.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class AbortableFuture<T> {

    private final int failCode;

    public AbortableFuture(int failCode) {
        this.failCode = failCode;
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(failCode);
            }
        });
    }
}
