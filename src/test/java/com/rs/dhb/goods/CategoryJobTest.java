package com.rs.dhb.goods;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListNoImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.view.GoodsFilterDialog;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.push.R;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The categories tab (goodsNewCategory) opens the goods list of a category (goodsList),
 * which offers its screening (goodsScreening) and shows the goods in three styles.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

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
	public void categoryOpensItsGoodsInThreeStyles() {
		final HomeActivity home = host.home(R.id.home_categry);
		TestHost.waitFor(() -> home.findViewById(R.id.grp_lv) != null
				&& ((ListView) home.findViewById(R.id.grp_lv)).getAdapter() != null
				&& ((RecyclerView) home.findViewById(R.id.gds_rv)).getAdapter() != null);
		assertEquals(3, ((ListView) home.findViewById(R.id.grp_lv)).getAdapter().getCount());
		// At the screen's own size all 3 categories show and the goods scroll in scroll_view beside them:
		// the last goods comes on screen, back-to-top brings the list back to its top, and a goods
		// scrolled to the top shows its name and number box together.
		final RecyclerView goods0 = (RecyclerView) home.findViewById(R.id.gds_rv);
		final ScrollView scroll = (ScrollView) home.findViewById(R.id.scroll_view);
		assertEquals(2, ((ListView) home.findViewById(R.id.grp_lv)).getLastVisiblePosition());   // 日用品
		Rect shown = new Rect();
		scroll.scrollTo(0, goods0.getHeight());
		assertTrue(goods0.findViewHolderForAdapterPosition(4).itemView.getGlobalVisibleRect(shown));   // 苏打饼干
		View back = goods0.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.back_top);
		assertTrue(back.isShown() && back.getGlobalVisibleRect(shown));
		back.performClick();
		assertEquals(0, scroll.getScrollY());
		View orange = goods0.findViewHolderForAdapterPosition(1).itemView;   // 橙汁 1L
		scroll.scrollTo(0, orange.getTop());
		assertTrue(TestHost.wholeOnScreen(orange.findViewById(R.id.name)) && TestHost.wholeOnScreen(orange.findViewById(R.id.input)));
		TestHost.waitFor(() -> TestHost.row((RecyclerView) home.findViewById(R.id.gds_rv), 1) != null);   // 饮料: 2 goods

		home.findViewById(R.id.home_goods).performClick();                   // the home's categories
		final RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_category);
		TestHost.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
		TestHost.row(categories, 1).performClick();                          // 零食
		final GoodsListActivity list = TestHost.next(home, GoodsListActivity.class);
		final RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() instanceof GoodsListSmImgAdapter && TestHost.row(goods, 1) != null);
		assertTrue(TestHost.text(TestHost.row(goods, 0), R.id.name).contains("薯片"));
		assertFalse(TestHost.row(goods, 0).findViewById(R.id.input).isShown());   // 薯片 has options: its row offers 选规格, no number box
		assertEquals("选择规格", ((TextView) TestHost.row(goods, 0).findViewById(R.id.add_btn)).getHint().toString());
		TestHost.row(goods, 0).findViewById(R.id.add_btn).performClick();     // 选规格: an option's name and number box show together, 确定 on screen
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAdd2SPCDialog2 && ShadowDialog.getLatestDialog().isShowing());
		Dialog options = ShadowDialog.getLatestDialog();
		View option = ((ListView) options.findViewById(R.id.list_sub_v)).getChildAt(0);
		assertTrue(TestHost.wholeOnScreen(option.findViewById(R.id.name_v)) && TestHost.wholeOnScreen(option.findViewById(R.id.n_goods_l_num_unit_l_et)));
		assertTrue(TestHost.wholeOnScreen(options.findViewById(R.id.dialog_new_goods_add_confirm_btn)));
		options.findViewById(R.id.close).performClick();
		assertTrue(TestHost.wholeOnScreen(list.findViewById(R.id.price)) && TestHost.wholeOnScreen(list.findViewById(R.id.add_layout)));   // the cart bar at the screen's bottom

		list.findViewById(R.id.goods_order_c).performClick();                 // screening
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsFilterDialog);

		TestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();
		assertTrue(goods.getAdapter() instanceof GoodsListNoImgAdapter);
		TestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();
		assertTrue(goods.getAdapter() instanceof GoodsListBigImgAdapter);
		TestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();
		assertTrue(goods.getAdapter() instanceof GoodsListSmImgAdapter);
	}

	@Test
	public void aBigPictureRowReusedForGoodsOfSeveralUnitsOffersItsUnits() {
		host.server.store.find("goods", "goods_id", "105").addProperty("category_id", "11");   // 抽纸 (提, 箱) among the drinks
		RecyclerView goods = bigPictureDrinks();
		assertTrue(TestHost.text(TestHost.row(goods, 2), R.id.name).contains("抽纸"));
		RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(0);   // 橙汁: 箱 alone, no unit button
		assertFalse(row.itemView.findViewById(R.id.q_unit).isShown());
		goods.getAdapter().bindViewHolder(row, 2);                           // the row reused for 抽纸
		assertTrue(row.itemView.findViewById(R.id.q_unit).isShown());
	}

	@Test
	public void aBigPictureRowReusedForGoodsWhoseUnitCannotChangeOffersNoUnits() {
		host.server.store.find("goods", "goods_id", "105").addProperty("category_id", "11");   // 抽纸 (提, 箱) among the drinks
		JsonObject juice = host.server.store.find("goods", "goods_id", "102");                  // 橙汁: 箱 its big unit too, a 件 between, ordered by the 件
		juice.addProperty("container_units", "箱");
		juice.addProperty("middle_units", "件");
		juice.addProperty("base2middle_unit_rate", "2");
		juice.addProperty("order_units", "middle_units");
		RecyclerView goods = bigPictureDrinks();
		RecyclerView.ViewHolder row = goods.findViewHolderForAdapterPosition(2);   // 抽纸: its units offered
		goods.getAdapter().bindViewHolder(row, 0);                           // the row reused for 橙汁: its unit button shown, fixed
		row.itemView.findViewById(R.id.multi_unit_layout).performClick();
		assertNull(TestHost.app().getLatestPopupWindow());                   // no units offered (not 抽纸's to change)
	}

	/** The drinks (饮料) listed with big pictures, once their first three rows are laid out. */
	private RecyclerView bigPictureDrinks() {
		GoodsListActivity list = categoryGoods(0, 3);                        // 饮料
		RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		list.findViewById(R.id.show_type).performClick();
		TestHost.row(goods, 0);
		list.findViewById(R.id.show_type).performClick();                    // big pictures
		TestHost.row(goods, 2);
		return goods;
	}

	/** The goods list of the home's category at the position, once its first rows are laid out. */
	private GoodsListActivity categoryGoods(int category, int rows) {
		HomeActivity home = host.home(R.id.home_goods);
		final RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_category);
		TestHost.waitFor(() -> categories.getAdapter() != null && TestHost.row(categories, category) != null);
		TestHost.row(categories, category).performClick();
		GoodsListActivity list = TestHost.next(home, GoodsListActivity.class);
		final RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() instanceof GoodsListSmImgAdapter && TestHost.row(goods, rows - 1) != null);
		return list;
	}

	@Test
	public void aBigPicturePlusInBoxesOnGoodsSoldInMultiplesWithoutACartCountAddsABox() {
		JsonObject tissue = host.server.store.find("goods", "goods_id", "105");   // 抽纸 (提, 箱 of 6) among the drinks, ordered by the 箱 in multiples
		tissue.addProperty("category_id", "11");
		tissue.addProperty("order_units", "container_units");
		tissue.addProperty("is_double_sell", "1");
		final ApiServer.Handler rows = host.server.handler("DingHuo", "goodsList");
		host.server.on("DingHuo", "goodsList", call -> {                       // the goods answered without a cart count
			JsonObject data = (JsonObject) rows.handle(call);
			for (JsonElement g : data.getAsJsonArray("list")) g.getAsJsonObject().addProperty("number", "");
			return data;
		});
		RecyclerView goods = bigPictureDrinks();
		View row = TestHost.row(goods, 2);
		assertTrue(TestHost.text(row, R.id.name).contains("抽纸"));
		row.findViewById(R.id.multi_unit_layout).performClick();
		TestHost.app().getLatestPopupWindow().getContentView().findViewById(R.id.pop_big_unit_layout).performClick();   // 箱
		row.findViewById(R.id.add).performClick();
		assertEquals("1", TestHost.text(TestHost.row(goods, 2), R.id.in_cart));
	}

	@Test
	public void anOptionsNumberBoxOpenedAfterTheScreeningKeepsItsOwnMaximum() {
		host.server.store.table("system_set").get(0).getAsJsonObject().getAsJsonObject("goods_set").addProperty("quantitative_accuracy", "1");   // numbers to 1 decimal
		GoodsListActivity list = categoryGoods(1, 1);                        // 零食
		RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		list.findViewById(R.id.goods_order_c).performClick();                 // screening: prices up to 100000000
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsFilterDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		TestHost.row(goods, 0).findViewById(R.id.add_btn).performClick();     // 薯片's 选规格
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAdd2SPCDialog2 && ShadowDialog.getLatestDialog().isShowing());
		View option = ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_sub_v)).getChildAt(0);
		EditText number = (EditText) option.findViewById(R.id.n_goods_l_num_unit_l_et).findViewById(R.id.mpet_e);
		number.setText("200000");
		number.getText().append("0");                                          // a 7th digit: 2000000, above a number's 1000000
		assertEquals("200000", number.getText().toString());
	}
}
