/*
 * Hosts the account sub-pages in one container and picks the first page from the EXTRA_TYPE int
 * extra. showPage sets the header title, appends it to titles and adds the matching fragment to
 * R.id.me_layout as a new back-stack entry, so titles and the stack grow together. Both back paths
 * go through back(), which restores the previous title and pops one entry, or finishes on the last
 * one, then reloads account info if that page is on top again.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.EventCallback;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户（修改账户和商家信息）的父界面
 */

public class MMeActivity extends DHBActivity implements View.OnClickListener, NetworkCallback {

	private static final String TAG = "MMeActivity";

	private static final int TYPE_RESERVED_100 = 100;
	// 我的账户
	public static final int TYPE_ACCOUNT_INFO = 200;
	private static final int TYPE_PASSWORD = 300;
	// 关于
	public static final int TYPE_ABOUT = 400;
	// 意见反馈
	public static final int TYPE_FEEDBACK = 500;
	// 修改密码
	public static final int TYPE_CHANGE_PWD = 600;
	// 修改信息
	public static final int TYPE_CHANGE_INFO = 700;
	public static final int TYPE_RESERVED_800 = 800;
	public static final int TYPE_RESERVED_900 = 900;
	public static final int TYPE_RESERVED_1000 = 1000;

	@BindView(R.id.ibtn_back)
	ImageButton backBtn;
	@BindView(R.id.company_info_title)
	TextView titleV;
	@BindView(R.id.ibtn_right)
	ImageButton rightBtn;

	public static final String EXTRA_TYPE = "type";

	/**
	 * One header title per page shown, appended by showPage and read back by back-stack index in
	 * back().
	 */
	public List<String> titles = new ArrayList<>();
	/*
	 * 展示开关
	 */
	private String swapFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_me);
		ButterKnife.bind(this);
		bindListeners();

		// 获取展示开关
		swapFlag = getIntent().getStringExtra("swap");

		// getIntExtra yields -1 when no type was passed, so such an intent opens no page and just
		// finishes; swapFlag, read just above, is null when the caller set no "swap" extra.
		int type = getIntent().getIntExtra(EXTRA_TYPE, -1);
		if (type == -1) {
			finish();
			return;
		}
		showPage(type, null);
	}

	private void bindListeners() {
		rightBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
	}


	/**
	 * Forwards an event to showPage with status as the page type and parameter as its payload,
	 * letting a holder of this callback push another page onto this activity's stack.
	 */
	EventCallback networkCallback = new EventCallback() {

		@Override
		public void dispatchEvent(int status, int action, Object parameter) {
			showPage(status, parameter);
		}
	};

	/**
	 * status must be a handled TYPE_ constant; for TYPE_CHANGE_INFO, parameter must be a String[]
	 * whose index 0 is handed to the fragment and whose index 1 becomes the header title.
	 */
	private void showPage(int status, Object parameter) {
		DHBFragment fragment = null;
		rightBtn.setVisibility(View.GONE);
		switch (status) {
		case TYPE_ACCOUNT_INFO:
			titleV.setText(getString(R.string.zhanghaoxinxi_fzb));
			titles.add(getString(R.string.zhanghaoxinxi_fzb));

			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setImageResource(R.drawable.bianji2);
			// 传递展示开关
			fragment = MAccountInfoFragment.newInstance(swapFlag);
			break;
		case TYPE_PASSWORD:
			titleV.setText(getString(R.string.xiugaimima_kj0));
			titles.add(getString(R.string.xiugaimima_kj0));
			fragment = MPassWordFragment.newInstance();
			break;
		case TYPE_ABOUT:
			titleV.setText(getString(R.string.guanyu_g5y));
			titles.add(getString(R.string.guanyu_g5y));
			fragment = MAboutFragment.newInstance();
			break;
		case TYPE_FEEDBACK:
			titleV.setText(getString(R.string.yijianfankui_hvd));
			titles.add(getString(R.string.yijianfankui_hvd));
			fragment = MFadeBackFragment.newInstance();
			break;
		case TYPE_CHANGE_PWD:
			titleV.setText(getString(R.string.xiugaimima_kj0));
			titles.add(getString(R.string.xiugaimima_kj0));
			fragment = MChangePWDFragment.newInstance();
			break;
		case TYPE_CHANGE_INFO:
			String item = ((String[]) parameter)[0];
			String title = ((String[]) parameter)[1];
			titleV.setText(title);
			titles.add(title);
			fragment = MChangeInfoFragment.newInstance(item, title);
			break;
		}
		rightBtn.setVisibility(View.GONE);
		// The class-string tag lets onClick find the account info page again, and each call adds
		// one back-stack entry that back() counts.
		getSupportFragmentManager().beginTransaction().add(R.id.me_layout, fragment, fragment.getClass().toString()).addToBackStack("back").commit();
	}


	/**
	 * Trace with titles [A, B] and two entries: size 2 is not above 2, so nothing is removed, the
	 * header gets titles.get(0) = A and one entry is popped; with a single entry the activity
	 * finishes instead.
	 */
	private void back() {
		rightBtn.setVisibility(View.GONE);
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count == 1) {
			finish();
		} else {
			int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
			if (titles.size() > backStackEntryCount) {
				titles.remove(backStackEntryCount - 1);
			}
			if (titles.size() > 0 && titles.size() > backStackEntryCount - 1) {
				titleV.setText(titles.get(backStackEntryCount - 2));
			}
			getSupportFragmentManager().popBackStack();
		}
		// 刷新
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// popBackStack is asynchronous, so this runs 300 ms later before reading the top
				// fragment and, if it is MAccountInfoFragment, reloads its account info.
				if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
					Fragment fragment = getSupportFragmentManager().getFragments()
							.get(getSupportFragmentManager().getBackStackEntryCount() - 1);
					if (fragment instanceof MAccountInfoFragment) {
						((MAccountInfoFragment) fragment).loadAccountInfo();
					}
				}
			}
		}, 300);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end go to analytics under TAG, paired across onResume and onPause.
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	public void onContainerClick(View view) {
	}

	@Override
	public void networkSuccess(int requestCode, Object response) {

	}

	@Override
	public void networkFailure(int requestCode, Object response) {

	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			back();
			break;
		case R.id.ibtn_right:
			// Finds the account info page by the tag set in showPage and enables its fields only
			// while it is visible; otherwise the tap does nothing.
			MAccountInfoFragment fragment = (MAccountInfoFragment) getSupportFragmentManager().findFragmentByTag(MAccountInfoFragment.class.toString());
			if (fragment != null && fragment.isVisible()) {
				fragment.setFieldsEnabled(true);
			}
			break;
		default:
			break;
		}
	}

}
