/*
 * Runs on the decode thread's looper. DECODE wraps a raw camera frame (arg1 width, arg2 height) in
 * a luminance source, and DECODE_BITMAP turns a Bitmap into ARGB pixels. Both go through decode,
 * which posts back to CaptureActivityHandler either DECODE_SUCCEEDED with the Result (plus the
 * bitmap when there is one) or DECODE_FAILED. QUIT stops the looper, which ends DecodeThread.run.
 * The one reader is shared by all messages and reset after each attempt.
 */
package com.zenvidex.dhbplugin.sm.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Sort:在解码线程里用 MultiFormatReader 解一帧,结果发回 CaptureActivityHandler
 */
final class DecodeHandler extends Handler {

    /**
     * Kept apart from CaptureActivityHandler's values 1 to 4, which share this handler's what
     * codes.
     */
    static final int DECODE_BITMAP = 5;

    private final CaptureActivityHandler activityHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureActivityHandler activityHandler, Hashtable<DecodeHintType, Object> hints) {
        this.activityHandler = activityHandler;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                byte[] data = (byte[]) message.obj;
                // The whole frame is used as the crop; PlanarYUVLuminanceSource reads only the
                // luminance plane at the start of the data.
                decode(new PlanarYUVLuminanceSource(data, message.arg1, message.arg2, 0, 0,
                        message.arg1, message.arg2, false), null);
                break;
            case DECODE_BITMAP:
                Bitmap bitmap = (Bitmap) message.obj;
                // Example: a 300x200 bitmap gives a 60000-int array, one packed ARGB int per
                // pixel, with a row stride equal to the width.
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels), bitmap);
                break;
            case CaptureActivityHandler.QUIT:
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(LuminanceSource source, Bitmap barcode) {
        Result rawResult = null;
        try {
            // decodeWithState uses the hints set in the constructor; a frame with no code throws
            // and leaves rawResult null.
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // reset runs on both success and failure, so the next attempt starts from a clean
            // reader state.
            reader.reset();
        }
        if (rawResult != null) {
            Message message = Message.obtain(activityHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
            if (barcode != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(DecodeThread.BARCODE_BITMAP, barcode);
                message.setData(bundle);
            }
            message.sendToTarget();
        } else {
            // Failure is always reported, so the activity handler can request the next frame.
            Message.obtain(activityHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
