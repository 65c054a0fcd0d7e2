/*
 * Fills the five view fields of a CombinePayListAdapter row holder from its item layout and clears
 * them again on unbind. Each lookup is required, so a layout without one of these ids, or with a
 * view of another type there, makes construction throw.
 */
package com.rs.dhb.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CombinePayListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CombinePayListAdapter.ViewHolder target;

  @UiThread
  public CombinePayListAdapter$ViewHolder_ViewBinding(CombinePayListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field descriptions only appear in the error thrown when a view cannot be found.
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_select, "field 'selectBtn'", ImageButton.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_num, "field 'orderNum'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_price, "field 'orderPrice'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_time, "field 'orderTime'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.item_combine_pay_order_amount, "field 'orderAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinePayListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.selectBtn = null;
    target.orderNum = null;
    target.orderPrice = null;
    target.orderTime = null;
    target.orderAmount = null;
  }
}
