/*
 * Looks up each annotated view of RebateFilterDialog by its id and assigns it to the matching
 * field; unbind later clears all those fields. The dialog reaches this class through
 * ButterKnife.bind in onCreate, so the content view must already be set by then. Every lookup is
 * required: a missing id or a view of another type fails the bind, and the quoted field name
 * appears in the message.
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

public class RebateFilterDialog_ViewBinding implements Unbinder {
  private RebateFilterDialog target;

  @UiThread
  public RebateFilterDialog_ViewBinding(RebateFilterDialog target) {
    // Without an explicit source, views are searched under the dialog window's decor view, which
    // holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebateFilterDialog_ViewBinding(RebateFilterDialog target, View source) {
    // The target is kept only so unbind can reach the same dialog.
    this.target = target;

    target.mFilterTitleV = Utils.findRequiredViewAsType(source, R.id.budget_filter_title, "field 'mFilterTitleV'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.budget_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.budgetStatusLayout = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp, "field 'budgetStatusLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_cancel, "field 'cancel'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.budget_filter_btn_ok, "field 'ok'", Button.class);
    target.budgetLV = Utils.findRequiredViewAsType(source, R.id.budget_filter_order_listv, "field 'budgetLV'", ListView.class);
    target.budgetStatusTV = Utils.findRequiredViewAsType(source, R.id.budget_filter_pp_stv, "field 'budgetStatusTV'", TextView.class);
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
    RebateFilterDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the dialog no longer refers to its views.
    target.mFilterTitleV = null;
    target.layout = null;
    target.layout2 = null;
    target.btnLayout = null;
    target.budgetStatusLayout = null;
    target.cancel = null;
    target.ok = null;
    target.budgetLV = null;
    target.budgetStatusTV = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.datePicker = null;
    target.inputLayout = null;
  }
}
