/*
 * Connects each annotated field of PaymentFilterDialog to its view by id, and unbind disconnects
 * them. The one-argument constructor searches the dialog window's decor view, while the
 * two-argument one searches any given root view. unbind clears every field and the stored target,
 * so a second unbind throws.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.picker.DatePicker;

/**
 * Holds the dialog until unbind, and this reference also marks whether the bindings are still
 * active.
 */
public class PaymentFilterDialog_ViewBinding implements Unbinder {
  private PaymentFilterDialog target;

  @UiThread
  public PaymentFilterDialog_ViewBinding(PaymentFilterDialog target) {
    // Reads the window's decor view at construction, so the dialog's content view must already be
    // set for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentFilterDialog_ViewBinding(PaymentFilterDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the stated
    // class, and the quoted text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.budgetStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp, "field 'budgetStatusLayout'", RelativeLayout.class);
    target.payStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay, "field 'payStatusLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_cancel, "field 'cancel'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_ok, "field 'ok'", Button.class);
    target.payLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay_listv, "field 'payLV'", ListView.class);
    target.budgetLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_order_listv, "field 'budgetLV'", ListView.class);
    target.budgetStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp_stv, "field 'budgetStatusTV'", TextView.class);
    target.payStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pay_stv, "field 'payStatusTV'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.budget_filter_price1, "field 'startTime'", EditText.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.budget_filter_price2, "field 'endTime'", EditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_l, "field 'timeLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_cancel, "field 'cancelBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker_ok, "field 'okBtn'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.budget_filter_datePicker, "field 'datePicker'", DatePicker.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_sc1, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFilterDialog target = this.target;
    // The target is cleared first, so any later call throws instead of touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, every bound view field of the dialog reads as null.
    target.layout = null;
    target.layout2 = null;
    target.btnLayout = null;
    target.budgetStatusLayout = null;
    target.payStatusLayout = null;
    target.cancel = null;
    target.ok = null;
    target.payLV = null;
    target.budgetLV = null;
    target.budgetStatusTV = null;
    target.payStatusTV = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.datePicker = null;
    target.inputLayout = null;
  }
}
