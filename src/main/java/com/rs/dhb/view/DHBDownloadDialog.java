/*
 * Shows a non-cancelable progress dialog that downloads an APK from a given URL into a fixed
 * external cache folder and then hands it to the installer. onCreate sets the layout and starts
 * the download at once. The URL must fully match Patterns.WEB_URL and external storage must be
 * mounted; otherwise a toast is shown and the dialog closes itself. The FileCallBack's inProgress
 * updates the bar and text, and onError marks failure. onAfter, when no failure was marked,
 * dismisses the dialog and installs the saved file.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class DHBDownloadDialog extends Dialog {

    public static final int ACTION_DOWNLOAD = 1;
    public static final int ACTION_INSTALL = 2;
    /**
     * Static and non-final, so every instance writes to and installs from this same name.
     */
    public static String apkFileName="dhb_tmp.apk";
    /**
     * Ends with a slash because the install path is built by plain concatenation with apkFileName.
     */
    public static final String CACHE_DIR= Environment.getExternalStorageDirectory()+"/DHBApkCache/";
    ProgressBar progressBar;
    TextView progressText;
    private String url;
    private Context context;


    public DHBDownloadDialog(Context context) {
        super(context);


    }

    /**
     * url must be non-null, since startDownload passes it to the matcher without a check.
     */
    public DHBDownloadDialog(Context context, String url, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither back nor an outside tap closes it, so it stays open until the download ends or a
        // check fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.alert_download_dialog);
        startDownload();
    }

    private void startDownload() {
        // Views are bound before the checks because dismissAfterShow posts through progressBar,
        // even on the early-exit paths.
        progressText = (TextView) findViewById(R.id.progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Pattern patten=Patterns.WEB_URL;
        Matcher m=patten.matcher(url);
        if (!m.matches()){
            ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.buhefa_neg));
            dismissAfterShow();
            return;
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            downloadFile(url, CACHE_DIR);
        } else {
            ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.neicunqia_neg));
            dismissAfterShow();
        }

    }

    /**
     * This runs from onCreate, while show() is still under way, when dismiss() does nothing; so it
     * is posted.
     */
    private void dismissAfterShow() {
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /**
     * Centers the window and sets its animation; the dialog does not call this itself, so callers
     * apply it.
     */
    public void applyWindowAnimation(int res) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(res);  //添加动画
        window.setAttributes(lp);

    }

    private void downloadFile(String url, final String destPath) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(destPath, apkFileName) {
                    // Set only in onError and read in onAfter, so a failed download is neither
                    // reported as a success nor installed.
                    private boolean failed;

                    @Override
                    public void onResponse(File response, int id) {
                        handleFile(response, id);
                    }

                    public void handleFile(File file, int id) {
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (failed) {
                            return;
                        }
                        ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.xiazaichenggong_frq));
                        DHBDownloadDialog.this.dismiss();
                        // Installs from destPath plus apkFileName, the same folder and name the
                        // callback was given to write to.
                        FileUtils.installApk(destPath+apkFileName,context);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction of the whole; at 0.456 the bar shows 45 of 100
                        // and the text reads 45%.
                        progressBar.setMax(100);
                        progressBar.setProgress((int) (100 * progress));
                        progressText.setText((int) (progress * 100) + "%");

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        failed = true;
                        ToastUtils.showToast(context, AppHelper.appContext.getString(R.string.xiazaishibai_tz9));
                        DHBDownloadDialog.this.dismiss();
                        e.printStackTrace();
                    }

                });
    }
}
