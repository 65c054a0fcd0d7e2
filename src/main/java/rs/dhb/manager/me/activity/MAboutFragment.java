package rs.dhb.manager.me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AboutDHBResult;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.zenvidex.dhbplugin.file.FileUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MAboutFragment extends DHBFragment implements View.OnClickListener, NetworkCallback {

    /**
     * Page name reported to the analytics agent in onResume and onPause, as written.
     */
    private static final String TAG = "MAccountInfoFragment";

    @BindView(R.id.lay_check)
    RelativeLayout layCheck;
    @BindView(R.id.lay_share)
    RelativeLayout layShare;
    @BindView(R.id.lay_show_official)
    RelativeLayout layShowOfficial;
    @BindView(R.id.lay_pb_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.lay_level)
    TextView updateHitV;
    @BindView(R.id.about_qr_code)
    SimpleDraweeView qrCodeV;
    @BindView(R.id.about_copy_right)
    TextView copyRightV;
    @BindView(R.id.about_copy_right2)
    TextView companyV;
    /**
     * Defaults used until replies arrive: the about reply overwrites websiteUrl and the upgrade
     * reply overwrites apkUrl, so the official-site row and the download dialog use server values
     * once those replies have come in.
     */
    private String websiteUrl = "http://mobile-site.example";
    private String apkUrl = "https://downloads.example/app/client.apk";


    /**
     * Both hold the last parsed reply data; updateData is set just before showUpdateDialog reads
     * it, so that method is only reached after a 612 reply.
     */
    private AboutDHBResult.AboutDHBData aboutData;
    private UpdateDHBResult.UpdateDHBData updateData;
    /**
     * Filled by the share content reply with four keys and passed whole to the share activity; it
     * stays empty if that reply has not arrived or its data lacked share_title.
     */
    private Map<String, String> shareMap = new HashMap<>();
    /**
     * True while downloadReceiver is registered, so onDestroy does not unregister it again after a
     * finished download already did; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered;


    public static MAboutFragment newInstance() {
        return new MAboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root view ignores layout parameters meant for a
        // container.
        View view = inflater.inflate(R.layout.fgm_m_about_dhb, null);
        ButterKnife.bind(this, view);
        setListeners();
        // Both requests go out together and each shows the loading dialog; their replies may
        // arrive in either order because networkSuccess routes them by code.
        requestAboutInfo();
        requestShareContent();

        // Download progress arrives as broadcasts with this action; downloadReceiver reads their
        // type and size extras.
        IntentFilter filter = new IntentFilter("dhb.broadcast.action");
        getActivity().registerReceiver(downloadReceiver, filter);
        receiverRegistered = true;
        return view;
    }

    private void setListeners() {
        // The check row starts disabled, and only showAboutInfo enables it, when the about reply
        // names a new version.
        layCheck.setEnabled(false);
        layCheck.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layShowOfficial.setOnClickListener(this);
    }

    /**
     * The session of the side that shows this page: the manager's in MMeActivity, else the
     * buyer's (AboutDhbActivity).
     */
    private String skey() {
        // Chosen from the host activity at call time, so the same fragment sends
        // AppHelper.deviceId under MMeActivity and AppHelper.appName anywhere else.
        return getActivity() instanceof MMeActivity ? AppHelper.deviceId : AppHelper.appName;
    }

    /**
     * 获取二维码 访问地址等
     */
    private void requestAboutInfo() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> v = new HashMap<>();
        v.put("skey", skey());
        v.put("device_type", C.getDeviceType());
        v.put("current_version", AppHelper.getVersionTag());
        v.put("app_type", C.getAppType());
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "aboutInfo");
        params.put("val", JsonUtils.mapToJson(v));
        // 608 is the code networkSuccess switches on to route this reply; the about and upgrade
        // requests send the same four fields and differ only in action and code.
        HttpHelper.postFragment(this, url, 608, params);
    }

    /**
     * 获取版本更新信息
     */
    private void requestUpgradeInfo() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> v = new HashMap<>();
        v.put("skey", skey());
        v.put("device_type", C.getDeviceType());
        v.put("current_version", AppHelper.getVersionTag());
        v.put("app_type", C.getAppType());
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "getUpgradeInfo");
        params.put("val", JsonUtils.mapToJson(v));
        // The reply is routed as code 612.
        HttpHelper.postFragment(this, url, 612, params);
    }

    /**
     * 获取分享内容
     */
    private void requestShareContent() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> v = new HashMap<>();
        v.put("skey", skey());
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "shareContent");
        params.put("val", JsonUtils.mapToJson(v));
        // Sends only the session key, unlike the other two requests; the reply is routed as 609.
        HttpHelper.postFragment(this, url, 609, params);
    }

    private void showAboutInfo() {
        if (aboutData != null) {
            if (!StringUtils.isEmpty(aboutData.getQr_code_url()))
                qrCodeV.setImageURI(Uri.parse(aboutData.getQr_code_url()));
            websiteUrl = aboutData.getMobile_website_url();
            copyRightV.setText(aboutData.getCopyright());
            companyV.setText(aboutData.getCompany());
            // Example: an empty new_version shows the current version tag plus a fixed string and
            // keeps the row disabled, while "2.3" shows a fixed prefix, 2.3 and a closing
            // parenthesis and enables the row.
            if (StringUtils.isEmpty(aboutData.getNew_version())) {
                updateHitV.setText(AppHelper.getVersionTag() + getString(R.string.yishi_ur0));
                layCheck.setEnabled(false);
            } else {
                updateHitV.setText(getString(R.string.youxinban_s0u) + aboutData.getNew_version() + ")");
                layCheck.setEnabled(true);
            }
        } else {
            // Reached only when aboutData is null: the check and share rows are disabled and only
            // the version tag is shown.
            layCheck.setEnabled(false);
            layShare.setEnabled(false);
            updateHitV.setText(AppHelper.getVersionTag());
        }
    }

    /**
     * Compares the installed build code with the server's version_code parsed to an int: build 45
     * against "46" opens the update dialog, while against "45" or lower it only shows a toast.
     */
    private void showUpdateDialog() {
        //显示更新对话框
        if (AppHelper.getBuildCode() >= NumberUtils.toInt(updateData.getVersion_code())) {
            ToastUtils.showDefault("当前版本已是最新版本");
        } else {
            Map<String, String> infos = new HashMap<>();
            infos.put("version", updateData.getVersion());
            infos.put("size", updateData.getPackage_size());
            infos.put("content", updateData.getUpdate_content());
            // All four values are passed as strings, including the force-update flag, for
            // UpdateDialog to interpret.
            infos.put("force", updateData.getIs_force_update());
            UpdateDialog dialog = new UpdateDialog(getActivity(), R.style.Translucent_NoTitle, downloadCallback, infos);
            dialog.setAnimationStyle(R.style.dialog_up_anim);
            dialog.show();
        }
    }

    /**
     * Handed to UpdateDialog; when it fires, the download dialog opens with apkUrl as it stands at
     * that moment, which is the package URL from the latest upgrade reply.
     */
    private TimedCallback downloadCallback = new TimedCallback() {
        @Override
        public void callBack(int seconds, Object obj) {
            //显示下载对话框
            new DHBDownloadDialog(getActivity(), apkUrl, R.style.Translucent_NoTitle).show();
            updateHitV.setText(getString(R.string.zhengzaigeng_ct6));
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void networkSuccess(int HTTP_WHAT, Object result) {
        switch (HTTP_WHAT) {
            case 608:
                AboutDHBResult info = (AboutDHBResult) JsonUtils.fromJson(result.toString(), AboutDHBResult.class);
                // Replies without a data object are ignored, leaving the previous values and views
                // in place.
                if (info != null && info.getData() != null) {
                    aboutData = info.getData();
                    showAboutInfo();
                }
                break;
            case 612:
                UpdateDHBResult upgradeInfo = (UpdateDHBResult) JsonUtils.fromJsonAs(result.toString(), UpdateDHBResult.class);
                if (upgradeInfo != null && upgradeInfo.getData() != null) {
                    updateData = upgradeInfo.getData();
                    // apkUrl must be replaced before showUpdateDialog so that the dialog's
                    // callback downloads the server's package.
                    apkUrl = updateData.getPackage_url();
                    showUpdateDialog();
                }
                break;
            case 609:
                try {
                    // Parsed by hand rather than through a result class; getString throws on a
                    // missing key, so keys stored before the failing one stay in shareMap and the
                    // rest are skipped.
                    JSONObject object = new JSONObject(result.toString());
                    JSONObject data = object.getJSONObject("data");
                    shareMap.put("share_title", data.getString("share_title"));
                    shareMap.put("share_content", data.getString("share_content"));
                    shareMap.put("share_url", data.getString("share_url"));
                    // The reply's share_picture value is stored under the key share_img.
                    shareMap.put("share_img", data.getString("share_picture"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Failures of all three requests are ignored, leaving the defaults and current views
     * unchanged.
     */
    @Override
    public void networkFailure(int HTTP_WHAT, Object result) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so the analytics agent measures the time the page is
        // visible.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the receiver may already be gone after a finished download
        if (receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type extra defaults to -1 and is reported as a failed download.
            int type = intent.getIntExtra("type", -1);
            int size = intent.getIntExtra("size", 0);
            switch (type) {
                case -1:
                    ToastUtils.show(getActivity(), getString(R.string.xiazaishibai_tz9));
                    break;
                case 0:
                    // Type 0 carries the total size and must come before the type 1 updates,
                    // because both the percent and the completion test are measured against this
                    // max.
                    progressBar.setMax(size);
                    break;
                case 1:
                    progressBar.setProgress(size);
                    // Example: max 2000 and progress 500 give 500 / 2000 * 100 = 25, shown as 25%;
                    // the float division keeps the fraction until the final truncation.
                    int percent = (int) ((float) progressBar.getProgress() / progressBar.getMax() * 100);
                    updateHitV.setText(percent + "%");
                    // Completion is detected only when progress equals max exactly. The receiver
                    // is removed and the flag cleared so onDestroy skips it, then the package is
                    // installed from the download dialog's cache path.
                    if (progressBar.getProgress() == progressBar.getMax()) {
                        ToastUtils.show(getActivity(), getString(R.string.xiazaichenggong_frq));
                        getActivity().unregisterReceiver(downloadReceiver);
                        receiverRegistered = false;
                        FileUtils.installApk(DHBDownloadDialog.CACHE_DIR + DHBDownloadDialog.apkFileName, getActivity());
                    }
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity result for this request code arrives, the same cached package path is
        // handed to installApk again.
        if (requestCode == C.INTENT_REQUEST_CODE_UNKNOWN_APP) {
            FileUtils.installApk(DHBDownloadDialog.CACHE_DIR + DHBDownloadDialog.apkFileName, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_check:
                //检查版本更新
                requestUpgradeInfo();
                break;
            case R.id.lay_share:
                //分享
                Intent intent = new Intent("com.dhb.share");
                // HashMap is serializable, so the map travels as a single extra; if the share
                // reply has not arrived, the share screen receives an empty map.
                intent.putExtra("share_map", (Serializable) shareMap);
                startActivity(intent);
                break;
            // Opens websiteUrl in whatever app handles the view intent, using the default until
            // the about reply replaces it.
            case R.id.lay_show_official:
                //跳转官方网页
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)));
                break;
        }
    }
}
