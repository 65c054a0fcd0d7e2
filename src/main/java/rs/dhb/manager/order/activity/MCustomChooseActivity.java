/*
 * Lets the user pick a customer from a paged, searchable list and returns the chosen id and name
 * to the caller. The injected presenter loads pages and reports back through onDataLoaded and
 * onLoadError. The first result builds ClientAdapter and the scroll listener, and later results
 * only refresh them. Reaching the last row requests another page until setNoMoreData(true) has
 * been called; after that paging stops and a back-to-top footer may appear. A search resets the
 * presenter and drops the adapter, so the next result starts a fresh list.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.daggerbase.ActivityComponent;
import com.rs.dhb.daggerbase.BasePresenterActivity;
import com.rs.dhb.ui.KeyboardHelper;
import com.zenvidex.dhbplugin.view.ClearEditText;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.BaseClient;

import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.order.presenter.CustomChoosePresenter;

/**
 * 选择客户页面
 */
public class MCustomChooseActivity extends BasePresenterActivity {

    /**
     * Request code callers can use when starting this screen for a result.
     */
    public static final int REQUEST_CODE = 200;

    /**
     * Supplied through inject(), and must already be set when onCreate calls loadData.
     */
    @Inject
    CustomChoosePresenter presenter;

    @BindView(R.id.rv_customers)
    RecyclerView mRvCustomers;

    /**
     * When true, reaching the end of the list ends paging instead of loading again. It must track
     * the presenter's paging state.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    private boolean noMoreData = false;

    @BindView(R.id.search_customer_sch)
    ClearEditText mSearchCustomerSch;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    private static final String TAG = "MCustomChooseActivity";
    private BaseQuickAdapter adapter;
    /**
     * Search text. It stays null until the first search, so the first load passes null.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcustom_choose);
        ButterKnife.bind(this);
        presenter.loadData(keyword);
        mSearchCustomerSch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action starts a search. Resetting the presenter and nulling
                // adapter make the next onDataLoaded build a new adapter and listeners over the
                // new list, instead of refreshing the old one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        && mSearchCustomerSch.getText() != null) {
                    keyword = mSearchCustomerSch.getText().toString();
                    presenter.reset();
                    adapter = null;
                    presenter.loadData(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Later calls only notify the existing adapter, so new pages appear only if they land in the
     * same list object the adapter was built with. A different list passed here is not displayed,
     * and the item click listener also keeps reading that first list.
     */
    @Override
    public void onDataLoaded(int tag, Object data) {
        final List<BaseClient> client_data = (List<BaseClient>) data;
        if (adapter == null) {
            adapter = new ClientAdapter(R.layout.item_customer_choose, client_data);
            adapter.setEnableLoadMore(true);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // Returns the picked client's id and name under RESULT_CODE_CLIENT, then
                    // closes the screen.
                    intent.putExtra("clientId", client_data.get(position).getClient_id());
                    intent.putExtra("clientName", client_data.get(position).getClient_name());
                    setResult(MOrderValetActivity.RESULT_CODE_CLIENT, intent);
                    finish();
                }
            });
            mRvCustomers.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // This cast holds because the layout manager set below is a
                    // DHBLinearLayoutManager.
                    DHBLinearLayoutManager layoutManager = (DHBLinearLayoutManager) mRvCustomers.getLayoutManager();
                    // Runs on every scroll state change while the last data row is visible. With
                    // 20 rows, for example, last visible position 19 equals 20 - 1. Then another
                    // page is requested, or, once noMoreData is set, load-more is ended and
                    // disabled.
                    if (layoutManager.findLastVisibleItemPosition() == adapter.getData().size() - 1) {
                        if (!noMoreData) {
                            presenter.loadData(keyword);
                        } else {
                            adapter.loadMoreEnd(true);
                            adapter.setEnableLoadMore(false);
                            // The back-to-top footer is added only when there are more than 6
                            // rows; with exactly 6 it is skipped.
                            if (adapter.getData().size() > 6) {
                                View footerView = View.inflate(MCustomChooseActivity.this, R.layout.item_footer_layout, null);
                                footerView.findViewById(R.id.back_top).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRvCustomers.smoothScrollToPosition(0);
                                    }
                                });
                                adapter.setFooterView(footerView);
                            }
                        }
                    }
                    // Every scroll state change hides the soft keyboard, whether or not a page was
                    // requested.
                    KeyboardHelper.hideKeyboard(MCustomChooseActivity.this);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // The layout manager and adapter are attached once per adapter, and the first result
            // hides the empty layout.
            mRvCustomers.setLayoutManager(new DHBLinearLayoutManager(this));
            mRvCustomers.setAdapter(adapter);
            setEmptyState(false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only while the adapter is mid load-more. It marks that load complete and ended, then
     * re-enables load-more so a later scroll can retry.
     */
    private void finishLoadMore() {
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd(true);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadError(int tag, Object data) {
        finishLoadMore();
    }

    /**
     * Taps on the search field do nothing here; searching runs through the editor action listener
     * instead.
     */
    @OnClick({R.id.btn_back, R.id.search_customer_sch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search_customer_sch:
                break;
        }
    }

    /**
     * Swaps visibility between the list and the empty layout, so exactly one of the two is shown.
     */
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mRvCustomers.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvCustomers.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Page and session analytics starts; onPause makes the matching end calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * Raw-typed adapter over BaseClient rows; convert casts each item before binding it.
     */
    private class ClientAdapter extends BaseQuickAdapter {
        private ClientAdapter(int layoutResId, List<BaseClient> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            BaseClient client = (BaseClient) item;
            bindClient(helper, client);
        }

        /**
         * Contact and phone are prefixed with their label strings. A null value would show up as
         * the text "null".
         */
        protected void bindClient(BaseViewHolder helper, BaseClient client) {
            helper.setText(R.id.tv_company_name, client.getClient_name())
                    .setText(R.id.tv_company_level, client.getType_name())
                    .setText(R.id.tv_customer_name, getString(R.string.lianxiren_oii) + client.getContact())
                    .setText(R.id.tv_customer_phone, getString(R.string.dianhua_cd4) + client.getMobile());
        }
    }

}
