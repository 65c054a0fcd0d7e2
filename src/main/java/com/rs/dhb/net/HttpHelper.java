/*
 * Sends form POST and plain GET requests through OkHttpUtils, turns each JSON reply into calls on
 * a NetworkCallback, and adds network-state checks and bitmap loaders. Every POST entry point
 * first merges a version field into the "val" parameter and copies the map into a form builder. It
 * then records the caller in the static currentContext and tags the request with the caller's
 * Activity where one is known. Replies are parsed for a string "code": "100" (and in some variants
 * "400" or "402") goes to networkSuccess, while "200" and "119" clear the stored keys and reroute
 * to a login or home screen. The remaining codes get a toast and, depending on the variant, a
 * failure callback, a success callback or none. String-request transport errors share one path:
 * dismiss the loading dialog, toast one of two messages chosen by isNetworkAvailable, then call
 * networkFailure with the Call.
 */
package com.rs.dhb.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.utils.BitmapUtils;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.common.AppVersion;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

public class HttpHelper {

	/**
	 * Plain int code constants. The reply handlers below compare the "code" field as a string
	 * literal ("100", "400", ...), not against these fields. Several _ALT names hold the same
	 * value as an unsuffixed twin (for example APP_CODE_510 and APP_CODE_510_ALT), so both cannot
	 * appear as labels in one switch.
	 */
	public static final int REQUEST_TIMEOUT = 408;
	public static final int CONFLICT = 409;
	public static final int GONE = 410;
	public static final int PRECONDITION_FAILED = 412;
	public static final int UNSUPPORTED_MEDIA_TYPE = 415;
	public static final int RANGE_NOT_SATISFIABLE = 416;
	public static final int EXPECTATION_FAILED = 417;
	public static final int APP_CODE_450 = 450;
	public static final int APP_CODE_420 = 420;
	public static final int APP_CODE_421 = 421;
	public static final int APP_CODE_422 = 422;
	public static final int APP_CODE_423 = 423;
	public static final int APP_CODE_424 = 424;
	public static final int APP_CODE_425 = 425;
	public static final int APP_CODE_426 = 426;
	public static final int APP_CODE_411 = 411;
	public static final int APP_CODE_412 = 412;
	public static final int APP_CODE_413 = 413;
	public static final int APP_CODE_427 = 427;
	public static final int APP_CODE_428 = 428;
	public static final int APP_CODE_429 = 429;
	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int NOT_IMPLEMENTED = 501;
	public static final int BAD_GATEWAY = 502;
	public static final int APP_CODE_549 = 549;
	public static final int APP_CODE_550 = 550;
	public static final int APP_CODE_521 = 521;
	public static final int APP_CODE_501 = 501;
	public static final int APP_CODE_504 = 504;
	public static final int APP_CODE_506 = 506;
	public static final int APP_CODE_507 = 507;
	public static final int APP_CODE_508 = 508;
	public static final int APP_CODE_509 = 509;
	public static final int APP_CODE_510 = 510;
	public static final int APP_CODE_575 = 575;
	public static final int APP_CODE_580 = 580;
	public static final int APP_CODE_585 = 585;
	public static final int APP_CODE_588 = 588;
	public static final int APP_CODE_589 = 589;
	public static final int APP_CODE_590 = 590;
	public static final int APP_CODE_591 = 591;
	public static final int APP_CODE_510_ALT = 510;
	public static final int APP_CODE_511 = 511;
	public static final int APP_CODE_512 = 512;
	public static final int APP_CODE_513 = 513;
	public static final int APP_CODE_520_ALT = 520;
	public static final int APP_CODE_514 = 514;
	public static final int APP_CODE_515 = 515;
	public static final int APP_CODE_600 = 600;
	public static final int APP_CODE_601 = 601;
	public static final int APP_CODE_602 = 602;
	public static final int APP_CODE_603 = 603;
	public static final int APP_CODE_604 = 604;
	public static final int APP_CODE_551 = 551;
	public static final int APP_CODE_552 = 552;
	public static final int APP_CODE_553 = 553;
	public static final int APP_CODE_554 = 554;
	public static final int APP_CODE_555 = 555;
	public static final int APP_CODE_556 = 556;
	public static final int APP_CODE_557 = 557;
	public static final int APP_CODE_558 = 558;
	public static final int APP_CODE_559 = 559;
	public static final int APP_CODE_560 = 560;
	public static final int APP_CODE_561 = 561;
	public static final int APP_CODE_562 = 562;
	public static final int APP_CODE_563 = 563;
	public static final int APP_CODE_503 = 503;
	public static final int APP_CODE_504_ALT = 504;
	public static final int APP_CODE_505 = 505;
	public static final int APP_CODE_550_ALT = 550;
	public static final int APP_CODE_555_ALT = 555;
	public static final int APP_CODE_560_ALT = 560;
	public static final int APP_CODE_561_ALT = 561;
	public static final int APP_CODE_520 = 520;
	public static final int APP_CODE_519 = 519;
	public static final int APP_CODE_518 = 518;
	public static final int APP_CODE_516 = 516;
	public static final int APP_CODE_515_ALT = 515;
	public static final int APP_CODE_505_ALT = 505;
	public static final int APP_CODE_414 = 414;
	public static final int APP_CODE_902 = 902;
	public static final int APP_CODE_9021 = 9021;
	public static final int APP_CODE_903 = 903;
	public static final int APP_CODE_904 = 904;
	public static final int APP_CODE_905 = 905;
	public static final int APP_CODE_906 = 906;
	public static final int APP_CODE_907 = 907;
	public static final int APP_CODE_908 = 908;
	public static final int APP_CODE_100 = 100;
	public static final int APP_CODE_101 = 101;
	public static final int APP_CODE_102 = 102;
	public static final int APP_CODE_103 = 103;
	public static final int APP_CODE_103_ALT = 103;
	public static final int APP_CODE_104 = 104;
	public static final int APP_CODE_105 = 105;
	public static final int APP_CODE_901 = 901;
	public static final int APP_CODE_902_ALT = 902;
	public static final int APP_CODE_1001 = 1001;
	public static final int APP_CODE_1002 = 1002;
	public static final int APP_CODE_1003 = 1003;
	public static final int APP_CODE_1004 = 1004;
	public static final int APP_CODE_1005 = 1005;
	public static final int APP_CODE_1006 = 1006;
	public static final int APP_CODE_1007 = 1007;
	public static final int APP_CODE_1008 = 1008;
	public static final int APP_CODE_1009 = 1009;
	public static final int APP_CODE_605 = 605;
	public static final int APP_CODE_606 = 606;
	public static final int APP_CODE_607 = 607;
	public static final int APP_CODE_608 = 608;
	public static final int APP_CODE_609 = 609;
	public static final int APP_CODE_610 = 610;
	public static final int APP_CODE_611 = 611;
	public static final int APP_CODE_612 = 612;
	public static final int APP_CODE_700 = 700;
	public static final int APP_CODE_701 = 701;
	public static final int APP_CODE_702 = 702;
	public static final int APP_CODE_703 = 703;
	public static final int APP_CODE_704 = 704;
	public static final int APP_CODE_705 = 705;
	public static final int APP_CODE_706 = 706;
	public static final int APP_CODE_707 = 707;
	public static final int APP_CODE_708 = 708;
	public static final int APP_CODE_709 = 709;
	public static final int APP_CODE_710 = 710;
	public static final int APP_CODE_711 = 711;
	public static final int APP_CODE_800 = 800;
	public static final int APP_CODE_801 = 801;
	public static final int APP_CODE_802 = 802;
	public static final int APP_CODE_803 = 803;
	public static final int APP_CODE_900 = 900;
	public static final int APP_CODE_901_ALT = 901;
	public static final int APP_CODE_419 = 419;
	public static final int APP_CODE_1041 = 1041;
	public static final int APP_CODE_1042 = 1042;
	public static final int APP_CODE_1043 = 1043;
	public static final int APP_CODE_1044 = 1044;
	public static final int APP_CODE_1045 = 1045;
	public static final int APP_CODE_1046 = 1046;
	public static final int APP_CODE_1047 = 1047;
	public static final int APP_CODE_1048 = 1048;
	public static final int APP_CODE_1049 = 1049;
	public static final int APP_CODE_1050 = 1050;
	public static final int APP_CODE_1051 = 1051;
	public static final int APP_CODE_1052 = 1052;
	public static final int APP_CODE_1053 = 1053;
	public static final int APP_CODE_1054 = 1054;
	public static final int APP_CODE_1055 = 1055;
	public static final int APP_CODE_1056 = 1056;
	public static final int APP_CODE_1058 = 1058;
	public static final int APP_CODE_1057 = 1057;
	public static final int APP_CODE_1029 = 1029;
	public static final int APP_CODE_1038 = 1038;

