/*
 * Process-wide camera singleton. init creates it once, and openDriver opens the default camera on
 * a SurfaceHolder and records its preview size. startPreview and stopPreview toggle the previewing
 * flag, and requestPreviewFrame sends a single frame as a Message (what, width, height, data) to a
 * handler. Calls must run in the order openDriver, startPreview, requestPreviewFrame; each request
 * yields at most one frame, so the decoder asks again after every failure. closeDriver stops
 * preview and releases the camera so the next openDriver starts fresh.
 */
package com.zenvidex.dhbplugin.sm.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Sort:相机的打开、预览和取帧;取到的预览帧以 (byte[] data, 宽, 高) 发给解码 Handler
 */
public final class CameraManager {

    /**
     * Null until init runs; get() returns null before that, which ViewfinderView checks.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private final boolean autoFocus;
    private Camera camera;
    private boolean previewing;
    private Point previewSize;
    /**
     * Target for the pending one-shot frame; it is cleared after delivery and by stopPreview, so a
     * frame that arrives after a stop is dropped.
     */
    private Handler previewHandler;
    private int previewMessage;

    public static void init(Context context, boolean autoFocus) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context, autoFocus);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context, boolean autoFocus) {
        this.context = context;
        this.autoFocus = autoFocus;
    }

    /**
     * Sort:打开相机并把预览输出到holder;设备没有相机时抛IOException
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // While a camera is held, reopening is skipped, so a second call keeps the existing camera
        // and preview size.
        if (camera == null) {
            if (Camera.getNumberOfCameras() == 0) {
                throw new IOException("no camera");
            }
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("camera not available");
            }
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The size is read once from the current parameters and later sent as frame width and
            // height; for example, 640x480 makes each frame message carry arg1=640 and arg2=480.
            previewSize = new Point(size.width, size.height);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        // Only the first call starts preview; autofocus is requested once per start, with no
        // callback.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (autoFocus) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException ignored) {
                    // focus is not supported by every camera
                }
            }
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The callback is cleared before stopping so that a queued frame is not delivered.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * Sort:请求下一帧预览,送到handler的message消息;没有相机时不做任何事
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            // One-shot callback: each call yields at most one frame, so the caller must request
            // again to keep scanning.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // previewHandler is nulled after one send, so the frame goes to the latest
                    // requester exactly once.
                    if (previewHandler != null && previewSize != null) {
                        previewHandler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
                        previewHandler = null;
                    }
                }
            });
        }
    }

    /**
     * Sort:屏幕中间的取景框,边长为屏幕宽度的5/8
     */
    public Rect getFramingRect() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080x1920 screen gives side 675, left 202 and top 622, so the rect is
        // (202,622)-(877,1297).
        int side = dm.widthPixels * 5 / 8;
        int left = (dm.widthPixels - side) / 2;
        int top = (dm.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * Sort:由整帧YUV数据构造亮度源(整帧参与解码)
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop covers the whole frame, not the framing rect, and there is no horizontal flip.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
