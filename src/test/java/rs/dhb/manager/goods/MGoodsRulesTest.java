/*
 * Robolectric tests that run each goods screen against the host's local server and store, signed
 * in as a manager. Child screens are built by hand from the intent their parent recorded as
 * started. The test types values, clicks OK, reads the latest toast and whether the screen is
 * finishing, then hands the child's result code and intent back to the parent through
 * receiveResult. Where a value reaches the server, the test checks the stored goods or option
 * object.
 */
package rs.dhb.manager.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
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
import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MAddUnitActivity;
import rs.dhb.manager.goods.activity.MOptionPriceSetActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.MSinglePriceAddActivity;
import rs.dhb.manager.goods.activity.MStagePriceSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks the goods screens make before anything is kept: a goods' units (a base unit, a
 * conversion for a big unit, barcodes of 8 or more), its order price and its step prices (each
 * step's quantity above the one before) and each option's order price in the option price table,
 * each with the case the screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MGoodsRulesTest {

	/**
	 * Built anew by setUp before each test and stopped by tearDown after it.
	 */
	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** The 商品 tab's row, then the goods detail's 修改: the goods' edit. */
	private MAddGoodsActivity openEdit(String name) {
		return GoodsTab.edit(GoodsTab.detail(GoodsTab.open(host).get(), name), name);
	}

	/** Clicks a ButterKnife-bound view and lets its one-click-a-turn guard reset. */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		TestHost.idle();
	}

	/** Picks the unit at that position of the unit picker a unit row opens. */
	private static void pickUnit(Activity a, int row, int position) {
		// Clearing the recorded dialogs first keeps getLatestDialog from returning a picker from
		// an earlier pick; the wait then also skips a showing dialog without the rv list.
		ShadowDialog.reset();
		click(a, row);
		TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);   // the picker, not the loading dialog
		Dialog d = ShadowDialog.getLatestDialog();
		// A row's select view marks the unit, the dialog's btn confirms it.
		TestHost.row((RecyclerView) d.findViewById(R.id.rv), position).findViewById(R.id.select).performClick();
		d.findViewById(R.id.btn).performClick();
		TestHost.idle();
	}

	private static void returnResult(Activity from, Activity to) {
		// getNextStartedActivity takes the intent that `from` started off the queue, so this works
		// once per started child; the result code and intent come from `to`.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	@Test
	public void unitsNeedABaseUnitABigUnitsConversionAndFullBarcodes() {
		MAddGoodsActivity add = Robolectric.buildActivity(MAddGoodsActivity.class).setup().get();
		add.findViewById(R.id.goods_units).performClick();
		// Peek, not get, leaves the intent queued, so returnResult at the end of this test still
		// finds it.
		Intent started = shadowOf(add).peekNextStartedActivity();
		MAddUnitActivity u = Robolectric.buildActivity(MAddUnitActivity.class, started).setup().get();
		TestHost.idle();

		// Nothing is picked yet, so the first refusal is for the missing base unit.
		click(u, R.id.ok_btn);
		assertEquals(u.getString(R.string.qingxuanze_rwf), ShadowToast.getTextOfLatestToast());
		pickUnit(u, R.id.unit_layout, 3);                               // 瓶
		pickUnit(u, R.id.unit_layout3, 1);                              // a big unit, 箱, with no conversion
		click(u, R.id.ok_btn);
		assertEquals(u.getString(R.string.daxiaodan_oe7), ShadowToast.getTextOfLatestToast());
		((EditText) u.findViewById(R.id.unit_p)).setText("24");
		((EditText) u.findViewById(R.id.edt_code)).setText("6901234");
		// 6901234 has 7 digits, under the 8 a barcode needs, so the screen stays open; the 8-digit
		// 69012345 below is accepted.
		click(u, R.id.ok_btn);
		assertEquals(u.getString(R.string.barcode_tips), ShadowToast.getTextOfLatestToast());
		assertFalse(u.isFinishing());

		((EditText) u.findViewById(R.id.edt_code)).setText("69012345");
		click(u, R.id.ok_btn);
		assertTrue(u.isFinishing());
		returnResult(add, u);
		assertTrue(TestHost.text(add, R.id.goods_units).contains("瓶"));
	}

	@Test
	public void anOrderPriceIsNeededAndStepsMustRise() {
		MAddGoodsActivity a = openEdit("橙汁 1L");
		click(a, R.id.goods_price);
		// The test waits until the click has recorded the price screen's intent; it is peeked so
		// it stays queued for the receiveResult call below.
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent started = shadowOf(a).peekNextStartedActivity();
		MSinglePriceAddActivity p = Robolectric.buildActivity(MSinglePriceAddActivity.class, started).setup().get();
		// The price screen shows the stored order price, 48.00, once loaded; emptying it is the
		// refused case.
		TestHost.waitFor(() -> TestHost.text(p, R.id.edt_order_price).equals("48.00"));
		((EditText) p.findViewById(R.id.edt_order_price)).setText("");
		click(p, R.id.btn_ok);
		assertEquals(p.getString(R.string.qingwanshan_ph6), ShadowToast.getTextOfLatestToast());
		((EditText) p.findViewById(R.id.edt_order_price)).setText("46");

		p.findViewById(R.id.stage_price_switch).performClick();      // steps on, then set
		p.findViewById(R.id.stage_price_status).performClick();
		Intent steps = shadowOf(p).getNextStartedActivity();
		MStagePriceSettingActivity s = Robolectric.buildActivity(MStagePriceSettingActivity.class, steps).setup().get();
		((EditText) s.findViewById(R.id.edt_order_price)).setText("46");
		((EditText) s.findViewById(R.id.stage_edt2)).setText("10");
		((EditText) s.findViewById(R.id.edt_order_price2)).setText("44");
		((EditText) s.findViewById(R.id.stage_edt3)).setText("5");
		((EditText) s.findViewById(R.id.edt_order_price3)).setText("42");
		// Steps of 10 then 5: the third quantity is below the second, so the steps screen refuses
		// and stays open; 20 then passes.
		click(s, R.id.ok_btn);
		assertEquals("后一个阶梯数量必须\n大于前一个阶梯数量", ShadowToast.getTextOfLatestToast());
		assertFalse(s.isFinishing());
		((EditText) s.findViewById(R.id.stage_edt3)).setText("20");
		click(s, R.id.ok_btn);
		assertTrue(s.isFinishing());
		shadowOf(p).receiveResult(steps, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		click(p, R.id.btn_ok);
		// Results pass back up in turn: steps to the price screen, then the price screen to the
		// edit, before saving.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());

		click(a, R.id.btn_save);
		TestHost.waitFor(() -> a.getString(R.string.baocunchenggong_r9r).equals(ShadowToast.getTextOfLatestToast()));
		JsonObject g = host.server.store.find("goods", "goods_id", "102");
		assertEquals("46", g.get("whole_price").getAsString());
		JsonArray rows = g.getAsJsonArray("number_price");
		assertEquals(3, rows.size());
		// Third stored step: start 20, price 42, as typed on the steps screen.
		assertEquals("20", rows.get(2).getAsJsonObject().get("start").getAsString());
		assertEquals("42", rows.get(2).getAsJsonObject().get("price").getAsString());
	}
	@Test
	public void eachOptionsOrderPriceMustBeANumber() {
		MAddGoodsActivity a = openEdit("薯片");
		a.findViewById(R.id.goods_options_price).performClick();
		TestHost.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		MOptionsPriceAddActivity table = TestHost.next(a, MOptionsPriceAddActivity.class);
		RecyclerView rows = (RecyclerView) table.findViewById(R.id.options_lv);
		TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
		TestHost.row(rows, 0).findViewById(R.id.set_btn).performClick();
		Intent started = shadowOf(table).getNextStartedActivity();
		MOptionPriceSetActivity p = Robolectric.buildActivity(MOptionPriceSetActivity.class, started).setup().get();
		TestHost.waitFor(() -> TestHost.text(p, R.id.edt_order_price).equals("6.00"));
		// The stored option object is read before any save, so later reads of it show what the
		// server wrote: 6.00 after the refusal, 5 after the accepted change.
		JsonObject option = host.server.store.find("goods", "goods_id", "103").getAsJsonArray("option_list").get(0).getAsJsonObject();

		((EditText) p.findViewById(R.id.edt_order_price)).setText("");
		click(p, R.id.btn_ok);
		assertEquals(p.getString(R.string.jiagebu_gx3), ShadowToast.getTextOfLatestToast());
		assertEquals("6.00", option.get("whole_price").getAsString());

		((EditText) p.findViewById(R.id.edt_order_price)).setText("5");
		click(p, R.id.btn_ok);
		// Finishing marks the accepted save; the stored price is read only after it.
		TestHost.waitFor(p::isFinishing);
		assertEquals("5", option.get("whole_price").getAsString());
		shadowOf(table).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		// Only the first option was set, so only its row shows as set.
		assertEquals(table.getString(R.string.yishezhi_lpq), TestHost.text(TestHost.row(rows, 0), R.id.set_btn));
		assertEquals(table.getString(R.string.weishezhi_sqx), TestHost.text(TestHost.row(rows, 1), R.id.set_btn));
	}
}