	public static final int APP_CODE_0 = 0;
	public static final int APP_CODE_1 = 1;
	public static final int APP_CODE_2 = 2;
	public static final int APP_CODE_10000 = 10000;
	public static final int APP_CODE_652 = 652;
	public static final int APP_CODE_650 = 650;
	public static final int APP_CODE_1010 = 1010;
	public static final int APP_CODE_1030 = 1030;
	public static final int APP_CODE_1031 = 1031;
	public static final int APP_CODE_1032 = 1032;
	public static final int APP_CODE_1033 = 1033;
	public static final int APP_CODE_1034 = 1034;
	public static final int APP_CODE_1035 = 1035;
	public static final int APP_CODE_1011 = 1011;
	public static final int APP_CODE_1100 = 1100;
	public static final int APP_CODE_1090 = 1090;
	public static final int APP_CODE_1091 = 1091;
	public static final int APP_CODE_1012 = 1012;
	public static final int APP_CODE_1013 = 1013;
	public static final int APP_CODE_1015 = 1015;
	public static final int APP_CODE_1016 = 1016;
	public static final int APP_CODE_1017 = 1017;
	public static final int APP_CODE_1018 = 1018;
	public static final int APP_CODE_1019 = 1019;
	public static final int APP_CODE_1024 = 1024;
	public static final int APP_CODE_1025 = 1025;
	public static final int APP_CODE_1026 = 1026;
	public static final int APP_CODE_1027 = 1027;
	public static final int APP_CODE_1028 = 1028;
	public static final int APP_CODE_1030_ALT = 1030;
	public static final int APP_CODE_1031_ALT = 1031;
	public static final int APP_CODE_1040 = 1040;
	public static final int APP_CODE_300 = 300;
	public static final int APP_CODE_2023 = 2023;
	public static final int APP_CODE_2030 = 2030;
	public static final int APP_CODE_2031 = 2031;
	public static final int APP_CODE_2024 = 2024;
	public static final int APP_CODE_2025 = 2025;
	public static final int APP_CODE_2026 = 2026;
	public static final int APP_CODE_2027 = 2027;
	public static final int APP_CODE_3000 = 3000;
	public static final int APP_CODE_3001 = 3001;
	public static final int APP_CODE_3002 = 3002;
	public static final int APP_CODE_2028 = 2028;

	public static final String SUCCESS_MESSAGE = "SUCCESS";

