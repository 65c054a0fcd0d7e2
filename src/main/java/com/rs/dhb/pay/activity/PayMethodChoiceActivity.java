/*
 * Takes the order data from the launching Intent and shows the method list fragment, which reports
 * the chosen method back through dispatchEvent. When a submit answer (payData) is present, its
 * order number, amount, red flags and delivery date replace those from the extras. The fields
 * type, orderNum, price and unPayOrderCount are set once in onCreate and are read later by the
 * click handlers and dispatchEvent. Only the offline form is placed on the back stack, so
 * onBackPressed either pops that form and restores the title and right button, or finishes the
 * activity.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.TransOrderResult;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 支付方式选择: hosts PayMethodChoiceFragment (pay from the deposit is done there); the chosen method
 * opens the offline payment form (OfflinePayFragment), the bank quick pay (QuickCashierActivity) or
 * the WeChat / Alipay page (TurnToPayActivity). The right button asks someone else to pay
 * (InsteadPaymentActivity).
 */
public class PayMethodChoiceActivity extends DHBActivity implements EventCallback {

    @BindView(R.id.pay_choise_back)
    TextView backBtn;
    @BindView(R.id.pay_choise_title)
    TextView titleV;
    @BindView(R.id.pay_choise_right)
    TextView rightV;
    @BindView(R.id.root_view)
    ViewGroup root_view;

    /**
     * Only the exact value "pay" makes the right button visible, both in onCreate and again after
     * a back pop.
     */
    private String type;
    private String orderNum;
    private String price;
    /**
     * Any non-null, non-empty value, even "0", marks a combined payment through isCombinePay.
     */
    private String unPayOrderCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method_choice);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        type = intent.getStringExtra("type");
        orderNum = intent.getStringExtra("orderNum");
        price = intent.getStringExtra("price");
        unPayOrderCount = intent.getStringExtra("unPayOrderCount");
        boolean isRed = intent.getBooleanExtra("is_red", false);
        String redDescrible = intent.getStringExtra("red_describle");
        String deliveryDate = intent.getStringExtra("delivery_date");
        String ordersType = intent.getStringExtra("orders_type");
        // Only the exact string "submit_order" sets this flag; a missing "from" extra gives false.
        boolean isOrderSubmit = "submit_order".equals(from);
        CartRerurnBackResult.ReturnData payData = (CartRerurnBackResult.ReturnData) intent.getSerializableExtra("payData");
        // unPayOrderCount, type and ordersType still come from the extras when payData is present.
        // isRed becomes true only for the exact value "T", so "F", "t" or null give false.
        if (payData != null) {
            // 提交订单后直接付款: the order number and amount come from the submit answer
            orderNum = payData.getOrders_num();
            price = payData.getDiscount_total();
            isRed = "T".equals(payData.getIs_red());
            redDescrible = payData.getRed_describle();
            deliveryDate = payData.getDelivery_date();
        }
        titleV.setText(getString(R.string.pay_method_choice_title));
        // A missing unPayOrderCount is passed on as "", while price and orderNum are passed as
        // they are, even when both are null.
        PayMethodChoiceFragment fragment = PayMethodChoiceFragment.newInstance(unPayOrderCount == null ? "" : unPayOrderCount,
                isOrderSubmit, price, orderNum, type, isRed, redDescrible, deliveryDate, ordersType);
        // The fragment's choice reaches dispatchEvent only through this callback, so the callback
        // must be set before the fragment is added.
        fragment.setPayCallback(this);
        // This transaction is not added to the back stack, so the count stays at zero on the list
        // screen and a back press finishes the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_view, fragment).commit();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rightV.setVisibility("pay".equals(type) ? View.VISIBLE : View.GONE);
        rightV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PayMethodChoiceActivity.this, InsteadPaymentActivity.class);
                // price and orderNum are read when the button is clicked, so they already carry
                // any values taken from payData.
                PayMethodsResult.PayMethods other = new PayMethodsResult.PayMethods();
                other.setPaytype_value("Zhongjin_Micro_Other");
                other.setShouldPay(price);
                i.putExtra("PayMethods", other);
                i.putExtra("method", "wx");
                i.putExtra("orderNum", orderNum);
                i.putExtra("paymoney", price);
                i.putExtra("type", type);
                i.putExtra("is_combined", isCombinePay());
                AppHelper.startActivityWithRightSlide(i, PayMethodChoiceActivity.this);
            }
        });
    }

    private String isCombinePay() {
        // For example, "2" gives "T", while null or "" give "F".
        return unPayOrderCount != null && !"".equals(unPayOrderCount) ? "T" : "F";
    }

    @Override
    public void dispatchEvent(int eventCode, int childCode, Object obj) {
        // Events with any other code, or with no payload, are dropped; for the fragment's code the
        // payload is cast to PayMethods.
        if (eventCode != PayMethodChoiceFragment.REQUEST_CODE || obj == null) return;
        PayMethodsResult.PayMethods method = (PayMethodsResult.PayMethods) obj;
        String value = method.getPaytype_value();
        // Every branch below pays the method's own shouldPay amount, not the price field.
        String money = method.getShouldPay();
        Intent intent;
        // After switching the title and hiding the right button, the form is pushed onto the back
        // stack, so back returns to the method list; onBackPressed then undoes both view changes.
        if ("Offline".equals(value)) {
            titleV.setText(method.getPaytype());
            rightV.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_view, OfflinePayFragment.newInstance(money, orderNum, "T".equals(isCombinePay())))
                    .addToBackStack(null).commit();
        } else if ("Zhongjin".equals(value) || "Quick".equals(value)) {
            // Both "Zhongjin" and "Quick" open the same cashier, with the method value passed
            // along so the cashier can tell them apart.
            intent = new Intent(this, QuickCashierActivity.class);
            intent.putExtra("method", value);
            intent.putExtra("type", type);
            intent.putExtra("orderNum", orderNum);
            intent.putExtra("combinePay", isCombinePay());
            // The transaction order is built from orderNum and money only, so its pay_sn stays
            // null.
            intent.putExtra(QuickCashierActivity.transOrderKey, new TransOrderResult.TransOrder(orderNum, money));
            AppHelper.startActivityWithRightSlide(intent, this);
        } else {
            // 微信/支付宝等在线支付走 H5 页面
            intent = new Intent(this, TurnToPayActivity.class);
            intent.putExtra("method", value);
            intent.putExtra("type", type);
            intent.putExtra("paymoney", money);
            intent.putExtra("orderNum", orderNum);
            intent.putExtra("combinePay", isCombinePay());
            AppHelper.startActivityWithRightSlide(intent, this);
        }
    }

    @Override
    public void onBackPressed() {
        // A back-stack entry exists only while the offline form is shown, so the restore lines
        // below undo exactly what the Offline branch changed.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            titleV.setText(getString(R.string.pay_method_choice_title));
            rightV.setVisibility("pay".equals(type) ? View.VISIBLE : View.GONE);
        } else {
            finish();
        }
    }
}
