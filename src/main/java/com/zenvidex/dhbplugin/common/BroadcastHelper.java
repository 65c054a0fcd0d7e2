/*
 * Sends and receives broadcasts that stay inside this app. A send is limited to this package and
 * carries Serializable data under the "data" extra. Registration marks the receiver as not
 * exported from Android 13 on. Each alias calls its counterpart.
 */
package com.zenvidex.dhbplugin.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.Serializable;

/**
 * Sort:应用内广播的发送与注册,数据放在"data"里
 */
public class BroadcastHelper {

	public static void sendBroadcast(Context context, Object data, String action) {
		Intent intent = new Intent(action);
		// Setting the package means only receivers in this app get the intent.
		intent.setPackage(context.getPackageName());
		// Null or non-Serializable data is dropped without warning, and receivers then find no
		// "data" extra.
		if (data instanceof Serializable)
			intent.putExtra("data", (Serializable) data);
		context.sendBroadcast(intent);
	}

	public static void send(Context context, Object data, String action) {
		sendBroadcast(context, data, action);
	}

	public static void register(Context context, String action, BroadcastReceiver receiver) {
		// From Android 13 the export flag keeps other apps from reaching the receiver; older
		// versions have no such argument.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, new IntentFilter(action));
		}
	}

	public static void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
		register(context, action, receiver);
	}

	public static void unregister(Context context, BroadcastReceiver receiver) {
		// Android throws IllegalArgumentException for a receiver that is not registered.
		context.unregisterReceiver(receiver);
	}

	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		unregister(context, receiver);
	}
}
