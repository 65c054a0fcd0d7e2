/*
 * Checks the order, balance and payment rows after paying order DH202612100001, which has 70.00
 * due, through a buyer host's pay screens. PayJobTest.payFromList opens the pay choice screen for
 * the order, and PayJobTest.methods returns its method list. The first two tests pick a method,
 * confirm and read the stored rows. The WeChat test instead opens TurnToPayActivity directly and
 * uses BuyerOrderActions.markPaid to turn the order from unpaid to paid between its two passes.
 */
package com.rs.dhb.pay;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.pay.activity.TurnToPayActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.BuyerOrderActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payment amounts against the amount due: the deposit pays what is due; more than is due is
 * refused; an online payment counts only once the provider says it is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001").loadConfig();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void theDepositPaysTheAmountDue() {
		final PayMethodChoiceActivity pay = PayJobTest.payFromList(host, "DH202612100001");
		PayJobTest.methods(pay);
		pay.findViewById(R.id.iv_pay_balance).performClick();                  // balance 500.00 covers 70.00
		pay.findViewById(R.id.pay_confirm).performClick();
		// The payment answers asynchronously, so the test waits for the next screen to be started.
		TestHost.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertEquals(PayFinishActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		JsonObject order = host.order("DH202612100001");
		assertEquals("0.00", order.get("account_notpaid").getAsString());
		assertEquals("已付款", order.get("pay_status").getAsString());
		// 500.00 balance minus the 70.00 paid leaves 430.00.
		assertEquals("430.00", host.server.store.find("client_balance", "client_id", "1").get("balance").getAsString());
	}

	@Test
	public void moreThanTheAmountDueIsRefused() {
		final PayMethodChoiceActivity pay = PayJobTest.payFromList(host, "DH202612100001");
		android.widget.ListView methods = PayJobTest.methods(pay);
		// Clicks the first method through a row view built by the adapter, as a tap on the list
		// would.
		methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
		((EditText) pay.findViewById(R.id.edt_client)).setText("100");
		pay.findViewById(R.id.pay_confirm).performClick();
		assertEquals(pay.getString(R.string.dayuding_iaz), String.valueOf(ShadowToast.getTextOfLatestToast()));
		// No payment row was stored for the order.
		assertTrue(host.server.store.where("payments", "orders_num", "DH202612100001").isEmpty());
	}

	@Test
	public void aWeChatPaymentCountsOnlyOnceThePayerPaid() {
		// A Micro payment of the full 70.00 for this order alone, with combinePay "F".
		Intent wx = new Intent().putExtra("method", "Micro").putExtra("type", "pay").putExtra("paymoney", "70.00")
				.putExtra("orderNum", "DH202612100001").putExtra("combinePay", "F");
		final TurnToPayActivity page = Robolectric.buildActivity(TurnToPayActivity.class, wx).setup().get();
		page.onBackPressed();                                                      // asks WeChatApi whether it was paid
		TestHost.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);   // unpaid: the failure page, not a stay
		// Opens the started screen, which must be PayFinishActivity.
		PayFinishActivity failed = TestHost.next(page, PayFinishActivity.class);
		// The right button of the failure page offers paying again.
		assertEquals(failed.getString(R.string.zhongxinfukuan_su5), TestHost.text(failed, R.id.pay_finish_right));
		failed.findViewById(R.id.pay_finish_right).performClick();                // 重新付款: back to paying
		assertTrue(failed.isFinishing());
		assertNull(shadowOf(failed).peekNextStartedActivity());                    // to the pay page below, not the home
		// Nothing was paid by the failed pass.
		assertEquals("70.00", host.order("DH202612100001").get("account_notpaid").getAsString());

		BuyerOrderActions.markPaid("DH202612100001");                            // the payer paid on the WeChat page
		// A fresh page with the same intent repeats the check now that the order is paid.
		final TurnToPayActivity again = Robolectric.buildActivity(TurnToPayActivity.class, wx).setup().get();
		again.onBackPressed();
		TestHost.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		// The started screen is told the payment succeeded.
		assertTrue(shadowOf(again).getNextStartedActivity().getBooleanExtra("pay_status", false));
		assertEquals("0.00", host.order("DH202612100001").get("account_notpaid").getAsString());
	}
}
