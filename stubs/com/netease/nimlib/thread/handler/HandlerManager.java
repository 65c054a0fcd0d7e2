/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: the SDK worker thread.
 */
package com.netease.nimlib.thread.handler;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerManager {

    private static HandlerManager instance;
    private final Handler handler;

    private HandlerManager() {
        HandlerThread thread = new HandlerThread("nim-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
