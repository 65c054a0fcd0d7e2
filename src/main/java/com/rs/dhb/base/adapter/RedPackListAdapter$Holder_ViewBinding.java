/*
 * Connects the red-pack row Holder to its six views: the constructor looks up each view by
 * resource id and casts it into the matching field, and unbind clears them; ButterKnife.bind in
 * Holder reaches this class by name.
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

public class RedPackListAdapter$Holder_ViewBinding implements Unbinder {
  private RedPackListAdapter.Holder holder;

  @UiThread
  public RedPackListAdapter$Holder_ViewBinding(RedPackListAdapter.Holder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if red_pack_record_item lacks the id or the view has
    // another type.
    holder.titleLayout = Utils.findRequiredViewAsType(source, R.id.budget_lv_title_layout, "field 'titleLayout'", RelativeLayout.class);
    holder.titleV = Utils.findRequiredViewAsType(source, R.id.budget_lv_title, "field 'titleV'", TextView.class);
    holder.subTimeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_d_time, "field 'subTimeV'", TextView.class);
    holder.typeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_type, "field 'typeV'", TextView.class);
    holder.creatMoneyV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money1, "field 'creatMoneyV'", TextView.class);
    holder.blanceV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money2, "field 'blanceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds the holder already null and throws, so unbinding works only once.
    RedPackListAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.titleLayout = null;
    holder.titleV = null;
    holder.subTimeV = null;
    holder.typeV = null;
    holder.creatMoneyV = null;
    holder.blanceV = null;
  }
}
