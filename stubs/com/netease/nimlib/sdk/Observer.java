/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: event observer.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {

    void onEvent(T t);
}
