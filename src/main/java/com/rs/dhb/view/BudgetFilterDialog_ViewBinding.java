/*
 * Connects each view field of BudgetFilterDialog to the view with the matching id in the given
 * source view, and clears those fields again in unbind. Each lookup is required: a missing view,
 * or one of the wrong type, throws with the field name given in the description string. unbind can
 * run once only, because the stored target is dropped on the first call.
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
 * Holds the dialog from bind until unbind; null means the bindings have already been cleared.
 */
public class BudgetFilterDialog_ViewBinding implements Unbinder {
  private BudgetFilterDialog target;

  @UiThread
  public BudgetFilterDialog_ViewBinding(BudgetFilterDialog target) {
    // Uses the window's decor view as the root to search, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BudgetFilterDialog_ViewBinding(BudgetFilterDialog target, View source) {
    this.target = target;

    // The order of these lookups doesn't matter; each one only fills its own field.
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
    BudgetFilterDialog target = this.target;
    // A second call throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the dialog no longer points at views from this layout.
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
