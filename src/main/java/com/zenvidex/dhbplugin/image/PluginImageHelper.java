/*
 * Bitmap helpers: loading into Fresco drawee views, compositing with Canvas into new ARGB_8888
 * bitmaps, down-sampled file decoding with EXIF rotation, and QR code generation with ZXing. The
 * methods are independent and share no state. readRotatedBitmap builds on decodeFile, and the
 * compositing helpers draw their inputs onto a fresh bitmap rather than changing them.
 */
package com.zenvidex.dhbplugin.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PluginImageHelper {

	/** Longest side, in pixels, of a bitmap decoded from a file. */
	private static final int MAX_DECODE_SIZE = 1280;

	public static void loadImage(SimpleDraweeView view, Uri uri) {
		view.setImageURI(uri);
	}

	/**
	 * Sort:按目标尺寸解码显示,宽或高为0时按原图
	 */
	public static void loadImageResized(SimpleDraweeView view, Uri uri, int width, int height) {
		ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
		// Resizing applies only when both sizes are positive. ResizeOptions lets Fresco decode
		// close to the target size, which saves memory.
		if (width > 0 && height > 0) {
			builder.setResizeOptions(new ResizeOptions(width, height));
		}
		ImageRequest request = builder.build();
		view.setController(Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(view.getController())
				.build());
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable's own bitmap is returned, not a copy, so recycling or editing the
		// result affects the drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, so each side is forced to at least 1 pixel;
		// such a drawable becomes a 1x1 bitmap.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Sort:在图片右上角叠加一个小图(如删除标记)
	 */
	public static Bitmap overlayImage(Bitmap base, Bitmap mark) {
		Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(base, 0, 0, null);
		// The mark's right edge meets the base's right edge: on a 100px base, a 20px mark is drawn
		// at x=80. A mark wider than the base is clipped on the left.
		canvas.drawBitmap(mark, base.getWidth() - mark.getWidth(), 0, null);
		return result;
	}

	public static Bitmap overlay(Bitmap base, Bitmap mark) {
		return overlayImage(base, mark);
	}

	/**
	 * Sort:两张图左右拼接,高度取较高者
	 */
	public static Bitmap appendImage(Bitmap left, Bitmap right) {
		// Width is the sum and height is the taller of the two: 100x50 plus 80x70 gives 180x70.
		// The area below the shorter image stays transparent.
		Bitmap result = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
				Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(left, 0, 0, null);
		canvas.drawBitmap(right, left.getWidth(), 0, null);
		return result;
	}

	/**
	 * Sort:按采样解码图片文件,最长边不超过1280像素;无法解码时返回null
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the size is read into outWidth/outHeight and no pixels
		// are allocated. An undecodable file leaves these at -1, so sample stays 1 and the second
		// decode returns null.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// sample doubles until the longest side divided by it is at most 1280. For a 4000x3000
		// image the loop tries 4000 and then 2000, stops at 1000 and ends with sample 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Sort:解码图片文件并按EXIF方向旋转摆正
	 */
	public static Bitmap readRotatedBitmap(Context context, File file) {
		Bitmap bitmap = decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			return null;
		}
		int degrees = 0;
		try {
			// Only the three pure rotations are handled. Mirrored orientations and a failed EXIF
			// read leave degrees at 0, so the decoded bitmap is returned as is.
			int orientation = new ExifInterface(file.getAbsolutePath())
					.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degrees = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degrees = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degrees = 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The rotated result is a new filtered bitmap; at 90 or 270 degrees its width and height
		// swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Sort:生成二维码,logo不为null时画在中间(边长为二维码的1/5);内容为空或编码失败返回null
	 */
	public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) {
		if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H lets a scanner recover about 30 percent of damaged modules, which leaves
			// room for the logo in the middle. MARGIN 1 keeps a one-module quiet zone.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			if (logo != null) {
				// The logo is a square one fifth of the shorter side, centred: 300x200 gives a
				// 40px logo drawn at (130, 80). On a square code it covers 4 percent of the area.
				int size = Math.min(width, height) / 5;
				Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
				new Canvas(bitmap).drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
			}
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
