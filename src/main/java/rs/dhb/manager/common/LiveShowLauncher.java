/*
 * Opens a separate live-show app through a custom intent, or offers to download it when no
 * activity can handle that intent.
 */
package rs.dhb.manager.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.view.DHBDownloadDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import java.util.List;

import rs.dhb.manager.view.DHBDialog;

/**
 * 直播
 */
public class LiveShowLauncher {
    public static void launch(final Context context) {
        String loginName = PreferenceUtils.getString(context, "login_name");
        // The URI carries the login name and device id as query values, joined without encoding; a
        // null login name appears as the text null.
        Intent intent = new Intent("dhb_live_show", Uri.parse("dhb://live_show/launch?user_name=" + loginName + "&skey=" + AppHelper.deviceId));

        //判断是否安装
        List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, 0);
        // An empty result from queryIntentActivities is taken to mean the app is not installed.
        if (appList.isEmpty()) {
            String prompt = "您还没有安装【示例直播】APP，是否安装？";
            DialogFactory.createTextDialog(
                    context,
                    new DHBDialog.DialogClickListener() {
                        @Override
                        public void onPositiveClick(DHBDialog dialog, View clickedView, Object extra) {
                            // Install shows a download dialog for the APK and closes the prompt;
                            // cancel only closes it.
                            DHBDownloadDialog downloadDialog = new DHBDownloadDialog(context, "https://cdn.vendor.example/app/live_app.apk", R.style.Translucent_NoTitle);
                            downloadDialog.show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(DHBDialog dialog, View clickedView, Object extra) {
                            dialog.dismiss();

                        }
                    },
                    prompt,
                    "安装",
                    "取消")
                    .show();
        } else {
            // With a handler present, the intent is started directly.
            context.startActivity(intent);
        }
    }

}
