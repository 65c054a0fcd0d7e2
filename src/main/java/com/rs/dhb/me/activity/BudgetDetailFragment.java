/*
 * Loads one payment record and fills its screen: onCreateView hides the three action buttons,
 * wires the voucher row and sends the request, and networkSuccess parses the answer. The type
 * argument picks the server action. The parsed voucher list is the only state shared between
 * networkSuccess and the click handler, so a tap before the answer arrives does nothing. A failed
 * request leaves the views as inflated.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.ExtraFileResult;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款记录详情: one payment of an order (ordersPaymentContent): status, amount, method, receiving
 * account, remark and its voucher pictures; the pictures row asks the host (event 111) to list them.
 */
public class BudgetDetailFragment extends DHBFragment implements NetworkCallback {

	/**
	 * MoneyAccountActivity answers this code by pushing BudgetPictureListFragment with the list.
	 */
	public static final int REQUEST_PICTURES = 111;

	private View root;
	private EventCallback listener;
	/**
	 * Null until an answer is parsed; after that it is a list that may be empty, since a missing
	 * resource array parses as [].
	 */
	private List<ExtraFileResult.EXtraFile> images;

	/**
	 * type 0 is an order payment, 1 a finance record, 2 a payment of the money account.
	 */
	public static BudgetDetailFragment newInstance(String paymentId, int type) {
		BudgetDetailFragment fragment = new BudgetDetailFragment();
		Bundle args = new Bundle();
		args.putString("depositId", paymentId);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	public void setListener(EventCallback listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fgm_m_budget_detail, container, false);
		// Hidden for every record, since this screen only shows the record.
		for (int id : new int[]{R.id.pay_cancel, R.id.pay_confirm, R.id.pay_return}) root.findViewById(id).setVisibility(View.GONE);
		root.findViewById(R.id.bgt_dtl_img_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The child code is always 0; nothing is sent while images is null or empty, or
				// while no listener is set.
				if (listener != null && images != null && !images.isEmpty()) listener.dispatchEvent(REQUEST_PICTURES, 0, images);
			}
		});
		loadDetail();
		return root;
	}

	private void loadDetail() {
		Map<String, String> valMap = new HashMap<>();
		valMap.put("skey", AppHelper.appName);
		valMap.put("payment_id", getArguments().getString("depositId"));
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("c", "DingHuo");
		int type = getArguments().getInt("type");
		// Example: type 2 sends myPayinfoContent, while 0 or any value other than 1 and 2 sends
		// ordersPaymentContent.
		paramMap.put("a", type == 1 ? "myFinanceContent" : type == 2 ? "myPayinfoContent" : "ordersPaymentContent");
		paramMap.put("val", JsonUtils.mapToJson(valMap));
		HttpHelper.postFragment(this, C.BaseUrl, 605, paramMap);
	}

	private void setText(int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	@Override
	public void networkSuccess(int flag, Object result) {
		// 605 is the flag loadDetail sends; answers with any other flag are ignored.
		if (flag != 605) return;
		try {
			// Bad JSON or a missing data object jumps to the catch and leaves the views and images
			// unchanged.
			JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
			setText(R.id.me_user_account_status, data.optString("status"));
			setText(R.id.tv_money, "¥" + data.optString("amount"));
			setText(R.id.od_num_tv, data.optString("orders_num"));
			setText(R.id.tv_pay_type, data.optString("type_id"));
			setText(R.id.tv_pay_money, data.optString("amount"));
			setText(R.id.tv_account_bank_num, data.optString("account_number"));
			setText(R.id.tv_banck_name, data.optString("bank_name"));
			setText(R.id.tv_account_name, data.optString("account_name"));
			setText(R.id.tv_create_date, data.optString("create_date"));
			setText(R.id.tv_ok_date, data.optString("update_date"));
			setText(R.id.tv_remark, data.optString("remark"));
			// A missing resource array becomes an empty list, so the count shows 0 and the row is
			// hidden.
			images = new Gson().fromJson(data.optJSONArray("resource") == null ? "[]" : data.optJSONArray("resource").toString(),
					new TypeToken<List<ExtraFileResult.EXtraFile>>() {
					}.getType());
			setText(R.id.pz_count, images.size() + getString(R.string.zhang_zdr));
			root.findViewById(R.id.bgt_dtl_img_layout).setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void networkFailure(int flag, Object result) {
	}
}
