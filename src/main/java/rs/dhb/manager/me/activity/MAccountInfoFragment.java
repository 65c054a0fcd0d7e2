/*
 * Shows the signed-in manager account's details and offers logout and, when allowed, a switch to a
 * client account. onCreateView binds the views, wires click handling from the swap argument and
 * posts the account request. Every server reply comes back through networkSuccess, which branches
 * on the request code the call was sent with: 902 fills the fields, 906 navigates after a swap and
 * 9021 completes a logout. Swap and logout both run clearSession first and end in
 * finishAndBroadcastLogout, so the shared AppHelper session state is wiped before the next screen
 * takes over. Tapping an editable row does not edit in place; it hands the row's current value and
 * label to the host MMeActivity.
 */
package rs.dhb.manager.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.view.MessageDialog;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.me.model.MMyAccountInfoModel;

/**
 * 账号信息
 */

public class MAccountInfoFragment extends DHBFragment implements NetworkCallback {

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "MAccountInfoFragment";
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;

    /**
     * Bound to tv_account_create, but each account load fills it with the value from getGod_role.
     */
    @BindView(R.id.tv_account_create)
    TextView roleV;

    @BindView(R.id.edt_staff_type)
    TextView edtStaffType;

    @BindView(R.id.edt_name)
    TextView edtName;

    @BindView(R.id.edt_job)
    TextView edtJob;

    @BindView(R.id.edt_branch)
    TextView edtBranch;

    @BindView(R.id.edt_mobile)
    TextView edtMobile;

    @BindView(R.id.edt_qq)
    TextView edtQQ;

    @BindView(R.id.edt_email)
    TextView edtEmail;

    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;

    @BindView(R.id.job_layout)
    RelativeLayout jobLayout;

    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;

    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;

    @BindView(R.id.email_layout)
    RelativeLayout emailLayout;

    @BindView(R.id.logout_btn)
    Button logoutBtn;

    /**
     * A second tap target that opens the same logout confirmation as logoutBtn.
     */
    @BindView(R.id.wt_view)
    View wtV;


    /**
     * Row for switching to a client account; it is shown and clickable only when the swap argument
     * is "T".
     */
    @BindView(R.id.change_layout)
    RelativeLayout changeLayout;

    /**
     * Most recent confirmation dialog built in ClickListener; callback code 2 dismisses it, so a
     * dialog must have been created before any callback arrives.
     */
    private MessageDialog dialog;


    /**
     * Handed to each MessageDialog. Code 1 sends the logout request and code 2 closes the dialog;
     * any other code is ignored.
     */
    private TimedCallback callback = new TimedCallback() {
        @Override
        public void callBack(final int what, Object obj) {
            switch (what) {
                case 1:
                    requestLogout();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Stores swap in the fragment arguments so the value survives re-creation; onCreateView reads
     * it back and setupListeners compares it with "T".
     */
    public static MAccountInfoFragment newInstance(String swap) {
        Bundle bundle = new Bundle();
        bundle.putString("swap", swap);
        MAccountInfoFragment manageFgm = new MAccountInfoFragment();
        manageFgm.setArguments(bundle);
        return manageFgm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind must run before setupListeners and
        // loadAccountInfo, because both use the bound views.
        View rootV = inflater.inflate(R.layout.fgm_m_person_info, null, false);
        ButterKnife.bind(this, rootV);
        // getArguments() is non-null only when the fragment was built through newInstance.
        String swap = getArguments().getString("swap");
        setupListeners(swap);
        loadAccountInfo();
        return rootV;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    /**
     * Every row and both logout targets share one ClickListener, which branches on the view id.
     * For any swap other than "T", null included, the change row is hidden and gets no listener.
     */
    private void setupListeners(String swap) {
        ClickListener listener = new ClickListener();
        nameLayout.setOnClickListener(listener);
        jobLayout.setOnClickListener(listener);
        phoneLayout.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
        emailLayout.setOnClickListener(listener);
        logoutBtn.setOnClickListener(listener);
        wtV.setOnClickListener(listener);
        if ("T".equals(swap)) {
            changeLayout.setOnClickListener(listener);
            changeLayout.setVisibility(View.VISIBLE);
        } else {
            changeLayout.setVisibility(View.GONE);

        }


    }

    /**
     * 获取账号信息接口
     */
    public void loadAccountInfo() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));

        // Request shape shared by every call in this class: c and a pick the server action, and
        // val carries a JSON object holding the session key from AppHelper.deviceId.
        String url = C.BaseUrl;
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("skey", AppHelper.deviceId);


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "MyManager");
        paramMap.put("a", "myAccount");
        paramMap.put("val", JsonUtils.toJson(dataMap));

        // Request code 902 is the value networkSuccess switches on to fill the fields.
        HttpHelper.postFragment(this, url, 902, paramMap);
    }

