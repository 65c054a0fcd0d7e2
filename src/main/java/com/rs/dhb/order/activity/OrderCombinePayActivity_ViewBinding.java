/*
 * Binds the activity's view fields for ButterKnife. The constructor looks up each view by ID in a
 * source view and assigns it to the matching field with its expected type, and unbind clears those
 * fields again. One binding instance serves one bind and one unbind.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class OrderCombinePayActivity_ViewBinding implements Unbinder {
  private OrderCombinePayActivity target;

  @UiThread
  public OrderCombinePayActivity_ViewBinding(OrderCombinePayActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCombinePayActivity_ViewBinding(OrderCombinePayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'backBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTv'", TextView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_all, "field 'selectAll'", ImageButton.class);
    target.selectNumTv = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_num, "field 'selectNumTv'", TextView.class);
    target.selectPriceTv = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_select_price, "field 'selectPriceTv'", TextView.class);
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_ll1, "field 'selectAllLayout'", LinearLayout.class);
    target.toPayLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_ll2, "field 'toPayLayout'", LinearLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'nodata'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_combine_pay_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCombinePayActivity target = this.target;
    // A second unbind fails because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.backBtn = null;
    target.titleTv = null;
    target.selectAll = null;
    target.selectNumTv = null;
    target.selectPriceTv = null;
    target.selectAllLayout = null;
    target.toPayLayout = null;
    target.nodata = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
