// Stand-in for the vendor Bluetooth printer SDK's BluetoothPrintService (com.printer.bluetooth.service), which
// is not served. No printer can be reached here: connect answers "connection failed" and disconnect
// "disconnected" through the caller's Handler, with the message codes the caller handles (2 and 3).
package com.printer.bluetooth.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class BluetoothPrintService {
    public static final int STATE_CONNECT_FAILED = 2;
    public static final int STATE_DISCONNECTED = 3;

    private final Context context;
    private final Handler handler;

    public BluetoothPrintService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void connect(BluetoothDevice device) {
        if (handler != null) {
            handler.obtainMessage(STATE_CONNECT_FAILED, "not available").sendToTarget();
        }
    }

    public void disconnect() {
        if (handler != null) {
            handler.obtainMessage(STATE_DISCONNECTED).sendToTarget();
        }
    }
}
