package com.rs.dhb.base.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.google.gson.JsonObject;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.promotion.activity.ComboDetailActivity;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.push.activity.PushService;
import com.rs.push.R;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import rs.dhb.manager.home.activity.MHomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host of every part: the API stand-in server with the data files of stubs/data (or those named),
 * a session key of an account (the login itself is the start's job: StartFlowTest), and ARouter's
 * route table. ARouter finds its table by scanning the app's dex, which Robolectric lacks; a Gradle
 * build's register plugin does that part, so here the generated route classes are registered the same way.
 */
public class TestHost {

	public final ApiServer server;
	public final String skey;
	public final JsonObject account;

	/**
	 * Protected so a subclass can wrap a running host's server, account and key instead of
	 * starting a second server.
	 */
	protected TestHost(TestHost host) {
		this.server = host.server;
		this.account = host.account;
		this.skey = host.skey;
	}

	private TestHost(ApiServer server, JsonObject account, String skey) {
		this.server = server;
		this.account = account;
		this.skey = skey;
	}

	/**
	 * Starts the server with the data files of those parts (stubs/data/PART.json; none named: all of
	 * them) and signs in the account of that login name: a manager's key goes where the manager side
	 * reads it, a buyer's where the buyer side does.
	 */
	public static TestHost start(String loginName, String... parts) {
		File[] data = new File[parts.length];
		// Each named part maps to one file: "buyer_goods" reads stubs/data/buyer_goods.json.
		for (int i = 0; i < parts.length; i++) data[i] = new File("stubs/data/" + parts[i] + ".json");
		if (parts.length == 0) {
			// With no parts named, every .json file in stubs/data is loaded instead of the empty
			// array built above.
			data = new File("stubs/data").listFiles((dir, name) -> name.endsWith(".json"));
			// listFiles gives no set order; sorting by path hands the server the files in the same
			// order on every run.
			Arrays.sort(data);
		}
		ApiServer server = ApiServer.start(0, data);
		JsonObject account = server.store.find("accounts", "accounts_name", loginName);
		String skey = server.store.issueKey(account);
		// Set before any screen is built, so every request the app makes goes to this server.
		C.BaseUrl = server.url();
		if ("manager".equals(account.get("role").getAsString())) {
			AppHelper.deviceId = skey;
		} else {
			AppHelper.appName = skey;
			AppHelper.authToken = skey;
		}
		// Run on every start, because each test gets a new application while ARouter's state is
		// static.
		registerRoutes();
		// ButterKnife's @OnClick listeners take one click per main-loop turn: a click whose re-enable
		// was still queued when an earlier test ended would block every later one.
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.set(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return new TestHost(server, account, skey);
	}

	/** A buyer as the buyer screens need: the server with the buyer data, and the push service the home binds. */
	public static TestHost buyer(String loginName) {
		TestHost host = start(loginName, "start", "buyer_goods", "buyer_order", "buyer_me", "manager");
		bindPushService();
		return host;
	}

	/**
	 * The start of the manager goods, order and valet-order tests: the manager 13900000002, the push
	 * service the home binds, then the manager home itself, so every test begins behind the home's expiry gate.
	 */
	public static TestHost managerHome() {
		TestHost host = start("13900000002");
		bindPushService();
		// The manager key goes in as the extra the manager home reads, as after a real login.
		Robolectric.buildActivity(MHomeActivity.class, new Intent().putExtra("p_mskey", host.skey)).setup();
		// systemInfo is filled by the home's own request, so the test goes on only once that
		// answer has been handled.
		waitFor(() -> MHomeActivity.systemInfo != null);
		return host;
	}

	public void stop() {
		// Drained before the server stops, so no answer from this test reaches the main looper of
		// the next one.
		answersHandled();
		server.stop();
	}

	/**
	 * The homes bind the app's own push service (PushService, an AIDL service); Robolectric hands a
	 * bound connection only the binder it is given, so it is given the service's own. The push SDK's
	 * own services (not on this host) connect without one.
	 */
	public static void bindPushService() {
		Application app = RuntimeEnvironment.getApplication();
		// Binds to this component get a null binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "sdk.service"), null);
		Intent push = new Intent(app, PushService.class);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(push, new ComponentName(app, PushService.class),
				Robolectric.setupService(PushService.class).onBind(push));
	}

	/** The buyer home's first step: the shop's settings (systemSet) become DhbApplication.config. */
	public TestHost loadConfig() {
		try {
			HttpURLConnection h = (HttpURLConnection) new URL(server.url()).openConnection();
			h.setDoOutput(true);
			// The form body carries the session as URL-encoded JSON, e.g. val={"skey":"K"} is sent
			// as val=%7B%22skey%22%3A%22K%22%7D.
			String body = "c=DingHuo&a=systemSet&val=" + URLEncoder.encode("{\"skey\":\"" + skey + "\"}", "UTF-8");
			h.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = h.getInputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the answer; the loop copies until then.
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			APPConfigResult config = JsonUtils.fromJson(out.toString("UTF-8"), APPConfigResult.class);
			// Set here directly, so screens built afterwards see the shop settings without waiting
			// for the home's own request.
			DhbApplication.config = config.getData();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	/** Opens the buyer home as the app does after login, and one of its tabs. */
	public HomeActivity home(int tab) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("f_m_skey", skey)).setup().get();
		home.findViewById(tab).performClick();
		// The tab's click posts its work to the main looper; idling runs it before the home is
		// returned.
		idle();
		return home;
	}

	/** The buyer's rows of a server table (cart, follows, search_log...). */
	public List<JsonObject> rows(String table) {
		// Only this account's rows (by client_id); rows of other clients in the same table are
		// left out.
		return server.store.where(table, "client_id", account.get("client_id").getAsString());
	}

	public JsonObject order(String ordersNum) {
		return server.store.find("orders", "orders_num", ordersNum);
	}

	/** ARouter's generated route classes, as a Gradle build's register plugin would hand them in. */
	public static void registerRoutes() {
		try {
			// Robolectric gives each test a new application while ARouter's statics stay: bind it to this one.
			Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
			// init binds ARouter to the current application before any route is registered.
			Method init = inner.getDeclaredMethod("init", Application.class);
			init.setAccessible(true);
			init.invoke(null, RuntimeEnvironment.getApplication());
			Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
			register.setAccessible(true);
			// Root and provider classes are registered both for the app module and for
			// arouter-api.
			for (String name : new String[]{"ARouter$$Root$$app", "ARouter$$Providers$$app",
					"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"}) {
				register.invoke(null, "com.alibaba.android.arouter.routes." + name);
			}
			// afterInit runs last, once the routes and providers it looks up are in.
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
		// getNextStartedActivity takes the intent off the queue, so the first non-null one is kept
		// in the array for the return.
		waitFor(() -> (next[0] = app().getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds and shows the activity that the given activity asked to start last. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The intent must name exactly the expected class; any other started screen fails the test
		// here.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start from "
					+ from.getClass().getSimpleName() + ", got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the item of the buyer Me tab's icon grid that has this title. */
	public static void clickIcon(Activity home, String title) {
		RecyclerView icons = (RecyclerView) home.findViewById(R.id.rv_icons);
		// Only children the list has laid out are searched; an icon not yet bound is reported as
		// missing.
		for (int i = 0; i < icons.getChildCount(); i++) {
			View item = icons.getChildAt(i);
			if (title.equals(((TextView) item.findViewById(R.id.tv_icon)).getText().toString())) {
				item.performClick();
				return;
			}
		}
		throw new AssertionError("no icon " + title);
	}

	/**
	 * From the buyer home: 套餐 → the first package → 添加 that number (the number dialog's 确定), once the package is in
	 * and its page, whose choices 添加 reads, is built; answers the package's screen once the dialog has closed.
	 */
	public static ComboDetailActivity addFirstPackage(HomeActivity home, String count) {
		home.findViewById(R.id.tv_tc_all).performClick();
		ComboListActivity combos = next(home, ComboListActivity.class);
		final RecyclerView list = (RecyclerView) combos.findViewById(R.id.combo_list);
		// row lays the list out, so its first holder exists once the adapter has data.
		waitFor(() -> list.getAdapter() != null && row(list, 0) != null);
		row(list, 0).findViewById(R.id.root_layout).performClick();
		final ComboDetailActivity combo = next(combos, ComboDetailActivity.class);
		// 添加 reads the package page's choices, so it is pressed only once that page's list has its
		// adapter.
		waitFor(() -> combo.findViewById(R.id.addBtn).isEnabled() && combo.findViewById(R.id.combo_list) != null
				&& ((RecyclerView) combo.findViewById(R.id.combo_list)).getAdapter() != null);
		combo.findViewById(R.id.addBtn).performClick();
		// Picked by its num_input field, since other dialogs of the screen may be showing too;
		// none found throws from get().
		final Dialog number = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.num_input) != null).findFirst().get();
		((EditText) number.findViewById(R.id.num_input)).setText(count);
		idle();                                                                  // the tap of 添加 has passed
		number.findViewById(R.id.ok).performClick();                             // cartSubmit with the package
		waitFor(() -> !number.isShowing());
		return combo;
	}

	/** The row at that position, the list laid out at a phone's size first (as its screen would). */
	public static View row(RecyclerView list, int position) {
		// Laid out at 1080 by 6000 px: only rows that fit in those 6000 px get a holder (rows of
		// 300 px: positions 0 to 19), the rest give null.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 6000);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		return holder == null ? null : holder.itemView;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Runs the main looper until no request is out and the answers posted are handled: a late answer lands on the
	 * main looper the next test shares, and a refused one (119) to a home would clear that test's session.
	 */
	public static void answersHandled() {
		Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
		waitFor(() -> {
			// Counted before and after the idle: handling one answer may send a new request, which
			// must also finish.
			boolean none = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
			idle();
			return none && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
		});
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the HTTP answers arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) {
		// Waits at most 60 seconds, idling the main looper every 20 ms so answers posted from
		// other threads are handled.
		long end = System.currentTimeMillis() + 60000;
		try {
			idle();
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
				}
				Thread.sleep(20);
				idle();
			}
			idle();
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the view is shown and its whole height is on the screen. */
	public static boolean wholeOnScreen(View v) {
		Rect shown = new Rect();
		// getGlobalVisibleRect clips to the screen: a 100 px view with 40 px off screen gives a
		// shown height of 60, not 100.
		return v.isShown() && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight();
	}
}
