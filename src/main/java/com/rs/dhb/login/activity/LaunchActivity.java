/*
 * Splash screen that sets a launch background, makes sure the runtime permissions were granted for
 * the current app version, and then sends the user to login, the regular home screen or the M home
 * screen. onCreate sets the background and calls checkPermissions. Once permissions pass,
 * handleLaunchIntent reads an optional deep-link parameter and, when no session key is stored,
 * first requests a guest skey (request code 652), whose success or failure callback resumes the
 * flow. Every path ends in sendDelayedLaunch; after 1.5 seconds the Handler calls
 * routeToNextScreen, which picks the target and posts a message that starts it and finishes this
 * activity. paramValue and skey carry state between these asynchronous steps.
 */
package com.rs.dhb.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.permissions.ClickHandler;
import com.rs.dhb.permissions.PermissionHelper;
import com.rs.dhb.permissions.text.PermissionText;
import com.rs.dhb.view.PrivacyAgreementDialog;
import com.zenvidex.dhbplugin.common.AppVersion;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;

public class LaunchActivity extends DHBActivity implements NetworkCallback {

    /**
     * Root view of the launch layout (id img); setupBackground chooses its background drawable.
     */
    RelativeLayout rootLayout;


    private static final String TAG = "LaunchActivity";
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Permission group checked by checkPermissions and requested by requestPermissions in one
     * request.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Name of the query parameter read from a launching URI; its value is passed through the
     * delayed launch to LoginActivity.
     */
    public static final String EXTRA_PARAM = "param";
    /**
     * Value of the param query parameter, or null when the activity was not opened with a data
     * URI; it is handed to the login screen when no session key exists.
     */
    private String paramValue;
    /**
     * Guest skey taken from a 652 response in this session; routeToNextScreen prefers it over the
     * stored p_skey preference.
     */
    private String skey;

    /**
     * Handler message codes. The delayed launch calls routeToNextScreen; each of the others opens
     * its screen and finishes this activity.
     */
    private final int MSG_DELAYED_LAUNCH = 0;

    private final int MSG_LOGIN = 2;
    private final int MSG_HOME = 3;

    //M版
    private final int MSG_M_HOME = 4;

    /**
     * Dispatches the routing messages on the main thread. Every screen-opening case calls finish,
     * so the splash leaves the back stack. For MSG_LOGIN the message object (the deep-link param,
     * possibly null) goes to LoginActivity under the extra key msg.launch.appCtx.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent;
            switch (msg.what) {
                case MSG_DELAYED_LAUNCH:
                    routeToNextScreen((String) msg.obj);
                    break;
                case MSG_LOGIN:
                    String token = msg.obj != null ? (String) msg.obj : null;
                    intent = new Intent(LaunchActivity.this, LoginActivity.class);
                    intent.putExtra("msg.launch.appCtx", token);
                    startActivity(intent);
                    finish();
                    break;
                case MSG_HOME:
                    intent = new Intent(LaunchActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case MSG_M_HOME:
                    intent = new Intent(LaunchActivity.this, MHomeActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LaunchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LaunchActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed launch message or posted runnable, so no screen is started
        // after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent only brought an existing task to the front, this duplicate splash
        // closes, leaving the running screen on top without restarting the launch flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_launch);
            rootLayout = (RelativeLayout) findViewById(R.id.img);
            setupBackground();
            // The background is set before the permission check, so it shows while the dialog or
            // the system request is pending.
            checkPermissions();
        }
    }

    /**
     * Button type 1 from the privacy dialog starts the runtime permission request, type 2 closes
     * the splash, and any other type does nothing.
     */
    private void showPermissionDialog() {
        PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this, R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int btnType, Object extra) {
                if (btnType == 1) {
                    requestPermissions();
                } else if (btnType == 2) {
                    finish();
                }
            }
        });
        privacyAgreementDialog.show();
    }


    private void checkPermissions() {
        // App version under which permissions were last granted. A mismatch with
        // AppVersion.CURRENT_VERSION shows the privacy dialog again even when the permissions are
        // held. For example, a grant stored under version 5 while CURRENT_VERSION is 6 still leads
        // to the dialog.
        final int phoneRightVersion = PreferenceUtils.getInt(LaunchActivity.this, "phone_right_version");
        boolean isHas = PermissionHelper.hasPermissions(this, permissions,
                PermissionText.RATIONALE_TITLE,
                PermissionText.RATIONALE_MESSAGE);
        if (isHas && phoneRightVersion == AppVersion.CURRENT_VERSION) {
            handleLaunchIntent();
        } else {
            showPermissionDialog();
        }
    }

    /**
     * isSpecialChannel is tested first, so an id in both lists gets the logo-and-title layout
     * rather than launcher_full; when neither matches, the default launcher image is used.
     */
    private void setupBackground() {
        if (isSpecialChannel()) {
            setupLogoViews();
        } else if (needsExtraBackground()) {
            rootLayout.setBackgroundResource(R.drawable.launcher_full);
        } else {
            rootLayout.setBackgroundResource(R.drawable.launcher);
        }
    }

