/*
 * Looks up each of the dialog's twenty annotated views by id and assigns it to the matching
 * package-visible field, and clears those fields again on unbind. findRequiredViewAsType throws
 * when a view is missing or has the wrong type, so the layout must contain every id listed here.
 * The dialog's ButterKnife.bind(this) in onCreate creates this binding after setContentView, when
 * the decor view already holds the layout.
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

public class OrderFilterDialog_ViewBinding implements Unbinder {
  private OrderFilterDialog target;

  @UiThread
  public OrderFilterDialog_ViewBinding(OrderFilterDialog target) {
    // Uses the window's decor view as the search root, so it works only once the dialog's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterDialog_ViewBinding(OrderFilterDialog target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message if the lookup fails.
    target.layout = Utils.findRequiredViewAsType(source, R.id.order_filter_layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.order_filter_layout2, "field 'layout2'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_pp, "field 'orderStatusLayout'", RelativeLayout.class);
    target.payStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_pay, "field 'payStatusLayout'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.order_filter_btn_cancel, "field 'cancel'", Button.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.order_filter_btn_ok, "field 'ok'", Button.class);
    target.orderLV = Utils.findRequiredViewAsType(source, R.id.order_filter_order_listv, "field 'orderLV'", ListView.class);
    target.payLV = Utils.findRequiredViewAsType(source, R.id.order_filter_pay_listv, "field 'payLV'", ListView.class);
    target.orderStatusTV = Utils.findRequiredViewAsType(source, R.id.order_filter_pp_stv, "field 'orderStatusTV'", TextView.class);
    target.payStatusTV = Utils.findRequiredViewAsType(source, R.id.order_filter_pay_stv, "field 'payStatusTV'", TextView.class);
    target.scr1Layout = Utils.findRequiredViewAsType(source, R.id.order_filter_sc1, "field 'scr1Layout'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.order_filter_price1, "field 'startTime'", EditText.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.order_filter_price2, "field 'endTime'", EditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_l, "field 'timeLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_cancel, "field 'cancelBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker_ok, "field 'okBtn'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.order_filter_datePicker, "field 'datePicker'", DatePicker.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.order_filter_tag, "field 'checkLayout'", RelativeLayout.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.order_filter_like, "field 'checkBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    OrderFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its views; using them after unbind
    // would throw NullPointerException.
    target.layout = null;
    target.layout2 = null;
    target.btnLayout = null;
    target.orderStatusLayout = null;
    target.payStatusLayout = null;
    target.cancel = null;
    target.ok = null;
    target.orderLV = null;
    target.payLV = null;
    target.orderStatusTV = null;
    target.payStatusTV = null;
    target.scr1Layout = null;
    target.startTime = null;
    target.endTime = null;
    target.timeLayout = null;
    target.cancelBtn = null;
    target.okBtn = null;
    target.datePicker = null;
    target.checkLayout = null;
    target.checkBtn = null;
  }
}
