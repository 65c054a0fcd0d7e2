/*
 * Robolectric tests open the pages under an order's detail and the returns list of the home's
 * order tab, checking that each shows the data seeded into the test host's server store. setUp
 * adds an operation log, an invoice, an attachment and a payment voucher to order 9001, plus
 * return 7001, before any screen asks for them; tearDown stops the host. Helpers look a page up by
 * its fragment's class-string tag, wait for the first non-header row of one of its lists, and open
 * order 9001's detail once it shows pending audit. Other tests cover a status tap made before the
 * detail arrived, saving a new address, the goods sync asked for before a return opens, and a sync
 * count that arrives after the order tab has closed.
 */
package rs.dhb.manager.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

import data.dhb.db.MOrderLocalBean;
import io.reactivex.schedulers.Schedulers;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.order.activity.OrderStatusFragment;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MBudgetDetailFragment;
import rs.dhb.manager.order.activity.MBudgetPictureDetailFragment;
import rs.dhb.manager.order.activity.MBudgetPictureListFragment;
import rs.dhb.manager.order.activity.MInvoiceFragment;
import rs.dhb.manager.order.activity.MOperateLogFragment;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderExtraFileFragment;
import rs.dhb.manager.order.activity.MOrderGoodsFragment;
import rs.dhb.manager.order.activity.MReceiveAddrAddFragment;
import rs.dhb.manager.order.activity.MReturnOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderContainerFragment;
import rs.dhb.manager.order.model.OrderListModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pages of an order's detail: goods, operation log, invoice, attachments, and a
 * payment's vouchers; and the returns list of the home's order tab with a return's detail, which
 * asks for the goods sync first.
 */
