/*
 * Shows the invitation reward summary and the list of invited customers. In onCreate,
 * InviteRewardPresenter loads the data and then calls showData with a RewardData. showData writes
 * the invited count, the total reward and the used count, then sets a linear layout manager and an
 * adapter over the client list. The adapter fills date, name and account for each row. When the
 * last row is bound, the adapter hides that row's divider and shows the no-more label.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rs.push.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.me.bean.InviteRewardBean;
import com.rs.dhb.me.invoice.InviteRewardContract;
import com.rs.dhb.me.presenter.InviteRewardPresenter;
import com.zenvidex.dhbplugin.view.DHBLinearLayoutManager;

import java.util.List;

public class InviteRewardActivity extends DHBActivity implements BaseView {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_invited_number)
    TextView mTvInvitedNumber;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_used_number)
    TextView mTvUsedNumber;
    @BindView(R.id.rv_customers)
    RecyclerView mRvCustomers;
    @BindView(R.id.tv_no_more)
    TextView mTvNoMore;
    private InviteRewardContract presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_reward);
        ButterKnife.bind(this);
        presenter = new InviteRewardPresenter(this);
        presenter.loadInviteReward();
    }

    @Override
    public void showData(int requestCode, Object data) {
        // The presenter's data must be a RewardData, or the cast throws.
        InviteRewardBean.RewardData rewardData = (InviteRewardBean.RewardData) data;
        // 已邀请 人数
        mTvInvitedNumber.setText(getString(R.string.yiyaoqing_zem) + rewardData.getInvite_count() + getString(R.string.ren_f6h));
        // 获得返利
        mTvMoney.setText(rewardData.getTotal_reward());
        // 已使用
        mTvUsedNumber.setText(getString(R.string.yishiyong_xeq) + rewardData.getUse_count() + getString(R.string.ren_f6h));
        // 设置列表
        mRvCustomers.setLayoutManager(new DHBLinearLayoutManager(this));
        // Layout manager and adapter are created again on every showData call, replacing any
        // earlier list.
        mRvCustomers.setAdapter(new InvitedCustomerAdapter(R.layout.item_invited_customers, rewardData.getClient_list()));
    }

    @Override
    public void onLoadFailed(int requestCode, Object o) {

    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 客户
     */
    private class InvitedCustomerAdapter extends BaseQuickAdapter {
        private InvitedCustomerAdapter(int layoutResId, List<InviteRewardBean.RewardData.ClientListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindCustomerItem(helper, (InviteRewardBean.RewardData.ClientListBean) item);
        }

        protected void bindCustomerItem(BaseViewHolder holder, InviteRewardBean.RewardData.ClientListBean item) {
            holder.setText(R.id.tv_date, item.getCreate_date())
                    .setText(R.id.tv_customer_name, item.getClient_name())
                    .setText(R.id.tv_customer_phone, item.getAccounts_name());
            // Fires only for the last row: with 5 clients that is position 4. It hides that row's
            // divider and shows the end label beneath the list.
            if (holder.getLayoutPosition() == getData().size() - 1) {
                holder.getView(R.id.line).setVisibility(View.GONE);
                mTvNoMore.setVisibility(View.VISIBLE);
            }

        }
    }
}