// 设置Logo和标题视图
    private void setupLogoViews() {
        ImageView titleView = (ImageView) findViewById(R.id.image_title);
        ImageView logoView = (ImageView) findViewById(R.id.image_logo);

        titleView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);

        // isFullScreenBackground tests one of the three ids in isSpecialChannel, so only that case
        // gets the full-size background; the other two use launch_bg.
        if (isFullScreenBackground()) {
            rootLayout.setBackgroundResource(R.drawable.launch_bg_full);
        } else {
            rootLayout.setBackgroundResource(R.drawable.launch_bg);
        }

        titleView.setBackgroundResource(R.drawable.launch_title);
        logoView.setBackgroundResource(R.drawable.launch_logo);

        int titleTop = (int) getResources().getDimension(R.dimen.dimen_0_dip);;
        int logoBottom = (int) getResources().getDimension(R.dimen.dimen_0_dip);

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();


        // The params objects are changed in place during onCreate, before the first layout pass,
        // so the new margins take effect without a setLayoutParams call.
        titleParams.topMargin = titleTop;
        logoParams.bottomMargin = logoBottom;
    }

// 判断是否需要特殊背景的条件
private boolean needsExtraBackground() {
    // True when C.needExtraDeal matches any listed id; one id also requires C.getPackageName to
    // equal a fixed value. Adding or removing an id here changes which launches use launcher_full.
    return C.needExtraDeal("165841") || C.needExtraDeal("172598") || C.needExtraDeal("178797") ||
            C.needExtraDeal("138234") || (C.needExtraDeal("139613") && C.getPackageName().equals("higoldcloud.com")) || C.needExtraDeal("169438") ||
            C.needExtraDeal("178807") || C.needExtraDeal("126567") || C.needExtraDeal("177351") || C.needExtraDeal("179625") ||
            C.needExtraDeal("179076") || C.needExtraDeal("137884") || C.needExtraDeal("179131") || C.needExtraDeal("177652") ||
            C.needExtraDeal("180579") || C.needExtraDeal("180014") || C.needExtraDeal("178711") || C.needExtraDeal("180991") ||
            C.needExtraDeal("125074") || C.needExtraDeal("179136") || C.needExtraDeal("178757") || C.needExtraDeal("182135") ||
            C.needExtraDeal("181312") || C.needExtraDeal("179508") || C.needExtraDeal("183312") || C.needExtraDeal("133418") ||
            C.needExtraDeal("183526") || C.needExtraDeal("181192") || C.needExtraDeal("184588") || C.needExtraDeal("183108") ||
            C.needExtraDeal("184414") || C.needExtraDeal("169173") || C.needExtraDeal("185641") || C.needExtraDeal("179344") ||
            C.needExtraDeal("177503") || C.needExtraDeal("184934") || C.needExtraDeal("187236") || C.needExtraDeal("188131") ||
            C.needExtraDeal("187445") || C.needExtraDeal("188426") || C.needExtraDeal("188782") || C.needExtraDeal("185484") ||
            C.needExtraDeal("189294") || C.needExtraDeal("186263") || C.needExtraDeal("189734") || C.needExtraDeal("190071") ||
            C.needExtraDeal("187860") || C.needExtraDeal("188129") || C.needExtraDeal("188675") || C.needExtraDeal("190903") ||
            C.needExtraDeal("190507") || C.needExtraDeal("102389") || C.needExtraDeal("192523") || C.needExtraDeal("193130") ||
            C.needExtraDeal("188910") || C.needExtraDeal("114698") || C.needExtraDeal("159376") || C.needExtraDeal("192479") ||
            C.needExtraDeal("191895") || C.needExtraDeal("196533") || C.needExtraDeal("137216") || C.needExtraDeal("195955") ||
            C.needExtraDeal("182089") || C.needExtraDeal("196307") || C.needExtraDeal("158136") || C.needExtraDeal("102416") ||
            C.needExtraDeal("193310") || C.needExtraDeal("177085") || C.needExtraDeal("197969") || C.needExtraDeal("198197") ||
            C.needExtraDeal("198145") || C.needExtraDeal("197088") || C.needExtraDeal("127116") || C.needExtraDeal("198816") ||
            C.needExtraDeal("169843") || C.needExtraDeal("199557") || C.needExtraDeal("199661") || C.needExtraDeal("198552") ||
            C.needExtraDeal("199681") || C.needExtraDeal("199202") || C.needExtraDeal("199643") || C.needExtraDeal("172721") ||
            C.needExtraDeal("194317") || C.needExtraDeal("197450") || C.needExtraDeal("187366") || C.needExtraDeal("200745") ||
            C.needExtraDeal("201787");
}

