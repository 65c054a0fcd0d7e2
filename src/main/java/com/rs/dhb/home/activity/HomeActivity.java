/*
 * Hosts the five main screens as fragments in home_content and switches between them by hiding and
 * showing, so each screen keeps its state once it has been created. onCreate first checks for a
 * forced return to login. Otherwise it resolves the skey and wires the tab bar and title buttons.
 * It then registers for the company-change broadcast and shows the home tab. showTab keeps the
 * fragment cache, the selected tab button and the title bar in step for each tab. HomeFragment
 * reaches into the public nav_right field and into msgNoteV to show the cart count and the unread
 * note. finishDirectly is the one way the activity closes, whether on logout, a company change or
 * a double back press.
 */
package com.rs.dhb.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.categry.activity.CategoryFragment;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.ScanActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.message.activity.MessageFragment;
import com.rs.dhb.order.activity.OrderFragment;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.BadgeButton;
import com.umeng.analytics.MobclickAgent;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.ImageToast;

/**
 * The buyer home: a title bar (search, scan, cart) over five tabs: home, categories, orders,
 * messages and me. The skey is taken from the saved login ("p_skey") or the "f_m_skey" extra.
 */
public class HomeActivity extends DHBActivity implements View.OnClickListener {
    /**
     * Page name reported to MobclickAgent, paired between onResume and onPause.
     */
    public static final String ACTIVITY_TAG = "HomeActivity";

    TextView nav_title;
    RelativeLayout mRlTitle;
    public BadgeButton nav_right;
    TextView bar_goods;
    TextView bar_categry;
    TextView bar_order;
    TextView bar_msg;
    TextView bar_me;
    TextView line_title;
    ImageView msgNoteV;
    RelativeLayout searchLayout;
    ImageView scanbtn;
    public RelativeLayout layout;
    ArcMenu mArcMenu;
    FrameLayout arcMenuLayer;
    FrameLayout arcMenuLayout;
    ImageView arcMenuSide;
    ImageView arcMenuRegister;
    ImageView arcExpandMenu;

