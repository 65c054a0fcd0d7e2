package com.rs.dhb.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.utils.GoodsMapper;
import com.rs.dhb.view.EditTextDialog;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;
import rs.dhb.manager.placeod.model.MPLGoodsListResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the goods jobs rest on: the number buttons start at the minimum order (and step down
 * from above the stock to what the stock holds in the chosen unit), the number
 * dialog refuses numbers below the minimum and, for goods sold in multiples,
 * numbers that are not a multiple of it; the list total prices a number by its step price; the
 * cart button of the home follows the cart count; the goods copy of the scanner gives the copied
 * step prices the class of the list they go to; the goods detail opens at its top (the picture),
 * its package block reads the most one of its packages saves and a goods 收藏 there is listed in 我的收藏.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** The goods list of a category, opened as the categories tab opens it. */
	private GoodsListActivity list(String categoryId) {
		Intent intent = new Intent().putExtra("category_id", categoryId);
		final GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
		final RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 1) != null);
		return list;
	}

	/** The number box of the row of that goods name. */
	private static View input(GoodsListActivity list, String name) {
		return row(list, name).findViewById(R.id.input);
	}

	private static View row(GoodsListActivity list, String name) {
		RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
			View row = TestHost.row(goods, i);
			if (row != null && row.findViewById(R.id.name) != null && TestHost.text(row, R.id.name).contains(name)) return row;
		}
		throw new AssertionError("no row " + name);
	}

	private static String number(View input) {
		return ((TextView) input.findViewById(R.id.mpet_e)).getText().toString();
	}

	@Test
	public void numberButtonsStartAtTheMinimumOrder() {
		GoodsListActivity list = list("11");
		View water = input(list, "纯净水");                 // min order 2
		water.findViewById(R.id.add).performClick();
		assertEquals("2", number(water));
		water.findViewById(R.id.minus).performClick();     // below the minimum: out of the cart
		assertEquals("", number(water));

	}

	@Test
	public void numberDialogRefusesBelowMinimumAndNonMultiples() {
		host.server.store.find("goods", "goods_id", "101").addProperty("is_double_sell", "1");
		GoodsListActivity list = list("11");
		View water = input(list, "纯净水");                 // min order 2, sold in multiples of 2
		water.findViewById(R.id.mpet_e).performClick();
		EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
		EditText edit = (EditText) dialog.findViewById(R.id.edt);
		edit.setText("1");
		dialog.findViewById(R.id.confirm).performClick();
		assertTrue(dialog.isShowing());
		edit.setText("7");
		dialog.findViewById(R.id.confirm).performClick();
		assertTrue(dialog.isShowing());
		edit.setText("12");
		dialog.findViewById(R.id.confirm).performClick();
		TestHost.waitFor(() -> !dialog.isShowing() && "12".equals(number(water)));
	}

	@Test
	public void minusAboveTheStockOfBoxesStopsAtTheBoxesInStock() {
		com.google.gson.JsonObject chips = host.server.store.find("goods", "goods_id", "103");
		chips.addProperty("container_units", "箱");
		chips.addProperty("conversion_number", "12");
		chips.addProperty("inventory_control", "N");
		chips.getAsJsonArray("option_list").get(0).getAsJsonObject().addProperty("units", "container_units");   // 原味, 40 袋 in stock, in 箱 of 12
		GoodsListActivity list = list("21");
		row(list, "薯片").findViewById(R.id.add_btn).performClick();
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAdd2SPCDialog2 && ShadowDialog.getLatestDialog().isShowing());
		View option = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_sub_v)).getChildAt(0);
		View number = option.findViewById(R.id.n_goods_l_num_unit_l_et);
		((EditText) number.findViewById(R.id.mpet_e)).setText("10");   // 10 箱 = 120 袋
		number.findViewById(R.id.minus).performClick();
		assertEquals("3", number(number));                  // 3 箱 = 36 袋, not 9 箱
	}

	@Test
	public void listTotalUsesTheStepPriceOfTheNumber() {
		final GoodsListActivity list = list("11");
		View water = input(list, "纯净水");                 // 30.00 up to 9, 27.00 from 10
		for (int i = 0; i < 8; i++) water.findViewById(R.id.add).performClick();
		assertEquals("9", number(water));
		TestHost.waitFor(() -> TestHost.text(list.getWindow().getDecorView(), R.id.price).contains("270"));
		for (int i = 0; i < 3; i++) water.findViewById(R.id.add).performClick();
		assertEquals("12", number(water));                // 12 x 27.00, not 12 x 30.00
		TestHost.waitFor(() -> TestHost.text(list.getWindow().getDecorView(), R.id.price).contains("324"));
	}

	@Test
	public void goodsDetailOpensAtItsPicture() {
		GoodsListActivity list = list("11");
		View water = input(list, "纯净水");
		water.findViewById(R.id.add).performClick();          // in the cart: the detail shows its whole page
		row(list, "纯净水").findViewById(R.id.name).performClick();
		final NewGoodsDetailActivity detail = TestHost.next(list, NewGoodsDetailActivity.class);
		TestHost.waitFor(() -> detail.findViewById(R.id.prom_list).getHeight() > 0);   // the page is shown
		assertEquals(0, detail.findViewById(R.id.scrollView).getScrollY());
		assertEquals("最高省5.00", TestHost.text(detail, R.id.tc_money_tv));   // its package: 30.00 + 48.00 for 28.00 + 45.00
		detail.findViewById(R.id.love).performClick();                        // 收藏: 我的 → 我的收藏 lists it
		TestHost.waitFor(() -> detail.findViewById(R.id.love).isSelected());
		HomeActivity home = host.home(R.id.home_me);
		TestHost.clickIcon(home, "我的收藏");
		final RecyclerView favs = (RecyclerView) TestHost.next(home, GoodsListActivity.class).findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> favs.getAdapter() != null && TestHost.row(favs, 0) != null);
		assertTrue(TestHost.text(TestHost.row(favs, 0), R.id.name).contains("纯净水"));
	}

	@Test
	public void goodsDetailTakesTheQuantityMinusClears() {
		GoodsListActivity list = list("11");
		input(list, "纯净水").findViewById(R.id.add).performClick();   // 2, its minimum, in the cart: the detail shows its whole page
		row(list, "纯净水").findViewById(R.id.name).performClick();
		final NewGoodsDetailActivity detail = TestHost.next(list, NewGoodsDetailActivity.class);
		TestHost.waitFor(() -> detail.findViewById(R.id.prom_list).getHeight() > 0);
		View number = detail.findViewById(R.id.n_goods_l_num_unit_l_et);
		assertEquals("2", number(number));
		number.findViewById(R.id.minus).performClick();                  // at the minimum: cleared
		assertEquals("", number(number));
	}

	@Test
	public void goodsCopyGivesStepPricesTheTargetsClass() {
		NOptionsResult.NumberPrice step = new NOptionsResult.NumberPrice();
		step.setStart("10");
		step.setPrice("27.00");
		GoodsItem goods = new GoodsItem();
		goods.setNumber_price(Collections.singletonList(step));
		MPLGoodsListResult.MPLGoodsList row = new MPLGoodsListResult.MPLGoodsList();
		GoodsMapper.copyGoodsItemToList(goods, row);
		MCartOfflineOptionsModel.NumberPrice copied = row.getNumber_price().get(0);   // not a NOptionsResult.NumberPrice
		assertEquals("10", copied.getStart());
		assertEquals("27.00", copied.getPrice());
	}

	@Test
	public void homeCartButtonFollowsTheCartCount() {
		final Object earlier = DhbApplication.config;        // a config (and observer) an earlier test's home may have left
		final HomeActivity home = host.home(R.id.home_goods);
		TestHost.waitFor(() -> DhbApplication.config != null && DhbApplication.config != earlier
				&& DhbApplication.config.countObservers() > 0);   // this home's
		DhbApplication.config.setCart_count("3");
		assertEquals(3, home.nav_right.getNumber());
		DhbApplication.config.setCart_count("none");          // not a count: the button keeps its number
		assertEquals(3, home.nav_right.getNumber());
	}

	@Test
	public void goodsDetailOfOwnGoodsWithABrandShowsNoCollaboratorRow() {
		GoodsListActivity list = list("11");
		input(list, "纯净水").findViewById(R.id.add).performClick();   // in the cart: the detail shows its whole page
		row(list, "纯净水").findViewById(R.id.name).performClick();      // 清泉's, the shop's own goods: no collaborator
		final NewGoodsDetailActivity detail = TestHost.next(list, NewGoodsDetailActivity.class);
		TestHost.waitFor(() -> detail.findViewById(R.id.prom_list).getHeight() > 0);
		assertFalse(detail.findViewById(R.id.lys_layout).isShown());
	}
}
