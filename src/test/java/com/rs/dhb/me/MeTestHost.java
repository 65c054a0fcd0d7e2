package com.rs.dhb.me;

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
import com.rs.push.R;

import org.robolectric.Robolectric;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the buyer's Me and Message tabs: the API stand-in server with the start, buyer,
 * manager (clients, staff) and buyer-me data, and the buyer home opened with a session key of the
 * buyer 13700000001 (the login itself is another part's job).
 */
public final class MeTestHost {

	public final ApiServer server;
	public final String skey;
	public final JsonObject account;

	private MeTestHost(ApiServer server, JsonObject account, String skey) {
		this.server = server;
		this.account = account;
		this.skey = skey;
	}

	public static MeTestHost start() {
		ApiServer server = ApiServer.start(0, new File("stubs/data/start.json"), new File("stubs/data/buyer_goods.json"),
				new File("stubs/data/buyer_order.json"), new File("stubs/data/manager.json"), new File("stubs/data/buyer_me.json"));
		JsonObject account = server.store.find("accounts", "accounts_name", "13700000001");
		String skey = server.store.issueKey(account);
		C.BaseUrl = server.url();
		AppHelper.appName = skey;
		// The home binds the app's push service (PushManager); Robolectric hands over its binder.
		Application app = RuntimeEnvironment.getApplication();
		// The push SDK's own services (not on this host) connect without a binder, and those it
		// unbinds on disconnect cannot be bound here (as in the goods test host).
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "sdk.service"), null);
		for (String sdkService : new String[]{"com.taobao.accs.ChannelService", "com.taobao.accs.data.MsgDistributeService",
				"org.android.agoo.accs.AgooService", "com.umeng.message.UmengIntentService", "com.umeng.message.XiaomiIntentService"}) {
			shadowOf(app).declareComponentUnbindable(new ComponentName(app.getPackageName(), sdkService));
		}
		shadowOf(app).declareActionUnbindable("org.agoo.android.intent.action.RECEIVE");
		Intent push = new Intent(app, PushService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(push, new ComponentName(app, PushService.class),
				Robolectric.setupService(PushService.class).onBind(push));
		// ButterKnife's @OnClick listeners take one click per main-loop turn: a click whose re-enable
		// was still queued when an earlier test ended would block every later one.
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.set(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return new MeTestHost(server, account, skey);
	}

	public void stop() {
		server.stop();
	}

	/** Opens the buyer home and one of its tabs (R.id.home_me or R.id.home_msg). */
	public HomeActivity home(int tab) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", skey)).setup().get();
		home.findViewById(tab).performClick();
		idle();
		return home;
	}

	/** Builds and shows the activity that the given activity asked to start last. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the item of the Me tab's icon grid that has this title. */
	public static void clickIcon(Activity home, String title) {
		RecyclerView icons = (RecyclerView) home.findViewById(R.id.rv_icons);
		for (int i = 0; i < icons.getChildCount(); i++) {
			View item = icons.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(R.id.tv_icon)).getText().toString())) {
				item.performClick();
				return;
			}
		}
		throw new AssertionError("no icon " + title);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
				}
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
