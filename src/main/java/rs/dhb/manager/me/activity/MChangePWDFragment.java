/*
 * Changes the account password. The submit click checks the three trimmed fields in a fixed order
 * and toasts the first problem it finds; if all pass, it posts the old and new password with
 * request code 607. The network callbacks pick out 607, and on success they close the screen by
 * clicking the host activity's back button. A watcher on the confirm field enables the submit
 * button only while that text passes AppHelper.isValidAccount. onResume and onPause mark the page
 * start and end for analytics.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NetworkCallback so that HttpHelper.postFragment(this, ...) can deliver the 607
 * response to networkSuccess or networkFailure.
 */
public class MChangePWDFragment extends DHBFragment implements NetworkCallback {
	@BindView(R.id.edt_old_password)
	EditText oldPassword;
	@BindView(R.id.edt_new_password)
	EditText edtNewPassword;
	@BindView(R.id.edt_confirm_password)
	EditText edtConfirmPassword;
	@BindView(R.id.logout_btn)
	Button tvConfirm;
	private static final String TAG = "MChangePWDFragment";

	public static MChangePWDFragment newInstance() {
		return new MChangePWDFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fgm_m_change_password, null);
		ButterKnife.bind(this, v);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means whitespace-only input counts as empty, and surrounding spaces are
				// never sent.
				String oldPwd = oldPassword.getText().toString().trim();
				String newPwd = edtNewPassword.getText().toString().trim();
				String confirmPwd = edtConfirmPassword.getText().toString().trim();
				// Only the first failing check shows a toast. With old filled, new "abc" and
				// confirm "abd", if isValidAccount rejects "abc" the format toast appears and the
				// mismatch is never tested.
				if (StringUtils.isNullOrEmpty(oldPwd)) {
					ToastUtils.showToast(getActivity(), getString(R.string.qingshuru_xgn));
				} else if (StringUtils.isNullOrEmpty(newPwd)) {
					ToastUtils.showToast(getActivity(), getString(R.string.qingshuru_qvy));
				} else if (StringUtils.isNullOrEmpty(confirmPwd)) {
					ToastUtils.showToast(getActivity(), getString(R.string.qingqueren_q7j));
				} else if (!AppHelper.isValidAccount(newPwd)) {
					ToastUtils.showToast(getActivity(), getString(R.string.mimawei_j0p));
				} else if (!newPwd.equals(confirmPwd)) {
					ToastUtils.showToast(getActivity(), getString(R.string.shurumi_ns3));
				} else {
					requestPasswordChange(oldPwd, newPwd);
				}
			}
		});
		// Only the confirm field is watched, so the button state follows the confirm text and is
		// not updated when the new-password field changes.
		edtConfirmPassword.addTextChangedListener(new PasswordTextWatcher());
		return v;
	}

	private void requestPasswordChange(String oldPwd, String newPwd) {
		LoadingDialog.show(getActivity(),getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		// The inner payload is JSON-encoded into the single "val" parameter, while the outer map
		// names the controller (c) and the action (a).
		Map<String, String> value = new HashMap<>();
		value.put("skey", AppHelper.deviceId);
		value.put("old_pwd", oldPwd);
		value.put("new_pwd", newPwd);
		Map<String, String> map = new HashMap<>();
		map.put("c", "MyManager");
		map.put("a", "modifyPwd");
		map.put("val", JsonUtils.mapToJson(value));
		HttpHelper.postFragment(this, url, 607, map);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	/**
	 * 根据确认密码是否合法切换提交按钮的状态
	 */
	private class PasswordTextWatcher implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		@Override
		public void afterTextChanged(Editable s) {
				// Tests the raw, untrimmed text, whereas the click handler validates the trimmed
				// value.
				if (AppHelper.isValidAccount(s.toString())) {
					tvConfirm.setEnabled(true);
					tvConfirm.setBackgroundResource(R.drawable.btn_rect_blue_bg2);
				} else {
					tvConfirm.setEnabled(false);
					tvConfirm.setBackgroundResource(R.drawable.btn_common_fourth);
				}

		}
	}

	@Override
	public void networkSuccess(int what, Object data) {
		switch (what) {
			case 607:
				try {
					// Expects a body with data.is_success. True shows a toast and clicks the host
					// MMeActivity's back button, so the fragment must be hosted by MMeActivity or
					// the cast throws.
					JSONObject obJsonObject = new JSONObject(data.toString());
					if (obJsonObject.getJSONObject("data").getBoolean("is_success")) {
						ToastUtils.showToast(getActivity(), getString(R.string.tijiaochenggong_csk));
						((MMeActivity)getActivity()).backBtn.performClick();
					} else {
						ToastUtils.showToast(getActivity(),getString(R.string.tijiaoshibai_d9h)+obJsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
		}
		
	}
	@Override
	public void networkFailure(int what, Object data) {
		switch (what) {
			case 607:
				ToastUtils.showToast(getActivity(), getString(R.string.xiugaishibai_rc2));
				break;
			default:
				break;
		}
		
	}
}
