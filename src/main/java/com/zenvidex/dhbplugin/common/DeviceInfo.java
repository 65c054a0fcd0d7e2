/*
 * Static accessors for device properties from Build and from the ANDROID_ID secure setting.
 * Several methods return the same value under different names.
 */
package com.zenvidex.dhbplugin.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceInfo {

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Sort:设备标识(ANDROID_ID)
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSerialNumber(Context context) {
		// Returns ANDROID_ID, not a hardware serial number.
		return getDeviceId(context);
	}

	/**
	 * Sort:由ANDROID_ID生成的稳定UUID
	 */
	public static String getDeviceUuid(Context context) {
		String id = getDeviceId(context);
		// A null ID is replaced by empty input. nameUUIDFromBytes gives a name-based MD5 UUID, so
		// the same ID gives the same string each time; getBytes uses the platform default charset.
		return UUID.nameUUIDFromBytes((id == null ? "" : id).getBytes()).toString();
	}
}
