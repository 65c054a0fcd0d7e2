/*
 * Main-thread link between camera, decode thread and activity. Construction starts the
 * DecodeThread and the preview and asks for the first frame. While running is true, each
 * DECODE_FAILED reply requests another frame, and DECODE_SUCCEEDED clears running and hands the
 * Result to the activity. The decode methods push frames or bitmaps straight to the decode thread.
 * quitSynchronously must run before the camera is closed or the activity goes away.
 */
package com.zenvidex.dhbplugin.sm.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenvidex.dhbplugin.sm.CaptureActivity;
import com.zenvidex.dhbplugin.sm.camera.CameraManager;

import java.util.Vector;

/**
 * Sort:扫码界面的主线程Handler:开始预览、把帧交给解码线程,解码成功回调 activity.handleDecode
 */
public final class CaptureActivityHandler extends Handler {

    public static final int DECODE = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;
    public static final int QUIT = 4;

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    /**
     * While true, each failed decode asks the camera for another frame; false ends that loop.
     */
    private boolean running;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        running = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                running = false;
                // Camera-frame results carry no bitmap in their data, so the bitmap argument is
                // null for them.
                activity.handleDecode((Result) message.obj, message.getData() != null
                        ? (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP) : null);
                break;
            case DECODE_FAILED:
                if (running) {
                    // Also reached after a failed decode of a handed-in bitmap; with no open
                    // camera the request does nothing.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sort:解码交入的一帧亮度数据(如相机预览帧),结果经 handleMessage 回到界面
     */
    public void decode(byte[] data, int width, int height) {
        running = true;
        decodeThread.getHandler().obtainMessage(DECODE, width, height, data).sendToTarget();
    }

    /**
     * Sort:解码交入的一张图片(如相册中的二维码)
     */
    public void decode(Bitmap bitmap) {
        running = true;
        decodeThread.getHandler().obtainMessage(DecodeHandler.DECODE_BITMAP, bitmap).sendToTarget();
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        // QUIT makes the decode looper exit, and join waits at most 500 ms so the UI thread is not
        // blocked for longer.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
        }
        // Drops results the decode thread posted before it quit, so handleDecode does not run
        // after the pause.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public void restartPreviewAndDecode() {
        running = true;
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        activity.drawViewfinder();
    }
}
