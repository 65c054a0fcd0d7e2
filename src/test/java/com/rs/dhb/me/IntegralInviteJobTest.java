/*
 * Checks the points and invite screens reached from the Me tab for one buyer, against the host's
 * server data. Both tests wait until the Me tab shows the points total of 105 before any tap, so
 * the page has loaded. The points test measures the balance and points cells and the record rows,
 * which need native graphics, then opens the points page. The invite test reads the offer texts
 * and opens and closes the QR dialog, then follows the details link to the reward page and checks
 * its counts.
 */
package com.rs.dhb.me;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.integral.activity.MyIntegralActivity;
import com.rs.dhb.me.activity.InviteActivity;
import com.rs.dhb.me.activity.InviteRewardActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * My points with their income and expense records, and the invite page with its rewards and
 * its face-to-face QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralInviteJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");      // the sample company has points turned on
	}

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)                                 // texts measured in the font's own widths
	public void pointsShowTheBalanceAndTheRecords() {
		final HomeActivity home = host.home(R.id.home_me);
		TestHost.waitFor(() -> "105".equals(TestHost.text(home, R.id.me_integral_mall_tv)));
		View money = home.findViewById(R.id.me_ready_money), points = home.findViewById(R.id.me_integral_mall);
		// getLocationOnScreen fills x and then y. Equal y puts both cells on one row. Points
		// starting at or beyond money's x plus its width means the two cells do not overlap.
		int[] m = new int[2], p = new int[2];
		money.getLocationOnScreen(m);
		points.getLocationOnScreen(p);
		// 账户余额 and 我的积分 are the two halves of one row, each wide enough to tap
		assertTrue(money.getWidth() > 0 && points.getWidth() > 0 && m[1] == p[1] && p[0] >= m[0] + money.getWidth());
		points.performClick();
		// Clicking the points cell itself must open the points page.
		final MyIntegralActivity a = TestHost.next(home, MyIntegralActivity.class);
		TestHost.waitFor(() -> "105".equals(TestHost.text(a, R.id.my_integral_available)));
		RecyclerView records = (RecyclerView) a.findViewById(R.id.my_integral_income_expense_rev);
		// The sample buyer has three point records. Only the first child row is measured, so the
		// list must have laid out at least one row.
		assertEquals(3, records.getAdapter().getItemCount());
		// a record reads whole on the 320 px screen: amount, reason and date each on one line, not cut to the 40 px icon
		for (int id : new int[]{R.id.item_ie_integral_plus, R.id.item_ie_content, R.id.item_ie_date})
			assertEquals(1, ((TextView) records.getChildAt(0).findViewById(id)).getLineCount());
	}

	@Test
	public void inviteShowsTheOfferAndTheInvitedCustomers() {
		final HomeActivity home = host.home(R.id.home_me);
		TestHost.waitFor(() -> "105".equals(TestHost.text(home, R.id.me_integral_mall_tv)));
		TestHost.clickIcon(home, "邀请有奖");
		final InviteActivity a = TestHost.next(home, InviteActivity.class);
		TestHost.waitFor(() -> TestHost.text(a, R.id.tv_tips1).contains("示例商贸公司"));
		assertTrue(TestHost.text(a, R.id.tv_tips2).contains("首次下单"));
		// tv_money carries the reward total earned so far.
		assertTrue(TestHost.text(a, R.id.tv_money).contains("10.00"));          // one invited customer has ordered

		// Clicking the face-to-face icon must open the QR dialog.
		a.findViewById(R.id.iv_face).performClick();                            // 面对面邀请: the invite link as a QR code
		Dialog qr = ShadowDialog.getLatestDialog();
		// The QR image must be a bitmap-backed drawable that holds a bitmap; a different drawable
		// type fails the cast.
		assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());
		qr.findViewById(R.id.iv_close).performClick();
		// The close button must dismiss the dialog.
		assertFalse(qr.isShowing());
		TestHost.idle();                                                         // the tap of 面对面邀请 has passed

		a.findViewById(R.id.tv_detail).performClick();
		final InviteRewardActivity r = TestHost.next(a, InviteRewardActivity.class);
		// The reward page must agree with the invite page: two customers invited, one of them has
		// ordered, the same 10.00 total, and a list with both customers.
		TestHost.waitFor(() -> TestHost.text(r, R.id.tv_invited_number).contains("2"));
		assertTrue(TestHost.text(r, R.id.tv_used_number).contains("1"));
		assertEquals("10.00", TestHost.text(r, R.id.tv_money));
		assertEquals(2, ((RecyclerView) r.findViewById(R.id.rv_customers)).getAdapter().getItemCount());
	}
}
