/*
 * Binds the four view fields of BalancePayDialog by id and clears them again. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type.
 * The field name in each message is used in that error.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class BalancePayDialog_ViewBinding implements Unbinder {
  private BalancePayDialog target;

  @UiThread
  public BalancePayDialog_ViewBinding(BalancePayDialog target) {
    // Looks up views from the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalancePayDialog_ViewBinding(BalancePayDialog target, View source) {
    this.target = target;

    target.balanceV = Utils.findRequiredViewAsType(source, R.id.balance_pay_gds_tax, "field 'balanceV'", TextView.class);
    target.shouldV = Utils.findRequiredViewAsType(source, R.id.balance_pay_gds_rcv_time, "field 'shouldV'", TextView.class);
    target.payOkBtnV = Utils.findRequiredViewAsType(source, R.id.balance_pay_ok, "field 'payOkBtnV'", TextView.class);
    target.closeV = Utils.findRequiredViewAsType(source, R.id.balance_pay_cleran_bg, "field 'closeV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalancePayDialog target = this.target;
    // Once cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceV = null;
    target.shouldV = null;
    target.payOkBtnV = null;
    target.closeV = null;
  }
}
