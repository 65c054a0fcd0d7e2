/*
 * Exercises buyer returns on Robolectric screens backed by the host's fake server store. An
 * order's detail activity opens its return page fragment, goods and quantities are chosen there,
 * and a second fragment takes the reason and submits. The returns list and return detail then show
 * the result and cancel it. returnPage has to run before submit, because submit looks up fragments
 * that exist only once the return page is open. Tests assert against the store's returns table,
 * which already holds the sample return 7000, and against row text and visibility. Each test
 * builds its own host and stops it afterwards.
 */
package com.rs.dhb.returngoods;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.order.OrdersJobTest;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.order.activity.OrderDetailFragment;
import com.rs.dhb.order.activity.ReOkReturnGoodsFragment;
import com.rs.dhb.order.activity.ReturnGoodsFragment;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods of a received order go back (ordersReturnGoods, returnsGoodsSubmit); the return
 * shows in the returns list and is cancelled (returnsList, cancelReturns).
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnsJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001").loadConfig();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Returns the first attached fragment of the given type, or null when none is attached yet;
	 * that is why callers check for null inside their waits.
	 */
	private static <T extends Fragment> T fragment(OrderDetailActivity d, Class<T> type) {
		for (Fragment f : d.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
		return null;
	}

	/** The received order's detail with its 退货 page open and the goods it lists. */
	private static OrderDetailActivity returnPage(String orderId) {
		// The intent carries only the orderid extra; 8003 is a received order in the loaded sample
		// data.
		final OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
				new Intent().putExtra("orderid", orderId)).setup().get();
		final TextView status = (TextView) d.findViewById(R.id.order_detail_od_status2);
		// The 退货 button is used only once the status reads 已收货, so the detail has loaded before
		// its fragment is touched.
		TestHost.waitFor(() -> "已收货".equals(status.getText().toString()));
		fragment(d, OrderDetailFragment.class).getView().findViewById(R.id.order_detail_back).performClick();   // 退货
		// Ready only when the return fragment exists, has a view, and its goods list has an
		// adapter; before that, row lookups would find nothing.
		TestHost.waitFor(() -> fragment(d, ReturnGoodsFragment.class) != null && fragment(d, ReturnGoodsFragment.class).getView() != null
				&& ((ListView) fragment(d, ReturnGoodsFragment.class).getView().findViewById(R.id.return_goods_item)).getAdapter() != null);
		return d;
	}

	/** 提交 on the 退货 page, then the reason and 确定 on the page it opens (returnsGoodsSubmit). */
	private static void submit(final OrderDetailActivity d, String reason) {
		fragment(d, ReturnGoodsFragment.class).getView().findViewById(R.id.return_goods_ok).performClick();   // preReturnsGoodsSubmit
		// Both pages use the id return_goods_ok, so the reason box and the second button are
		// looked up in the confirm fragment's own view, not the first page's.
		TestHost.waitFor(() -> fragment(d, ReOkReturnGoodsFragment.class) != null && fragment(d, ReOkReturnGoodsFragment.class).getView() != null);
		View ok = fragment(d, ReOkReturnGoodsFragment.class).getView();
		((EditText) ok.findViewById(R.id.add_extra_remak)).setText(reason);
		ok.findViewById(R.id.return_goods_ok).performClick();
		// Submission counts as done once it starts the next activity; the intent stays queued so a
		// test can follow it with TestHost.next.
		TestHost.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
	}

	@Test
	public void returnIsAppliedForListedAndCancelled() {
		final OrderDetailActivity d = returnPage("8003");
		View page = fragment(d, ReturnGoodsFragment.class).getView();
		int[] at = new int[2];                                                     // a tap on the page stays on it, not on the order's 付款 beneath
		// The count field's position in the window gives a point inside the page; the offsets of
		// 10 and 5 place the touch just inside its top-left corner.
		page.findViewById(R.id.return_goods_count).getLocationInWindow(at);
		long t = android.os.SystemClock.uptimeMillis();
		// A real down/up pair sent through the decor view goes through hit testing, unlike
		// performClick, so a view beneath that took the touch would start an activity.
		for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
			d.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, at[0] + 10, at[1] + 5, 0));
		TestHost.idle();
		// No started activity means the touch stayed on the return page.
		assertNull(shadowOf(d).peekNextStartedActivity());
		final ListView goods = (ListView) page.findViewById(R.id.return_goods_item);
		TestHost.waitFor(() -> goods.getChildCount() > 0);                        // the shown row: its name and number box together on screen
		// Both the name and the number box of the first laid-out row must lie wholly on screen.
		assertTrue(TestHost.wholeOnScreen(goods.getChildAt(0).findViewById(R.id.return_gds_l_name))
				&& TestHost.wholeOnScreen(goods.getChildAt(0).findViewById(R.id.return_gds_l_num_unit_l_et)));
		// The count and the tap go to a row built from the adapter, not to the shown child; the 2
		// typed here is what the stored return line must carry.
		View row = goods.getAdapter().getView(0, null, goods);
		((com.rs.dhb.view.MinusPlusEditView) row.findViewById(R.id.return_gds_l_num_unit_l_et)).getEditText().setText("2");
		row.performClick();                                                        // choose the line
		submit(d, "包装破损退回");
		// Rows for client 1: index 0 is the sample return and index 1 is the one just submitted.
		List<JsonObject> returns = host.server.store.where("returns", "client_id", "1");
		assertEquals(2, returns.size());                                           // after the sample's return 7000
		assertEquals("2", returns.get(1).getAsJsonArray("goods").get(0).getAsJsonObject().get("returns_number").getAsString());

		final ReturnGoodsActivity list = TestHost.next(d, ReturnGoodsActivity.class);
		TestHost.waitFor(() -> list.findViewById(R.id.return_gds_item) != null);
		final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.return_gds_item)).getRefreshableView();
		// Row 0 is the new return, not the sample, since it reads 待审核 while the sample reads 待发货.
		TestHost.waitFor(() -> rows.getAdapter() != null && OrdersJobTest.rows(rows).getCount() > 0);
		View r = OrdersJobTest.rows(rows).getView(0, null, rows);
		assertEquals("待审核", ((TextView) r.findViewById(R.id.rt_ls_lv_status)).getText().toString());
		r.findViewById(R.id.rt_ls_lv_pay).performClick();                         // 取消退货
		// The cancel button opens a reason dialog; the latest dialog is that one, and its OK sends
		// the cancel with the typed reason.
		Dialog reason = ShadowDialog.getLatestDialog();
		((EditText) reason.findViewById(R.id.dialog1_edt_suggestion)).setText("不想退了");
		reason.findViewById(R.id.dialog1_btn_ok).performClick();
		final JsonObject ret = returns.get(1);
		TestHost.waitFor(() -> "已取消".equals(ret.get("status").getAsString()));
	}

	@Test
	public void aLineOrderedInItsContainerUnitIsReturnedInTheUnitThePageNames() {
		OrderDetailActivity d = returnPage("8003");                                // received, with 抽纸 1 箱 at 119.40 (1 箱 = 6 提 at 19.90)
		ListView goods = (ListView) fragment(d, ReturnGoodsFragment.class).getView().findViewById(R.id.return_goods_item);
		View row = goods.getAdapter().getView(1, null, goods);                     // 6 提 less the 2 of the sample's return 7000
		// Count, price and unit are read as one string: 4 is 6 提 less the 2 already returned,
		// priced per 提 at 19.90 rather than per 箱.
		assertEquals("可退4 19.90 提", TestHost.text(row, R.id.return_gds_l_r_count) + " " + TestHost.text(row, R.id.return_gds_l_price)
				+ " " + TestHost.text(row, R.id.return_gds_l_unit));
		((com.rs.dhb.view.MinusPlusEditView) row.findViewById(R.id.return_gds_l_num_unit_l_et)).getEditText().setText("1");
		row.performClick();
		submit(d, "包装破损退回");
		// Returning 1 提 at 19.90 gives 19.90 for both the line price and the return's
		// discount_total; index 1 is again the new return.
		JsonObject ret = host.server.store.where("returns", "client_id", "1").get(1), line = ret.getAsJsonArray("goods").get(0).getAsJsonObject();
		assertEquals("1 19.90 19.90", line.get("returns_number").getAsString() + " " + line.get("returns_price").getAsString() + " "
				+ ret.get("discount_total").getAsString());
	}

	@Test
	public void tooManyTypedInARowReusedForAnotherLineFallsBackToThatLine() {
		OrderDetailActivity d = returnPage("8003");
		ListView goods = (ListView) fragment(d, ReturnGoodsFragment.class).getView().findViewById(R.id.return_goods_item);
		View row = goods.getAdapter().getView(1, goods.getAdapter().getView(0, null, goods), goods);   // 纯净水's row reused for 抽纸 on scrolling
		EditText count = ((com.rs.dhb.view.MinusPlusEditView) row.findViewById(R.id.return_gds_l_num_unit_l_et)).getEditText();
		count.setText("5");                                                        // more than the 4 提 that can go back
		// The typed 5 reads back as 4, the limit of the 抽纸 line the reused row now shows, not the
		// limit of the line it was first built for.
		assertEquals("4", count.getText().toString());
	}

	@Test
	public void returnCancelledFromItsDetailReadsCancelledInTheList() {
		// Adds a second 待审核 return for client 1 with no goods; row 0 of the list is expected to be
		// this one.
		host.server.store.table("returns").add(new com.google.gson.JsonParser().parse("{\"returns_id\":\"7001\",\"returns_num\":\"TH20261212001\","
				+ "\"client_id\":\"1\",\"status\":\"待审核\",\"create_date\":\"2026-12-12 10:00:00\",\"discount_total\":\"30.00\",\"goods\":[]}"));
		// With no extras the activity shows the returns list; given an orderid extra it opens one
		// return's detail, as in returnNotSentOpensItsMethodAtToday.
		final ReturnGoodsActivity list = Robolectric.buildActivity(ReturnGoodsActivity.class).setup().get();
		final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.return_gds_item)).getRefreshableView();
		TestHost.waitFor(() -> rows.getAdapter() != null && OrdersJobTest.rows(rows).getCount() > 0);
		OrdersJobTest.rows(rows).getView(0, null, rows).performClick();            // the return's detail
		// The detail opens inside the same activity, so its cancel button is looked up on list and
		// must be showing before the click.
		TestHost.waitFor(() -> list.findViewById(R.id.return_detail_detail_cancle) != null && list.findViewById(R.id.return_detail_detail_cancle).isShown());
		list.findViewById(R.id.return_detail_detail_cancle).performClick();        // 取消退货
		Dialog reason = ShadowDialog.getLatestDialog();
		((EditText) reason.findViewById(R.id.dialog1_edt_suggestion)).setText("不想退了");
		reason.findViewById(R.id.dialog1_btn_ok).performClick();
		TestHost.waitFor(() -> "已取消".equals(TestHost.text(list, R.id.return_detail_detail_od_status2)));
		// Back returns to the list; the row is then rebuilt from the adapter, so its status and
		// hidden button show the list has taken in the cancel.
		list.onBackPressed();
		TestHost.idle();
		View r = OrdersJobTest.rows(rows).getView(0, null, rows);
		assertEquals("已取消", ((TextView) r.findViewById(R.id.rt_ls_lv_status)).getText().toString());
		// A cancelled return keeps no action: rt_ls_lv_pay is GONE, not just empty.
		assertEquals(View.GONE, r.findViewById(R.id.rt_ls_lv_pay).getVisibility());
	}

	@Test
	public void returnNotSentOpensItsMethodAtToday() {
		// The return carries one log entry, which the operation log screen must list first.
		host.server.store.table("returns").add(new com.google.gson.JsonParser().parse("{\"returns_id\":\"7001\",\"returns_num\":\"TH20261212001\","
				+ "\"client_id\":\"1\",\"status\":\"待审核\",\"create_date\":\"2026-12-12 10:00:00\",\"discount_total\":\"30.00\",\"goods\":[],"
				+ "\"log_returns\":[{\"operation\":\"提交退货申请\",\"create_date\":\"2026-12-12 10:00:00\",\"remark\":\"包装破损\"}]}"));
		// The orderid extra carries the return id 7001 here, which the activity opens as that
		// return's detail.
		final ReturnGoodsActivity a = Robolectric.buildActivity(ReturnGoodsActivity.class, new Intent().putExtra("orderid", "7001")).setup().get();
		TestHost.waitFor(() -> a.findViewById(R.id.return_detail_detail_Layout).isShown());
		a.findViewById(R.id.return_detail_detail_method_layout).performClick();  // 退货方式: not sent yet, no date
		TestHost.waitFor(() -> a.findViewById(R.id.rt_method_time) != null);
		// With no send date on the return, the method screen shows today's date; the expected
		// value is formatted as yyyy-MM-dd at run time.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), TestHost.text(a, R.id.rt_method_time));
		a.onBackPressed();
		TestHost.idle();
		a.findViewById(R.id.return_detail_detail_opr_layout).performClick();     // 操作日志: the return's own log
		TestHost.waitFor(() -> a.findViewById(R.id.operate_log_lv) != null);
		ListView log = a.findViewById(R.id.operate_log_lv);
		assertEquals("提交退货申请", ((TextView) log.getAdapter().getView(0, null, log).findViewById(R.id.operate_lv_content)).getText().toString());
	}

	@Test
	public void theSampleReturnApprovedIsSentFromTheList() {
		// Without extras the list shows the sample return 7000 first, already approved: status 待发货
		// with the action 确认发货.
		final ReturnGoodsActivity a = Robolectric.buildActivity(ReturnGoodsActivity.class).setup().get();
		final ListView rows = ((PullToRefreshListView) a.findViewById(R.id.return_gds_item)).getRefreshableView();
		TestHost.waitFor(() -> rows.getAdapter() != null && OrdersJobTest.rows(rows).getCount() > 0);
		View r = OrdersJobTest.rows(rows).getView(0, null, rows);
		assertEquals("待发货 确认发货", TestHost.text(r, R.id.rt_ls_lv_status) + " " + TestHost.text(r, R.id.rt_ls_lv_pay));
		r.findViewById(R.id.rt_ls_lv_pay).performClick();                          // 确认发货 -> 退货方式
		TestHost.waitFor(() -> a.findViewById(R.id.rt_method_m) != null);
		((EditText) a.findViewById(R.id.rt_method_m)).setText("快递");
		a.findViewById(R.id.return_md_datePicker_ok).performClick();              // the picker's date
		((EditText) a.findViewById(R.id.rt_method_ships_num)).setText("SF12345");
		// The date is read after the picker's OK has set it, so the stored send date is compared
		// with whatever the picker held.
		String date = TestHost.text(a, R.id.rt_method_time);
		a.findViewById(R.id.return_goods_right).performClick();                   // 提交 (returnsSendMode)
		// The return is found by id in the store; the wait then watches its status move to 待收货
		// once returnsSendMode is handled.
		final JsonObject ret = host.server.store.find("returns", "returns_id", "7000");
		TestHost.waitFor(() -> "待收货".equals(ret.get("status").getAsString()));
		// Mode, date and tracking number must be stored exactly as entered.
		assertEquals("快递 " + date + " SF12345", ret.get("returns_send_mode").getAsString() + " "
				+ ret.get("returns_send_date").getAsString() + " " + ret.get("returns_send_no").getAsString());
	}
}
