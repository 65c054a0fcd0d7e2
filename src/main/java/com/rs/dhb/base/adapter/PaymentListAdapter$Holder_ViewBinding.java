/*
 * Fills each view field of a PaymentListAdapter row holder from the row layout, and later clears
 * those fields. ButterKnife.bind in the holder's constructor leads to this constructor, which
 * looks up all eight views by resource id once. unbind reverses the lookups and may run only once,
 * because it drops its reference to the holder.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PaymentListAdapter$Holder_ViewBinding implements Unbinder {
  private PaymentListAdapter.Holder target;

  @UiThread
  public PaymentListAdapter$Holder_ViewBinding(PaymentListAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is of another class; the
    // quoted text names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.budget_lv_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.budget_lv_title, "field 'titleV'", TextView.class);
    target.subTimeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_d_time, "field 'subTimeV'", TextView.class);
    target.typeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_type, "field 'typeV'", TextView.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.budget_lv_method, "field 'methodV'", TextView.class);
    target.creatMoneyV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money1, "field 'creatMoneyV'", TextView.class);
    target.blanceV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money2, "field 'blanceV'", TextView.class);
    target.layUseful = Utils.findRequiredViewAsType(source, R.id.budget_item_useful, "field 'layUseful'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListAdapter.Holder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleV = null;
    target.subTimeV = null;
    target.typeV = null;
    target.methodV = null;
    target.creatMoneyV = null;
    target.blanceV = null;
    target.layUseful = null;
  }
}
