/*
 * Robolectric tests of the buyer's orders: the list on the order tab, an order's detail and its
 * panes, receiving a shipment, and ordering again into the cart. The public static helpers open
 * the tab, unwrap the list adapter and open an order's detail by its number. detailPane builds on
 * them to return a pane's list once it is filled. Some tests change the host's order records
 * before any screen opens. Results are checked in rendered rows, or by waiting for an order's
 * status in the store.
 */
package com.rs.dhb.order;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.order.activity.OrderFragment;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order list, an order's detail and its shipments; receiving a shipment completes the
 * order; ordering an order again puts its lines back in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

	/**
	 * Built anew for each test. The tests reach the session key and the order records through it.
	 */
	private TestHost host;

	@Before
	public void setUp() {
		// The host loads its config before any test builds a screen.
		host = TestHost.buyer("13700000001").loadConfig();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** The order list of the home's order tab, once loaded. */
	public static ListView orderList(HomeActivity home) {
		home.findViewById(R.id.home_order).performClick();
		final OrderFragment fragment = (OrderFragment) home.getCurrentFragment();
		TestHost.waitFor(() -> fragment.getView() != null);
		final ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.order_list)).getRefreshableView();
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** The list's own rows (without the pull-to-refresh header and footer). */
	public static ListAdapter rows(ListView list) {
		// ListView wraps its adapter in a HeaderViewListAdapter when header or footer views are
		// present. Unwrapping it leaves only the order rows, so the three sample orders count as
		// 3.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Taps the row of that order number and opens its detail. */
	public static OrderDetailActivity openOrder(HomeActivity home, ListView list, String ordersNum) {
		// Builds each row view fresh and compares its order-number text. Rows without that text
		// view are skipped, and clicking the first match opens the detail.
		ListAdapter adapter = rows(list);
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView num = (TextView) row.findViewById(R.id.order_lv_order);
			if (num != null && ordersNum.equals(num.getText().toString())) {
				row.performClick();
				return TestHost.next(home, OrderDetailActivity.class);
			}
		}
		// An order number with no row fails the test here, instead of the test going on with no
		// detail screen.
		throw new AssertionError("no row for " + ordersNum);
	}

	@Test
	public void listDetailAndReceipt() {
		// The home is built with the buyer's session key in the f_m_skey extra.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup().get();
		ListView list = orderList(home);
		assertEquals(3, rows(list).getCount());

		final OrderDetailActivity detail = openOrder(home, list, "DH202612110002");
		final TextView status = (TextView) detail.findViewById(R.id.order_detail_od_status2);
		TestHost.waitFor(() -> "待收货".equals(status.getText().toString()));
		assertEquals("50.00", ((TextView) detail.findViewById(R.id.order_detail_need_pay2)).getText().toString());

		detail.findViewById(R.id.order_detail_recv_ok).performClick();          // the shipments page
		TestHost.waitFor(() -> {
			ListView s = (ListView) detail.findViewById(R.id.fgm_out_store_lv);
			return s != null && s.getAdapter() != null && s.getAdapter().getCount() > 0;
		});
		ListView ships = (ListView) detail.findViewById(R.id.fgm_out_store_lv);
		// getCount() - 1 picks the last row, which is the shipment.
		View ship = ships.getAdapter().getView(ships.getAdapter().getCount() - 1, null, ships);   // under the 待出库 row
		assertEquals("FH202612110002-1", ((TextView) ship.findViewById(R.id.out_st_num)).getText().toString().trim());
		ship.findViewById(R.id.out_st_btn_ok).performClick();               // 确认收货
		// Confirming receipt asks again in an alert. Pressing its OK is what leads the store's
		// order status to become 已收货.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
		final JsonObject order = host.order("DH202612110002");
		TestHost.waitFor(() -> "已收货".equals(order.get("status").getAsString()));
	}

	@Test
	public void eachOptionLineNamesItsOption() {
		// Adds a second goods line with an option name. The goods pane then has the sample's 原味
		// line in row 0 and this 番茄味 line in row 1.
		host.order("DH202612110002").getAsJsonArray("goods").add(new com.google.gson.JsonParser().parse("{\"orders_list_id\": \"8002-2\", \"goods_id\": \"103\","
				+ "\"goods_name\": \"薯片\", \"price_id\": \"1032\", \"options_id\": \"32\", \"options_name\": \"番茄味\", \"orders_number\": \"5\", \"orders_price\": \"6.50\", \"orders_units\": \"袋\"}"));
		ListView lines = detailPane("DH202612110002", "待收货", R.id.order_detail_od_gds_l, R.id.od_gds_item);      // 商品清单
		assertEquals("原味", TestHost.text(rows(lines).getView(0, null, lines), R.id.od_gds_l_dgg).trim());
		assertEquals("番茄味", TestHost.text(rows(lines).getView(1, null, lines), R.id.od_gds_l_dgg).trim());
	}

	@Test
	public void submitStepShowsTheOrdersTimeWhenTheLogLacksIt() {
		// With an empty log_orders there is no submit entry, so the status pane must take the
		// submit time from the order itself.
		host.order("DH202612100001").add("log_orders", new com.google.gson.JsonArray());   // logged without its submit, as the sample's 9000 and 9001
		ListView flow = detailPane("DH202612100001", "待审核", R.id.order_detail_od_status_layout, R.id.od_sd_lv);  // 订单状态
		View waiting = flow.getAdapter().getView(0, null, flow);                             // 收货, not yet: grey, no time
		// Passing the waiting row as convertView checks that a reused grey row, which had no time,
		// still shows the submit step's text and time.
		View submitted = flow.getAdapter().getView(flow.getAdapter().getCount() - 1, waiting, flow);   // its row reused on scrolling
		assertEquals("提交订单 2026-12-10 09:00:00", TestHost.text(submitted, R.id.od_sd_lv_info_tv) + " " + TestHost.text(submitted, R.id.od_sd_lv_time_tv));
		// The time view was hidden on the waiting row, so on reuse it has to be made visible
		// again.
		assertEquals(View.VISIBLE, submitted.findViewById(R.id.od_sd_lv_time_tv).getVisibility());
	}

	@Test
	public void statusPageShowsTheOrdersNumberAndTime() {
		ListView flow = detailPane("DH202612100001", "待审核", R.id.order_detail_od_status_layout, R.id.od_sd_lv);  // 订单状态
		// The status pane's header shows the order number, then the order's time.
		assertEquals("DH202612100001 2026-12-10 09:00:00", TestHost.text(flow.getRootView(), R.id.od_sd_status) + " "
				+ TestHost.text(flow.getRootView(), R.id.od_sd_time));
	}

	/** Opens the order from the buyer's list, waits for its status, taps one of its panes and returns that pane's list once filled. */
	private ListView detailPane(String ordersNum, String status, int pane, int list) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup().get();
		final OrderDetailActivity detail = openOrder(home, orderList(home), ordersNum);
		// Waiting for the status text makes sure the detail has loaded before a pane is tapped.
		TestHost.waitFor(() -> status.equals(TestHost.text(detail, R.id.order_detail_od_status2)));
		detail.findViewById(pane).performClick();
		// The pane's list may only appear after the click, so the view is checked for existence
		// before its adapter.
		TestHost.waitFor(() -> detail.findViewById(list) != null && ((ListView) detail.findViewById(list)).getAdapter() != null);
		return detail.findViewById(list);
	}

	@Test
	public void reOrderPutsTheLinesBackInTheCartInTheirUnit() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup().get();
		final OrderDetailActivity detail = openOrder(home, orderList(home), "DH202612100001");     // 2 箱 纯净水 at 30.00
		TestHost.waitFor(() -> "待审核".equals(TestHost.text(detail, R.id.order_detail_od_status2)));
		detail.findViewById(R.id.order_detail_od_gds_l).performClick();
		// The goods pane is opened and TestHost.idle runs before the reorder button is clicked.
		TestHost.idle();
		detail.findViewById(R.id.od_gds_btn).performClick();                     // 再次订购
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tb_confirm).performClick();
		// The reorder starts the cart only after the confirm's reply, so the test waits until an
		// activity start is queued.
		TestHost.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		final CartActivity cart = TestHost.next(detail, CartActivity.class);
		final ExpandableListView lines = (ExpandableListView) cart.findViewById(R.id.listView);
		// The cart holds exactly one group: the order's single line, shown in its ordered unit 箱
		// at 30.00.
		TestHost.waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
		View line = lines.getExpandableListAdapter().getGroupView(0, true, null, lines);
		assertEquals("箱", TestHost.text(line, R.id.order_unit));
		assertEquals("30.00", TestHost.text(line, R.id.oldpriceV));
	}
}
