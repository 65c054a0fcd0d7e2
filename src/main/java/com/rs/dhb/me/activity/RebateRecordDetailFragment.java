/*
 * Shows one rebate record. newInstance stores the record id, type and amount as arguments, and
 * onCreateView reads them back. It shows the amount and type at once, then posts request 605 for
 * the full record. When the answer parses, showRecord overwrites the header with server values,
 * sets the status, hides rows with empty values and takes the record id from the response. Tapping
 * the log row passes that id to the callback, if one is set.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.RebateRecordResult;
import com.rs.dhb.net.HttpHelper;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 返利记录详情
 */
public class RebateRecordDetailFragment extends DHBFragment implements
		NetworkCallback {

	private static final String TAG = "RebateDetailFragment";

	private EventCallback callback;

	@BindView(R.id.tv_money)
	TextView mTvMoney;
	@BindView(R.id.status)
	TextView mStatus;
	@BindView(R.id.type_text)
	TextView mTypeText;
	@BindView(R.id.type_layout)
	RelativeLayout mTypeLayout;
	@BindView(R.id.no_text)
	TextView mNoText;
	@BindView(R.id.no_layout)
	RelativeLayout mNoLayout;
	@BindView(R.id.time_text)
	TextView mTimeText;
	@BindView(R.id.time_layout)
	RelativeLayout mTimeLayout;
	@BindView(R.id.remark_text)
	TextView mRemarkText;

	/**
	 * Filled from the arguments and all null if none were set. rebateId is replaced once the
	 * detail loads.
	 */
	private String rebateMoney;
	private String rebateType;
	private String rebateId;

	public static RebateRecordDetailFragment newInstance(String rebateId, String type,String rebateMoney) {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("rebateId", rebateId);
		bundle.putString("rebateMoney",rebateMoney);
		RebateRecordDetailFragment fragment = new RebateRecordDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fgm_rebate_record_detail, null);
		ButterKnife.bind(this, layout);

		// The arguments are read before showHeader and requestDetail because both use these
		// fields. Without arguments the request goes out with a null record id.
		Bundle bundle = getArguments();
		if (null != bundle) {
			rebateType = bundle.getString("type");
			rebateId = bundle.getString("rebateId");
			rebateMoney = bundle.getString("rebateMoney");
		}

		showHeader();
		requestDetail();

		return layout;
	}

	/**
	 * Shows the passed-in amount and type right away, before the detail response replaces them or
	 * hides the type row.
	 */
	private void showHeader() {
		mTvMoney.setText(rebateMoney);
		mTypeText.setText(rebateType);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(RebateRecordDetailFragment.TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(RebateRecordDetailFragment.TAG);
	}

	public void setCallback(EventCallback callback) {
		this.callback = callback;
	}

	private void showRecord(RebateRecordResult.DataBean recordBean) {
		// The server's id replaces the one from the arguments, so the log click sends the id the
		// server returned.
		rebateId = recordBean.getRebate_record_id();

		mStatus.setText(getString(R.string.zhuangtai_f5c) + recordBean.getRebate_record_status());

		// An amount containing a minus sign, such as "-20.00", gets the #ff6645 colour. Anything
		// else, including null or empty, stays black.
		int color = Color.parseColor("#000000");
		String num = recordBean.getRebate_money_total();
		if (!StringUtils.isNullOrEmpty(num) && num.contains("-"))
			color = Color.parseColor("#ff6645");
		mTvMoney.setTextColor(color);
		mTvMoney.setText(num);

		// Each optional row is hidden when its value is null or empty. Rows are only hidden here
		// and never shown again.
		if (StringUtils.isNullOrEmpty(recordBean.getRebate_type()))
			mTypeLayout.setVisibility(View.GONE);
		else mTypeText.setText(recordBean.getRebate_type());

		if (StringUtils.isNullOrEmpty(recordBean.getRebate_record_num()))
			mNoLayout.setVisibility(View.GONE);
		else mNoText.setText(recordBean.getRebate_record_num());

		if (StringUtils.isNullOrEmpty(recordBean.getCreate_date()))
			mTimeLayout.setVisibility(View.GONE);
		else mTimeText.setText(recordBean.getCreate_date());

		mRemarkText.setText(getString(R.string.ruoxule_xha));
	}

	private void requestDetail() {
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppHelper.appName);
		params.put("rebate_record_id", rebateId);
		Map<String, String> parMap = new HashMap<>();
		parMap.put("c", "DingHuo");
		parMap.put("a", "getRebateRecordContent");
		parMap.put("val", JsonUtils.toJson(params));
		HttpHelper.postFragment(this, url, 605, parMap);
	}

	@Override
	public void networkSuccess(int $RequestCode, Object result) {
		switch ($RequestCode) {
			case 605:
				RebateRecordResult recordDetailResult = (RebateRecordResult) JsonUtils.fromJson(result.toString(), RebateRecordResult.class);
				// On a failed parse or missing data, a toast is shown and the passed-in header
				// values stay.
				if (recordDetailResult == null || recordDetailResult.getData() == null) {
					ToastUtils.showToast(getContext(), getString(R.string.shujucuowu_jmv));
					return;
				}
				showRecord(recordDetailResult.getData());
				break;
		}

	}

	@Override
	public void networkFailure(int $RequestCode, Object obj) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	/**
	 * Dispatches event 56 with the current rebateId; nothing happens if no callback was set.
	 */
	@OnClick(R.id.log_layout)
	public void onViewClicked() {
		if (callback != null)
			callback.dispatchEvent(56, 0, rebateId);
	}
}
