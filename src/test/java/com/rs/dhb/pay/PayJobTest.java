/*
 * Drives the buyer's payment screens under Robolectric against the test host's server, then checks
 * the screens started and the rows that server's store holds. Each test gets a buyer host from
 * setUp, which tearDown stops. The shared steps payFromList and methods reach the pay-method
 * screen for one order and wait until its list shows exactly three entries, so the tests that pick
 * a method by position rely on that order. Three of the four tests pay order DH202612100001; the
 * combined-pay test only counts the unpaid orders.
 */
package com.rs.dhb.pay;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.order.OrdersJobTest;
import com.rs.dhb.order.activity.OrderCombinePayActivity;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.pay.activity.QuickCashierActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order is paid from the order list: the pay-method screen (paytypeList), then the
 * offline payment to a receiving account (offlineList, offlineSubmit), recorded as waiting for the
 * seller's confirmation; the order list offers the unpaid orders to pay together.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

	/**
	 * Rebuilt for every test; it carries the signed-in key (skey) passed to each screen and the
	 * server whose store the assertions read.
	 */
	private TestHost host;

	@Before
	public void setUp() {
		// Each test gets its own host, built before any of its screens open.
		host = TestHost.buyer("13700000001").loadConfig();
	}

	@After
	public void tearDown() {
		// JUnit runs @After whether the test passed or failed, so the host is stopped either way.
		host.stop();
	}

	/** Taps the pay button of that order in the home's order list. */
	static PayMethodChoiceActivity payFromList(TestHost host, String ordersNum) {
		// The home is passed the host's key under f_m_skey, the same extra the combined-pay test
		// uses to open it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup().get();
		ListView list = OrdersJobTest.orderList(home);
		ListAdapter adapter = OrdersJobTest.rows(list);
		// getView is called with no view to reuse, so each row is built from the adapter's data
		// whether or not it is on screen.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// A row matches on the order number shown in its order_lv_order text.
			if (ordersNum.equals(((TextView) row.findViewById(R.id.order_lv_order)).getText().toString())) {
				row.findViewById(R.id.order_lv_pay).performClick();
				// The first matching row ends the search, and the pay-method screen the home
				// started is handed back.
				return TestHost.next(home, PayMethodChoiceActivity.class);
			}
		}
		// Reached only when no row shows that number, so a missing order fails here rather than
		// later on a null screen.
		throw new AssertionError("no row for " + ordersNum);
	}

	/** The pay-method list once paytypeList has answered. */
	static ListView methods(PayMethodChoiceActivity pay) {
		final ListView methods = (ListView) pay.findViewById(R.id.addorder_pay_method);
		// Waiting for exactly three rows means the answer has filled the list; callers then pick
		// methods by position 0 and 1.
		TestHost.waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 3);
		return methods;
	}

	@Test
	public void orderIsPaidOffline() {
		final PayMethodChoiceActivity pay = payFromList(host, "DH202612100001");
		ListView methods = methods(pay);
		// A freshly built row view with position and id 0 is passed, which selects the first
		// method the same way a tap does.
		methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);   // 线下支付
		pay.findViewById(R.id.pay_confirm).performClick();

		// The offline form and its account list appear in the same activity, so the wait polls pay
		// for the list instead of waiting for a new screen.
		TestHost.waitFor(() -> {
			ListView accounts = (ListView) pay.findViewById(R.id.offline_pay_rec_account);
			return accounts != null && accounts.getAdapter() != null && accounts.getAdapter().getCount() == 2;
		});
		// On this form, the return_goods_bar view is the submit button.
		pay.findViewById(R.id.return_goods_bar).performClick();                           // 提交
		// peek leaves the intent queued, so getNextStartedActivity on the next line still finds
		// it.
		TestHost.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		assertEquals(PayFinishActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

		List<JsonObject> payments = host.server.store.where("payments", "orders_num", "DH202612100001");
		// Exactly one payment row for the order shows the submit was sent once.
		assertEquals(1, payments.size());
		// Amount, status and bank are all read back as strings, the way the store keeps them.
		assertEquals("70.00", payments.get(0).get("amount").getAsString());
		assertEquals("待确认", payments.get(0).get("status").getAsString());
		assertEquals("中国工商银行", payments.get(0).get("bank_name").getAsString());
	}

	@Test
	public void theDepositMethodIsLeftOutWhenPayingAnOrder() {
		// A Deposit pay type enabled for clients is put in the store before the screen opens, so
		// the list would show four rows if this type were passed through.
		host.server.store.table("client_paytypes").add(new com.google.gson.JsonParser().parse("{\"paytype\": \"余额支付\", \"paytype_value\": \"Deposit\","
				+ " \"is_recom\": \"F\", \"is_client\": \"T\", \"is_manager\": \"T\", \"money\": \"0\", \"min\": \"\", \"max\": \"\"}"));
		// The count stays at three even though the store holds the Deposit row, so the order's pay
		// screen leaves that type out.
		ListView methods = methods(payFromList(host, "DH202612100001"));               // 线下支付, 银联快捷支付, 微信支付
		assertEquals(3, methods.getAdapter().getCount());
	}

	@Test
	public void theUnpaidOrdersArePaidTogether() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup().get();
		final ListView list = OrdersJobTest.orderList(home);
		// 70.00 and 50.00 still to pay
		TestHost.waitFor(() -> list.findViewById(R.id.order_combine_pay_num) != null && "2".equals(TestHost.text(list, R.id.order_combine_pay_num)));
		list.findViewById(R.id.order_combine_pay_btn).performClick();               // 合并支付
		// The test's whole check is that the combined-pay activity is the screen started.
		TestHost.next(home, OrderCombinePayActivity.class);
	}

	@Test
	public void aPayInformationAnswerWithoutDataLeavesTheQuickCashierOpen() {
		PayMethodChoiceActivity pay = payFromList(host, "DH202612100001");
		ListView methods = methods(pay);
		// Position 1 and id 1 pick the second method in the list.
		methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1);   // 银联快捷支付
		pay.findViewById(R.id.pay_confirm).performClick();
		QuickCashierActivity cashier = TestHost.next(pay, QuickCashierActivity.class);
		// The answer is passed straight to networkSuccess with no network round trip, so only the
		// screen's own handling of it is tested.
		cashier.networkSuccess(1046, "400");                                        // what HttpHelper hands on for a code-400 answer
		// The cashier must stay open when the answer carries no data.
		assertFalse(cashier.isFinishing());
	}
}
