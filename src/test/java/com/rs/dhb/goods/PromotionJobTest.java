package com.rs.dhb.goods;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import data.dhb.CartGoodsManager;
import data.dhb.db.PackageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home offers its coupons (couponHome), as does the coupon centre, the promotions list
 * (salePromotionList) with a sale's page, and the package deals (PackageGroup list, then a package's page,
 * whose 添加 puts a number of the package in the cart, cartSubmit, where the cart shows it).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobTest {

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
	public void salesPackagesAndCoupons() {
		final HomeActivity home = host.home(R.id.home_goods);
		TestHost.waitFor(() -> home.findViewById(R.id.tv_discounts).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.tv_discounts).performClick();                  // 领券: the dialog's button opens the coupon centre
		TestHost.idle();
		// the home's other answers (version, notices) may open their own dialog over it
		ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_get_discounts) != null)
				.findFirst().get().findViewById(R.id.tv_get_discounts).performClick();
		final DiscountActivity centre = TestHost.next(home, DiscountActivity.class);
		final RecyclerView coupons = (RecyclerView) centre.findViewById(R.id.rv_discounts);
		TestHost.waitFor(() -> coupons.getAdapter() != null);
		assertEquals(2, coupons.getAdapter().getItemCount());
		assertTrue(TestHost.text(TestHost.row(coupons, 0), R.id.tv_category1).contains("全部商品"));   // a row with its site names

		home.findViewById(R.id.tv_promotion).performClick();
		final SaleListActivity sales = TestHost.next(home, SaleListActivity.class);
		TestHost.waitFor(() -> ((RecyclerView) sales.findViewById(R.id.sale_list)).getAdapter() != null);
		assertEquals(2, ((RecyclerView) sales.findViewById(R.id.sale_list)).getAdapter().getItemCount());
		TestHost.row((RecyclerView) sales.findViewById(R.id.sale_list), 0).performClick();     // 饮料特价周 and its goods
		final SaleDetailActivity sale = TestHost.next(sales, SaleDetailActivity.class);
		TestHost.waitFor(() -> "饮料特价周".equals(TestHost.text(sale, R.id.name)));
		assertEquals(2, ((ListView) sale.findViewById(R.id.buy_list)).getAdapter().getCount());

		final ComboDetailActivity combo = TestHost.addFirstPackage(home, "2");    // 添加 2 of the first package
		combo.findViewById(R.id.btn_l3).performClick();
		final CartActivity cart = TestHost.next(combo, CartActivity.class);
		final ExpandableListView lines = (ExpandableListView) cart.findViewById(R.id.listView);
		TestHost.waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
		View line = lines.getExpandableListAdapter().getGroupView(0, true, null, lines);
		assertEquals("饮料组合装", TestHost.text(line, R.id.package_name));
		assertEquals(2, ((ListView) line.findViewById(R.id.package_goods)).getAdapter().getCount());   // 纯净水 and 橙汁
	}

	@Test
	public void thePackageOfTheTabTurnedToIsAddedAtItsOwnPrice() {
		host.server.store.table("packages").add(new JsonParser().parse("{\"package_id\": \"2\", \"package_name\": \"纯净水两箱装\","
				+ " \"begin_date\": \"2026-01-01\", \"end_date\": \"2027-12-31\", \"package_status\": \"进行中\","
				+ " \"goods\": [{\"goods_id\": \"101\", \"goods_number\": \"2\", \"package_price\": \"25.00\"}]}"));
		host.loadConfig();
		// 纯净水's detail opens its first package; the tabs hold both packages of 纯净水
		final ComboDetailActivity combo = Robolectric.buildActivity(ComboDetailActivity.class,
				new Intent().putExtra("goods_id", "101").putExtra("index", 0)).setup().get();
		final ViewPager pages = (ViewPager) combo.findViewById(R.id.vpg);
		TestHost.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
		pages.setCurrentItem(1);                                                  // 套餐2: 纯净水两箱装
		TestHost.waitFor(() -> combo.findViewById(R.id.addBtn).isEnabled());
		combo.findViewById(R.id.addBtn).performClick();
		final Dialog number = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.num_input) != null).findFirst().get();
		((EditText) number.findViewById(R.id.num_input)).setText("1");
		TestHost.idle();
		number.findViewById(R.id.ok).performClick();
		TestHost.waitFor(() -> CartGoodsManager.getPackageItems(AppHelper.authToken).size() == 1);
		PackageItem added = CartGoodsManager.getPackageItems(AppHelper.authToken).get(0);
		assertEquals("2", added.getPackageId());
		assertEquals(50.00, added.getPackagePrice(), 0.001);                      // its own 2 x 25.00, not 套餐1's 73.00
	}

	@Test
	public void aSaleTotalsItsGoodsWhenOneHasNoPrice() {
		host.server.store.find("goods", "goods_id", "102").addProperty("whole_price", "");   // 橙汁: no price set
		host.loadConfig();
		final SaleDetailActivity sale = Robolectric.buildActivity(SaleDetailActivity.class,
				new Intent().putExtra("promotion_id", "1")).setup().get();              // 饮料特价周: 纯净水 and 橙汁
		final ListView buy = (ListView) sale.findViewById(R.id.buy_list);
		TestHost.waitFor(() -> buy.getAdapter() != null && buy.getChildCount() == 2);
		for (int i = 0; i < 2; i++) buy.getChildAt(i).findViewById(R.id.num_input).findViewById(R.id.add).performClick();   // 2 纯净水, 1 橙汁
		TestHost.waitFor(() -> TestHost.text(sale, R.id.totle_goods).startsWith("共2种商品"));
		assertEquals("60.00", TestHost.text(sale, R.id.price));                   // 2 x 30.00, 橙汁 at nothing
	}
}
