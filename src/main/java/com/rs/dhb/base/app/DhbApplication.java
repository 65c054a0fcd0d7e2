/*
 * Application logic run through Tinker's application-like delegate. When the base context attaches
 * it installs MultiDex, then Tinker. onCreate then sets the API base URL and starts the app's
 * libraries in a fixed order. Static fields give the rest of the app the application context, this
 * instance, the config and the WeChat keys. appCtx must be set before the init helpers that read
 * it.
 */
package com.rs.dhb.base.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.d;
import com.orm.SugarContext;
import com.rs.push.R;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ImagePipelineConfigFactory;
import com.rs.dhb.config.ShareConfig;
import com.rs.dhb.location.NimLocationProvider;
import com.rs.dhb.message.activity.MessageActivity;
import com.rs.dhb.push.PushManager;
import com.rs.dhb.redpack.WxAccessToken;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.CrashHandler;
import com.rs.dhb.utils.StorageUtils;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DhbApplication extends DefaultApplicationLike {
    /**
     * Assigned in onCreate; null until then.
     */
    public static DhbApplication app;
    /**
     * Application context, assigned in onCreate before any init helper that reads it; getInstance
     * returns it.
     */
    public static Context appCtx = null;
    public static String WXAPPID = "";//启动时从 ShareConfig 读取
    public static String WXAPPSECRET = "";//启动时从 ShareConfig 读取

    public static Context getInstance() {
        return DhbApplication.appCtx;
    }

    public static APPConfigResult.APPConfigData config;
    /**
     * Held only in this instance; getWxAccessToken returns null until setWxAccessToken has been
     * called.
     */
    private WxAccessToken wxAccessToken;

    public DhbApplication(Application application, int tinkerFlags,
                          boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                          long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load; Tinker is installed after it.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // Goes through getApplication because this class is a delegate, not an Application itself.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 本机运行与测试：系统属性 dhb.base_url 指向本机的 API 替身服务；未设置时用 C 里的地址。
        C.BaseUrl = System.getProperty("dhb.base_url", C.getBase());
        // The crash handler is installed only when d.a is false.
        if (!d.a) {
            CrashHandler.getInstance().init(getApplication());
        }
        // Must come before SugarContext.init and every init helper below, all of which read
        // appCtx.
        appCtx = getApplication();
        SugarContext.init(appCtx);
        app = this;
        AppHelper.appContext = getApplication();
        // Screen size is computed once here from the window manager.
        AppHelper.initScreenSize((WindowManager) appCtx.getSystemService(Context.WINDOW_SERVICE));
        initWxKey();
        initFresco();
        initOkHttpUtils();
        initChat();
        // Umeng sharing, statistics and push registration are all skipped when C.needExtraDeal
        // returns true for this code.
        if (!C.needExtraDeal("143368"))
            initUmeng();
        initBugly();
        initRoute();
        setWebDataDirectory();
        initToast();
        initX5();
    }

    private void initToast() {
        ToastUtils.init(getInstance());
    }

    /**
     * 初始化腾讯 X5 内核
     */
    private void initX5() {
        QbSdk.initX5Environment(getInstance(),null);
    }

    /**
     * Android 9 及以上，非主进程的 WebView 使用独立的数据目录
     */
    private void setWebDataDirectory() {
        // From Android 9, several processes may not share one WebView data directory, so each
        // non-main process gets its own suffix. The suffix must be set before any WebView is
        // created in that process, which is why this runs from onCreate.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            String process=CommonUtils.getProcessNameFromProc();
            // The name is null when /proc cannot be read; there is then no suffix to set.
            if(process != null && !"com.rs.jiwu3c.com".equals(process)) {
                WebView.setDataDirectorySuffix(process);
            }
        }
    }

    private void initFresco() {
        Fresco.initialize(appCtx, ImagePipelineConfigFactory.getImagePipelineConfig(appCtx));
    }

    private void initBugly() {
        // d.a is passed both as the development-device flag and as Bugly's debug flag.
        CrashReport.setIsDevelopmentDevice(appCtx, d.a);

        Bugly.init(getApplication(), appCtx.getString(R.string.bugly_app_id), d.a);
        String packageName = appCtx.getPackageName();
        String processName = CommonUtils.getProcessNameFromProc();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appCtx);
        strategy.setAppVersion("3.13.1458");
        strategy.setAppPackageName("com.rs.jiwu3c.com");
        // Uploads only from the main process, or when the process name can't be read (null). A
        // process named with the package plus ":remote" gives false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(getApplication(), appCtx.getString(R.string.bugly_app_id), d.a, strategy);
    }

    private void initWxKey() {
        // Copies the keys into static fields that other code reads; they stay empty strings until
        // this runs.
        WXAPPID = ShareConfig.getWXAppID();
        WXAPPSECRET = ShareConfig.getWXAppSecret();
    }

    private void initUmeng() {
        //QQ
        if (!TextUtils.isEmpty(ShareConfig.getQQAppID()))
            PlatformConfig.setQQZone(ShareConfig.getQQAppID(), ShareConfig.getQQAppSecret());
        //微信
        PlatformConfig.setWeixin(ShareConfig.getWXAppID(), ShareConfig.getWXAppSecret());

        try {
            Class<?> clazz=Class.forName("com.umeng.commonsdk.UMConfigure");
            Field[] fields = clazz.getDeclaredFields();
            for (Field ff : fields) {
                Log.e("xxxxxx", "ff=" + ff.getName() + "   " + ff.getType().getName());
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        //初始化统计信息

        UMConfigure.init(appCtx, appCtx.getString(R.string.aapikey), "DHB_NEW_SDK", UMConfigure.DEVICE_TYPE_PHONE, appCtx.getString(R.string.umengsecret));

        // Push registration happens only on the Umeng path, after UMConfigure.init.
        PushManager.registerDevice(appCtx);
        PushManager.setCustomMessageHandler(appCtx);
    }

    private void initChat() {
        // NIM is initialised in every process, but UIKit only in the main one.
        NIMClient.init(appCtx, loginInfo(), options());
        if (NIMUtil.isMainProcess(appCtx)) {
            // 初始化UIKit模块
            initUiKit();

        }
    }

    private LoginInfo loginInfo() {
        LoginInfo loginInfo = null;
        String account = PreferenceUtils.getString(appCtx, "IM_account");
        String pwd = PreferenceUtils.getString(appCtx, "IM_password");
        // Both stored values must be non-null to build a LoginInfo; otherwise null is passed to
        // NIMClient.init.
        if (account != null && pwd != null) {
            loginInfo = new LoginInfo(account, pwd);
        }
        return loginInfo;
    }

    private void initUiKit() {
        // 初始化UIKit
        NimUIKit.init(appCtx);
        //设置地理位置提供者

        NimUIKit.setLocationProvider(new NimLocationProvider());
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 状态栏通知配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Tapping a chat notification opens MessageActivity.
        config.notificationEntrance = MessageActivity.class;
        config.notificationSmallIconId = R.drawable.ic_launcher;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The notification LED blinks green, 1000 ms on and 1500 ms off.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.ring = true;
        config.vibrate = true;
        options.statusBarNotificationConfig = config;
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = StorageUtils.getCacheDirPath(appCtx) + "/nim";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = 360;
        //设置用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            // Each lookup returns null, so the SDK gets no user info, avatar or display name from
            // the app.
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String s) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String s, String s1, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

        };

        return options;
    }

    // 在需要的进行初始化okhttpututils
    private void initOkHttpUtils() {

        // Sets 60-second connect and read timeouts for every OkHttpUtils request; the write
        // timeout keeps OkHttp's default.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS).build();
        OkHttpUtils.initClient(okHttpClient);

    }

    public WxAccessToken getWxAccessToken() {
        return wxAccessToken;
    }

    public void setWxAccessToken(WxAccessToken wxAccessToken) {
        this.wxAccessToken = wxAccessToken;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Closes the Sugar database context opened in onCreate.
        SugarContext.terminate();

    }

    private void initRoute() {
        // ARouter's log and debug switches are turned on only when d.a is true; they must be set
        // before ARouter.init.
        if (d.a) {
            com.alibaba.android.arouter.launcher.ARouter.openLog();
            com.alibaba.android.arouter.launcher.ARouter.openDebug();
        }

        com.alibaba.android.arouter.launcher.ARouter.init(getApplication());
    }

}
