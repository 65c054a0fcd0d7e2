/*
 * Checks through OrderDetailActivity that a buyer can cancel an order still pending and cannot
 * cancel one the seller has moved on. open builds the detail screen for an orders id and waits for
 * the status text, so clicks come after the order has loaded. cancelWithReason presses cancel,
 * fills the reason in the dialog that opens and confirms. Each test then reads the order row
 * through host.order by its number.
 */
package com.rs.dhb.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;

import static org.junit.Assert.assertEquals;

/**
 * Which order state changes a buyer may make: cancelling only before the seller's audit.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStateRulesTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001").loadConfig();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private OrderDetailActivity open(String ordersId) {
		final OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderid", ordersId)).setup().get();
		// An empty status means the detail request has not answered yet.
		final TextView status = (TextView) d.findViewById(R.id.order_detail_od_status2);
		TestHost.waitFor(() -> status.getText().length() > 0);
		return d;
	}

	private static void cancelWithReason(OrderDetailActivity d) {
		// The dialog must be shown by this click, since the next line takes whatever dialog was
		// shown last.
		d.findViewById(R.id.order_detail_cancle).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog1_edt_suggestion)).setText("不需要了");
		dialog.findViewById(R.id.dialog1_btn_ok).performClick();
	}

	@Test
	public void aPendingOrderIsCancelled() {
		final OrderDetailActivity d = open("8001");
		cancelWithReason(d);
		// The test relies on orders id 8001 and this number naming the same order.
		final JsonObject order = host.order("DH202612100001");
		// The server row changes first; the screen is then checked to show the same status.
		TestHost.waitFor(() -> "已取消".equals(order.get("status").getAsString()));
		final TextView status = (TextView) d.findViewById(R.id.order_detail_od_status2);
		TestHost.waitFor(() -> "已取消".equals(status.getText().toString()));
	}

	@Test
	public void cancelIsRefusedOnceTheSellerAudited() {
		OrderDetailActivity d = open("8001");
		JsonObject order = host.order("DH202612100001");
		order.addProperty("status", "待出库");                                    // the seller audits meanwhile
		cancelWithReason(d);
		// The refusal is the server's, so the test waits for its toast text.
		TestHost.waitFor(() -> "该订单当前状态不能取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The refused cancel left the audited status untouched.
		assertEquals("待出库", order.get("status").getAsString());
	}
}
