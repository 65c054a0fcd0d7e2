/*
 * Shows a paged list of points income and expense records with pull-to-refresh and
 * scroll-triggered paging. Once the view exists it asks the injected presenter for page 1, and
 * results come back through onDataLoaded or onRequestFailure. Refresh resets to page 1 and clears
 * the list; stopping on the last row requests the next page. The first successful response
 * supplies the list the adapter shares, and later pages are appended to it. Each loaded response
 * passes the page and remaining points to the listener, which must be set before data arrives.
 */
package com.rs.dhb.integral.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.callback.EventCallback;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.integral.adapter.IncomeAndExpenseAdapter;
import com.rs.dhb.integral.contract.IncomeAndExpenseContract;
import com.rs.dhb.integral.model.IncomeAndExpenseBean;
import com.rs.dhb.integral.presenter.IncomeAndExpensePresenter;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

public class IncomeAndExpenseFragment extends BasePresenterFragment implements IncomeAndExpenseContract.View2 {
    @BindView(R.id.my_integral_income_expense_refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.my_integral_income_expense_rev)
    RecyclerView mRecyclerView;
    @Inject
    IncomeAndExpensePresenter presenter;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * True while a next-page request is pending; it blocks further page requests and tells failure
     * handling to undo the page increment.
     */
    private boolean loadingMore = false;
    private IncomeAndExpenseAdapter adapter;
    private List<IncomeAndExpenseBean.DataBean.ListBean> dataList;
    /**
     * lastVisiblePosition starts at -100 so the paging check stays false until the list has been
     * scrolled; totalCount is the server's record count.
     */
    private int page = 1, totalCount = 0, lastVisiblePosition = -100;
    private EventCallback listener;
    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    public void setIntegralListener(EventCallback integralListener){
        this.listener = integralListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pull_recyclerview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        presenter.loadPage(this, "" + page);
    }

    private void setupViews() {
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        // Load-more gestures are off because paging comes from the scroll listener, which is why
        // onLoadMore is empty.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                reloadData();
            }
        });
        mRecyclerView.setLayoutManager(new DHBLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 空闲状态
                    // Requests another page only when none is pending, some data has loaded, and
                    // fewer rows are held than the server count.
                    if (!loadingMore && dataList != null && totalCount != dataList.size()) {
                        // Loads when the last visible row is the last held row, e.g. position 19
                        // with 20 rows gives 20 >= 20.
                        if (lastVisiblePosition + 1 >= dataList.size()) {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Updated on every scroll so the idle check has the latest position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void reloadData() {
        page = 1;
        // Clears in place so the adapter's list object stays the same.
        if (dataList != null) {
            dataList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        presenter.loadPage(this, "" + page);
    }

    private void loadNextPage() {
        loadingMore = true;
        page += 1;
        presenter.loadPage(this, "" + page);
    }

    @Override
    public void onRequestSuccess(int flag, Object data) {

    }

    @Override
    public void onRequestFailure(int flag, Object data) {
        if (loadingMore) {
            // Undoes the increment from loadNextPage, e.g. a failed request for page 3 leaves page
            // at 2 so the next scroll retries it.
            page -= 1;
        }
        loadingMore = false;
        mRefreshLayout.finishRefreshing();
        // The empty view appears only if no data ever loaded; an earlier list stays visible.
        if (dataList == null) {
            showNoData();
        }
    }

    @Override
    public void onDataLoaded(IncomeAndExpenseBean bean) {
        loadingMore = false;
        if (bean != null && bean.getData() != null) {
            // The server's current page wins, e.g. asking for page 4 but receiving cpage 3 sets
            // page to 3.
            if(bean.getData().getCpage() != page){
                page = bean.getData().getCpage();
            }
            listener.dispatchEvent(page,-1,bean.getData().getIntegral_surplus());
            // Count arrives as a string; a non-numeric value throws NumberFormatException here.
            totalCount = Integer.parseInt(bean.getData().getCount());
            if (adapter == null) {
                // The first response's list becomes the shared list, so later pages and refresh
                // clears act on it directly.
                dataList = bean.getData().getList();
                adapter = new IncomeAndExpenseAdapter(dataList);
                mRecyclerView.setAdapter(adapter);
                mRefreshLayout.finishRefreshing();
            } else {
                // Later responses, including one after a refresh clear, are appended to the
                // existing list.
                dataList.addAll(bean.getData().getList());
                if (loadingMore) {
                    adapter.notifyItemInserted(dataList.size());
                } else {
                    mRefreshLayout.finishRefreshing();
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            showNoData();
        }
    }

    private void showNoData(){
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }
}
