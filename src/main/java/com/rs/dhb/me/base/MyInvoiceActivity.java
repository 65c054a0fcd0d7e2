/*
 * An abstract invoice list screen shared by a client and a manager role, where subclasses supply
 * the layout and the role. The "invoice_type" extra decides the pages. "A" shows a normal and a
 * plus MyInvoiceFragment behind a two-tab indicator, while "P" or "Z" shows one page with the
 * indicator hidden. The fragments report back through dispatchEvent: tag 2 opens the edit screen,
 * and tag 4 returns the chosen invoice to the caller. Any RESULT_OK from an add or edit reloads
 * every existing fragment.
 */
package com.rs.dhb.me.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.me.activity.ClientModifyInvoiceActivity;
import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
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

/**
 * 零售或经理查看我的发票信息公共父类Activity
 */

public abstract class MyInvoiceActivity extends DHBActivity implements View.OnClickListener, EventCallback {

    // 发票类型，有“P” “Z” “A”三种状态
    private String invoiceType;
    // 客户id
    private String clientId;

    /**
     * Each is created only when invoice_type calls for its page, so either may stay null.
     */
    private MyInvoiceFragment normalFragment;
    private MyInvoiceFragment plusFragment;
    private mViewPagerAdapter pagerAdapter;
    /**
     * Read from getRole during readIntent. "manager" hides the add button, and "client" is the
     * only role that gets a target activity for add and edit.
     */
    private String userRole;

    // 当前页面的身份，有零售客户和经理两者
    protected abstract String getRole();

    /**
     * Tab labels, in the same order as the fragments added for "A".
     */
    List<String> titles;

    @BindView(R.id.my_invoice_label)
    MagicIndicator magicIndicator;
    @BindView(R.id.header_back)
    ImageButton backBtn;
    @BindView(R.id.my_invoice_vip)
    ViewPager viewpager;
    @BindView(R.id.header_feature1)
    TextView headAdd;
    @BindView(R.id.header_title)
    TextView headTitle;

    /**
     * Both request codes are handled the same way in onActivityResult.
     */
    private final int REQUEST_EDIT = 16;
    private final int REQUEST_ADD = 17;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // The intent and role must be read first, because initHeader and initViewPager branch on
        // userRole and invoiceType.
        readIntent();
        initHeader();
        initViewPager();
    }

    private void readIntent() {
        Intent intent = getIntent();
        invoiceType = intent.getStringExtra("invoice_type");
        clientId = intent.getStringExtra("client_id");
        userRole = getRole();
    }

    private void initHeader() {
        headTitle.setText(getString(R.string.my_invoice));
        headAdd.setText(getString(R.string.add));
        // Managers can view invoices but get no add button.
        if ("manager".equals(userRole)) {
            headAdd.setVisibility(View.GONE);
        }
        backBtn.setOnClickListener(this);
        headAdd.setOnClickListener(this);
    }

    private void initViewPager() {
        pagerAdapter = new mViewPagerAdapter(getSupportFragmentManager());

        // For "A", the normal page is added first and the plus page second, so position 0 matches
        // the first title and position 1 the second. A value outside "A", "Z" and "P" adds no
        // page.
        if ("A".equals(invoiceType)) {
            normalFragment = MyInvoiceFragment.newInstance("P", userRole, clientId);
            normalFragment.setCallback(this);
            plusFragment = MyInvoiceFragment.newInstance("Z", userRole, clientId);
            plusFragment.setCallback(this);
            pagerAdapter.addFragment(normalFragment);
            pagerAdapter.addFragment(plusFragment);
            initIndicator();
        } else if ("Z".equals(invoiceType)) {
            plusFragment = MyInvoiceFragment.newInstance("Z", userRole, clientId);
            plusFragment.setCallback(this);
            pagerAdapter.addFragment(plusFragment);
            magicIndicator.setVisibility(View.GONE);
        } else if ("P".equals(invoiceType)) {
            normalFragment = MyInvoiceFragment.newInstance("P", userRole, clientId);
            normalFragment.setCallback(this);
            pagerAdapter.addFragment(normalFragment);
            magicIndicator.setVisibility(View.GONE);
        }
        viewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful child result triggers the reload.
        if (resultCode == RESULT_OK) {
            if (normalFragment != null) {
                normalFragment.initViews();
            }
            if (plusFragment != null) {
                plusFragment.initViews();
            }
        }
    }

    @Override
    public void dispatchEvent(int tag, int statue, Object obj) {
        switch (tag) {
            case 2:
                Intent intent1 = new Intent();
                // Only the client role gets ClientModifyInvoiceActivity as the target class.
                if ("client".equals(userRole)) {
                    intent1.setClass(this, ClientModifyInvoiceActivity.class);
                }
                intent1.putExtra("type", "edit");
                intent1.putExtra("invoice_info", (MyInvoiceResult.DataBean.ListBean) obj);
                AppHelper.startActivityForResultWithAnim(intent1,this, REQUEST_EDIT);
                break;
            case 4:
                // Tapping an invoice counts as a selection only in the single-type modes. It
                // returns the invoice to the caller and closes; in "A" mode it does nothing.
                if (!"A".equals(invoiceType)) {
                    Intent intent = new Intent();
                    intent.putExtra("invoice_info", (MyInvoiceResult.DataBean.ListBean) obj);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_feature1:
                Intent intent = new Intent();
                if ("client".equals(userRole)) {
                    intent.setClass(this, ClientModifyInvoiceActivity.class);
                }
                intent.putExtra("type", "add");
                AppHelper.startActivityForResultWithAnim(intent,this, REQUEST_ADD);
                break;
        }
    }

    /**
     * Pages are served in the order addFragment was called, and the count is the number of
     * fragments added.
     */
    protected static class mViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public mViewPagerAdapter(FragmentManager fm) {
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

    /**
     * 初始化发票类型指示器
     */
    private void initIndicator() {
        titles = Arrays.asList(getString(R.string.my_normal_invoice), getString(R.string.my_plus_invoice));
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode with a weight of 1 for every title makes the tabs share the indicator width
        // equally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against titles not being set yet, which gives an empty navigator instead
                // of an exception.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(titles.get(index));

                commonPagerTitleView.setTextSize(CommonUtils.getDimenPixelById(R.dimen.dimen_10_dip));
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.gray_4c));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.orange2));

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager to the same position, and the final
                        // ViewPagerHelper.bind keeps the indicator following swipes.
                        viewpager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.orange1));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A divider is drawn only between titles, with 15dp of padding, converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.magic_indicator_splitter));
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
