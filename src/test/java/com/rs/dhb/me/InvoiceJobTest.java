/*
 * Robolectric tests of the buyer's invoices. One walks the invoice screen reached from the Me tab
 * through its plain (P) and VAT (Z) lists: it sets a default, deletes one, adds one and edits one,
 * and checks each change in the server's invoices table. The other saves the order's invoice
 * choice screen on its starting choice and checks that no client invoice comes back. The static
 * helpers find a list through its fragment's invoice_type argument, count its rows, and click a
 * view inside a row that has been laid out.
 */
package com.rs.dhb.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.ClientModifyInvoiceActivity;
import com.rs.dhb.me.activity.ClientMyInvoiceActivity;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.dhb.shoppingcar.activity.InvoiceChoiceActivity;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My invoices from the Me tab: both lists, set a default, delete one, add one and edit one.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

	/**
	 * Built anew for each test. The helpers and checks read the server store through it.
	 */
	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.buyer("13700000001");
	}

	@After
	public void tearDown() {
		// Stopping the host keeps invoice changes from reaching the next test.
		host.stop();
	}

	/**
	 * Searches the activity's fragments for the MyInvoiceFragment whose invoice_type argument
	 * equals type and returns its recycler view. An unknown type throws an AssertionError, so the
	 * test fails at once instead of waiting.
	 */
	static RecyclerView list(ClientMyInvoiceActivity a, String type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyInvoiceFragment && type.equals(f.getArguments().getString("invoice_type"))) {
				return ((MyInvoiceFragment) f).mRecyclerView;
			}
		}
		throw new AssertionError("no list " + type);
	}

	/**
	 * Returns -1 while no adapter is set. A waitFor on a row count then keeps waiting instead of
	 * hitting null.
	 */
	static int count(RecyclerView rv) {
		return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
	}

	/** Clicks a view of the list's row at position (after laying the list out). */
	static void clickInRow(RecyclerView rv, int position, int viewId) {
		// A RecyclerView binds view holders only after layout. Measuring it and laying it out in a
		// 1000 by 3000 box creates the row, so findViewHolderForAdapterPosition does not return
		// null.
		rv.measure(0, 0);
		rv.layout(0, 0, 1000, 3000);
		rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
	}

	private JsonObject invoice(String id) {
		// Reads the row straight from the server store. After a delete it returns null.
		return host.server.store.find("invoices", "invoice_id", id);
	}

	@Test
	public void invoicesAreListedMadeDefaultDeletedAddedAndEdited() {
		final HomeActivity home = host.home(R.id.home_me);
		TestHost.waitFor(() -> "600.00".equals(TestHost.text(home, R.id.me_ready_money_tv)));
		TestHost.clickIcon(home, "我的发票");
		final ClientMyInvoiceActivity a = TestHost.next(home, ClientMyInvoiceActivity.class);
		// The sample data has two plain invoices and one VAT invoice. Both lists must load before
		// any row is clicked.
		TestHost.waitFor(() -> count(list(a, "P")) == 2 && count(list(a, "Z")) == 1);

		clickInRow(list(a, "P"), 1, R.id.item_invoice_default_select);     // 东方超市一店 becomes the default
		// Making invoice 2 the default clears the flag on invoice 1, so only one plain invoice is
		// the default.
		TestHost.waitFor(() -> "1".equals(invoice("2").get("invoice_default").getAsString()));
		assertEquals("0", invoice("1").get("invoice_default").getAsString());

		clickInRow(list(a, "P"), 0, R.id.item_invoice_delete);
		// Deleting first asks for confirmation in a dialog. Only its confirm button sends the
		// delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tb_confirm).performClick();
		TestHost.waitFor(() -> count(list(a, "P")) == 1);
		assertNull(invoice("1"));

		a.findViewById(R.id.header_feature1).performClick();               // add a plain invoice
		ClientModifyInvoiceActivity add = TestHost.next(a, ClientModifyInvoiceActivity.class);
		((EditText) add.findViewById(R.id.com_invoice_title)).setText("东方超市二店");
		add.findViewById(R.id.tv_confirm).performClick();
		TestHost.waitFor(() -> add.isFinishing());
		// Robolectric does not hand the add screen's result back on its own. The test delivers
		// RESULT_OK to the list screen, which then shows two plain invoices.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		TestHost.waitFor(() -> count(list(a, "P")) == 2);

		clickInRow(list(a, "Z"), 0, R.id.item_invoice_edit);               // edit the VAT invoice
		ClientModifyInvoiceActivity edit = TestHost.next(a, ClientModifyInvoiceActivity.class);
		// The edit screen opens filled with invoice 3's stored bank account.
		assertEquals("6222000000000001", TestHost.text(edit, R.id.com_bank_account));
		((EditText) edit.findViewById(R.id.com_bank_account)).setText("6222000000000002");
		edit.findViewById(R.id.tv_confirm).performClick();
		TestHost.waitFor(() -> "6222000000000002".equals(invoice("3").get("bank_account").getAsString()));
	}

	@Test
	public void noInvoiceIsKeptForAnOrderWithoutClientInvoiceData() {
		// The item enables plain invoices with plain_invoice_point 3 and carries no client invoice
		// data.
		CheckResult.CheckItem item = new Gson().fromJson("{\"common_set\":{\"plain_invoice\":\"T\",\"plain_invoice_point\":\"3\"}}", CheckResult.CheckItem.class);
		InvoiceChoiceActivity choice = Robolectric.buildActivity(InvoiceChoiceActivity.class, new Intent().putExtra("type", item)).setup().get();
		choice.findViewById(R.id.tv_save).performClick();                  // 不开发票, the choice the screen starts on
		TestHost.answersHandled();
		// This save comes back with result code 5. The returned checkItem still has no client.
		assertEquals(5, shadowOf(choice).getResultCode());
		assertNull(((CheckResult.CheckItem) shadowOf(choice).getResultIntent().getSerializableExtra("checkItem")).getClient());
	}
}
