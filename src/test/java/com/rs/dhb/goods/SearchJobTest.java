package com.rs.dhb.goods;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.Result;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.rs.dhb.view.ClientMutipleGoodsDialog;
import com.rs.dhb.view.ClientSingleNoOptionsDialog;
import com.rs.dhb.view.ClientSingleOptionsDialog;
import com.rs.dhb.view.GoodsFilterDialog;
import com.rs.push.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import rs.dhb.manager.placeod.model.MPLGoodsListResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

/**
 * The search page shows the hot words (getNewSeoList); a search word lists its goods and is
 * logged (recordSearchLog); a code typed into the scanner screen finds its goods by barcode, and a
 * code the camera reads opens the goods' options to buy, each option at its own price, and a
 * scanned goods with stage prices goes to the cart at the price of its number's stage.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void searchWordAndScannedCodeFindTheirGoods() {
		HomeActivity home = host.home(R.id.home_goods);
		home.findViewById(R.id.home_sch_sch).performClick();
		final SearchActivity search = TestHost.next(home, SearchActivity.class);
		TestHost.waitFor(() -> ((TagFlowLayout) search.findViewById(R.id.flowlayout_hot)).getChildCount() == 2);

		((EditText) search.findViewById(R.id.search_goods_sch)).setText("纯净水");
		search.findViewById(R.id.search_goods_right).performClick();
		final SearchResultActivity result = TestHost.next(search, SearchResultActivity.class);
		final RecyclerView goods = (RecyclerView) result.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() != null && goods.getChildCount() >= 1);
		View first = goods.getChildAt(0);                                                    // 纯净水 550ml's name and number box, the sort line and the cart bar together
		for (View v : new View[]{first.findViewById(R.id.name), first.findViewById(R.id.input), result.findViewById(R.id.comprhsv),
				result.findViewById(R.id.goods_order_c), result.findViewById(R.id.price), result.findViewById(R.id.add_layout)})
			assertTrue(TestHost.wholeOnScreen(v));
		TestHost.waitFor(() -> host.rows("search_log").size() == 1);
		assertEquals("纯净水", host.rows("search_log").get(0).get("search_content").getAsString());

		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		home.findViewById(R.id.scan).performClick();
		ScanActivity scan = TestHost.next(home, ScanActivity.class);
		EditText code = (EditText) scan.findViewById(R.id.barcode);
		code.setText("6900000000102");
		code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final SearchResultActivity found = TestHost.next(scan, SearchResultActivity.class);
		final RecyclerView list = (RecyclerView) found.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> list.getAdapter() != null && TestHost.row(list, 0) != null);
		assertTrue(TestHost.text(TestHost.row(list, 0), R.id.name).contains("橙汁"));

		scan.handleDecode(new Result("6900000000103", null, null, BarcodeFormat.EAN_13), null);   // the camera reads 薯片: its options
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClientSingleOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog chips = ShadowDialog.getLatestDialog();
		assertEquals(scan.getResources().getDisplayMetrics().widthPixels, chips.getWindow().getDecorView().getWidth());   // the screen's width: the 番茄味 tab (x 148) is inside it
		((ViewGroup) ((ViewGroup) chips.findViewById(R.id.scrollview)).getChildAt(0)).getChildAt(1).performClick();   // the 番茄味 tab: its own price
		TestHost.waitFor(() -> "6.50".equals(TestHost.text(chips.findViewById(R.id.list_sub_v), R.id.priceV)));
		chips.onBackPressed();

		scan.handleDecode(new Result("6900000000101", null, null, BarcodeFormat.EAN_13), null);   // 纯净水, priced by stage
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClientSingleNoOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog water = ShadowDialog.getLatestDialog();
		for (int id : new int[]{R.id.minus, R.id.add}) {                                         // − and + inside the dialog, not above or below its list
			int[] at = new int[2];
			water.findViewById(id).getLocationInWindow(at);
			assertTrue(at[1] >= 0 && at[1] + water.findViewById(id).getHeight() <= water.findViewById(R.id.rvGoods).getHeight());
		}
		((EditText) water.findViewById(R.id.mpet_e)).setText("12");                              // 10 and more: 27.00
		assertTrue(water.findViewById(R.id.btn).getHeight() > 0);                                // 确定 below the goods row is shown
		water.findViewById(R.id.btn).performClick();
		scan.onBackPressed();
		final RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_category);
		TestHost.waitFor(() -> categories.getAdapter() != null && TestHost.row(categories, 0) != null);
		TestHost.row(categories, 0).performClick();                                              // 饮料: the cart bar
		final GoodsListActivity drinks = TestHost.next(home, GoodsListActivity.class);
		TestHost.waitFor(() -> TestHost.text(drinks, R.id.price).contains("324.00"));     // 12 x 27.00
	}

	@Test
	public void aPlusOnAScannedGoodsSoldInItsBaseUnitAloneTakesItsNumber() {
		host.server.store.find("goods", "goods_id", "102").add("units_list", new JsonArray());   // 橙汁 sold in 箱 alone: no unit list
		assertEquals("1", plusOnScannedJuice());                                                 // + : its minimum, 1 箱
	}

	@Test
	public void aScannedGoodsOutOfStockKeepsItsTipWhenANumberIsEntered() {
		JsonObject juice = host.server.store.find("goods", "goods_id", "102");
		juice.addProperty("base_barcode", "6900000000101");                                     // 纯净水 and 橙汁 under one code
		juice.addProperty("is_out_of_stock", "T");                                               // 橙汁 out of stock, sold singly
		RecyclerView goods = scannedGoods("6900000000101");
		View row = TestHost.text(TestHost.row(goods, 0), R.id.tv_name).contains("橙汁") ? TestHost.row(goods, 0) : TestHost.row(goods, 1);
		row.findViewById(R.id.input_view).findViewById(R.id.add).performClick();
		assertTrue(row.findViewById(R.id.tips).isShown());
		assertEquals(row.getContext().getString(R.string.quehuo_w8a), TestHost.text(row, R.id.tips));
	}

	@Test
	public void aScannedGoodsRowReusedForGoodsWithoutOptionsOffersItsUnits() {
		host.server.store.find("goods", "goods_id", "103").addProperty("base_barcode", "6900000000101");   // 纯净水 and 薯片 (options) under one code
		RecyclerView goods = scannedGoods("6900000000101");
		int water = TestHost.text(TestHost.row(goods, 0), R.id.tv_name).contains("纯净水") ? 0 : 1;
		RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(1 - water);         // 薯片: no unit button
		goods.getAdapter().bindViewHolder(row, water);                                            // the row reused for 纯净水
		assertTrue(row.itemView.findViewById(R.id.q_unit).isShown());
	}

	/** The goods list the scanner's dialog shows for a code that several goods carry. */
	private RecyclerView scannedGoods(String code) {
		scan(code);
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClientMutipleGoodsDialog && ShadowDialog.getLatestDialog().isShowing());
		RecyclerView goods = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvGoods);
		TestHost.waitFor(() -> TestHost.row(goods, 1) != null);
		return goods;
	}

	/** The scanner, opened from the goods tab, reads the code with its camera. */
	private void scan(String code) {
		HomeActivity home = host.home(R.id.home_goods);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		home.findViewById(R.id.scan).performClick();
		TestHost.next(home, ScanActivity.class).handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), null);
	}

	/** 橙汁 put under 纯净水's code, then + on its row of the scanner's list: the number the row shows. */
	private String plusOnScannedJuice() {
		host.server.store.find("goods", "goods_id", "102").addProperty("base_barcode", "6900000000101");   // 纯净水 and 橙汁 under one code
		RecyclerView goods = scannedGoods("6900000000101");
		View row = TestHost.text(TestHost.row(goods, 0), R.id.tv_name).contains("橙汁") ? TestHost.row(goods, 0) : TestHost.row(goods, 1);
		View input = row.findViewById(R.id.input_view);
		input.findViewById(R.id.add).performClick();
		return TestHost.text(input, R.id.mpet_e);
	}

	@Test
	public void aScannerLeftWithinThreeSecondsOfAScanKeepsItsCameraClosed() {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());                                  // a phone with a camera
		try {
			HomeActivity home = host.home(R.id.home_goods);
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
			home.findViewById(R.id.scan).performClick();
			ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(home).getNextStartedActivity()).setup();
			scan.get().handleDecode(new Result("6900000000105", null, null, BarcodeFormat.EAN_13), null);
			scan.pause().stop();                                                                  // left at once
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			assertNull(scan.get().getHandler());                                                  // no decoding restarted behind the closed screen
		} finally {
			ShadowCamera.clearCameraInfo();
		}
	}

	@Test
	public void aHotWordTappedUnderAFilterFindsItsGoodsWithTheFilterCleared() {
		host.loadConfig();
		final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent().putExtra("search", "纯净水")).setup().get();
		final RecyclerView goods = (RecyclerView) result.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 0) != null);
		result.findViewById(R.id.goods_order_c).performClick();                             // 筛选: 100.00 and more, which no goods costs
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsFilterDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog filter = ShadowDialog.getLatestDialog();
		((EditText) filter.findViewById(R.id.dialog2_price1)).setText("100");
		filter.findViewById(R.id.dialog2_btn_ok).performClick();
		final TagFlowLayout hot = (TagFlowLayout) result.findViewById(R.id.search_result_flowlayout_hot);
		TestHost.waitFor(() -> hot.isShown() && hot.getChildCount() == 2);                   // no goods: the hot words
		for (int i = 0; i < hot.getChildCount(); i++) {
			ViewGroup tag = (ViewGroup) hot.getChildAt(i);
			if ("纯净水".equals(((TextView) tag.getChildAt(0)).getText().toString())) tag.performClick();
		}
		TestHost.answersHandled();
		assertTrue(goods.isShown() && TestHost.text(TestHost.row(goods, 0), R.id.name).contains("纯净水"));
	}

	@Test
	public void aScannedGoodsAddedInItsBoxesTellsTheListsItsBoxes() {
		host.server.store.find("goods", "goods_id", "105").addProperty("base_barcode", "6900000000101");   // 纯净水 and 抽纸 (提, 箱 of 6) under one code
		RecyclerView goods = scannedGoods("6900000000101");
		View row = TestHost.text(TestHost.row(goods, 0), R.id.tv_name).contains("抽纸") ? TestHost.row(goods, 0) : TestHost.row(goods, 1);
		row.findViewById(R.id.multi_unit_layout).performClick();
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();   // 箱
		CartEvents heard = new CartEvents();
		EventBus.getDefault().register(heard);
		try {
			row.findViewById(R.id.input_view).findViewById(R.id.add).performClick();              // 1 箱 to the cart
		} finally {
			EventBus.getDefault().unregister(heard);
		}
		assertEquals("container_units", heard.units);                                             // as the phone's cart keeps it
	}

	/** The unit the cart's refresh event tells the open goods lists. */
	public static class CartEvents {
		String units;

		@Subscribe
		public void onEvent(EventIMData event) {
			units = event.getEventMaps().get(0).get("units");
		}
	}

	@Test
	public void aPlusOnAScannedGoodsOrderedByABigUnitItDoesNotHaveTakesItsNumber() {
		host.server.store.find("goods", "goods_id", "102").addProperty("order_units", "container_units");   // 橙汁 (箱, no bigger unit) ordered by the big unit, as its unit page can save it
		assertEquals("1", plusOnScannedJuice());                                                 // + : its minimum, 1
	}

	@Test
	public void aPlusOnAScannedGoodsAnsweredWithoutAUnitListTakesItsNumber() {
		host.server.store.find("goods", "goods_id", "102").add("units_list", JsonNull.INSTANCE);   // 橙汁 answered with no units_list at all
		assertEquals("1", plusOnScannedJuice());                                                 // + : its minimum, 1 箱
	}

	/** 抽纸 on the scanned list switched to 箱 (119.40), then + : the row keeps the box's price and no special price is kept for it. */
	@Test
	public void aPlusOnAScannedGoodsInItsBoxesKeepsTheBoxPrice() {
		host.server.store.find("goods", "goods_id", "105").addProperty("base_barcode", "6900000000101");   // 纯净水 and 抽纸 (提, 箱 of 6) under one code
		RecyclerView goods = scannedGoods("6900000000101");
		int at = TestHost.text(TestHost.row(goods, 0), R.id.tv_name).contains("抽纸") ? 0 : 1;
		View row = TestHost.row(goods, at);
		MPLGoodsListResult.MPLGoodsList paper = (MPLGoodsListResult.MPLGoodsList) ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getItem(at);
		String special = paper.getCart_price();
		row.findViewById(R.id.multi_unit_layout).performClick();
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();   // 箱
		assertEquals("119.40", TestHost.text(row, R.id.tv_price));
		row.findViewById(R.id.input_view).findViewById(R.id.add).performClick();              // 1 箱
		assertEquals("119.40", TestHost.text(row, R.id.tv_price));
		assertEquals(special, paper.getCart_price());                                             // no special price to the cart
	}

	/** 薯片's 原味 (6.00 a 袋) switched to 箱 of 10 in the scanned options, then + : back in 袋 the row still shows 6.00. */
	@Test
	public void aPlusOnAScannedOptionInItsBoxesKeepsItsPrice() {
		JsonObject chips = host.server.store.find("goods", "goods_id", "103");
		chips.addProperty("container_units", "箱");                                               // 薯片 also sold by the 箱 of 10
		chips.addProperty("conversion_number", "10");
		scan("6900000000103");                                                                   // 薯片: its options
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClientSingleOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.list_sub_v);
		TestHost.waitFor(() -> options.getChildCount() > 0);
		View row = options.getChildAt(0);                                                        // 原味
		row.findViewById(R.id.multi_unit_layout).performClick();
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();   // 箱
		assertEquals("60.00", TestHost.text(row, R.id.priceV));
		row.findViewById(R.id.n_goods_l_num_unit_l_et).findViewById(R.id.add).performClick();   // 1 箱
		row.findViewById(R.id.multi_unit_layout).performClick();
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_small_unit_layout).performClick();   // back to 袋
		assertEquals("6.00", TestHost.text(row, R.id.priceV));
	}
}
