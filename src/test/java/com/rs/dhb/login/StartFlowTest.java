/*
 * Drives the app's start screens under Robolectric against a local ApiServer loaded from three
 * JSON data files. The server is started once for the class, and its URL is handed over through
 * the dhb.base_url system property. Before each test the app's static session fields are cleared
 * and the push service is made unbindable. After each test, the outstanding answers are handled.
 * The helpers launchToLogin and logIn chain the screens: launch, privacy agreement, login form,
 * then whatever activity login started, which TestHost.next picks up. Assertions check both the UI
 * and the server's store: account rows, roles, company ids and sent SMS codes.
 */
package com.rs.dhb.login;

import static com.rs.dhb.base.app.TestHost.next;
import static com.rs.dhb.base.app.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.app.TestHost;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.home.activity.HomeFragment;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.ChosenRoleActivity;
import com.rs.dhb.login.activity.FindPasswordActivity;
import com.rs.dhb.login.activity.LaunchActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.login.activity.RegistH5Activity;
import com.rs.dhb.login.activity.SetNewPasswordActivity;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.push.activity.PushService;
import com.facebook.soloader.SoLoader;
import com.rs.push.R;
import com.zenvidex.dhbplugin.common.AppVersion;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import apiserver.ApiServer;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.activity.MNewHomeFragment;

