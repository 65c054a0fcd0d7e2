/*
 * Connects InvoiceFragment's view fields to the views of an inflated layout and releases them
 * again. ButterKnife.bind(fragment, view) builds this class: its constructor looks up each id in
 * source and assigns the view to the matching fragment field, and unbind sets every one of those
 * fields back to null. The field names and view types here must match the @BindView declarations
 * in InvoiceFragment, and each id must exist in the layout passed to bind.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null so a second unbind on this
   * instance can be detected.
   */
  private InvoiceFragment target;

  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view is of the wrong class. A layout without one of these ids
    // therefore fails at bind time, not later through a null field.
    target.check1 = Utils.findRequiredViewAsType(source, R.id.invoice_check1, "field 'check1'", TextView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.invoice_check2, "field 'check2'", TextView.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.invoice_check3, "field 'check3'", TextView.class);
    target.check1TV = Utils.findRequiredViewAsType(source, R.id.invoice_check1_tv, "field 'check1TV'", TextView.class);
    target.check2TV = Utils.findRequiredViewAsType(source, R.id.invoice_check2_tv, "field 'check2TV'", TextView.class);
    target.check3TV = Utils.findRequiredViewAsType(source, R.id.invoice_check3_tv, "field 'check3TV'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceHit = Utils.findRequiredViewAsType(source, R.id.invoice_hit, "field 'invoiceHit'", TextView.class);
    // The ClearEditText fields are requested as that class, so the layout must declare those views
    // as ClearEditText or a subclass of it.
    target.titleET = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET'", ClearEditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET'", ClearEditText.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
    target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);
    target.taxET = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "field 'taxET'", ClearEditText.class);
    target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
    target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
    target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'titleTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.invoice_content_tv, "field 'contentTV'", TextView.class);
    target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
    target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "field 'taxIDTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    // Calling unbind a second time on the same instance throws, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the old view tree. Any fragment code
    // that reads these fields after unbind sees null until the next bind.
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check1TV = null;
    target.check2TV = null;
    target.check3TV = null;
    target.invoiceLayout = null;
    target.invoiceHit = null;
    target.titleET = null;
    target.contentET = null;
    target.bankLayout = null;
    target.openBankET = null;
    target.accountLayout = null;
    target.accountET = null;
    target.taxLayout = null;
    target.taxET = null;
    target.check1Layout = null;
    target.check2Layout = null;
    target.check3Layout = null;
    target.titleTV = null;
    target.contentTV = null;
    target.bankTV = null;
    target.accountTV = null;
    target.taxIDTV = null;
  }
}
