/*
 * Binds QuickCashierActivity's views with ButterKnife: the one-argument constructor searches the
 * activity's window decor view, so it must run after setContentView, and the two-argument form
 * searches whatever view it is given. Each required lookup throws, naming the field, if its id is
 * missing or of another class; unbind nulls all eight fields and refuses a second call.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class QuickCashierActivity_ViewBinding implements Unbinder {
    private QuickCashierActivity target;

    @UiThread
    public QuickCashierActivity_ViewBinding(QuickCashierActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickCashierActivity_ViewBinding(QuickCashierActivity target, View source) {
        this.target = target;

        target.mBankCardList = Utils.findRequiredViewAsType(source, R.id.listView_bank_card, "field 'mBankCardList'", RealHeightListView.class);
        // foot_view and back are bound as plain View through findRequiredView, so any view class
        // in the layout satisfies them, unlike the typed lookups around them.
        target.mFootView = Utils.findRequiredView(source, R.id.foot_view, "field 'mFootView'");
        target.mPayConfirm = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'mPayConfirm'", TextView.class);
        target.mTvOrdersNum = Utils.findRequiredViewAsType(source, R.id.tv_orders_num, "field 'mTvOrdersNum'", TextView.class);
        target.mOrdersNumView = Utils.findRequiredViewAsType(source, R.id.ll_orders_num, "field 'mOrdersNumView'", LinearLayout.class);
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
        target.backBtn = Utils.findRequiredView(source, R.id.back, "field 'backBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickCashierActivity target = this.target;
        // target doubles as the bound flag: null here means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBankCardList = null;
        target.mFootView = null;
        target.mPayConfirm = null;
        target.mTvOrdersNum = null;
        target.mOrdersNumView = null;
        target.mTvCompanyName = null;
        target.mTvShouldPay = null;
        target.backBtn = null;
    }
}
