package rs.dhb.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.rs.dhb.push.activity.PushService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rs.dhb.manager.home.activity.MHomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start of the manager goods, order and valet-order tests: the stand-in server and a manager
 * session (MTestHost), the push services the home binds, then the manager home itself, so every
 * test begins behind the home's expiry gate.
 */
public final class MBHost {

	private MBHost() {
	}

	public static MTestHost start() {
		MTestHost host = MTestHost.start("13900000002");
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent(app, PushService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(push, new ComponentName(app, PushService.class),
				Robolectric.setupService(PushService.class).onBind(push));
		Robolectric.buildActivity(MHomeActivity.class, new Intent().putExtra("p_mskey", host.skey)).setup();
		MTestHost.waitFor(() -> MHomeActivity.systemInfo != null);
		return host;
	}
}
