/*
 * Drives the manager's account pages under Robolectric. MMeActivity is opened with a type extra
 * that picks the account info, password change or feedback page, plus a swap flag; each test acts
 * on that page and checks the store of the host started in setUp. Another test goes from the print
 * content settings to the print preview and reads what is written to a Bluetooth socket, with
 * Robolectric's Bluetooth shadows in place of a printer.
 */
package rs.dhb.manager.me;

import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.me.activity.MMeActivity;
import rs.dhb.manager.me.activity.MPrintContentSettingActivity;
import rs.dhb.manager.me.activity.MPrintPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My account (show, edit a field), change password, and switching to the buyer side.
 */
@RunWith(RobolectricTestRunner.class)
public class MAccountJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * type picks the page; swap is passed as given, and null puts a null extra.
	 */
	private MMeActivity open(int type, String swap) {
		return Robolectric.buildActivity(MMeActivity.class, new Intent()
				.putExtra(MMeActivity.EXTRA_TYPE, type).putExtra("swap", swap)).setup().get();
	}

	/**
	 * Throws if the view with this id is not a TextView.
	 */
	private static String text(MMeActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void accountShowsAndAFieldIsSaved() {
		final MMeActivity a = open(MMeActivity.TYPE_ACCOUNT_INFO, "F");
		// The account data arrive asynchronously; a filled name field shows they have.
		TestHost.waitFor(() -> "王经理".equals(text(a, R.id.edt_name)));
		assertEquals("经理", text(a, R.id.edt_job));

		a.findViewById(R.id.job_layout).performClick();          // opens the change-info page for 职位
		// The edit field exists only once the change-info page is shown.
		TestHost.waitFor(() -> a.findViewById(R.id.fd_msg_remak) != null);
		((EditText) a.findViewById(R.id.fd_msg_remak)).setText("总经理");
		a.findViewById(R.id.fd_msg_ok).performClick();
		// staff is looked up once, so the wait relies on the store updating this same object.
		final JsonObject staff = host.server.store.find("staff", "accounts_id", "2");
		TestHost.waitFor(() -> "总经理".equals(staff.get("title").getAsString()));
		TestHost.waitFor(() -> {   // the answer comes back, then the account page, shown again, reloads 300 ms later
			// Each pass moves the main looper's clock 100 ms on, so the delayed reload becomes
			// due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return "总经理".equals(text(a, R.id.edt_job));
		});
	}

	@Test
	public void passwordChangeRefusesAWrongOldPassword() {
		final MMeActivity a = open(MMeActivity.TYPE_CHANGE_PWD, null);
		((EditText) a.findViewById(R.id.edt_old_password)).setText("000000");
		((EditText) a.findViewById(R.id.edt_new_password)).setText("abc12345");
		((EditText) a.findViewById(R.id.edt_confirm_password)).setText("abc12345");
		// The page's submit button carries the logout_btn id.
		a.findViewById(R.id.logout_btn).performClick();
		// String.valueOf turns a missing toast into "null", so the comparison never throws.
		TestHost.waitFor(() -> "原密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The refused change leaves the stored password as it was.
		assertEquals("123456", host.account.get("accounts_pass").getAsString());

		((EditText) a.findViewById(R.id.edt_old_password)).setText("123456");
		a.findViewById(R.id.logout_btn).performClick();
		TestHost.waitFor(() -> "abc12345".equals(host.account.get("accounts_pass").getAsString()));
	}

	@Test
	public void feedbackIsSent() {
		final MMeActivity a = open(MMeActivity.TYPE_FEEDBACK, null);
		((EditText) a.findViewById(R.id.edt_suggestion)).setText("希望增加按客户统计的报表");
		a.findViewById(R.id.btn_add).performClick();
		// find returns null until the feedback record is stored.
		TestHost.waitFor(() -> host.server.store.find("feedback", "feedback_value", "希望增加按客户统计的报表") != null);
	}

	@Test
	public void printPreviewSendsTheOrderToTheConnectedPrinter() throws Exception {
		// the printer chosen in the print settings (a paired Bluetooth device)
		android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
		// Stores this address as the chosen printer in the preferences the app reads.
		com.zenvidex.dhbplugin.common.PreferenceUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(),
				"default_bluetooth_device", "00:11:22:33:44:55");
		android.bluetooth.BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
		// the print content settings: the server's template, with 下单时间 switched on, saved on the way to the preview
		final MPrintContentSettingActivity set = Robolectric.buildActivity(MPrintContentSettingActivity.class, new Intent()
				.putExtra("orders_id", "9001")).setup().get();
		final android.support.v7.widget.RecyclerView items = set.findViewById(R.id.rv_print_devices);
		// The settings list has rows only after the server's template arrives.
		TestHost.waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
		// the server's settings fill the list and check 默认排序, which saves them again (twice): tapped before those
		// answers, a late one opened the preview from the untapped settings, so the page must settle first
		TestHost.answersHandled();
		com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) items.getAdapter();
		int last = adapter.getData().size() - 1;                       // the bottom part's 下单时间 row
		// Calling the adapter's item-child listener directly toggles that row as a tap on its
		// child view would.
		adapter.getOnItemChildClickListener().onItemChildClick(adapter, items, last);
		set.findViewById(R.id.tv_right).performClick();                // 预览
		Intent preview = TestHost.nextStarted();
		assertTrue(preview.getComponent().getClassName().endsWith("MPrintPreviewActivity"));
		final MPrintPreviewActivity p = Robolectric.buildActivity(MPrintPreviewActivity.class,
				preview.putExtra("visible", true)).setup().get();
		// The content is filled once the order has loaded.
		TestHost.waitFor(() -> ((TextView) p.findViewById(R.id.content)).getText().toString().contains("东方超市"));
		assertTrue(((TextView) p.findViewById(R.id.title)).getText().toString().contains("DH20261210001"));
		assertTrue(((TextView) p.findViewById(R.id.content)).getText().toString().contains("2026-12-10 10:00:00"));

		// Robolectric's Bluetooth stands in for the printer: the device hands out one socket, whose output is kept
		android.bluetooth.BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(
				java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		p.findViewById(R.id.tv_right).performClick();                 // 打印订单
		byte[] sent = new byte[4096];
		// The sink holds the bytes the app wrote to the socket; one read of up to 4096 bytes takes
		// them, and n is the count read.
		int n = shadowOf(socket).getOutputStreamSink().read(sent);
		// Decoded as GBK, the charset these checks expect the printed bytes in.
		String text = new String(sent, 0, n, "GBK");
		assertTrue(text.contains("DH20261210001"));
		assertTrue(text.contains("东方超市"));
	}

	@Test
	public void switchToTheBuyerSideOpensTheBuyerHome() {
		final MMeActivity a = open(MMeActivity.TYPE_ACCOUNT_INFO, "T");
		// Cleared first so the next started activity is the one the switch opens.
		TestHost.app().clearNextStartedActivities();
		a.findViewById(R.id.change_layout).performClick();
		TestHost.waitFor(() -> a.isFinishing());
		Intent next = TestHost.app().getNextStartedActivity();
		assertTrue(next.getComponent().getClassName().endsWith("HomeActivity"));
		// The key in the started intent must resolve to an account with the client role.
		JsonObject buyer = host.server.store.account(next.getStringExtra("f_m_skey"));
		assertEquals("client", buyer.get("role").getAsString());
	}
}
