/*
 * Binds OrderDetailActivity's four @BindView fields for ButterKnife: the constructor looks up each
 * view by id in the source view and assigns it to the activity, and unbind sets those fields back
 * to null.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The one-argument form searches the window's decor view, so the lookup covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.navTitleV = Utils.findRequiredViewAsType(source, R.id.order_detail_sch, "field 'navTitleV'", TextView.class);
    target.likeV = Utils.findRequiredViewAsType(source, R.id.order_detail_right, "field 'likeV'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_back, "field 'backBtn'", ImageButton.class);
    target.imContainer = Utils.findRequiredViewAsType(source, R.id.im_container, "field 'imContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleV = null;
    target.likeV = null;
    target.backBtn = null;
    target.imContainer = null;
  }
}
