/*
 * Robolectric tests that drive the buyer home against a test host and check what it shows after
 * the host's server has answered. Each test gets a fresh buyer host in setUp and stops it in
 * tearDown. Tests first open a screen, then poll view state with TestHost.waitFor, because the
 * loads finish asynchronously, and only then assert. Some tests change the server's tables or
 * register a handler before the home opens, so its first requests already see the changed answers.
 */
package com.rs.dhb.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.goods.activity.GoodsShareActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.home.activity.HomeFragment;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.UpdateDialog;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The buyer home loads the app config, then its top (banners, notices, categories, brands),
 * middle (promotions, packages) and the goods of the topics.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

	/**
	 * Built anew for each test, so a table row or handler a test changes lives only on that test's
	 * host.
	 */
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
	public void homeShowsBannersTopicsAndGoods() {
		final HomeActivity home = host.home(R.id.home_goods);
		final RecyclerView goods = (RecyclerView) home.findViewById(R.id.rv_goods);
		// The adapter can still be null before the first goods reply, so it is checked before its
		// item count is read.
		TestHost.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
		assertEquals(2, goods.getAdapter().getItemCount());                 // the first topic's (新品上市) goods
		assertNotNull(DhbApplication.config);
		assertEquals("2", DhbApplication.config.getGoods_set().getPrice_accuracy());
		// These expected counts are the sizes of the rows the host's server holds for this buyer.
		assertEquals(2, ((ViewPager) home.findViewById(R.id.fgm_goods_act)).getAdapter().getCount());
		assertEquals(2, ((ViewFlipper) home.findViewById(R.id.view_flipper_notice)).getChildCount());
		assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_category)).getAdapter().getItemCount());
		assertEquals(4, ((RecyclerView) home.findViewById(R.id.rv_brand)).getAdapter().getItemCount());
		assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_promotion)).getAdapter().getItemCount());
		assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_tc)).getAdapter().getItemCount());
		assertEquals("新品上市", TestHost.text(home.getWindow().getDecorView(), R.id.tv_goods_name));
	}

	@Test
	public void aPromotionRowEndsWithTheMorePagesPicture() {
		HomeActivity home = host.home(R.id.home_goods);
		RecyclerView promotions = (RecyclerView) home.findViewById(R.id.rv_promotion);
		TestHost.waitFor(() -> promotions.getChildCount() > 0);    // a row is bound
		// Each adapter item of the promotion list is itself a list: one row of promotions whose
		// last entry is the more picture.
		List<?> row = (List<?>) ((BaseQuickAdapter<?, ?>) promotions.getAdapter()).getData().get(0);
		String more = ((HomeMidBean.PromotionBean.PromotionListBean) row.get(row.size() - 1)).getPicture_url();
		// The text after the last '/' must be an integer resource id; parseInt throws on anything
		// else, which fails the test.
		int id = Integer.parseInt(more.substring(more.lastIndexOf('/') + 1));
		assertEquals("home_promotion_more", home.getResources().getResourceEntryName(id));
	}

	@Test
	public void aTurnOfThePhoneShowsOneHomeTab() {
		// Built through a controller rather than host.home, so the same activity can be recreated
		// later; the extra passes the host's session key.
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", host.skey)).setup();
		c.get().findViewById(R.id.home_me).performClick();            // home, then the Me tab
		// The Me tab's money text appears only once its own load is in, which shows the tab switch
		// has finished.
		TestHost.waitFor(() -> "600.00".equals(TestHost.text(c.get(), R.id.me_ready_money_tv)));
		TestHost.answersHandled();                                       // the home tab's loads are in
		c.recreate();                                                    // the phone turns: the home comes back on its first tab
		TestHost.idle();
		List<Fragment> shown = new ArrayList<>();
		int homes = 0;
		// A HomeFragment restored next to a new one would make homes 2, and two visible fragments
		// in home_content would make shown 2.
		for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
			if (f instanceof HomeFragment) homes++;
			if (f.getId() == R.id.home_content && !f.isHidden()) shown.add(f);
		}
		assertEquals(1, homes);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0) instanceof HomeFragment);
	}

	@Test
	public void anUpdateWithNoPackageToDownloadLeavesTheHomeUsable() {
		// Changed before host.home, so the home's version check reads the newer build from its
		// first request.
		JsonObject release = host.server.store.table("app_versions").get(0).getAsJsonObject();   // a newer build, its package not out yet
		release.addProperty("version", "2.0.0");
		release.addProperty("version_code", "9999");
		host.home(R.id.home_goods);
		TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog && d.isShowing()));
		ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get()
				.findViewById(R.id.update_ok).performClick();                       // 立即更新
		TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DHBDownloadDialog));
		// The download dialog must have been created, yet the assertion needs it not showing.
		assertFalse(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DHBDownloadDialog).findFirst().get().isShowing());
	}

	@Test
	public void theShareSettingsAreSaved() {
		final GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, new Intent().putExtra("goodsId", "101")).setup().get();
		TestHost.waitFor(() -> !TestHost.text(share, R.id.edt_old_password).isEmpty());   // the shop's settings are in
		((EditText) share.findViewById(R.id.edt_old_password)).setText("东方超市 二店");
		share.findViewById(R.id.check2_tv).performClick();                  // share at the order price
		share.findViewById(R.id.logout_btn).performClick();
		// The row is read only after the activity finishes, once the save has gone through.
		TestHost.waitFor(() -> share.isFinishing());
		JsonObject set = host.rows("share_settings").get(0);
		assertEquals("东方超市 二店", set.get("shop_name").getAsString());
		// "W" is the stored default choice that clicking check2_tv must produce.
		assertEquals("W", set.get("default_chose").getAsString());
	}

	@Test
	public void aSettingsReplyWithoutDataLeavesTheHomeUsable() {
		// Registered before the home opens, so even the first systemSet request gets a null body.
		host.server.on("DingHuo", "systemSet", call -> JsonNull.INSTANCE);   // the shop's settings come back empty
		final HomeActivity home = host.home(R.id.home_goods);
		final RecyclerView goods = (RecyclerView) home.findViewById(R.id.rv_goods);
		TestHost.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
		// Waits for the remaining answers, so a failure while handling the empty settings would
		// show before isFinishing is checked.
		TestHost.answersHandled();
		assertFalse(home.isFinishing());
	}
}
