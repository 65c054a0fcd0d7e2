/*
 * Connects PayRecordFragment's view fields to the views in its inflated layout, and clears them
 * again. The constructor looks up each field's view by id under the given root and assigns it.
 * unbind sets the same fields back to null and can run only once per binding.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PayRecordFragment_ViewBinding implements Unbinder {
    private PayRecordFragment target;

    @UiThread
    public PayRecordFragment_ViewBinding(PayRecordFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type. The quoted text names the field in
        // the error raised when the view is absent.
        target.pullLV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_item, "field 'pullLV'", ListView.class);
        target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_rcd_btn, "field 'payBtn'", Button.class);
        target.sd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_pay_name, "field 'sd_payV'", TextView.class);
        target.hs_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_paied_name, "field 'hs_payV'", TextView.class);
        target.nd_payV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_needpay_name, "field 'nd_payV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind call throw instead of
        // clearing again.
        this.target = null;

        target.pullLV = null;
        target.payBtn = null;
        target.sd_payV = null;
        target.hs_payV = null;
        target.nd_payV = null;
    }
}
