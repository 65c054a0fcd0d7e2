/*
 * Connects the return-list row Holder to its six views: the constructor looks up each view by
 * resource id and casts it into the matching field, and unbind clears them; ButterKnife.bind in
 * Holder reaches this class by name.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReturenListAdapter$Holder_ViewBinding implements Unbinder {
  private ReturenListAdapter.Holder holder;

  @UiThread
  public ReturenListAdapter$Holder_ViewBinding(ReturenListAdapter.Holder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if return_ls_lv_layout lacks the id or the view has
    // another type, such as a non-Button under rt_ls_lv_pay.
    holder.returnNumV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_order, "field 'returnNumV'", TextView.class);
    holder.statusV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_status, "field 'statusV'", TextView.class);
    holder.priceV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_price, "field 'priceV'", TextView.class);
    holder.countV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_count, "field 'countV'", TextView.class);
    holder.timeV = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_time, "field 'timeV'", TextView.class);
    holder.btn = Utils.findRequiredViewAsType(source, R.id.rt_ls_lv_pay, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds the holder already null and throws, so unbinding works only once.
    ReturenListAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.returnNumV = null;
    holder.statusV = null;
    holder.priceV = null;
    holder.countV = null;
    holder.timeV = null;
    holder.btn = null;
  }
}
