package com.rs.dhb.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;

import org.robolectric.Robolectric;

import java.io.File;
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
		ApiServer server = ApiServer.start(0, new File("stubs/data/start.json"), new File("stubs/data/buyer_goods.json"),
				new File("stubs/data/buyer_order.json"));
		JsonObject account = server.store.find("accounts", "accounts_name", loginName);
		String skey = server.store.issueKey(account);
		C.BaseUrl = server.url();
		AppHelper.appName = skey;
		AppHelper.authToken = skey;
		return new BTestHost(server, skey);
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
