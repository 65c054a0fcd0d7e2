/*
 * Builds its screen in code with no layout file: a white vertical column of three text rows taken
 * from the intent extras (share_title, share_store_name, share_price) and an image of share_url
 * encoded as a QR code. encode renders the ZXing bit matrix into a pixel array and then into a
 * Bitmap.
 */
package com.rs.dhb.share.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rs.dhb.base.activity.DHBActivity;

/**
 * The QR code entry of the share dialog: the shared goods' title, store, price and a QR code of
 * its share_url, for others to scan.
 */
public class QRCodeShareActivity extends DHBActivity {
    /**
     * Width and height in pixels of both the requested matrix and the resulting bitmap.
     */
    private static final int QR_SIZE = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras an empty Bundle is used, so every getString below returns null and the
        // rows show empty text.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        addText(layout, extras.getString("share_title"));
        addText(layout, extras.getString("share_store_name"));
        addText(layout, extras.getString("share_price"));
        ImageView qrView = new ImageView(this);
        // When encode returns null the ImageView gets no bitmap and shows nothing.
        qrView.setImageBitmap(encode(extras.getString("share_url")));
        layout.addView(qrView);
        setContentView(layout);
    }

    private void addText(LinearLayout layout, String text) {
        TextView textView = new TextView(this);
        textView.setText(text == null ? "" : text);
        layout.addView(textView);
    }

    /** The QR code of the text, or null when there is no text. */
    private Bitmap encode(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    // Row-major index: pixel (x 3, y 2) lands at 2 * 480 + 3 = 963. Set modules
                    // become black and all others white.
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // RGB_565 has no alpha channel, which the opaque black and white pixels do not need.
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            // An encoding failure is treated the same as having no text.
            return null;
        }
    }
}
