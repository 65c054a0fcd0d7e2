package rs.dhb.manager.placeod;

import android.content.Intent;
import android.widget.EditText;

import com.rs.push.R;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.rs.dhb.base.app.TestHost;
import rs.dhb.manager.common.RouteNavigator;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderValetActivity;
import rs.dhb.manager.view.SimpleInputDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The valet order screens behind the manager home's routes (its expiry gate passed): order and
 * return mode from /m/order/valet and /m/order/recepts, and the scanner device's licence check,
 * which the stand-in always refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MValetJobTest {

	private TestHost host;

	@Before
	public void setUp() {
		host = TestHost.managerHome();
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private MOrderValetActivity open(String route) {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		RouteNavigator.navigate(route, null);
		Intent intent = TestHost.nextStarted();
		return Robolectric.buildActivity(MOrderValetActivity.class, intent).setup().get();
	}

	@Test
	public void valetRouteOpensOrderModeAndReturnRouteReturnMode() {
		open("/m/order/valet");
		assertTrue(MOrderValetActivity.isOrderMode);
		MOrderValetActivity returns = open("/m/order/recepts");
		assertFalse(MOrderValetActivity.isOrderMode);
		assertTrue(returns.findViewById(R.id.tv_return_chose).isSelected());
	}

	@Test
	public void aScanFromAnUnlicensedDeviceIsRefused() {
		MOrderValetActivity a = open("/m/order/valet");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		a.sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", "6901234567890"));
		TestHost.waitFor(() -> "F".equals(PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "device_is_checked")));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(a.getString(R.string.dangqianshe_io5)));
		// the scanned code goes nowhere: no scan screen is opened
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** An input dialog built with a limit of 3 characters keeps 3 of the 5 typed. */
	@Test
	public void anInputDialogKeepsItsLengthLimit() {
		MOrderValetActivity a = open("/m/order/valet");
		SimpleInputDialog dialog = new SimpleInputDialog.Builder(a).setMaxLength(3).build();
		dialog.show();
		EditText input = (EditText) dialog.findViewById(R.id.edt);
		input.setText("12345");
		assertEquals("123", input.getText().toString());
	}

	@Test
	public void theModeTabsTappedBeforeTheManagersSettingsCameAreRefused() {
		MHomeActivity.managerConfig = null;                                  // the screen comes back alone, before the home has its settings
		try {
			MOrderValetActivity a = open("/m/order/valet");
			a.findViewById(R.id.tv_order_chose).performClick();
			assertEquals(a.getString(R.string.zanwugai_w2q), ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			TestHost.idle();                                                 // the next click is taken on the next turn
			a.findViewById(R.id.tv_return_chose).performClick();
			assertEquals(a.getString(R.string.zanwugai_w2q), ShadowToast.getTextOfLatestToast());
		} finally {
			MHomeActivity.managerConfig = MHomeActivity.systemInfo;
		}
	}
}
