/*
 * Checks, under Robolectric, the home's role and setting gates. Each test starts a TestHost for
 * one account, opens the home through MHomeJobTest's helpers, and then uses the button list,
 * RouteNavigator or a button click. A gate is judged by whether any activity was started and by
 * the latest toast. Started activities are cleared after the home opens, so the later checks see
 * only what the route or click starts.
 */
package rs.dhb.manager.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rs.push.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.me.activity.MWebActivity;
import rs.dhb.manager.view.DHBDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the home rests on: the buttons a role may use, the privilege gates of the route
 * navigator and the expiry (licence) gate before valet ordering.
 */
@RunWith(RobolectricTestRunner.class)
public class MHomeRulesTest {

	/**
	 * Assigned inside each test because the tests start different accounts; tearDown stops
	 * whichever host was assigned last.
	 */
	private TestHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void buttonsFollowTheRole() {
		host = TestHost.start("13900000003");   // a salesman
		List<String> names = MHomeJobTest.buttonNames(MHomeJobTest.openHome(host));
		assertTrue(names.contains("我的提成"));
		assertFalse(names.contains("数据报表"));
	}

	@Test
	public void commissionGateRefusesANonSalesmanAndOpensForASalesman() {
		host = TestHost.start("13900000002");   // the boss is not a salesman
		MHomeJobTest.openHome(host);
		// Drops the activities started while the home opened, so the null check below sees only
		// what this route starts.
		TestHost.app().clearNextStartedActivities();
		RouteNavigator.navigate("/m/staff/commission", null);
		assertNull(TestHost.app().getNextStartedActivity());
		assertEquals("抱歉，您未开通该权限，无法操作！", ShadowToast.getTextOfLatestToast());
		// Stopped before the second account starts; the second host is the one tearDown stops.
		host.stop();

		host = TestHost.start("13900000003");
		MHomeJobTest.openHome(host);
		TestHost.app().clearNextStartedActivities();
		RouteNavigator.navigate("/m/staff/commission", null);
		Intent next = TestHost.nextStarted();
		assertEquals(MWebActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void addClientGateFollowsTheCompanySetting() {
		host = TestHost.start("13900000002");
		MHomeJobTest.openHome(host);
		TestHost.app().clearNextStartedActivities();
		RouteNavigator.navigate("/m/client/add", null);
		assertTrue(TestHost.nextStarted().getComponent().getClassName().endsWith("MCustomActivity"));

		// Turns off the setting on the home's shared systemInfo, so the same route is refused
		// without a restart.
		MHomeActivity.systemInfo.getClient_manager().setAdd_client("F");
		RouteNavigator.navigate("/m/client/add", null);
		assertNull(TestHost.app().getNextStartedActivity());
		assertEquals("抱歉，您未开通该权限，无法操作！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expiryDialogStopsValetOrdering() {
		host = TestHost.start("13900000002");
		MHomeActivity home = MHomeJobTest.openHome(host);
		TestHost.app().clearNextStartedActivities();
		RecyclerView rv = home.findViewById(R.id.rv_category);
		BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
		// The click position is the index of 代客下单 in the button names read from the same home.
		int valet = MHomeJobTest.buttonNames(home).indexOf("代客下单");
		adapter.getOnItemClickListener().onItemClick(adapter, rv, valet);
		// the server's expiry dialog shows instead of the valet-order screen, and its buttons only close it
		DHBDialog dialog = (DHBDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNull(TestHost.app().getNextStartedActivity());
		// Cancel must close the dialog, and no activity may start afterwards.
		dialog.findViewById(R.id.dialog_tb_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(TestHost.app().getNextStartedActivity());
	}
}
