/*
 * Wires each view field of an OrderListViewAdapter.Holder to its child view in an order row, and
 * clears those fields again in unbind. The constructor looks up every field by resource id and
 * checks its view class. A row layout that lacks one of these ids, or uses another view class for
 * it, therefore fails while binding instead of later in getView. unbind can succeed only once per
 * binding, because a second call finds target already null and throws.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderListViewAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private OrderListViewAdapter.Holder target;

  @UiThread
  public OrderListViewAdapter$Holder_ViewBinding(OrderListViewAdapter.Holder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and the quoted
    // field name appears in the message.
    target.tagImgV = Utils.findRequiredViewAsType(source, R.id.order_lv_tag, "field 'tagImgV'", ImageView.class);
    target.orderNumV = Utils.findRequiredViewAsType(source, R.id.order_lv_order, "field 'orderNumV'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_lv_status, "field 'status'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.order_lv_price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.order_lv_count, "field 'count'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_lv_time, "field 'time'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.order_lv_pay, "field 'pay'", Button.class);
    target.orderAutoCancelTime = Utils.findRequiredViewAsType(source, R.id.order_auto_cancel_order_time, "field 'orderAutoCancelTime'", ImageView.class);
    target.redPack = Utils.findRequiredViewAsType(source, R.id.order_lv_red_pack, "field 'redPack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tagImgV = null;
    target.orderNumV = null;
    target.status = null;
    target.price = null;
    target.count = null;
    target.time = null;
    target.pay = null;
    target.orderAutoCancelTime = null;
    target.redPack = null;
  }
}
