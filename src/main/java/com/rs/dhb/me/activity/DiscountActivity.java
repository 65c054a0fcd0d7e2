/*
 * Shows coupon lists in one of three modes chosen by an Intent extra: the user's coupons split
 * over three tabs, a center where coupons can be claimed, and a checkout picker that hands one
 * chosen coupon back to the caller. onCreate reads the mode, and setupByAction either asks the
 * DiscountContract presenter to load data or fills the list straight from the Intent. Responses
 * arrive in onDataLoaded by request code, and showTabContent switches between three RecyclerViews
 * and an empty panel. discountsData is shared by onDataLoaded, the tab listener and
 * showTabContent, while selectedCoupon is written by the picker adapter and read when the screen
 * closes.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.bean.DiscountsAcceptBean;
import com.rs.dhb.me.bean.MeDiscountsBean;
import com.rs.dhb.me.bean.MeDiscountsCenterBean;
import com.rs.dhb.me.invoice.DiscountContract;
import com.rs.dhb.me.presenter.DiscountPresenter;
import com.rs.dhb.shoppingcar.model.CheckResult;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 优惠券页面：我的优惠券、领券中心、选择优惠券
 */
public class DiscountActivity extends DHBActivity implements BaseView {

    /**
     * Intent key for the mode; onCreate reads it with ACTION_MY_DISCOUNTS as the default, so a
     * caller that sets nothing gets the my-coupons screen.
     */
    public static final String ACTION_EXTRA = "DISCOUNT_ACTION";
    public static final int ACTION_MY_DISCOUNTS = 1;      // 查看我的优惠券
    public static final int ACTION_CENTER = 2;      // 领券中心
    public static final int ACTION_SELECT = 3;        // 选择优惠以抵扣
    /**
     * Intent key for a boolean; when true the right-hand button is made INVISIBLE in the
     * my-coupons and center modes. The right button sets it on the screen it opens, so from that
     * second screen no further copy can be opened.
     */
    public static final String HIDE_RIGHT_EXTRA = "DISCOUNT_HIDE_RIGHT";
    /**
     * Page name reported to the analytics library in onResume and onPause; both calls must use the
     * same value for start and end to pair up.
     */
    private String pageName = "ConfirmOrderActivity";
    /**
     * Created in onCreate before setupByAction, which may already call loadDiscounts or
     * loadDiscountCenter on it.
     */
    private DiscountContract presenter;  //P层的接口
    /**
     * Mode of this instance; a value other than the three constants matches no case in
     * setupByAction, so no title or data is set, and finishSelection then just finishes.
     */
    private int actionType = ACTION_MY_DISCOUNTS;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * One list per tab in my-coupons mode: mRvDiscounts for tab 0, mRvDiscounts1 for tab 1 and
     * mRvDiscounts2 for tab 2. mRvDiscounts is also the only list used by the center and picker
     * modes.
     */
    @BindView(R.id.rv_discounts)
    RecyclerView mRvDiscounts;
    @BindView(R.id.rv_discounts1)
    RecyclerView mRvDiscounts1;
    @BindView(R.id.rv_discounts2)
    RecyclerView mRvDiscounts2;
    @BindView(R.id.tv_no_discounts)
    TextView mTvNoDiscounts;
    /**
     * Empty-state panel; its message mTvNoDiscounts is rewritten by showTabContent(-1), so a
     * caller wanting another message must set it after that call.
     */
    @BindView(R.id.ll_no_discounts)
    LinearLayout mLlNoDiscounts;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    /**
     * Indicator lines under the three tabs; showTabContent makes the one for the shown tab VISIBLE
     * and the other two INVISIBLE, so the row keeps its width.
     */
    @BindView(R.id.line1)
    ImageView mLine1;
    @BindView(R.id.line2)
    ImageView mLine2;
    @BindView(R.id.line3)
    ImageView mLine3;

