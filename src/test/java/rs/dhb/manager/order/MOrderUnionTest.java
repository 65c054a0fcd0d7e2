/*
 * Walks one affiliate order through the manager's union screen, from its listing to a partial
 * receipt. setUp adds order 9101 to the host's store, and the test lists it and screens the list
 * by status. It then opens the order's detail, ships all five cases through MOutStoreFragment and
 * receives three of them through MOrderOutGoodsFragment. The helpers top and list find the shown
 * fragment of a type inside MOrderDetailActivity and its list view. rows counts order rows, and
 * screen carries a choice made on MOrderScreenningActivity back into MUnionActivity as an activity
 * result. Assertions read the shared order object after each step.
 */
package rs.dhb.manager.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.home.activity.MUnionActivity;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderOutGoodsFragment;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.activity.MOutStoreFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An affiliate (union) company's order, from the union screen's order tab: only the affiliate's
 * orders are listed and screened by status, its goods are sent at once, and the shipment is
 * received in part.
 */
@RunWith(RobolectricTestRunner.class)
public class MOrderUnionTest {

	private TestHost host;
	/**
	 * The test reads status and ships from this object after adding it to the orders table, so its
	 * assertions rely on the store keeping this very object and not a copy.
	 */
	private JsonObject order;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
		// Status 待出库 is what the later screen on that status must match, and 5 units at 10.00 give
		// the 50.00 total; later 3 of these 5 are received.
		order = new JsonParser().parse("{\"orders_id\":\"9101\",\"orders_num\":\"LY20261211001\",\"company_id\":\"501\","
				+ "\"warehouse_mode\":\"0\",\"client_id\":\"1\",\"client_name\":\"联营客户\",\"status\":\"待出库\","
				+ "\"create_date\":\"2026-12-11 09:00:00\",\"orders_total\":\"50.00\",\"discount_total\":\"50.00\",\"freight\":\"0.00\","
				+ "\"goods\":[{\"orders_list_id\":\"91011\",\"goods_id\":\"101\",\"goods_name\":\"纯净水 550ml\",\"goods_num\":\"SP101\","
				+ "\"options_name\":\"\",\"orders_number\":\"5\",\"orders_price\":\"10.00\",\"orders_units\":\"箱\"}]}").getAsJsonObject();
		// Added before any activity is built, so the union list's first load already includes
		// 9101.
		host.server.store.table("orders").add(order);
		// The union screen's goods tab lays out beside the order tab; its rows switch on a trade mode
		// that the goods data does not carry yet (manager goods part), so the goods here get one.
		for (com.google.gson.JsonElement g : host.server.store.table("goods"))
			if (!g.getAsJsonObject().has("translation")) g.getAsJsonObject().addProperty("translation", "1");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Skips fragments whose view is null, meaning not yet created or already torn down. It returns
	 * null instead of throwing, so waitFor conditions can poll it before the fragment exists.
	 */
	private static <T extends Fragment> T top(MOrderDetailActivity a, Class<T> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
		return null;
	}

	/**
	 * Yields null while the fragment is missing, which lets callers chain "!= null &&" checks
	 * inside a waitFor condition.
	 */
	private static ListView list(MOrderDetailActivity a, Class<? extends Fragment> type, int id) {
		Fragment f = top(a, type);
		return f == null ? null : (ListView) f.getView().findViewById(id);
	}

	/** The order rows the union list shows. */
	private static int rows(MUnionActivity union) {
		// The PullToRefreshListView wraps a plain ListView, whose adapter also holds header and
		// footer items.
		ListView lv = ((PullToRefreshListView) union.findViewById(R.id.order_list)).getRefreshableView();
		int n = 0;
		// Counts only OrderList items, so headers, footers and other item types are left out; a
		// null adapter counts as 0.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
			if (lv.getAdapter().getItem(i) instanceof rs.dhb.manager.order.model.OrderListModel.OrderList) n++;
		return n;
	}

	/** Screens the union list on that status through its screening page. */
	private static void screen(MUnionActivity union, String status) {
		// The filter icon starts the screening page for a result, and the started intent is reused
		// to build that page as the app would.
		union.findViewById(R.id.iv_filter).performClick();
		Intent ask = shadowOf(union).getNextStartedActivityForResult().intent;
		MOrderScreenningActivity screening = Robolectric.buildActivity(MOrderScreenningActivity.class, ask).setup().get();
		ViewGroup list = (ViewGroup) screening.findViewById(R.id.screen_list);
		// Clicks every row whose text equals the status; if no row matches, nothing is picked and
		// btn_ok returns the page's unchanged choice.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.search_his_lv_tv);
			if (tv != null && status.equals(tv.getText().toString())) tv.performClick();
		}
		screening.findViewById(R.id.btn_ok).performClick();
		// Passing the same intent lets the union activity match the result to its request, as if
		// the screening page had finished.
		shadowOf(union).receiveResult(ask, shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
	}

