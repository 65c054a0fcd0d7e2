/*
 * Binds the invite-reward screen's views to fields of the activity and routes back-button clicks
 * to its onViewClicked handler, using ButterKnife helpers. The constructor looks up each required
 * view by id under the source view, casts it to the field's type and stores it on the target.
 * unbind later clears those fields and the click listener, and works only once.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

/**
 * 邀请奖励页面
 */

public class InviteRewardActivity_ViewBinding implements Unbinder {
    private InviteRewardActivity target;
    private View backView;

    @UiThread
    public InviteRewardActivity_ViewBinding(InviteRewardActivity activity) {
        // The window's decor view is the search root, so each id is looked up across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InviteRewardActivity_ViewBinding(final InviteRewardActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what ButterKnife reports if the id is absent, naming both the
        // field and the click method.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
        // The back view is kept so unbind can detach its listener after the target fields are
        // cleared.
        backView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps, so onViewClicked does
        // not run twice for one burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvInvitedNumber = Utils.findRequiredViewAsType(source, R.id.tv_invited_number, "field 'mTvInvitedNumber'", TextView.class);
        target.mTvUsedNumber = Utils.findRequiredViewAsType(source, R.id.tv_used_number, "field 'mTvUsedNumber'", TextView.class);
        target.mTvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'mTvNoMore'", TextView.class);
        target.mRvCustomers = Utils.findRequiredViewAsType(source, R.id.rv_customers, "field 'mRvCustomers'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRewardActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbBack = null;
        target.mTvMoney = null;
        target.mTvInvitedNumber = null;
        target.mTvUsedNumber = null;
        target.mTvNoMore = null;
        target.mRvCustomers = null;

        // Removing the listener drops the anonymous class's captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
