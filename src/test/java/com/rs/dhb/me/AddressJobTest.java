/*
 * Drives the receiving-address screens under Robolectric for one buyer session, and checks each
 * change in the host's server store rather than only on screen. Each test gets a fresh session in
 * setUp, which tearDown stops. It reaches the address list through the Me tab once the balance has
 * loaded, then walks the list, the add or edit form and the region picker in the order a user
 * would. The first test moves the default, adds an address and edits one. The second checks that
 * the picker sends nothing back while the region or the detail is missing.
 */
package com.rs.dhb.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.InPutAddrActivity;
import com.rs.dhb.me.activity.ReceiveAddrAddActivityNew;
import com.rs.dhb.me.activity.ReceiveAddrListActivityNew;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Receiving addresses from the Me tab: the list (default first), a new default, a new
 * address with the region picker, and an edit.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

	/**
	 * Built fresh for each test; holds the buyer session, its server and the store that the
	 * assertions read.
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
	 * Returns -1 while no adapter is bound, so a wait on an exact count cannot pass before the
	 * list has data.
	 */
	static int rows(ListView lv) {
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}

	/** 我的 → 收货地址, once the page shows the buyer's money. */
	private ReceiveAddrListActivityNew addressList() {
		// Tapping is held back until the Me page shows the loaded 600.00 balance, so the icon grid
		// comes from loaded data.
		final HomeActivity home = host.home(R.id.home_me);
		TestHost.waitFor(() -> "600.00".equals(TestHost.text(home, R.id.me_ready_money_tv)));
		TestHost.clickIcon(home, "收货地址");
		return TestHost.next(home, ReceiveAddrListActivityNew.class);
	}

	private List<JsonObject> addresses() {
		// Returns client 1's addresses in store order; the add step takes the new address as the
		// third, at index 2.
		return host.server.store.where("addresses", "client_id", "1");
	}

	@Test
	public void addressesAreListedMadeDefaultAddedAndEdited() {
		final ReceiveAddrListActivityNew list = addressList();
		final ListView lv = (ListView) list.findViewById(R.id.lv);
		// The sample buyer starts with two addresses.
		TestHost.waitFor(() -> rows(lv) == 2);

		// The row is built from the adapter rather than taken from the screen, so the tap reaches
		// the row's default handler without a layout pass.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_default).performClick();   // 东方路8号 becomes the default
		// Making one address the default must clear the other: address 2 becomes T and address 1
		// goes back to F.
		TestHost.waitFor(() -> "T".equals(host.server.store.find("addresses", "address_id", "2").get("is_default").getAsString()));
		assertEquals("F", host.server.store.find("addresses", "address_id", "1").get("is_default").getAsString());

		list.findViewById(R.id.btn_add).performClick();                  // a new address
		Intent addIntent = shadowOf(list).getNextStartedActivity();
		// The form is built by hand through a controller kept in add, because add.newIntent is
		// needed later to hand the picker's result to this same form.
		ActivityController<ReceiveAddrAddActivityNew> add = Robolectric.buildActivity(ReceiveAddrAddActivityNew.class, addIntent).setup();
		final ReceiveAddrAddActivityNew form = add.get();
		// The form opens prefilled with the contact name; waiting for it means the form has loaded
		// before the picker opens.
		TestHost.waitFor(() -> "张三".equals(TestHost.text(form, R.id.edt_contact)));
		form.findViewById(R.id.tv_address).performClick();              // the region picker
		final InPutAddrActivity picker = TestHost.next(form, InPutAddrActivity.class);
		// The tap sits inside the condition, so every check taps again until a dialog with a
		// confirm button is showing.
		TestHost.waitFor(() -> {
			picker.findViewById(R.id.tv_chosen).performClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null;
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// The picker shows the chosen region as its parts joined by single spaces.
		assertEquals("上海市 上海市 黄浦区", TestHost.text(picker, R.id.tv_chosen));
		((EditText) picker.findViewById(R.id.tv_detail_address)).setText("南京路100号");
		picker.findViewById(R.id.tv_confirm).performClick();
		// The picker replies by starting the form again; passing that intent to the existing
		// controller delivers it to the form already open.
		add.newIntent(shadowOf(picker).getNextStartedActivity());       // the picked region comes back
		assertEquals("上海市 上海市 黄浦区", TestHost.text(form, R.id.tv_address));
		form.findViewById(R.id.tv_confirm).performClick();
		// The save is confirmed in the store: client 1 gets a third address with the typed detail
		// and the expected city_id.
		TestHost.waitFor(() -> addresses().size() == 3);
		JsonObject added = addresses().get(2);
		assertEquals("南京路100号", added.get("address_detail").getAsString());
		assertEquals("310101", added.get("city_id").getAsString());

		// The edit is checked by its new phone number, so exactly one stored address must carry
		// it, whichever address row 0 shows.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_edit).performClick();      // edit
		final ReceiveAddrAddActivityNew edit = TestHost.next(list, ReceiveAddrAddActivityNew.class);
		((EditText) edit.findViewById(R.id.edt_phone)).setText("13700000022");
		edit.findViewById(R.id.tv_confirm).performClick();
		// Waiting for the form to finish means the save has completed before the store is read.
		TestHost.waitFor(() -> edit.isFinishing());
		assertEquals(1, host.server.store.where("addresses", "phone", "13700000022").size());
	}

	/**
	 * Confirming in the picker is refused twice, each time with its own toast: first with a detail
	 * but no region, then with a region but an empty detail.
	 */
	@Test
	public void aClearedDetailIsAskedForNotSentOn() {
		final ReceiveAddrListActivityNew list = addressList();
		list.findViewById(R.id.btn_add).performClick();
		final ReceiveAddrAddActivityNew form = TestHost.next(list, ReceiveAddrAddActivityNew.class);
		form.findViewById(R.id.tv_address).performClick();
		final InPutAddrActivity picker = TestHost.next(form, InPutAddrActivity.class);
		((EditText) picker.findViewById(R.id.tv_detail_address)).setText("南京路100号");
		picker.findViewById(R.id.tv_confirm).performClick();           // no region yet: asked for one
		// The missing region is reported through the qingxuanze_bfu string.
		assertEquals(picker.getString(R.string.qingxuanze_bfu), ShadowToast.getTextOfLatestToast());
		TestHost.waitFor(() -> {
			picker.findViewById(R.id.tv_chosen).performClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null;
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		((EditText) picker.findViewById(R.id.tv_detail_address)).setText("");
		// The region is now set, so the empty detail is the only thing missing at this confirm.
		picker.findViewById(R.id.tv_confirm).performClick();           // the detail cleared: asked for it, nothing sent on
		assertEquals(picker.getString(R.string.qingtianxie_rnw), ShadowToast.getTextOfLatestToast());
		// Nothing is started, so the form never receives an empty detail.
		assertNull(shadowOf(picker).getNextStartedActivity());
	}
}
