/*
 * Drives the manager's goods screens under Robolectric on a manager host, and checks what the
 * server's store holds after each save. Listing, detail and edit go through the shared GoodsTab
 * steps, which wait for each screen to load. When a screen opens another for a result, the test
 * passes the child's result code and intent to the opener's shadow with receiveResult, which is
 * how the opener sees the answer. Adding a goods starts with openAdd. Tests that check buyer
 * screens switch AppHelper's key to one the store issues for a buyer account.
 */
package rs.dhb.manager.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.push.R;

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

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.home.activity.HomeActivity;
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MAddUnitActivity;
import rs.dhb.manager.goods.activity.MCategoryActivity;
import rs.dhb.manager.goods.activity.MGoodsDetailActivity;
import rs.dhb.manager.goods.activity.MGoodsModifyActivity;
import rs.dhb.manager.goods.activity.MLevelPriceActivity;
import rs.dhb.manager.goods.activity.MLevelPriceSettingActivity;
import rs.dhb.manager.goods.activity.MSearchActivity;
import rs.dhb.manager.goods.activity.MSinglePriceAddActivity;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.PrivilegesModelResult;
import rs.dhb.manager.view.GoodsShareDialog;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manager goods: the home's 商品 tab lists the goods, by category and by word, and opens a goods'
 * detail at its top, whose 修改 keeps what the edit and the details page change; adding a
 * goods from the home's 商品铺货 button with its category, unit and price, which the buyers' goods
 * table then holds, and the checks the add screen makes before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MGoodsJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		// Each test gets a fresh manager host.
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Reads the text of any TextView found by its id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private MAddGoodsActivity openAdd() {
		// Earlier started intents are cleared, so nextStarted below returns the one the 商品铺货
		// button starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		final MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class, new Intent().putExtra("p_mskey", host.skey)).setup().get();
		// The button row is a RecyclerView filled from an answer, so the wait is on its adapter.
		TestHost.waitFor(() -> home.findViewById(R.id.rv_category) != null && ((RecyclerView) home.findViewById(R.id.rv_category)).getAdapter() != null);
		RecyclerView buttons = home.findViewById(R.id.rv_category);
		// The buttons are read from the adapter's data to find the one whose alias matches.
		java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
		for (int i = 0; i < data.size(); i++)
			if ("商品铺货".equals(((PrivilegesModelResult.CommonButtonModel) data.get(i)).getAlias())) TestHost.row(buttons, i).performClick();
		Intent intent = TestHost.nextStarted();
		// The add screen is built from the started intent, so it gets the extras the home set.
		MAddGoodsActivity a = Robolectric.buildActivity(MAddGoodsActivity.class, intent).setup().get();
		// The tags list getting its adapter marks the add screen as loaded.
		TestHost.waitFor(() -> ((RecyclerView) a.findViewById(R.id.goods_tags)).getAdapter() != null);
		return a;
	}

	/** Picks the first category of the picker the category row opens. */
	private void chooseCategory(MAddGoodsActivity a) {
		a.findViewById(R.id.goods_category).performClick();
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		RecyclerView rv = (RecyclerView) d.findViewById(R.id.rv);
		// The dialog's list is measured and laid out by hand at 480×800, because view holders only
		// exist after layout.
		rv.measure(0, 0);
		rv.layout(0, 0, 480, 800);
		// The show_in view of the first row picks that category.
		rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_in).performClick();
		// The dialog's btn confirms the pick.
		d.findViewById(R.id.btn).performClick();
		// The pick is done once the category row shows text.
		TestHost.waitFor(() -> !text(a, R.id.goods_category).isEmpty());
	}

	/** The edit of a goods of 饮用水果汁: 日用品 picked by its 选中, then 饮料 opened: 饮用水果汁 is no longer checked. */
	@Test
	public void aCategoryPickedInThePickerIsTheOnlyOneChecked() {
		MAddGoodsActivity a = GoodsTab.edit(GoodsTab.detail(GoodsTab.open(host).get(), "纯净水 550ml"), "纯净水 550ml");
		a.findViewById(R.id.goods_category).performClick();
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
		RecyclerView rv = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv);
		TestHost.row(rv, 2).findViewById(R.id.show_in).performClick();    // 日用品
		TestHost.row(rv, 0).findViewById(R.id.container).performClick();  // 饮料 opens
		// Row 1 is now 饮料's first child, since 饮料 has opened below row 0.
		View row = TestHost.row(rv, 1);
		assertEquals("饮用水果汁", TestHost.text(row, R.id.text));
		// The check image is compared by the resource its drawable came from, and must be the
		// unchecked one.
		assertEquals(R.drawable.uncheck, shadowOf(((ImageView) row.findViewById(R.id.iv_show_in)).getDrawable()).getCreatedFromResId());
	}

	private void returnResult(MAddGoodsActivity a, Intent data) {
		// The intent the screen started for its child is answered with RESULT_OK and the given
		// data, as if that child had finished.
		Intent started = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
	}

	@Test
	public void theGoodsTabListsTheGoodsByCategoryAndByWord() {
		ActivityController<MHomeActivity> controller = GoodsTab.open(host);
		MHomeActivity home = controller.get();
		// The first page lists all five goods in the store's order.
		assertEquals(Arrays.asList("纯净水 550ml", "橙汁 1L", "薯片", "苏打饼干", "抽纸"), GoodsTab.names(home));
		GoodsTab.category(controller, "零食", "膨化饼干");
		// Only the two goods of the chosen sub category remain.
		TestHost.waitFor(() -> GoodsTab.names(home).equals(Arrays.asList("薯片", "苏打饼干")));

		home.findViewById(R.id.goodslist_sch).performClick();       // a word replaces the category
		MSearchActivity search = TestHost.next(home, MSearchActivity.class);
		((EditText) search.findViewById(R.id.search_goods_sch)).setText("纯净");
		search.findViewById(R.id.search_goods_right).performClick();
		// The search screen's result is passed to the home as a finished child's answer.
		shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		TestHost.waitFor(() -> GoodsTab.names(home).equals(Arrays.asList("纯净水 550ml")));
		// The home's search field shows the word in use.
		assertEquals("纯净", text(home, R.id.goodslist_sch_content));
		home.findViewById(R.id.goodslist_sch_content).performClick();  // cleared: all goods again
		// All five goods are listed again once the word is cleared.
		TestHost.waitFor(() -> GoodsTab.names(home).size() == 5);

		MGoodsDetailActivity detail = GoodsTab.detail(home, "橙汁 1L");
		// The detail shows the goods' order price.
		assertEquals("48.00", text(detail, R.id.gds_dtl_a_price));
		int[] at = new int[2];
		// getLocationInWindow fills x and then y; a y of 0 or more means the button has not
		// scrolled above the window.
		detail.findViewById(R.id.goodsdetail_mdf).getLocationInWindow(at);
		assertTrue("修改 at y=" + at[1], at[1] >= 0);                // the detail opens at its top
	}

	/** A category of five levels (日用品 纸品 生活用纸 纸巾 软抽): the 全部 row of the fifth level's list picks 纸巾, its parent. */
	@Test
	public void theAllRowOfTheFifthCategoryLevelPicksItsParent() {
		GoodsTab.addPaperCategories(host);                                // the shop's categories under 日用品
		MHomeActivity home = GoodsTab.open(host).get();
		home.findViewById(R.id.goods_order_d_img).performClick();
		MCategoryActivity categories = TestHost.next(home, MCategoryActivity.class);
		TestHost.waitFor(() -> categories.findViewById(R.id.goods_cat1_lv1) != null);
		GoodsTab.tap(categories.findViewById(R.id.goods_cat1_lv1), "日用品");
		GoodsTab.tap(categories.findViewById(R.id.goods_cat1_lv2), "纸品");
		GoodsTab.tap(categories.findViewById(R.id.goods_cat1_lv3), "生活用纸");        // the page of the 4th and 5th levels
		// The fourth and fifth levels are on a second page, whose columns appear after the third
		// level is picked.
		TestHost.waitFor(() -> categories.findViewById(R.id.goods_cat2_lv1) != null);
		GoodsTab.tap(categories.findViewById(R.id.goods_cat2_lv1), "纸巾");
		ListView fifth = categories.findViewById(R.id.goods_cat2_lv2);
		// More than one child means the 全部 row and at least one category have been laid out.
		TestHost.waitFor(() -> fifth.isShown() && fifth.getChildCount() > 1);
		fifth.performItemClick(fifth.getChildAt(0), 0, 0);                             // 全部
		// The pick goes on as a name and id pair: 纸巾 and 3112, not 软抽 (31121).
		assertArrayEquals(new String[]{"纸巾", "3112"}, shadowOf(categories).getNextStartedActivity().getStringArrayExtra("category"));
	}

	@Test
	public void shareAsksTheTitleThenSharesTheGoods() {
		final MGoodsDetailActivity a = GoodsTab.detail(GoodsTab.open(host).get(), "纯净水 550ml");
		// The share button is shown on the detail.
		assertTrue(a.findViewById(R.id.share_btn).isShown());
		a.findViewById(R.id.share_btn).performClick();
		// The wait requires the share dialog type, not just any dialog.
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsShareDialog && ShadowDialog.getLatestDialog().isShowing());
		// Intents are cleared so the next one read is the share screen.
		TestHost.app().clearNextStartedActivities();
		// The dialog has its own share_btn, which confirms the title.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_btn).performClick();
		Intent share = TestHost.nextStarted();
		java.util.Map<String, String> map = (java.util.Map<String, String>) share.getSerializableExtra("share_map");
		assertEquals("纯净水 550ml", map.get("share_title"));
		// The shared link ends with this goods' id, 101.
		assertTrue(map.get("share_url").endsWith("/share/goods/101"));
	}

	@Test
	public void theEditAndTheDetailsPageKeepTheirChangesAndAnEmptyOrderPriceIsRefused() {
		MGoodsDetailActivity detail = GoodsTab.detail(GoodsTab.open(host).get(), "纯净水 550ml");
		MAddGoodsActivity edit = GoodsTab.edit(detail, "纯净水 550ml");
		assertEquals("箱 30.00", text(edit, R.id.goods_units) + " " + text(edit, R.id.goods_price));   // its unit and price rows
		((EditText) edit.findViewById(R.id.goods_model)).setText("550ml*12");
		// Saving sends the edit and closes the edit screen.
		edit.findViewById(R.id.btn_save).performClick();
		TestHost.waitFor(edit::isFinishing);
		// g is read again after later saves, so those checks rely on the store updating this same
		// object.
		JsonObject g = host.server.store.find("goods", "goods_id", "101");
		assertEquals("550ml*12", g.get("goods_model").getAsString());
		detail = GoodsTab.detailAgain(edit, detail, "纯净水 550ml");
		// The detail name now carries the model in full-width brackets after it.
		assertEquals("纯净水 550ml（550ml*12）", text(detail, R.id.gds_detail_name));

		edit = GoodsTab.edit(detail, "纯净水 550ml");
		final MGoodsModifyActivity a = GoodsTab.details(edit, "纯净水 550ml");
		// The price is kept so the test can show the refused save changed nothing.
		String price = g.get("whole_price").getAsString();
		((EditText) a.findViewById(R.id.od_price_d)).setText("");
		a.findViewById(R.id.btn_ok).performClick();
		// The refusal is a toast with the dinghuojia_ge3 text.
		assertEquals(a.getString(R.string.dinghuojia_ge3), ShadowToast.getTextOfLatestToast());
		// Nothing was saved, so whole_price is unchanged.
		assertEquals(price, g.get("whole_price").getAsString());

		((EditText) a.findViewById(R.id.od_price_d)).setText("3.20");
		((EditText) a.findViewById(R.id.code_d)).setText("6901234567892");
		a.findViewById(R.id.btn_ok).performClick();
		// Success shows the xiugaichenggong_cgx toast.
		TestHost.waitFor(() -> a.getString(R.string.xiugaichenggong_cgx).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3.20", g.get("whole_price").getAsString());
		// The barcode typed on the same page is saved as base_barcode.
		assertEquals("6901234567892", g.get("base_barcode").getAsString());
		assertTrue(a.isFinishing());
		// The details page's result goes back to the edit before the edit itself is left.
		GoodsTab.back(a, edit);
		// The reopened detail shows the new price.
		assertEquals("3.20", text(GoodsTab.detailAgain(edit, detail, "纯净水 550ml"), R.id.gds_dtl_a_price));
	}

	/** 抽纸, 19.90 a 提 and 箱 = 6 提: its units and each unit's price show, and a 箱 price typed on the price page is kept and offered to buyers. */
	@Test
	public void eachUnitsPriceIsShownAndATypedContainerPriceIsKept() {
		MGoodsDetailActivity detail = GoodsTab.detail(GoodsTab.open(host).get(), "抽纸");
		// 119.40 is 6 × 19.90, the 箱 price for six 提.
		assertEquals("119.40/箱", text(detail, R.id.gds_dtl_big_price) + text(detail, R.id.gds_dtl_big_unit));
		MAddGoodsActivity edit = GoodsTab.edit(detail, "抽纸");
		edit.findViewById(R.id.goods_units).performClick();
		MAddUnitActivity units = TestHost.next(edit, MAddUnitActivity.class);
		// The units page is loaded once the rate field shows 6.
		TestHost.waitFor(() -> text(units, R.id.unit_p).equals("6"));
		assertTrue(units.findViewById(R.id.unit2).isShown() && units.findViewById(R.id.unit_p).isShown());
		assertEquals("箱", text(units, R.id.unit2));
		GoodsTab.back(units, edit);
		edit.findViewById(R.id.goods_price).performClick();
		MSinglePriceAddActivity price = TestHost.next(edit, MSinglePriceAddActivity.class);
		// The 箱 price field is prefilled with 119.40.
		TestHost.waitFor(() -> text(price, R.id.edt_big_order_price).equals("119.40"));
		((EditText) price.findViewById(R.id.edt_big_order_price)).setText("108");
		price.findViewById(R.id.btn_ok).performClick();
		// The price page's result is passed to the edit before saving.
		shadowOf(edit).receiveResult(price.getIntent(), shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
		edit.findViewById(R.id.btn_save).performClick();
		TestHost.waitFor(edit::isFinishing);
		detail = GoodsTab.detailAgain(edit, detail, "抽纸");
		// The typed 108 is saved and shown with two decimals.
		assertEquals("108.00/箱", text(detail, R.id.gds_dtl_big_price) + text(detail, R.id.gds_dtl_big_unit));

		// AppHelper's name and token both get a key the store issues for a buyer account, so the
		// buyer screens below call as that buyer.
		AppHelper.appName = AppHelper.authToken = host.server.store.issueKey(host.server.store.find("accounts", "accounts_name", "13700000001"));
		// The buyer's goods list opens on category 3, where 抽纸 is listed.
		GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, new Intent().putExtra("category_id", "3")).setup().get();
		RecyclerView goods = (RecyclerView) list.findViewById(R.id.gds_rv);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 0) != null);
		TestHost.row(goods, 0).findViewById(R.id.multi_unit_layout).performClick();      // the buyer's unit button
		// The buyer's popup offers the typed 108.
		assertEquals("108", TestHost.text(TestHost.app().getLatestPopupWindow().getContentView(), R.id.pop_big_unit_price));
	}

	/** 抽纸 without 多单位差异价 (its units priced as rate × price): the 箱 price follows a typed 提 price, at the shop's two price places. */
	@Test
	public void aContainerPriceFollowingTheTypedPriceKeepsItsCents() {
		host.server.store.find("goods", "goods_id", "105").addProperty("multi_unit_diff_price", "F");
		MGoodsDetailActivity detail = GoodsTab.detail(GoodsTab.open(host).get(), "抽纸");
		MAddGoodsActivity edit = GoodsTab.edit(detail, "抽纸");
		edit.findViewById(R.id.goods_price).performClick();
		MSinglePriceAddActivity price = TestHost.next(edit, MSinglePriceAddActivity.class);
		TestHost.waitFor(() -> text(price, R.id.edt_order_price).equals("19.90"));
		((EditText) price.findViewById(R.id.edt_order_price)).setText("19.95");
		// 119.70 is 6 × 19.95, filled in as the 提 price is typed, with no tap needed.
		assertEquals("119.70", text(price, R.id.edt_big_order_price));
	}

	/** 抽纸's level price for 批发客户 (18.50 /提, 105.00 /箱, 起订 2), set behind its price page's 等级价, is saved and shown on its detail. */
	@Test
	public void aLevelPriceIsSavedAndShownOnTheDetail() {
		MGoodsDetailActivity detail = GoodsTab.detail(GoodsTab.open(host).get(), "抽纸");
		MAddGoodsActivity edit = GoodsTab.edit(detail, "抽纸");
		edit.findViewById(R.id.goods_price).performClick();
		MSinglePriceAddActivity price = TestHost.next(edit, MSinglePriceAddActivity.class);
		TestHost.waitFor(() -> text(price, R.id.edt_order_price).equals("19.90"));
		// The level price switch is turned on, and its status row opens the list of levels.
		price.findViewById(R.id.level_price_switch).performClick();
		price.findViewById(R.id.level_price_status).performClick();
		MLevelPriceActivity levels = TestHost.next(price, MLevelPriceActivity.class);
		TestHost.row(levels.findViewById(R.id.rv), 0).performClick();              // 批发客户
		MLevelPriceSettingActivity level = TestHost.next(levels, MLevelPriceSettingActivity.class);
		((EditText) level.findViewById(R.id.edt_order_price)).setText("18.50");
		((EditText) level.findViewById(R.id.edt_big_order_price)).setText("105.00");   // 抽纸 has no middle unit: nothing more to fill
		((EditText) level.findViewById(R.id.min_edt)).setText("2");
		level.findViewById(R.id.ok_btn).performClick();
		// The setting page's result goes to the level list, then the list's result goes to the
		// price page, in the order the screens were opened.
		shadowOf(levels).receiveResult(level.getIntent(), shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
		levels.findViewById(R.id.ok_btn).performClick();
		shadowOf(price).receiveResult(levels.getIntent(), shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
		// The price page marks the level price as set.
		assertEquals("已设置", text(price, R.id.level_price_status));
		price.findViewById(R.id.btn_ok).performClick();
		// The price page's result goes back to the edit before saving.
		shadowOf(edit).receiveResult(price.getIntent(), shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
		edit.findViewById(R.id.btn_save).performClick();
		TestHost.waitFor(edit::isFinishing);
		ListView types = GoodsTab.detailAgain(edit, detail, "抽纸").findViewById(R.id.gds_detail_cx_lv);
		// The detail's first price row shows the level's name and its 提 price.
		assertEquals("批发客户 18.50", TestHost.text(types.getChildAt(0), R.id.stage_price_tv1) + " " + TestHost.text(types.getChildAt(0), R.id.stage_price_tv2));
	}

	@Test
	public void addedGoodsIsSavedWhereBuyersListIt() {
		MAddGoodsActivity a = openAdd();
		((EditText) a.findViewById(R.id.goods_name)).setText("测试柠檬茶");
		((EditText) a.findViewById(R.id.goods_num)).setText("SP901");
		chooseCategory(a);
		// The unit and price answers are built here and handed in as the child screens' results,
		// so the units and price pages themselves never run.
		MUnitSetResult.DataBean unit = new MUnitSetResult.DataBean();
		unit.setBase_units("瓶");
		unit.setUnits_text("瓶");
		unit.setOrder_units("base_units");                         // as the units page sends them
		unit.setMin_order("1");
		a.findViewById(R.id.goods_units).performClick();
		returnResult(a, new Intent().putExtra("finish_data", unit));
		// The unit row shows the unit it was given.
		assertEquals("瓶", text(a, R.id.goods_units));
		MSinglePriceResult.MSinglePriceData price = new MSinglePriceResult.MSinglePriceData();
		price.setWhole_price("4.50");
		a.findViewById(R.id.goods_price).performClick();
		returnResult(a, new Intent().putExtra("finish_data", price));

		a.findViewById(R.id.btn_save).performClick();
		// The save is done once the baocunchenggong_r9r toast shows.
		TestHost.waitFor(() -> a.getString(R.string.baocunchenggong_r9r).equals(ShadowToast.getTextOfLatestToast()));
		JsonObject g = host.server.store.find("goods", "goods_num", "SP901");
		assertEquals("测试柠檬茶", g.get("goods_name").getAsString());
		assertEquals("4.50", g.get("whole_price").getAsString());
		assertEquals("瓶", g.get("base_units").getAsString());
		// The server gives the new goods a price_id.
		assertNotNull(g.get("price_id"));

		AppHelper.appName = AppHelper.authToken = host.server.store.issueKey(host.server.store.find("accounts", "accounts_name", "13700000001"));
		// The buyer's home is opened with the buyer's key.
		HomeActivity buyer = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", AppHelper.authToken)).setup().get();
		buyer.findViewById(R.id.home_categry).performClick();      // the buyer's 分类 tab lists it beside the sample goods
		// Row 5 is the sixth goods, after the five sample ones.
		TestHost.waitFor(() -> buyer.findViewById(R.id.gds_rv) != null && TestHost.row(buyer.findViewById(R.id.gds_rv), 5) != null);
		assertEquals("测试柠檬茶", TestHost.text(TestHost.row(buyer.findViewById(R.id.gds_rv), 5), R.id.name));
	}

	@Test
	public void nameNumberCategoryAndPriceAreCheckedBeforeSaving() {
		MAddGoodsActivity a = openAdd();
		// The goods count is kept so the test can show that no refused save added a row.
		int before = host.server.store.table("goods").size();
		StringBuilder longName = new StringBuilder();
		// An 81-character name is used, which the add screen refuses.
		for (int i = 0; i < 81; i++) longName.append('名');
		((EditText) a.findViewById(R.id.goods_name)).setText(longName);
		((EditText) a.findViewById(R.id.goods_num)).setText("SP902");
		a.findViewById(R.id.btn_save).performClick();
		// Each refusal shows its own toast, checked before the next field is corrected.
		assertEquals(a.getString(R.string.mgoods_name_error), ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.goods_name)).setText("乌龙茶");
		((EditText) a.findViewById(R.id.goods_num)).setText("");
		a.findViewById(R.id.btn_save).performClick();
		// A cleared goods number is refused next.
		assertEquals(a.getString(R.string.mgoods_num_error), ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.goods_num)).setText("SP902");
		a.findViewById(R.id.btn_save).performClick();
		// Without a category, the save is refused.
		assertEquals(a.getString(R.string.mgoods_category_error), ShadowToast.getTextOfLatestToast());

		chooseCategory(a);
		a.findViewById(R.id.btn_save).performClick();              // a new goods needs its order price
		assertEquals(a.getString(R.string.mgoods_price_error), ShadowToast.getTextOfLatestToast());
		// None of the four refusals sent anything: the table has the same size and holds no SP902.
		assertEquals(before, host.server.store.table("goods").size());
		assertNull(host.server.store.find("goods", "goods_num", "SP902"));
	}
}
