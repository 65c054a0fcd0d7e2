/*
 * Starts an image picker and a crop activity through startActivityForResult, from an Activity or a
 * support Fragment. Results come back to that caller's onActivityResult under REQUEST_PICK or
 * REQUEST_CROP. The picked image's Uri can be passed as the crop source, and the cropped file is
 * then read from the destination Uri. Most public methods are aliases that only forward to
 * pickImage or cropImage.
 */
package com.zenvidex.dhbplugin.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Sort:从相册选图(请求码9162)和裁剪图片(请求码6709),裁剪用系统的裁剪界面,结果写入目标Uri
 */
public class CropImage {

	public static final int REQUEST_PICK = 9162;
	public static final int REQUEST_CROP = 6709;

	private static Intent pickIntent() {
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
	}

	/**
	 * Sort:裁剪成正方形,输出边长为maxSize像素
	 */
	private static Intent cropIntent(Uri source, Uri destination, int maxSize) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		// The extras ask for a 1:1 crop. The output size is set only when maxSize is positive;
		// otherwise the crop activity picks the size.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		if (maxSize > 0) {
			intent.putExtra("outputX", maxSize);
			intent.putExtra("outputY", maxSize);
		}
		// With return-data false, the image is not carried in the result Intent, which is
		// size-limited; the JPEG is written to destination through EXTRA_OUTPUT instead.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
		intent.putExtra("outputFormat", "JPEG");
		// The grant flags let the crop activity read the source and write the destination when
		// these are content Uris.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return intent;
	}

	public static void pickImage(Activity activity) {
		activity.startActivityForResult(pickIntent(), REQUEST_PICK);
	}

	public static void pickImage(Fragment fragment) {
		fragment.startActivityForResult(pickIntent(), REQUEST_PICK);
	}

	public static void pickFromGallery(Activity activity) {
		pickImage(activity);
	}

	public static void pickFromGallery(Fragment fragment) {
		pickImage(fragment);
	}

	public static void openGallery(Fragment fragment) {
		pickImage(fragment);
	}

	public static void cutByPicture(Fragment fragment) {
		pickImage(fragment);
	}

	public static void startCropPicker(Fragment fragment) {
		pickImage(fragment);
	}

	public static void startCrop(Fragment fragment) {
		pickImage(fragment);
	}

	public static void cropImage(Activity activity, Uri source, Uri destination, int maxSize) {
		activity.startActivityForResult(cropIntent(source, destination, maxSize), REQUEST_CROP);
	}

	public static void cropImage(Fragment fragment, Uri source, Uri destination, int maxSize) {
		fragment.startActivityForResult(cropIntent(source, destination, maxSize), REQUEST_CROP);
	}

	public static void crop(Activity activity, Uri source, Uri destination, int maxSize) {
		cropImage(activity, source, destination, maxSize);
	}

	public static void crop(Fragment fragment, Uri source, Uri destination, int maxSize) {
		cropImage(fragment, source, destination, maxSize);
	}

	public static void startCrop(Activity activity, Uri source, Uri destination, int maxSize) {
		cropImage(activity, source, destination, maxSize);
	}

	public static void startCrop(Fragment fragment, Uri source, Uri destination, int maxSize) {
		cropImage(fragment, source, destination, maxSize);
	}
}
