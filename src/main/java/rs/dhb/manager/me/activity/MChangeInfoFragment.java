/*
 * Edits one field of the manager's account and saves it to the server. newInstance takes the
 * current value and a label, and onCreateView turns that label into the server key. setupViews
 * prefills the input and wires the confirm button, then saveInfo posts the key with the typed text
 * under request code 607. A success shows a toast, closes the keyboard and presses the host
 * MMeActivity's back button; a failure only shows a toast.
 */
package rs.dhb.manager.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改信息
 */

public class MChangeInfoFragment extends DHBFragment implements NetworkCallback {

    private static final String TAG = "MChangeInfoFragment";
    @BindView(R.id.fd_msg_remak)
    EditText infoV;

    /**
     * Server key for the edited field, chosen from the hint label in onCreateView.
     */
    private String fieldName;

    @BindView(R.id.fd_msg_ok)
    Button okBtn;

    private String oldValue;
    private String hint;

    public static MChangeInfoFragment newInstance(String oldValue, String hint) {
        MChangeInfoFragment manageFgm = new MChangeInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oldValue", oldValue);
        bundle.putString("hint", hint);
        manageFgm.setArguments(bundle);
        return manageFgm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootV = inflater.inflate(R.layout.fgm_m_chg_if, null, false);
        ButterKnife.bind(this, rootV);
        oldValue = getArguments().getString("oldValue");
        hint = getArguments().getString("hint");
        // Only five exact labels set fieldName; any other label leaves it null, and saveInfo then
        // sends null as the name.
        switch (hint) {
            case "姓名":
                fieldName = "staff_name";
                break;
            case "职位":
                fieldName = "title";
                break;
            case "手机号":
                fieldName = "mobile";
                break;
            case "QQ":
                fieldName = "qq";
                break;
            case "邮箱":
                fieldName = "email";
                break;
        }
        setupViews();
        return rootV;
    }

    private void setupViews() {
        // A null or empty old value leaves the input blank, so the hint shows instead.
        if (!StringUtils.isNullOrEmpty(oldValue))
            infoV.setText(oldValue);
        // The hint is a string resource followed by the label; for the label QQ, it reads as that
        // prefix followed by QQ.
        infoV.setHint(getString(R.string.qingshuru_xa2)+hint);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
    }

    /**
     * Sends the current text exactly as typed, empty or not, along with the session key from
     * AppHelper.deviceId.
     */
    private void saveInfo() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("skey", AppHelper.deviceId);
        dataMap.put("name", fieldName);
        dataMap.put("value", infoV.getText().toString());

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("c", "MyManager");
        paramMap.put("a", "saveMyAccount");
        paramMap.put("val", JsonUtils.toJson(dataMap));

        HttpHelper.postFragment(this, url, 607, paramMap);
    }

    private static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, using the application window
        // token of the given view.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            case 607:
                ToastUtils.show(getContext(), getString(R.string.xiugaichenggong_cgx));
                // The keyboard is hidden before the host's back button is pressed. That call
                // requires the host to be an MMeActivity.
                hideKeyboard(infoV);
                ((MMeActivity) getActivity()).backBtn.performClick();
                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {
        switch (requestCode) {
            case 607:
                ToastUtils.show(getContext(), getString(R.string.xiugaishibai_rc2));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        // Reports this page to MobclickAgent under TAG, from onResume to onPause.
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
