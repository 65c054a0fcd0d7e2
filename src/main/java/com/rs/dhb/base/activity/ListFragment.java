/*
 * Abstract base fragment for a pull-to-refresh vertical list. It inflates a layout holding a
 * TwinklingRefreshLayout, a RecyclerView and a no-data panel, binds them, and wires pull-down to
 * refresh() and a scroll stop at the list end to loadMore(), both left to subclasses. The scroll
 * check reads items, loading and previousSize, which subclasses maintain, while the
 * NetworkCallback methods here clear loading when a request ends.
 */
package com.rs.dhb.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.view.HorizontalDividerItemDecoration;
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public abstract class ListFragment extends Fragment implements NetworkCallback {

    @BindView(R.id.my_integral_income_expense_refreshLayout)
    public TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.my_integral_income_expense_rev)
    public RecyclerView mRecyclerView;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * This class never sets it true, only clears it in networkSuccess and networkFailure; while
     * true, a scroll stop at the end does not call loadMore.
     */
    protected boolean loading = false;

    protected int page = 1;
    /**
     * Compared with items.size() in the scroll check: while the two are equal no load starts. This
     * class never updates it.
     */
    protected int previousSize = 0;

    protected List items;


    /**
     * Starts at -100 so that before any onScrolled call, -100 + 1 >= size is false for every
     * non-negative size and no load fires.
     */
    protected int lastVisiblePosition = -100;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_pull_recyclerview, null);
        // Must run before onViewCreated, because initViews dereferences the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            // Left empty: paging goes through the scroll listener below, not the layout's own
            // load-more.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#cccccc")).sizeResId(R.dimen.dimen_0_5_dip).build());
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 20 items, previousSize 10 and loading false, stopping with
                    // last visible position 19 gives 19 + 1 >= 20, so loadMore runs; at position
                    // 18 it does not.
                    if (!loading && items != null && previousSize != items.size()) {
                        if (lastVisiblePosition + 1 >= items.size()) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Updated on every scroll so the idle check above compares the latest last visible
                // row with items.size().
                lastVisiblePosition = lm.findLastVisibleItemPosition();
            }
        });
    }

    protected abstract void refresh();

    protected abstract void loadMore();

    /**
     * The second flag turns on the layout's load-more gesture, which only reaches the empty
     * onLoadMore above.
     */
    public void setRefreshLoadEnabled(boolean refresh, boolean eneLoad) {
        mRefreshLayout.setEnableRefresh(refresh);
        mRefreshLayout.setEnableLoadmore(eneLoad);
    }

    @Override
    public void networkSuccess(int index, Object returnObj) {
        loading = false;
    }

    @Override
    public void networkFailure(int index, Object errMsg) {
        loading = false;
        // A list that already has items stays visible on failure; only while items is null does
        // the empty panel show. The toast appears in both cases.
        if (items == null) {
            showNoData();
        }
        ToastUtils.showToast(getContext(), getString(R.string.request_fail));
    }

    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }

    /**
     * Same as showNoData but with caller-supplied text instead of the default string.
     */
    public void showNoDataText(String text) {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(text);
    }

}
