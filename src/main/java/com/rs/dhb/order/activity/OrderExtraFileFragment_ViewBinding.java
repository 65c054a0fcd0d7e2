/*
 * Binds the fragment's four annotated view fields to views found by id in the inflated layout,
 * failing if any required view is missing or has the wrong type. unbind nulls those fields and
 * clears target, so a second call throws.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderExtraFileFragment_ViewBinding implements Unbinder {
  private OrderExtraFileFragment target;

  @UiThread
  public OrderExtraFileFragment_ViewBinding(OrderExtraFileFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
    target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", Button.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderExtraFileFragment target = this.target;
    // A null target means unbind already ran; the exception marks that double call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
    target.addV = null;
    target.tipsV = null;
    target.addLayout = null;
  }
}
