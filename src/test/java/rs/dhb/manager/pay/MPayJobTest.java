/*
 * Runs manager payment flows on order DH20261210001 (id 9001, client 1) and checks the host's
 * store after each. openRecord builds that order's detail, opens its payment records and clicks
 * the record with the given payment_id until its confirm button shows. The first two tests then
 * confirm or cancel that record. payPage builds MPayMethodChoiseActivity from a price and an
 * amount pending receipt. offlineRow finds the method with paytype_value "Offline", and
 * offlineAccountsShown waits for that method's list of receiving accounts.
 */
package rs.dhb.manager.pay;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.rs.dhb.base.app.TestHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Paying an order for a client: the pay methods the server offers the manager, the amount
 * check, and an offline payment that becomes a receipt waiting to be confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MPayJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** Opens the order's payment records from its detail and a record's detail from them. */
	private rs.dhb.manager.order.activity.MOrderDetailActivity openRecord(String paymentId) {
		final rs.dhb.manager.order.activity.MOrderDetailActivity d = Robolectric.buildActivity(
				rs.dhb.manager.order.activity.MOrderDetailActivity.class, new Intent().putExtra("id", "9001")).setup().get();
		// Both the layout and getClientId are awaited, so the records are opened only once the
		// order detail has loaded its client.
		TestHost.waitFor(() -> d.findViewById(R.id.order_detail_pay_rcd_layout) != null && d.getClientId() != null);
		d.findViewById(R.id.order_detail_pay_rcd_layout).performClick();
		TestHost.waitFor(() -> {
			ListView records = d.findViewById(R.id.pay_rcd_item);
			return records != null && records.getAdapter() != null && records.getAdapter().getCount() > 0;
		});
		ListView records = d.findViewById(R.id.pay_rcd_item);
		// Clicks every row with a matching payment_id; if none matches, nothing is clicked and the
		// wait on pay_confirm below never passes.
		for (int i = 0; i < records.getAdapter().getCount(); i++) {
			if (paymentId.equals(((com.rs.dhb.order.model.OrderPaymentResult.OrderPayments) records.getAdapter().getItem(i)).getPayment_id())) {
				records.performItemClick(records, i, i);
			}
		}
		// pay_confirm becomes visible once a record's detail is shown, so it marks the click as
		// handled.
		TestHost.waitFor(() -> d.findViewById(R.id.pay_confirm) != null && d.findViewById(R.id.pay_confirm).getVisibility() == android.view.View.VISIBLE);
		return d;
	}

	@Test
	public void receiptIsConfirmedFromThePaymentRecords() {
		final rs.dhb.manager.order.activity.MOrderDetailActivity d = openRecord("1");
		d.findViewById(R.id.pay_confirm).performClick();
		// Looked up after the click; waitFor then reads these objects as the app's requests change
		// them.
		final JsonObject payment = host.server.store.find("payments", "payment_id", "1");
		final JsonObject order = host.server.store.find("orders", "orders_num", "DH20261210001");
		// After confirmation the order holds 50.00 paid, and its pay_status 部分付款 shows it is not
		// yet fully paid.
		TestHost.waitFor(() -> "部分付款".equals(order.get("pay_status").getAsString()));
		assertEquals("已确认", payment.get("status").getAsString());
		assertEquals("50.00", order.get("account_paid").getAsString());
	}

	@Test
	public void pendingReceiptIsCancelled() {
		final rs.dhb.manager.order.activity.MOrderDetailActivity d = openRecord("1");
		d.findViewById(R.id.pay_cancel).performClick();
		final JsonObject payment = host.server.store.find("payments", "payment_id", "1");
		TestHost.waitFor(() -> "已作废".equals(payment.get("status").getAsString()));
		// A cancelled receipt adds nothing to what the order has been paid.
		assertEquals("0.00", host.server.store.find("orders", "orders_num", "DH20261210001").get("account_paid").getAsString());
	}

	@Test
	public void offlinePaymentBecomesAPendingReceipt() {
		// Due is 120.00 - 50.00 pending = 70.00, which bounds what may be entered.
		final MPayMethodChoiseActivity a = payPage("120.00", "50.00");
		final ListView methods = a.findViewById(R.id.addorder_pay_method);
		int offline = offlineRow(methods);
		// -1 would mean the server's method list has no Offline entry.
		assertTrue(offline >= 0);

		// more than the amount still due (120 - 50 pending) is refused
		((android.widget.EditText) a.findViewById(R.id.edt_client)).setText("80");
		// Picking a method runs the amount check: 80 is over the 70.00 due, so a toast refuses it
		// and no page opens.
		methods.performItemClick(methods, offline, offline);
		assertEquals(a.getString(R.string.dayuding_iaz), ShadowToast.getTextOfLatestToast());

		((android.widget.EditText) a.findViewById(R.id.edt_client)).setText("70");
		// 70 equals the amount due and passes, so the offline page opens.
		methods.performItemClick(methods, offline, offline);
		offlineAccountsShown(a);
		a.findViewById(R.id.return_goods_ok).performClick();
		// The amount is stored with two decimals, so 70 is looked up as "70.00"; exactly one such
		// receipt must appear.
		TestHost.waitFor(() -> host.server.store.where("payments", "amount", "70.00").size() == 1);
		JsonObject receipt = host.server.store.where("payments", "amount", "70.00").get(0);
		assertEquals("DH20261210001", receipt.get("orders_num").getAsString());
		assertEquals("待确认", receipt.get("status").getAsString());
		// On success the app moves on to MPayFinishActivity.
		Intent finish = TestHost.nextStarted();
		assertNotNull(finish);
		assertEquals(MPayFinishActivity.class.getName(), finish.getComponent().getClassName());
	}

	/** The amount still due that the page fills in (120.30 - 50.10 pending = 70.20) is taken as it is. */
	@Test
	public void theFilledInAmountDueIsTaken() {
		// 120.30 - 50.10 is 70.20 exactly, so the filled-in text must show 70.20 with no binary
		// rounding such as 70.19999.
		final MPayMethodChoiseActivity a = payPage("120.30", "50.10");
		final ListView methods = a.findViewById(R.id.addorder_pay_method);
		int offline = offlineRow(methods);
		assertEquals("70.20", ((android.widget.EditText) a.findViewById(R.id.edt_client)).getText().toString());
		// The prefilled value passes the check as it is, without retyping.
		methods.performItemClick(methods, offline, offline);
		offlineAccountsShown(a);
	}

	/** The pay page of order DH20261210001 (client 1) at its price, with the amount pending receipt. */
	private static MPayMethodChoiseActivity payPage(String price, String pending) {
		// The extras carry the order's number and id, the client, the price and the pending amount
		// the page derives the due amount from.
		return Robolectric.buildActivity(MPayMethodChoiseActivity.class, new Intent()
				.putExtra("ordersNum", "DH20261210001").putExtra("price", price).putExtra("pend_receipt_price", pending)
				.putExtra("orderid", "9001").putExtra("client_id", "1")).setup().get();
	}

	/** The row of 线下支付 once the pay methods are listed, or -1. */
	private static int offlineRow(ListView methods) {
		TestHost.waitFor(() -> methods.getAdapter() != null);
		// Keeps the last matching row; it stays -1 when no method is Offline.
		int offline = -1;
		for (int i = 0; i < methods.getAdapter().getCount(); i++) {
			if ("Offline".equals(((PayMethodsResult.PayMethods) methods.getAdapter().getItem(i)).getPaytype_value())) offline = i;
		}
		return offline;
	}

	/** Waits for the offline page to list the shop's receiving accounts. */
	private static void offlineAccountsShown(MPayMethodChoiseActivity a) {
		// The accounts list exists only after the offline page is shown and its accounts are
		// loaded, so a non-empty adapter marks both.
		TestHost.waitFor(() -> {
			ListView accounts = a.findViewById(R.id.offline_pay_rec_account);
			return accounts != null && accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0;
		});
	}
}
