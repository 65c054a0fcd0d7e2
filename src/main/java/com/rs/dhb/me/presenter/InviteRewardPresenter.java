/*
 * A presenter that loads invite rewards through the CouponReward model, passing the view as an
 * Activity and itself as the callback. Success and failure both parse the response as
 * InviteRewardBean and give its data to showData or onLoadFailed, keeping the original tag.
 */
package com.rs.dhb.me.presenter;

import android.app.Activity;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.me.bean.InviteRewardBean;
import com.rs.dhb.me.coupon.CouponReward;
import com.rs.dhb.me.model.contract.InviteRewardHandler;
import com.rs.dhb.me.invoice.InviteRewardContract;
import com.zenvidex.dhbplugin.json.JsonUtils;
import com.zenvidex.dhbplugin.f.NetworkCallback;

public class InviteRewardPresenter implements InviteRewardContract, NetworkCallback {
    private BaseView view;
    private InviteRewardHandler model;

    /**
     * The view must also be an Activity, because loadInviteReward casts it to one.
     */
    public InviteRewardPresenter(BaseView view) {
        this.view = view;
        model = new CouponReward();
    }

    @Override
    public void loadInviteReward() {
        model.handle((Activity) view, this);
    }

    @Override
    public void networkSuccess(int tag, Object data) {
        InviteRewardBean bean = (InviteRewardBean) JsonUtils.fromJson(data.toString(), InviteRewardBean.class);
        view.showData(tag, bean.getData());
    }

    @Override
    public void networkFailure(int tag, Object data) {
        InviteRewardBean bean = (InviteRewardBean) JsonUtils.fromJson(data.toString(), InviteRewardBean.class);
        // Failure responses are parsed like successes, so the view gets the server's data object,
        // not the raw text.
        view.onLoadFailed(tag, bean.getData());
    }
}
