/*
 * Assigns the list view and two text views of OrderStatusFragment from a root view, failing on a
 * missing id or wrong type. unbind nulls them and the target, so it can run only once.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  @UiThread
  public OrderStatusFragment_ViewBinding(OrderStatusFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_sd_lv, "field 'pullLV'", ListView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.od_sd_status, "field 'orderNumV'", TextView.class);
    target.orderCreatDateV = Utils.findRequiredViewAsType(source, R.id.od_sd_time, "field 'orderCreatDateV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusFragment target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.orderNumV = null;
    target.orderCreatDateV = null;
  }
}
