/*
 * Lists promotion combos in a pull-to-refresh RecyclerView and serves as the view for an injected
 * ComboListPresenter. onCreate binds views, has Dagger inject the presenter with a ComboModule
 * built from this activity, sets up the list and refresh callbacks, then calls
 * presenter.refresh(). Pulling down calls retry and pulling up calls loadMore. The presenter
 * pushes results back through showComboList, which creates the adapter on first use, and through
 * setRefreshing, showEmpty and the loading methods, which end both refresh animations.
 */
package com.rs.dhb.promotion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.ComboListAdapter;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.base.callback.ViewCallback;
import com.rs.dhb.promotion.contract.ComboListContract;
import com.rs.dhb.promotion.injection.ComboModule;
import com.rs.dhb.promotion.injection.DaggerComboComponent;
import com.rs.dhb.promotion.model.ComboListResult;
import com.rs.dhb.promotion.presenter.ComboListPresenter;
import com.rs.dhb.utils.CommonUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class ComboListActivity extends DHBActivity implements ComboListContract.ComboListView {
    public static final String TAG = "ComboListActivity";
    @BindView(R.id.nav_layout)
    Toolbar mNavLayout;
    @BindView(R.id.combo_list)
    RecyclerView mComboList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @Inject
    ComboListPresenter presenter;
    private ComboListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_layout);
        ButterKnife.bind(this);

        // Injection must come before initViews and refresh, because both the listeners and the
        // first load use presenter.
        DaggerComboComponent.builder().comboModule(new ComboModule(this, this)).build().inject(this);
        initViews();
        presenter.refresh();
    }

    private void initViews() {
        mNavLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });

        mComboList.setLayoutManager(new DHBLinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.sapace_bg));
        mComboList.addItemDecoration(decoration);
        mRefreshLayout.setHeaderView(new SinaRefreshView(ComboListActivity.this));
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.retry();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        // After the first layout, load-more is turned off if the list's bottom edge plus a
        // dimen_150_dip margin still fits on screen. For example, top 300 px, height 900 px and
        // margin 450 px give 1650, under a 1920 px screen. The check is skipped when no adapter
        // exists yet, and the listener removes itself so it runs once.
        mComboList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] position = new int[2];
                mComboList.getLocationInWindow(position);
                if (adapter != null)
                    if (position[1] + mComboList.getMeasuredHeight() + CommonUtils.getDimenPixelById(R.dimen.dimen_150_dip) <= AppHelper.screenHeight) {
                        mRefreshLayout.setEnableLoadmore(false);
                    }
                mComboList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same name as TAG, so this page end matches the page start in onResume.
        MobclickAgent.onPageEnd("ComboListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showComboList(List<ComboListResult.DataBean.ListBean> comboList, ViewCallback callback) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        if (adapter == null) {
            adapter = new ComboListAdapter(R.layout.item_combo2_layout, comboList);
            adapter.setClickListener(callback);
            mComboList.setAdapter(adapter);
        } else {
            adapter.setData(comboList);
        }
    }


    @Override
    public void showLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefreshing();
        }
    }

    /**
     * Passes comboId to ComboDetailActivity as the "package_id" extra.
     */
    @Override
    public void showError(String comboId) {
        Intent it = new Intent(this, ComboDetailActivity.class);
        it.putExtra("package_id", comboId);
        AppHelper.startActivityWithRightSlide(it, this);

    }

    /**
     * true means the end of the data: one no_more_data footer is added (the count check stops
     * duplicates) and load-more is disabled; false removes all footers. The adapter must already
     * exist, so showComboList has to run first.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (adapter.getFooterLayoutCount() == 0)
                adapter.addFooterView(createNoMoreView());
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            adapter.removeAllFooterView();
        }
    }

    @Override
    public void showEmpty() {
        // Only redraws the current adapter data; like setRefreshing, it needs the adapter from
        // showComboList.
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflated against mComboList for its layout params without attaching; the adapter attaches it
     * as a footer.
     */
    private View createNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.no_more_data, mComboList, false);
    }
}
