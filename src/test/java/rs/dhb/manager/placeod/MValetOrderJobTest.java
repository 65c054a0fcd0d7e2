package rs.dhb.manager.placeod;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.rs.push.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import data.dhb.db.BaseClient;
import data.dhb.db.MCartitem;
import rs.dhb.manager.MBHost;
import rs.dhb.manager.placeod.activity.MCartActivity;
import rs.dhb.manager.placeod.activity.MNewPlaceODActivity;
import rs.dhb.manager.MTestHost;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.order.activity.MCustomChooseActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.order.activity.MStaffChooseActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 of the valet order: from /m/order/valet, sync the base data into the local tables, choose
 * the client and the staff with the pickers, pick goods, and open the cart (whose list the app
 * cannot draw yet: see below).
 */
@RunWith(RobolectricTestRunner.class)
public class MValetOrderJobTest {

	private MTestHost host;

	@Before
	public void setUp() {
		host = MBHost.start();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/** Clicks the first row of the picker's list and hands its result back to the valet screen. */
	private static Intent pick(Activity picker, MOrderValetActivity valet) {
		RecyclerView list = shown((RecyclerView) picker.findViewById(R.id.rv_customers));
		list.getChildAt(0).performClick();
		shadowOf(valet).receiveResult(shadowOf(valet).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		return shadowOf(picker).getResultIntent();
	}

	/** Waits for the list's rows and lays them out. */
	private static RecyclerView shown(RecyclerView list) {
		MTestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return list;
	}

	@Test
	public void placeAnOrderForAClient() {
		MTestHost.app().clearNextStartedActivities();
		RouteNavigator.navigate("/m/order/valet", null);
		MOrderValetActivity valet = Robolectric.buildActivity(MOrderValetActivity.class, MTestHost.nextStarted()).setup().get();

		// sync: the preview dialog, then the sync of the base tables
		valet.findViewById(R.id.ibtn_right).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		preview.findViewById(R.id.confirm).performClick();
		MTestHost.waitFor(() -> SugarRecord.count(BaseClient.class) > 0 && !ShadowDialog.getLatestDialog().isShowing());

		// the client, then the staff
		valet.findViewById(R.id.tv_username).performClick();
		MCustomChooseActivity clients = Robolectric.buildActivity(MCustomChooseActivity.class,
				shadowOf(valet).peekNextStartedActivityForResult().intent).setup().get();
		Intent client = pick(clients, valet);
		assertEquals(client.getStringExtra("clientName"), ((TextView) valet.findViewById(R.id.tv_username)).getText().toString());
		valet.findViewById(R.id.tv_staff_name).performClick();
		MStaffChooseActivity staff = Robolectric.buildActivity(MStaffChooseActivity.class,
				shadowOf(valet).peekNextStartedActivityForResult().intent).setup().get();
		Intent chosenStaff = pick(staff, valet);
		assertEquals(chosenStaff.getStringExtra("staff_name"), ((TextView) valet.findViewById(R.id.tv_staff_name)).getText().toString());

		// goods: one of a goods without options, by its plus button
		valet.findViewById(R.id.iv_add).performClick();
		MNewPlaceODActivity place = Robolectric.buildActivity(MNewPlaceODActivity.class, MTestHost.nextStarted()).setup().get();
		RecyclerView goods = shown((RecyclerView) place.findViewById(R.id.rv_goods_list));
		View row = null;
		for (int i = 0; i < goods.getChildCount() && row == null; i++)
			if (goods.getChildAt(i).findViewById(R.id.single_layout).getVisibility() == View.VISIBLE) row = goods.getChildAt(i);
		row.findViewById(R.id.add).performClick();
		MTestHost.waitFor(() -> SugarRecord.count(MCartitem.class) > 0);

		MCartitem item = SugarRecord.first(MCartitem.class);
		assertEquals(1, SugarRecord.count(MCartitem.class));
		assertEquals("1", item.number);

		// the cart opens for that client; its goods list cannot be drawn (list_m_spc_layout's
		// list_sub_v is a SlideRealHeightListView, MCartAdapter casts it to RealHeightListView),
		// so the job stops here, before the cart's check and the submit
		place.findViewById(R.id.home_right2).performClick();
		Intent cart = MTestHost.nextStarted();
		assertEquals(MCartActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals(client.getStringExtra("clientId"), cart.getStringExtra("client_id"));
	}
}
