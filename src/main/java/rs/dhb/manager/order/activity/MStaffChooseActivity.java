/*
 * Shows the salespeople available for one customer and returns the chosen one to the caller.
 * onCreate binds views, reads the customer id from the intent and asks the injected presenter to
 * load staff. onSuccess builds a list from the staff it receives, and tapping a row sets a result
 * carrying the staff id and name, then closes the screen. Without a customer id the screen closes
 * before any load starts.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.zenvidex.dhbplugin.toast.ToastUtils;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

import rs.dhb.manager.order.presenter.StaffListPresenter;
import rs.dhb.manager.order.model.ChooseStaffResultModel;

public class MStaffChooseActivity extends BasePresenterActivity {

    private static final String TAG = "MCustomChooseActivity";
    /**
     * onCreate dereferences this presenter, so injection through inject(ActivityComponent) must
     * have happened by then or loadStaffList throws NullPointerException.
     */
    @Inject
    StaffListPresenter presenter2;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_customers)
    RecyclerView mRvCustomers;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    /**
     * Stays null until the first onSuccess builds it; finishLoadMore checks for that null.
     */
    private BaseQuickAdapter adapter;
    private String clientId;
    /**
     * Result code sent back with the selected staff's extras; a caller can compare against it to
     * tell a selection from a plain back press, which leaves the default canceled result.
     */
    public static final int RESULT_STAFF_SELECTED = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_staff_choose);
        // Binding must happen before initTitle, which writes to mTvTitle.
        ButterKnife.bind(this);
        initTitle();
        clientId = getIntent().getStringExtra("client_id");
        // A null id and an empty id both count as missing; the screen finishes and returns early,
        // so no request goes out without a customer.
        if(TextUtils.isEmpty(clientId)){
            ToastUtils.showToast(this,"没有选择客户");
            finish();
            return;
        }

        presenter2.loadStaffList(clientId);
    }

    @Override
    public void inject(ActivityComponent buildComponent) {
        buildComponent.inject(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText("选择业务员");
    }

    @Override
    public void onSuccess(int status, Object value) {
        // The value is cast without a check, so a value that is not a List throws
        // ClassCastException here.
        final  List<ChooseStaffResultModel.Staff> staffs = (List<ChooseStaffResultModel.Staff>) value;
        // Only the first success builds the adapter and wires up the list; later calls just ask
        // the existing adapter to redraw.
        if(adapter == null){
            adapter = new StaffAdapter(R.layout.item_staff_choose, staffs);
            adapter.setEnableLoadMore(false);
            // The listener reads the list captured from this first call, so position indexes into
            // that list.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("staff_id", staffs.get(position).getStaff_id());
                    intent.putExtra("staff_name", staffs.get(position).getStaff_name());
                    setResult(RESULT_STAFF_SELECTED, intent);
                    finish();
                }
            });
            mRvCustomers.setLayoutManager(new DHBLinearLayoutManager(this));
            mRvCustomers.setAdapter(adapter);
            // Shows the list and hides the empty layout; within this class showEmptyState is only
            // called with false.
            showEmptyState(false);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only while the adapter is mid-load: it ends that load, marks the end of data with the
     * footer gone, then turns load-more back on.
     */
    private void finishLoadMore() {
        if(adapter != null && adapter.isLoading()){
            adapter.loadMoreComplete();
            adapter.loadMoreEnd(true);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(int status, Object value) {
        finishLoadMore();
    }

    @OnClick({R.id.btn_back, R.id.ibtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    public void showEmptyState(boolean show) {
        if (show) {
            mRvCustomers.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvCustomers.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here pairs with onPageEnd in onPause under the same
        // TAG, next to the session resume and pause calls.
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
     * Renders each staff row: convert hands off to bindStaff, which sets the name and puts the
     * mobile number behind a phone label.
     */
    private class StaffAdapter extends BaseQuickAdapter<ChooseStaffResultModel.Staff,BaseViewHolder> {
        private StaffAdapter(int layoutResId, List<ChooseStaffResultModel.Staff> customers) {
            super(layoutResId, customers);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseStaffResultModel.Staff item) {
            bindStaff(helper, item);
        }

        protected void bindStaff(BaseViewHolder helper, ChooseStaffResultModel.Staff item) {
            helper.setText(R.id.tv_staff_name, item.getStaff_name())
                    .setText(R.id.tv_staff_phone, "电话: " + item.getMobile());
        }
    }
}
