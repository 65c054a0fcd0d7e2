package com.rs.dhb.goods;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.push.activity.PushService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the buyer goods screens: the API stand-in server with the start, buyer goods and
 * buyer order data, and the buyer home opened with a session key of the buyer 13700000001 (the
 * login itself is another part's job).
 */
final class GTestHost {

	final ApiServer server;
	final String skey;

	private GTestHost(ApiServer server, String skey) {
		this.server = server;
		this.skey = skey;
	}

	static GTestHost start() {
		ApiServer server = ApiServer.start(0, new File("stubs/data/start.json"), new File("stubs/data/buyer_goods.json"),
				new File("stubs/data/buyer_order.json"));
		JsonObject account = server.store.find("accounts", "accounts_name", "13700000001");
		String skey = server.store.issueKey(account);
		C.BaseUrl = server.url();
		AppHelper.appName = skey;
		// The home binds the app's push service (PushManager), which answers with its own binder;
		// the push SDK's own services (not on this host) connect without one.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "sdk.service"), null);
		Intent push = new Intent(app, PushService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(push, new ComponentName(app, PushService.class),
				Robolectric.setupService(PushService.class).onBind(push));
		return new GTestHost(server, skey);
	}

	void stop() {
		server.stop();
	}

	/** The buyer's rows of a server table (cart, follows, search_log...). */
	List<JsonObject> rows(String table) {
		return server.store.where(table, "client_id", "1");
	}

	/** Opens the buyer home as the app does after login, and one of its tabs. */
	HomeActivity home(int tab) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", skey)).setup().get();
		home.findViewById(tab).performClick();
		idle();
		return home;
	}

	/** Builds and shows the activity that the given activity asked to start last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs what is due on the main looper, including the frames and delayed posts of the next 20 ms. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}

	/** The row at that position, the list laid out at a phone's size first (as its screen would). */
	static View row(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 6000);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		return holder == null ? null : holder.itemView;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
	static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
				idle();
				Thread.sleep(20);
			}
			idle();
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
