package com.rs.dhb.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.login.activity.LaunchActivity;
import com.facebook.soloader.SoLoader;
import com.rs.push.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * Runs the program for a person to watch (not part of the test suite; its name is outside the
 * test patterns): starts the API stand-in server with the sample data in stubs/data, then the app
 * under Robolectric from LaunchActivity, and prints each screen a user passes through and the text
 * it shows. Logs in as -Ddhb.account / -Ddhb.password (default: the sample buyer 13700000001 / 123456;
 * the sample manager is 13900000002 / 123456):
 * mvn -B -o test -Dbuild.dir=/tmp/run-target -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false [-Ddhb.account=13900000002]
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    /**
     * Shared by the single run and stopped in its finally block.
     */
    private static ApiServer server;

    /** The server starts before the app does, so the app is pointed at it when it starts. */
    @BeforeClass
    public static void startServer() {
        // Fresco's native loader has no native library folder on the JVM host.
        SoLoader.setInTestMode();
        // Serves every .json file in stubs/data, unlike StartFlowTest, which names three.
        File[] data = new File("stubs/data").listFiles((dir, name) -> name.endsWith(".json"));
        server = ApiServer.start(0, data);
        System.setProperty("dhb.base_url", server.url());
        System.out.println("API stand-in at " + server.url() + " with " + data.length + " data files");
    }

    @Before
    public void services() {
        StartFlowTest.hostServices();
        TestHost.registerRoutes();
    }

    @Test
    public void run() {
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
            Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            print(screen);
            Dialog privacy = ShadowDialog.getLatestDialog();
            print("dialog", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.privacy_agree).performClick();
            // The privacy answer leads to the next screen; follow waits for it and opens it.
            screen = follow(screen);
            ((TextView) screen.findViewById(R.id.edt_username)).setText(System.getProperty("dhb.account", "13700000001"));
            ((TextView) screen.findViewById(R.id.edt_password)).setText(System.getProperty("dhb.password", "123456"));
            System.out.println("  -> taps 登录 as " + System.getProperty("dhb.account", "13700000001"));
            screen.findViewById(R.id.btn_login).performClick();
            screen = follow(screen);
            // Lets the home screen's first requests answer.
            run(Duration.ofSeconds(3));
            print(screen);
        } finally {
            // Stopped in finally, so a failed run still closes the server.
            server.stop();
        }
    }

    /** Waits for the screen to start the next one, then opens it as the app does. */
    private static Activity follow(Activity from) {
        // Wall-clock time, not looper time, because the answers come from a server on other
        // threads.
        long end = System.currentTimeMillis() + 60000;
        while (shadowOf(from).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                // Prints the screen it stopped on before failing, so its text shows in the output.
                print(from);
                throw new AssertionError("stayed on " + from.getClass().getSimpleName());
            }
            run(Duration.ofMillis(100));
        }
        // peek leaves the intent in place; this call takes it, so it is not seen again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Built with the started intent, so its extras reach the new screen.
        Activity next = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        run(Duration.ofMillis(500));
        print(next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be found ends the run as a failure instead of needing a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static void run(Duration duration) {
        // Runs at least once, even for a zero duration.
        long end = System.currentTimeMillis() + duration.toMillis();
        do {
            // Alternates 50 ms of looper time with a short real sleep, so answers from the
            // server's threads can be posted and then handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[" + name + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // Hidden and gone views are skipped along with all of their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped; the others are trimmed.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
