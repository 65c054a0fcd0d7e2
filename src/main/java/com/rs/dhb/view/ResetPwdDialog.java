/*
 * Dialog that sets a new login password for one client. It shows the client's name and mobile,
 * checks the typed password with AppHelper.isValidAccount, and posts it to ClientManager/resetPwd.
 * The answer comes back to this dialog's own NetworkCallback methods, and on success it shows a
 * toast and closes.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置客户密码: the manager sets a new login password for the client (ClientManager resetPwd).
 */
public class ResetPwdDialog extends Dialog implements NetworkCallback {

	private String baseClientId;
	private String clientName;
	private String mobile;
	private EditText pwdV;

	public ResetPwdDialog(Context context, int theme, String baseClientId, String clientName, String mobile) {
		super(context, theme);
		this.baseClientId = baseClientId;
		this.clientName = clientName;
		this.mobile = mobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_m_reset_pwd);
		((TextView) findViewById(R.id.reset_pwd_client)).setText(clientName + " " + mobile);
		pwdV = (EditText) findViewById(R.id.reset_pwd_input);
		findViewById(R.id.reset_pwd_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.reset_pwd_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pwd = pwdV.getText().toString().trim();
				// An invalid password only shows the hint toast; nothing is sent and the dialog
				// stays open.
				if (!AppHelper.isValidAccount(pwd)) {
					ToastUtils.show(getContext(), getContext().getString(R.string.m_reset_pwd_hint));
					return;
				}
				// The request fields go into a nested map sent as one JSON string under "val",
				// next to the "c" and "a" parameters.
				Map<String, String> val = new HashMap<>();
				// skey carries the device id held in AppHelper.
				val.put("skey", AppHelper.deviceId);
				val.put("base_client_id", baseClientId);
				val.put("accounts_pass", pwd);
				Map<String, String> params = new HashMap<>();
				params.put("c", "ClientManager");
				params.put("a", "resetPwd");
				params.put("val", JsonUtils.mapToJson(val));
				// Request code 1040 tags this call; neither result method checks it, and this
				// dialog sends no other request.
				HttpHelper.postWithCallback(getContext(), ResetPwdDialog.this, C.BaseUrl, 1040, params);
			}
		});
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		ToastUtils.show(getContext(), getContext().getString(R.string.m_reset_pwd_done));
		dismiss();
	}

	/**
	 * On failure nothing is shown, and the dialog stays open with the typed password still in
	 * place.
	 */
	@Override
	public void networkFailure(int requestCode, Object result) {
	}
}
