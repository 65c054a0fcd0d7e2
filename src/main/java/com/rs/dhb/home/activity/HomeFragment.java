/*
 * Builds the ordering home page as the HomeView of a HomePresenter. loadData fires the requests,
 * and the presenter answers through the show* callbacks, each of which fills one section or hides
 * it when its list is null or empty. Three pieces of state tie the goods part together. Tag tabs
 * set currentTopicId, pull-to-load-more asks for the next page, and showBottomData takes the
 * server's page number and either replaces or extends goodsList in place. The presenter subclass
 * replaces a null topic with currentTopicId, so showTags must have chosen a topic before the
 * chained first page is requested. Cart count and the unread-message note are shown through fields
 * of the hosting HomeActivity, and only when that activity hosts the fragment.
 */
package com.rs.dhb.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.base.adapter.GoodsListSmImgAdapter;
import com.rs.dhb.base.adapter.HomeComboAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeBannerAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeBrandAdapter;
import com.rs.dhb.base.adapter.homefragment.HomeCategoryAdapter;
import com.rs.dhb.base.adapter.homefragment.HomePromotionAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.CartCountObserver;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.presenter.HomePresenter;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.me.activity.DiscountActivity;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.utils.OnPositionClickListener;
import com.rs.dhb.view.DHBDownloadDialog;
import com.rs.dhb.view.DiscountsDialog;
import com.rs.dhb.view.HomeScrollView;
import com.rs.dhb.view.UpdateDialog;
import com.rs.dhb.view.magicviewpager.AutoScrollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.zenvidex.dhbplugin.g.NumberUtils;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订货首页：轮播图、公告、分类、品牌、促销、套餐和按专题分页的商品。
 * Loads the shop's settings first (systemSet), then the page top; the presenter chains the middle
 * part and the first page of goods.
 */
public class HomeFragment extends DHBFragment implements HomeView {
    /**
     * Page name reported to MobclickAgent, paired between onResume and onPause.
     */
    public static final String FRAGMENT_TAG = "HomeFragment";

    AutoScrollViewPager vpBanner;
    MagicIndicator mBannerIndicator;
    HomeScrollView scrollView;
    FrameLayout mSearchLayout;
    TextView tvDiscounts;
    LinearLayout noticeLayout;
    View rootView;
    TextView tvPromotion;
    RecyclerView mRvGoods;
    LinearLayout mLineBottom;
    TwinklingRefreshLayout refreshLayout;
    TextView mTvQuickBuy;
    TextView mTvAll;
    ImageView mIvBackTop;
    RecyclerView mRvCategory;
    HorizontalScrollView mScrollFilter;
    RecyclerView mRvBrand;
    RecyclerView mRvPromotion;
    ViewFlipper mFlipperNotice;
    TabLayout mTabLayoutGoods;
    TabLayout mTabLayoutGoodsFloat;
    TextView mLine1;
    TextView mTvNameFloat;
    LinearLayout mLlFloat;
    LinearLayout mLlTab;
    TextView mLine2;
    TextView mLine3;
    TextView mLine4;
    TextView mTvCategoryName;
    TextView mTvBrandName;
    TextView mTvGoodsName;
    TextView mTvSearch;
    TextView mTvNoticeMore;
    RecyclerView mTcRv;
    TextView mTcAllBtn;
    RelativeLayout mComboLayout;
    TextView mLine6;

