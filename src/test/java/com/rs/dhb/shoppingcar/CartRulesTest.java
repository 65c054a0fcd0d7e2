/*
 * Checks the buyer's cart screen and order confirmation under Robolectric, using lines put
 * straight into the test host's store. Each test seeds cart lines with CartOrderJobTest.line
 * before openCart opens the cart. It then waits on the shown total text, because the totals arrive
 * asynchronously. Where an order is placed, the test reads the store's orders to see what was
 * sent: the buyer starts with three orders, so a fourth means the submit went through. Some tests
 * replace the cartListGoods handler to send a changed or empty answer.
 */
package com.rs.dhb.shoppingcar;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;
import com.rs.push.R;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart's totals and selections, and the checks before an order is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {

	private TestHost host;
	/**
	 * This is the store's cart table itself, so lines added here are what the server answers with,
	 * and a delete shows up as its size dropping.
	 */
	private JsonArray cart;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001").loadConfig();
		cart = host.server.store.table("cart");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void onlySelectedLinesCountAndTheStepPriceApplies() {
		// With 10 boxes at the step price, the line totals 270.00.
		cart.add(CartOrderJobTest.line("101", "1001", "0", "10"));              // 10 and more: 27.00 a box
		JsonObject chips = CartOrderJobTest.line("103", "1031", "31", "2");
		// The second line is marked not selected, so neither its price nor its goods should reach
		// the total or the order.
		chips.addProperty("is_selected", "F");
		cart.add(chips);
		final CartActivity c = CartOrderJobTest.openCart(host);
		final TextView price = (TextView) c.findViewById(R.id.price);
		// 270.00 is 10 × 27.00: only the first line counts, and it counts at the step price.
		TestHost.waitFor(() -> price.getText().toString().contains("270.00"));

		// On the cart screen, addBtn goes on to the order confirmation.
		c.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
		final ConfirmOrderActivity confirm = TestHost.next(c, ConfirmOrderActivity.class);
		final TextView total = (TextView) confirm.findViewById(R.id.addod_all_price_price);
		TestHost.waitFor(() -> total.getVisibility() == View.VISIBLE && total.getText().toString().contains("270.00"));   // shown once the freight is in: none from 200.00 on
		confirm.findViewById(R.id.addBtn).performClick();
		// The client had three orders before this one, so a fourth appears once the submit reaches
		// the server.
		TestHost.waitFor(() -> host.server.store.where("orders", "client_id", "1").size() == 4);
		List<JsonObject> orders = host.server.store.where("orders", "client_id", "1");
		// Index 3 reads the order added last, which relies on where keeping the store's row order.
		JsonObject order = orders.get(3);
		assertEquals(1, order.getAsJsonArray("goods").size());
		// The order line carries the step price of 27.00, not the one-box price of 30.00 seen in
		// the minimum-order test.
		assertEquals("27.00", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("orders_price").getAsString());
		// No freight is charged, since the total of 270.00 is above 200.00.
		assertEquals("0.00", order.get("freight").getAsString());
		// the unselected line stays in the cart
		assertEquals("103", host.server.store.where("cart", "client_id", "1").get(0).get("goods_id").getAsString());
	}

	@Test
	public void aDeletedLineLeavesTheCartSoTheOrderGoesThrough() {
		cart.add(CartOrderJobTest.line("101", "1001", "0", "3"));
		cart.add(CartOrderJobTest.line("102", "1002", "0", "1"));
		final CartActivity c = CartOrderJobTest.openCart(host);
		final ExpandableListView list = (ExpandableListView) c.findViewById(R.id.listView);
		// There are two groups, one per line, before the delete.
		TestHost.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
		// getGroupView builds group 1's view fresh, and its delete button acts on that group's
		// line.
		list.getExpandableListAdapter().getGroupView(1, true, null, list).findViewById(R.id.iv_delete).performClick();   // 橙汁
		TestHost.waitFor(() -> cart.size() == 1 && list.getExpandableListAdapter().getGroupCount() == 1);   // and the cart's answer shows one line
		c.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
		// The confirmation opening shows that the cart's checks passed with only the remaining
		// line.
		TestHost.next(c, ConfirmOrderActivity.class);
	}

	@Test
	public void submitIsRefusedBelowTheMinimumOrder() {
		cart.add(CartOrderJobTest.line("101", "1001", "0", "1"));               // min_order 2
		final CartActivity c = CartOrderJobTest.openCart(host);
		final TextView price = (TextView) c.findViewById(R.id.price);
		// 30.00 is one box at its base price, which is below the minimum order of two.
		TestHost.waitFor(() -> price.getText().toString().contains("30.00"));
		c.findViewById(R.id.addBtn).performClick();
		// The toast names the goods and its minimum order.
		TestHost.waitFor(() -> "纯净水 550ml：起订量为2".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// No screen was started, and the store still holds the client's three earlier orders.
		assertNull(shadowOf(c).peekNextStartedActivity());
		assertEquals(3, host.server.store.where("orders", "client_id", "1").size());
	}

	@Test
	public void aLineWithoutItsUnitPriceTakesANewNumber() {
		JsonObject water = CartOrderJobTest.line("101", "1001", "0", "3");
		water.addProperty("units", "base_units");
		cart.add(water);
		// The stored handler is kept so the new one can call it and change its answer instead of
		// building one from scratch.
		final ApiServer.Handler lines = host.server.handler("DingHuo", "cartListGoods");
		host.server.on("DingHuo", "cartListGoods", call -> {                      // lines answered without their unit's price
			JsonObject data = (JsonObject) lines.handle(call);
			// Every option of every listed goods loses units_price.
			for (JsonElement g : data.getAsJsonArray("list"))
				for (JsonElement op : g.getAsJsonObject().getAsJsonArray("option_data")) op.getAsJsonObject().remove("units_price");
			return data;
		});
		final CartActivity c = CartOrderJobTest.openCart(host);
		final TextView price = (TextView) c.findViewById(R.id.price);
		// 90.00 is 3 × 30.00, priced from what is left in the answer.
		TestHost.waitFor(() -> price.getText().toString().contains("90.00"));
		ExpandableListView list = (ExpandableListView) c.findViewById(R.id.listView);
		list.getChildAt(0).findViewById(R.id.add).performClick();                 // 4 箱
		// 120.00 is 4 × 30.00: the new quantity is priced even though the answer has no unit
		// price.
		TestHost.waitFor(() -> price.getText().toString().contains("120.00"));
	}

	@Test
	public void aCartAnswerWithoutDataShowsAnEmptyCart() {
		host.server.on("DingHuo", "cartListGoods", call -> null);              // answered with "data": null
		final CartActivity c = CartOrderJobTest.openCart(host);
		// answersHandled lets the answer reach the screen before the check; waitFor would not fit
		// here, because nothing is meant to appear.
		TestHost.answersHandled();
		ExpandableListView list = (ExpandableListView) c.findViewById(R.id.listView);
		// Either no adapter or an empty one passes the check.
		assertTrue(list.getExpandableListAdapter() == null || list.getExpandableListAdapter().getGroupCount() == 0);
	}

	@Test
	public void totalsStayWhenTheCartLoadsAgain() {
		cart.add(CartOrderJobTest.line("101", "1001", "0", "3"));
		// host.home opens the home on the tab with that id; the cart that tap started is built
		// from the queued intent through a controller, so it can be paused and resumed.
		HomeActivity home = host.home(R.id.home_right);
		ActivityController<CartActivity> c = Robolectric.buildActivity(CartActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		final TextView price = (TextView) c.get().findViewById(R.id.price);
		final ExpandableListView list = (ExpandableListView) c.get().findViewById(R.id.listView);
		TestHost.waitFor(() -> price.getText().toString().contains("90.00"));
		// The adapter object is kept so the test can tell when the reload has replaced it.
		final Object shown = list.getExpandableListAdapter();
		c.pause().resume();                                                   // back from another screen: the cart loads again
		TestHost.waitFor(() -> list.getExpandableListAdapter() != shown);
		// The price text is the assertion's message, so a failure shows which total was left.
		assertTrue(price.getText().toString(), price.getText().toString().contains("90.00"));
	}

	@Test
	public void aPackageInTheCartCountsOnceOnTheSearchBar() throws InterruptedException {
		HomeActivity home = host.home(R.id.home_goods);
		final ComboDetailActivity combo = TestHost.addFirstPackage(home, "1");    // 添加 1 饮料组合装 (73.00): stored on the phone
		combo.findViewById(R.id.btn_l3).performClick();                        // the cart stores its package again as it loads
		final ExpandableListView lines = (ExpandableListView) TestHost.next(combo, CartActivity.class).findViewById(R.id.listView);
		// One group means the package is a single cart line.
		TestHost.waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
		CountDownLatch stored = new CountDownLatch(1);
		// A task queued on the serial AsyncTask executor runs only after the tasks queued before
		// it, so the latch counts down once the cart's store has finished; the 60-second limit
		// only stops a hung test.
		AsyncTask.SERIAL_EXECUTOR.execute(stored::countDown);                    // after the cart's own store
		assertTrue(stored.await(60, TimeUnit.SECONDS));

		home.findViewById(R.id.home_sch_sch).performClick();
		SearchActivity search = TestHost.next(home, SearchActivity.class);
		((EditText) search.findViewById(R.id.search_goods_sch)).setText("薯片");
		search.findViewById(R.id.search_goods_right).performClick();
		final TextView bar = (TextView) TestHost.next(search, SearchResultActivity.class).findViewById(R.id.price);
		// The wait accepts one package (73.00) or two (146.00), so a package counted twice fails
		// the assert below instead of timing out.
		TestHost.waitFor(() -> bar.getText().toString().matches("(73|146)\\.00"));
		assertEquals("73.00", bar.getText().toString());
	}
}
