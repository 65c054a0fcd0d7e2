/*
 * Static helpers for short toasts, an icon toast through ImageToast, and intents that call, dial
 * or open a chat URI. show(CharSequence) and showDefault use the context stored by init, so init
 * must run first; the other methods take a context on each call. Every intent gets
 * FLAG_ACTIVITY_NEW_TASK so it can be started from a non-activity context.
 */
package com.zenvidex.dhbplugin.toast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenvidex.dhbplugin.view.ImageToast;

public class ToastUtils {

	private static Context appContext;

	/**
	 * Sort:保存应用Context,供show(String)/showDefault使用
	 */
	public static void init(Context context) {
		// Prefers the application context so that no activity is held in this static field.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static void show(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void show(CharSequence message) {
		show(appContext, message);
	}

	public static void showToast(Context context, CharSequence message) {
		show(context, message);
	}

	public static void showDefault(CharSequence message) {
		show(appContext, message);
	}

	public static void showIconToast(Context context, String message, int imageId) {
		new ImageToast(context, message, imageId).show();
	}

	/**
	 * Sort:直接拨打电话
	 */
	public static void callPhone(Context context, String phone) {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission, or
		// startActivity throws SecurityException; dialPhone only opens the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Sort:打开拨号界面
	 */
	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Sort:打开QQ会话
	 */
	public static void openQQ(Context context, String qq) {
		// startActivity throws ActivityNotFoundException when no installed app handles this URI
		// scheme.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
