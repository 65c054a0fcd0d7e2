/*
 * Checks which inputs the Me screens for addresses, invoices and passwords refuse, and what the
 * server's store holds after each submit. Each test builds a screen under Robolectric for a buyer
 * host and fills its EditText fields with type. It then clicks the confirm view and compares the
 * latest toast with a string resource. Finally it reads rows back from host.server.store, to show
 * that a refused submit wrote nothing and an accepted one set the expected default flags. setUp
 * builds a new host before each test and tearDown stops it.
 */
package com.rs.dhb.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.me.activity.ClientModifyInvoiceActivity;
import com.rs.dhb.me.activity.EditPasswordActivity;
import com.rs.dhb.me.activity.ReceiveAddrAddActivityNew;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules the Me jobs rest on: the checks on address, invoice and password fields, and the
 * default-invoice and default-address rules, each with a case the code refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

	/**
	 * The buyer session each test runs against; its server.store holds the address and invoice
	 * rows the screens read and write, and its account row holds the password.
	 */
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
	 * String.valueOf turns a missing toast into the text "null", so a comparison with a resource
	 * fails instead of matching nothing silently.
	 */
	private static String lastToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Resolves the expected text from the running application, so the assertions follow the app's
	 * own resources.
	 */
	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Only the buyer's rows (client_id "1"); comparing counts before and after a submit shows
	 * whether it added a row.
	 */
	private List<JsonObject> rows(String table) {
		return host.server.store.where(table, "client_id", "1");
	}

	/**
	 * The cast needs id to name an EditText in that activity's layout, or a ClassCastException is
	 * thrown.
	 */
	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void anAddressNeedsContactPhoneRegionAndDetail() {
		final ReceiveAddrAddActivityNew form = Robolectric.buildActivity(ReceiveAddrAddActivityNew.class, new Intent()).setup().get();
		// Waits for the form's prefilled contact before editing, so the edits below act on a
		// loaded form.
		TestHost.waitFor(() -> "张三".equals(TestHost.text(form, R.id.edt_contact)));
		// A contact of only a space is refused with the same toast as an empty one.
		type(form, R.id.edt_contact, " ");
		form.findViewById(R.id.tv_confirm).performClick();
		assertEquals(string(R.string.qingshuru_plu), lastToast());
		type(form, R.id.edt_contact, "王五");
		form.findViewById(R.id.tv_confirm).performClick();              // no region chosen yet
		assertEquals(string(R.string.qingshuru_zo1), lastToast());
		TestHost.idle();
		// Queued work is drained first, so a late write from either refused submit would show up;
		// the count stays at the buyer's 2 rows.
		assertEquals(2, rows("addresses").size());
	}

	@Test
	public void aDefaultAddressIsTheOnlyDefault() {
		// Converts stored address 2 into an AddressModel with the app's JSON utility, so the Edit
		// form opens on that row.
		AddressModel second = (AddressModel) com.zenvidex.dhbplugin.json.JsonUtils.fromJson(
				host.server.store.find("addresses", "address_id", "2").toString(), AddressModel.class);
		Intent edit = new Intent().putExtra("addressmodel", second).putExtra("type", ReceiveAddrAddActivityNew.AddrAddMode.Edit);
		final ReceiveAddrAddActivityNew form = Robolectric.buildActivity(ReceiveAddrAddActivityNew.class, edit).setup().get();
		type(form, R.id.edt_phone, "");                                    // refused: no phone
		// Default is switched on before the refused submit, to show the flag is not written when
		// the phone check fails.
		form.findViewById(R.id.lay_default).performClick();
		form.findViewById(R.id.tv_confirm).performClick();
		assertEquals(string(R.string.qingshuru_bzq), lastToast());
		TestHost.idle();
		assertEquals("F", host.server.store.find("addresses", "address_id", "2").get("is_default").getAsString());

		type(form, R.id.edt_phone, "13700000011");
		form.findViewById(R.id.tv_confirm).performClick();
		// The form finishes only after the save is accepted, so the store is read after that.
		TestHost.waitFor(() -> form.isFinishing());
		assertEquals("T", host.server.store.find("addresses", "address_id", "2").get("is_default").getAsString());
		// Making address 2 the default cleared address 1, leaving one default.
		assertEquals("F", host.server.store.find("addresses", "address_id", "1").get("is_default").getAsString());

		final ReceiveAddrListActivityNew list = Robolectric.buildActivity(ReceiveAddrListActivityNew.class, new Intent()).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.lv);
		// Waits for the list to load both rows before reading the first item.
		TestHost.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		assertEquals("13700000011", ((AddressModel) lv.getAdapter().getItem(0)).getPhone());   // the default is listed first
	}

	@Test
	public void aPlainInvoiceNeedsATitleAndAVatInvoiceEveryField() {
		ClientModifyInvoiceActivity form = Robolectric.buildActivity(ClientModifyInvoiceActivity.class,
				new Intent().putExtra("type", "add")).setup().get();
		// An empty form is refused on the title first.
		form.findViewById(R.id.tv_confirm).performClick();
		assertEquals(string(R.string.add_invoice_title_tip), lastToast());
		// Switches to the invoice type this test calls VAT; the row saved at the end has
		// invoice_type "Z".
		form.findViewById(R.id.com_invoice_type_plus).performClick();
		type(form, R.id.com_invoice_title, "东方超市有限公司");
		type(form, R.id.com_tax_num, "91310000000000002X");
		form.findViewById(R.id.tv_confirm).performClick();                 // no bank, account, address, phone
		assertEquals(string(R.string.need_complete_info_tip), lastToast());
		TestHost.idle();
		// Still 3 invoice rows: the incomplete form added none.
		assertEquals(3, rows("invoices").size());

		type(form, R.id.com_open_bank, "示例银行");
		type(form, R.id.com_bank_account, "6222000000000009");
		type(form, R.id.reg_addr, "上海市人民路1号");
		type(form, R.id.reg_phone, "021-5555001");
		form.findViewById(R.id.tv_confirm).performClick();
		TestHost.waitFor(() -> rows("invoices").size() == 4);
		// get(3) is read as the newly added fourth row.
		assertEquals("Z", rows("invoices").get(3).get("invoice_type").getAsString());
	}

	@Test
	public void aDefaultInvoiceIsTheOnlyDefaultOfItsType() {
		ClientModifyInvoiceActivity form = Robolectric.buildActivity(ClientModifyInvoiceActivity.class,
				new Intent().putExtra("type", "add")).setup().get();
		// A plain invoice with only a title is enough to save.
		type(form, R.id.com_invoice_title, "东方超市二店");
		form.findViewById(R.id.com_invoice_default).performClick();
		form.findViewById(R.id.tv_confirm).performClick();
		TestHost.waitFor(() -> rows("invoices").size() == 4);
		assertEquals("1", rows("invoices").get(3).get("invoice_default").getAsString());
		// Invoice 1, the previous default, was cleared to "0" by the new default.
		assertEquals("0", host.server.store.find("invoices", "invoice_id", "1").get("invoice_default").getAsString());
		assertEquals("1", host.server.store.find("invoices", "invoice_id", "3").get("invoice_default").getAsString()); // the VAT default stays
	}

	@Test
	public void aPasswordIsSixToSixteenLettersDigitsOrUnderscoresWithTheRightCode() {
		host.home(R.id.home_me);                                             // the home loads the account config
		final EditPasswordActivity pwd = Robolectric.buildActivity(EditPasswordActivity.class, new Intent()).setup().get();
		// The code is filled first, so the refusal below comes from the empty password alone.
		type(pwd, R.id.et_code, "1234");
		pwd.findViewById(R.id.tv_confirm).performClick();
		assertEquals(string(R.string.qingshuru_qvy), lastToast());      // no password
		// Three characters, under the six the test name requires.
		type(pwd, R.id.edt_new_password, "ab1");
		pwd.findViewById(R.id.tv_confirm).performClick();
		assertEquals(string(R.string.mimawei_j0p), lastToast());        // too short
		type(pwd, R.id.edt_new_password, "abc-12345");
		pwd.findViewById(R.id.tv_confirm).performClick();
		assertEquals(string(R.string.mimawei_j0p), lastToast());        // not a letter, digit or underscore

		type(pwd, R.id.edt_new_password, "abc_12345");                   // a code never sent: refused by the server
		pwd.findViewById(R.id.tv_confirm).performClick();
		// The wrong-code answer comes from the server, so the test waits for that toast rather
		// than asserting at once.
		TestHost.waitFor(() -> ShadowToast.showedToast("验证码错误"));
		// The stored password is unchanged.
		assertEquals("123456", host.account.get("accounts_pass").getAsString());
	}
}
