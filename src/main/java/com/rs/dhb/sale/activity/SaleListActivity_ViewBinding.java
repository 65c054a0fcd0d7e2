/*
 * Binds the list, refresh layout and back button of SaleListActivity into its fields, and clears
 * them once in unbind(), which throws if called again.
 */
package com.rs.dhb.sale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class SaleListActivity_ViewBinding implements Unbinder {
  private SaleListActivity target;

  @UiThread
  public SaleListActivity_ViewBinding(SaleListActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleListActivity_ViewBinding(SaleListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.saleListV = Utils.findRequiredViewAsType(source, R.id.sale_list, "field 'saleListV'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind() fails at the check above.
    this.target = null;

    target.saleListV = null;
    target.refreshLayout = null;
    target.ibBack = null;
  }
}
