/*
 * Connects each annotated view field of MInvoiceEditActivity to its view in the layout, and later
 * releases those references. The constructor looks up every id under a source view and casts the
 * result to the field's declared type. unbind first clears the stored target and then sets each
 * field back to null. The activity's ButterKnife.bind call, made after setContentView, creates
 * this binder, and the Unbinder it returns is the handle for unbind.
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

public class MInvoiceEditActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity only until unbind; null afterwards means the binding has been cleared.
     */
    private MInvoiceEditActivity target;


    /**
     * Uses the activity's decor view as the lookup root, so the content view must already be set
     * or every required lookup fails.
     */
    @UiThread
    public MInvoiceEditActivity_ViewBinding(MInvoiceEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is not found under source, or the view is not of the
     * given class, Utils raises an exception whose message includes the description string. Each
     * assignment is independent, so their order does not matter.
     */
    @UiThread
    public MInvoiceEditActivity_ViewBinding(MInvoiceEditActivity target, View source) {
        this.target = target;


        // These three check views hold the selection state that the activity's onClick writes and
        // collectInvoiceInfo reads.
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
        target.invoiceHit = Utils.findRequiredViewAsType(source, R.id.invoice_hit, "field 'invoiceHit'", TextView.class);
        target.titleET1 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et1, "field 'titleET1'", ClearEditText.class);
        target.contentET1 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et1, "field 'contentET1'", ClearEditText.class);
        target.titleET2 = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'titleET2'", ClearEditText.class);
        target.contentET2 = Utils.findRequiredViewAsType(source, R.id.invoice_content_et, "field 'contentET2'", ClearEditText.class);
        target.bankLayout = Utils.findRequiredViewAsType(source, R.id.invoice_op_bank, "field 'bankLayout'", RelativeLayout.class);
        target.openBankET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_et, "field 'openBankET'", ClearEditText.class);
        target.accountLayout = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account, "field 'accountLayout'", RelativeLayout.class);
        target.accountET = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_et, "field 'accountET'", ClearEditText.class);
        target.taxLayout = Utils.findRequiredViewAsType(source, R.id.invoice_tax_layout, "field 'taxLayout'", RelativeLayout.class);
        // Two separate tax inputs are bound, one per invoice kind, with taxIDTV below serving as
        // the label for both.
        target.taxET1 = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et1, "", ClearEditText.class);
        target.taxET2 = Utils.findRequiredViewAsType(source, R.id.invoice_tax_et, "", ClearEditText.class);
        target.check1Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout1, "field 'check1Layout'", RelativeLayout.class);
        target.check2Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout2, "field 'check2Layout'", RelativeLayout.class);
        target.check3Layout = Utils.findRequiredViewAsType(source, R.id.invoice_check_layout3, "field 'check3Layout'", RelativeLayout.class);
        target.regPhoneLayout = Utils.findRequiredViewAsType(source, R.id.reg_phone_layout, "field 'regPhoneLayout'", RelativeLayout.class);
        target.regAddrLayout = Utils.findRequiredViewAsType(source, R.id.reg_addr_layout, "field 'regAddrLayout'", RelativeLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'titleTV'", TextView.class);
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.invoice_content_tv, "field 'contentTV'", TextView.class);
        target.bankTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_tv, "field 'bankTV'", TextView.class);
        target.accountTV = Utils.findRequiredViewAsType(source, R.id.invoice_bank_account_tv, "field 'accountTV'", TextView.class);
        target.taxIDTV = Utils.findRequiredViewAsType(source, R.id.invoice_tax_tv, "", TextView.class);
        target.regAddrTV = Utils.findRequiredViewAsType(source, R.id.reg_addr_tv, "field 'regAddrTV'", TextView.class);
        target.regPhoneTV = Utils.findRequiredViewAsType(source, R.id.reg_phone_tv, "field 'regPhoneTV'", TextView.class);
        target.mRegPhoneEt = Utils.findRequiredViewAsType(source, R.id.reg_phone_et, "field 'mRegPhoneEt'", ClearEditText.class);
        target.mRegAddrEt = Utils.findRequiredViewAsType(source, R.id.reg_addr_et, "field 'mRegAddrEt'", ClearEditText.class);
        // Header views come from the shared title bar ids; the activity sets their text and click
        // listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'tvTitle'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.home_right2, "field 'btn2'", TextView.class);
        target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MInvoiceEditActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeated call is caught by the check above.
        this.target = null;

        // Every bound field is set back to null, so the activity no longer holds references to its
        // views after unbinding.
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
        target.invoiceHit = null;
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
        target.regPhoneLayout = null;
        target.regAddrLayout = null;
        target.titleTV = null;
        target.contentTV = null;
        target.bankTV = null;
        target.accountTV = null;
        target.taxIDTV = null;
        target.regAddrTV = null;
        target.regPhoneTV = null;
        target.mRegPhoneEt = null;
        target.mRegAddrEt = null;
        target.tvTitle = null;
        target.btn2 = null;
        target.backbtn = null;
    }
}