    private Unbinder unbinder;
    private HomePresenter presenter;
    private DiscountsModel.DataBean discounts;
    private List<HomeTopBean.HomeTopData.TagsBean> tags;
    /**
     * Topic of the selected tag tab, or of the first tag right after showTags. It is null before
     * tags arrive or when there are none. Load-more, the "all" button and the presenter's
     * null-topic substitution all read it.
     */
    private String currentTopicId;
    /**
     * Page last shown. showBottomData takes it from the server's cpage; refresh and tab changes
     * reset it to 1 before the request.
     */
    private int page = 1;
    /**
     * The same list object is handed to goodsAdapter, so it is only changed in place with clear
     * and addAll followed by notifyDataSetChanged. Assigning a new list would leave the adapter on
     * the old one.
     */
    private final List<GoodsItem> goodsList = new ArrayList<>();
    private GoodsListSmImgAdapter goodsAdapter;
    private UpdateDialog updateDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new HomePresenter(this) {
            /** The presenter's chain asks its first page for no topic: that page is the current topic's. */
            @Override
            public void loadHomeBottomData(String type, int page) {
                // Example: the chain asks for (null, 1) while the tab with topic X is selected, so
                // X's page 1 is loaded. A non-null topic passes through unchanged.
                super.loadHomeBottomData(type != null ? type : currentTopicId, page);
            }
        };
        // Views and goodsAdapter must exist before loadData, since the presenter's answers write
        // into them.
        initViews();
        loadData();
        return view;
    }

    private void initViews() {
        // Categories and brands are shown four per row; combos scroll sideways.
        mRvCategory.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvBrand.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvPromotion.setLayoutManager(new LinearLayoutManager(getContext()));
        mTcRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new GoodsListSmImgAdapter(goodsList);
        goodsAdapter.setItemClickListener(new GoodsListBigImgAdapter.ItemClickListener() {
            @Override
            public void onAction(int action, int position, Object obj, View view) {
                // Clicks are checked against the current list size, so a position from before the
                // list was replaced opens nothing.
                if (position >= 0 && position < goodsList.size()) {
                    openGoods(goodsList.get(position).getGoods_id());
                }
            }
        });
        mRvGoods.setAdapter(goodsAdapter);
        // Hidden until showDiscounts finds entries or showCombos is called.
        tvDiscounts.setVisibility(View.GONE);
        mComboLayout.setVisibility(View.GONE);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the whole first load, which also resets page to 1.
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page only moves forward when showBottomData reports the server's cpage. A second
                // pull before the answer arrives asks for the same page again.
                presenter.loadHomeBottomData(currentTopicId, page + 1);
            }
        });
        mTabLayoutGoods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab position with no matching tag, or a call before any tags arrived, is
                // ignored.
                if (tags == null || tab.getPosition() >= tags.size()) return;
                currentTopicId = tags.get(tab.getPosition()).getTopic_id();
                mTvGoodsName.setText(tags.get(tab.getPosition()).getTopic_name());
                // Starting again at page 1 makes showBottomData clear the list instead of
                // appending to it.
                page = 1;
                presenter.loadHomeBottomData(currentTopicId, 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** The settings come first; the top part then chains the middle part and the goods. */
    private void loadData() {
        // The dialog is closed by hideLoading, resetState or dismissDialog.
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        page = 1;
        presenter.loadSystemSet();
        presenter.loadHomeTopData();
        presenter.loadDiscounts();
        presenter.loadVersion();
        presenter.openPush();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_sch_sch:
                AppHelper.startActivityWithRightSlide(new Intent(getActivity(), SearchActivity.class), getActivity());
                break;
            case R.id.tv_discounts:
                // Before showDiscounts has run, discounts is null and the tap does nothing.
                if (discounts != null) {
                    new DiscountsDialog(getContext(), discounts, new TimedCallback() {
                        @Override
                        public void callBack(int what, Object obj) {
                            Intent center = new Intent(getActivity(), DiscountActivity.class);
                            center.putExtra(DiscountActivity.ACTION_EXTRA, DiscountActivity.ACTION_CENTER);
                            AppHelper.startActivityWithRightSlide(center, getActivity());
                        }
                    }).show();
                }
                break;
            case R.id.tv_promotion:
                AppHelper.startActivityWithRightSlide(new Intent(getActivity(), SaleListActivity.class), getActivity());
                break;
            case R.id.tv_quick_buy:
                AppHelper.startActivityWithRightSlide(new Intent(getActivity(), QuickBuyActivity.class), getActivity());
                break;
            case R.id.tv_all:
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // The selected topic is passed on, which is null if no tags arrived.
                intent.putExtra("topic_id", currentTopicId);
                AppHelper.startActivityWithRightSlide(intent, getActivity());
                break;
            case R.id.back_top:
                // Back-to-top scrolls the whole page, not only the goods list.
                scrollView.scrollTo(0, 0);
                break;
            case R.id.tv_tc_all:
                AppHelper.startActivityWithRightSlide(new Intent(getActivity(), ComboListActivity.class), getActivity());
                break;
            default:
                break;
        }
    }

    private void openGoods(String goodsId) {
        Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        AppHelper.startActivityWithRightSlide(intent, getActivity());
    }

    @Override
    public void showAppConfig(APPConfigResult.APPConfigData appConfigData) {
        // Stored app-wide even when null.
        DhbApplication.config = appConfigData;
        // The local cart belongs to the logged-in account.
        if (appConfigData != null) {
            AppHelper.authToken = appConfigData.getAccounts_id();
            // The cart button of the title bar follows cart_count from now on.
            if (getActivity() instanceof HomeActivity) {
                // The cart button is updated from here on each time appConfigData reports a change
                // to its observers; every call of this method adds one more observer.
                appConfigData.addObserver(new CartCountObserver(((HomeActivity) getActivity()).nav_right));
            }
        }
    }

    /** Unread messages show the note on the message tab. */
    @Override
    public void setLoading(boolean loading) {
        // Nothing changes unless the fragment sits in a HomeActivity whose note view is bound.
        if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).msgNoteV != null) {
            ((HomeActivity) getActivity()).msgNoteV.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBanners(final List<HomeTopBean.HomeTopData.BannerBean> bannerList) {
        // Stopping the auto-scroll keeps a hidden banner from paging on.
        if (bannerList == null || bannerList.isEmpty()) {
            vpBanner.setVisibility(View.GONE);
            vpBanner.stopAutoScroll();
            return;
        }
        // The URLs keep the order of bannerList, so a clicked position maps straight back to its
        // banner.
        String[] urls = new String[bannerList.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = bannerList.get(i).getPicture();
        }
        vpBanner.setVisibility(View.VISIBLE);
        vpBanner.setAdapter(new HomeBannerAdapter(getContext(), new OnPositionClickListener() {
            @Override
            public void onClick(int position) {
                String goodsId = bannerList.get(position).getGoods_id();
                // Banners whose goods id is null, empty or "0" open nothing when tapped.
                if (goodsId != null && !goodsId.isEmpty() && !"0".equals(goodsId)) {
                    openGoods(goodsId);
                }
            }
        }, urls));
        vpBanner.setInterval(5000);
        vpBanner.startAutoScroll(3500);
    }

    @Override
    public void showMessages(List<HomeTopBean.HomeTopData.MsgListBean> messages) {
        // Old notices are removed first so that reloading does not add them twice.
        mFlipperNotice.removeAllViews();
        if (messages == null || messages.isEmpty()) {
            noticeLayout.setVisibility(View.GONE);
            return;
        }
        noticeLayout.setVisibility(View.VISIBLE);
        for (HomeTopBean.HomeTopData.MsgListBean msg : messages) {
            TextView textView = new TextView(getContext());
            textView.setText(msg.getTitle());
            textView.setSingleLine(true);
            mFlipperNotice.addView(textView);
        }
        // A single notice stays still; flipping starts only with two or more.
        if (messages.size() > 1) {
            mFlipperNotice.startFlipping();
        }
    }

    @Override
    public void showTags(List<HomeTopBean.HomeTopData.TagsBean> tags) {
        this.tags = tags;
        // The previous tabs are dropped and tags is replaced, so stale positions fail the check in
        // onTabSelected.
        mTabLayoutGoods.removeAllTabs();
        if (tags == null || tags.isEmpty()) {
            mLlTab.setVisibility(View.GONE);
            return;
        }
        mLlTab.setVisibility(View.VISIBLE);
        // Adding the tabs selects none; the first topic is the one the goods first load for.
        for (HomeTopBean.HomeTopData.TagsBean tag : tags) {
            mTabLayoutGoods.addTab(mTabLayoutGoods.newTab().setText(tag.getTopic_name()), false);
        }
        // This topic becomes current although no tab is selected, so the presenter's null-topic
        // first page loads it.
        currentTopicId = tags.get(0).getTopic_id();
        mTvGoodsName.setText(tags.get(0).getTopic_name());
    }

    @Override
    public void showCategories(final List<HomeTopBean.HomeTopData.CategoryListBean> categories) {
        if (categories == null || categories.isEmpty()) {
            mRvCategory.setVisibility(View.GONE);
            return;
        }
        mRvCategory.setVisibility(View.VISIBLE);
        HomeCategoryAdapter adapter = new HomeCategoryAdapter(categories);
        // The click position indexes the categories list captured here. The list opens filtered by
        // category_id with the category name as title.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("category_id", categories.get(position).getCategory_id());
                intent.putExtra("title", categories.get(position).getCategory_name());
                AppHelper.startActivityWithRightSlide(intent, getActivity());
            }
        });
        mRvCategory.setAdapter(adapter);
    }

    @Override
    public void showBrands(final List<HomeTopBean.HomeTopData.BrandListBean> brands) {
        // The brand heading is hidden together with the grid.
        if (brands == null || brands.isEmpty()) {
            mRvBrand.setVisibility(View.GONE);
            mTvBrandName.setVisibility(View.GONE);
            return;
        }
        mRvBrand.setVisibility(View.VISIBLE);
        mTvBrandName.setVisibility(View.VISIBLE);
        HomeBrandAdapter adapter = new HomeBrandAdapter(brands);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("brand", brands.get(position).getBrand_id());
                intent.putExtra("title", brands.get(position).getBrand_name());
                AppHelper.startActivityWithRightSlide(intent, getActivity());
            }
        });
        mRvBrand.setAdapter(adapter);
    }

    @Override
    public void showPromotions(List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotions) {
        if (promotions == null || promotions.isEmpty()) {
            mRvPromotion.setVisibility(View.GONE);
            return;
        }
        mRvPromotion.setVisibility(View.VISIBLE);
        mRvPromotion.setAdapter(new HomePromotionAdapter(promotions, getContext()));
    }

    @Override
    public void showCombos(List<HomeMidBean.PromotionBean.ComboListBean> combos, ViewCallback callback) {
        // Shown on every call; only showEmptyView hides the combo section again.
        mComboLayout.setVisibility(View.VISIBLE);
        HomeComboAdapter adapter = new HomeComboAdapter(R.layout.item_home_combo, combos);
        adapter.setListener(callback);
        mTcRv.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        mComboLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBottomData(HomeBottomBean.HomeBottomData bottomData) {
        // Refresh and load-more spinners stop whether or not any data came back.
        finishRefresh();
        if (bottomData == null) return;
        // Example: cpage "3" makes page 3 and the goods are appended. cpage "1" makes page 1 and
        // the list is replaced. A cpage that is not above 0 keeps the current page.
        int cpage = NumberUtils.toInt(bottomData.getCpage());
        page = cpage > 0 ? cpage : page;
        if (page <= 1) {
            goodsList.clear();
        }
        if (bottomData.getList() != null) {
            goodsList.addAll(bottomData.getList());
        }
        // An is_end of "T" marks the last page. The footer and bottom line are shown and load-more
        // is turned off; any other value turns load-more back on.
        boolean end = "T".equals(bottomData.getIs_end());
        goodsAdapter.setShowFooter(end);
        refreshLayout.setEnableLoadmore(!end);
        goodsAdapter.notifyDataSetChanged();
        mLineBottom.setVisibility(end ? View.VISIBLE : View.GONE);
        // Every page answer also carries the server's cart.
        showCartGoods(bottomData.getCart_goods());
        showCartPackages(bottomData.getCart_package());
    }

    /** The server's cart: its goods count shows on the cart button of the title bar. */
    @Override
    public void showCartGoods(List<HomeBottomBean.HomeBottomData.CartGoods> cartGoods) {
        // The count is the number of cart entries, not the sum of their quantities.
        if (cartGoods != null && getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).nav_right != null) {
            ((HomeActivity) getActivity()).nav_right.setNum(cartGoods.size());
        }
    }

    @Override
    public void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> cartPackages) {
    }

    @Override
    public void showDiscounts(DiscountsModel.DataBean discounts) {
        this.discounts = discounts;
        // The entry shows only when the discount list has at least one item.
        boolean has = discounts.getList() != null && !discounts.getList().isEmpty();
        tvDiscounts.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showUpdate(final UpdateDHBResult.UpdateDHBData data) {
        // Only a newer build than this one is offered.
        if (getContext() == null || AppHelper.getBuildCode() >= NumberUtils.toInt(data.getVersion_code())) {
            return;
        }
        // At most one update dialog is shown at a time.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        // The keys are the ones UpdateDialog is given to read its content from.
        Map<String, String> map = new HashMap<>();
        map.put("version", data.getVersion());
        map.put("size", data.getPackage_size());
        map.put("content", data.getUpdate_content());
        map.put("force", data.getIs_force_update());
        updateDialog = new UpdateDialog(getContext(), R.style.Translucent_NoTitle, new TimedCallback() {
            @Override
            public void callBack(int what, Object obj) {
                // Confirming downloads the package from package_url in a download dialog.
                new DHBDownloadDialog(getActivity(), data.getPackage_url(), R.style.Translucent_NoTitle).show();
            }
        }, map);
        updateDialog.show();
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData options) {
    }

    @Override
    public void showAdvert(HomeMultiResult.HomeMultiData.Advert advert, Bitmap bitmap) {
    }

    /** The account still needs the shop's review: only the page content is loaded again. */
    @Override
    public void reload() {
        // Settings, discounts, version and push are not requested again, and no loading dialog is
        // shown.
        presenter.loadHomeTopData();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void resetState() {
        // resetState, hideLoading and dismissDialog all close the loading dialog; dismissDialog
        // also stops the refresh spinners.
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void dismissDialog() {
        LoadingDialog.dismissCurrent();
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        // The layout is null after onDestroyView, since ButterKnife's unbind clears bound fields,
        // so late answers from the presenter do nothing here.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(FRAGMENT_TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FRAGMENT_TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Auto-scroll is stopped while vpBanner is still bound, before unbind clears the field.
        vpBanner.stopAutoScroll();
        unbinder.unbind();
    }
}
