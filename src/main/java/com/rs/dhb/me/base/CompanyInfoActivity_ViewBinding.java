/*
 * Generated-style ButterKnife binder for CompanyInfoActivity. The constructor writes every
 * @BindView field by finding the view with the matching id under a source view and casting it to
 * the declared type. unbind nulls those same fields and can run only once. ButterKnife's
 * findRequiredViewAsType fails when an id is absent or has the wrong view type, so a subclass
 * layout must contain all twelve ids.
 */
package com.rs.dhb.me.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    private CompanyInfoActivity target;

    @UiThread
    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
        // With no explicit source, views are looked up from the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
        this.target = target;

        target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        target.defaultInvoice = Utils.findRequiredViewAsType(source, R.id.com_invoice_default, "field 'defaultInvoice'", ImageButton.class);
        target.invoiceTypeLayout = Utils.findRequiredViewAsType(source, R.id.com_invoice_type_rg, "field 'invoiceTypeLayout'", RadioGroup.class);
        target.edtComOpenBank = Utils.findRequiredViewAsType(source, R.id.com_open_bank, "field 'edtComOpenBank'", EditText.class);
        target.edtComBankAccount = Utils.findRequiredViewAsType(source, R.id.com_bank_account, "field 'edtComBankAccount'", EditText.class);
        target.edtComTaxNum = Utils.findRequiredViewAsType(source, R.id.com_tax_num, "field 'edtComTaxNum'", EditText.class);
        target.edtComInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.com_invoice_title, "field 'edtComInvoiceTitle'", EditText.class);
        target.edtComRegAddr = Utils.findRequiredViewAsType(source, R.id.reg_addr, "field 'edtComRegAddr'", EditText.class);
        target.edtComRegPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'edtComRegPhone'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'title'", TextView.class);
        target.plusLayout = Utils.findRequiredViewAsType(source, R.id.com_plus_invoice_layout, "field 'plusLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference is dropped before the fields are cleared, so a second unbind finds
        // null and throws.
        CompanyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnBack = null;
        target.defaultInvoice = null;
        target.invoiceTypeLayout = null;
        target.edtComOpenBank = null;
        target.edtComBankAccount = null;
        target.edtComTaxNum = null;
        target.edtComInvoiceTitle = null;
        target.edtComRegAddr = null;
        target.edtComRegPhone = null;
        target.tvConfirm = null;
        target.title = null;
        target.plusLayout = null;
    }
}