    /**
     * The tab indexes are also the positions in bars and fragments and the suffix of the fragment
     * tags "tab0" to "tab4", so all four orders must stay the same.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_CATEGORY = 1;
    private static final int TAB_ORDER = 2;
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_ME = 4;

    /** Another company was chosen: ChoiseProviderActivity opens a new home for it, this one closes. */
    private final BroadcastReceiver companyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishDirectly();
        }
    };

    /**
     * Filled only when onCreate gets past the login check, in tab order. onDestroy treats a
     * non-null value as proof that the receiver was registered.
     */
    private TextView[] bars;
    /**
     * Filled lazily by showTab; after the activity is recreated it starts empty again and is
     * refilled from the fragment manager by tag.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first showTab(TAB_HOME) is not skipped and
     * getCurrentFragment returns null until then.
     */
    private int currentTab = -1;
    private Toast exitToast;
    /**
     * Starts at 0, so the first back press is always far more than 2000 ms later and only shows
     * the prompt.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // A login extra means the session ended elsewhere: back to login.
        if (getIntent().getBooleanExtra(C.INTENTLOGIN, false)) {
            // Returning here leaves bars null and the receiver unregistered, which the check in
            // onDestroy relies on.
            toLogin();
            return;
        }
        String skey = PreferenceUtils.getString(getApplicationContext(), "p_skey");
        // The saved skey wins. Only when none is saved is the launch extra used and stored. If
        // that extra is missing too, null is stored and AppHelper.appName ends up null.
        if (StringUtils.isNullOrEmpty(skey)) {
            skey = getIntent().getStringExtra("f_m_skey");
            PreferenceUtils.putString(getApplicationContext(), "p_skey", skey);
        }
        AppHelper.appName = skey;

        bars = new TextView[]{bar_goods, bar_categry, bar_order, bar_msg, bar_me};
        for (TextView bar : bars) {
            bar.setOnClickListener(this);
        }
        nav_right.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        scanbtn.setOnClickListener(this);
        arcMenuLayer.setVisibility(View.GONE);
        // Registered only on this path. It is undone in onDestroy under the same condition that
        // bars is set.
        BroadcastHelper.registerReceiver(this, C.ACTION_DHB_CHOISE, companyReceiver);
        showTab(TAB_HOME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bars is set on exactly the path that registered companyReceiver, so a login redirect
        // never unregisters a receiver it never registered.
        if (bars != null) {
            BroadcastHelper.unregisterReceiver(this, companyReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a login request that reaches the running instance instead of creating a new one.
        if (intent.getBooleanExtra(C.INTENTLOGIN, false)) {
            toLogin();
        }
    }

    private void toLogin() {
        // Clearing the saved skey makes the next HomeActivity fall back to its "f_m_skey" extra
        // instead of reusing this session.
        PreferenceUtils.putString(getApplicationContext(), "p_skey", null);
        AppHelper.appName = null;
        AppHelper.startActivityWithRightSlide(new Intent(this, LoginActivity.class), this);
        // Closes without the back-press prompt.
        finishDirectly();
    }

    /** Shows the tab at index, creating its fragment the first time. */
    private void showTab(int index) {
        // Tapping the tab that is already shown builds no transaction and leaves the title bar as
        // it is.
        if (index == currentTab) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After a restart the fragment manager brings back the fragments under their "tab"+i
            // tags while this array is new and empty. Looking them up first keeps a second copy
            // from being added.
            if (fragments[i] == null) fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // Every other existing tab is hidden, not removed, so its view and data survive the
            // switch.
            if (i != index && fragments[i] != null) ft.hide(fragments[i]);
        }
        if (fragments[index] == null) {
            switch (index) {
                case TAB_HOME:
                    fragments[index] = new HomeFragment();
                    break;
                case TAB_CATEGORY:
                    fragments[index] = new CategoryFragment();
                    break;
                case TAB_ORDER:
                    fragments[index] = new OrderFragment();
                    break;
                case TAB_MESSAGE:
                    fragments[index] = new MessageFragment();
                    break;
                // TAB_ME lands here.
                default:
                    fragments[index] = new MeFragment();
                    break;
            }
            // The tag is what the lookup above uses to find this fragment again after a restart.
            ft.add(R.id.home_content, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Unlike commit(), this does not throw when called after the activity saved its state; in
        // that case the switch may be lost on restore.
        ft.commitAllowingStateLoss();
        for (int i = 0; i < bars.length; i++) {
            bars[i].setSelected(i == index);
        }
        currentTab = index;
        // The home tab shows the search bar in the title, the others their name.
        searchLayout.setVisibility(index == TAB_HOME ? View.VISIBLE : View.GONE);
        nav_title.setVisibility(index == TAB_HOME ? View.GONE : View.VISIBLE);
        // The title copies the tab button's label. It is set on the home tab too, where the title
        // is hidden.
        nav_title.setText(bars[index].getText());
        // The cart button shows only on the home and category tabs, and the whole title bar is
        // hidden on the me tab.
        nav_right.setVisibility(index == TAB_HOME || index == TAB_CATEGORY ? View.VISIBLE : View.GONE);
        mRlTitle.setVisibility(index == TAB_ME ? View.GONE : View.VISIBLE);
    }

    public Fragment getCurrentFragment() {
        // Null until the first tab has been shown.
        return currentTab < 0 ? null : fragments[currentTab];
    }

    public void hideMsgNote() {
        msgNoteV.setVisibility(View.GONE);
    }

    /** Finishes without the double-back exit prompt. */
    public void finishDirectly() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. Tab buttons switch fragments, while the cart, search and scan
        // buttons open their own activities with the right-slide animation.
        switch (v.getId()) {
            case R.id.home_goods:
                showTab(TAB_HOME);
                break;
            case R.id.home_categry:
                showTab(TAB_CATEGORY);
                break;
            case R.id.home_order:
                showTab(TAB_ORDER);
                break;
            case R.id.home_msg:
                showTab(TAB_MESSAGE);
                break;
            case R.id.home_me:
                showTab(TAB_ME);
                break;
            case R.id.home_right:
                AppHelper.startActivityWithRightSlide(new Intent(this, CartActivity.class), this);
                break;
            case R.id.home_sch_sch:
                AppHelper.startActivityWithRightSlide(new Intent(this, SearchActivity.class), this);
                break;
            case R.id.scan:
                AppHelper.startActivityWithRightSlide(new Intent(this, ScanActivity.class), this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ACTIVITY_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ACTIVITY_TAG);
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms leaves the app.
        long currentPressTime = System.currentTimeMillis();
        // Example: a press at 10,000 ms sets lastBackPressTime and shows the prompt. A press at
        // 11,500 is 1,500 ms later and exits. A press at 12,500 instead would be 2,500 ms later,
        // so it prompts again and resets the time.
        if (currentPressTime - lastBackPressTime < 2000) {
            if (exitToast != null) {
                // Cancels the prompt so it does not stay on screen after the activity closes.
                exitToast.cancel();
            }
            finishDirectly();
        } else {
            lastBackPressTime = currentPressTime;
            exitToast = new ImageToast(this, "再按一次退出程序", R.drawable.gougou);
            exitToast.show();
        }
    }
}
