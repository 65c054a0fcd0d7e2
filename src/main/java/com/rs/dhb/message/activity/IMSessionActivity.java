/*
 * Shows a two-tab IM screen of recent conversations and contacts, opened through the router path.
 * The "client" extra is pushed into UI and selects the theme, the second tab's title and the
 * accent colors. onCreate must apply the theme before setContentView, then bind views and build
 * the toolbar, tab indicator and pager. ViewPagerHelper links the indicator and pager so swipes
 * and tab clicks stay in sync. onResume saves the top activity's class name under "recent_page".
 */
package com.rs.dhb.message.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.ReflectionUtil;
import com.rs.push.R;
import com.rs.dhb.base.adapter.CommonFragmentAdapter;
import com.zenvidex.dhbplugin.app.ActivityTracker;
import com.zenvidex.dhbplugin.common.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

@Route(path = "/m/message/im")
public class IMSessionActivity extends AppCompatActivity {

    @BindView(R.id.im_tab)
    MagicIndicator mTab;

    @BindView(R.id.vp_content)
    ViewPager mVpContent;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private int clientType;
    String[] titles ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing; that value takes the fallback theme and the
        // non-1 title color.
        clientType = intent.getIntExtra("client", -1);
        UI.setClientType(clientType);

        // Titles must line up with the two fragments added in setupViewPager; the second title
        // reads UI.getClientType(), which was just set to clientType.
        titles = new String[]{
                getString(R.string.zuijinxiaoxi_msp),UI.getClientType() == 0 ? getString(R.string.kefuliebiao_ksm) : getString(R.string.kehuliebiao_did)};

        //before set content view
        applyTheme();

        setupOrientation();
        setContentView(R.layout.activity_im_session_layout);

        ButterKnife.bind(this);

        setupToolbar();
        setupTabs();
        setupViewPager();
    }

    private void setupOrientation(){
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ActivityTracker.track(this);
    }

    private void applyTheme(){
        // Only 1 selects AppThemeMap2; 0, -1 and every other value use AppThemeMap1.
        if(clientType==0) {
            setTheme(R.style.AppThemeMap1);
        }else if(clientType==1){
            setTheme(R.style.AppThemeMap2);
        }else{
            setTheme(R.style.AppThemeMap1);
        }
    }


    private void setupToolbar(){
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.topbar_back2);
        // Zero inset lets content start right after the navigation icon.
        mToolbar.setContentInsetStartWithNavigation(0);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
    }

    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Clearing the FragmentManager's saved-state flag first keeps super.onBackPressed from
        // throwing IllegalStateException when back arrives after onSaveInstanceState.
        fixFragmentState();
        super.onBackPressed();
    }

    /**
     * 通过反射调用 FragmentManager 的 noteStateNotSaved，重置已保存状态标记。
     */
    private void fixFragmentState() {
        ReflectionUtil.invokeMethod(getSupportFragmentManager(), "noteStateNotSaved", null);
    }

    private void setupViewPager() {
        // Page order must match titles: index 0 is recent conversations, index 1 is contacts.
        List<Fragment> list = new ArrayList<>();
        list.add(new RecentContactsFragment());
        list.add(new ContactsFragment());
        mVpContent.setAdapter(new CommonFragmentAdapter(list, getSupportFragmentManager()));
    }

    private void setupTabs() {
        mTab.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                int nColor = Color.parseColor("#757575");
                int sColor = Color.parseColor("#ff6645");

                // Only clientType 1 switches the selected title color to #0067cb; 0 and -1 keep
                // #ff6645.
                if(clientType==1) {
                    sColor = Color.parseColor("#0067cb");
                }

                ColorTransitionPagerTitleView ctpt = new ColorTransitionPagerTitleView(context);
                ctpt.setNormalColor(nColor);
                ctpt.setSelectedColor(sColor);
                ctpt.setText(titles[index]);
                // getDimension already returns pixels, so COMPLEX_UNIT_PX prevents a second
                // scaling.
                ctpt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_28_dip));
                ctpt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each tab opens its own page.
                        mVpContent.setCurrentItem(index);
                    }
                });

                return ctpt;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                
                int indiColor = getResources().getColor(R.color.bg_logo);
                // Unlike the title color rule, any value other than 0 turns the line blue; for
                // example, clientType -1 gives orange selected text with a blue indicator.
                if(clientType!=0) {
                    indiColor = Color.parseColor("#0067cb");
                }
                
                indicator.setColors(indiColor);
                return indicator;
            }

        });

        mTab.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mTab, mVpContent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only; the class name of that task's top activity is stored in
        // preferences.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        String activityName = rti.get(0).topActivity.getClassName();
        PreferenceUtils.putValue(this, "recent_page", activityName);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
