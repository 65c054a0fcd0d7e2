/*
 * Drives the manager's customer screens in Robolectric against a TestHost, whose in-memory server
 * store the tests read to see what a save changed. setUp starts a manager host and tearDown stops
 * it, so every test begins from the same sample rows. Screens load and save asynchronously, so
 * each check after a click waits with TestHost.waitFor until its condition holds. Screens opened
 * by a route or by another activity are captured from the started intent and built with
 * Robolectric.
 */
package rs.dhb.manager.custom;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.custom.activity.MCustomActivity;
import rs.dhb.manager.order.activity.MOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A customer's detail and edit, adding a customer from the home button's route, a pending
 * customer's audit from its order, and the field checks the form makes before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MCustomJobTest {

	/**
	 * The running manager host; its server store holds the clients table the asserts read.
	 */
	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		// Stops the host started in setUp, one per test.
		host.stop();
	}

	/**
	 * Casts to TextView, so it reads EditText fields too, since EditText extends TextView.
	 */
	private static String text(MCustomActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheCustomerAndEditSavesIt() {
		// The "id" and "client_id" extras open customer 1, the row checked after saving.
		final MCustomActivity a = Robolectric.buildActivity(MCustomActivity.class,
				new Intent().putExtra("id", "101").putExtra("client_id", "1")).setup().get();
		// The name field fills only when the detail request answers, so the asserts below must
		// wait for it.
		TestHost.waitFor(() -> "东方超市".equals(text(a, R.id.account_name_e)));
		assertEquals("批发客户", text(a, R.id.account_type_t));
		assertEquals("后付", text(a, R.id.account_pay_m_t));

		// home_right2 toggles between edit and save: this click unlocks the fields, and the one
		// after the name change saves them.
		a.findViewById(R.id.home_right2).performClick();               // 编辑
		((EditText) a.findViewById(R.id.account_name_e)).setText("东方超市总店");
		a.findViewById(R.id.home_right2).performClick();               // 保存
		// The row is fetched before the save completes and then polled. The wait only ends if the
		// save changes this same JsonObject in place.
		final JsonObject row = host.server.store.find("clients", "client_id", "1");
		TestHost.waitFor(() -> "东方超市总店".equals(row.get("client_name").getAsString()));
		// The button's label turning back to the edit string marks the end of the save.
		TestHost.waitFor(() -> a.getString(R.string.bianji_aeh).equals(text(a, R.id.home_right2)));
	}

	@Test
	public void addChecksTheFieldsThenSavesTheNewCustomer() {
		// Cleared so the next started activity is the one this route opens.
		TestHost.app().clearNextStartedActivities();
		// The route only starts an intent; the activity is then built from it.
		RouteNavigator.navigate("/m/client/add", null);
		Intent intent = TestHost.nextStarted();
		final MCustomActivity a = Robolectric.buildActivity(MCustomActivity.class, intent).setup().get();
		// the server's defaults fill the number, type and area of a new customer
		TestHost.waitFor(() -> !text(a, R.id.account_num_e).isEmpty());
		int before = host.server.store.table("clients").size();

		// a login that is not 11 digits is refused before anything is sent
		((EditText) a.findViewById(R.id.account_login_e)).setText("1381234567");
		((EditText) a.findViewById(R.id.account_name_e)).setText("北街商店");
		a.findViewById(R.id.save_btn).performClick();
		// The refusal is a toast shown synchronously on the click, so no wait is needed.
		assertEquals(a.getString(R.string.qingtianxie_bqi), ShadowToast.getTextOfLatestToast());
		// a login that does not start with 1 is cleared as it is typed
		((EditText) a.findViewById(R.id.account_login_e)).setText("2");
		// Typing "2" leaves the field empty.
		assertEquals("", text(a, R.id.account_login_e));
		// an empty name is refused
		((EditText) a.findViewById(R.id.account_login_e)).setText("13812345678");
		((EditText) a.findViewById(R.id.account_name_e)).setText("");
		a.findViewById(R.id.save_btn).performClick();
		assertEquals(a.getString(R.string.kehuming_o1h), ShadowToast.getTextOfLatestToast());
		TestHost.waitFor(() -> true);
		// The store still has the same number of clients after both refused saves.
		assertEquals(before, host.server.store.table("clients").size());

		((EditText) a.findViewById(R.id.account_name_e)).setText("北街商店");
		a.findViewById(R.id.save_btn).performClick();
		// A successful save closes the screen, so finishing marks that the request answered.
		TestHost.waitFor(a::isFinishing);
		JsonObject added = host.server.store.find("clients", "mobile", "13812345678");
		assertNotNull(added);
		assertEquals("北街商店", added.get("client_name").getAsString());
		// The form never set this value, yet the new row holds "postpaid".
		assertEquals("postpaid", added.get("clearing_form").getAsString());
	}

	@Test
	public void auditApprovesAPendingCustomerFromItsOrder() {
		// Order 9000 belongs to a pending customer; the status text is checked only after the
		// order loads.
		final MOrderDetailActivity order = Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", "9000")).setup().get();
		TestHost.waitFor(() -> "待审核".equals(((TextView) order.findViewById(R.id.order_detail_od_status2)).getText().toString()));
		order.findViewById(R.id.order_detail_neibu_layout).performClick();   // the order's customer
		// Builds the activity the click started on the order screen.
		final MCustomActivity a = TestHost.next(order, MCustomActivity.class);
		TestHost.waitFor(() -> "南山百货".equals(text(a, R.id.account_name_e)));
		assertEquals("待审核", text(a, R.id.account_status_t));
		a.findViewById(R.id.account_bj3).performClick();                // 去审核
		// review mode: the empty customer number takes the server's default, then 审核通过 asks to confirm
		TestHost.waitFor(() -> !text(a, R.id.account_num_e).isEmpty());
		// The confirmation dialog must be accepted before the audit is sent.
		a.findViewById(R.id.f_order_btn).performClick();
		android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.alert_btn_ok).performClick();
		// Customer 3 is the order's pending customer; its status turns to "T" once approved.
		final JsonObject row = host.server.store.find("clients", "client_id", "3");
		TestHost.waitFor(() -> "T".equals(row.get("status").getAsString()));
		TestHost.waitFor(a::isFinishing);
		// The number filled in review mode was saved with the approval.
		assertTrue(!row.get("client_num").getAsString().isEmpty());
	}

	@Test
	public void inviteShowsTheManagersCodeAndCount() {
		TestHost.app().clearNextStartedActivities();
		// The invite route opens MAskActivity, built from the captured intent.
		RouteNavigator.navigate("/m/client/invite", null);
		final rs.dhb.manager.me.activity.MAskActivity a = Robolectric.buildActivity(
				rs.dhb.manager.me.activity.MAskActivity.class, TestHost.nextStarted()).setup().get();
		TestHost.waitFor(() -> "M10001".equals(((TextView) a.findViewById(R.id.code_d)).getText().toString()));
		// Checks only that the count text contains "2", not its exact wording.
		assertTrue(((TextView) a.findViewById(R.id.count)).getText().toString().contains("2"));
	}

	@Test
	public void serverRefusesATakenLogin() {
		TestHost.app().clearNextStartedActivities();
		RouteNavigator.navigate("/m/client/add", null);
		final MCustomActivity a = Robolectric.buildActivity(MCustomActivity.class,
				TestHost.nextStarted()).setup().get();
		TestHost.waitFor(() -> !text(a, R.id.account_num_e).isEmpty());
		((EditText) a.findViewById(R.id.account_login_e)).setText("13700000002");   // 西城便利店's login
		((EditText) a.findViewById(R.id.account_name_e)).setText("重复账号");
		a.findViewById(R.id.save_btn).performClick();
		// String.valueOf keeps the wait from failing on a null toast before the server answers.
		TestHost.waitFor(() -> "该登录账号已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// A refused save keeps the screen open with the entered fields.
		assertTrue(!a.isFinishing());
		assertNull(host.server.store.find("clients", "client_name", "重复账号"));
	}
}