	@Test
	public void anAffiliateOrderIsSentAtOnceAndReceivedInPart() {
		final MUnionActivity union = Robolectric.buildActivity(MUnionActivity.class).setup().get();
		TestHost.waitFor(() -> union.findViewById(R.id.order_list) != null
				&& ((PullToRefreshListView) union.findViewById(R.id.order_list)).getRefreshableView().getAdapter() != null);
		ListView orders = ((PullToRefreshListView) union.findViewById(R.id.order_list)).getRefreshableView();
		// Subtracting headers and footers leaves the data rows, and only 9101 is expected among
		// them.
		assertEquals(1, orders.getAdapter().getCount() - orders.getHeaderViewsCount() - orders.getFooterViewsCount());   // not the own order 9001
		screen(union, "待审核");                                                  // screening: none waits for its audit
		// No order is 待审核 here, so the screened list must drop to zero rows before the next
		// screen.
		TestHost.waitFor(() -> rows(union) == 0);
		screen(union, "待出库");
		// 9101's status is 待出库, so this screen brings back exactly its one row.
		TestHost.waitFor(() -> rows(union) == 1);
		orders = ((PullToRefreshListView) union.findViewById(R.id.order_list)).getRefreshableView();
		// Position getHeaderViewsCount() is the first data row, past any header views.
		View row = orders.getAdapter().getView(orders.getHeaderViewsCount(), null, orders);
		assertEquals("LY20261211001", ((TextView) row.findViewById(R.id.order_lv_order)).getText().toString());
		row.performClick();
		Intent intent = TestHost.nextStarted();
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class, intent).setup().get();
		// The status text is filled from the loaded order, so it shows that the detail is ready to
		// be acted on.
		TestHost.waitFor(() -> "待出库".equals(((TextView) a.findViewById(R.id.order_detail_od_status2)).getText().toString()));

		a.findViewById(R.id.order_detail_out_store).performClick();            // 订单处理
		TestHost.waitFor(() -> list(a, MOutStoreFragment.class, R.id.fgm_out_store_lv) != null
				&& list(a, MOutStoreFragment.class, R.id.fgm_out_store_lv).getAdapter() != null);
		ListView ships = list(a, MOutStoreFragment.class, R.id.fgm_out_store_lv);
		// Row 0 is the one shipment of the order; its count layout opens the goods still to be
		// sent.
		ships.getAdapter().getView(0, null, ships).findViewById(R.id.out_st_num_layout).performClick();   // 待发货商品
		TestHost.waitFor(() -> a.findViewById(R.id.cart_list) != null
				&& ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.cart_list)).getAdapter() != null);
		a.findViewById(R.id.btn_ok).performClick();                             // 确认发货
		// The confirm dialog must be accepted before anything is sent; the click goes to the
		// newest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_btn_ok).performClick();
		// Sending everything moves both the order and its first ship to 待收货.
		TestHost.waitFor(() -> "待收货".equals(order.get("status").getAsString()));
		assertEquals("待收货", order.getAsJsonArray("ships").get(0).getAsJsonObject().get("status").getAsString());

		// The out-store list must grow to two items before row 1, the sent shipment, has a receive
		// button to click.
		TestHost.waitFor(() -> list(a, MOutStoreFragment.class, R.id.fgm_out_store_lv).getAdapter().getCount() == 2);
		ships = list(a, MOutStoreFragment.class, R.id.fgm_out_store_lv);
		ships.getAdapter().getView(1, null, ships).findViewById(R.id.out_st_btn_ok).performClick();        // 确认收货
		TestHost.waitFor(() -> list(a, MOrderOutGoodsFragment.class, R.id.od_gds_item) != null
				&& list(a, MOrderOutGoodsFragment.class, R.id.od_gds_item).getAdapter() != null
				&& list(a, MOrderOutGoodsFragment.class, R.id.od_gds_item).getAdapter().getCount() > 0);
		ListView lines = list(a, MOrderOutGoodsFragment.class, R.id.od_gds_item);
		((EditText) lines.getAdapter().getView(0, null, lines).findViewById(R.id.input_receipt_num)).setText("3");
		top(a, MOrderOutGoodsFragment.class).getView().findViewById(R.id.order_detail_recv_ok).performClick();
		// The alert confirms the receipt; the order then reaches 已收货 even though only 3 of 5
		// arrived.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
		TestHost.waitFor(() -> "已收货".equals(order.get("status").getAsString()));
		assertEquals("3", order.getAsJsonArray("ships").get(0).getAsJsonObject().getAsJsonArray("goods")
				.get(0).getAsJsonObject().get("partial_receipt_number").getAsString());
	}
}