	public static final int APP_CODE_651 = 651;
	public static final int APP_CODE_2000 = 2000;
	public static final int APP_CODE_2001 = 2001;
	public static final int APP_CODE_2002 = 2002;
	public static final int APP_CODE_2003 = 2003;
	public static final int APP_CODE_2004 = 2004;
	public static final int APP_CODE_2005 = 2005;
	public static final int APP_CODE_2006 = 2006;
	public static final int APP_CODE_2007 = 2007;
	public static final int APP_CODE_2008 = 2008;
	public static final int APP_CODE_2009 = 2009;
	public static final int APP_CODE_2010 = 2010;
	public static final int APP_CODE_2011 = 2011;
	public static final int APP_CODE_2012 = 2012;
	public static final int APP_CODE_2013 = 2013;
	public static final int APP_CODE_2014 = 2014;
	public static final int APP_CODE_2015 = 2015;
	public static final int APP_CODE_2016 = 2016;
	public static final int APP_CODE_2017 = 2017;
	public static final int APP_CODE_2018 = 2018;
	public static final int APP_CODE_2019 = 2019;
	public static final int APP_CODE_2101 = 2101;
	public static final int APP_CODE_2102 = 2102;
	public static final int APP_CODE_2020 = 2020;
	public static final int APP_CODE_2021 = 2021;
	public static final int APP_CODE_2022 = 2022;
	public static final int APP_CODE_301 = 301;
	public static final int APP_CODE_302 = 302;
	public static final int APP_CODE_303 = 303;
	public static final int APP_CODE_399 = 399;
	public static final int APP_CODE_400 = 400;
	public static final int APP_CODE_401 = 401;
	public static final int APP_CODE_402 = 402;
	public static final int APP_CODE_403 = 403;
	public static final int APP_CODE_404 = 404;
	public static final int APP_CODE_405 = 405;
	public static final int APP_CODE_465 = 465;
	public static final int APP_CODE_456 = 456;
	public static final int APP_CODE_455 = 455;
	public static final int APP_CODE_458 = 458;
	public static final int APP_CODE_459 = 459;
	public static final int APP_CODE_460 = 460;
	public static final int APP_CODE_461 = 461;
	public static final int APP_CODE_462 = 462;
	public static final int APP_CODE_463 = 463;
	public static final int APP_CODE_405_ALT = 405;
	public static final int APP_CODE_406 = 406;
	public static final int APP_CODE_407 = 407;

	/**
	 * Boolean extra, always set to true, on the HomeActivity or MHomeActivity intent launched when
	 * a "200" or "119" reply arrives on a screen that is not one of the two home activities.
	 */
	private static final String LOGIN_EXTRA_KEY = "login";
	/**
	 * Static, so it is shared by every request: each post method and getRequest overwrite it with
	 * their caller. It keeps that Context, often an Activity, referenced until the next request
	 * replaces it, and it is null when a fragment caller was not attached.
	 */
	private static Context currentContext;

	private void showMessageDialog(String title, String message) {
		if (currentContext != null) {
			if (currentContext instanceof Activity) {
				new MessageDialog(currentContext, R.style.Translucent_NoTitle, title, message).show();
			} else {
				ToastUtils.show(currentContext, title);
			}
		}
	}

	/**
	 * When d.a is true, writes the current wall-clock time at info level under a tag made from the
	 * URL plus "<rqs" for an outgoing request (rqs true) or "<rsp" for its reply. The two entries
	 * for one URL can then be paired in the log.
	 */
	private static void logRequestTime(boolean rqs, String url) {
		if (d.a) {
			Date date = new Date();
			long time = date.getTime();
			// A new formatter is created on every call, so no SimpleDateFormat instance is shared
			// between callback threads. The time part has no separators between hours, minutes and
			// seconds.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HHmmss");
			String dateStr = dateFormat.format(new Date());
			if (rqs) {
				Log.i("time>" + url + "<rqs", dateStr);
			} else {
				Log.i("time>" + url + "<rsp", dateStr);
			}
		}
	}

