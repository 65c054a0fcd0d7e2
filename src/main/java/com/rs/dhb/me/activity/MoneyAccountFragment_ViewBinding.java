/*
 * Binds the ten view fields of MoneyAccountFragment to views found in a given root view, and
 * clears them again on unbind. The constructor does every lookup up front, so a layout missing any
 * listed id fails at bind time rather than later. unbind may be called at most once per binding.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MoneyAccountFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the binding as cleared.
     */
    private MoneyAccountFragment target;

    @UiThread
    public MoneyAccountFragment_ViewBinding(MoneyAccountFragment target, View source) {
        this.target = target;

        // Each lookup passes the field's description, so a missing or wrongly typed view reports
        // which field failed.
        target.mckMoneyCountV = Utils.findRequiredViewAsType(source, R.id.yck_money_text, "field 'mckMoneyCountV'", TextView.class);
        target.getOutDetailLayout = Utils.findRequiredViewAsType(source, R.id.yck_btn, "field 'getOutDetailLayout'", TextView.class);
        target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.btn_chongzhi, "field 'rechargeBtn'", TextView.class);
        target.flMoneyCountV = Utils.findRequiredViewAsType(source, R.id.fl_money_text, "field 'flMoneyCountV'", TextView.class);
        target.mFlDetailStoreBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'mFlDetailStoreBtn'", TextView.class);
        target.mTransFlBtn = Utils.findRequiredViewAsType(source, R.id.btn_trans, "field 'mTransFlBtn'", TextView.class);
        target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", RelativeLayout.class);
        target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", TextView.class);
        target.getRecordListLayout = Utils.findRequiredViewAsType(source, R.id.f_m_account_jl_l, "field 'getRecordListLayout'", RelativeLayout.class);
        target.mFldLayout = Utils.findRequiredViewAsType(source, R.id.fld_layout, "field 'mFldLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and nulling the member first makes a second unbind throw
        // instead of silently repeating. The fragment's fields are then nulled so the fragment
        // stops holding these views.
        MoneyAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mckMoneyCountV = null;
        target.getOutDetailLayout = null;
        target.rechargeBtn = null;
        target.flMoneyCountV = null;
        target.mFlDetailStoreBtn = null;
        target.mTransFlBtn = null;
        target.mFlLayout = null;
        target.mLine1 = null;
        target.getRecordListLayout = null;
        target.mFldLayout = null;
    }
}