    /**
     * Last my-coupons response, set in onDataLoaded for code 2011 and read by the tab listener and
     * showTabContent for counts and lists. showTabContent cases 0 to 2 dereference it, so they may
     * only run after it has been set.
     */
    private MeDiscountsBean.MyDiscountsData discountsData;
    /**
     * Stays null until a row is tapped in picker mode and goes back to null when the marked row is
     * tapped again; finishSelection returns whatever it holds.
     */
    private CheckResult.CouponListBean selectedCoupon;  // 选择的优惠券信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount);
        // Views must be bound before setupByAction runs, since every branch writes to them.
        ButterKnife.bind(this);
        // The presenter gets this activity as its view and has to exist before setupByAction,
        // which starts the first load.
        presenter = new DiscountPresenter(this);
        actionType = getIntent().getIntExtra(ACTION_EXTRA, ACTION_MY_DISCOUNTS);
        setupByAction();
    }

    /**
     * 根据操作类型进行个性化初始化设置
     */
    private void setupByAction() {
        // Each mode sets title, tab row and right button. Only my-coupons and center request data
        // from the presenter; picker mode gets its list from the caller.
        switch (actionType) {
            case ACTION_MY_DISCOUNTS:     // 我的优惠券
                mTvTitle.setText(getString(R.string.wodeyou_uk0));
                mTabLayout.setVisibility(View.VISIBLE);
                // Tab 0 is marked selected now, but none of the lists gets an adapter until the
                // 2011 response arrives.
                mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.weishiyong_mwk)), true);
                mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.yiguoqi_yd4)));
                mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.yishiyong_wm6)));
                if (getIntent().getBooleanExtra(HIDE_RIGHT_EXTRA, false)) {   // 隐藏领取按钮
                    mTvRight.setVisibility(View.INVISIBLE);
                } else {
                    // This label also acts as the key in onViewClicked, which compares the button
                    // text to decide which screen to open.
                    mTvRight.setText(getString(R.string.qulingquan_ekg));
                }
                presenter.loadDiscounts();
                break;
            case ACTION_CENTER:                // 领券中心
                mTvTitle.setText(getString(R.string.lingquanzhongxin_x16));
                mTabLayout.setVisibility(View.GONE);
                if (getIntent().getBooleanExtra(HIDE_RIGHT_EXTRA, false)) {   // 隐藏我的优惠券按钮
                    mTvRight.setVisibility(View.INVISIBLE);
                } else {
                    mTvRight.setText(getString(R.string.wodeyou_uk0));
                }
                presenter.loadDiscountCenter();
                break;
            case ACTION_SELECT:
                mTvTitle.setText(getString(R.string.xuanzeyou_qt2));
                mTabLayout.setVisibility(View.GONE);
                mTvRight.setVisibility(View.INVISIBLE);
                // The caller passes the candidate coupons as a Serializable list under
                // "discounts"; the cast is unchecked, so the element type is only checked when
                // rows are bound.
                List<CheckResult.CouponListBean> discounts = (List<CheckResult.CouponListBean>) getIntent().getSerializableExtra("discounts");
                if (discounts != null && !discounts.isEmpty()) {
                    mRvDiscounts.setLayoutManager(new DHBLinearLayoutManager(this));
                    mRvDiscounts.setAdapter(new CouponListAdapter(R.layout.item_discounts_center, discounts));
                } else {
                    // A null or empty list shows the empty panel; discountsData is not needed here
                    // because case -1 never reads it.
                    showTabContent(-1);
                }
                break;
        }
    }

    /**
     * The title-bar back button and the right button share this handler.
     */
    @OnClick({R.id.ib_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishSelection();
                break;
            case R.id.tv_right:      // 根据右侧按钮的文字跳转到对应页面
                // The target depends on the current label, not on actionType: qulingquan_ekg opens
                // the center and wodeyou_uk0 opens my coupons, each as a new instance of this same
                // class with the right button hidden. Any other label does nothing.
                if (mTvRight.getText().toString().equals(getString(R.string.qulingquan_ekg))) {
                    Intent intent = new Intent(this, this.getClass());
                    intent.putExtra(ACTION_EXTRA, ACTION_CENTER);
                    intent.putExtra(HIDE_RIGHT_EXTRA, true);
                    // This screen is not finished, so going back returns here; onRestart then
                    // reloads the lists if this instance is in my-coupons mode.
                    startActivity(intent);
                } else if (mTvRight.getText().toString().equals(getString(R.string.wodeyou_uk0))) {
                    Intent intent = new Intent(this, this.getClass());
                    intent.putExtra(ACTION_EXTRA, ACTION_MY_DISCOUNTS);
                    intent.putExtra(HIDE_RIGHT_EXTRA, true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean exit = false;
        // The back key is consumed and routed through finishSelection, the same path as the
        // title-bar back button, so picker mode can hand its choice back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSelection();
            exit = true;
        } else {
            exit = super.onKeyDown(keyCode, event);
        }
        return exit;
    }

    private void finishSelection() {
        switch (actionType) {
            case ACTION_SELECT:
                Intent intent = new Intent();
                // The chosen coupon, or null when none is marked, goes back under the same
                // "discounts" key the list came in on; setResult has to run before finish for the
                // caller to receive it.
                intent.putExtra("discounts", selectedCoupon);
                setResult(6, intent);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 数据加载成功
     *
     * @param requestCode 请求代码
     * @param data        显示数据
     */
    @Override
    public void onDataLoaded(int requestCode, Object data) {
        // Layout managers are reset on every response, before either branch may attach an adapter.
        mRvDiscounts.setLayoutManager(new DHBLinearLayoutManager(this));
        mRvDiscounts1.setLayoutManager(new DHBLinearLayoutManager(this));
        mRvDiscounts2.setLayoutManager(new DHBLinearLayoutManager(this));
        if (requestCode == 2011) {          // 我的优惠券
            if (data != null) {
                discountsData = ((MeDiscountsBean) data).getData();
                // The total across the three states decides between tabs and the empty panel: for
                // example 2 unused, 0 expired and 1 used gives 3, so the tabs are built, while 0 +
                // 0 + 0 shows the empty panel.
                if (discountsData != null && (discountsData.getUse_count() + discountsData.getOverdue_count() + discountsData.getNouse_count()) > 0) {
                    // Each label is rebuilt from another string resource with the count and a
                    // closing parenthesis appended, e.g. an unused count of 2 gives that resource
                    // text followed by "2)". The null checks skip relabelling when the three tabs
                    // do not exist.
                    if (mTabLayout.getTabAt(0) != null && mTabLayout.getTabAt(1) != null && mTabLayout.getTabAt(2) != null) {
                        mTabLayout.getTabAt(0).setText(getString(R.string.weishiyong_ia3) + discountsData.getNouse_count() + ")");
                        mTabLayout.getTabAt(1).setText(getString(R.string.yiguoqi_leg) + discountsData.getOverdue_count() + ")");
                        mTabLayout.getTabAt(2).setText(getString(R.string.yishiyong_zp6) + discountsData.getUse_count() + ")");
                    }
                    // Each response installs a new listener that replaces the previous one. A tab
                    // whose count is 0 shows the empty panel instead of its list; for example,
                    // selecting the expired tab with an overdue count of 0 calls
                    // showTabContent(-1).
                    mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            switch (tab.getPosition()) {
                                case 0:       // 未使用
                                    if (discountsData.getNouse_count() > 0) {
                                        showTabContent(0);
                                    } else {
                                        showTabContent(-1);
                                    }
                                    break;
                                case 1:       // 已过期
                                    if (discountsData.getOverdue_count() > 0) {
                                        showTabContent(1);
                                    } else {
                                        showTabContent(-1);
                                    }
                                    break;
                                case 2:       // 已使用
                                    if (discountsData.getUse_count() > 0) {
                                        showTabContent(2);
                                    } else {
                                        showTabContent(-1);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                    // Tab 0 was added as selected in setupByAction before this listener existed,
                    // so the first view has to be shown explicitly here. A reload returns to tab 0.
                    mTabLayout.getTabAt(0).select();
                    showTabContent(0);      // 默认显示未使用
                } else {
                    showTabContent(-1);
                }
            } else {
                showTabContent(-1);
            }
        } else if (requestCode == 2012) {   // 领券中心
            mLlLine.setVisibility(View.GONE);  // 领券中心不显示标签指示线
            // The list is shown only when the response, its data and a non-empty list are all
            // present; a missing or empty level at any point falls to the empty panel.
            if (data != null && ((MeDiscountsCenterBean) data).getData() != null && ((MeDiscountsCenterBean) data).getData().getList().size() != 0) {
                mRvDiscounts.setVisibility(View.VISIBLE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.GONE);
                // A new adapter is made on every center response, so a reload after a claim
                // redraws from the new list.
                mRvDiscounts.setAdapter(new CenterDiscountsAdapter(R.layout.item_discounts_center, ((MeDiscountsCenterBean) data).getData().getList()));
            } else {
                showTabContent(-1);
                // Set after showTabContent(-1), which writes its own message; swapping the two
                // calls would leave that generic text on screen.
                mTvNoDiscounts.setText(getString(R.string.zanshimei_edf));
            }
        } else if (requestCode == 2015) {   // 领取优惠券
            // The claim counts as refused only when the result is "F" and the response carries a
            // message, which is then toasted; every other outcome broadcasts the change with
            // discount_account set to true.
            if ("F".equals(((DiscountsAcceptBean) data).getData().getResult()) && !StringUtils.isNullOrEmpty(((DiscountsAcceptBean) data).getMessage())) {
                ToastUtils.showToast(this, ((DiscountsAcceptBean) data).getMessage());
            } else {
                Intent intent = new Intent("com.me.change.discounts");
                intent.putExtra("discount_account", true);
                sendBroadcast(intent);
            }
            // The center list is reloaded after either outcome, so button labels and states
            // reflect the claim.
            presenter.loadDiscountCenter();
        }
    }

    /**
     * 根据选择的Tab显示对应页面
     *
     * @param position Tab位置，-1 表示显示无优惠券
     */
    private void showTabContent(int position) {
        // Positions 0 to 2 show their own list, hide the other lists and the empty panel and move
        // the indicator line; -1 shows only the empty panel and leaves the indicator lines as they
        // were. Any other position changes nothing.
        switch (position) {
            case 0:
                mRvDiscounts.setVisibility(View.VISIBLE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.GONE);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.INVISIBLE);
                mLine3.setVisibility(View.INVISIBLE);
                // Adapters are made lazily, once per list: a list that already has an adapter
                // keeps it, which is why onRestart clears them before reloading. The count guard
                // keeps an empty list from being attached.
                if (mRvDiscounts.getAdapter() == null && discountsData.getNouse_count() > 0) {
                    mRvDiscounts.setAdapter(new MyDiscountsAdapter(R.layout.item_discounts_center, discountsData.getNouse_list()));
                }
                break;
            case 1:
                mLine1.setVisibility(View.INVISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.INVISIBLE);
                mRvDiscounts.setVisibility(View.GONE);
                mRvDiscounts1.setVisibility(View.VISIBLE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.GONE);
                if (mRvDiscounts1.getAdapter() == null && discountsData.getOverdue_count() > 0) {
                    mRvDiscounts1.setAdapter(new MyDiscountsAdapter(R.layout.item_discounts_center, discountsData.getOverdue_list()));
                }
                break;
            case 2:
                mLine2.setVisibility(View.INVISIBLE);
                mLine1.setVisibility(View.INVISIBLE);
                mLine3.setVisibility(View.VISIBLE);
                mRvDiscounts.setVisibility(View.GONE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.VISIBLE);
                mLlNoDiscounts.setVisibility(View.GONE);
                if (mRvDiscounts2.getAdapter() == null && discountsData.getUse_count() > 0) {
                    mRvDiscounts2.setAdapter(new MyDiscountsAdapter(R.layout.item_discounts_center, discountsData.getUse_list()));
                }
                break;
            case -1:
                // Resets the message on every call; callers wanting a different text set it
                // afterwards, as the center branch does.
                mTvNoDiscounts.setText(getString(R.string.zanshimei_elu));
                mRvDiscounts.setVisibility(View.GONE);
                mRvDiscounts1.setVisibility(View.GONE);
                mRvDiscounts2.setVisibility(View.GONE);
                mLlNoDiscounts.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Empty-data callbacks change nothing on screen, so whatever was shown before stays visible.
     */
    @Override
    public void onEmptyData(int requestCode, Object data) {
    }

    /**
     * 我的优惠券状态的adapter
     */
    private class MyDiscountsAdapter extends BaseQuickAdapter<MeDiscountsBean.MyDiscountsData.DiscountsListBean, BaseViewHolder> {

        private MyDiscountsAdapter(int layoutResId, List<MeDiscountsBean.MyDiscountsData.DiscountsListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeDiscountsBean.MyDiscountsData.DiscountsListBean item) {
            // Each adapter delegates to one bind method; all three use item_discounts_center and
            // differ only in their grey rule, hidden views and click actions.
            bindMyDiscount(helper, item);
        }

        protected void bindMyDiscount(BaseViewHolder helper, final MeDiscountsBean.MyDiscountsData.DiscountsListBean item) {
            // 已过期或已使用且没有按钮时，显示灰色样式
            final boolean bg_status;
            // Grey only when the status name equals one of the two tab label strings and the row
            // has no button; a row with a button keeps the normal colors whatever its status.
            if ((getString(R.string.yiguoqi_yd4).equals(item.getStatus_name()) || getString(R.string.yishiyong_wm6).equals(item.getStatus_name())) && StringUtils.isNullOrEmpty(item.getButton_name())) {
                bg_status = true;
            } else {
                bg_status = false;
            }
            // Site names are read at indexes 0, 1 and 2 without a size check, so each item's list
            // must hold at least three entries; an empty name hides its category label. In grey
            // state the stamp shows the used image when the status matches yishiyong_wm6 and
            // out_time otherwise.
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, item.getStart_date() + "-" + item.getEnd_date())
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue())
                    .setTextColor(R.id.tv_money, bg_status ? CommonUtils.getColorById(R.color.white) : Color.parseColor("#ffffbf"))
                    .setText(R.id.tv_explain, getString(R.string.shiyongshuo_cpz) + item.getExplanation())
                    .setText(R.id.tv_get, item.getButton_name())
                    .setVisible(R.id.tv_get, StringUtils.isNullOrEmpty(item.getButton_name()) ? false : true)
                    .setVisible(R.id.iv_no_more, bg_status)
                    .setImageResource(R.id.iv_no_more, getString(R.string.yishiyong_wm6).equals(item.getStatus_name()) ? R.drawable.used : R.drawable.out_time)
                    .setBackgroundRes(R.id.ll_tips, bg_status ? R.drawable.yhq_left1 : R.drawable.yhq_left)
                    .setVisible(R.id.tv_explain, item.isShowExplain())
                    .setVisible(R.id.tv_category1, StringUtils.isNullOrEmpty(item.getSite_name().get(0)) ? false : true)
                    .setText(R.id.tv_category1, item.getSite_name().get(0))
                    .setVisible(R.id.tv_category2, StringUtils.isNullOrEmpty(item.getSite_name().get(1)) ? false : true)
                    .setText(R.id.tv_category2, item.getSite_name().get(1))
                    .setVisible(R.id.tv_category3, StringUtils.isNullOrEmpty(item.getSite_name().get(2)) ? false : true)
                    .setText(R.id.tv_category3, item.getSite_name().get(2))
                    .setTextColor(R.id.tv_category1, bg_status ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setTextColor(R.id.tv_category2, bg_status ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setTextColor(R.id.tv_category3, bg_status ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setBackgroundRes(R.id.tv_category1, bg_status ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category2, bg_status ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category3, bg_status ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setOnClickListener(R.id.tv_use_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expand state lives on the item, so it survives view recycling;
                            // notifyDataSetChanged redraws every row to show or hide the
                            // explanation.
                            item.setShowExplain(!item.isShowExplain());
                            MyDiscountsAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.tv_get, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 立即使用
                            AppHelper.firstLaunch = true;
                            // Sets the shared AppHelper.firstLaunch flag before opening
                            // HomeActivity; the center adapter's use button runs the same two
                            // steps.
                            startActivity(new Intent(DiscountActivity.this, HomeActivity.class));
                        }
                    });
        }
    }

    /**
     * 领券中心状态的adapter
     */
    private class CenterDiscountsAdapter extends BaseQuickAdapter<MeDiscountsCenterBean.DiscountsData.Discounts, BaseViewHolder> {

        private CenterDiscountsAdapter(int layoutResId, List<MeDiscountsCenterBean.DiscountsData.Discounts> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeDiscountsCenterBean.DiscountsData.Discounts item) {
            bindCenterDiscount(helper, item);
        }

        protected void bindCenterDiscount(BaseViewHolder helper, final MeDiscountsCenterBean.DiscountsData.Discounts item) {
            // 已领光且没有按钮时，显示灰色样式
            final boolean bg_status = getString(R.string.yilingguang_go0).equals(item.getStatus_name()) && StringUtils.isNullOrEmpty(item.getButton_name()) ? true : false;
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, item.getStart_date() + "-" + item.getEnd_date())
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue())
                    .setTextColor(R.id.tv_money, bg_status ? CommonUtils.getColorById(R.color.white) : Color.parseColor("#ffffbf"))
                    .setText(R.id.tv_explain, getString(R.string.shiyongshuo_cpz) + item.getExplanation())
                    .setText(R.id.tv_get, item.getButton_name())
                    .setText(R.id.tv_percent, item.getStatus_name())
                    .setBackgroundRes(R.id.ll_tips, bg_status ? R.drawable.yhq_left1 : R.drawable.yhq_left)
                    .setVisible(R.id.tv_get, StringUtils.isNullOrEmpty(item.getButton_name()) ? false : true)
                    .setVisible(R.id.iv_no_more, bg_status)
                    .setVisible(R.id.tv_explain, item.isShowExplain())
                    .setVisible(R.id.tv_category1, StringUtils.isNullOrEmpty(item.getSite_name().get(0)) ? false : true)
                    .setText(R.id.tv_category1, item.getSite_name().get(0))
                    .setVisible(R.id.tv_category2, StringUtils.isNullOrEmpty(item.getSite_name().get(1)) ? false : true)
                    .setText(R.id.tv_category2, item.getSite_name().get(1))
                    .setVisible(R.id.tv_category3, StringUtils.isNullOrEmpty(item.getSite_name().get(2)) ? false : true)
                    .setText(R.id.tv_category3, item.getSite_name().get(2))
                    .setTextColor(R.id.tv_category1, bg_status ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setTextColor(R.id.tv_category2, bg_status ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setTextColor(R.id.tv_category3, bg_status ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setBackgroundRes(R.id.tv_category1, bg_status ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category2, bg_status ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category3, bg_status ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setOnClickListener(R.id.tv_use_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setShowExplain(!item.isShowExplain());
                            CenterDiscountsAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.tv_get, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action is chosen by the button text: lijishiyong_in1 opens
                            // HomeActivity, lijilingqu_ah5 asks the presenter to claim this coupon
                            // by its coupon id, and any other label does nothing.
                            if (getString(R.string.lijishiyong_in1).equals(((TextView) v).getText())) {
                                // 立即使用
                                AppHelper.firstLaunch = true;
                                startActivity(new Intent(DiscountActivity.this, HomeActivity.class));
                            } else if (getString(R.string.lijilingqu_ah5).equals(((TextView) v).getText())) {
                                // 立即领取
                                presenter.loadDiscountsByType(item.getCoupon_id());
                            }
                        }
                    });
        }
    }

    /**
     * 结算页优惠券列表 adapter
     */
    private class CouponListAdapter extends BaseQuickAdapter<CheckResult.CouponListBean, BaseViewHolder> {
        /**
         * Id of the marked coupon, seeded from the caller's defaultDiscountsId extra, where -1
         * means none. The mark is kept in the adapter, while the activity's selectedCoupon is set
         * only by a tap.
         */
        private int selectedCouponId = getIntent().getIntExtra("defaultDiscountsId", -1);

        private CouponListAdapter(int layoutResId, List<CheckResult.CouponListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckResult.CouponListBean item) {
            bindCoupon(helper, item);
        }

        protected void bindCoupon(BaseViewHolder helper, final CheckResult.CouponListBean item) {
            // 当前选中的优惠券显示默认标记
            final boolean bg_status = selectedCouponId != -1 ? (selectedCouponId == item.getGrant_coupon_id() ? true : false) : false;
            helper.setText(R.id.tv_name, item.getCoupon_name())
                    .setText(R.id.tv_time, item.getStart_date() + "-" + item.getEnd_date())
                    .setText(R.id.tv_tips, item.getLimit_value())
                    .setText(R.id.tv_money, "¥" + item.getValue())
                    .setTextColor(R.id.tv_money, "F".equals(item.getIs_ok()) ? CommonUtils.getColorById(R.color.white) : Color.parseColor("#ffffbf"))
                    .setText(R.id.tv_explain, getString(R.string.shiyongshuo_cpz) + item.getExplanation())
                    .setVisible(R.id.tv_get, false)
                    .setVisible(R.id.tv_percent, false)
                    .setVisible(R.id.iv_no_more, false)
                    .setVisible(R.id.iv_default, bg_status)
                    .setBackgroundRes(R.id.ll_tips, "F".equals(item.getIs_ok()) ? R.drawable.yhq_left1 : R.drawable.yhq_left)
                    .setGone(R.id.tv_explain, item.isShowExplain())
                    .setVisible(R.id.tv_category1, StringUtils.isNullOrEmpty(item.getSite_name().get(0)) ? false : true)
                    .setText(R.id.tv_category1, item.getSite_name().get(0))
                    .setVisible(R.id.tv_category2, StringUtils.isNullOrEmpty(item.getSite_name().get(1)) ? false : true)
                    .setText(R.id.tv_category2, item.getSite_name().get(1))
                    .setVisible(R.id.tv_category3, StringUtils.isNullOrEmpty(item.getSite_name().get(2)) ? false : true)
                    .setText(R.id.tv_category3, item.getSite_name().get(2))
                    .setTextColor(R.id.tv_category1, "F".equals(item.getIs_ok()) ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setTextColor(R.id.tv_category2, "F".equals(item.getIs_ok()) ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setTextColor(R.id.tv_category3, "F".equals(item.getIs_ok()) ? CommonUtils.getColorById(R.color.text_gray) : CommonUtils.getColorById(R.color.text_logo))
                    .setBackgroundRes(R.id.tv_category1, "F".equals(item.getIs_ok()) ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category2, "F".equals(item.getIs_ok()) ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setBackgroundRes(R.id.tv_category3, "F".equals(item.getIs_ok()) ? R.drawable.bg_sale_limit_gray : R.drawable.bg_sale_limit)
                    .setOnClickListener(R.id.tv_use_tip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.setShowExplain(!item.isShowExplain());
                            CouponListAdapter.this.notifyDataSetChanged();
                        }
                    })
                    .setOnClickListener(R.id.root_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows whose is_ok is "F" ignore taps. Tapping the marked row clears
                            // both the id and selectedCoupon; tapping another row moves the mark.
                            // For example, starting from default id 5, tapping row 7 marks 7, and
                            // tapping 7 again leaves no row marked.
                            if (!"F".equals(item.getIs_ok())) {
                                if (selectedCouponId == item.getGrant_coupon_id()) {
                                    selectedCouponId = -1;
                                    selectedCoupon = null;
                                } else {
                                    selectedCouponId = item.getGrant_coupon_id();
                                    selectedCoupon = item;
                                }
                                // Redraws all rows so the old mark disappears and the new one
                                // appears.
                                CouponListAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only in my-coupons mode, detected by its title text. Clearing the three adapters
        // lets showTabContent attach new ones from the fresh response, since it only sets an
        // adapter on a list that has none.
        if (getString(R.string.wodeyou_uk0).equals(mTvTitle.getText().toString())) {
            mRvDiscounts.setAdapter(null);
            mRvDiscounts1.setAdapter(null);
            mRvDiscounts2.setAdapter(null);
            presenter.loadDiscounts();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; both use pageName.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

}
