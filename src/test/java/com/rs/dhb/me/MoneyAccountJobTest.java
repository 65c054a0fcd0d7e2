/*
 * Walks the money account from the Me tab for one buyer. MoneyAccountActivity swaps fragments in
 * money_account_layout, so every step reads its views through the fragment currently in that
 * container. Each level that was opened is left with onBackPressed before the next tab is tapped.
 * The rebate step also sends a raw touch over the help button's position, to check that the rebate
 * detail takes the tap.
 */
package com.rs.dhb.me;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.RebateDetailFragment;
import com.rs.dhb.me.activity.YckListActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The money account from the Me tab: balances, payment records and a record's detail, rebates
 * and a rebate's detail, and the sub-account balances.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyAccountJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Returns the view of whichever fragment currently fills the container. It is called again
	 * after each swap, because a held view would belong to the replaced fragment.
	 */
	private static View top(MoneyAccountActivity a) {
		Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.money_account_layout);
		return f.getView();
	}

	@Test
	public void balancesRecordsRebatesAndSubAccounts() {
		final HomeActivity home = host.home(R.id.home_me);
		TestHost.waitFor(() -> "600.00".equals(TestHost.text(home, R.id.me_ready_money_tv)));
		home.findViewById(R.id.me_ready_money).performClick();
		final MoneyAccountActivity a = TestHost.next(home, MoneyAccountActivity.class);
		// Prepaid 500.00 and rebate 100.00 add up to the 600.00 shown on the Me tab.
		TestHost.waitFor(() -> "500.00".equals(TestHost.text(a, R.id.yck_money_text)));
		assertEquals("100.00", TestHost.text(a, R.id.fl_money_text));

		a.findViewById(R.id.f_m_account_jl_l).performClick();        // payment records: client 1 has 3
		TestHost.idle();
		// The list is looked up again on every check, because the tap replaces the fragment and
		// its views.
		TestHost.waitFor(() -> {
			ListView lv = (ListView) top(a).findViewById(R.id.fmg_budget_list);
			return lv.getAdapter() != null && lv.getAdapter().getCount() == 3;
		});
		ListView records = (ListView) top(a).findViewById(R.id.fmg_budget_list);
		records.getAdapter().getView(0, null, records).findViewById(R.id.budget_item_useful).performClick();   // the newest: its detail
		TestHost.idle();
		TestHost.waitFor(() -> "¥1000.00".equals(TestHost.text(top(a), R.id.tv_money)));
		// One back press for each level opened: the record detail, then the records list.
		a.onBackPressed();
		a.onBackPressed();
		TestHost.idle();

		a.findViewById(R.id.fl_btn).performClick();                  // rebates of the first tab: 2
		TestHost.idle();
		final ListView rebates = (ListView) top(a).findViewById(R.id.fmg_budget_list);
		TestHost.waitFor(() -> rebates.getAdapter() != null && rebates.getAdapter().getCount() == 2);
		rebates.getAdapter().getView(0, null, rebates).findViewById(R.id.budget_item_useful).performClick();
		TestHost.idle();
		// The check needs both conditions: the container must hold a RebateDetailFragment, and
		// that fragment must show the expected rebate number.
		TestHost.waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.money_account_layout) instanceof RebateDetailFragment
				&& "FL20261205001".equals(((TextView) top(a).findViewById(R.id.no_text)).getText().toString()));
		assertEquals("RR001", ((TextView) top(a).findViewById(R.id.link_no_text)).getText().toString());
		android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The touch goes 10 px inside the help button's window position, where the rebate detail
		// now lies on top. If the latest dialog stays the same, the tap did not reach the list's
		// help.
		int[] at = new int[2];                                        // a tap on the detail where the list's help sits beneath
		a.findViewById(R.id.help_btn).getLocationInWindow(at);
		long t = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
			a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + 10, at[1] + 10, 0));
		TestHost.idle();
		assertEquals(before, org.robolectric.shadows.ShadowDialog.getLatestDialog());

		// The rebate detail and the rebate list are backed out of in the same way, which brings
		// the balances back.
		a.onBackPressed();
		a.onBackPressed();
		TestHost.idle();
		a.findViewById(R.id.yck_btn).performClick();                 // sub-account balances
		final YckListActivity y = TestHost.next(a, YckListActivity.class);
		TestHost.waitFor(() -> ((RecyclerView) y.findViewById(R.id.rv)).getAdapter() != null);
		// The sample buyer has two sub-accounts.
		assertEquals(2, ((RecyclerView) y.findViewById(R.id.rv)).getAdapter().getItemCount());
	}
}
