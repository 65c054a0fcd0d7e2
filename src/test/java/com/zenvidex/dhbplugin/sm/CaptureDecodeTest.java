/*
 * Robolectric tests that start the scan activity without a camera, pass a bitmap straight to its
 * decode handler, then pump the main looper until the activity finishes or about two seconds pass.
 * A decoded code finishes the activity with RESULT_OK and its text in the result bundle; a blank
 * picture leaves it open.
 */
package com.zenvidex.dhbplugin.sm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.zenvidex.dhbplugin.image.PluginImageHelper;
import com.zenvidex.dhbplugin.sm.decoding.CaptureActivityHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner on a device without a camera: a code handed to the decoder is read and returned to
 * the screen that asked for it as "format:text"; a picture without a code returns nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureDecodeTest {

	/**
	 * setup() runs the activity up to resumed; surfaceCreated is then called by hand with null,
	 * since no surface appears here, and the tests read getHandler() only after this.
	 */
	private static CaptureActivity startScanner(ActivityController<CaptureActivity> controller) {
		CaptureActivity activity = controller.setup().get();
		// the preview surface comes up (no camera: the decoder still runs)
		activity.surfaceCreated(null);
		return activity;
	}

	/**
	 * At most 100 rounds of 20 ms, about 2 s: the sleep lets the decoding thread work, and idling
	 * the main looper runs what it posted. A success ends the loop early; the blank picture uses
	 * every round.
	 */
	private static void waitForDecoder(CaptureActivity activity) throws InterruptedException {
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aHandedInCodeIsReturnedAsFormatAndText() throws InterruptedException {
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class);
		CaptureActivity activity = startScanner(controller);
		Bitmap code = PluginImageHelper.createQrCode("6901234567892", 300, 300, null);

		((CaptureActivityHandler) activity.getHandler()).decode(code);
		waitForDecoder(activity);

		assertTrue(activity.isFinishing());
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Intent data = shadow.getResultIntent();
		// The result is the format name, a colon, then the 13 digits put into the QR code above.
		assertEquals("QR_CODE:6901234567892", data.getBundleExtra("ewm").getString("erweima"));
		controller.pause().stop().destroy();
	}

	@Test
	public void aPictureWithoutACodeKeepsScanning() throws InterruptedException {
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class);
		CaptureActivity activity = startScanner(controller);
		Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);

		((CaptureActivityHandler) activity.getHandler()).decode(blank);
		waitForDecoder(activity);

		assertFalse(activity.isFinishing());
		controller.pause().stop().destroy();
	}
}
