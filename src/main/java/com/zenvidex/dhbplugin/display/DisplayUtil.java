/*
 * Pixel helpers built on DisplayMetrics: screen size, dp-to-px conversion and text sizes that
 * scale with screen width.
 */
package com.zenvidex.dhbplugin.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

	/**
	 * Sort:屏幕宽高(像素),[0]为宽,[1]为高
	 */
	public static float[] getScreenSize(WindowManager wm) {
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return new float[]{dm.widthPixels, dm.heightPixels};
	}

	public static float[] initScreenSize(WindowManager wm) {
		return getScreenSize(wm);
	}

	/**
	 * Sort:dp转px,四舍五入
	 */
	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds halves up for positive values: 10dp at density
		// 2.75 is 27.5, which gives 28.
		return (int) (dip * density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return dipToPx(context, dip);
	}

	/**
	 * Sort:按屏幕宽度(以360dp为基准)缩放字号,返回sp
	 */
	public static float scaleTextSize(Context context, float size) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width in dp divided by 360 is the scale factor. A 1080px-wide screen at density 3 is
		// 360dp, so size is unchanged; 1440px at density 3 is 480dp, so 16 becomes about 21.3.
		float widthDp = dm.widthPixels / dm.density;
		return size * widthDp / 360f;
	}
}
