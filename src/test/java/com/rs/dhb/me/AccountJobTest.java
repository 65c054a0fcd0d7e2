/*
 * Robolectric tests that drive the buyer's Me tab through its screens, then check either the UI
 * that results or the rows in the host's server store. Each test gets a fresh buyer host in setUp,
 * which is stopped in tearDown, so no state carries from one test to the next. Most tests start
 * from meTab, which returns only once the balance has loaded. Requests answer later than the
 * clicks that send them, so checks on the store, toasts and dialogs go through TestHost.waitFor
 * rather than a single read.
 */
package com.rs.dhb.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.AboutDhbActivity;
import com.rs.dhb.me.activity.ContactProviderActivity;
import com.rs.dhb.me.activity.EditPasswordActivity;
import com.rs.dhb.me.activity.FeedbackAddActivity;
import com.rs.dhb.me.activity.PersonInfoActivity;
import com.rs.dhb.me.activity.SettingActivity;
import com.rs.dhb.me.activity.StoreActivity;
import com.rs.dhb.view.UpdateDialog;
import com.rs.push.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rs.dhb.manager.home.activity.MHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal info and its edit, change password, feedback, contact the provider, about (version),
 * switch to the manager side and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	/**
	 * Built anew for each test. The tests reach the server store, the account record and the
	 * session key through it.
	 */
	private TestHost host;

	@Before
	public void setUp() {
		// The SMS code lookup in the password test uses this same mobile number.
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		// Stopping the host after each test keeps one test's server changes out of the next.
		host.stop();
	}

	/**
	 * Opens the home screen on its Me tab. It returns only once the balance view reads 600.00, the
	 * sample buyer's money, so callers never click on a page that is still loading.
	 */
	private HomeActivity meTab() {
		final HomeActivity home = host.home(R.id.home_me);
		TestHost.waitFor(() -> "600.00".equals(TestHost.text(home, R.id.me_ready_money_tv)));
		return home;
	}

	@Test
	public void personalInfoIsShownAndSavedAndThePasswordChanged() {
		HomeActivity home = meTab();
		home.findViewById(R.id.editBtn).performClick();
		SettingActivity setting = TestHost.next(home, SettingActivity.class);
		setting.findViewById(R.id.setting_person_info).performClick();
		final PersonInfoActivity info = TestHost.next(setting, PersonInfoActivity.class);
		// The form is edited only after the stored name has appeared, so the new values are typed
		// into a form that has finished filling.
		TestHost.waitFor(() -> "张三".equals(TestHost.text(info, R.id.edt_name)));
		((EditText) info.findViewById(R.id.edt_name)).setText("张三丰");
		((EditText) info.findViewById(R.id.edt_qq)).setText("zhangsan@example.com");   // this field holds the e-mail
		info.findViewById(R.id.tv_confirm).performClick();
		// The save is checked in the server's client row, not on the screen. This shows the
		// request reached the store.
		final JsonObject client = host.server.store.find("clients", "client_id", "1");
		TestHost.waitFor(() -> "张三丰".equals(client.get("contact").getAsString()));

		// The setting screen is still alive under the info screen, so the password page is opened
		// from it.
		setting.findViewById(R.id.setting_edit_password).performClick();
		EditPasswordActivity pwd = TestHost.next(setting, EditPasswordActivity.class);
		pwd.findViewById(R.id.tv_get_code).performClick();
		// Asking for a code writes an sms_codes row for the buyer's mobile. The test waits for
		// that row and types the code the server issued.
		TestHost.waitFor(() -> !host.server.store.where("sms_codes", "mobile", "13700000001").isEmpty());
		String code = host.server.store.where("sms_codes", "mobile", "13700000001").get(0).get("code").getAsString();
		((EditText) pwd.findViewById(R.id.edt_new_password)).setText("newpass1");
		((EditText) pwd.findViewById(R.id.et_code)).setText(code);
		pwd.findViewById(R.id.tv_confirm).performClick();
		// The password change shows up in the host's account record as the new accounts_pass.
		TestHost.waitFor(() -> "newpass1".equals(host.account.get("accounts_pass").getAsString()));
	}

	@Test
	public void feedbackIsSavedAndThanked() {
		HomeActivity home = meTab();
		home.findViewById(R.id.me_fadeback_layout).performClick();
		final FeedbackAddActivity f = TestHost.next(home, FeedbackAddActivity.class);
		((EditText) f.findViewById(R.id.edt_suggestion)).setText("希望增加夜间配送");
		f.findViewById(R.id.btn_add).performClick();
		// The expected toast text is read from the app's string resource, so the check follows the
		// app's own wording.
		TestHost.waitFor(() -> f.getString(R.string.liuyancheng_m75).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertTrue(f.isFinishing());
	}

	@Test
	public void contactsAndAboutOpenFromTheMeTab() {
		HomeActivity home = meTab();
		home.findViewById(R.id.me_contact_provider).performClick();
		final ContactProviderActivity contacts = TestHost.next(home, ContactProviderActivity.class);
		// the salesman and the two service contacts, each group under its title row
		TestHost.waitFor(() -> ((RecyclerView) contacts.findViewById(R.id.lv)).getAdapter() != null);
		// 1 salesman, 2 service contacts and 2 title rows make 5 items in all.
		assertEquals(5, ((RecyclerView) contacts.findViewById(R.id.lv)).getAdapter().getItemCount());

		// a newer version is out: the about page offers the update check, which shows the update
		host.server.store.table("about").get(0).getAsJsonObject().addProperty("new_version", "2.0.0");
		// The release row gets a higher version and a version_code of 9999, so the update check
		// sees it as newer than the installed build.
		JsonObject release = host.server.store.table("app_versions").get(0).getAsJsonObject();
		release.addProperty("version", "2.0.0");
		release.addProperty("version_code", "9999");
		home.findViewById(R.id.me_about_layout).performClick();
		final AboutDhbActivity about = TestHost.next(home, AboutDhbActivity.class);
		TestHost.waitFor(() -> TestHost.text(about, R.id.about_copy_right).contains("示例商贸公司"));
		about.findViewById(R.id.lay_check).performClick();
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
	}

	@Test
	public void switchToTheManagerSideAndLogOut() {
		HomeActivity home = meTab();
		home.findViewById(R.id.me_switch).performClick();
		// The dialog is taken straight after the click. TestHost.idle then runs before the
		// window's width and the view positions are compared.
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		TestHost.idle();
		assertEquals(home.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getDecorView().getWidth());   // the screen's width
		assertTrue(dialog.findViewById(R.id.title).getBottom() <= dialog.findViewById(R.id.edt).getTop());              // its title above its field
		((EditText) dialog.findViewById(R.id.edt)).setText("000000");          // wrong password: refused
		dialog.findViewById(R.id.confirm).performClick();
		TestHost.waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// A refused password must not start any activity.
		assertNull(shadowOf(home).getNextStartedActivity());
		((EditText) dialog.findViewById(R.id.edt)).setText("654321");
		dialog.findViewById(R.id.confirm).performClick();
		// With the right password the buyer home finishes and starts the manager home. Its p_mskey
		// extra is a session key that the store maps to an account with the manager role.
		TestHost.waitFor(() -> home.isFinishing());
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("manager", host.server.store.account(next.getStringExtra("p_mskey")).get("role").getAsString());

		// A second Me tab is opened, because the first home has already finished.
		HomeActivity again = meTab();
		again.findViewById(R.id.check_account_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tb_confirm).performClick();
		TestHost.waitFor(() -> again.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// After logging out, the buyer's session key no longer finds an account in the store.
		assertNull(host.server.store.account(host.skey));
		assertTrue(again.isFinishing());
	}

	@Test
	public void aPageOfAnotherSiteInTheStoreLoadsWithoutTheAppBridge() {
		// The URL points at the host's own server, so pages under it count as the store's own.
		String store = host.server.url() + "?c=store&from=android";
		StoreActivity a = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("adUrl", store)).setup().get();
		WebView web = (WebView) a.findViewById(R.id.web_view);
		android.webkit.WebView inner = (android.webkit.WebView) web.getView();
		// The backapp bridge is present once the store page is set up. A link to another site
		// removes it, and going back to a store URL adds it again.
		assertNotNull(shadowOf(inner).getJavascriptInterface("backapp"));
		web.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");    // a link the store page shows
		assertNull(shadowOf(inner).getJavascriptInterface("backapp"));
		web.getWebViewClient().shouldOverrideUrlLoading(web, store + "&page=2");    // back on the store's own page
		assertNotNull(shadowOf(inner).getJavascriptInterface("backapp"));
	}
}
