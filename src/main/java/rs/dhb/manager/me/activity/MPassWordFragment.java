/*
 * Shows the password-editing layout without loading or sending anything, runs ButterKnife.bind on
 * it and reports page start and end to analytics under TAG's string; its network callbacks do
 * nothing.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.umeng.analytics.MobclickAgent;

public class MPassWordFragment extends DHBFragment implements NetworkCallback {

	/**
	 * This string is the page name sent to MobclickAgent in onResume and onPause.
	 */
	private static final String TAG = "MAccountInfoFragment";

	/**
	 * Takes no arguments, so MMeActivity can create it for TYPE_PASSWORD without a payload.
	 */
	public static MPassWordFragment newInstance() {
		return new MPassWordFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_m_edit_password, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void networkSuccess(int requestCode, Object response) {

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
		MobclickAgent.onPageStart(TAG);
	}

}
