/*
 * Drives order 9001's detail screen against the fake server that TestHost starts, and checks both
 * the screen and the server's stored order JSON after each action. Each test builds the detail
 * activity and waits until the status text shows the state it needs. It then clicks the controls
 * that open dialogs and reads the latest dialog and toast through Robolectric's shadows. setUp
 * must run before each test, and tearDown stops the host after it.
 */
package rs.dhb.manager.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;

import static org.junit.Assert.assertEquals;

/**
 * Changes to an order waiting for its audit: its remark and freight, and its cancel with a
 * reason; a too short remark and a cancel without a reason are refused. And buying a received
 * order again, which fills the valet cart.
 */
@RunWith(RobolectricTestRunner.class)
public class MOrderEditTest {

	private TestHost host;
	/**
	 * The object the server store holds for order 9001, not a copy. The server's writes show up
	 * here, and a field set here before the detail opens, such as the status, is what the server
	 * answers with.
	 */
	private JsonObject order;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
		order = host.server.store.find("orders", "orders_id", "9001");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Throws if the id is missing from the activity or is not a TextView, so callers wait for the
	 * view before asserting on it.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Blocks until the status reads 待审核. Later clicks then act on a screen filled from the
	 * server's answer rather than on the empty layout.
	 */
	private MOrderDetailActivity openDetail() {
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "9001")).setup().get();
		TestHost.waitFor(() -> "待审核".equals(text(a, R.id.order_detail_od_status2)));
		return a;
	}

	@Test
	public void remarkAndFreightAreChangedAndAShortRemarkIsRefused() {
		final MOrderDetailActivity a = openDetail();
		a.findViewById(R.id.remark_layout).performClick();
		Dialog remark = ShadowDialog.getLatestDialog();
		EditText input = (EditText) remark.findViewById(R.id.dialog1_edt_suggestion);
		// A two-character remark is refused on OK. The toast is the qingshuru_odi text formatted
		// with 4 and 100, and the dialog stays open, so the same input field is reused below.
		input.setText("周五");
		remark.findViewById(R.id.dialog1_btn_ok).performClick();
		assertEquals(String.format(a.getString(R.string.qingshuru_odi), 4, 100), ShadowToast.getTextOfLatestToast());
		// Six characters pass the length check, so this OK sends the remark. The wait covers the
		// round trip before the stored value is checked.
		input.setText("请周五前送达");
		remark.findViewById(R.id.dialog1_btn_ok).performClick();
		TestHost.waitFor(() -> "请周五前送达".equals(text(a, R.id.remark_content_tv)));
		assertEquals("请周五前送达", order.get("remark").getAsString());

		a.findViewById(R.id.xgyf_btn).performClick();                       // 修改运费
		Dialog freight = ShadowDialog.getLatestDialog();
		((EditText) freight.findViewById(R.id.edt_yf)).setText("15");
		freight.findViewById(R.id.alert_btn_ok).performClick();
		TestHost.waitFor(() -> "15.00".equals(text(a, R.id.order_detail_sd_price)));
		// The stored discount_total is what the server keeps after the freight change; the screen
		// shows the freight itself as 15.00.
		assertEquals("135.00", order.get("discount_total").getAsString());
	}

	@Test
	public void aReceivedOrderIsBoughtAgainIntoTheValetCart() {
		// Set on the store object before the activity is built, so the detail loads as a received
		// order and offers buy-again.
		order.addProperty("status", "已收货");
		final MOrderDetailActivity a = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "9001")).setup().get();
		TestHost.waitFor(() -> "已收货".equals(text(a, R.id.order_detail_od_status2)));
		// Empties the queue of started intents, so nextStarted returns the intent from the
		// buy-again click and not one left from building the detail.
		TestHost.app().clearNextStartedActivities();
		a.findViewById(R.id.buy_again_btn).performClick();                  // 再次购买
		Intent next = TestHost.nextStarted();
		assertEquals(MNewPlaceODActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("client_id"));
		// The valet cart map is static on MHomeActivity. Goods 101's first option carries the
		// count the order line has, copied in by buy-again.
		assertEquals("4", MHomeActivity.cartGoodsMap.get("101").optionsList.get(0).options_count);
	}

	@Test
	public void anOrderIsCancelledOnlyWithAReason() {
		final MOrderDetailActivity a = openDetail();
		a.findViewById(R.id.order_detail_cancle).performClick();
		Dialog cancel = ShadowDialog.getLatestDialog();
		cancel.findViewById(R.id.dialog1_btn_ok).performClick();            // no reason
		// The refused OK sent nothing: the stored status is still 待审核.
		assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
		assertEquals("待审核", order.get("status").getAsString());
		((EditText) cancel.findViewById(R.id.dialog1_edt_suggestion)).setText("客户不要了");
		cancel.findViewById(R.id.dialog1_btn_ok).performClick();
		TestHost.waitFor(() -> "已取消".equals(text(a, R.id.order_detail_od_status2)));
		assertEquals("已取消", order.get("status").getAsString());
		// A cancelled order hides audit and cancel but offers buy-again.
		assertEquals(View.GONE, a.findViewById(R.id.order_detail_let_msg).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.order_detail_cancle).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.buy_again_btn).getVisibility());
	}
}
