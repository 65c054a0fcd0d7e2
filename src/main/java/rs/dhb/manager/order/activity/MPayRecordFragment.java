/*
 * Shows the payment history of one order and lets the user start a new payment. The fragment takes
 * the order's fields from the argument map built by newInstance and posts an ordersPayment request
 * tagged 554. networkSuccess parses the reply into orderPaymentResult and hands its data to
 * showPaymentData, which fills the totals, the list and the pay button. needPay and
 * pendReceiptPrice start from the arguments and the default, are refreshed by each reply, and are
 * what the pay button forwards. The host activity is cast to MOrderDetailActivity, whose
 * fragmentCallback receives list clicks.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PayRecordAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.pay.MPayMethodChoiseActivity;

/**
 * 付款记录
 */

public class MPayRecordFragment extends DHBFragment implements NetworkCallback {

	@BindView(R.id.pay_rcd_item)
	RealHeightListView pullLV;
	@BindView(R.id.pay_rcd_btn)
	Button payBtn;
	@BindView(R.id.pay_rcd_pay_name)
	TextView sd_payV;
	@BindView(R.id.pay_rcd_paied_name)
	TextView hs_payV;
	@BindView(R.id.pay_rcd_needpay_name)
	TextView nd_payV;
	@BindView(R.id.pend_receipt_price_name)
	TextView pend_receipt_price_name;

	/**
	 * Event code passed with list-item clicks to the host activity's fragmentCallback.
	 */
	public static final int PAY_REQUEST_CODE = 300;
	private List<OrderPaymentResult.OrderPayments> payments;
	private static final String pageName = "MPayRecordFragment";

	private String orderNum;
	private String needPay;
	private String ordersId;
	private boolean canPay;
	private String clientId;
	private OrderPaymentResult orderPaymentResult;
	/**
	 * Forwarded by the pay button; stays "0.00" until a reply supplies a value.
	 */
	private String pendReceiptPrice = "0.00";

	public static MPayRecordFragment instance;

	/**
	 * The map is stored as a Serializable argument, so its concrete class must be serializable;
	 * onCreateView reads it back by key.
	 */
	public static MPayRecordFragment newInstance(Map<String, String> order) {
		MPayRecordFragment fragment = new MPayRecordFragment();
		Bundle args = new Bundle();
		args.putSerializable("order", (Serializable) order);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fgm_m_pay_record, null);
		ButterKnife.bind(this,view);

		Bundle args = getArguments();
		Map<String, String> order = (Map<String, String>) args.getSerializable("order");
		orderNum = order.get("orderNum");
		String should_pay = order.get("should_pay");
		String has_pay = order.get("has_pay");
		needPay = order.get("need_pay");
		ordersId = order.get("orders_id");
		// Only the exact string "true" enables paying; any other value, including "True", leaves
		// canPay false.
		canPay = order.get("canPay").equals("true");
		clientId = order.get("client_id");
		// 请求数据
		requestPayments();

		// 绑定监听器
		bindListeners();

		return view;
	}

	/**
	 * 请求网络付款记录数据
	 */
	public void requestPayments(){
		// The loading dialog is shown on every call, including the reload from onResume.
		LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
		String baseUrl = C.BaseUrl;
		Map<String, String> paramsVal = new HashMap<>();
		paramsVal.put("skey", AppHelper.deviceId);
		paramsVal.put("orders_num", orderNum);

		Map<String, String> params = new HashMap<>();
		params.put("c", "OrderManager");
		params.put("a", "ordersPayment");

		params.put("val", JsonUtils.mapToJson(paramsVal));
		// Flag 554 routes the reply to the matching case in networkSuccess.
		HttpHelper.postFragment(this, baseUrl, 554, params);
	}

	private void bindListeners(){
		// The button starts hidden when nothing is owed, paying is not allowed, or the detail
		// screen is printing; for example need_pay "0.00" parses to 0.0f and hides it.
		// showPaymentData later sets the visibility again from the server's isNeed_payment flag.
		if (StringUtils.isNullOrEmpty(needPay) || Float.valueOf(needPay) == 0.0f ||
				!canPay || MOrderDetailActivity.isPrinting) {
			payBtn.setVisibility(View.GONE);
		}
		pullLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// payments is set only by showPaymentData, so there are no rows to click before
				// the first reply; pos indexes the same list given to the adapter.
				OrderPaymentResult.OrderPayments payment=payments.get(pos);
				((MOrderDetailActivity)getActivity()).fragmentCallback.dispatchEvent(PAY_REQUEST_CODE,pos,payment.getPayment_id());
			}
		});
		payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the latest needPay and pendReceiptPrice, which showPaymentData overwrites
				// on each reply; the result returns to the activity under request code 110.
				Intent intent = new Intent(getActivity(), MPayMethodChoiseActivity.class);
				intent.putExtra("ordersNum", orderNum);
				intent.putExtra("price", needPay);
				intent.putExtra("pend_receipt_price",pendReceiptPrice);
				intent.putExtra("orderid", ordersId);
				intent.putExtra("client_id", clientId);
				AppHelper.startActivityForResultWithAnim(intent,getActivity(),110);
			}
		});
	}

	private void showPaymentData(OrderPaymentResult.OrderPaymentData data){
		// This dereferences getData() before the null check below, so callers pass only a
		// response with data.
		if(orderPaymentResult.getData().isNeed_payment()){
			payBtn.setVisibility(View.VISIBLE);
		}else{
			payBtn.setVisibility(View.GONE);
		}

		if (orderPaymentResult.getData() != null) {
			needPay = orderPaymentResult.getData().getAccount_notpaid();
			pendReceiptPrice = orderPaymentResult.getData().getPend_receipt_price();
		}
		// Each amount is shown as a yuan sign, a space and the server's string unchanged.
		sd_payV.setText("¥ " + orderPaymentResult.getData().getDiscount_total());
        hs_payV.setText("¥ " + orderPaymentResult.getData().getAccount_paid());
        nd_payV.setText("¥ " + orderPaymentResult.getData().getAccount_notpaid());
        pend_receipt_price_name.setText("¥ " + orderPaymentResult.getData().getPend_receipt_price());
		if (!TextUtils.isEmpty(orderPaymentResult.getData().getPend_receipt_price())) {
			pendReceiptPrice = orderPaymentResult.getData().getPend_receipt_price();
		}

		// A new adapter is built on each reply, so the list reflects the latest payments.
		payments = data.getList();
        pullLV.setAdapter(new PayRecordAdapter(getContext(),payments));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		// The global loggedIn flag is cleared before reloading, so one raise of the flag triggers
		// one reload and later resumes do not.
		if(AppHelper.loggedIn) {
			AppHelper.loggedIn=false;
			requestPayments();
		}
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	@Override
	public void networkSuccess(int flag, Object paramObj) {
		switch (flag){
			case 554:
                // fromJson may return null, or a result without data; then the display update is
                // skipped, leaving previous values on screen.
                orderPaymentResult = (OrderPaymentResult) JsonUtils.fromJson(paramObj.toString(),OrderPaymentResult.class);
				if (orderPaymentResult != null && orderPaymentResult.getData() != null) {
					showPaymentData(orderPaymentResult.getData());
				}
				break;
			default:break;
		}
	}

	@Override
	public void networkFailure(int flag, Object paramObj) {
		// No flag is handled, so a failed request leaves the fragment's fields unchanged.
		switch (flag) {

			default:break;
		}
	}
}
