/*
 * Shows the manager's "me" tab: on view creation it requests the signed-in user's info (request
 * code 901) and account info (902), and networkSuccess fills the account name and mobile number
 * from the replies by those codes. The 901 reply also sets showSwap, which the account row passes
 * on as the "swap" extra when it opens MMeActivity, so a tap before that reply arrives passes
 * null. Each row opens MMeActivity with its page type or launches a separate screen for printing
 * or live show.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.common.LiveShowLauncher;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.model.MMyAccountInfoModel;
import rs.dhb.manager.order.model.PrintComefromType;

public class MMeFragment extends DHBFragment implements NetworkCallback {

    @BindView(R.id.lay_show_official)
    RelativeLayout accountLayout;
    @BindView(R.id.lay_share)
    RelativeLayout fadebackLayout;
    @BindView(R.id.lay_about)
    RelativeLayout aboutLayout;
    @BindView(R.id.pwd_layout)
    RelativeLayout pwdLayout;
    @BindView(R.id.print_layout)
    RelativeLayout printLayout;
    @BindView(R.id.live_show_layout)
    RelativeLayout liveShowLayout;

    @BindView(R.id.tv_placard_derc)
    TextView phoneNumV;
    @BindView(R.id.me_user_account)
    TextView accountV;

    private static final String TAG = "MMeFragment";

    /**
     * Cast from getActivity() in onCreateView, so this fragment must be hosted by MHomeActivity.
     */
    private MHomeActivity homeActivity;
    //展示开关
    private String showSwap;

    public static MMeFragment newInstance() {
        return new MMeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_me, null);
        ButterKnife.bind(this, view);
        homeActivity = (MHomeActivity) getActivity();
        // Both requests are sent on every view creation, so the name and mobile number are fetched
        // again each time the view is recreated.
        loadMyInfo();
        loadAccountInfo();
        setClickListeners();
        return view;
    }

    private void setClickListeners() {
        ItemClickListener clickListener = new ItemClickListener();
        accountLayout.setOnClickListener(clickListener);
        fadebackLayout.setOnClickListener(clickListener);
        aboutLayout.setOnClickListener(clickListener);
        pwdLayout.setOnClickListener(clickListener);
        printLayout.setOnClickListener(clickListener);
        liveShowLayout.setOnClickListener(clickListener);
        // The about row is always hidden; the feedback row is hidden only when C.needExtraDeal
        // returns true for the given key.
        aboutLayout.setVisibility(View.GONE);

        if (C.needExtraDeal("143368")) {
            fadebackLayout.setVisibility(View.GONE);
        }

        showLiveShowEntry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Shows the live show row only when MHomeActivity.systemInfo is loaded and its is_enable_zhibo
     * value is exactly "T"; nothing here hides the row, so otherwise its visibility comes from the
     * layout.
     */
    private void showLiveShowEntry() {
        if (MHomeActivity.systemInfo != null) {
            if ("T".equals(MHomeActivity.systemInfo.getIs_enable_zhibo()) && liveShowLayout != null) {
                liveShowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取登录人的信息
     */
    private void loadMyInfo() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        final String url = C.BaseUrl;
        // The request body nests a JSON object holding only skey = AppHelper.deviceId under "val",
        // alongside "c" = MyManager and "a" = myInfo.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("skey", AppHelper.deviceId);
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("c", "MyManager");
        requestMap.put("a", "myInfo");
        requestMap.put("val", JsonUtils.toJson(paramsMap));
        HttpHelper.postFragment(this, url, 901,
                requestMap);
    }

    /**
     * 获取账户信息
     */
    public void loadAccountInfo() {
        // Same request shape as loadMyInfo with action myAccount; its reply comes back as request
        // code 902.
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("skey", AppHelper.deviceId);
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("c", "MyManager");
        requestMap.put("a", "myAccount");
        requestMap.put("val", JsonUtils.toJson(paramsMap));
        HttpHelper.postFragment(this, url,
                902, requestMap);
    }

    /**
     * Shared by all six rows; each case matches one row's view id.
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The live show and print cases ignore this intent; the others send only the page
            // type, plus "swap" for the account row.
            Intent intent = new Intent(getActivity(), MMeActivity.class);
            switch (v.getId()) {
                case R.id.lay_show_official:// 我的账户
                    intent.putExtra(MMeActivity.EXTRA_TYPE, MMeActivity.TYPE_ACCOUNT_INFO);
                    //传递展示开关
                    intent.putExtra("swap", showSwap);
                    startActivity(intent);
                    break;
                case R.id.pwd_layout:// 修改密码
                    intent.putExtra(MMeActivity.EXTRA_TYPE, MMeActivity.TYPE_CHANGE_PWD);
                    startActivity(intent);
                    break;
                case R.id.lay_about:// 关于
                    intent.putExtra(MMeActivity.EXTRA_TYPE, MMeActivity.TYPE_ABOUT);
                    startActivity(intent);
                    break;
                case R.id.lay_share:// 意见反馈
                    intent.putExtra(MMeActivity.EXTRA_TYPE, MMeActivity.TYPE_FEEDBACK);
                    startActivity(intent);
                    break;
                case R.id.live_show_layout:// 直播
                    LiveShowLauncher.launch(getContext());
                    break;
                case R.id.print_layout:// 打印设置
                    Intent pritIntent = new Intent(getActivity(), PrintSettingActivity.class);
                    // The print screen receives come_from = PrintComefromType.Come_From_MIME and
                    // opens through AppHelper's right-slide helper rather than startActivity.
                    pritIntent.putExtra("come_from", PrintComefromType.Come_From_MIME);
                    AppHelper.startActivityWithRightSlide(pritIntent, getActivity());
                    break;
            }
        }
    }

    private void clearSession() {
        PreferenceUtils.saveString(homeActivity, "m_gds_list_screening", (String) null);
        PreferenceUtils.saveString(homeActivity, "o_screening", (String) null);
        PreferenceUtils.saveString(homeActivity, "p_mskey", (String) null);
        PreferenceUtils.saveString(homeActivity, "company_var", (String) null);
        AppHelper.deviceId = null;
        AppHelper.cachePath = null;
        if (AppHelper.currentActivity != null) {
            AppHelper.currentActivity.finish();
        }
    }

    private void logout() {
        getActivity().sendBroadcast(new Intent("dhb.manager.logout"));
        getActivity().finish();
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // Replies are told apart only by the request code given to HttpHelper.postFragment: 901
        // from loadMyInfo and 902 from loadAccountInfo; other codes are ignored.
        switch (requestCode) {
            case 901: // 获取登录人的信息
                // If the reply lacks any of these fields, the value is kept as null;
                // invite_code and company_name are read but not used.
                String invite_code = JsonUtils.getJsonString(response.toString(), "data", "invite_code");
                String accounts_name = JsonUtils.getJsonString(response.toString(), "data", "accounts_name");
                String company_name = JsonUtils.getJsonString(response.toString(), "data", "company_name");
                showSwap = JsonUtils.getJsonString(response.toString(), "data", "is_show_swap");
                accountV.setText(accounts_name);
                break;
            case 902: // 获取账户信息
                try {
                    // Parses the reply, takes its "data" object and maps it to
                    // MMyAccountInfoModel; a reply that is not JSON or lacks "data" throws
                    // JSONException, which is printed and leaves the mobile number unchanged.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    jsonObject = jsonObject.getJSONObject("data");
                    MMyAccountInfoModel model = (MMyAccountInfoModel) JsonUtils.fromJson(jsonObject.toString(), MMyAccountInfoModel.class);
                    phoneNumV.setText(model.getMobile());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object response) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page under TAG, closed by onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);

    }

}
