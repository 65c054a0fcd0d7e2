/*
 * Looks up five views in OrderSearchActivity's layout and assigns them to its fields, then nulls
 * them on unbind. Each lookup throws when the id is missing or the view has another type.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.ClearEditText;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // The one-argument form uses the window's decor view as the root, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_order_back, "field 'backBtn'", ImageButton.class);
    target.history_lv = Utils.findRequiredViewAsType(source, R.id.order_search_lv, "field 'history_lv'", ListView.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.order_search_no_info, "field 'no_history'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_order_right, "field 'search'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.search_order_sch, "field 'et'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.history_lv = null;
    target.no_history = null;
    target.search = null;
    target.et = null;
  }
}
