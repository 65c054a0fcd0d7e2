/*
 * Base list screen whose presenter is injected by the parent class in onCreate, before any views
 * exist. onCreateView inflates the pull-to-refresh list layout and binds it with ButterKnife.
 * onViewCreated then adds a Sina-style header, a grey half-dip divider and a vertical linear
 * layout. Pull-down calls refreshData and pull-up calls loadMoreData, so a subclass only fetches
 * pages and fills its adapter. setRefreshEnabled and showEmptyView let it switch the gestures and
 * show the no-data panel.
 */
package com.rs.dhb.base.activity;

import android.graphics.Color;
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

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.daggerbase.BasePresenterFragment;
import com.rs.dhb.view.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Base list screen with an injected presenter: pull-to-refresh, a divider-lined vertical list and
 * a no-data panel; subclasses supply refreshData and loadMoreData.
 */
public abstract class DaggerListFragment<T> extends BasePresenterFragment {

    public TwinklingRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public LinearLayout noDataLayout;
    public TextView noDataTv;

    protected List<T> items;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, the layout_ width, height and margins on the XML root are not
        // applied; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_pull_recyclerview, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mRefreshLayout and mRecyclerView must be assigned by this point, since both are used
        // straight away.
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        // This listener only forwards each gesture to the subclass and does not stop the refresh
        // or load-more indicator itself.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(Color.parseColor("#cccccc")).sizeResId(R.dimen.dimen_0_5_dip).build());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void initViews() {
    }

    /**
     * Each flag is set on its own. For example, (true, false) keeps pull-to-refresh but turns
     * load-more off once the last page is shown.
     */
    public void setRefreshEnabled(boolean refresh, boolean loadMore) {
        mRefreshLayout.setEnableRefresh(refresh);
        mRefreshLayout.setEnableLoadmore(loadMore);
    }

    /**
     * Only shows the panel; nothing in this class hides it again, so a subclass that later gets
     * data has to hide it itself.
     */
    public void showEmptyView() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataTv.setText(getString(R.string.no_data));
    }

    protected abstract void refreshData();

    protected abstract void loadMoreData();
}
