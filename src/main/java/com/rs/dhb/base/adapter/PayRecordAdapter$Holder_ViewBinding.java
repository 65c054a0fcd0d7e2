/*
 * Binds the four text fields of PayRecordAdapter.Holder to views inside a payment row, and unbind
 * later clears them. The constructor fails on a missing or mistyped id. unbind fails if called
 * twice, since the first call clears target.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PayRecordAdapter$Holder_ViewBinding implements Unbinder {
  private PayRecordAdapter.Holder target;

  @UiThread
  public PayRecordAdapter$Holder_ViewBinding(PayRecordAdapter.Holder target, View source) {
    this.target = target;

    target.numberV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_name, "field 'numberV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_status, "field 'statusV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_time, "field 'timeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_price, "field 'priceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row views.
    target.numberV = null;
    target.statusV = null;
    target.timeV = null;
    target.priceV = null;
  }
}
