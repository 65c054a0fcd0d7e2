package rs.dhb.manager.placeod;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orm.SugarRecord;
import com.rs.dhb.config.C;
import com.rs.push.R;
import com.zenvidex.dhbplugin.json.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.List;

import data.dhb.db.MOrderLocalBean;
import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.goods.GoodsTab;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.activity.MOrdersSyncActivity;
import rs.dhb.manager.order.activity.MStaffChooseActivity;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.placeod.activity.MScanActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.MutipleGoodsDialog;
import rs.dhb.manager.view.SingleNoOptionsDialog;
import rs.dhb.manager.view.SingleOptionsDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The valet jobs from the manager home's routes: an order for a client (client, staff, goods
 * searched, cart, submit; it then is the client's order on the buyer's side), goods picked by a
 * scanned code, the same order kept on the phone while the server is unreachable and sent later
 * from the sync screen, and a return.
 */
@RunWith(RobolectricTestRunner.class)
public class MValetOrderJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private List<JsonObject> rows(String table, Intent client) {
		return host.server.store.where(table, "client_id", client.getStringExtra("clientId"));
	}

	/** The row placed last for the client, once there are more than before and the app told its number. */
	private JsonObject placed(String table, Intent client, int before, String number) {
		TestHost.waitFor(() -> rows(table, client).size() > before);
		List<JsonObject> rows = rows(table, client);
		JsonObject row = rows.get(rows.size() - 1);
		TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast().endsWith(row.get(number).getAsString()));
		return row;
	}

	@Test
	public void placeAnOrderForAClient() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Intent client = Valet.pickClient(valet);
		assertEquals(client.getStringExtra("clientName"), TestHost.text(valet, R.id.tv_username));
		valet.findViewById(R.id.tv_staff_name).performClick();
		Intent staff = Valet.pick(Robolectric.buildActivity(MStaffChooseActivity.class,
				shadowOf(valet).peekNextStartedActivityForResult().intent).setup().get(), valet);
		assertEquals(staff.getStringExtra("staff_name"), TestHost.text(valet, R.id.tv_staff_name));

		// goods: searched by name in the goods list; a goods with options has no number box there
		MNewPlaceODActivity place = Valet.goods(valet);
		assertFalse(Valet.goodsRow(place, "薯片").findViewById(R.id.add).isShown());
		assertEquals("6.00起", TestHost.text(Valet.goodsRow(place, "薯片"), R.id.tv_price));   // its lowest option price
		assertTrue(Valet.goodsRow(place, "抽纸").findViewById(R.id.add).isShown());
		TextView search = (TextView) place.findViewById(R.id.search_goods_sch);
		search.setText("抽纸");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		RecyclerView list = (RecyclerView) place.findViewById(R.id.rv_goods_list);
		TestHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
		Valet.goodsRow(place, "抽纸").findViewById(R.id.add).performClick();
		MCartActivity cart = Valet.cart(place);
		assertEquals("￥19.90", Valet.total(cart));
		TestHost.idle();                                                           // the line's name and number box and 下单 together on screen
		assertTrue(TestHost.wholeOnScreen(cart.findViewById(R.id.od_gds_l_name)) && TestHost.wholeOnScreen(cart.findViewById(R.id.n_goods_l_num_unit_l_et))
				&& TestHost.wholeOnScreen(cart.findViewById(R.id.addBtn)));
		View submit = Valet.submitPage(cart);
		int before = rows("orders", client).size();
		submit.findViewById(R.id.addBtn).performClick();

		// the buyer's order list is the client's rows of the orders table
		JsonObject order = placed("orders", client, before, "orders_num");
		assertEquals("19.90", order.get("orders_total").getAsString());
		assertEquals("待审核", order.get("status").getAsString());
		assertEquals("抽纸", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name").getAsString());
	}

	/** A send method picked on the submit page prices the freight (19.90, under 200.00: 10.00), and the next pick is taken too. */
	@Test
	public void eachSendMethodPickedPricesTheFreight() {
		TestHost.answersHandled();                                                 // the home's systemInfo is in
		MHomeActivity.systemInfo.getOrder_set().setDelivery(Arrays.asList("快递", "物流货运"));   // the shop's send methods
		JsonObject address = host.server.store.find("addresses", "address_id", "1").deepCopy();  // and an address of 南山百货
		address.addProperty("address_id", "3");
		address.addProperty("client_id", "3");
		host.server.store.table("addresses").add(address);
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);                                                   // 南山百货
		MNewPlaceODActivity place = Valet.goods(valet);
		Valet.goodsRow(place, "抽纸").findViewById(R.id.add).performClick();
		View submit = Valet.submitPage(Valet.cart(place));
		TestHost.waitFor(() -> !TestHost.text(submit, R.id.addod_gds_rcv_addr).isEmpty());   // the client's address
		for (int i = 0; i < 2; i++) {
			submit.findViewById(R.id.order_dispatch).performClick();
			Dialog picker = ShadowDialog.getLatestDialog();
			ListView methods = (ListView) picker.findViewById(R.id.lv_methods);
			methods.performItemClick(methods.getAdapter().getView(i, null, methods), i, i);
			assertEquals(i == 0 ? "快递" : "物流货运", TestHost.text(submit, R.id.send_method));
			assertFalse(picker.isShowing());
			TestHost.waitFor(() -> "10.00".equals(TestHost.text(submit, R.id.et_freight)));
		}
	}

	/** 抽纸's level price for 批发客户, as its level page stores it, is what a client of that type (南山百货) is offered and pays. */
	@Test
	public void aLevelPriceIsWhatAClientOfItsTypePays() {
		host.server.store.find("goods", "goods_id", "105").add("type_price", new JsonParser().parse(
				"{\"1\":{\"base_units\":\"18.50\",\"container_units\":\"105.00\",\"min_order\":\"2\",\"order_units\":\"base_units\"}}"));
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Intent client = Valet.pickClient(valet);                                   // 南山百货, 批发客户
		MNewPlaceODActivity place = Valet.goods(valet);
		View paper = Valet.goodsRow(place, "抽纸");
		assertEquals("18.50 2提起订", TestHost.text(paper, R.id.tv_price) + " " + TestHost.text(paper, R.id.tv_odmin));
		paper.findViewById(R.id.multi_unit_layout).performClick();                 // 1 箱, at its own level price
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		paper.findViewById(R.id.add).performClick();
		MCartActivity cart = Valet.cart(place);
		assertEquals("￥105.00", Valet.total(cart));                               // not 6 提 at 18.50
		View submit = Valet.submitPage(cart);
		int before = rows("orders", client).size();
		submit.findViewById(R.id.addBtn).performClick();
		assertEquals("105.00", placed("orders", client, before, "orders_num").get("orders_total").getAsString());
	}

	/** 薯片's option rows synced without client or level prices (empty fields) show its lowest option price (原味 at 5.50). */
	@Test
	public void optionRowsWithoutClientPricesShowTheLowestPrice() {
		host.server.store.find("goods", "goods_id", "103").getAsJsonArray("option_list").get(0).getAsJsonObject().addProperty("whole_price", "5.50");
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		SugarRecord.executeQuery("update base_goods_price set client_price = ?, type_price = ? where goods_id = ?", "", "", "103");
		Valet.pickClient(valet);
		assertEquals("5.50起", TestHost.text(Valet.goodsRow(Valet.goods(valet), "薯片"), R.id.tv_price));
	}

	@Test
	public void anOrderKeptOfflineIsSentFromTheSyncScreen() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Intent client = Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		View paper = Valet.goodsRow(place, "抽纸");
		paper.findViewById(R.id.multi_unit_layout).performClick();                 // 1 箱 (6 提, 119.40)
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		assertEquals("119.40", TestHost.text(paper, R.id.tv_price));
		paper.findViewById(R.id.add).performClick();
		((RecyclerView) place.findViewById(R.id.rv_goods_list)).getAdapter().notifyDataSetChanged();   // the row bound again, as on scrolling back
		assertEquals("119.40", TestHost.text(Valet.goodsRow(place, "抽纸"), R.id.tv_price));
		View submit = Valet.submitPage(Valet.cart(place));

		// the server cannot be reached: sending fails, the order is kept on the phone
		int before = rows("orders", client).size();
		String online = C.BaseUrl;
		C.BaseUrl = "http://127.0.0.1:1/api.php";
		submit.findViewById(R.id.addBtn).performClick();
		TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast().equals(valet.getString(R.string.jiazaishi_mo3)));
		submit.findViewById(R.id.addLocalBtn).performClick();
		TestHost.waitFor(() -> SugarRecord.count(MOrderLocalBean.class) == 1);
		assertEquals(before, rows("orders", client).size());

		// back online, the order screen's sync entry sends it
		C.BaseUrl = online;
		MOrdersSyncActivity sync = Robolectric.buildActivity(MOrdersSyncActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) sync.findViewById(R.id.order_list)).getRefreshableView();
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		sync.findViewById(R.id.tv_right).performClick();
		// the sync dialog's spinner turns without end, which Robolectric's frames never get past
		ShadowDialog.getLatestDialog().findViewById(R.id.img).clearAnimation();
		TestHost.waitFor(() -> SugarRecord.count(MOrderLocalBean.class) == 0);
		assertEquals(before + 1, rows("orders", client).size());
		assertEquals("119.40", rows("orders", client).get(before).getAsJsonArray("goods").get(0).getAsJsonObject().get("orders_price").getAsString());
		assertEquals("箱", rows("orders", client).get(before).getAsJsonArray("goods").get(0).getAsJsonObject().get("orders_units").getAsString());   // the unit's name, which its pages show
		// the screen hears of the delete on the main thread, after the row is gone
		TestHost.waitFor(() -> sync.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
	}

	/** A return kept on the phone whose goods the shop has since removed: its sync ends, the return marked failed. */
	@Test
	public void aReturnKeptOfflineThatTheServerRefusesIsMarkedFailed() {
		MOrderValetActivity valet = Valet.open("/m/order/recepts");
		Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		Valet.goodsRow(place, "抽纸").findViewById(R.id.add).performClick();
		View submit = Valet.submitPage(Valet.cart(place));
		submit.findViewById(R.id.addLocalBtn).performClick();                     // 保存本地
		TestHost.waitFor(() -> SugarRecord.count(MOrderLocalBean.class) == 1);
		host.server.store.table("goods").remove(host.server.store.find("goods", "goods_id", "105"));   // the shop removes 抽纸

		MOrdersSyncActivity sync = Robolectric.buildActivity(MOrdersSyncActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) sync.findViewById(R.id.order_list)).getRefreshableView();
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		sync.findViewById(R.id.tv_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.img).clearAnimation();
		TestHost.waitFor(() -> !dialog.isShowing());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals(sync.getString(R.string.tongbushibai_sbx), TestHost.text(row, R.id.order_lv_status));
		assertEquals(1, SugarRecord.count(MOrderLocalBean.class));
	}

	@Test
	public void placeAReturnForAClient() {
		MOrderValetActivity valet = Valet.open("/m/order/recepts");
		Intent client = Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		View paper = Valet.goodsRow(place, "抽纸");
		paper.findViewById(R.id.multi_unit_layout).performClick();                 // 1 箱 (6 提, 119.40)
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		paper.findViewById(R.id.add).performClick();
		View submit = Valet.submitPage(Valet.cart(place));
		assertEquals(valet.getString(R.string.tijiaotui_dts), ((TextView) submit.findViewById(R.id.addBtn)).getText().toString());
		int orders = rows("orders", client).size();
		submit.findViewById(R.id.addBtn).performClick();
		JsonObject ret = placed("returns", client, 0, "returns_num"), line = ret.getAsJsonArray("goods").get(0).getAsJsonObject();
		assertEquals(orders, rows("orders", client).size());
		// the client's buyer sees it on the 退货 pages, which count and price its lines in the base unit (提)
		assertEquals("6 19.90 119.40", line.get("returns_number").getAsString() + " " + line.get("returns_price").getAsString()
				+ " " + ret.get("returns_total").getAsString());
	}

	@Test
	public void anOrderBoughtAgainShowsItsUnitsInTheValetCart() {
		JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		order.addProperty("status", "已收货");
		JsonObject paper = new JsonObject();                                      // and 抽纸 3 箱, its container unit (19.90 /提, 箱 = 6 提)
		paper.addProperty("goods_id", "105");
		paper.addProperty("price_id", "1005");
		paper.addProperty("orders_number", "3");
		paper.addProperty("orders_price", "119.40");
		paper.addProperty("orders_units", "箱");
		order.getAsJsonArray("goods").add(paper);
		MOrderDetailActivity detail = Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", "9001")).setup().get();
		TestHost.waitFor(() -> "已收货".equals(TestHost.text(detail, R.id.order_detail_od_status2)));
		TestHost.app().clearNextStartedActivities();
		detail.findViewById(R.id.buy_again_btn).performClick();                  // 再次购买: 纯净水 4 箱
		MCartActivity cart = Valet.cart(Robolectric.buildActivity(MNewPlaceODActivity.class, TestHost.nextStarted()).setup().get());
		View line = Valet.cartLine(cart, "纯净水");
		assertEquals("/箱", TestHost.text(line, R.id.unitV));                     // after its price
		assertEquals("箱", TestHost.text(line, R.id.goods_num_unit));              // after its number
		line = Valet.cartLine(cart, "抽纸");
		assertEquals("119.40", TestHost.text(line, R.id.priceV));
		assertEquals("/箱", TestHost.text(line, R.id.unitV));
	}

	/** On the 4th-level page of the goods list's categories, a child of 纸巾 still shown after the leaf 卷纸 is picked is itself picked. */
	@Test
	public void aChildShownAfterALeafWasPickedIsPicked() {
		GoodsTab.addPaperCategories(host);                                // the shop's categories under 日用品
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		place.findViewById(R.id.category_btn).performClick();
		MCategoryActivity categories = Robolectric.buildActivity(MCategoryActivity.class, TestHost.nextStarted()).setup().get();
		GoodsTab.tap(categories.findViewById(R.id.goods_cat1_lv1), "日用品");
		GoodsTab.tap(categories.findViewById(R.id.goods_cat1_lv2), "纸品");
		GoodsTab.tap(categories.findViewById(R.id.goods_cat1_lv3), "生活用纸");        // the page of the 4th and 5th levels
		TestHost.waitFor(() -> categories.findViewById(R.id.goods_cat2_lv1) != null);
		GoodsTab.tap(categories.findViewById(R.id.goods_cat2_lv1), "纸巾");            // its child 软抽 in the second list
		GoodsTab.tap(categories.findViewById(R.id.goods_cat2_lv1), "卷纸");            // a leaf: its goods list opens
		assertArrayEquals(new String[]{"卷纸", "3111"}, TestHost.nextStarted().getStringArrayExtra("category"));
		GoodsTab.tap(categories.findViewById(R.id.goods_cat2_lv2), "软抽");            // back on this page
		assertArrayEquals(new String[]{"软抽", "31121"}, TestHost.nextStarted().getStringArrayExtra("category"));
	}

	@Test
	public void pickGoodsByAScannedCode() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		valet.findViewById(R.id.iv_scan).performClick();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		MScanActivity scan = Robolectric.buildActivity(MScanActivity.class, TestHost.nextStarted()).setup().get();
		// the camera decodes 抽纸's code: its number dialog opens, and its button puts one in the cart
		scan.handleDecode(new Result("6900000000105", null, null, BarcodeFormat.EAN_13), null);
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleNoOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
		TestHost.waitFor(() -> MHomeActivity.cartGoodsMap.containsKey("105"));
		assertEquals("1", MHomeActivity.cartGoodsMap.get("105").optionsList.get(0).options_count);
		// the scan list shows the line with its count
		ListView lines = (ListView) scan.findViewById(R.id.list);
		TestHost.waitFor(() -> lines.getChildCount() == 1);
		assertEquals("订货数量：1提", TestHost.text(lines.getChildAt(0), R.id.order_count));
	}

	/** With 实时库存检查 on, a scanned goods that the server has dropped since the sync still opens its number dialog. */
	@Test
	public void aScannedGoodsWithoutServerStockOpensItsDialog() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		valet.findViewById(R.id.stock_switch).performClick();
		host.server.store.table("goods").remove(host.server.store.find("goods", "goods_id", "105"));
		valet.findViewById(R.id.iv_scan).performClick();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		MScanActivity scan = Robolectric.buildActivity(MScanActivity.class, TestHost.nextStarted()).setup().get();
		scan.handleDecode(new Result("6900000000105", null, null, BarcodeFormat.EAN_13), null);
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleNoOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		valet.findViewById(R.id.stock_switch).performClick();                      // the switch is kept for the next valet screen
	}

	/** With 实时库存检查 on, a scanned goods with options whose 原味 stock the server leaves empty keeps the stock it has for 番茄味 (20) for its next scan. */
	@Test
	public void aScannedGoodsWithOptionsKeepsTheServerStock() {
		host.server.store.find("goods", "goods_id", "103").getAsJsonArray("option_list").get(0).getAsJsonObject().addProperty("available_number", "");
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		valet.findViewById(R.id.stock_switch).performClick();
		valet.findViewById(R.id.iv_scan).performClick();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		MScanActivity scan = Robolectric.buildActivity(MScanActivity.class, TestHost.nextStarted()).setup().get();
		scan.handleDecode(new Result("6900000000103", null, null, BarcodeFormat.EAN_13), null);   // 薯片
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		// the goods' stock as kept for its next scan, 原味's left empty
		assertEquals("20", JsonUtils.toMap(MOrderValetActivity.cacheOptionsMap.get("103")).get("1032"));
		valet.findViewById(R.id.stock_switch).performClick();                      // the switch is kept for the next valet screen
	}

	/** In the scanner's goods dialog, 1 提 of 抽纸 is under its minimum of 3 提, and 1 箱 (6 提) meets it: the 起订量 tip goes. */
	@Test
	public void aCountInTheContainerUnitOfTheScannedGoodsDialogMeetsTheMinimum() {
		View row = scannedPaperUnderAMinimumOfThree();
		row.findViewById(R.id.input_view).findViewById(R.id.add).performClick();   // 1 提: under the minimum
		assertEquals(row.getContext().getString(R.string.qidingliang_nzs), TestHost.text(row, R.id.tips));
		row.findViewById(R.id.multi_unit_layout).performClick();                   // 1 箱
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		assertEquals("1 箱", TestHost.text(row, R.id.mpet_e) + " " + TestHost.text(row, R.id.multi_unit_content));
		assertFalse(row.findViewById(R.id.tips).isShown());
	}

	/** 箱 picked before the count stays the unit of the count: + gives 1 箱 (6 提), which meets 抽纸's minimum of 3 提. */
	@Test
	public void aUnitPickedInTheScannedGoodsDialogStaysForTheNextCount() {
		View row = scannedPaperUnderAMinimumOfThree();
		row.findViewById(R.id.multi_unit_layout).performClick();
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();
		row.findViewById(R.id.input_view).findViewById(R.id.add).performClick();   // 1 箱
		assertFalse(row.findViewById(R.id.tips).isShown());
	}

	/** 纯净水 and 抽纸 (minimum 3 提) under one code, scanned on the valet screen: 抽纸's row of the goods dialog. */
	private View scannedPaperUnderAMinimumOfThree() {
		host.server.store.find("goods", "goods_id", "101").addProperty("base_barcode", "6900000000105");
		host.server.store.find("goods", "goods_id", "105").addProperty("min_order", "3");
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		valet.findViewById(R.id.iv_scan).performClick();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		MScanActivity scan = Robolectric.buildActivity(MScanActivity.class, TestHost.nextStarted()).setup().get();
		scan.handleDecode(new Result("6900000000105", null, null, BarcodeFormat.EAN_13), null);   // both goods to choose from
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MutipleGoodsDialog && ShadowDialog.getLatestDialog().isShowing());
		RecyclerView goods = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvGoods);
		TestHost.waitFor(() -> TestHost.row(goods, 1) != null);
		return TestHost.text(TestHost.row(goods, 0), R.id.tv_name).startsWith("抽纸") ? TestHost.row(goods, 0) : TestHost.row(goods, 1);
	}

	/** 抽纸 given a special price (15.00) in its number box's dialog, then its list price (19.90) again: the row and the cart are at 19.90. */
	@Test
	public void aSpecialPriceSetBackToTheListPriceIsGone() {
		MOrderValetActivity valet = Valet.open("/m/order/valet");
		Valet.pickClient(valet);
		MNewPlaceODActivity place = Valet.goods(valet);
		for (String price : new String[]{"15.00", "19.90"}) {
			Valet.goodsRow(place, "抽纸").findViewById(R.id.mpet_e).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.input)).setText("1");
			((EditText) dialog.findViewById(R.id.input_price)).setText(price);
			dialog.findViewById(R.id.dialog_textViewID1).performClick();
			assertEquals(price, TestHost.text(Valet.goodsRow(place, "抽纸"), R.id.tv_price));
		}
		assertEquals("￥19.90", Valet.total(Valet.cart(place)));
	}
}
