package com.rs.dhb.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.rs.push.R;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 蓝牙小票打印: sends a title and its content as ESC/POS commands to the printer connected in the
 * print settings (its address is kept as "default_bluetooth_device").
 */
public class PrinterUtils {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * @param titleSize   GS ! size of the title (0x11 double width and height)
     * @param contentSize GS ! size of the content
     * @param titleAlign  ESC a alignment of the title (0 left, 1 center, 2 right)
     * @param contentAlign ESC a alignment of the content
     */
    public static void print(Activity activity, String title, String content, String charset, byte titleSize,
                             byte contentSize, byte titleAlign, byte contentAlign) throws UnsupportedEncodingException {
        String address = PreferenceUtils.getString(activity, "default_bluetooth_device");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || address.length() == 0) {
            ToastUtils.show(activity, activity.getString(R.string.m_print_no_printer));
            return;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(new byte[]{0x1B, 0x40}, 0, 2);                                   // ESC @ 初始化
        data.write(new byte[]{0x1B, 0x61, titleAlign, 0x1D, 0x21, titleSize}, 0, 6);
        byte[] text = (title + "\n").getBytes(charset);
        data.write(text, 0, text.length);
        data.write(new byte[]{0x1B, 0x61, contentAlign, 0x1D, 0x21, contentSize}, 0, 6);
        text = (content + "\n\n\n").getBytes(charset);
        data.write(text, 0, text.length);
        // The connect blocks while the printer is off or out of reach, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket socket = null;
                try {
                    socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    OutputStream out = socket.getOutputStream();
                    out.write(data.toByteArray());
                    out.flush();
                } catch (IOException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(activity, activity.getString(R.string.m_print_failed));
                        }
                    });
                } finally {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }).start();
    }
}
