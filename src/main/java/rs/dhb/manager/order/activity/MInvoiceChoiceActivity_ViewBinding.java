/*
 * Binds every annotated view field of MInvoiceChoiceActivity: the constructor looks up each id
 * under the source view, checks its type and stores it in the activity, and unbind sets all of
 * them back to null. No listeners are attached here because the activity sets its own in
 * initViews, so unbind has nothing to detach.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class MInvoiceChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the binding as released.
   */
  private MInvoiceChoiceActivity target;

  @UiThread
  public MInvoiceChoiceActivity_ViewBinding(MInvoiceChoiceActivity target) {
    // The decor view is the root of the whole window, which is why onCreate binds only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MInvoiceChoiceActivity_ViewBinding(MInvoiceChoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. The description
    // string appears only in that error, so a layout that drops one of these ids fails at bind
    // time rather than later.
    target.check1 = Utils.findRequiredViewAsType(source, R.id.invoice_check1, "field 'check1'", TextView.class);
    target.check2 = Utils.findRequiredViewAsType(source, R.id.invoice_check2, "field 'check2'", TextView.class);
    target.check3 = Utils.findRequiredViewAsType(source, R.id.invoice_check3, "field 'check3'", TextView.class);
    target.check1TV = Utils.findRequiredViewAsType(source, R.id.invoice_check1_tv, "", TextView.class);
    target.check2TV = Utils.findRequiredViewAsType(source, R.id.invoice_check2_tv, "", TextView.class);
    target.check3TV = Utils.findRequiredViewAsType(source, R.id.invoice_check3_tv, "", TextView.class);
    target.selectNormalInvoice = Utils.findRequiredViewAsType(source, R.id.select_normal_invoice, "field 'selectNormalInvoice'", TextView.class);
    target.selectPlusInvoice = Utils.findRequiredViewAsType(source, R.id.select_plus_invoice, "field 'selectPlusInvoice'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceLayout1 = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout1, "field 'invoiceLayout1'", LinearLayout.class);
    target.titleET1 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et1, "field 'titleET1'", ClearEditText.class);
    target.contentET1 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et1, "field 'contentET1'", ClearEditText.class);
    target.titleET2 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET2'", ClearEditText.class);
    target.contentET2 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET2'", ClearEditText.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
    target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);
    target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);
    // taxET1 comes from normal_taxpayer_number and taxET2 from invoice_tax_et; the activity uses
    // the first in the plain-invoice form and the second in the added-tax form.
    target.taxET1 = Utils.findRequiredViewAsType(source, R.id.normal_taxpayer_number, "", ClearEditText.class);
    target.taxET2 = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "", ClearEditText.class);
    target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
    target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
    target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);
    target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
    target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "", TextView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // line is the divider that initViews hides when either invoice setting is empty.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, com.rs.push.R.id.line1, "field 'line1'", RelativeLayout.class);
    // The registration phone and address fields are required only by the added-tax branch of
    // collectInvoiceParams.
    target.mRegPhoneEt = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'mRegPhoneEt'", ClearEditText.class);
    target.mRegAddrEt = Utils.findRequiredViewAsType(source, R.id.reg_addr_et, "field 'mRegAddrEt'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MInvoiceChoiceActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding no longer keeps the activity alive, and then
    // each field is cleared.
    this.target = null;

    // After this point the activity must not touch any of these fields, since every one is null.
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.check1TV = null;
    target.check2TV = null;
    target.check3TV = null;
    target.selectNormalInvoice = null;
    target.selectPlusInvoice = null;
    target.invoiceLayout = null;
    target.invoiceLayout1 = null;
    target.titleET1 = null;
    target.contentET1 = null;
    target.titleET2 = null;
    target.contentET2 = null;
    target.bankLayout = null;
    target.openBankET = null;
    target.accountLayout = null;
    target.accountET = null;
    target.taxLayout = null;
    target.taxET1 = null;
    target.taxET2 = null;
    target.check1Layout = null;
    target.check2Layout = null;
    target.check3Layout = null;
    target.bankTV = null;
    target.accountTV = null;
    target.taxIDTV = null;
    target.ibBack = null;
    target.tvSave = null;
    target.line = null;
    target.line1 = null;
    target.mRegPhoneEt = null;
    target.mRegAddrEt = null;
  }
}
