/*
 * Binds PaymentListFragment's list, tip text and no-data layout from the fragment's root view, and
 * nulls them on unbind.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PaymentListFragment_ViewBinding implements Unbinder {
    private PaymentListFragment target;

    /**
     * Only a root-view constructor exists, matching the fragment binding views from its inflated
     * layout in onCreateView.
     */
    @UiThread
    public PaymentListFragment_ViewBinding(PaymentListFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or belongs to another view type, and names the
        // field in the message.
        target.listV = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list, "field 'listV'", ListView.class);
        target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
        target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list_no_data, "field 'failLoadLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentListFragment target = this.target;
        // Nulling target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listV = null;
        target.failureTipsV = null;
        target.failLoadLayout = null;
    }
}
