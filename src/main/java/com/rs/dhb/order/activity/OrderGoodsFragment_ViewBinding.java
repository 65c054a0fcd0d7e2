/*
 * Binds six views from a given root view onto the fields of an OrderGoodsFragment, and clears them
 * again on unbind. The constructor must run first and fills every field. unbind then sets the
 * stored target and each field to null, so it works only once per binding.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderGoodsFragment_ViewBinding implements Unbinder {
  private OrderGoodsFragment target;

  @UiThread
  public OrderGoodsFragment_ViewBinding(OrderGoodsFragment target, View source) {
    this.target = target;

    // Each lookup uses the layout id with findRequiredViewAsType, which throws if the view is
    // absent or of another type, so a layout change that drops an id fails here rather than later.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.od_gds_item, "field 'pullLV'", ListView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.od_gds_btn, "field 'button'", Button.class);
    target.layDown = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout, "field 'layDown'", RelativeLayout.class);
    target.od_gds_btn_layout_confirm = Utils.findRequiredViewAsType(source, R.id.od_gds_btn_layout_confirm, "field 'od_gds_btn_layout_confirm'", LinearLayout.class);
    target.order_detail_let_msg = Utils.findRequiredViewAsType(source, R.id.order_detail_let_msg, "field 'order_detail_let_msg'", Button.class);
    target.order_detail_recv_ok = Utils.findRequiredViewAsType(source, R.id.order_detail_recv_ok, "field 'order_detail_recv_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsFragment target = this.target;
    // Reading target into a local and then clearing the field makes a second unbind throw
    // IllegalStateException instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.button = null;
    target.layDown = null;
    target.od_gds_btn_layout_confirm = null;
    target.order_detail_let_msg = null;
    target.order_detail_recv_ok = null;
  }
}
