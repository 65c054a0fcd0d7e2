package com.rs.dhb.goods;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.view.ClientSingleNoOptionsDialog;
import com.rs.push.R;

import apiserver.ApiServer;

import data.dhb.CartGoodsManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;

/**
 * Quick buy lists the goods by brand tabs (quickOrderGoods), each with what the buyer's
 * orders hold of it; a number entered on a row goes to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyJobTest {

	private TestHost host;

	private QuickBuyActivity quick;   // destroyed after each test, as a phone destroys it once finished (its lists stay subscribed till then)

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		if (quick != null) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(quick);
		host.stop();
	}

	@Test
	public void numbersEnteredGoToTheCart() {
		HomeActivity home = host.home(R.id.home_goods);
		home.findViewById(R.id.tv_quick_buy).performClick();
		quick = TestHost.next(home, QuickBuyActivity.class);
		assertEquals("已购5箱", TestHost.text(shownRow(quick), R.id.tv_info));   // 2 and 3 箱 in the buyer's orders
		View input = shownRow(quick).findViewById(R.id.input);   // 清泉: 纯净水, min 2
		input.findViewById(R.id.add).performClick();
		assertEquals("2", ((TextView) input.findViewById(R.id.mpet_e)).getText().toString());
		assertEquals("2", QuickBuyActivity.cartItems.get("1001").getNumber());

		((ViewPager) quick.findViewById(R.id.vp_content)).setCurrentItem(1);   // 果园: 橙汁
		shownRow(quick).findViewById(R.id.add).performClick();
		quick.onBackPressed();
		TestHost.waitFor(quick::isFinishing);
		assertEquals(2, host.rows("cart").size());
		assertEquals(2, CartGoodsManager.getCartItems(AppHelper.authToken).size());
	}

	@Test
	public void aScannedGoodsBoughtAgainInQuickBuyIsPricedInItsUnitOnTheCartBar() {
		HomeActivity home = host.home(R.id.home_goods);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // the scanner's beep
		home.findViewById(R.id.scan).performClick();
		ScanActivity scan = TestHost.next(home, ScanActivity.class);
		scan.handleDecode(new Result("6900000000105", null, null, BarcodeFormat.EAN_13), null);   // 抽纸, stored with its 箱 rate 6
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClientSingleNoOptionsDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();                    // 1 提
		TestHost.idle();
		scan.onBackPressed();
		home.findViewById(R.id.tv_quick_buy).performClick();
		quick = TestHost.next(home, QuickBuyActivity.class);
		shownRow(quick);                                                                         // the first tab's goods are listed
		((ViewPager) quick.findViewById(R.id.vp_content)).setCurrentItem(3);                      // 柔柔: 抽纸 at 19.90 /提
		TestHost.waitFor(() -> "1".equals(TestHost.text(shownRow(quick), R.id.mpet_e)));        // the scanned 1 提
		shownRow(quick).findViewById(R.id.add).performClick();
		quick.onBackPressed();
		TestHost.waitFor(quick::isFinishing);
		final RecyclerView categories = (RecyclerView) home.findViewById(R.id.rv_category);
		TestHost.waitFor(() -> categories.getAdapter() != null && TestHost.row(categories, 0) != null);
		TestHost.row(categories, 0).performClick();                                              // 饮料: the cart bar
		GoodsListActivity drinks = TestHost.next(home, GoodsListActivity.class);
		TestHost.waitFor(() -> TestHost.text(drinks, R.id.price).length() > 0);
		assertEquals("39.80", TestHost.text(drinks, R.id.price));                                // 2 提 x 19.90, not ÷ 6
	}

	@Test
	public void aPageThatFailsToLoadIsAskedForAgainByTheNextPull() {
		final TwinklingRefreshLayout pull = quickBuyPull();
		C.BaseUrl = "http://127.0.0.1:1/api.php";                                                // the network fails
		pull.startLoadMore();
		TestHost.waitFor(() -> !pull.isLoadingMore());                                           // the pull's loading ends
		C.BaseUrl = host.server.url();
		final List<String> pages = new CopyOnWriteArrayList<>();
		host.server.on("DingHuo", "quickOrderGoods", call -> {
			pages.add(call.str("page"));
			return null;
		});
		pull.startLoadMore();
		TestHost.waitFor(() -> !pages.isEmpty());
		assertEquals("[2]", pages.toString());                                                   // the page that failed
	}

	@Test
	public void aPageTheServerRefusesIsAskedForAgainByTheNextPull() {
		final TwinklingRefreshLayout pull = quickBuyPull();
		final List<String> pages = new CopyOnWriteArrayList<>();
		host.server.on("DingHuo", "quickOrderGoods", call -> {
			pages.add(call.str("page"));
			throw ApiServer.fail("400", "refused");                                              // HttpHelper hands on only "400"
		});
		pull.startLoadMore();
		TestHost.waitFor(() -> !pages.isEmpty() && !pull.isLoadingMore());                       // the pull's loading ends
		pull.startLoadMore();
		TestHost.waitFor(() -> pages.size() == 2);
		assertEquals("[2, 2]", pages.toString());                                                // the refused page again
	}

	/** The quick-buy page opened from the goods tab: the pull around its list, once its goods are listed. */
	private TwinklingRefreshLayout quickBuyPull() {
		HomeActivity home = host.home(R.id.home_goods);
		home.findViewById(R.id.tv_quick_buy).performClick();
		quick = TestHost.next(home, QuickBuyActivity.class);
		return (TwinklingRefreshLayout) shownRow(quick).getParent().getParent();
	}

	/** The first row of the tab shown, once its goods are listed. */
	private static View shownRow(QuickBuyActivity quick) {
		final View[] row = new View[1];
		TestHost.waitFor(() -> {
			for (Fragment f : quick.getSupportFragmentManager().getFragments()) {
				if (f.getUserVisibleHint() && f.getView() != null) {
					RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rv_goods_list);
					if (rv.getAdapter() != null) row[0] = TestHost.row(rv, 0);
				}
			}
			return row[0] != null;
		});
		return row[0];
	}
}