/**
 * The start as a user goes through it: LaunchActivity (privacy dialog, guest key refused) →
 * LoginActivity → the buyer or manager home, against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Static and shared by every test in the class, so all tests talk to the same server instance,
     * and its store is read directly to check what the app sent.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Fresco's native loader has no native library folder on the JVM host.
        SoLoader.setInTestMode();
        // The data file paths are relative, so they resolve against the JVM's working directory
        // when the tests run.
        server = ApiServer.start(0, new File("stubs/data/start.json"), new File("stubs/data/buyer_goods.json"),
                new File("stubs/data/manager.json"));
        // Set before any test builds an activity, so anything that reads dhb.base_url during these
        // tests gets this server's address.
        System.setProperty("dhb.base_url", server.url());
    }

    /**
     * Services on this host: the push SDK's channel services are not installed here, so binding
     * to them (and to the app's push service that needs them) fails.
     */
    @Before
    public void services() {
        // Robolectric gives each test a fresh application, so the unbindable declaration on the
        // shadow application has to be repeated before every test.
        hostServices();
        // The app keeps its session in statics; each test starts without one.
        AppHelper.appName = null;
        AppHelper.deviceId = null;
        AppHelper.authToken = null;
        DhbApplication.config = null;
        // Several tests wait for config or systemInfo to become non-null; a value left over from
        // an earlier test would end those waits before the new screen had loaded anything.
        MHomeActivity.systemInfo = null;
    }

    /**
     * declareComponentUnbindable makes Robolectric refuse bindService for PushService instead of
     * connecting to it.
     */
    static void hostServices() {
        // The push SDK's own services are refused by the host application (TestMyDhbApplication).
        Application app = RuntimeEnvironment.getApplication();
        // The push channel (the push SDK's own services behind the app's push service) is not on this host either.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PushService.class));
    }

    /** A test ends once its pages' requests are answered and handled there. */
    @After
    public void answersHandled() {
        TestHost.answersHandled();
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so the address of a stopped server does not leak into later
        // test classes in the same JVM.
        System.clearProperty("dhb.base_url");
        server.stop();
    }

    @Test
    public void buyerLogsInAndReachesHomeWithItsTabs() {
        LoginActivity login = launchToLogin();
        // logIn returns the login activity itself; next then takes the activity it started and
        // checks that it is a HomeActivity.
        HomeActivity home = next(logIn(login, "13700000001", "123456"), HomeActivity.class);
        for (int id : new int[]{R.id.home_goods, R.id.home_categry, R.id.home_order, R.id.home_msg, R.id.home_me}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertTrue(home.getCurrentFragment() instanceof HomeFragment);
        // The configuration arrives asynchronously after home opens, so the check waits for it
        // instead of reading it at once.
        waitFor(() -> DhbApplication.config != null);
        assertEquals("1", DhbApplication.config.getAccounts_id());
        // AppHelper.appName holds the session key the server issued. The server's account row
        // under that key must carry the same accounts_id the app received.
        assertEquals("1", server.store.account(AppHelper.appName).get("accounts_id").getAsString());
    }

    @Test
    public void managerLogsInAndReachesManagerHome() {
        MHomeActivity home = next(logIn(launchToLogin(), "13900000002", "123456"), MHomeActivity.class);
        waitFor(() -> MHomeActivity.systemInfo != null);
        assertEquals("示例商贸订货", MHomeActivity.systemInfo.getSystem_name());
        assertTrue(home.getCurrentFragment() instanceof MNewHomeFragment);
    }

    /** The licence check stays in force: the stand-in reports the account expired, so valet order shows that instead of opening. */
    @Test
    public void anExpiredManagerGetsTheDialogInsteadOfValetOrder() {
        MHomeActivity home = next(logIn(launchToLogin(), "13900000002", "123456"), MHomeActivity.class);
        waitFor(() -> MHomeActivity.systemInfo != null);
        // RecyclerView only creates child views once it is laid out. Without this measure and
        // layout, getChildAt(0) would return null.
        RecyclerView buttons = home.findViewById(R.id.rv_category);
        waitFor(() -> buttons.getAdapter() != null && buttons.getAdapter().getItemCount() > 0);
        // Lays the buttons out as the screen does, so the first one can be tapped.
        buttons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Height is measured AT_MOST 1920 and then laid out at its measured height, giving a
        // 1080-wide strip like a phone screen.
        buttons.layout(0, 0, 1080, buttons.getMeasuredHeight());
        assertEquals("代客下单", ((TextView) buttons.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        buttons.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的账号已到期，请联系客服续费：400-000-0000",
                ((TextView) dialog.findViewById(R.id.dialog_tb_content_tv)).getText().toString());
        // Asserts that no activity was started, which shows the valet-order screen never opened.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = launchToLogin();
        type(login, R.id.edt_username, "13700000001");
        type(login, R.id.edt_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The activity is not finishing, so the user stays on the form to try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnythingIsSent() {
        LoginActivity login = launchToLogin();
        // An account made only of spaces is treated as empty: the tips line shows the "input
        // account" message.
        type(login, R.id.edt_username, "   ");
        type(login, R.id.edt_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        TextView tips = login.findViewById(R.id.tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(login.getString(R.string.login_input_account), tips.getText().toString());
        // Advances 300 ms of looper time, so any request or navigation the click had posted would
        // have had time to start.
        idle(Duration.ofMillis(300));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Switching to the manager side asks for the manager's password; a wrong one is refused with the server's message. */
    @Test
    public void buyerSwitchesToTheManagerSideWithTheManagersPassword() {
        HomeActivity home = next(logIn(launchToLogin(), "wangjl", "123456"), HomeActivity.class);
        home.findViewById(R.id.home_me).performClick();
        waitFor(() -> home.findViewById(R.id.me_switch).getVisibility() == View.VISIBLE);
        answersHandled();   // the home's chained loads, which would go out keyless after the switch and be refused
        home.findViewById(R.id.me_switch).performClick();
        // The switch button's password dialog is the most recent dialog shown.
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.edt)).setText("000000");
        password.findViewById(R.id.confirm).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused password the dialog stays open, so the second attempt is typed into the
        // same dialog.
        assertTrue(password.isShowing());
        ((TextView) password.findViewById(R.id.edt)).setText("123456");
        password.findViewById(R.id.confirm).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        MHomeActivity manager = next(home, MHomeActivity.class);
        waitFor(() -> MHomeActivity.systemInfo != null);
        // After the switch, the server's account row looked up under AppHelper.deviceId records
        // the manager role.
        assertEquals("manager", server.store.account(AppHelper.deviceId).get("role").getAsString());
        assertTrue(manager.getCurrentFragment() instanceof MNewHomeFragment);
    }

    @Test
    public void logOutReturnsToLogin() {
        HomeActivity home = next(logIn(launchToLogin(), "13700000001", "123456"), HomeActivity.class);
        String skey = AppHelper.appName;
        home.findViewById(R.id.home_me).performClick();
        // Duration.ZERO runs only the tasks already due, which is enough for the fragment switch
        // to the me tab to complete.
        idle(Duration.ZERO);
        assertTrue(home.getCurrentFragment() instanceof MeFragment);
        home.findViewById(R.id.check_account_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tb_confirm).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(server.store.account(skey));
    }

    @Test
    public void accountOfSeveralCompaniesChoosesOneBeforeHome() {
        ChoiseProviderActivity choose = next(logIn(launchToLogin(), "13700000003", "123456"), ChoiseProviderActivity.class);
        ListView list = choose.findViewById(R.id.choise_p_lv);
        waitFor(() -> list.getAdapter() != null);
        // Three companies are listed; position 2 is the one that has stopped the account.
        assertEquals(3, list.getAdapter().getCount());
        String skey = AppHelper.appName;
        // A company that has stopped the account can't be chosen: tapping it sends nothing.
        list.performItemClick(null, 2, 2);
        // 800 ms of looper time is allowed for a request that must not happen.
        idle(Duration.ofMillis(800));
        assertNull(shadowOf(choose).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        // Each poll advances the clock by 100 ms, so delayed posts come due while waiting for the
        // next activity.
        waitFor(() -> {
            idle(Duration.ofMillis(100));
            return shadowOf(choose).peekNextStartedActivity() != null;
        });
        next(choose, HomeActivity.class);
        // The server records the company chosen at position 1 against the same session key.
        assertEquals("197451", server.store.account(skey).get("company_id").getAsString());
    }

    @Test
    public void aKeyTheServerNoLongerKnowsLeadsBackToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // A key that the server's store does not hold; launch finds it stored and treats the user
        // as logged in.
        PreferenceUtils.putString(app, "p_skey", "expired-key");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        PreferenceUtils.putInt(app, "phone_right_version", AppVersion.CURRENT_VERSION);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Advances 1.6 s so the launch screen's posted routing runs. With a stored key it opens
        // HomeActivity first, and home later starts LoginActivity once the server rejects the key.
        idle(Duration.ofMillis(1600));
        HomeActivity home = next(launch, HomeActivity.class);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Being sent back to login also removes the rejected key from preferences.
        assertNull(PreferenceUtils.getString(app, "p_skey"));
    }

    @Test
    public void theTrialIsRefusedAndTheUserStaysToChooseAgain() {
        LoginActivity login = launchToLogin();
        login.findViewById(R.id.tv_experience).performClick();
        ChosenRoleActivity role = next(login, ChosenRoleActivity.class);
        role.findViewById(R.id.m_layout).performClick();
        waitFor(() -> "体验账号暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(role).getNextStartedActivity());
        // A refused trial leaves no manager key stored, so the next start does not treat the user
        // as logged in.
        assertNull(PreferenceUtils.getString(role, "p_mskey"));
    }

    /** 注册 opens the registration page (not the help centre) on the H5 host. */
    @Test
    public void registerOpensTheRegistrationPage() {
        LoginActivity login = launchToLogin();
        login.findViewById(R.id.tv_regist).performClick();
        RegistH5Activity page = next(login, RegistH5Activity.class);
        assertEquals("注册", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // The page URL is built on C.H5Url and names the registration page with from=android and a
        // company_id parameter.
        assertEquals(C.H5Url + "/html/common/register.html?from=android&company_id=197450",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Find password shows one code field, the one 确定 waits for, until the code asks for a picture code or offers voice. */
    @Test
    public void findPasswordTakesTheSentCodeInItsOneCodeField() {
        LoginActivity login = launchToLogin();
        login.findViewById(R.id.tv_forget_password).performClick();
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        // At first neither the picture-code field nor the voice option is visible.
        assertFalse(find.findViewById(R.id.valid_code).isShown() || find.findViewById(R.id.voice).isShown());
        type(find, R.id.edt_phone, "13700000001");
        find.findViewById(R.id.yzm_btn).performClick();
        // The server stores each code it sends in sms_codes, keyed by mobile; the wait ends once
        // the request for this phone is recorded.
        waitFor(() -> !server.store.where("sms_codes", "mobile", "13700000001").isEmpty());
        // 确定 stays disabled while the code field is empty.
        assertFalse(find.findViewById(R.id.btn_confirm).isEnabled());
        // The code is read back from the server's store, just as a user would read it off the SMS.
        type(find, R.id.edt_vld, server.store.where("sms_codes", "mobile", "13700000001").get(0).get("code").getAsString());
        find.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        assertEquals(SetNewPasswordActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the way the app joins its screens ----

    LoginActivity launchToLogin() {
        // Granting these permissions up front means the launch screen does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Finds the privacy dialog by its agree button rather than taking the latest dialog.
        Dialog privacy = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.privacy_agree) != null)
                .findFirst().orElse(null);   // another start dialog may open over it
        assertNotNull(privacy);
        privacy.findViewById(R.id.privacy_agree).performClick();
        // The guest key is refused (the company is not open to guests), so the splash routes to login.
        waitFor(() -> {
            // Each poll advances the looper by 100 ms, so the splash's delayed work can run
            // between checks.
            idle(Duration.ofMillis(100));
            return shadowOf(launch).peekNextStartedActivity() != null;
        });
        return next(launch, LoginActivity.class);
    }

    /**
     * The caller decides the next activity type, because login can lead to HomeActivity,
     * MHomeActivity or ChoiseProviderActivity.
     */
    Activity logIn(LoginActivity login, String account, String password) {
        type(login, R.id.edt_username, account);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits until login has started some activity; peek leaves that intent in place for the
        // caller's next to consume.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void idle(Duration duration) {
        // idleFor advances the main looper's clock and runs every task that becomes due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
