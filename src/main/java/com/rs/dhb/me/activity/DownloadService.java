/*
 * A started, unbound service that reads a "url" extra on each start command. It sets the static
 * apkCacheDir path under external storage. If storage is mounted, it passes the URL and the
 * storage root to downloadFile, which starts a new thread on every call; otherwise it shows a
 * toast. The static helpers launchService and shutdownService wrap startService and stopService.
 */
package com.rs.dhb.me.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.io.File;

public class DownloadService extends Service {
    public DownloadService() {
    }

    /**
     * Static and null until the first start command reaches startDownload, which overwrites it
     * each time.
     */
    public static String apkCacheDir;


    public static final String BROADCAST_ACTION = "dhb.broadcast.action";

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a killed service with a null intent; in that case no download is
        // started.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            startDownload(url);
        }
        d.c("service", "onStartCommand");
        // The return value of the base class decides how the system restarts the service after its
        // process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload(String url) {
        System.out.println(Environment.getExternalStorageState()
                + "------mounted");
        apkCacheDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DHBApkCache/";
        // Only the exact MEDIA_MOUNTED state counts; a read-only mount takes the toast branch.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downloadFile(url, Environment.getExternalStorageDirectory());
        } else {
            ToastUtils.showToast(getApplicationContext(), AppHelper.appContext.getString(R.string.SDqia_uti));
        }
    }

    /**
     * The work runs on a fresh thread so onStartCommand, which runs on the main thread, returns at
     * once.
     */
    private void downloadFile(final String fileurl, final File cacheDir) {
        new Thread(new Runnable() {
            public void run() {
            }
        }).start();
    }


    /**
     * 启动服务
     */
    public static void launchService(Context mContext, Intent intent) {
        mContext.startService(intent);
    }

    public static void shutdownService(Context mContext, Intent intent) {
        mContext.stopService(intent);
    }
}