@RunWith(RobolectricTestRunner.class)
public class MOrderPagesTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
		// Attachment and voucher paths point beside the API by swapping the API script name for a
		// files/ path on the same server address.
		String files = host.server.url().replace("api.php", "files/");
		// Order 9001 is edited in the store before any detail opens, so every test in this class
		// sees the added log, invoice and attachment.
		JsonObject order = host.server.store.find("orders", "orders_id", "9001");
		JsonParser p = new JsonParser();
		order.add("log_orders", p.parse("[{\"orders_id\":\"9001\",\"operation\":\"提交订单\",\"operation_name\":\"东方超市\","
				+ "\"remark\":\"\",\"create_date\":\"2026-12-10 10:00:00\"}]"));
		order.add("invoice", p.parse("{\"invoice_type\":\"Z\",\"invoice_title\":\"东方超市有限公司\",\"invoice_content\":\"食品\","
				+ "\"bank\":\"工商银行\",\"bank_account\":\"6222000000000009\",\"taxpayer_number\":\"91310000000000000X\"}"));
		order.add("attachments", p.parse("[{\"file_path\":\"" + files + "ht1.pdf\",\"old_name\":\"合同.pdf\"}]"));
		// Payment 1 of order 9001 gets a voucher, which the detail test reaches through the
		// payment records.
		host.server.store.find("payments", "payment_id", "1").add("resource",
				p.parse("[{\"file_path\":\"" + files + "pz1.jpg\",\"old_name\":\"凭证.jpg\"}]"));
		// Return 7001 belongs to order 9001 and names one goods line, giving the returns tab one
		// row to list.
		host.server.store.table("returns").add(p.parse("{\"returns_id\":\"7001\",\"returns_num\":\"TH20261212001\",\"orders_id\":\"9001\",\"orders_num\":\"DH20261210001\",\"client_id\":\"1\","
				+ "\"client_name\":\"东方超市\",\"status\":\"待审核\",\"create_date\":\"2026-12-12 10:00:00\",\"discount_total\":\"30.00\","
				+ "\"goods\":[{\"goods_id\":\"101\",\"goods_name\":\"纯净水 550ml\",\"returns_number\":\"1\"}]}"));
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private static View page(MOrderDetailActivity a, Class<? extends Fragment> type) {
		// The tag is the Class.toString() of the page class, and null comes back while the page is
		// not added or has no view yet.
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(type.toString());
		return f == null ? null : f.getView();
	}

	/** The first row of the list of that id on the page of that class, once it has one. */
	private static View firstRow(MOrderDetailActivity a, Class<? extends Fragment> type, int listId) {
		final ListView[] lv = new ListView[1];
		// The list must have more items than header views, so with one header and one row the
		// count is 2, above 1, and position 1 is returned.
		TestHost.waitFor(() -> page(a, type) != null && (lv[0] = (ListView) page(a, type).findViewById(listId)).getAdapter() != null
				&& lv[0].getAdapter().getCount() > lv[0].getHeaderViewsCount());
		return lv[0].getAdapter().getView(lv[0].getHeaderViewsCount(), null, lv[0]);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Order 9001's detail, once it shows its status 待审核. */
	private static MOrderDetailActivity pendingOrderDetail() {
		// Built through setup() with id 9001, then held until the status shows pending audit, so
		// callers get a loaded detail.
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "9001")).setup().get();
		TestHost.waitFor(() -> "待审核".equals(((TextView) a.findViewById(R.id.order_detail_od_status2)).getText().toString()));
		return a;
	}

	@Test
	public void theDetailsPagesShowTheOrdersData() {
		final MOrderDetailActivity a = pendingOrderDetail();

		// The amount to be received comes from payment 1, still awaiting confirmation.
		assertEquals("50.00", TestHost.text(a, R.id.order_detail_pend_receipt_price2));  // 待收款金额: payment 1 waits to be confirmed
		a.findViewById(R.id.order_detail_od_gds_l).performClick();               // 商品清单
		assertEquals("纯净水 550ml", text(firstRow(a, MOrderGoodsFragment.class, R.id.od_gds_item), R.id.od_gds_l_name));
		// Running queued work lets the goods page lay out, so the total below the list can be
		// checked as whole on screen.
		TestHost.idle();                                                           // the total below the list, on screen
		assertTrue(TestHost.wholeOnScreen(page(a, MOrderGoodsFragment.class).findViewById(R.id.tv_price)));

		a.findViewById(R.id.order_detail_opr_layout).performClick();             // 操作日志
		assertEquals("提交订单", text(firstRow(a, MOperateLogFragment.class, R.id.operate_log_lv), R.id.operate_lv_content));

		// The invoice summary shows the invoice type and its tax point, read from the detail's
		// content view.
		assertEquals("增值税(6税点", text(a.findViewById(android.R.id.content), R.id.order_detail_invoice));   // type and its tax point
		a.findViewById(R.id.order_detail_invoice_layout).performClick();         // 发票
		TestHost.waitFor(() -> page(a, MInvoiceFragment.class) != null);
		assertEquals("东方超市有限公司", text(page(a, MInvoiceFragment.class), R.id.od_in_title_name));
		assertEquals("91310000000000000X", text(page(a, MInvoiceFragment.class), R.id.od_in_tax_name));

		a.findViewById(R.id.order_detail_extra_layout).performClick();           // 附件
		assertEquals("合同.pdf", text(firstRow(a, MOrderExtraFileFragment.class, R.id.extra_file_item), R.id.extra_file_name));

		a.findViewById(R.id.order_detail_pay_rcd_layout).performClick();         // 付款记录 -> a payment -> its vouchers
		final ListView[] records = new ListView[1];
		TestHost.waitFor(() -> (records[0] = a.findViewById(R.id.pay_rcd_item)) != null
				&& records[0].getAdapter() != null && records[0].getAdapter().getCount() > 0);
		// Every payment record with id 1 is clicked; the loop does not stop at the first match.
		for (int i = 0; i < records[0].getAdapter().getCount(); i++)
			if ("1".equals(((com.rs.dhb.order.model.OrderPaymentResult.OrderPayments) records[0].getAdapter().getItem(i)).getPayment_id()))
				records[0].performItemClick(records[0], i, i);
		// The voucher area must be visible and its count text must start with "1" before it is
		// tapped, since both depend on the payment detail's answer.
		TestHost.waitFor(() -> page(a, MBudgetDetailFragment.class) != null
				&& page(a, MBudgetDetailFragment.class).findViewById(R.id.bgt_dtl_img_layout).getVisibility() == View.VISIBLE
				&& text(page(a, MBudgetDetailFragment.class), R.id.pz_count).startsWith("1"));
		page(a, MBudgetDetailFragment.class).findViewById(R.id.bgt_dtl_img_layout).performClick();
		View voucher = firstRow(a, MBudgetPictureListFragment.class, R.id.extra_file_item);
		assertEquals("凭证.jpg", text(voucher, R.id.extra_file_name));
		// Opening the voucher leads to its picture page, which the wait below expects.
		voucher.findViewById(R.id.extra_file_open).performClick();
		TestHost.waitFor(() -> page(a, MBudgetPictureDetailFragment.class) != null);
	}

	@Test
	public void theOrdersStatusAsksWithTheManagersKeyWhoStaysLoggedIn() {
		final MOrderDetailActivity a = pendingOrderDetail();
		a.findViewById(R.id.order_detail_od_status_layout).performClick();     // 订单状态: the order's flow, newest step first
		// The flow lists the newest step first, so the first row is the receive step and the last
		// row is the submission.
		assertEquals("收货", text(firstRow(a, OrderStatusFragment.class, R.id.od_sd_lv), R.id.od_sd_lv_info_tv));
		ListView flow = (ListView) page(a, OrderStatusFragment.class).findViewById(R.id.od_sd_lv);
		View submitted = flow.getAdapter().getView(flow.getAdapter().getCount() - 1, null, flow);
		assertEquals("提交订单", text(submitted, R.id.od_sd_lv_info_tv));
		assertEquals("2026-12-10 10:00:00", text(submitted, R.id.od_sd_lv_time_tv));
		// The device id still matching the manager's key shows the status request did not log the
		// manager out.
		assertEquals(host.skey, AppHelper.deviceId);                            // the manager is still logged in
	}

	@Test
	public void theStatusTappedBeforeTheDetailCameOpensOnceItHas() {
		ActivityController<MOrderDetailActivity> opening = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "9001")).create().start().postCreate(null).resume();
		final MOrderDetailActivity a = opening.get();
		a.findViewById(R.id.order_detail_od_status_layout).performClick();     // 订单状态, before the detail has come
		// Making the activity visible lets the detail load finish; the second status tap then
		// opens the flow page.
		opening.visible();
		TestHost.waitFor(() -> "待审核".equals(TestHost.text(a, R.id.order_detail_od_status2)));
		a.findViewById(R.id.order_detail_od_status_layout).performClick();
		assertEquals("收货", text(firstRow(a, OrderStatusFragment.class, R.id.od_sd_lv), R.id.od_sd_lv_info_tv));
	}

	@Test
	public void theAddressPageShowsTheOrdersAddressAndSavesANewOne() {
		final MOrderDetailActivity a = pendingOrderDetail();
		a.findViewById(R.id.lay_receive_addr).performClick();                   // 收货地址
		TestHost.waitFor(() -> page(a, MReceiveAddrAddFragment.class) != null && "张三".equals(text(page(a, MReceiveAddrAddFragment.class), R.id.edt_contact)));
		View form = page(a, MReceiveAddrAddFragment.class);
		assertEquals("东方超市", text(form, R.id.edt_client));
		assertEquals("上海市人民路1号", text(form, R.id.tv_detail_address));
		TestHost.waitFor(() -> {                                                 // 所在地区: its picker (once the regions came), first district
			// The picker opens only once the regions have arrived, so the tap is repeated inside
			// the wait until a dialog with a confirm button appears.
			form.findViewById(R.id.tv_address).performClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null;
		});
		// Confirming without choosing takes the picker's first entries, giving the three-part
		// region checked below.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertEquals("上海市 上海市 黄浦区", text(form, R.id.tv_address));
		((TextView) form.findViewById(R.id.tv_detail_address)).setText("人民路2号");
		form.findViewById(R.id.tv_confirm).performClick();                      // 保存
		// Saving sends the new address, and the detail's area line shows the region followed by
		// the new street.
		TestHost.waitFor(() -> "上海市 上海市 黄浦区 人民路2号".equals(text(a.findViewById(R.id.order_detail_l), R.id.shr_area_tv)));
	}

	@Test
	public void theReturnsTabListsReturnsAndOpensOneAfterTheGoodsSync() {
		// The home activity is given the manager's key through the p_mskey extra.
		final MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class, new Intent().putExtra("p_mskey", host.skey)).setup().get();
		TestHost.waitFor(() -> home.getCurrentFragment() != null);   // the home tab, once the settings answered
		home.findViewById(R.id.m_home_tab_order).performClick();
		TestHost.waitFor(() -> home.getCurrentFragment() instanceof MOrderContainerFragment && home.getCurrentFragment().getView() != null);
		((android.support.design.widget.TabLayout) home.getCurrentFragment().getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
		// The second child fragment of the order tab is the returns list, matching tab index 1.
		final Fragment returns = home.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
		final ListView[] lv = new ListView[1];
		TestHost.waitFor(() -> returns.getView() != null
				&& (lv[0] = ((PullToRefreshListView) returns.getView().findViewById(R.id.order_list)).getRefreshableView()).getAdapter() != null
				&& rowOf(lv[0]) >= 0);
		View row = lv[0].getAdapter().getView(rowOf(lv[0]), null, lv[0]);
		assertEquals("TH20261212001", text(row, R.id.order_lv_order));

		// the goods are not synced into the phone yet: the return asks for the sync first
		TestHost.app().clearNextStartedActivities();
		// Because the goods are not synced, the tap opens an ask dialog, and no activity may start
		// yet.
		row.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals(null, TestHost.app().getNextStartedActivity());
		// Accepting the ask opens a second dialog, and its confirm starts the sync; the sync
		// counts as done once a synBaseGoods preference is stored.
		ask.findViewById(R.id.alert_btn_ok).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()
				&& com.zenvidex.dhbplugin.common.PreferenceUtils.getString(home, "synBaseGoods") != null);

		// With the sync done, the same row now starts the return's detail, whose last screen-list
		// item is expected to begin with the return number.
		row.performClick();
		final MReturnOrderDetailActivity detail = Robolectric.buildActivity(MReturnOrderDetailActivity.class, TestHost.nextStarted()).setup().get();
		TestHost.waitFor(() -> ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.screen_list)).getChildAt(
				((android.view.ViewGroup) detail.findViewById(R.id.screen_list)).getChildCount() - 1)).getText().toString().startsWith("TH20261212001"));
	}

	private static int rowOf(ListView lv) {
		// Same scan as the job tests: header rows are skipped and -1 means no order row yet.
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (lv.getAdapter().getItem(i) instanceof OrderListModel.OrderList) return i;
		return -1;
	}

	@Test
	public void aSyncCountThatComesAfterTheOrderTabHasClosedIsDropped() throws InterruptedException {
		// A local order awaiting sync, for the current account, gives the order tab an unsynced
		// count to ask for.
		MOrderLocalBean queued = new MOrderLocalBean();                          // an order kept on the phone, not synced yet
		queued.setAccountId(MHomeActivity.systemInfo.getAccounts_id());
		queued.setLocal_orders_number("dh1");
		queued.setStatus("待同步");
		queued.save();
		ActivityController<MHomeActivity> opened = Robolectric.buildActivity(MHomeActivity.class, new Intent().putExtra("p_mskey", host.skey)).setup();
		final MHomeActivity home = opened.get();
		TestHost.waitFor(() -> home.getCurrentFragment() != null);
		// A task blocked on this latch holds RxJava's single-thread scheduler, so the count work
		// queued behind it on that scheduler cannot finish yet.
		final CountDownLatch held = new CountDownLatch(1);                      // the count of the orders to sync waits behind this
		Schedulers.single().scheduleDirect(() -> { try { held.await(); } catch (InterruptedException e) { } });
		home.findViewById(R.id.m_home_tab_order).performClick();
		TestHost.waitFor(() -> home.getCurrentFragment() instanceof MOrderContainerFragment && home.getCurrentFragment().getView() != null);
		final TextView count = home.getCurrentFragment().getView().findViewById(R.id.tv_num_order_no_sync);
		// The count text shown before any answer is kept so it can be compared after the tab
		// closes.
		final String shown = count.getText().toString();
		// The home is paused, stopped and destroyed while the count is still held.
		opened.pause().stop().destroy();                                         // the home closes with the count still out
		held.countDown();
		final CountDownLatch counted = new CountDownLatch(1);
		// The single scheduler runs its tasks in order, so once this queued task releases the
		// latch the count task queued before it has run.
		Schedulers.single().scheduleDirect(counted::countDown);
		counted.await();
		// Running the main looper would deliver any count answer to the closed tab; an unchanged
		// text means that answer was dropped.
		TestHost.idle();                                                         // the count's answer would come to the closed tab
		assertEquals(shown, count.getText().toString());                        // it was dropped with the tab
	}
}
