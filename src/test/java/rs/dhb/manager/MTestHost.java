package rs.dhb.manager;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the manager screens: the API stand-in server with the data files of stubs/data, a
 * manager session key (the login itself is another part's job), and ARouter's route table.
 * ARouter finds its table by scanning the app's dex, which Robolectric lacks; a Gradle build's
 * register plugin does that part, so here the generated route classes are registered the same way.
 */
public final class MTestHost {

	public final ApiServer server;
	public final String skey;
	public final JsonObject account;

	private MTestHost(ApiServer server, JsonObject account, String skey) {
		this.server = server;
		this.account = account;
		this.skey = skey;
	}

	/** Starts the server and signs in the manager account of that login name. */
	public static MTestHost start(String loginName) {
		File[] data = new File("stubs/data").listFiles((dir, name) -> name.endsWith(".json"));
		Arrays.sort(data);
		ApiServer server = ApiServer.start(0, data);
		JsonObject account = server.store.find("accounts", "accounts_name", loginName);
		String skey = server.store.issueKey(account);
		C.BaseUrl = server.url();
		AppHelper.deviceId = skey;
		registerRoutes();
		return new MTestHost(server, account, skey);
	}

	public void stop() {
		server.stop();
	}

	private static void registerRoutes() {
		try {
			// Robolectric gives each test a new application while ARouter's statics stay: bind it to this one.
			Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
			Method init = inner.getDeclaredMethod("init", android.app.Application.class);
			init.setAccessible(true);
			init.invoke(null, RuntimeEnvironment.getApplication());
			Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
			register.setAccessible(true);
			for (String name : new String[]{"ARouter$$Root$$app", "ARouter$$Providers$$app",
					"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"}) {
				register.invoke(null, "com.alibaba.android.arouter.routes." + name);
			}
			Method afterInit = inner.getDeclaredMethod("afterInit");
			afterInit.setAccessible(true);
			afterInit.invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The application's shadow (the activities started, the broadcasts sent). */
	public static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** The next activity started, waiting for it (ARouter starts routed screens from its own thread). */
	public static Intent nextStarted() {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = app().getNextStartedActivity()) != null);
		return next[0];
	}

	/** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
