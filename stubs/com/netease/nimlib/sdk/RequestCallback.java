/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: callback of an asynchronous call.
 */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    /** Code passed to onFailed when the IM service can not be reached (there is none here). */
    int NOT_AVAILABLE = 415;

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
