/*
 * Scan screen. Once the preview surface exists, it opens the camera through CameraManager and
 * creates a CaptureActivityHandler, which starts preview and feeds frames to the decode thread. A
 * decoded Result comes back into handleDecode, which returns "format:text" under key "erweima"
 * inside the Bundle extra "ewm" and then finishes. The lifecycle methods only act when the runtime
 * class is exactly CaptureActivity, so subclasses must manage their own camera, handler and
 * viewfinder. onPause tears down the handler and closes the camera, and onResume rebuilds both;
 * hasSurface decides whether that rebuild happens at once or waits for surfaceCreated.
 */
package com.zenvidex.dhbplugin.sm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenvidex.dhbplugin.R;
import com.zenvidex.dhbplugin.sm.camera.CameraManager;
import com.zenvidex.dhbplugin.sm.decoding.CaptureActivityHandler;
import com.zenvidex.dhbplugin.sm.decoding.InactivityTimer;
import com.zenvidex.dhbplugin.sm.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫码界面:相机预览帧交给解码线程,解出后以 Bundle "ewm" 中的 "erweima"("格式:内容")返回。
 * 子类(ScanActivity等)用自己的布局并覆盖 getViewfinderView/getHandler/drawViewfinder/handleDecode。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Created lazily in initCamera and nulled in onPause; while it is non-null it owns a running
     * decode thread.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    /**
     * Tells whether the preview surface exists right now; it is set in surfaceCreated and cleared
     * in surfaceDestroyed, and onResume uses it to decide if the camera can be opened immediately.
     */
    private boolean hasSurface;
    /**
     * Never assigned here, so null is passed on and DecodeThread falls back to its default format
     * list; characterSet likewise stays null and adds no charset hint.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exact-class check means a subclass gets no layout, no CameraManager.init and no
        // timer from this method.
        if (getClass() != CaptureActivity.class) {
            return;
        }
        setContentView(R.layout.dhbplugin_capture);
        // init only builds the singleton on its first call, so the context and autoFocus flag from
        // that first call stay in effect.
        CameraManager.init(getApplication(), true);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getClass() != CaptureActivity.class) {
            return;
        }
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // If the surface survived the pause, the camera is opened now; otherwise surfaceCreated
        // calls initCamera once the surface appears.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getClass() != CaptureActivity.class) {
            return;
        }
        // quitSynchronously stops preview and ends the decode thread; nulling the field lets the
        // next initCamera build a fresh handler.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // Releases the camera so that openDriver reopens it on the next resume.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only for the exact class, hence the null check.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Camera failures are swallowed so the handler is still created; with no open camera,
     * requestPreviewFrame does nothing and only data passed to the handler's decode methods gets
     * decoded.
     */
    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException e) {
            // no camera: the decoder still takes codes handed in through getHandler()
        } catch (RuntimeException e) {
            // camera in use or refused
        }
        // Keeps one handler, and so one decode thread, per resume cycle even if both onResume and
        // surfaceCreated reach this point.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    /**
     * Sort:解码成功,返回"格式:内容"给启动者
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        if (inactivityTimer != null) {
            inactivityTimer.onActivity();
        }
        Bundle bundle = new Bundle();
        // Example: a QR code reading abc gives "QR_CODE:abc"; the bitmap argument is not used.
        bundle.putString("erweima", rawResult.getBarcodeFormat().toString() + ":" + rawResult.getText());
        Intent data = new Intent();
        data.putExtra("ewm", bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
