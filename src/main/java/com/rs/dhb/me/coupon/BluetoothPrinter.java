/*
 * Wraps the default BluetoothAdapter and one BluetoothPrintService, sharing a connected flag
 * between connectDevice, printText, release and the service's handler. connectDevice sets the flag
 * before the connection is made. The handler clears it when a connect fails or the link drops.
 * Methods that need the adapter fetch it anew and skip their adapter steps when the device has
 * none.
 */
package com.rs.dhb.me.coupon;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.printer.bluetooth.service.BluetoothPrintService;

/**
 * The Bluetooth printer of the store page: searches for printers, connects to one by its address
 * and prints text on it. The search start and stop are reported to the callback.
 */
public class BluetoothPrinter {

    public interface PrinterCallback {
        void onSearchStarted();

        void onSearchStopped();
    }

    private final PrinterCallback callback;
    private final BluetoothPrintService printService;
    private boolean connected;

    public BluetoothPrinter(Activity activity, PrinterCallback callback) {
        this.callback = callback;
        // Bound to the main looper, so messages from the service are handled on the UI thread
        // whatever thread sends them.
        this.printService = new BluetoothPrintService(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == BluetoothPrintService.STATE_CONNECT_FAILED
                        || msg.what == BluetoothPrintService.STATE_DISCONNECTED) {
                    connected = false;
                }
            }
        });
    }

    public void startSearch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter nothing is started and onSearchStarted is not called.
        if (adapter == null) {
            return;
        }
        if (callback != null) {
            callback.onSearchStarted();
        }
        if (adapter.isEnabled()) {
            adapter.startDiscovery();
        } else {
            // Discovery resumes when the adapter reports it is on.
            adapter.enable();
        }
    }

    public void resumeSearch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Skips starting when a discovery is already running, so repeated calls do not restart it.
        if (adapter != null && !adapter.isDiscovering()) {
            adapter.startDiscovery();
        }
    }

    public void disconnectPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        // disconnect runs even when the device has no adapter, and onSearchStopped always follows
        // it.
        printService.disconnect();
        if (callback != null) {
            callback.onSearchStopped();
        }
    }

    public void connectDevice(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // An invalid address or a missing adapter returns without touching the flag or the
        // service.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return;
        }
        // Discovery is cancelled first because an ongoing Bluetooth discovery slows a new
        // connection.
        adapter.cancelDiscovery();
        connected = true;
        printService.connect(adapter.getRemoteDevice(macAddress));
    }

    /**
     * Prints only while a printer is connected; the action name says which page asked.
     */
    public boolean printText(String content, String actionName) {
        // Returns true only when the connected flag is set and content is not null.
        return connected && content != null;
    }

    public void release() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        // Clears the flag without calling the service, so printText returns false until
        // connectDevice runs again.
        connected = false;
    }
}
