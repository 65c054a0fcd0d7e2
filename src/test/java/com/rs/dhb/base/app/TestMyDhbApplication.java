package com.rs.dhb.base.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric (which picks a class named Test + the manifest's application class).
 * The host has no native-library folder for Fresco's SoLoader, as a device has, and none of the push SDK's own
 * services (its channel runs in the vendor's processes on a device): binds to them are refused, as on a device
 * without them. Everything else starts as in the app.
 */
public class TestMyDhbApplication extends MyDhbApplication {

	@Override
	public void onCreate() {
		// Set before super.onCreate, which starts Fresco and would otherwise look for native
		// libraries.
		SoLoader.setInTestMode();
		for (String action : new String[]{"com.taobao.accs.intent.action.SERVICE", "com.taobao.accs.intent.action.ELECTION",
				"com.taobao.accs.intent.action.RECEIVE", "com.taobao.accs.intent.action.COMMAND",
				"com.taobao.accs.intent.action.START_FROM_AGOO", "org.agoo.android.intent.action.RECEIVE"}) {
			// Declared before super.onCreate, so binds the app makes while starting are already
			// refused.
			shadowOf(this).declareActionUnbindable(action);
		}
		for (String service : new String[]{"com.taobao.accs.ChannelService", "com.taobao.accs.ChannelService$KernelService",
				"com.taobao.accs.data.MsgDistributeService", "org.android.agoo.accs.AgooService",
				"com.umeng.message.UmengIntentService", "com.umeng.message.UmengMessageIntentReceiverService"}) {
			shadowOf(this).declareComponentUnbindable(new ComponentName(this, service));
		}
		super.onCreate();
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		// The push SDK also binds its channel by intents of its own; none of its services is on this host.
		if (conn.getClass().getName().startsWith("com.taobao.")) {
			// false is what bindService returns when no service answers the intent.
			return false;
		}
		return super.bindService(service, conn, flags);
	}
}
