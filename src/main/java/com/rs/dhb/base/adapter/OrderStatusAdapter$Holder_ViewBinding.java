/*
 * Binds the five view fields of OrderStatusAdapter.Holder to the children of one status-flow row
 * by id and checked type, and clears them in unbind. If the layout lacks an id or holds another
 * view class there, binding fails at once and names the quoted field. unbind works only once:
 * target is nulled first, so a second call throws IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderStatusAdapter$Holder_ViewBinding implements Unbinder {
  private OrderStatusAdapter.Holder target;

  @UiThread
  public OrderStatusAdapter$Holder_ViewBinding(OrderStatusAdapter.Holder target, View source) {
    this.target = target;

    // clearn_top is bound to od_sd_lv_top; the adapter shows it only on the first row.
    target.clearn_top = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_top, "field 'clearn_top'", ImageView.class);
    target.circle_img = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_circle, "field 'circle_img'", ImageView.class);
    target.line_img = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_line, "field 'line_img'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_info_tv, "field 'title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearn_top = null;
    target.circle_img = null;
    target.line_img = null;
    target.title_tv = null;
    target.time_tv = null;
  }
}
