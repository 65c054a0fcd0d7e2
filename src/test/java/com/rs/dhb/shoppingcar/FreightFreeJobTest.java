/*
 * Tests MNeedFareGoodsListActivity as the manager home host runs it, started with the address,
 * send-mode and client extras that the valet order passes. The first test reads the exempt goods
 * from the store's first freight_set entry, then removes its free_goods_ids and opens a second
 * screen to check the empty-list message. The second test recreates the activity and checks that
 * exactly one list fragment holds the goods afterwards.
 */
package com.rs.dhb.shoppingcar;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rs.dhb.base.activity.listActivity.mListFragment;
import com.rs.dhb.base.app.TestHost;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rs.dhb.manager.placeod.activity.MNeedFareGoodsListActivity;

import static org.junit.Assert.assertEquals;

/**
 * The free-freight goods list (NeedFareGoodsListActivity, getFreightFreeGoods) as the valet order
 * opens it: outside the buyer app's own process the screen asks as the manager (OrderManager). It
 * lists the goods the freight set exempts; with none exempt it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FreightFreeJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void listsTheExemptGoodsOrSaysThereAreNone() {
		final RecyclerView goods = open().findViewById(R.id.my_integral_income_expense_rev);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 0) != null);
		// Exactly one goods item is exempt in the sample freight set.
		assertEquals(1, goods.getAdapter().getItemCount());
		assertEquals("苏打饼干", TestHost.text(TestHost.row(goods, 0), R.id.name));

		// With free_goods_ids removed from the first freight set, nothing is exempt for the screen
		// opened next.
		host.server.store.table("freight_set").get(0).getAsJsonObject().remove("free_goods_ids");
		final MNeedFareGoodsListActivity none = open();
		TestHost.waitFor(() -> !TestHost.text(none, R.id.no_data_tv).isEmpty());
		assertEquals("暂无免运费商品数据", TestHost.text(none, R.id.no_data_tv));
		// With no goods the RecyclerView has no adapter at all, and only the no-data text is
		// filled.
		assertEquals(null, ((RecyclerView) none.findViewById(R.id.my_integral_income_expense_rev)).getAdapter());
	}

	@Test
	public void turningTheScreenKeepsOneListWithItsGoods() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MNeedFareGoodsListActivity.class)
				.putExtra("address_id", "1").putExtra("distrib_mode", "快递").putExtra("client_id", "1");
		ActivityController<MNeedFareGoodsListActivity> c = Robolectric.buildActivity(MNeedFareGoodsListActivity.class, intent).setup();
		TestHost.answersHandled();                                           // the first list is in
		final MNeedFareGoodsListActivity turned = c.recreate().get();      // the list fragment comes back from saved state
		final RecyclerView goods = turned.findViewById(R.id.my_integral_income_expense_rev);
		TestHost.waitFor(() -> goods.getAdapter() != null && TestHost.row(goods, 0) != null);
		assertEquals("苏打饼干", TestHost.text(TestHost.row(goods, 0), R.id.name));
		// Counting mListFragment instances catches a restored fragment alongside a newly added
		// one, which would make 2.
		int lists = 0;
		for (Fragment f : turned.getSupportFragmentManager().getFragments()) if (f instanceof mListFragment) lists++;
		assertEquals(1, lists);
	}

	/** As MSubmitOrderFragment starts it, once a send method and an address are chosen. */
	private MNeedFareGoodsListActivity open() {
		// The extras are the same as in turningTheScreenKeepsOneListWithItsGoods; each call builds
		// a new activity, so a later call sees store changes made in between.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MNeedFareGoodsListActivity.class)
				.putExtra("address_id", "1").putExtra("distrib_mode", "快递").putExtra("client_id", "1");
		return Robolectric.buildActivity(MNeedFareGoodsListActivity.class, intent).setup().get();
	}
}
