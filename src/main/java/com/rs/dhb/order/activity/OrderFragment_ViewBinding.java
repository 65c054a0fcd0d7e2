/*
 * Fills OrderFragment's seven @BindView fields from the inflated layout and clears them on unbind;
 * ButterKnife.bind in onCreateView creates it. The constructor looks up each id under source and
 * casts the view to the field's type, throwing if a required view is missing. unbind nulls the
 * same fields and drops the target reference.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a missing view or a wrong type in fgm_order
    // is reported against that field.
    target.order_listV = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_listV'", PullToRefreshListView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.order_sch, "field 'searchLayout'", RelativeLayout.class);
    target.filterTV = Utils.findRequiredViewAsType(source, R.id.order_filter, "field 'filterTV'", TextView.class);
    target.searchContentV = Utils.findRequiredViewAsType(source, R.id.order_sch_content, "field 'searchContentV'", TextView.class);
    target.searchHitV = Utils.findRequiredViewAsType(source, R.id.goodslist_sch_hint, "field 'searchHitV'", TextView.class);
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.order_list_load_f, "field 'failureLayout'", LinearLayout.class);
    target.failureTips = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_listV = null;
    target.searchLayout = null;
    target.filterTV = null;
    target.searchContentV = null;
    target.searchHitV = null;
    target.failureLayout = null;
    target.failureTips = null;
  }
}
