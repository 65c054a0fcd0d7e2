/*
 * Lets the manager pick how an order is paid. onCreate reads the order number, client id, prices
 * and order id from the intent, hands them to the method-list fragment and gets the chosen method
 * back through choiceListener. "Offline" replaces the list with a form on the back stack. The two
 * pairs of scan-code values open MQrPayDialog over the list instead. Any other value opens
 * nothing.
 */
package rs.dhb.manager.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;

import rs.dhb.manager.view.MQrPayDialog;

/**
 * 商户端代客付款: hosts MPayMethodChoiseFragment; the chosen method opens the offline payment form
 * (MOfflinePayFragment) or the scan-code payment (MQrPayDialog).
 */
public class MPayMethodChoiseActivity extends DHBActivity {

    private TextView titleV;
    private String ordersNum;
    private String clientId;

    /**
     * Only PAY_METHOD_REQUEST events are handled, and for them obj must be a PayMethods, because
     * it is cast without a check.
     */
    private EventCallback choiceListener = new EventCallback() {
        @Override
        public void dispatchEvent(int code, int position, Object obj) {
            if (code == MPayMethodChoiseFragment.PAY_METHOD_REQUEST) {
                onPayMethodChosen((PayMethods) obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_pay_method);
        titleV = (TextView) findViewById(R.id.pay_choise_title);
        titleV.setText(getString(R.string.m_pay_method_title));
        findViewById(R.id.pay_choise_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ordersNum = getIntent().getStringExtra("ordersNum");
        clientId = getIntent().getStringExtra("client_id");
        // The fragment gets null as its fourth argument. ordersNum and clientId are kept in fields
        // because the screens opened after the choice need them again.
        MPayMethodChoiseFragment fragment = MPayMethodChoiseFragment.newInstance(getIntent().getStringExtra("price"),
                getIntent().getStringExtra("pend_receipt_price"), ordersNum, null, getIntent().getStringExtra("orderid"));
        fragment.setChoiceListener(choiceListener);
        getSupportFragmentManager().beginTransaction().add(R.id.pay_method_layout, fragment).commit();
    }

    private void onPayMethodChosen(PayMethods method) {
        String value = method.getPaytype_value();
        // The matches are exact and case-sensitive. For example, "offline" or "alipay" would match
        // no branch, and the tap would do nothing.
        if ("Offline".equals(value)) {
            titleV.setText(method.getPaytype());
            // addToBackStack lets onBackPressed pop the form and go back to the list. Until that
            // happens, the title shows the method's name, set just above.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.pay_method_layout, MOfflinePayFragment.newInstance(method.getShouldPay(), ordersNum))
                    .addToBackStack(null).commit();
        } else if ("zhongjin_micro".equals(value) || "Micro".equals(value)) {
            new MQrPayDialog(this, clientId, null, MQrPayDialog.WECHAT_TYPE, method.getShouldPay(), ordersNum, value).show();
        } else if ("zhongjin_alipay".equals(value) || "Alipay".equals(value)) {
            new MQrPayDialog(this, clientId, null, MQrPayDialog.ALIPAY_TYPE, method.getShouldPay(), ordersNum, value).show();
        }
    }

    /**
     * The scan-code dialog was closed: the method list under it stays as it was.
     */
    public void onQrPayClosed() {
        titleV.setText(getString(R.string.m_pay_method_title));
    }

    /**
     * When a form is on the back stack, back pops it and restores the list title. When nothing is
     * stacked, the activity finishes without calling setResult, so the caller gets the default
     * cancelled result.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            titleV.setText(getString(R.string.m_pay_method_title));
        } else {
            finish();
        }
    }
}
