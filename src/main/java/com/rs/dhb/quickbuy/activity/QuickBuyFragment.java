/*
 * Shows one tab of a quick-buy goods list inside QuickBuyActivity, pulling pages from an injected
 * QuickBuyListPresenter and showing them through an adapter the presenter builds. The first load
 * is lazy: onCreateView and setUserVisibleHint both call lazyLoad, which sends a request only once
 * the view exists and the tab is visible. Hiding the tab clears hasLoaded and the adapter, so the
 * next showing reloads. Pull-to-refresh, the footer and scroll position trigger further requests,
 * and the presenter answers through QuickBuyView callbacks such as showGoodsList and hideLoading.
 * Cart changes arrive as EventBus events and as a com.cart.numList broadcast, registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.rs.dhb.quickbuy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.adapter.QuickBuyGoodsListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.TimedCallback;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.EventDBData;
import com.rs.dhb.goods.model.EventIMData;
import com.rs.dhb.goods.model.EventInfo;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.quickbuy.listener.QuickBuyListPresenter;
import com.rs.dhb.quickbuy.view.QuickBuyView;
import com.rs.dhb.utils.CommonUtils;
import com.rs.dhb.utils.EventBusUtils;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.other.GridItemDecoration;
import com.zenvidex.dhbplugin.common.BroadcastHelper;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import data.dhb.CartGoodsManager;

public class QuickBuyFragment extends BasePresenterFragment implements QuickBuyView {


    /**
     * Together with isVisibleToUser, this gates lazyLoad; it is set once the view is bound and is
     * never cleared in this class.
     */
    private boolean isViewCreated;
    private boolean isVisibleToUser;
    @Inject
    QuickBuyListPresenter presenter;
    @BindView(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @BindView(R.id.trans_view)
    View mTransView;
    @BindView(R.id.iv_no_data)
    TextView mIvNoData;
    @BindView(R.id.tl_refresh)
    public TwinklingRefreshLayout mTlRefresh;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;
    /**
     * Stops lazyLoad from sending a second first-page request while the tab stays visible;
     * onFragmentHidden resets it to false.
     */
    public boolean hasLoaded = false;
    /**
     * Null means showGoodsList must install a new layout manager and adapter; refreshGoods and
     * onFragmentHidden null it to force that rebuild.
     */
    private QuickBuyGoodsListAdapter goodsListAdapter;
    /**
     * type and pnum are read from the arguments in lazyLoad and passed unchanged to every
     * presenter request, so they are null until the first lazyLoad runs.
     */
    private String type;
    private String pnum;
    /**
     * Set by refreshGoods, loadMoreIfNeeded and lazyLoad before a request, and cleared by
     * showGoodsList or refreshCart; isLoading exposes it.
     */
    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    /**
     * The values go into the fragment arguments, which Android restores when it recreates the
     * fragment, and lazyLoad reads them back from there.
     */
    public static QuickBuyFragment newInstance(String type, String pnum) {
        QuickBuyFragment fragment = new QuickBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("pnum", pnum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fgm_quickbuy_layout, null, false);
        ButterKnife.bind(this, view);
        // Registration happens here and is undone in onDestroyView, so events and broadcasts reach
        // only a fragment that has a live view.
        BroadcastHelper.register(getContext(), "com.cart.numList", cartReceiver);
        EventBusUtils.register(this);
        initViews();
        // The flag is set before lazyLoad so that a tab that became visible before its view
        // existed sends its request from here.
        isViewCreated = true;
        lazyLoad();
        return view;
    }

    /**
     * Window coordinates of the activity's icon layout, filled in by showGoodsList; onClick2 uses
     * them as the animation target and sees {0, 0} until then.
     */
    private int[] iconLocation = new int[2];

    private void initViews() {
        mTlRefresh.setNestedScrollingEnabled(false);
        mTlRefresh.setHeaderView(new SinaRefreshView(getContext()));
        mTlRefresh.setBottomView(new LoadingView(getContext()));
        mTlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshGoods();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The footer asks for the next page with true as the first argument, while the
                // scroll-driven request in loadMoreIfNeeded passes false; unlike that path, it
                // leaves loading untouched.
                presenter.showDialog(true, type, pnum, QuickBuyListPresenter.MODE_LOAD_MORE);
            }
        });


        mRvGoodsList.addItemDecoration(new GridItemDecoration());
        mRvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager instanceof LinearLayoutManager){
                    int lastCompletePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The back-to-top button is shown with View.VISIBLE (0) once the last visible
                    // index reaches 29, the thirtieth row, and hidden with View.GONE (8)
                    // otherwise.
                    if(lastCompletePosition >= 29){
                        selectTab(0);

                    }else{
                        selectTab(8);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step re-checks the position, so a request goes out whenever the
                // last visible row lands on a trigger index.
                loadMoreIfNeeded();
            }
        });


        mIvBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRvGoodsList.smoothScrollToPosition(0);
                selectTab(8);
            }
        });
    }


    public void refreshGoods() {
        goodsListAdapter = null;
        loading = true;
        presenter.showDialog(true, type, pnum, QuickBuyListPresenter.MODE_RESET);
    }


    private void loadMoreIfNeeded() {
        RecyclerView.LayoutManager layoutManager = mRvGoodsList.getLayoutManager();
        // Stays -1 when the layout manager is not a DHBLinearLayoutManager, so no page is
        // requested.
        int lastCompletePosition = -1;
        if (layoutManager instanceof DHBLinearLayoutManager) {
            lastCompletePosition = ((DHBLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (lastCompletePosition > 0) {
            lastCompletePosition=lastCompletePosition - 15;// request the next page when the last visible position is 15, 45, 75, ...
            // For example, 44 becomes 29 and sends nothing. A last position of 10 becomes -5, and
            // since Java's % keeps the sign, -5 % 30 is -5, so no request is sent.
            if (lastCompletePosition % 30 == 0)  {
                loading = true;
                presenter.showDialog(false, type, pnum, QuickBuyListPresenter.MODE_LOAD_MORE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMDataEvent(EventIMData event) {
        // Every live tab gets the event; only the tab shown applies it to the shared cart, once.
        if (isVisibleToUser)
            presenter.onImEvent(event);
    }

    /**
     * Runs on the main thread, like the other two subscribers that change the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDBDataEvent(EventDBData event) {
        // Unlike the IM event, this is forwarded by every tab with a live view, visible or not.
        presenter.onDbEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoEvent(EventInfo event) {
        presenter.onEvent(event);
    }

    BroadcastReceiver cartReceiver = new BroadcastReceiver() {

        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.cart.numList")) {
                // The data extra is read as a raw List and handed unchanged to the presenter.
                List cartParams = (List) intent.getSerializableExtra("data");
                presenter.updateGoods(cartParams);
            }
        }
    };

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onItemUpdate(int position, Object item) {

    }

    @Override
    public void onItemRemove(int position, Object item) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This mirrors the registration in onCreateView, so each view lifecycle registers the
        // subscriber and the receiver exactly once.
        EventBusUtils.unregister(this);
        BroadcastHelper.unregister(getContext(), cartReceiver);
    }

    /**
     * The body is empty and the superclass is not called, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Runs on every pause, not only when the fragment is destroyed.
            presenter.release();
        }
    }


    @Override
    public void showGoodsList(final List<GoodsItem> goodsItems, final String flag) {
        if (mTlRefresh != null) {
            mTlRefresh.setEnableLoadmore(true);
        }
        // After a reset or a hide, a new layout manager and an adapter from the presenter are
        // installed. Later calls keep the adapter, update its quick-buy flag and redraw every row.
        if (goodsListAdapter == null) {

            mRvGoodsList.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            goodsListAdapter = presenter.createAdapter(goodsItems, flag);
            goodsListAdapter.setBackTopListener(new QuickBuyGoodsListAdapter.BackTopListener() {
                @Override
                public void onBackTopClick() {
                    mRvGoodsList.smoothScrollToPosition(0);

                }
            });
            mRvGoodsList.setAdapter(goodsListAdapter);
        } else {
            goodsListAdapter.setQuickBuyEnabled(flag);
            goodsListAdapter.notifyDataSetChanged();
        }
        // This one-shot listener waits for layout, then adds 150dip to the list's bottom edge in
        // window coordinates. Example: top 200 plus height 1700 plus 450 px is 2350, more than a
        // 1920 px screen, so the adapter shows its back-to-top item. It removes itself at the end,
        // so it runs once per showGoodsList call.
        mRvGoodsList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mRvGoodsList.getLocationInWindow(location);
                if (goodsListAdapter != null) {
                    int bottom = location[1] + mRvGoodsList.getMeasuredHeight();
                    int dimen_150_dip = CommonUtils.getDimenPixelById(R.dimen.dimen_150_dip);
                    if (bottom + dimen_150_dip > AppHelper.screenHeight) {
                        goodsListAdapter.setShowBackTop(true);
                        goodsListAdapter.notifyDataSetChanged();
                    } else {
                        goodsListAdapter.setShowBackTop(false);
                        mTlRefresh.setEnableLoadmore(true);
                    }
                }
                mRvGoodsList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Uses the same presenter.onEvent path as onInfoEvent, with null in place of an event.
        presenter.onEvent(null);


        // Records the icon's window position for onClick2, and skips this when the fragment has no
        // activity.
        if (getActivity() != null) {
            LinearLayout iconLayout = ((QuickBuyActivity) getActivity()).iconLayout;
            iconLayout.getLocationInWindow(iconLocation);
        }
        loading = false;
    }

    @Override
    public void hideLoading() {
        if (mTlRefresh != null) {
            // Both are finished because the presenter does not say whether a footer load or a
            // pull-refresh was running.
            mTlRefresh.finishLoadmore();
            mTlRefresh.finishRefreshing();
        }
    }

    @Override
    public void refreshCart() {
        // Shows the empty-state text, detaches the list's adapter and asks the activity to hide
        // its bottom layout; all of this is skipped when mIvNoData is null.
        if (mIvNoData != null) {
            mIvNoData.setVisibility(View.VISIBLE);
            mRvGoodsList.setAdapter(null);
            ((QuickBuyActivity) getActivity()).hideBottomLayout();
            loading = false;
        }
    }






    @Override
    public void selectTab(int visible) {
        // visible is an Android View visibility constant, as passed by the scroll listener and the
        // back-to-top click.
        mIvBackTop.setVisibility(visible);
    }




    @Override
    public void restoreState(Bundle bundle) {
        // Opens the goods detail screen using the name, goodsItemId and isNoGoods strings carried
        // in the presenter's bundle.
        Intent intent = new Intent(getActivity(), NewGoodsDetailActivity.class);
        intent.putExtra("name", bundle.getString("name"));
        intent.putExtra("goodsItemId", bundle.getString("goodsItemId"));
        intent.putExtra("isNoGoods", bundle.getString("isNoGoods"));
        startActivity(intent);
    }

    @Override
    public void showOptions(NOptionsResult.NOptionsData nOptionsData, TimedCallback addCartCallback) {
        new NewAdd2SPCDialog2(nOptionsData, addCartCallback, getActivity(), R.style.Dialog_Fullscreen).show();
    }

    @Override
    public void onClick2(View view) {
        // Animates from the tapped view toward iconLocation inside the activity's root frame, and
        // calls presenter.refresh only when the animation reports that it has finished.
        LinearLayout iconLayout = ((QuickBuyActivity) getActivity()).iconLayout;
        FrameLayout mFlRoot = ((QuickBuyActivity) getActivity()).mFlRoot;
        CartGoodsManager.animateAddToCartFrom(
                iconLocation, view, iconLayout, mFlRoot, getContext(), new CartGoodsManager.AnimationCallback() {
                    @Override
                    public void onFinished() {
                        presenter.refresh();
                    }
                });
    }









    @Override
    public void setSelectedCount(int number) {
        // Skips the badge update when the activity is gone, finishing or destroyed, since the
        // presenter may answer after the screen has closed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ((QuickBuyActivity) getActivity()).setNumberBackground(number);
        }
    }

    @Override
    public void updateCartItem(String totalNum, int variety, double totalQuantity, double taxMoney, int pageFlag) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ((QuickBuyActivity) getActivity()).updateSummary(totalNum, variety, totalQuantity, taxMoney, pageFlag);
        }
    }

    @Override
    public void addToCart(int position, boolean isUnit, boolean needStartLocal, String num, double stockQuantity, String number) {
        // Returns null for rows that are not laid out, so only a row currently on screen gets its
        // number state rebound.
        RecyclerView.ViewHolder viewHolder = mRvGoodsList.findViewHolderForLayoutPosition(position);
        if (viewHolder != null && goodsListAdapter != null) {
            goodsListAdapter.bindNumberState(isUnit, needStartLocal, (QuickBuyGoodsListAdapter.Holder) viewHolder, position, num, stockQuantity, number);
        }
    }


    @Override
    public void dismissDialog() {
        // Closes the whole host activity, not just a dialog.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            onFragmentVisible();
        } else {
            this.isVisibleToUser = false;
            onFragmentHidden();
        }
    }



    public void loadCartData() {
        // Visitors never reach presenter.show.
        if (!ConfigHelper.isVisitor()) {
            presenter.show();
        }
    }

    public void reloadDbData (){
        // Passes null in place of a database event.
        presenter.onDbEvent(null);

    }


    protected void onFragmentVisible() {
        lazyLoad();
    }

    protected void onFragmentHidden() {
        // Dropping the adapter and hasLoaded means the next time the tab becomes visible it sends
        // a fresh MODE_REFRESH request and builds a new adapter.
        goodsListAdapter=null;
        hasLoaded=false;
        if (presenter != null) {
            presenter.dismiss();
        }
    }


    private void lazyLoad() {
        // 只有view准备好了、fragment可见的情况下 才进行加载动作，状态标记保证只能加载一次
        if (isViewCreated && isVisibleToUser && !hasLoaded) {
            // Setting the flag before the request means a second visibility change or view
            // creation cannot send it twice.
            hasLoaded = true;
            pnum = getArguments().getString("pnum");
            Log.e("lazyLoad",pnum);
            type = getArguments().getString("type");
            loading = true;
            // The first load uses MODE_REFRESH, while pull-to-refresh in refreshGoods uses
            // MODE_RESET.
            presenter.showDialog(true, type, pnum, QuickBuyListPresenter.MODE_REFRESH);
        }
    }


}
