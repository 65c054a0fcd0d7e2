/*
 * Attaches the bank name text and root layout of one bank list row to a
 * BankCardListAdapter.Holder, and clears them in unbind. It must be constructed on the UI thread,
 * and it can be unbound only once.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class BankCardListAdapter$Holder_ViewBinding implements Unbinder {
    private BankCardListAdapter.Holder target;

    @UiThread
    public BankCardListAdapter$Holder_ViewBinding(BankCardListAdapter.Holder target, View source) {
        this.target = target;

        // Throws if either id is missing from the row view or has another type.
        target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardListAdapter.Holder target = this.target;
        // Clearing the target first makes any later unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankName = null;
        target.rootLayout = null;
    }
}
