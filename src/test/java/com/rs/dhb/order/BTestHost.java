package com.rs.dhb.order;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.push.activity.PushService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the buyer's cart, order, payment and return screens: the API stand-in server with
 * the start, buyer goods and buyer order data, and a buyer session key (the login itself is
 * another part's job).
 */
public final class BTestHost {

	public final ApiServer server;
	public final String skey;

	private BTestHost(ApiServer server, String skey) {
		this.server = server;
		this.skey = skey;
	}

	/** Starts the server and signs in the buyer account of that login name. */
	public static BTestHost start(String loginName) {
		ApiServer server = ApiServer.start(0, new File("stubs/data/start.json"), new File("stubs/data/buyer_goods.json"), new File("stubs/data/buyer_me.json"),
				new File("stubs/data/buyer_order.json"));
		JsonObject account = server.store.find("accounts", "accounts_name", loginName);
		String skey = server.store.issueKey(account);
		C.BaseUrl = server.url();
		AppHelper.appName = skey;
		AppHelper.authToken = skey;
		bindPushService();
		loadConfig(server, skey);
		return new BTestHost(server, skey);
	}

	/**
	 * The buyer home binds the app's own push service (PushService, an AIDL service); Robolectric
	 * hands a bound connection only the binder it is given, so it is given the service's own.
	 */
	private static void bindPushService() {
		Application app = RuntimeEnvironment.getApplication();
		IBinder binder = Robolectric.buildService(PushService.class).create().get().onBind(new Intent(app, PushService.class));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PushService.class),
				new ComponentName(app, PushService.class), binder);
	}

	/** The buyer home's first step: the shop's settings (systemSet) become DhbApplication.config. */
	private static void loadConfig(ApiServer server, String skey) {
		try {
			HttpURLConnection h = (HttpURLConnection) new URL(server.url()).openConnection();
			h.setDoOutput(true);
			String body = "c=DingHuo&a=systemSet&val=" + URLEncoder.encode("{\"skey\":\"" + skey + "\"}", "UTF-8");
			h.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = h.getInputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			APPConfigResult config = JsonUtils.fromJson(out.toString("UTF-8"), APPConfigResult.class);
			DhbApplication.config = config.getData();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop();
	}

	public JsonObject order(String ordersNum) {
		return server.store.find("orders", "orders_num", ordersNum);
	}

	/** Builds and shows the activity that the given activity asked to start last. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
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
