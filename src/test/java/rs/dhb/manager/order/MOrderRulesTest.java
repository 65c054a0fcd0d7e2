package rs.dhb.manager.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.order.activity.MOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Which actions an order's state offers on its detail page: audit and cancel only while it waits
 * for the audit, shipping while it waits to ship, receipt while it waits to be received, and
 * nothing but buying again once it is received or cancelled (nor edits of a cancelled one).
 */
@RunWith(RobolectricTestRunner.class)
public class MOrderRulesTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Each call changes the stored status and then builds a new detail activity.
	 */
	private MOrderDetailActivity openIn(String status) {
		JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		order.addProperty("status", status);
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "9001")).setup().get();
		// Waiting for the status text makes sure the buttons have been set for that state before
		// any check.
		TestHost.waitFor(() -> status.equals(((TextView) a.findViewById(R.id.order_detail_od_status2)).getText().toString()));
		return a;
	}

	/**
	 * Every id checked must exist in the detail layout, or this throws NullPointerException.
	 */
	private static int shown(MOrderDetailActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void eachStateOffersOnlyItsOwnActions() {
		MOrderDetailActivity a = openIn("待发货");
		assertEquals(View.VISIBLE, shown(a, R.id.order_detail_send));
		assertEquals(View.VISIBLE, shown(a, R.id.cancle_ships));
		assertEquals(View.GONE, shown(a, R.id.order_detail_let_msg));
		assertEquals(View.GONE, shown(a, R.id.confirm_received));

		a = openIn("待收货");
		assertEquals(View.VISIBLE, shown(a, R.id.confirm_received));
		assertEquals(View.VISIBLE, shown(a, R.id.cancle_send));
		assertEquals(View.GONE, shown(a, R.id.order_detail_send));
		assertEquals(View.GONE, shown(a, R.id.order_detail_cancle));
	}

	@Test
	public void aFinishedOrderOffersNoChange() {
		MOrderDetailActivity a = openIn("已收货");
		assertEquals(View.VISIBLE, shown(a, R.id.buy_again_btn));
		for (int id : new int[]{R.id.order_detail_let_msg, R.id.order_detail_cancle, R.id.order_detail_out_store,
				R.id.order_detail_send, R.id.confirm_received, R.id.cancle_send}) {
			assertEquals(View.GONE, shown(a, id));
		}

		// a cancelled order: its freight, remark and consignee are no longer changed
		a = openIn("已取消");
		assertEquals(View.GONE, shown(a, R.id.xgyf_btn));
		assertEquals(View.GONE, shown(a, R.id.order_detail_let_msg));
		// These stay in the layout but disabled, so isEnabled is checked rather than visibility.
		assertFalse(a.findViewById(R.id.remark_layout).isEnabled());
		assertFalse(a.findViewById(R.id.lay_receive_addr).isEnabled());
	}
}
