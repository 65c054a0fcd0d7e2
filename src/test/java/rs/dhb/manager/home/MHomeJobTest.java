/*
 * Drives the manager home as the account 13900000002 would see it, against the test server that
 * TestHost starts, whose store each test may change before the home is opened. openHome builds
 * MHomeActivity with the host's skey and returns once the common buttons are bound; buttonNames
 * and receiptBadge then read what the screen shows. The tests follow a to-do into the order lists,
 * pull the home to refresh its badges, and reload the settings from a tab after their first load
 * failed. The static MHomeActivity.systemInfo and C.BaseUrl outlive a single test, so the test
 * that changes them sets them back.
 */
package rs.dhb.manager.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.config.C;
import rs.dhb.manager.base.MFragmentContainerActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.activity.MNewHomeFragment;
import rs.dhb.manager.home.model.PrivilegesModelResult;
import rs.dhb.manager.order.model.OrderListModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manager home with its to-dos and common buttons, as a boss opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MHomeJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		// Each test gets its own host, logged in as the given account, and tearDown stops it, so
		// store changes never reach the next test.
		host = TestHost.start("13900000002");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Package-private and static, it needs only a host. The buttons are bound after the privileges
	 * answer comes back, so the method waits until rv_category has an adapter; without the wait,
	 * buttonNames could find no adapter.
	 */
	static MHomeActivity openHome(TestHost host) {
		final MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class,
				new Intent().putExtra("p_mskey", host.skey)).setup().get();
		TestHost.waitFor(() -> {
			RecyclerView rv = home.findViewById(R.id.rv_category);
			return rv != null && rv.getAdapter() != null;
		});
		return home;
	}

	/**
	 * Casts every adapter item to CommonButtonModel and returns the aliases in the adapter's
	 * order.
	 */
	static List<String> buttonNames(MHomeActivity home) {
		RecyclerView rv = home.findViewById(R.id.rv_category);
		List<String> names = new ArrayList<>();
		for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
			names.add(((PrivilegesModelResult.CommonButtonModel) o).getAlias());
		}
		return names;
	}

	@Test
	public void homeShowsButtonsAndTodoOpensOrderList() {
		// A copy of payment 1 under id 9 gives the same order a second waiting payment, so the
		// later check that the badge equals the list's size shows that the badge counts orders,
		// not payments.
		com.google.gson.JsonObject second = host.server.store.find("payments", "payment_id", "1").deepCopy();
		second.addProperty("payment_id", "9");
		host.server.store.table("payments").add(second);                       // the order's second payment waiting
		final MHomeActivity home = openHome(host);
		assertEquals("boss", MHomeActivity.systemInfo.getRose());
		List<String> names = buttonNames(home);
		assertTrue(names.contains("添加客户"));
		assertTrue(names.contains("数据报表"));
		// the figures of the day come once the role is known: a boss sees the active customers
		TestHost.waitFor(() -> "1".equals(((android.widget.TextView) home.findViewById(R.id.tv_title_active_customer_num)).getText().toString()));

		// the pending-audit to-do opens the order list filtered on that status
		home.findViewById(R.id.image_mhome_icon_order).performClick();
		Intent next = TestHost.nextStarted();
		assertNotNull(next);
		assertEquals(MFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("待审核", next.getStringExtra("order_type"));
		// The container chooses its fragment by the route's String.hashCode, so the test compares
		// the same hash.
		assertEquals("/m/order/stock".hashCode(), next.getIntExtra("fragmentid", -1));

		// the receipts to confirm list only the orders with a payment waiting to be confirmed
		home.findViewById(R.id.image_mhome_icon_receipt).performClick();
		final MFragmentContainerActivity list = Robolectric.buildActivity(MFragmentContainerActivity.class, TestHost.nextStarted()).setup().get();
		final List<String> nums = new ArrayList<>();
		// Polls until the list has bound at least one OrderList row. Rows that are not OrderList
		// are skipped, so only order numbers are gathered.
		TestHost.waitFor(() -> {
			ListView lv = list.findViewById(R.id.order_list) == null ? null : ((PullToRefreshListView) list.findViewById(R.id.order_list)).getRefreshableView();
			for (int i = 0; lv != null && lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
				if (lv.getAdapter().getItem(i) instanceof OrderListModel.OrderList) nums.add(((OrderListModel.OrderList) lv.getAdapter().getItem(i)).getOrders_num());
			return !nums.isEmpty();
		});
		assertEquals("[DH20261210001]", nums.toString());
		TestHost.waitFor(() -> receiptBadge(home) > 0);
		assertEquals(nums.size(), receiptBadge(home));                          // the badge counts the orders the list shows
	}

	/** The number on the 待确认收款 to-do's badge (the last one bound), 0 without one. */
	private static int receiptBadge(MHomeActivity home) {
		// Badges are added as siblings of the icon inside its parent. The loop keeps the last
		// badge's number, so after a rebind the newest badge is the one counted; with no badge it
		// returns 0.
		android.view.ViewGroup frame = (android.view.ViewGroup) home.findViewById(R.id.image_mhome_icon_receipt).getParent();
		int n = 0;
		for (int i = 0; i < frame.getChildCount(); i++)
			if (frame.getChildAt(i) instanceof q.rorbin.badgeview.QBadgeView) n = ((q.rorbin.badgeview.QBadgeView) frame.getChildAt(i)).getBadgeNumber();
		return n;
	}

	@Test
	public void pullOnTheHomeRefreshesTheBadges() {
		final MHomeActivity home = openHome(host);
		TestHost.waitFor(() -> receiptBadge(home) == 1);
		// The copy gets id 9 and a second order's number, so the badge can rise from 1 to 2 only
		// if the refresh asks the server again.
		com.google.gson.JsonObject paid = host.server.store.find("payments", "payment_id", "1").deepCopy();
		paid.addProperty("payment_id", "9");
		paid.addProperty("orders_num", "DH20261209001");
		host.server.store.table("payments").add(paid);                         // a payment of another order waits to be confirmed
		// The drag starts 10 px right of and 5 px below the icon's top-left corner, moves down in
		// 15 steps of 20 px up to 300 px, and lifts at 305 px, long enough to trigger the
		// pull-to-refresh.
		int[] at = new int[2];
		home.findViewById(R.id.image_mhome_icon_receipt).getLocationInWindow(at);
		View window = home.getWindow().getDecorView();
		long t = android.os.SystemClock.uptimeMillis();
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 5, 0));
		for (int dy = 20; dy <= 300; dy += 20)
			window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + dy, android.view.MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 5 + dy, 0));
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 320, android.view.MotionEvent.ACTION_UP, at[0] + 10, at[1] + 305, 0));
		TestHost.waitFor(() -> receiptBadge(home) == 2);
	}

	@Test
	public void aTabTappedAfterTheSettingsFailedLoadsThemAgain() {
		// The base URL is saved first and restored before the tab is tapped, so the retry reaches
		// the test server. Nulling systemInfo forces the settings to load again.
		String online = C.BaseUrl;
		MHomeActivity.systemInfo = null;                                        // a new start of the app
		C.BaseUrl = "http://127.0.0.1:1/api.php";                              // the server cannot be reached
		final MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class,
				new Intent().putExtra("p_mskey", host.skey)).setup().get();
		TestHost.waitFor(() -> home.getString(R.string.jiazaishi_mo3).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(home.getCurrentFragment());                                  // only the tab bar shows
		C.BaseUrl = online;
		home.findViewById(R.id.m_home_tab_order).performClick();
		// Lets the queued server answers be handled, so the fragment exists when it is checked.
		TestHost.answersHandled();
		assertTrue(home.getCurrentFragment() instanceof MNewHomeFragment);    // the settings came: the home tab shows
		assertTrue(home.findViewById(R.id.m_home_tab_home).isSelected());
	}
}