// 判断是否使用Logo和标题布局
private boolean isSpecialChannel() {
    // Ids that switch the splash to the visible title and logo views in setupLogoViews.
    return C.needExtraDeal("174959") || C.needExtraDeal("141184") || C.needExtraDeal("177640");
}

// 判断是否是全屏背景
private boolean isFullScreenBackground() {
    return C.needExtraDeal("174959");
}

    /**
     * Only the param query value is kept for routing; the scheme, host, path and query are only
     * passed to logging. If neither p_skey nor p_mskey is stored, a guest skey is requested first;
     * otherwise the delayed launch is queued directly.
     */
    private void handleLaunchIntent() {
        Intent launchIntent = getIntent();
        String scheme = launchIntent.getScheme();
        Uri uri = launchIntent.getData();
        d.c("launch", "scheme:" + scheme);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = launchIntent.getDataString();
            paramValue = uri.getQueryParameter(EXTRA_PARAM);
            String path = uri.getPath();
            String queryString = uri.getQuery();
            d.c("launch", host);
            d.c("launch", dataString);
            d.c("launch", paramValue);
            d.c("launch", path);
            d.c("launch", queryString);
        }
        // The guest request's success and failure callbacks both call sendDelayedLaunch, so the
        // launch continues even when that request fails.
        if (StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "p_skey"))
                && StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "p_mskey"))) {
            requestGuestSkey();
        } else {
            sendDelayedLaunch(paramValue);
        }
    }

    /**
     * Posts getGuestSkeyValue with request code 652. The val field is a JSON object with action
     * noSkey and the current company_id, and networkSuccess and networkFailure match the reply by
     * that code.
     */
    private void requestGuestSkey() {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("action", "noSkey");
        dataMap.put("company_id", C.getCurrentCompanyId());
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("c", "DingHuo");
        requestMap.put("a", "getGuestSkeyValue");
        requestMap.put("val", JsonUtils.mapToJson(dataMap));
        HttpHelper.postContextSilent(this, C.BaseUrl, 652, requestMap);
    }

    /**
     * Queues MSG_DELAYED_LAUNCH carrying param with a 1500 ms delay, which keeps the splash
     * visible before routeToNextScreen runs.
     */
    private void sendDelayedLaunch(String param) {
        Message msg = new Message();
        msg.what = MSG_DELAYED_LAUNCH;
        msg.obj = param;
        handler.sendMessageDelayed(msg, 1500L);
    }

    private void openAdActivity(final String param) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LaunchActivity.this, AdActivity.class);
                intent.putExtra("param", param);
                startActivity(intent);
                finish();
            }
        }, 1500L);
    }

    /**
     * Routing order: a buyer skey (the field, else the p_skey preference) leads to HomeActivity;
     * otherwise a stored p_mskey leads to MHomeActivity; otherwise LoginActivity receives param.
     * In the first two cases a saveLogLogin post with request code 650 is sent, and navigation is
     * posted right after it without waiting for the reply.
     */
    private void routeToNextScreen(String param) {
        // The skey field, filled by a guest response during this launch, takes precedence over the
        // saved preference.
        String sk = skey;
        if (StringUtils.isNull(skey)) {
            sk = PreferenceUtils.getString(getApplicationContext(), "p_skey");
        }
        // A null or empty skey counts as missing here.
        if (!StringUtils.isNullOrEmpty(sk)) {

            String baseUrl = C.BaseUrl;
            // When a test base URL is stored and d.a holds, the log request uses d.b applied to
            // that URL, and the global C.H5Url becomes the stored test H5 URL. If the result
            // equals C.getBaseTestHttps, the WeChat pay URL and H5 URL are also replaced with
            // their test values. These are writes to global C settings, so they remain after this
            // screen closes.
            if (!StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "test_base_url")) && d.a) {
                baseUrl = d.b(PreferenceUtils.getString(getApplicationContext(), "test_base_url"));
                C.H5Url = PreferenceUtils.getString(getApplicationContext(), "test_h5_url");
                if (baseUrl.equals(C.getBaseTestHttps())) {
                    C.WeChatPayUrl = C.getWeChatPayYtest();
                    C.H5Url = C.getH5TestHttps();
                }
            }

            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("skey", sk);
            Map<String, String> requestMap = new HashMap<String, String>();
            requestMap.put("c", "DingHuo");
            requestMap.put("a", "saveLogLogin");
            requestMap.put("val", JsonUtils.mapToJson(dataMap));
            HttpHelper.postContextSilent(this, baseUrl, 650, requestMap);
            handler.sendEmptyMessage(MSG_HOME);
        } else if (!StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "p_mskey"))) {
            String baseUrl = C.BaseUrl;
            if (!StringUtils.isNullOrEmpty(PreferenceUtils.getString(getApplicationContext(), "test_base_url")) && d.a) {
                baseUrl = d.b(PreferenceUtils.getString(getApplicationContext(), "test_base_url"));
                C.H5Url = PreferenceUtils.getString(getApplicationContext(), "test_h5_url");
            }
            Map<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("skey", PreferenceUtils.getString(getApplicationContext(), "p_mskey"));
            Map<String, String> requestMap = new HashMap<String, String>();
            requestMap.put("c", "DingHuo");
            requestMap.put("a", "saveLogLogin");
            requestMap.put("val", JsonUtils.mapToJson(dataMap));
            HttpHelper.postContextSilent(this, baseUrl, 650, requestMap);
            handler.sendEmptyMessage(MSG_M_HOME);
        } else {
            // Neither key is present, so the deep-link param travels to the login screen through
            // MSG_LOGIN.
            Message msg = new Message();
            msg.what = MSG_LOGIN;
            msg.obj = param;
            handler.sendMessage(msg);
        }
    }


    /**
     * Only request 652 is handled here. A response whose data object holds both is_guest and skey
     * saves is_guest and p_skey and sets the skey field; a null or incomplete response saves
     * nothing. The delayed launch is sent in every 652 case, and routeToNextScreen then decides
     * from whatever was saved.
     */
    @Override
    public void networkSuccess(int requestCode, Object response) {
        switch (requestCode) {
            case 652:
                if (response != null &&
                        JsonUtils.getJsonValue(response.toString(), "data") != null
                        && JsonUtils.getJsonValue(response.toString(), "data", "is_guest") != null
                        && JsonUtils.getJsonValue(response.toString(), "data", "skey") != null) {
                    PreferenceUtils.putString(getApplicationContext(), "is_guest", JsonUtils.getJsonValue(response.toString(), "data", "is_guest").toString());
                    skey = JsonUtils.getJsonValue(response.toString(), "data", "skey").toString();
                    PreferenceUtils.putString(getApplicationContext(), "p_skey", skey);
                }
                sendDelayedLaunch(paramValue);
                break;

        }
    }

    /**
     * A failed guest request still continues the launch. Because no key was stored before the
     * request, routing then reaches the login screen.
     */
    @Override
    public void networkFailure(int requestCode, Object response) {
        switch (requestCode) {
            case 652:
                sendDelayedLaunch(paramValue);
                break;
        }
    }

    /**
     * On approval, CURRENT_VERSION is stored under phone_right_version, so later launches skip the
     * dialog while the permissions stay granted, and the launch continues. On refusal, the app
     * settings page opens, a toast explains why, and the splash closes.
     */
    private void requestPermissions() {
        PermissionHelper.with(this).runtime().permissions(permissions,
                PermissionText.RATIONALE_TITLE,
                PermissionText.RATIONALE_MESSAGE).request(new ClickHandler() {
            @Override
            public void onResult(List<String> list, boolean allow) {
                if (allow) {
                    PreferenceUtils.putInt(LaunchActivity.this, "phone_right_version", AppVersion.CURRENT_VERSION);
                    handleLaunchIntent();
                } else {
                    PermissionHelper.openAppSettings(LaunchActivity.this);
                    ToastUtils.show(LaunchActivity.this, getResources().getString(R.string.permissionsRequestSetting));
                    finish();
               }
            }

            @Override
            public void onFailed(List<String> list, boolean b) {

            }});
    }

}
