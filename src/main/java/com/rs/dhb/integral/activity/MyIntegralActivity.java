/*
 * Shows the user's points screen: a header with back and rules buttons, the available-points text,
 * and a ViewPager holding the income/expense list fragment. The fragment gets this activity as its
 * listener, and the points value arrives through dispatchEvent, which updates the text and records
 * whether the account changed after its first value. Leaving by the header back button or the
 * hardware back key sends an account-changed broadcast, but only when such a change was recorded.
 * The rules button opens IntegralRuleActivity.
 */
package com.rs.dhb.integral.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的积分：可用积分及收入支出明细
 */

public class MyIntegralActivity extends DHBActivity implements View.OnClickListener, EventCallback {

    @BindView(R.id.header_back)
    ImageButton backBtn;
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.header_feature1)
    TextView headRule;
    @BindView(R.id.my_integral_available)
    TextView IntegralAvailableTv;
    @BindView(R.id.my_integral_mall)
    TextView IntegralMallTv;
    @BindView(R.id.my_integral_label1)
    TextView label1;
    @BindView(R.id.my_integral_label2)
    MagicIndicator label2;
    @BindView(R.id.my_integral_viewpager)
    ViewPager viewpager;
    /**
     * Tab captions read by the indicator adapter; it reports zero tabs while this is null.
     */
    private List<String> titles;
    private IntegralPagerAdapter pagerAdapter;
    /**
     * Last points value received; the empty string marks "nothing received yet" for dispatchEvent.
     */
    private String account = "";
    /**
     * Set only when a value different from a non-empty earlier one arrives; decides whether the
     * back path sends a broadcast.
     */
    private boolean accountChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        initHeader();
        initViewPager();
    }

    private void initHeader() {
        headTitle.setText(getString(R.string.integral_mine));
        headRule.setText(getString(R.string.integral_rule));
        headRule.setTextColor(getResources().getColor(R.color.gray_4c));
        headRule.setCompoundDrawablePadding(CommonUtils.getDimenPixelById(R.dimen.dimen_6_dip));
        headRule.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.integral_ic_rule), null, null, null);
        backBtn.setOnClickListener(this);
        headRule.setOnClickListener(this);

        // Only the back and rules ids are handled in onClick.
        IntegralMallTv.setOnClickListener(this);
    }

    private void initViewPager() {
        // All pages are added before setAdapter, because ViewPager rejects a page count that
        // changes without notifyDataSetChanged.
        pagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager());
        IncomeAndExpenseFragment incomeAndExpenseFragment = new IncomeAndExpenseFragment();
        // Registers this activity as the fragment's EventCallback, so dispatchEvent is the path by
        // which it can hand back values.
        incomeAndExpenseFragment.setIntegralListener(this);
        pagerAdapter.addFragment(incomeAndExpenseFragment);
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // The broadcast goes out before finish, so receivers learn of the new value while
                // this screen closes.
                sendAccountChangedBroadcast();
                finish();
                break;
            case R.id.header_feature1:
                AppHelper.startActivityWithRightSlide(new Intent(this, IntegralRuleActivity.class), this);
                break;
        }
    }

    private void sendAccountChangedBroadcast() {
        if (accountChanged) {
            // Carries the latest value under "account" and changAccountType 2; nothing is sent
            // when accountChanged is false.
            Intent intent = new Intent("com.me.change.account");
            intent.putExtra("account", account);
            intent.putExtra("changAccountType", 2);
            sendBroadcast(intent);
        }
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        // Two captions, so the navigator shows two tabs, each with weight 1 in adjust mode,
        // splitting the width equally.
        titles = Arrays.asList(getString(R.string.integral_income_expenses_detail), getString(R.string.integral_exchange_record));
        label2.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(CommonUtils.getDimenPixelById(R.dimen.dimen_25_dip));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_4c));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.orange2));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps move the pager to the tab's index, and ViewPagerHelper.bind below
                        // keeps the indicator in step with swipes.
                        viewpager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 1 with one colour draws the underline in orange1 under the selected title.
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.orange1));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

        });
        label2.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, inset 15 dp top and bottom by the divider padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.magic_indicator_splitter));

        ViewPagerHelper.bind(label2, viewpager);
    }

    @Override
    public void dispatchEvent(int evType, int fromType, Object obj) {
        // A repeat of the current value does nothing. For example, "" then "120" only shows 120; a
        // later "150" sets accountChanged and shows 150.
        if (!obj.toString().equals(account)) {
            if (!TextUtils.isEmpty(account)) {
                accountChanged = true;
            }
            account = obj.toString();
            IntegralAvailableTv.setText(account);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the back key through the header button, so the broadcast check runs exactly
            // as for a tap; returning true stops the default back handling.
            backBtn.performClick();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Serves fragments in the order addFragment was called; the count is the list size, here one.
     */
    private static class IntegralPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public IntegralPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
