/*
 * Binds the home fragment's views from a given root view and wires seven of them to one click
 * handler. Plain fields are looked up and cast in a single step. Each clickable view is looked up,
 * cast, kept in a private field of this binding and given a debounced listener that forwards to
 * target.onViewClicked. unbind clears the fragment's fields, then removes those listeners, and it
 * may only run once per binding.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;
import com.rs.dhb.view.HomeScrollView;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, so a null here means the binding is
     * already released.
     */
    private HomeFragment target;

    /**
     * These seven fields hold the views that received click listeners. They let unbind detach the
     * listeners after the fragment's own fields are gone, and each is assigned exactly once in the
     * constructor.
     */
    private View searchLayoutView;
    private View discountsView;
    private View promotionView;
    private View quickBuyView;
    private View allView;
    private View backTopView;
    private View tcAllView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.fgm_goods_act, "field 'vpBanner'", AutoScrollViewPager.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mBannerIndicator'", MagicIndicator.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_sv, "field 'scrollView'", HomeScrollView.class);
        // A reusable local for the views that need both a field and a listener, since the raw view
        // must be kept before the cast.
        View view;
        // findRequiredView throws if the id is absent. Its message names both the field and the
        // method, because the view serves both.
        view = Utils.findRequiredView(source, R.id.home_sch_sch, "field 'mSearchLayout' and method 'onViewClicked'");
        // castView checks the type separately, so the same raw view can also be stored in
        // searchLayoutView for unbind.
        target.mSearchLayout = Utils.castView(view, R.id.home_sch_sch, "field 'mSearchLayout'", FrameLayout.class);
        searchLayoutView = view;
        // DebouncingOnClickListener ignores clicks that arrive while another debounced click is
        // still pending. Rapid taps on any of these seven views therefore reach onViewClicked at
        // most once per pending event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view ends up in the same method, which receives the clicked view
                // and must tell the views apart itself.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_discounts, "field 'tvDiscounts' and method 'onViewClicked'");
        target.tvDiscounts = Utils.castView(view, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
        discountsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
        // rootView is looked up without a cast, so any View type in the layout satisfies it.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onViewClicked'");
        target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
        promotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining lookups are plain required views with no listener. A layout change that
        // removes any of these ids makes the constructor throw.
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
        target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_quick_buy, "field 'mTvQuickBuy' and method 'onViewClicked'");
        target.mTvQuickBuy = Utils.castView(view, R.id.tv_quick_buy, "field 'mTvQuickBuy'", TextView.class);
        quickBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_top, "field 'mIvBackTop' and method 'onViewClicked'");
        target.mIvBackTop = Utils.castView(view, R.id.back_top, "field 'mIvBackTop'", ImageView.class);
        backTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
        target.mScrollFilter = Utils.findRequiredViewAsType(source, R.id.h_scroll_view_filter, "field 'mScrollFilter'", HorizontalScrollView.class);
        target.mRvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'mRvBrand'", RecyclerView.class);
        target.mRvPromotion = Utils.findRequiredViewAsType(source, R.id.rv_promotion, "field 'mRvPromotion'", RecyclerView.class);
        target.mFlipperNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper_notice, "field 'mFlipperNotice'", ViewFlipper.class);
        target.mTabLayoutGoods = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods, "field 'mTabLayoutGoods'", TabLayout.class);
        // The inline goods tabs and this floating copy are separate TabLayout instances, so both
        // must exist in the layout.
        target.mTabLayoutGoodsFloat = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods_float, "field 'mTabLayoutGoodsFloat'", TabLayout.class);
        target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
        target.mTvNameFloat = Utils.findRequiredViewAsType(source, R.id.tv_name_float, "field 'mTvNameFloat'", TextView.class);
        target.mLlFloat = Utils.findRequiredViewAsType(source, R.id.ll_float, "field 'mLlFloat'", LinearLayout.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", TextView.class);
        target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", TextView.class);
        target.mLine4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'mLine4'", TextView.class);
        target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
        target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'mTvBrandName'", TextView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.home_sch_sch_hint, "field 'mTvSearch'", TextView.class);
        target.mTvNoticeMore = Utils.findRequiredViewAsType(source, R.id.home_notice_more_tv, "field 'mTvNoticeMore'", TextView.class);
        target.mTcRv = Utils.findRequiredViewAsType(source, R.id.rv_tc, "field 'mTcRv'", RecyclerView.class);
        // tv_tc_all is the last of the seven clickable views. Its listener is removed in unbind
        // like the others.
        view = Utils.findRequiredView(source, R.id.tv_tc_all, "field 'mTcAllBtn' and method 'onViewClicked'");
        target.mTcAllBtn = Utils.castView(view, R.id.tv_tc_all, "field 'mTcAllBtn'", TextView.class);
        tcAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mComboLayout = Utils.findRequiredViewAsType(source, R.id.combo_layout, "field 'mComboLayout'", RelativeLayout.class);
        target.mLine6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'mLine6'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Repeating unbind throws instead of running twice, because the second pass would call
        // setOnClickListener on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means the binding no longer refers to the fragment
        // once unbind has finished.
        this.target = null;

        // All fragment fields set by the constructor are nulled, including the ones tied to
        // listeners, so the fragment holds no view references afterwards.
        target.vpBanner = null;
        target.mBannerIndicator = null;
        target.scrollView = null;
        target.mSearchLayout = null;
        target.tvDiscounts = null;
        target.noticeLayout = null;
        target.rootView = null;
        target.tvPromotion = null;
        target.mRvGoods = null;
        target.mLineBottom = null;
        target.refreshLayout = null;
        target.mTvQuickBuy = null;
        target.mTvAll = null;
        target.mIvBackTop = null;
        target.mRvCategory = null;
        target.mScrollFilter = null;
        target.mRvBrand = null;
        target.mRvPromotion = null;
        target.mFlipperNotice = null;
        target.mTabLayoutGoods = null;
        target.mTabLayoutGoodsFloat = null;
        target.mLine1 = null;
        target.mTvNameFloat = null;
        target.mLlFloat = null;
        target.mLlTab = null;
        target.mLine2 = null;
        target.mLine3 = null;
        target.mLine4 = null;
        target.mTvCategoryName = null;
        target.mTvBrandName = null;
        target.mTvGoodsName = null;
        target.mTvSearch = null;
        target.mTvNoticeMore = null;
        target.mTcRv = null;
        target.mTcAllBtn = null;
        target.mComboLayout = null;
        target.mLine6 = null;

        // The listeners capture the fragment, so each view keeps the fragment reachable until its
        // listener is removed. Each one is cleared and then dropped from this binding.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        discountsView.setOnClickListener(null);
        discountsView = null;
        promotionView.setOnClickListener(null);
        promotionView = null;
        quickBuyView.setOnClickListener(null);
        quickBuyView = null;
        allView.setOnClickListener(null);
        allView = null;
        backTopView.setOnClickListener(null);
        backTopView = null;
        tcAllView.setOnClickListener(null);
        tcAllView = null;
    }
}
