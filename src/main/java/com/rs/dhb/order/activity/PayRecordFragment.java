/*
 * Shows the payment records of one order, along with its amount due, amount paid and amount still
 * owed, and offers a pay button. A factory copies string arguments from a map into the fragment's
 * Bundle and stores an event callback. onCreateView then reads those arguments back, starts an
 * asynchronous request for the order's payments and wires the views. The reply arrives in
 * networkSuccess under code 554 and fills the list. Tapping a row hands its payment id to the
 * callback, while the button opens the payment-method screen with the order's details.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PayRecordAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.net.HttpHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.order.model.OrderPaymentResult;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"NewApi", "ValidFragment"})
public class PayRecordFragment extends DHBFragment implements NetworkCallback {
    // Event code passed to the callback when a payment row is tapped.
    public static final int payItemRequestCode = 900;
    // Page name sent to the analytics page start and end calls in onResume and onPause.
    public static final String pageName = "PayRecordFragment";
    @BindView(R.id.pay_rcd_item)
    ListView pullLV;
    @BindView(R.id.pay_rcd_btn)
    Button payBtn;
    @BindView(R.id.pay_rcd_pay_name)
    TextView sd_payV;
    @BindView(R.id.pay_rcd_paied_name)
    TextView hs_payV;
    @BindView(R.id.pay_rcd_needpay_name)
    TextView nd_payV;
    private String isRed;
    private String redDescribe;
    private String orderNum;
    private String shouldPay;
    private String hasPay;
    private String needPay;
    private boolean canPay;
    private String deliveryDate;
    private String ordersType;
    private EventCallback payCallback;
    // Set by showPayments. The same list backs the adapter, so a tapped row's position indexes it
    // directly.
    private List<OrderPaymentResult.OrderPayments> payments;

    View rootView;

    // canPay becomes true only for the exact string "true", so "True", "1" or a missing key all
    // give false. The callback is kept in a field rather than in the Bundle.
    public static PayRecordFragment newInstance(EventCallback cb, Map<String, String> args) {
        Bundle arg = new Bundle();
        arg.putString("orderNum", args.get("orderNum"));
        arg.putString("should_pay", args.get("should_pay"));
        arg.putString("has_pay", args.get("has_pay"));
        arg.putString("need_pay", args.get("need_pay"));
        arg.putString("is_red", args.get("is_red"));
        arg.putBoolean("canPay", "true".equals(args.get("canPay")));
        arg.putString("delivery_date", args.get("delivery_date"));
        arg.putString("orders_type", args.get("orders_type"));
        PayRecordFragment fragment = new PayRecordFragment();
        fragment.setArguments(arg);
        fragment.setPayCallback(cb);
        return fragment;
    }

    private void setPayCallback(EventCallback cb) {
        payCallback = cb;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_pay_record, null);
        ButterKnife.bind(this, rootView);
        // Arguments must be loaded first, because the request needs orderNum and setupViews shows
        // the three amounts and tests needPay and canPay. The request returns at once, and the
        // list is filled later by networkSuccess.
        loadArguments();
        requestPayRecords();
        setupViews();
        return rootView;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderNum = bundle.getString("orderNum");
            shouldPay = bundle.getString("should_pay");
            hasPay = bundle.getString("has_pay");
            needPay = bundle.getString("need_pay");
            isRed = bundle.getString("is_red");
            redDescribe = bundle.getString("red_describle");
            canPay = bundle.getBoolean("canPay");
            deliveryDate = bundle.getString("delivery_date");
            ordersType = bundle.getString("orders_type");
        }
    }

    private void requestPayRecords() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        // The key and order number go into an inner map that is sent as one JSON string under
        // "val", beside the "c" and "a" parameters.
        val.put("skey", AppHelper.appName);
        val.put("orders_num", orderNum);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "ordersPayment");
        map.put("val", JsonUtils.mapToJson(val));
        // 554 is the code that identifies this reply in networkSuccess.
        HttpHelper.postFragment(this, url, 554, map);
    }

    private void setupViews() {
        sd_payV.setText("¥ " + shouldPay);
        hs_payV.setText("¥ " + hasPay);
        nd_payV.setText("¥ " + needPay);

        // The pay button is hidden when nothing is owed, when paying is not allowed, or when the
        // company feature for client sub-account balance deposit is "T". For example, needPay
        // "0.00" parses to 0.0 and hides the button, and a null needPay is caught by the empty
        // check before any parsing.
        if (StringUtils.isNullOrEmpty(needPay) || Float.valueOf(needPay) == 0 || !canPay || "T".equals(ConfigHelper.clientCompanyFeature().getClient_subaccount_balancedeposit())) {
            payBtn.setVisibility(View.GONE);
        }
        pullLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position and its payment id go to the callback owner, which decides what
                // to do with them.
                payCallback.dispatchEvent(payItemRequestCode, position, payments.get(position).getPayment_id());
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PayMethodChoiceActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("price", needPay);
                intent.putExtra("from", "PayRecordFragment");
                intent.putExtra("type", "pay");
                intent.putExtra("is_red", isRed);
                intent.putExtra("red_describle", redDescribe);
                intent.putExtra("delivery_date", deliveryDate);
                intent.putExtra("orders_type", ordersType);
                // 110 is the request code under which the payment-method screen's result comes
                // back to the activity.
                AppHelper.startActivityForResultWithAnim(intent, getActivity(), 110);
            }
        });
    }

    private void showPayments(OrderPaymentResult.OrderPaymentData data) {
        payments = data.getList();
        // A new adapter replaces any earlier one each time a reply is shown.
        pullLV.setAdapter(new PayRecordAdapter(getContext(), payments));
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
    }

    @Override
    public void networkSuccess(int method, Object msg) {
        switch (method) {
            case 554:
                // A null parse result, or one without data, leaves the list empty rather than
                // replacing an earlier adapter.
                OrderPaymentResult rst = (OrderPaymentResult) JsonUtils.fromJson(msg.toString(), OrderPaymentResult.class);
                if (rst != null && rst.getData() != null) {
                    showPayments(rst.getData());
                }
                break;
        }
    }

    // Failures of any request are ignored here, so a failed request leaves the list empty.
    @Override
    public void networkFailure(int method, Object msg) {
        switch (method) {
            default:
                break;
        }
    }
}
