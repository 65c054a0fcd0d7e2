/*
 * Binds the four view fields of OrderMessageAdapter.Holder to the children of a message row by id
 * and checked type, and nulls them again in unbind. A missing id or a different view class throws
 * during binding. Calling unbind a second time throws, because target has already been cleared.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderMessageAdapter$Holder_ViewBinding implements Unbinder {
  private OrderMessageAdapter.Holder target;

  @UiThread
  public OrderMessageAdapter$Holder_ViewBinding(OrderMessageAdapter.Holder target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_title, "field 'titleV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_time, "field 'timeV'", TextView.class);
    target.contentV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_content, "field 'contentV'", TextView.class);
    // The adapter stores the row position and content type as tags on this layout, so it must be a
    // RelativeLayout found under btn_layout.
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.timeV = null;
    target.contentV = null;
    target.btnLayout = null;
  }
}