	/**
	 * Stamps AppVersion.version into the JSON object held under "val" and writes the re-serialised
	 * JSON back into the same map, which is then returned. The map must be non-null and mutable,
	 * and the caller's own map is changed in place because no copy is made.
	 */
	private static Map<String, String> addVersionParam(Map<String, String> params) {
		String val = params.get("val");
		JSONObject json;
		try {
			// An existing val is parsed and extended. For example, {"id":"7"} becomes
			// {"id":"7","version":<AppVersion.version>}, with any existing version key
			// overwritten.
			if (!StringUtils.isNullOrEmpty(val)) {
				json = new JSONObject(val);
				json.put("version", AppVersion.version);
				params.put("val", json.toString());
			} else {
				// A null or empty val is replaced by a fresh object that holds only the version
				// key.
				json = new JSONObject();
				json.put("version", AppVersion.version);
				params.put("val", json.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * @param fragment    当前fragment
	 * @param callback    请求回调
	 * @param url         请求链接
	 * @param requestId   请求ID号
	 * @param params_maps 请求参数
	 */
	public static void postFragmentWithCallback(final Fragment fragment, final NetworkCallback callback, final String url, final int requestId, final Map<String, String> params_maps) {
		// The loading dialog is shown only when the fragment currently has a context. Both the
		// reply path and the error path later close it with LoadingDialog.dismissCurrent.
		if (fragment != null&&fragment.getContext()!=null) {
			LoadingDialog.show(fragment.getContext(), fragment.getContext().getString(R.string.jiazaizhong_kh6));
		}
		Map<String, String> params = params_maps;
		// addVersionParam returns the same instance, so params and params_maps are one map, and
		// the caller sees the stamped val afterwards.
		params = addVersionParam(params);
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		// Each map entry becomes one form field, added in the map's own iteration order.
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}
		// getActivity is null for a detached fragment, which would leave currentContext null.
		currentContext = fragment.getActivity();
		logRequestTime(true, url);
		// The request is tagged with the host activity rather than the fragment, so it carries the
		// same tag as requests made directly by that activity.
		postFormBuilder.tag(fragment.getActivity()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				// isNetworkAvailable returns false for a null activity, so a fragment that has
				// lost its activity always gets the wangluowei_vs2 message instead of
				// jiazaishi_mo3.
				if (!HttpHelper.isNetworkAvailable(fragment.getActivity())) {
					ToastUtils.show(fragment.getActivity(), AppHelper.appContext.getString(R.string.wangluowei_vs2));

				} else {
					ToastUtils.show(fragment.getActivity(), AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				// On this path networkFailure receives the Call object; on the parse-error path
				// below it receives a String, so implementations must handle both argument types.
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// A reply that arrives after the fragment is detached is dropped entirely, with no
				// callback, toast or redirect.
				if (!fragment.isDetached()) {
					try {
						LoadingDialog.dismissCurrent();
						JSONObject json = new JSONObject(response);
						// getString throws when "code" or "message" is absent, which sends the
						// reply to the catch block and the failure callback. Android's org.json
						// coerces a numeric code, so 100 is read as "100".
						String code = json.getString("code");
						String message = json.getString("message");
						// The first switch folds the code string into a small index, with -1 for
						// anything unlisted; the second switch acts on that index. For example,
						// "402" maps to 2 and "999" maps to -1.
						int codeValue = -1;
						switch (code) {
							case "100":
								codeValue = 0;
								break;
							case "400":
								codeValue = 1;
								break;
							case "402":
								codeValue = 2;
								break;
							case "200":
								codeValue = 3;
								break;
							case "119":
								codeValue = 4;
								break;
							default:
								codeValue = -1;
								break;
						}
						switch (codeValue) {
							case 0:
							case 1:
							case 2:
								// For "400" and "402" the callback receives only the code string,
								// not the body. For "100" it receives the full response text, so a
								// "402" reply becomes networkSuccess(requestId, "402").
								if (code.equals("400") || code.equals("402"))
									callback.networkSuccess(requestId, code);
								else
									callback.networkSuccess(requestId, response);
								break;
							case 3:
							case 4:
								// Codes "200" and "119" end the stored session: the server message
								// is toasted, p_skey and p_mskey are overwritten with null, and
								// the user is moved to another screen.
								ToastUtils.show(fragment.getActivity(), message);
								// From either home activity, AppHelper.appName and deviceId are
								// reset, LoginActivity is started, and the current home screen is
								// finished so Back does not return to it.
								if (fragment.getActivity() instanceof HomeActivity) {
									PreferenceUtils.put(fragment.getActivity(), "p_skey", null);
									PreferenceUtils.put(fragment.getActivity(), "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
									fragment.getActivity().startActivity(intent);
									fragment.getActivity().finish();
								} else if (fragment.getActivity() instanceof MHomeActivity) {
									PreferenceUtils.put(fragment.getActivity(), "p_skey", null);
									PreferenceUtils.put(fragment.getActivity(), "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
									fragment.getActivity().startActivity(intent);
									fragment.getActivity().finish();
								} else {
									PreferenceUtils.put(fragment.getActivity(), "p_skey", null);
									PreferenceUtils.put(fragment.getActivity(), "p_mskey", null);
									// From any other screen, appName is tested before deviceId and
									// before either is cleared. A non-null appName opens
									// HomeActivity; otherwise a non-null deviceId opens
									// MHomeActivity, each with the login extra. If both are null,
									// only the keys are cleared and no screen starts.
									if (fragment.getContext() != null && AppHelper.appName != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(fragment.getContext(), HomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										fragment.getActivity().startActivity(intent);
									} else if (fragment.getContext() != null && AppHelper.deviceId != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(fragment.getContext(), MHomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										fragment.getActivity().startActivity(intent);
									}
								}
								break;
							default:
								// Unlisted codes only toast the server message; this variant gives
								// the callback no notice of them.
								ToastUtils.show(fragment.getActivity(), message);
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// Malformed JSON or a missing code or message field is reported as a
						// failure carrying the exception text.
						callback.networkFailure(requestId, e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * @param activity    当前上下文
	 * @param callback    请求回调
	 * @param url         请求链接
	 * @param requestId   请求ID号
	 * @param params_maps 请求参数
	 */
	public static void postActivityWithCallback(final Activity activity, final NetworkCallback callback, final String url, final int requestId, final Map<String, String> params_maps) {
		// Same request pipeline as the fragment variant, except that no loading dialog is opened
		// here; both reply paths still dismiss whichever dialog is current.
		Map<String, String> params = params_maps;
		params = addVersionParam(params);
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}
		// The activity becomes the shared currentContext and also the request tag.
		currentContext = activity;
		logRequestTime(true, url);
		postFormBuilder.tag(activity).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				// The network check runs against the activity itself. Only a missing or
				// unavailable active network selects the wangluowei_vs2 message; any other failure
				// uses jiazaishi_mo3.
				if (!HttpHelper.isNetworkAvailable(activity)) {
					ToastUtils.show(activity, AppHelper.appContext.getString(R.string.wangluowei_vs2));
				} else {
					ToastUtils.show(activity, AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				// The Call object goes to networkFailure, the same as in the fragment variants.
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// Once the activity is finishing, the reply is ignored: no callback, toast or
				// navigation takes place.
				if (!activity.isFinishing()) {
					try {
						LoadingDialog.dismissCurrent();
						JSONObject json = new JSONObject(response);
						String code = json.getString("code");
						// A reply with no "message" field throws here and becomes a failure
						// callback, even when its code is "100".
						String message = json.getString("message");
						int codeValue = -1;
						switch (code) {
							case "100":
								codeValue = 0;
								break;
							case "400":
								codeValue = 1;
								break;
							case "402":
								codeValue = 2;
								break;
							case "200":
								codeValue = 3;
								break;
							case "119":
								codeValue = 4;
								break;
							default:
								codeValue = -1;
								break;
						}
						switch (codeValue) {
							case 0:
							case 1:
							case 2:
								// Same rule as the fragment variant: "400" and "402" pass only the
								// code string, while "100" passes the whole body.
								if (code.equals("400") || code.equals("402"))
									callback.networkSuccess(requestId, code);
								else
									callback.networkSuccess(requestId, response);
								break;
							case 3:
							case 4:
								ToastUtils.show(activity, message);
								// HomeActivity and MHomeActivity callers are sent to LoginActivity
								// and finished after the keys and both AppHelper fields are
								// cleared.
								if (activity instanceof HomeActivity) {
									PreferenceUtils.put(activity, "p_skey", null);
									PreferenceUtils.put(activity, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(activity, LoginActivity.class);
									activity.startActivity(intent);
									activity.finish();
								} else if (activity instanceof MHomeActivity) {
									PreferenceUtils.put(activity, "p_skey", null);
									PreferenceUtils.put(activity, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(activity, LoginActivity.class);
									activity.startActivity(intent);
									activity.finish();
								} else {
									PreferenceUtils.put(activity, "p_skey", null);
									PreferenceUtils.put(activity, "p_mskey", null);
									// Outside the home activities, appName is checked first, so it
									// wins when both fields are set. HomeActivity is opened for
									// appName, MHomeActivity for deviceId only, and nothing opens
									// if both are null.
									if (activity != null && AppHelper.appName != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(activity, HomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										activity.startActivity(intent);
									} else if (activity != null && AppHelper.deviceId != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(activity, MHomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										activity.startActivity(intent);
									}
								}
								break;
							default:
								// Unlisted codes, such as "500", only toast the message.
								ToastUtils.show(activity, message);
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						callback.networkFailure(requestId, e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * @param fragment    当前fragment
	 * @param url         请求链接
	 * @param requestId   请求ID号
	 * @param params_maps 请求参数
	 */
	public static void postFragment(final Fragment fragment, final String url, final int requestId, final Map<String, String> params_maps) {
		// The caller's map is version-stamped before the cast below, so a failed cast still leaves
		// params_maps modified.
		Map<String, String> params = params_maps;
		params = addVersionParam(params);
		// The fragment itself must implement NetworkCallback. Otherwise this cast throws
		// ClassCastException before any request is sent.
		NetworkCallback l = (NetworkCallback) fragment;
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}
		currentContext = fragment.getActivity();
		logRequestTime(true, url);
		// Tagged with the host activity, the same as postFragmentWithCallback.
		postFormBuilder.tag(fragment.getActivity()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				if (!HttpHelper.isNetworkAvailable(fragment.getActivity())) {
					ToastUtils.show(fragment.getActivity(), AppHelper.appContext.getString(R.string.wangluowei_vs2));

				} else {
					ToastUtils.show(fragment.getActivity(), AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				// Failures go to the fragment through the cast reference l.
				l.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// A fragment that is not visible always has the loading dialog closed. Its reply
				// is then processed only if it is a MeFragment and is otherwise dropped without a
				// callback.
				if (!fragment.isVisible()) {
					LoadingDialog.dismissCurrent();
				}
				// For example, a hidden MeFragment still receives networkSuccess for a "100"
				// reply, while any other hidden fragment gets nothing.
				if (fragment.isVisible() || fragment instanceof MeFragment) {
					try {
						LoadingDialog.dismissCurrent();
						JSONObject json = new JSONObject(response);
						String code = json.getString("code");
						String message = json.getString("message");
						int codeValue = -1;
						switch (code) {
							case "100":
								codeValue = 0;
								break;
							case "400":
								codeValue = 1;
								break;
							case "402":
								codeValue = 2;
								break;
							case "200":
								codeValue = 3;
								break;
							case "119":
								codeValue = 4;
								break;
							default:
								codeValue = -1;
								break;
						}
						switch (codeValue) {
							case 0:
							case 1:
							case 2:
								// "400" and "402" hand the callback the code string; "100" hands
								// it the full body.
								if (code.equals("400") || code.equals("402"))
									l.networkSuccess(requestId, code);
								else
									l.networkSuccess(requestId, response);
								break;
							case 3:
							case 4:
								// Session-ending codes follow the same clear-and-redirect rules as
								// the other fragment variant, all based on the host activity's
								// type.
								ToastUtils.show(fragment.getActivity(), message);
								if (fragment.getActivity() instanceof HomeActivity) {
									PreferenceUtils.put(fragment.getActivity(), "p_skey", null);
									PreferenceUtils.put(fragment.getActivity(), "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
									fragment.getActivity().startActivity(intent);
									fragment.getActivity().finish();
								} else if (fragment.getActivity() instanceof MHomeActivity) {
									PreferenceUtils.put(fragment.getActivity(), "p_skey", null);
									PreferenceUtils.put(fragment.getActivity(), "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
									fragment.getActivity().startActivity(intent);
									fragment.getActivity().finish();
								} else {
									PreferenceUtils.put(fragment.getActivity(), "p_skey", null);
									PreferenceUtils.put(fragment.getActivity(), "p_mskey", null);
									if (fragment.getContext() != null && AppHelper.appName != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(fragment.getContext(), HomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										fragment.getActivity().startActivity(intent);
									} else if (fragment.getContext() != null && AppHelper.deviceId != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(fragment.getContext(), MHomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										fragment.getActivity().startActivity(intent);
									}
								}
								break;
							default:
								// Unlike postFragmentWithCallback, unlisted codes report
								// networkFailure with the server message and then also toast it.
								l.networkFailure(requestId, message);
								ToastUtils.show(fragment.getActivity(), message);
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// A parse error or a missing field reaches the fragment as networkFailure
						// with the exception text.
						l.networkFailure(requestId, e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * @param ctx          当前上下文
	 * @param url          请求链接
	 * @param requestId    请求ID号
	 * @param params_maps  请求参数
	 */
	public static void postContext(final Context ctx, final String url, final int requestId, final Map<String, String> params_maps) {
		// isActivity controls both the request tag and, in the reply, whether isFinishing is
		// consulted. A context that is not an Activity always has its replies processed.
		boolean isActivity = ctx instanceof Activity;
		Map<String, String> params = params_maps;
		params = addVersionParam(params);
		// ctx must implement NetworkCallback. The cast happens after addVersionParam, so on a bad
		// cast the caller's map has already been stamped.
		NetworkCallback callback = (NetworkCallback) ctx;
		d.e(params.toString());
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}
		currentContext = ctx;
		// Only Activity contexts are tagged; any other context sends an untagged request.
		if (isActivity) {
			postFormBuilder.tag((Activity) ctx);
		}
		logRequestTime(true, url);
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				// The network check uses ctx directly, so the message choice depends only on
				// connectivity when ctx is non-null.
				if (!HttpHelper.isNetworkAvailable(ctx)) {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.wangluowei_vs2));

				} else {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// Processed unless ctx is an Activity that is finishing.
				if (!isActivity || !((Activity) ctx).isFinishing()) {
					try {
						LoadingDialog.dismissCurrent();
						JSONObject json = new JSONObject(response);
						String code = json.getString("code");
						// optString returns "" when "message" is absent, so unlike the getString
						// variants a reply without a message is still dispatched.
						String message = json.optString("message");
						// Only "100" counts as success here; "400" and "402" are not special. For
						// example, {"code":"400","message":"m"} just toasts "m".
						switch (code) {
							case "100":
								callback.networkSuccess(requestId, response);
								break;
							case "200":
							case "119":
								ToastUtils.show(ctx, message);
								// Same session handling as the activity variant: clear the keys,
								// then either finish a home activity in favour of LoginActivity or
								// route by appName, then deviceId.
								if (ctx instanceof HomeActivity) {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(ctx, LoginActivity.class);
									ctx.startActivity(intent);
									((HomeActivity) ctx).finish();
								} else if (ctx instanceof MHomeActivity) {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(ctx, LoginActivity.class);
									ctx.startActivity(intent);
									((MHomeActivity) ctx).finish();
								} else {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									// appName is read before being reset, so a set appName opens
									// HomeActivity even when deviceId is also set.
									if (AppHelper.appName != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(ctx, HomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										ctx.startActivity(intent);
									} else if (AppHelper.deviceId != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(ctx, MHomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										ctx.startActivity(intent);
									}
								}
								break;
							default:
								// Unlisted codes only toast the message, and the callback is not
								// told about them.
								ToastUtils.show(ctx, message);
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// Parse failures, or a missing "code", reach the callback as
						// networkFailure with the exception text.
						callback.networkFailure(requestId, e.getMessage());
					}
				}
			}
		});
	}

	/**
	 * @param ctx          当前上下文
	 * @param url          请求链接
	 * @param requestId    请求ID号
	 * @param params_maps  请求参数
	 */
	public static void postContextStrict(final Context ctx, final String url, final int requestId, final Map<String, String> params_maps) {
		// The request setup and session handling match postContext; the two differ only in how
		// unlisted codes are reported.
		boolean isActivity = ctx instanceof Activity;
		Map<String, String> params = params_maps;
		params = addVersionParam(params);
		// ctx must implement NetworkCallback, otherwise this cast throws.
		NetworkCallback callback = (NetworkCallback) ctx;
		d.e(params.toString());
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}
		currentContext = ctx;
		if (isActivity) {
			postFormBuilder.tag((Activity) ctx);
		}
		logRequestTime(true, url);
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				if (!HttpHelper.isNetworkAvailable(ctx)) {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.wangluowei_vs2));
				} else {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// Replies to a finishing Activity are dropped; other contexts always process them.
				if (!isActivity || !((Activity) ctx).isFinishing()) {
					try {
						LoadingDialog.dismissCurrent();
						JSONObject json = new JSONObject(response);
						String code = json.getString("code");
						String message = json.optString("message");
						// As in postContext, only "100" is success.
						switch (code) {
							case "100":
								callback.networkSuccess(requestId, response);
								break;
							case "200":
							case "119":
								ToastUtils.show(ctx, message);
								// Home activities are sent to LoginActivity and finished; other
								// screens are routed by appName first, then deviceId, after p_skey
								// and p_mskey are cleared.
								if (ctx instanceof HomeActivity) {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(ctx, LoginActivity.class);
									ctx.startActivity(intent);
									((HomeActivity) ctx).finish();
								} else if (ctx instanceof MHomeActivity) {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(ctx, LoginActivity.class);
									ctx.startActivity(intent);
									((MHomeActivity) ctx).finish();
								} else {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									if (AppHelper.appName != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(ctx, HomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										ctx.startActivity(intent);
									} else if (AppHelper.deviceId != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(ctx, MHomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										ctx.startActivity(intent);
									}
								}
								break;
							default:
								// Every unlisted code, including "400" and "402", calls
								// networkFailure with the server message (possibly "") before the
								// same message is toasted.
								callback.networkFailure(requestId, message);
								ToastUtils.show(ctx, message);
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// Parse errors are also reported through networkFailure, so the callback
						// sees a failure for anything other than "100", "200" and "119".
						callback.networkFailure(requestId, e.getMessage());
					}
				}
			}
		});

	}

	/**
	 * @param ctx          当前上下文
	 * @param url          请求链接
	 * @param requestId    请求ID号
	 * @param params_maps  请求参数
	 */
	public static void postContextSilent(final Context ctx, final String url, final int requestId, final Map<String, String> params_maps) {
		// The cast comes first here, so a ctx that does not implement NetworkCallback fails before
		// the caller's map is stamped.
		NetworkCallback callback = (NetworkCallback) ctx;
		Map<String, String> params = params_maps;
		params = addVersionParam(params);
		d.e(params.toString());
		boolean isActivity = ctx instanceof Activity;
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}

		// The shared currentContext and the request tag are set the same way as in postContext.
		currentContext = ctx;
		if (isActivity) {
			postFormBuilder.tag((Activity) ctx);
		}
		logRequestTime(true, url);
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				if (!HttpHelper.isNetworkAvailable(ctx)) {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.wangluowei_vs2));

				} else {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				// Transport errors are still toasted and reported. Only unlisted reply codes are
				// handled silently.
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// A finishing Activity drops the reply entirely.
				if (!isActivity || !((Activity) ctx).isFinishing()) {
					try {
						LoadingDialog.dismissCurrent();
						JSONObject json = new JSONObject(response);
						String code = json.getString("code");
						String message = json.optString("message");
						// "100" and every unlisted code reach networkSuccess with the raw body.
						// Only "200" and "119" take a different route.
						switch (code) {
							case "100":
								callback.networkSuccess(requestId, response);
								break;
							case "200":
							case "119":
								ToastUtils.show(ctx, message);
								// The session handling is the same as in the other context
								// variants, including the appName-before-deviceId order.
								if (ctx instanceof HomeActivity) {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(ctx, LoginActivity.class);
									ctx.startActivity(intent);
									((HomeActivity) ctx).finish();
								} else if (ctx instanceof MHomeActivity) {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									AppHelper.appName = null;
									AppHelper.deviceId = null;
									Intent intent = new Intent(ctx, LoginActivity.class);
									ctx.startActivity(intent);
									((MHomeActivity) ctx).finish();
								} else {
									PreferenceUtils.put(ctx, "p_skey", null);
									PreferenceUtils.put(ctx, "p_mskey", null);
									if (AppHelper.appName != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(ctx, HomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										ctx.startActivity(intent);
									} else if (AppHelper.deviceId != null) {
										AppHelper.appName = null;
										AppHelper.deviceId = null;
										Intent intent = new Intent(ctx, MHomeActivity.class);
										intent.putExtra(LOGIN_EXTRA_KEY, true);
										ctx.startActivity(intent);
									}
								}
								break;
							default:
								// Unlisted codes are passed on as success with the raw body and no
								// toast, so the callback must read "code" itself. For example, a
								// "400" reply arrives as networkSuccess(requestId, response).
								callback.networkSuccess(requestId, response);
								break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						callback.networkFailure(requestId, e.getMessage());
					}
				}
			}
		});
	}


	/**
	 * @param ctx         当前上下文
	 * @param callback    请求回调
	 * @param url         请求链接
	 * @param requestId   请求ID号
	 * @param params_maps 请求参数
	 */
	public static void postWithCallback(final Context ctx, final NetworkCallback callback, final String url, final int requestId, final Map<String, String> params_maps) {
		d.a("params", new Object[]{params_maps.toString()});
		// isActivity is used here only to decide whether the request gets a tag; the reply is
		// processed regardless of activity state.
		boolean isActivity = ctx instanceof Activity;
		Map<String, String> params = params_maps;
		// The caller's map is stamped in place, the same as in the other post methods.
		params = addVersionParam(params);
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
		for (String key : params.keySet()) {
			postFormBuilder.addParams(key, params.get(key));
		}
		// Records ctx as the shared currentContext, as every other request method does.
		currentContext = ctx;
		if (isActivity) {
			postFormBuilder.tag((Activity) ctx);
		}
		logRequestTime(true, url);
		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				if (!HttpHelper.isNetworkAvailable(ctx)) {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.wangluowei_vs2));

				} else {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				// Failures go to the explicit callback argument, not to ctx, so ctx itself need
				// not implement NetworkCallback.
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response);
				// There is no isFinishing or detach check, so a reply always dismisses the loading
				// dialog and is dispatched.
				try {
					LoadingDialog.dismissCurrent();
					JSONObject json = new JSONObject(response);
					String code = json.getString("code");
					// getString makes a missing "message" a parse failure, even for a "100" reply.
					String message = json.getString("message");
					int codeValue = -1;
					switch (code) {
						case "100":
							codeValue = 0;
							break;
						case "400":
							codeValue = 1;
							break;
						case "402":
							codeValue = 2;
							break;
						case "200":
							codeValue = 3;
							break;
						case "119":
							codeValue = 4;
							break;
						default:
							codeValue = -1;
							break;
					}
					switch (codeValue) {
						case 0:
						case 1:
						case 2:
							// The success rule is the same as in the other callback variants:
							// "400"/"402" pass the code string, and "100" passes the body.
							if (code.equals("400") || code.equals("402"))
								callback.networkSuccess(requestId, code);
							else
								callback.networkSuccess(requestId, response);
							break;
						case 3:
						case 4:
							// Session codes here only toast and navigate. p_skey, p_mskey, appName
							// and deviceId are left untouched.
							ToastUtils.show(ctx, message);
							// A home activity is finished in favour of LoginActivity; any other
							// context always opens HomeActivity with the login extra, whatever
							// appName or deviceId hold.
							if (ctx instanceof HomeActivity) {
								Intent intent = new Intent(ctx, LoginActivity.class);
								ctx.startActivity(intent);
								((HomeActivity) ctx).finish();
							} else if (ctx instanceof MHomeActivity) {
								Intent intent = new Intent(ctx, LoginActivity.class);
								ctx.startActivity(intent);
								((MHomeActivity) ctx).finish();
							} else {
								Intent intent = new Intent(ctx, HomeActivity.class);
								intent.putExtra(LOGIN_EXTRA_KEY, true);
								ctx.startActivity(intent);
							}
							break;
						default:
							// Unlisted codes report networkFailure with the server message, then
							// toast it.
							callback.networkFailure(requestId, message);
							ToastUtils.show(ctx, message);
							break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed body reaches the callback as a failure with the exception text.
					callback.networkFailure(requestId, e.getMessage());
				}

			}
		});
	}

	/**
	 * @param ctx        当前上下文
	 * @param url        请求链接
	 * @param requestId  请求ID号
	 */
	public static void getRequest(final Context ctx, final String url, final int requestId) {
		// GET counterpart of postContext without parameters or version stamping. ctx must
		// implement NetworkCallback, and only Activity contexts are tagged.
		boolean isActivity = ctx instanceof Activity;
		NetworkCallback callback = (NetworkCallback) ctx;
		GetBuilder getBuilder = OkHttpUtils.get().url(url);
		// GET requests also overwrite the shared currentContext.
		currentContext = ctx;
		if (isActivity) {
			getBuilder.tag((Activity) ctx);
		}
		logRequestTime(true, url);
		getBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null)
					e.printStackTrace();
				LoadingDialog.dismissCurrent();
				if (!HttpHelper.isNetworkAvailable(ctx)) {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.wangluowei_vs2));

				} else {
					ToastUtils.show(ctx, AppHelper.appContext.getString(R.string.jiazaishi_mo3));
				}
				// The error path is the same as for the POST methods: dismiss the dialog, toast by
				// connectivity, then report the Call.
				callback.networkFailure(requestId, call);
			}

			@Override
			public void onResponse(String response, int id) {
				logRequestTime(false, url);
				d.e(response.toString());
				// The body goes to networkSuccess unparsed, whatever code it carries, and no
				// isFinishing check is made. The loading dialog is dismissed only on the error
				// path.
				callback.networkSuccess(requestId, response);
			}
		});
	}

	/**
	 * 返回当前网络连接类型 返回值: 0：移动网络 1：wifi 2：无网络连接
	 **/
	public static int getNetworkType(Context ctx) {
		// Mobile is tested before Wi-Fi, so with both up the result is 0. CONNECTING counts the
		// same as CONNECTED.
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A null NetworkInfo, which getNetworkInfo returns when the device has no such network
		// type, skips straight to the next check.
		if (networkINfo != null) {
			NetworkInfo.State state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if (state == NetworkInfo.State.CONNECTING || state == NetworkInfo.State.CONNECTED) {
				return 0;
			}
		}
		networkINfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkINfo != null) {
			NetworkInfo.State state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (state == NetworkInfo.State.CONNECTING || state == NetworkInfo.State.CONNECTED) {
				return 1;
			}
		}
		// Returned when neither type is connecting or connected, including when both are absent.
		return 2;
	}

	/**
	 * 检测网络是否可用 返回值：true：可用 false：不可用
	 **/
	public static synchronized boolean isNetworkAvailable(Context ctx) {
		// The method is static synchronized, so concurrent calls take turns on the HttpHelper
		// class lock. It returns false for a null ctx, a missing ConnectivityManager or no active
		// network, and otherwise whatever NetworkInfo.isAvailable reports.
		if (ctx != null) {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo netinfo = cm.getActiveNetworkInfo();
				if (netinfo != null) {
					return netinfo.isAvailable();
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * @param url       请求链接
	 * @param imageView 目标视图
	 *                  <p>
	 *                  可以直接将图片加载并显示到目标视图上
	 */
	public static void loadImageInto(String url, final ImageView imageView) {
		// Downloads the URL as a Bitmap and sets it on imageView. The request is untagged and does
		// not touch currentContext.
		OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(Bitmap response, int id) {
				handleBitmap(response, id);
			}

			private void handleBitmap(Bitmap response, int id) {
				// Runs in onResponse and replaces the view's current bitmap with the downloaded
				// one.
				imageView.setImageBitmap(response);
			}
		});
	}

	public static void loadDraweeImage(String url, final SimpleDraweeView imageView) {
		OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(Bitmap response, int id) {
				handleBitmap(response, id);
			}

			private void handleBitmap(Bitmap response, int id) {
			}
		});
	}


	/**
	 * @param url      请求链接
	 * @param callback 图片回调
	 */
	public static void loadBitmap(String url, BitmapCallback callback) {
		// Plain untagged GET with no version parameter and no currentContext change. The caller's
		// BitmapCallback receives both the success and the error outcome.
		OkHttpUtils.get().url(url).build().execute(callback);
	}

	/**
	 * @param url      请求链接
	 * @param filePath 图片将要保存的路径
	 *                 <p>
	 *                 可以直接将图片加载并保存到指定路径上
	 */
	public static void downloadBitmapToFile(String url, final String filePath) {
		// Built on loadBitmap, so it uses the same untagged GET.
		loadBitmap(url, new BitmapCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(Bitmap response, int id) {
				handleBitmap(response, id);
			}

			private void handleBitmap(Bitmap response, int id) {
				// The decoded bitmap is handed to BitmapUtils.saveBitmap with JPEG format, so
				// filePath receives a JPEG encoding whatever format the server sent.
				BitmapUtils.saveBitmap(response, filePath, Bitmap.CompressFormat.JPEG);
			}
		});
	}
}
