/*
 * Tests the buyer's path from cart to order on Robolectric screens against the host's fake server
 * store. setUp seeds two selected cart lines for client 1, so each test starts with a cart worth
 * 102.00. The cart's submit check starts ConfirmOrderActivity, which adds freight and submits the
 * order and then starts PayMethodChoiceActivity. Some tests first add goods from GoodsListActivity
 * in a container unit or at a level price, then check that this unit and price reach the stored
 * order line. Assertions read screen text and the store's orders and cart tables.
 */
package com.rs.dhb.shoppingcar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.pay.activity.PayMethodChoiceActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart lists what was added, the submit check opens the confirm screen with its
 * freight, and orderSubmit makes the order from the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001").loadConfig();
		// what the goods screens put in the buyer's server cart (cartSubmit)
		JsonArray cart = host.server.store.table("cart");
		// Three of goods 101 at price 1001 with options_id "0", and two of goods 103 with option
		// 31; at 30.00 and 6.00 these make 3 x 30.00 + 2 x 6.00 = 102.00.
		cart.add(line("101", "1001", "0", "3"));
		cart.add(line("103", "1031", "31", "2"));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Builds one cart row as the store keeps it, every field a string, for client 1 and with
	 * is_selected T, so both seeded lines end up in the order.
	 */
	static JsonObject line(String goodsId, String priceId, String optionsId, String number) {
		JsonObject l = new JsonObject();
		l.addProperty("client_id", "1");
		l.addProperty("goods_id", goodsId);
		l.addProperty("price_id", priceId);
		l.addProperty("options_id", optionsId);
		l.addProperty("number", number);
		l.addProperty("is_selected", "T");
		return l;
	}

	/** The buyer home's cart button. */
	static CartActivity openCart(TestHost host) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup().get();
		// home_right is the cart button; the CartActivity returned is the one this click started.
		home.findViewById(R.id.home_right).performClick();
		return TestHost.next(home, CartActivity.class);
	}

	@Test
	public void cartIsCheckedAndSubmittedAsAnOrder() {
		final CartActivity cart = openCart(host);
		final TextView price = (TextView) cart.findViewById(R.id.price);
		TestHost.waitFor(() -> price.getText().toString().contains("102.00"));    // 3 x 30.00 + 2 x 6.00

		cart.findViewById(R.id.addBtn).performClick();                              // cartSubmitCheck
		TestHost.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		final ConfirmOrderActivity confirm = TestHost.next(cart, ConfirmOrderActivity.class);
		final TextView total = (TextView) confirm.findViewById(R.id.addod_all_price_price);
		TestHost.waitFor(() -> total.getText().toString().contains("112.00"));    // + 10.00 freight under 200.00

		confirm.findViewById(R.id.order_delivery).performClick();                  // the delivery-time picker
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();   // the day it opens on
		String day = TestHost.text(confirm, R.id.delivery_time);
		// Only the format is checked, because the day the picker opens on depends on when the test
		// runs.
		assertTrue(day, day.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

		confirm.findViewById(R.id.addBtn).performClick();                           // orderSubmit
		TestHost.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		Intent pay = shadowOf(confirm).getNextStartedActivity();
		assertEquals(PayMethodChoiceActivity.class.getName(), pay.getComponent().getClassName());

		// The newest order is the last of client 1's orders; orders_total leaves out freight,
		// while account_notpaid includes the 10.00.
		List<JsonObject> orders = host.server.store.where("orders", "client_id", "1");
		JsonObject order = orders.get(orders.size() - 1);
		assertEquals("待审核", order.get("status").getAsString());
		assertEquals(2, order.getAsJsonArray("goods").size());
		assertEquals("102.00", order.get("orders_total").getAsString());
		assertEquals("112.00", order.get("account_notpaid").getAsString());
		// The chosen delivery day is stored as shown, and the cart rows are gone once the order is
		// made.
		assertEquals(day, order.get("delivery_date").getAsString());
		assertTrue(host.server.store.where("cart", "client_id", "1").isEmpty());
	}

	@Test
	public void orderKeepsTheChosenAddressWithItsRegion() {
		final CartActivity cart = openCart(host);
		TestHost.waitFor(() -> TestHost.text(cart, R.id.price).contains("102.00"));
		cart.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		// The confirm screen is built through a controller from the started intent, because
		// picking an address needs it paused, stopped and restarted around the result.
		ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup();
		final ConfirmOrderActivity confirm = screen.get();
		TestHost.waitFor(() -> TestHost.text(confirm, R.id.addod_all_price_price).contains("112.00"));
		confirm.findViewById(R.id.order_addr).performClick();                        // 收货地址: the address book
		// The intent is peeked rather than taken, so TestHost.next can still start the address
		// book from it and receiveResult can be given the same request.
		Intent pick = shadowOf(confirm).peekNextStartedActivity();
		ReceiveAddrListActivityNew book = TestHost.next(confirm, ReceiveAddrListActivityNew.class);
		final ListView lv = (ListView) book.findViewById(R.id.lv);
		// The address book must hold two addresses; row 1 is the second.
		TestHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		lv.getAdapter().getView(1, null, lv).performClick();                         // 李四, 上海市 上海市 浦东新区 东方路8号
		// The book's result is handed to the confirm screen by hand: it is stopped, given the
		// book's result code and intent for the original request, then restarted and resumed.
		screen.pause().stop();
		shadowOf(confirm).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		screen.restart().resume();
		confirm.findViewById(R.id.addBtn).performClick();                            // orderSubmit
		TestHost.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		List<JsonObject> orders = host.server.store.where("orders", "client_id", "1");
		// A fresh detail screen for the newest order must show the chosen receiver and the full
		// region path stored with it.
		final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderid", orders.get(orders.size() - 1).get("orders_id").getAsString())).setup().get();
		TestHost.waitFor(() -> "待审核".equals(TestHost.text(detail, R.id.order_detail_od_status2)));
		assertEquals("李四 上海市 上海市 浦东新区 东方路8号", TestHost.text(detail, R.id.order_detail_rcv_person_name) + " "
				+ TestHost.text(detail, R.id.order_detail_gds_rcv_addr));
	}

	@Test
	public void goodsIsOrderedInItsContainerUnitAtItsPrice() {
		host.server.store.find("goods", "goods_id", "105").addProperty("big_unit_whole_price", "108");   // as the manager's price page keeps it
		// Category 3 lists 抽纸 as its first row.
		GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtra("category_id", "3")).setup().get();
		RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 0) != null);
		View paper = TestHost.row(goods, 0);                                      // 抽纸: 19.90 a 提, 1 箱 = 6 提 at 108
		paper.findViewById(R.id.multi_unit_layout).performClick();                 // its unit button offers 箱
		// The unit choice appears in the latest popup window; picking its big-unit entry switches
		// the row to the 箱 price set above.
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		assertEquals("108.00", TestHost.text(paper, R.id.new_price));
		paper.findViewById(R.id.add).performClick();
		// Two taps put two 箱 on the row.
		paper.findViewById(R.id.add).performClick();
		// add_layout takes the chosen goods to the cart, where they join the two seeded lines.
		list.findViewById(R.id.add_layout).performClick();
		final CartActivity cart = TestHost.next(list, CartActivity.class);
		final TextView price = (TextView) cart.findViewById(R.id.price);
		TestHost.waitFor(() -> price.getText().toString().contains("318.00"));    // 2 x 108 + the 102.00 already in the cart
		cart.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		ActivityController<ConfirmOrderActivity> screen = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup();
		final ConfirmOrderActivity confirm = screen.get();
		// No freight is added at 318.00, which is above the 200.00 under which the first test pays
		// 10.00.
		TestHost.waitFor(() -> TestHost.text(confirm, R.id.addod_all_price_price).contains("318.00"));
		confirm.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		screen.pause().stop().restart().resume();                                  // back from the payment page: getFreight again, the cart now empty
		TestHost.waitFor(() -> confirm.findViewById(R.id.addod_all_price_price).getVisibility() == View.VISIBLE);
		// Once the order has emptied the cart, freight reads 0.00 while the total still shows
		// 318.00.
		assertEquals("0.00 318.00", TestHost.text(confirm, R.id.tv_freight) + " " + TestHost.text(confirm, R.id.addod_all_price_price));
		List<JsonObject> orders = host.server.store.where("orders", "client_id", "1");
		JsonObject order = orders.get(orders.size() - 1);
		assertEquals("318.00", order.get("orders_total").getAsString());
		JsonObject line = order.getAsJsonArray("goods").get(2).getAsJsonObject();          // after the cart's 纯净水 and 薯片
		assertEquals("抽纸 2 箱 108.00", line.get("goods_name").getAsString() + " " + line.get("orders_number").getAsString() + " "
				+ line.get("orders_units").getAsString() + " " + line.get("orders_price").getAsString());
	}

	/** 抽纸's level price for 批发客户 (东方超市's type), as its level page stores it, is what the buyer is offered and pays. */
	@Test
	public void aLevelPriceIsWhatTheBuyerOfItsTypePays() {
		// The type_price entry keyed "1" holds the level prices for the buyer's type: 18.50 a 提,
		// 105.00 a 箱, a minimum of 2, ordered in base units.
		host.server.store.find("goods", "goods_id", "105").add("type_price", new JsonParser().parse(
				"{\"1\":{\"base_units\":\"18.50\",\"container_units\":\"105.00\",\"min_order\":\"2\",\"order_units\":\"base_units\"}}"));
		GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtra("category_id", "3")).setup().get();
		RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 0) != null);
		View paper = TestHost.row(goods, 0);                                      // 抽纸: 18.50 a 提, not 19.90
		assertEquals("18.50", TestHost.text(paper, R.id.new_price));
		paper.findViewById(R.id.multi_unit_layout).performClick();                 // 1 箱: 6 提, over its 起订 of 2 提
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		// The 箱 price is container_units, 105.00, not 6 x 18.50 = 111.00.
		assertEquals("105.00", TestHost.text(paper, R.id.new_price));
		paper.findViewById(R.id.add).performClick();
		list.findViewById(R.id.add_layout).performClick();
		final CartActivity cart = TestHost.next(list, CartActivity.class);
		TestHost.waitFor(() -> TestHost.text(cart, R.id.price).contains("207.00"));   // + the 102.00 already in the cart
		cart.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		final ConfirmOrderActivity confirm = TestHost.next(cart, ConfirmOrderActivity.class);
		// 207.00 is above 200.00, so no freight is added.
		TestHost.waitFor(() -> TestHost.text(confirm, R.id.addod_all_price_price).contains("207.00"));
		confirm.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		List<JsonObject> orders = host.server.store.where("orders", "client_id", "1");
		// Index 2 is the line added from the goods list, after the two seeded cart lines.
		JsonObject line = orders.get(orders.size() - 1).getAsJsonArray("goods").get(2).getAsJsonObject();
		assertEquals("抽纸 1 箱 105.00", line.get("goods_name").getAsString() + " " + line.get("orders_number").getAsString() + " "
				+ line.get("orders_units").getAsString() + " " + line.get("orders_price").getAsString());
	}
}
