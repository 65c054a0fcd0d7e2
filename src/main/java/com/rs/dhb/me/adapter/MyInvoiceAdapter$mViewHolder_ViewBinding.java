/*
 * Wires each view of one invoice row into a MyInvoiceAdapter.mViewHolder, then later clears those
 * references. The constructor looks up each field's view by id inside the row's root view and
 * checks its type. unbind drops all eight references and works only once per binding, because a
 * second call finds target already null and throws.
 */
package com.rs.dhb.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MyInvoiceAdapter$mViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, and that null is what
   * marks the bindings as cleared.
   */
  private MyInvoiceAdapter.mViewHolder target;

  @UiThread
  public MyInvoiceAdapter$mViewHolder_ViewBinding(MyInvoiceAdapter.mViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type, so the row layout must contain all eight ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_invoice_name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.item_invoice_number, "field 'number'", TextView.class);
    target.defaultIcon = Utils.findRequiredViewAsType(source, R.id.item_invoice_default_icon, "field 'defaultIcon'", TextView.class);
    target.defaultSelect = Utils.findRequiredViewAsType(source, R.id.item_invoice_default_select, "field 'defaultSelect'", ImageButton.class);
    target.defaultLabel = Utils.findRequiredViewAsType(source, R.id.item_invoice_default_label, "field 'defaultLabel'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.item_invoice_edit, "field 'edit'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.item_invoice_delete, "field 'delete'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.item_invoice_edit_layout, "field 'editLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first so the field can be nulled before the holder's fields are
    // cleared.
    MyInvoiceAdapter.mViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.number = null;
    target.defaultIcon = null;
    target.defaultSelect = null;
    target.defaultLabel = null;
    target.edit = null;
    target.delete = null;
    target.editLayout = null;
  }
}
