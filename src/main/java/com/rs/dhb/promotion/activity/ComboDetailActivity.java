/*
 * Shows the details of one promotion package across tabbed pages and lets the user add a package
 * to the cart, as the view half of PackageContract. onCreate reads the package id, goods id and
 * start page from the intent and asks ComboDetailPresenter to load them. The presenter calls back
 * into showPackages, setSubmitButton, showAddDialog and the other view methods. Page swipes and
 * tab taps feed the current page back to the presenter. pageIndex is shared state: reloadData and
 * later loads reuse the last selected page.
 */
package com.rs.dhb.promotion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ComboPagerAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.promotion.presenter.ComboDetailPresenter;
import com.rs.dhb.promotion.contract.PackageContract;
import com.rs.dhb.shoppingcar.activity.CartActivity;
import com.rs.dhb.view.PackageAddDialog;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ComboDetailActivity extends DHBActivity implements PackageContract.PackageView {

    private ComboDetailPresenter presenter;

    @BindView(R.id.nav_layout)
    Toolbar mNavLayout;
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.line)
    TextView mLine;
    @BindView(R.id.share_cart)
    TextView mShareCart;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.cart)
    RelativeLayout mCart;
    @BindView(R.id.btn_l3)
    RelativeLayout mBtnL3;
    @BindView(R.id.addBtn)
    Button mAddBtn;
    @BindView(R.id.sub_btn_layout)
    LinearLayout mSubBtnLayout;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.vpg)
    ViewPager mPager;

    private CommonNavigator navigator;
    private CommonNavigatorAdapter titleAdapter;
    private PackageAddDialog addDialog;

    /**
     * Counts onResume calls so that the first resume, which follows onCreate, does not refresh the
     * badge.
     */
    private int resumeCount = 0;
    private String packageId;
    private String goodsId;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_detail_layout);
        ButterKnife.bind(this);
        presenter = new ComboDetailPresenter(this);

        // getStringExtra returns null when the extra is absent, so both ids may reach the
        // presenter as null; a missing "index" starts on page 0.
        packageId = getIntent().getStringExtra("package_id");
        goodsId = getIntent().getStringExtra("goods_id");
        pageIndex = getIntent().getIntExtra("index", 0);
        presenter.loadDetail(packageId, goodsId, pageIndex);

        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only later resumes, such as coming back from CartActivity, re-read the global cart
        // count, so that changes made elsewhere show on the badge.
        if (resumeCount > 0) {
            showCartCount(NumberUtils.toInteger(DhbApplication.config.getCart_count()));
        }
        resumeCount++;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        // The navigator gets no adapter here; showPackages sets it once titles are known.
        mNavLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(view);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Kept so that reloadData reloads the page the user last viewed.
                pageIndex = i;
                presenter.selectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTab.setBackgroundColor(Color.WHITE);
        navigator = new CommonNavigator(this);
        mTab.setNavigator(navigator);
        // Ties the indicator to the pager, so swipes move the tab highlight without extra code
        // here.
        ViewPagerHelper.bind(mTab, mPager);
    }

    @Override
    public void showPackages(int pageIndex, final String[] titles, List<ComboDetailFragment> fragments) {
        // The pager adapter is replaced on every call, while the title adapter below is built only
        // on the first call that has titles.
        mPager.setAdapter(new ComboPagerAdapter(titles, fragments, getSupportFragmentManager()));
        // With no titles, the else branch hides the tab strip.
        if (titles != null && titles.length != 0) {
            if (titleAdapter == null) {
                // For example, 6 titles let the strip scroll and follow touch, while 3 titles use
                // adjust mode so that they share the strip's width.
                if (titles.length > 5) {
                    navigator.setFollowTouch(true);
                } else {
                    navigator.setAdjustMode(true);
                }
                // This adapter keeps the titles array from the call that created it, and later
                // calls only notify it.
                titleAdapter = new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // getCount returns 0 for a null array, so the strip shows no titles.
                        return titles == null ? 0 : titles.length;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                        simplePagerTitleView.setNormalColor(Color.parseColor("#4C4C4C"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#FF6645"));
                        simplePagerTitleView.setText(titles[index]);
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_26_dip));
                        // Tapping a title switches the pager, and the pager listener then reports
                        // the new page to the presenter.
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPager.setCurrentItem(index);
                            }
                        });
                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // indicator line uses the fixed width set below
                        indicator.setMode(2);
                        indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dimen_36_dip));
                        indicator.setColors(getResources().getColor(R.color.bg_logo));
                        return indicator;
                    }
                };
                navigator.setAdapter(titleAdapter);
            } else {
                titleAdapter.notifyDataSetChanged();
            }
            // Page 0 is the pager's default, so only a non-zero start page moves both the tab and
            // the pager.
            if (pageIndex != 0) {
                mTab.onPageSelected(pageIndex);
                mPager.setCurrentItem(pageIndex);
            }
        } else {
            // Without tabs, the divider line is hidden too, and the presenter is told of the page
            // directly. pageIndex here is the parameter, which shadows the field.
            mTab.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            presenter.selectPage(pageIndex);
        }
    }

    @Override
    public void showCartCount(int getCart_count) {
        // The badge shows AppHelper.pendingRequestCode plus the given count. For example, 0 and 7
        // show "7" on the small background, 0 and 42 show "42" on the wider one, and 0 and 150
        // show "99+".
        int total = AppHelper.pendingRequestCode + getCart_count;
        if (total == 0) {
            mNumber.setVisibility(View.INVISIBLE);
        } else {
            mNumber.setVisibility(View.VISIBLE);
            if (total < 10) {
                mNumber.setText(String.valueOf(total));
                mNumber.setBackgroundResource(R.drawable.num_yellow);
            } else if (total < 100) {
                mNumber.setText(String.valueOf(total));
                mNumber.setBackgroundResource(R.drawable.num_yellow1);
            } else if (total > 99) {
                mNumber.setText("99+");
                mNumber.setBackgroundResource(R.drawable.num_yellow1);
            }
        }
    }

    @Override
    public void setSubmitButton(boolean isEnable, String text) {
        mAddBtn.setEnabled(isEnable);
        // The disabled state swaps the gradient for a flat gray so that the button looks inactive.
        mAddBtn.setBackgroundResource(isEnable ? R.drawable.button_p_gradient_bg_orange : R.color.wwt_unable_gray);
        mAddBtn.setText(text);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public void onSubmitSuccess() {
        // After a successful submit, the detail is reloaded so that the page reflects the new
        // state, then the add dialog is closed.
        ToastUtils.show(this, getString(R.string.tijiaochenggong_csk));
        presenter.reload();
        addDialog.dismiss();
    }

    @Override
    public void showAddDialog() {
        // The dialog and its callback are built once, on first use, and reused on later calls.
        if (addDialog == null) {
            addDialog = new PackageAddDialog(this);
            addDialog.setCallback(new TimedCallback() {
                @Override
                public void callBack(int type, Object result) {
                    // Visitors get the visitor prompt instead of a cart request. Otherwise the
                    // dialog result is converted through its string form to an int and passed as
                    // the add-to-cart flag.
                    if (ConfigHelper.isVisitor()) {
                        ConfigHelper.showVisitor(ComboDetailActivity.this);
                    } else {
                        presenter.addToCart(NumberUtils.toInteger(result.toString()));
                    }
                }
            });
        }
        addDialog.show();
    }

    @Override
    public void setDialogMessage(String msg) {
        addDialog.showTip(msg);
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Reloads with the ids from the intent and the page last selected.
        presenter.loadDetail(packageId, goodsId, pageIndex);
    }

    @OnClick({R.id.btn_l3, R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opening the cart is also barred for visitors.
            case R.id.btn_l3:
                if (ConfigHelper.isVisitor()) {
                    ConfigHelper.showVisitor(this);
                } else {
                    AppHelper.startActivityWithRightSlide(new Intent(this, CartActivity.class), this);
                }
                break;
            case R.id.addBtn:
                // The presenter is given the pager's current item, not the stored field.
                presenter.addPackage(mPager.getCurrentItem());
                break;
        }
    }
}
