/*
 * Connects InvoiceFragment's annotated view fields to views inside its inflated layout, then
 * detaches them again. The constructor looks up each id in the source view and assigns the result
 * to the matching field. unbind drops the fragment reference and nulls those same fields, so the
 * fragment stops holding the views.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private InvoiceFragment target;

  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id. The quoted field name goes
    // into the error raised when it does not, so a layout change that removes or retypes a view
    // fails here at bind time rather than later.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.od_in_title_name, "field 'titleV'", TextView.class);
    target.detailV = Utils.findRequiredViewAsType(source, R.id.od_in_content_name, "field 'detailV'", TextView.class);
    target.bankV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_name, "field 'bankV'", TextView.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_account_name, "field 'accountV'", TextView.class);
    target.taxIdV = Utils.findRequiredViewAsType(source, R.id.od_in_tax_name, "field 'taxIdV'", TextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout2, "field 'accountLayout'", LinearLayout.class);
    target.taxIdLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout3, "field 'taxIdLayout'", LinearLayout.class);
    target.regAddrTv = Utils.findRequiredViewAsType(source, R.id.reg_addr, "field 'regAddrTv'", TextView.class);
    target.regPhoneTv = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhoneTv'", TextView.class);
    target.regAddrLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddrLayout'", LinearLayout.class);
    target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of nulling the
    // fields again.
    this.target = null;

    // Must list the same fields the constructor assigns; a field assigned there but missing here
    // stays referenced after unbind.
    target.titleV = null;
    target.detailV = null;
    target.bankV = null;
    target.accountV = null;
    target.taxIdV = null;
    target.bankLayout = null;
    target.accountLayout = null;
    target.taxIdLayout = null;
    target.regAddrTv = null;
    target.regPhoneTv = null;
    target.regAddrLayout = null;
    target.regPhoneLayout = null;
  }
}
