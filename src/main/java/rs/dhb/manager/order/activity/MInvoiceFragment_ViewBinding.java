/*
 * Connects MInvoiceFragment's annotated fields to the views of its inflated layout and later
 * disconnects them. The constructor, run by ButterKnife.bind, looks up each id inside source and
 * casts the view to the field's type; findRequiredViewAsType throws when an id is absent or the
 * view has another type. unbind clears the stored target and all fourteen fields, and a second
 * call throws IllegalStateException because target is by then null.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MInvoiceFragment target;

  @UiThread
  public MInvoiceFragment_ViewBinding(MInvoiceFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when this lookup fails.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.od_in_title_name, "field 'titleV'", TextView.class);
    target.detailV = Utils.findRequiredViewAsType(source, R.id.od_in_content_name, "field 'detailV'", TextView.class);
    target.bankV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_name, "field 'bankV'", TextView.class);
    target.accountV = Utils.findRequiredViewAsType(source, R.id.od_in_bank_account_name, "field 'accountV'", TextView.class);
    target.onNeedV = Utils.findRequiredViewAsType(source, R.id.od_in_none, "field 'onNeedV'", TextView.class);
    target.taxIdV = Utils.findRequiredViewAsType(source, R.id.od_in_tax_name, "field 'taxIdV'", TextView.class);
    target.regAddr = Utils.findRequiredViewAsType(source, R.id.reg_addr, "field 'regAddr'", TextView.class);
    target.regPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhone'", TextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout2, "field 'accountLayout'", LinearLayout.class);
    target.taxIdLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout3, "field 'taxIdLayout'", LinearLayout.class);
    target.regAddLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddLayout'", LinearLayout.class);
    target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", LinearLayout.class);
    target.invoiceInfoLayout = Utils.findRequiredViewAsType(source, R.id.od_invoice_info_layout, "field 'invoiceInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding keeps no reference to the fragment even
    // though the fields are nulled through the local copy.
    this.target = null;

    target.titleV = null;
    target.detailV = null;
    target.bankV = null;
    target.accountV = null;
    target.onNeedV = null;
    target.taxIdV = null;
    target.regAddr = null;
    target.regPhone = null;
    target.bankLayout = null;
    target.accountLayout = null;
    target.taxIdLayout = null;
    target.regAddLayout = null;
    target.regPhoneLayout = null;
    target.invoiceInfoLayout = null;
  }
}
