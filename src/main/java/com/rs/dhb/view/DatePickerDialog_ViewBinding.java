/*
 * Assigns DatePickerDialog's picker and its two text views from the layout by id, and clears them
 * again in unbind. Each lookup is required, so a missing view, or a view of another type, makes
 * construction throw. No click listener is attached here, because the dialog wires its own in
 * setupPicker.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.picker.DatePicker;

public class DatePickerDialog_ViewBinding implements Unbinder {
    private DatePickerDialog target;

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
        this.target = target;

        target.datePicker = Utils.findRequiredViewAsType(source, R.id.dialog_datePicker, "field 'datePicker'", DatePicker.class);
        target.pickerCancel = Utils.findRequiredViewAsType(source, R.id.dialog_datePicker_cancel, "field 'pickerCancel'", TextView.class);
        target.pickerOk = Utils.findRequiredViewAsType(source, R.id.dialog_datePicker_ok, "field 'pickerOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DatePickerDialog target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;
        target.pickerCancel = null;
        target.pickerOk = null;
    }
}
