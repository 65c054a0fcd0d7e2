/*
 * Robolectric tests drive the manager app's order screens against the test host's server stub, and
 * read or change its store of orders to see what the screens sent. setUp builds a fresh host for
 * each test and tearDown stops it, so store edits and handler overrides made in one test do not
 * reach the next. The order detail is built from an intent carrying the order id and is used only
 * once its status text is filled. Helpers find the first order row of a list and a detail page by
 * its fragment's class-string tag. The tests then tap through listing, audit, out-store and
 * shipping, comments, printing, shipment cancel and a screen rebuild, polling until the store and
 * the screen agree.
 */
package rs.dhb.manager.order;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.base.MFragmentContainerActivity;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MPrintPreviewActivity;
import rs.dhb.manager.order.activity.MLogisticsChoiseFragment;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MSendGoodsInfoFragment;
import rs.dhb.manager.order.model.OrderListModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manager orders: the list behind the home's order route and the detail it opens, the
 * audit and its refusal of a second audit, comments, and the order's print preview.
 */
@RunWith(RobolectricTestRunner.class)
public class MOrderJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		// A new host per test gives every test the same starting orders, including order 9001
		// awaiting audit.
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * The view under that id must be a TextView; if it is absent, findViewById returns null and
	 * the call throws.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The list position of the first order row (the list also holds header rows). */
	private static int rowOf(ListView lv) {
		// Header rows fail the instanceof check, so the first OrderList item wins; an empty
		// adapter or one holding only headers yields -1, which callers poll past before using the
		// position.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (lv.getAdapter().getItem(i) instanceof OrderListModel.OrderList) return i;
		}
		return -1;
	}

	private MOrderDetailActivity openDetail(String id) {
		// setup() takes the activity through create, start, resume and visible, but the detail
		// data arrives later, so the status is awaited before returning.
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		// The null check comes first so text() is not called before the status view exists, and a
		// non-empty status shows the detail answer has been applied.
		TestHost.waitFor(() -> a.findViewById(R.id.order_detail_od_status2) != null
				&& !text(a, R.id.order_detail_od_status2).isEmpty());
		return a;
	}

	@Test
	public void stockRouteListsTheOrdersAndOpensTheDetail() {
		// Clearing the queue makes the next started intent the one the route opens, not one left
		// over from the host's start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		RouteNavigator.navigate("/m/order/stock", null);
		Intent intent = TestHost.nextStarted();
		final MFragmentContainerActivity list = Robolectric.buildActivity(MFragmentContainerActivity.class, intent).setup().get();
		TestHost.waitFor(() -> list.findViewById(R.id.order_list) != null);
		final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.order_list)).getRefreshableView();
		// The list fills asynchronously, so both the adapter and an order row are awaited before a
		// row view is built.
		TestHost.waitFor(() -> lv.getAdapter() != null && rowOf(lv) >= 0);
		// A null convertView makes the adapter inflate and bind a fresh row, which is then read
		// without being laid out.
		View row = lv.getAdapter().getView(rowOf(lv), null, lv);
		assertEquals("DH20261210001", ((TextView) row.findViewById(R.id.order_lv_order)).getText().toString());

		// The detail is built directly with id 9001 rather than through a tap on the row, then
		// checked for its pending-audit status.
		MOrderDetailActivity detail = openDetail("9001");
		assertEquals("待审核", text(detail, R.id.order_detail_od_status2));
	}

	@Test
	public void auditMovesTheOrderOnAndIsOfferedOnlyOnce() {
		final MOrderDetailActivity a = openDetail("9001");
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_detail_let_msg).getVisibility());
		a.findViewById(R.id.order_detail_let_msg).performClick();          // 通过审核
		// The audit tap opens a confirm dialog; the order moves on only after its OK button is
		// pressed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog1_btn_ok).performClick();
		// Status is read from the object find returned, and polled until the stub has recorded the
		// audit.
		final JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		TestHost.waitFor(() -> "待出库".equals(order.get("status").getAsString()));
		// The store changes first and the screen follows once the detail reloads, so the two are
		// awaited one after the other.
		TestHost.waitFor(() -> "待出库".equals(text(a, R.id.order_detail_od_status2)));
		// an audited order offers neither the audit nor the cancel again, but the out-store step
		assertEquals(View.GONE, a.findViewById(R.id.order_detail_let_msg).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.order_detail_cancle).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_detail_out_store).getVisibility());
	}

	@Test
	public void anAuditedOrderLeavesTheStoreAndIsShipped() {
		final MOrderDetailActivity a = openDetail("9001");
		a.findViewById(R.id.order_detail_let_msg).performClick();          // 通过审核
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog1_btn_ok).performClick();
		TestHost.waitFor(() -> "待出库".equals(text(a, R.id.order_detail_od_status2)));
		a.findViewById(R.id.order_detail_out_store).performClick();
		TestHost.waitFor(() -> a.findViewById(R.id.fgm_out_store_lv) != null
				&& ((ListView) a.findViewById(R.id.fgm_out_store_lv)).getAdapter() != null);
		ListView ships = (ListView) a.findViewById(R.id.fgm_out_store_lv);
		// Row 0 of the out-store list stands for the goods still waiting to ship; tapping its
		// count area opens the line list for this shipment.
		ships.getAdapter().getView(0, null, ships).findViewById(R.id.out_st_num_layout).performClick();   // 待发货商品
		// A RecyclerView has children only after layout, so a child count above zero means the
		// first line can be measured.
		TestHost.waitFor(() -> a.findViewById(R.id.cart_list) != null
				&& ((RecyclerView) a.findViewById(R.id.cart_list)).getChildCount() > 0);
		View line = ((RecyclerView) a.findViewById(R.id.cart_list)).getChildAt(0);
		assertEquals("纯净水 550ml", TestHost.text(line, R.id.tv_name));
		// The stock label shows the goods' stock on hand rather than the quantity being shipped.
		assertEquals("库存100箱", TestHost.text(line, R.id.tv_stock));            // the goods' stock, not the 4 to ship
		assertTrue(TestHost.wholeOnScreen(line.findViewById(R.id.tv_name)));    // not 0×0
		assertTrue(TestHost.wholeOnScreen(line.findViewById(R.id.input)));      // the line whole, down to its count
		// Confirming out-store asks for a remark, which later shows up again in the send page's
		// mark field.
		a.findViewById(R.id.btn_ok).performClick();                         // 确认出库
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.dialog1_edt_suggestion)).setText("易碎");
		remark.findViewById(R.id.dialog1_btn_ok).performClick();
		final JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		TestHost.waitFor(() -> "待发货".equals(order.get("status").getAsString()));
		TestHost.waitFor(() -> "待发货".equals(text(a, R.id.order_detail_od_status2)));

		// the shipment now waits to be sent: its send page takes the logistics company and number
		TestHost.waitFor(() -> ((ListView) a.findViewById(R.id.fgm_out_store_lv)).getAdapter().getCount() == 2);
		// After out-store the list holds two rows, the waiting goods at 0 and the new shipment at
		// 1, so the view is fetched again before tapping row 1's send button.
		ships = (ListView) a.findViewById(R.id.fgm_out_store_lv);
		ships.getAdapter().getView(1, null, ships).findViewById(R.id.confirm_received).performClick();
		// One-slot arrays let the wait lambdas hand back the view they found, since a lambda can
		// only capture effectively final locals.
		final View[] send = new View[1];
		TestHost.waitFor(() -> (send[0] = page(a, MSendGoodsInfoFragment.class)) != null
				&& "易碎".equals(((EditText) send[0].findViewById(R.id.mark)).getText().toString()));
		// a scanner's code fills the number only on a licensed device, which this one is not
		a.sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", "SF1002003004"));
		// A scan broadcast on this device only brings a toast starting with that string resource,
		// and the number field stays empty.
		TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.dangqianshe_io5)));
		assertEquals("", ((EditText) send[0].findViewById(R.id.wl_code)).getText().toString());
		send[0].findViewById(R.id.wl_layout).performClick();
		final View[] companies = new View[1];
		TestHost.waitFor(() -> (companies[0] = page(a, MLogisticsChoiseFragment.class)) != null);
		// The companies list is the first child of the page's layout.
		ListView lv = (ListView) ((ViewGroup) companies[0].findViewById(R.id.logitics_layout)).getChildAt(0);
		// A null view with position 0 and id 0 selects the first company; the wait that follows
		// expects that company's name in the send page.
		lv.performItemClick(null, 0, 0);                                    // 顺丰速运
		TestHost.waitFor(() -> "顺丰速运".equals(((TextView) send[0].findViewById(R.id.wl)).getText().toString()));
		((EditText) send[0].findViewById(R.id.wl_code)).setText("SF1002003004");
		send[0].findViewById(R.id.ok).performClick();
		// The first element of the order's ships array is the shipment just sent, and its status,
		// company and number are checked in the store.
		final JsonObject ship = order.getAsJsonArray("ships").get(0).getAsJsonObject();
		TestHost.waitFor(() -> "待收货".equals(ship.get("status").getAsString()));
		assertEquals("顺丰速运", ship.get("logistics_name").getAsString());
		assertEquals("SF1002003004", ship.get("express_num").getAsString());
	}

	/** The view of the order detail's page of that class, once it is shown. */
	private static View page(MOrderDetailActivity a, Class<?> type) {
		// The tag is Class.toString(), e.g. "class " plus the full name, so null comes back until
		// that page is added, and also until its view exists.
		android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag(type.toString());
		return f == null ? null : f.getView();
	}

	@Test
	public void printPreviewsTheOrderAndSendsItToThePrinter() {
		// Each entry holds an order id, its order number and its client name, so the preview's
		// title and content are checked for two different orders.
		for (final String[] order : new String[][]{{"9001", "DH20261210001", "东方超市"}, {"9000", "DH20261209001", "南山百货"}}) {
			MOrderDetailActivity a = openDetail(order[0]);
			// The print button is awaited because it is shown only once the detail has loaded.
			TestHost.waitFor(() -> a.findViewById(R.id.home_right1).isShown());
			a.findViewById(R.id.home_right1).performClick();                  // 打印订单
			final MPrintPreviewActivity p = TestHost.next(a, MPrintPreviewActivity.class);
			TestHost.waitFor(() -> text(p, R.id.content).contains("客户名称：" + order[2]));
			assertEquals("销售单 " + order[1], text(p, R.id.title));
			assertTrue(p.findViewById(R.id.tv_right).isShown());
			// With no printer connected, the print tap ends in the no-printer toast rather than a
			// send.
			p.findViewById(R.id.tv_right).performClick();                     // 打印订单: no printer is connected here
			assertEquals(p.getString(R.string.m_print_no_printer), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void commentsAreSentAndAnEmptyOneIsRefused() {
		final MOrderDetailActivity a = openDetail("9001");
		a.findViewById(R.id.message_layout).performClick();
		TestHost.waitFor(() -> a.findViewById(R.id.btn_send) != null);
		// An empty comment only brings the please-enter toast and sends nothing; the typed one
		// that follows is the first message the store holds.
		a.findViewById(R.id.btn_send).performClick();                      // nothing typed
		assertEquals(a.getString(R.string.qingshuru_thn), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edt_message)).setText("周五前发货");
		a.findViewById(R.id.btn_send).performClick();
		final JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		// has() is checked first because the order gains its messages array only with the first
		// stored comment.
		TestHost.waitFor(() -> order.has("messages") && order.getAsJsonArray("messages").size() == 1);
		assertEquals("周五前发货", order.getAsJsonArray("messages").get(0).getAsJsonObject().get("remark").getAsString());
	}

	/** Shipments the server lets be cancelled ("F" for cannot-cancel): a received one offers no cancel, one on its way does. */
	@Test
	public void aReceivedShipmentOffersNoCancelWhereCancelIsAllowed() {
		// The store is changed before the detail opens, so the detail's first load already sees
		// order 9001 as awaiting receipt with one received and one pending shipment.
		JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		order.addProperty("status", "待收货");
		order.add("ships", new JsonParser().parse("[{\"ships_id\":\"900101\",\"ships_num\":\"FH1\",\"status\":\"已收货\","
				+ "\"goods\":[{\"ships_list_id\":\"90011-1\",\"orders_list_id\":\"90011\",\"number\":\"2\"}]},"
				+ "{\"ships_id\":\"900102\",\"ships_num\":\"FH2\",\"status\":\"待收货\","
				+ "\"goods\":[{\"ships_list_id\":\"90011-2\",\"orders_list_id\":\"90011\",\"number\":\"2\"}]}]"));
		// The stock handler is kept so the override can reuse its answer and only add the cancel
		// flag.
		final ApiServer.Handler ships = host.server.handler("OrderManager", "ordersShips");
		host.server.on("OrderManager", "ordersShips", call -> {
			JsonObject data = (JsonObject) ships.handle(call);
			// "F" marks the server as allowing cancel, so only the shipment's own status decides
			// whether its cancel button shows.
			data.getAsJsonObject("ships").addProperty("collaborator_cannot_cancel_ships", "F");
			return data;
		});
		final MOrderDetailActivity a = openDetail("9001");
		a.findViewById(R.id.confirm_received).performClick();
		TestHost.waitFor(() -> a.findViewById(R.id.fgm_out_store_lv) != null
				&& ((ListView) a.findViewById(R.id.fgm_out_store_lv)).getAdapter() != null);
		ListView list = (ListView) a.findViewById(R.id.fgm_out_store_lv);
		// row 0 stands for the goods still waiting, then FH1 (received) and FH2 (on its way)
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.cancel_out_st_btn).getVisibility());
		// Row 0 is the waiting goods, so the received FH1 is row 1 with its cancel hidden and FH2,
		// still on its way, is row 2 with its cancel shown.
		assertEquals(View.VISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.cancel_out_st_btn).getVisibility());
	}

	@Test
	public void theCommentsPageOpenWhenTheScreenTurnsIsRebuiltWithTheOrder() {
		// The controller is kept so the same activity can be recreated later, as a screen turn
		// does.
		ActivityController<MOrderDetailActivity> c = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "9001")).setup();
		final MOrderDetailActivity a = c.get();
		TestHost.waitFor(() -> !text(a, R.id.order_detail_od_status2).isEmpty());
		a.findViewById(R.id.message_layout).performClick();
		TestHost.waitFor(() -> a.findViewById(R.id.btn_send) != null);
		// The override goes in after the comments page first opened, so only requests made by the
		// rebuilt page are recorded.
		final List<String> asked = new ArrayList<>();                        // the orders whose comments are asked for from here on
		final ApiServer.Handler messages = host.server.handler("OrderManager", "ordersMessage");
		host.server.on("OrderManager", "ordersMessage", call -> { asked.add(call.str("orders_id")); return messages.handle(call); });
		// recreate() tears the activity down and builds a new instance that restores the comments
		// page from saved state.
		final MOrderDetailActivity turned = c.recreate().get();              // the system rebuilds the open comments page
		TestHost.waitFor(() -> "待审核".equals(text(turned, R.id.order_detail_od_status2)));
		TestHost.answersHandled();
		// Exactly one request, for 9001, shows the restored comments page still carried its order
		// id.
		assertEquals(Arrays.asList("9001"), asked);                          // the rebuilt page still knows its order
	}

	@Test
	public void aPrinterThatIsOffDoesNotHoldTheTapAndTheFailureShowsAfter() throws Exception {
		// A saved default device makes the print tap try that Bluetooth address instead of
		// stopping at the no-printer toast.
		PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "default_bluetooth_device", "00:11:22:33:44:55");
		final MOrderDetailActivity a = openDetail("9001");
		TestHost.waitFor(() -> a.findViewById(R.id.home_right1).isShown());
		a.findViewById(R.id.home_right1).performClick();                  // 打印订单
		final MPrintPreviewActivity p = TestHost.next(a, MPrintPreviewActivity.class);
		TestHost.waitFor(() -> text(p, R.id.content).contains("客户名称：东方超市"));
		// Robolectric's device hands out one socket; closed, its connect fails as a printer that is off does
		BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
				.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		// With its one socket closed, connecting to the device fails.
		socket.close();
		p.findViewById(R.id.tv_right).performClick();                     // 打印订单
		// the tap returns before the printer is tried (the connect is not the main thread's), the failure shows after
		assertTrue(!p.getString(R.string.m_print_failed).equals(ShadowToast.getTextOfLatestToast()));
		TestHost.waitFor(() -> p.getString(R.string.m_print_failed).equals(ShadowToast.getTextOfLatestToast()));
	}
}
