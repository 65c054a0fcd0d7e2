/*
 * Hosts two tab pages in a ViewPager for one client: an order list (MOrderFragment with the return
 * flag false) and a return-order list (the flag true). It also shows a bar with the count of
 * orders awaiting sync. The client id travels through the arguments bundle from newInstance and is
 * read in onCreateView, before onActivityCreated builds the tabs from it. currentTabIndex is set
 * by tab selection and by selectReturnTab, and is reapplied in each onStart. Each onStart also
 * requests the sync count through RequestService.countOrders and keeps the subscription in
 * syncCount, which onStop disposes; tapping the bar opens MOrdersSyncActivity.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.push.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.utils.RequestService;
import com.rs.dhb.utils.SimpleObserver;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import rs.dhb.manager.adapter.OrderTabsAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MOrderContainerFragment extends DHBFragment {

    @BindView(R.id.tv_num_order_no_sync)
    TextView mTvNumOrderNoSync;
    @BindView(R.id.tv_sync_order)
    TextView mTvSyncOrder;
    @BindView(R.id.rl_order_sync)
    RelativeLayout mRlOrderSync;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Page name passed to MobclickAgent, opened in onResume and closed in onPause.
     */
    private static final String TAG = "MOrderContainerFragment";
    private String clientId;
    private MOrderFragment orderFragment;
    /**
     * 0 is the order tab and 1 the return tab; the field outlives a stop, so onStart can put the
     * pager back on the same page.
     */
    private int currentTabIndex = 0;
    /** The sync count asked at onStart, dropped at onStop. */
    private Disposable syncCount;

    /**
     * The "clientID" key must match the one read in onCreateView; a fragment built without this
     * factory has no arguments, and getArguments() returns null there.
     */
    public static MOrderContainerFragment newInstance(String clientId) {
        MOrderContainerFragment fragment = new MOrderContainerFragment();
        Bundle args = new Bundle();
        args.putString("clientID", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fgm_order_container, null); // 新建view
        ButterKnife.bind(this, localView);
        // Read here because initTabs runs later, in onActivityCreated, and passes clientId to both
        // pages.
        clientId = getArguments().getString("clientID");
        return localView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start this is page 0; afterwards it is the last tab the user or
        // selectReturnTab chose.
        mVpContainer.setCurrentItem(currentTabIndex);
        refreshSyncCount();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and clientId are both ready.
        initTabs();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initTabs() {
        // The child fragment manager makes both pages owned by this fragment rather than by the
        // activity.
        OrderTabsAdapter tabsAdapter = new OrderTabsAdapter(getChildFragmentManager());
        // Only the order page is kept in a field, for refreshOrders and getOrderFragment; the
        // return page is not reachable afterwards.
        orderFragment = MOrderFragment.newInstanceWithReturnFlag(clientId, false);
        tabsAdapter.addTab(orderFragment, getString(R.string.dingdan_tfm));
        MOrderFragment returnOrderFragment = MOrderFragment.newInstanceWithReturnFlag(clientId, true);
        tabsAdapter.addTab(returnOrderFragment, getString(R.string.tuihuodan_iqo));
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // them.
        mVpContainer.setOffscreenPageLimit(2);
        mVpContainer.setAdapter(tabsAdapter);
        mTabLayout.setupWithViewPager(mVpContainer);
        // The first colour is for unselected tabs, the second for the selected one.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.new_black_text_color), getResources().getColor(R.color.manager_text_blue));/*设置tab在选中和非选中时的文字颜色*/
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is stored only while the fragment is attached to an activity.
                if (MOrderContainerFragment.this.getActivity() != null) {
                    currentTabIndex = tab.getPosition();
                }
                // Position 1 (returns) shows the activity's tab buttons and every other position
                // hides them; the host activity must be an MHomeActivity or the cast throws
                // ClassCastException.
                if (tab.getPosition() == 1) {
                    ((MHomeActivity) MOrderContainerFragment.this.getActivity()).setTabButtonsVisible(true);
                } else {
                    ((MHomeActivity) MOrderContainerFragment.this.getActivity()).setTabButtonsVisible(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Does nothing before initTabs has run, and reloads only the order page, never the return
     * page.
     */
    public void refreshOrders() {
        if (orderFragment != null) {
            orderFragment.reload();
        }
    }

    // Shows the sync bar with the counted orders, or hides it when there are none
    private void refreshSyncCount() {
        // Without system info there is no accounts id to query, so the bar is hidden and no
        // request is made.
        if (MHomeActivity.systemInfo == null) {
            mRlOrderSync.setVisibility(View.GONE);
        } else {
            RequestService.countOrders(new String[]{MHomeActivity.systemInfo.getAccounts_id(), getString(R.string.yitongbu_ksu)}).subscribe(new SimpleObserver() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Stored so onStop can cancel the request and stop the callbacks from touching
                    // views after the fragment stops.
                    syncCount = d;
                }

                @Override
                public void onNext(@NonNull Object obj) {
                    // The emitted value must be a Long; any other type throws ClassCastException
                    // here.
                    showSyncCount((Long) obj);
                }

                public void showSyncCount(final @NonNull Long aLong) {
                    // For example, a count of 3 shows the bar with the label followed by 3 and a
                    // closing bracket; a count of 0 or less hides it.
                    if (aLong > 0) {
                        mRlOrderSync.setVisibility(View.VISIBLE);
                        mTvNumOrderNoSync.setText(getString(R.string.daitongbu_kpv) + aLong + "）");
                    } else {
                        mRlOrderSync.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onError(@NonNull Throwable throwable) {
                    // A failed count hides the bar instead of leaving an earlier number on screen.
                    mRlOrderSync.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stays null when onStart has never sent a request, because systemInfo was null.
        if (syncCount != null) {
            syncCount.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume empties the shared static cart map held by MHomeActivity.
        if (MHomeActivity.cartGoodsMap != null) {
            MHomeActivity.cartGoodsMap.clear();
        }
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.rl_order_sync)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_sync:
                startActivity(new Intent(getActivity(), MOrdersSyncActivity.class));
                // The transition must be set right after startActivity to apply to this launch.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    /**
     * Valid only after initTabs; before that getTabAt(1) returns null. Selecting the tab also
     * fires the listener, which shows the activity's tab buttons.
     */
    public void selectReturnTab() {
        currentTabIndex = 1;
        mTabLayout.getTabAt(1).select();
    }

    /**
     * Returns null until onActivityCreated has built the tabs.
     */
    public MOrderFragment getOrderFragment() {
        return orderFragment;
    }
}