    /**
     * Read-only mode is applied after every load and hides the soft input; editing toggles it
     * open. The first field takes the focus in both cases.
     */
    public void setFieldsEnabled(boolean enable) {
        edtStaffType.setEnabled(enable);
        edtStaffType.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) edtStaffType.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (enable) {
            // toggleSoftInput flips the keyboard's current state rather than forcing it open.
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            mInputMethodManager.hideSoftInputFromWindow(edtStaffType.getWindowToken(), 0);
        }
        edtName.setEnabled(enable);
        edtJob.setEnabled(enable);
        edtBranch.setEnabled(enable);
        edtMobile.setEnabled(enable);
        edtQQ.setEnabled(enable);
        edtEmail.setEnabled(enable);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        switch (requestCode) {

            case 902:// 获取账号信息
                try {
                    // The reply must contain a data object, whose JSON text is mapped onto
                    // MMyAccountInfoModel. A missing or malformed body is caught below, and the
                    // fields keep their previous text.
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    String data = jsonObject.getJSONObject("data").toString();
                    MMyAccountInfoModel accountInfoModel = (MMyAccountInfoModel) JsonUtils.fromJson(data, MMyAccountInfoModel.class);
                    tvAccountName.setText(accountInfoModel.getAccounts_name());
                    edtStaffType.setText(accountInfoModel.getStaff_type());
                    edtName.setText(accountInfoModel.getStaff_name());
                    edtJob.setText(accountInfoModel.getTitle());
                    edtBranch.setText(accountInfoModel.getBranch_name());
                    edtMobile.setText(accountInfoModel.getMobile());
                    edtQQ.setText(accountInfoModel.getQq());
                    edtEmail.setText(accountInfoModel.getEmail());
                    roleV.setText(accountInfoModel.getGod_role());
                    // The fields are locked after every fill, so rows change only through
                    // ClickListener's hand-off.
                    setFieldsEnabled(false);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 906: // 切换账号接口
                try {
                    JSONObject json = new JSONObject(obj.toString());
                    // A missing data object throws here, before any navigation, and is caught
                    // below.
                    JSONObject data = json.getJSONObject("data");

                    navigateAfterSwap(data);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 9021: // 退出登录接口
                // The logout reply body is not read; any success reply ends the session.
                handleLogout();
                break;
        }
    }


    /**
     * Wipes the current session, then stores the new skey under p_skey and passes it on as the
     * f_m_skey extra. When is_more is "T", ChoiseProviderActivity opens with hometitleimg false;
     * any other value opens HomeActivity with hometitleimg true. clearSession runs before skey and
     * is_more are read. If either key is absent, the session is already gone when the
     * JSONException reaches networkSuccess, and no screen opens.
     */
    private void navigateAfterSwap(JSONObject data) throws JSONException {
        clearSession();
        String skey = data.getString("skey");
        String is_more = data.getString("is_more");

        if ("T".equals(is_more)) {
            PreferenceUtils.putString(getContext(), "p_skey", skey);
            Intent intent1 = new Intent(getContext(), ChoiseProviderActivity.class);
            intent1.putExtra("f_m_skey", skey);
            PreferenceUtils.putBoolean(getContext(), "hometitleimg", false);
            startActivity(intent1);
        } else {
            PreferenceUtils.putString(getContext(), "p_skey", skey);
            Intent intent2 = new Intent(getContext(), HomeActivity.class);
            intent2.putExtra("f_m_skey", skey);
            PreferenceUtils.putBoolean(getContext(), "hometitleimg", true);
            startActivity(intent2);
        }
        finishAndBroadcastLogout();
    }

    /**
     * Clears the session and opens LoginActivity with the right-slide transition before the host
     * finishes.
     */
    private void handleLogout() {
        clearSession();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        AppHelper.startActivityWithRightSlide(intent, getActivity());
        finishAndBroadcastLogout();
    }

    /**
     * Resets four stored preference values plus the in-memory deviceId and cachePath, so later
     * requests carry no session key. It also finishes the activity held in
     * AppHelper.currentActivity, when one is set.
     */
    private void clearSession() {
        PreferenceUtils.saveString((Context) getActivity(), "m_gds_list_screening", (String) null);
        PreferenceUtils.saveString((Context) getActivity(), "o_screening", (String) null);
        PreferenceUtils.saveString((Context) getActivity(), "p_mskey", (String) null);
        PreferenceUtils.saveString((Context) getActivity(), "company_var", (String) null);
        AppHelper.deviceId = null;
        AppHelper.cachePath = null;
        if (AppHelper.currentActivity != null) {
            AppHelper.currentActivity.finish();
        }
    }

    /**
     * Requires an attached fragment, because getActivity() is dereferenced. The dhb.manager.logout
     * broadcast is sent before the host finishes.
     */
    private void finishAndBroadcastLogout() {
        getActivity().sendBroadcast(new Intent("dhb.manager.logout"));
        getActivity().finish();
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {

    }

    /**
     * Editable rows collect the row's current text and its label. The logout targets open the
     * confirmation dialog, and the change row starts the swap request.
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String oldValue = null;
            String fieldName = null;
            switch (v.getId()) {
                case R.id.name_layout:
                    oldValue = edtName.getText().toString();
                    fieldName = getString(R.string.xingming_yja);
                    break;
                case R.id.job_layout:
                    oldValue = edtJob.getText().toString();
                    fieldName = getString(R.string.zhiwei_h0h);
                    break;
                case R.id.part_layout:
                    oldValue = edtBranch.getText().toString();
                    fieldName = getString(R.string.bumen_t5l);
                    break;
                case R.id.phone_layout:
                    oldValue = edtMobile.getText().toString();
                    fieldName = getString(R.string.shoujihao_ikt);
                    break;
                case R.id.qq_layout:
                    oldValue = edtQQ.getText().toString();
                    // Uses a literal label instead of a string resource; MChangeInfoFragment
                    // matches the same literal "QQ".
                    fieldName = "QQ";
                    break;
                case R.id.email_layout:
                    oldValue = edtEmail.getText().toString();
                    fieldName = getString(R.string.youxiang_p23);
                    break;
                case R.id.logout_btn:
                case R.id.wt_view:
                    // Builds a new dialog on every tap, replacing the dialog field; the user's
                    // answer comes back through callback.
                    dialog = new MessageDialog(getContext(), R.style.Translucent_NoTitle, callback, getString(R.string.tishi_yvm), "退出登录后，将无法查看最新信息。", null, true);
                    dialog.setWindowAnimation(R.style.dialog_up_anim);
                    dialog.show();
                    break;
                case R.id.change_layout:
                    requestSwapClient();
                    break;
            }
            // Only taps that are not logout, wt or change reach this dispatch. The host must be an
            // MMeActivity. The array holds the old value first and the label second, the same
            // order that MChangeInfoFragment.newInstance takes.
            if (v.getId() != R.id.logout_btn && v.getId() != R.id.wt_view && v.getId() != R.id.change_layout)
                ((MMeActivity) getActivity()).networkCallback.dispatchEvent(MMeActivity.TYPE_CHANGE_INFO, 0, new String[]{oldValue, fieldName});
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the visible period under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Posts MyManager/swapClient with the current session key; the reply arrives as request code
     * 906 and leads to navigateAfterSwap.
     */
    private void requestSwapClient() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> httpProperties = new HashMap<>();
        httpProperties.put("skey", AppHelper.deviceId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "swapClient");
        params.put("val", JsonUtils.toJson(httpProperties));

        HttpHelper.postFragment(this, url, 906, params);
    }


    /**
     * Runs when the dialog reports code 1. It posts DingHuo/outLogin with the session key under
     * code 9021, and a success reply ends in handleLogout.
     */
    private void requestLogout() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> httpProperties = new HashMap<>();
        httpProperties.put("skey", AppHelper.deviceId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "outLogin");
        params.put("val", JsonUtils.toJson(httpProperties));
        HttpHelper.postFragment(this, url, 9021, params);
    }
}
