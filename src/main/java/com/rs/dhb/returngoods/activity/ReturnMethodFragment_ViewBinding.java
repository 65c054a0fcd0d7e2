/*
 * Binds the fragment's annotated view fields by looking up each id in the inflated root view and
 * casting the view to the field's declared type, then sets those fields to null again on unbind.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has a different type, so
 * every id used here must exist in the layout the fragment inflates.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class ReturnMethodFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, so a second unbind hits the
   * guard and throws IllegalStateException.
   */
  private ReturnMethodFragment target;

  @UiThread
  public ReturnMethodFragment_ViewBinding(ReturnMethodFragment target, View source) {
    this.target = target;

    target.checkCompany = Utils.findRequiredViewAsType(source, R.id.rt_method_company, "field 'checkCompany'", TextView.class);
    target.pickerLayout = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker_l, "field 'pickerLayout'", RelativeLayout.class);
    target.dateV = Utils.findRequiredViewAsType(source, R.id.rt_method_dateV, "field 'dateV'", LinearLayout.class);
    target.timeCancel = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker_cancel, "field 'timeCancel'", TextView.class);
    target.timeOk = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker_ok, "field 'timeOk'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.rt_method_time, "field 'timeV'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.return_md_datePicker, "field 'timePicker'", DatePicker.class);
    target.sendModeV = Utils.findRequiredViewAsType(source, R.id.rt_method_m, "field 'sendModeV'", ClearEditText.class);
    target.sendNoV = Utils.findRequiredViewAsType(source, R.id.rt_method_ships_num, "field 'sendNoV'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMethodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkCompany = null;
    target.pickerLayout = null;
    target.dateV = null;
    target.timeCancel = null;
    target.timeOk = null;
    target.timeV = null;
    target.timePicker = null;
    target.sendModeV = null;
    target.sendNoV = null;
  }
}
