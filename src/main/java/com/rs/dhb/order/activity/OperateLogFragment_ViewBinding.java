/*
 * Assigns OperateLogFragment's list view from the layout by id and clears it again on unbind. A
 * second unbind throws, because the target reference is nulled first.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OperateLogFragment_ViewBinding implements Unbinder {
  private OperateLogFragment target;

  @UiThread
  public OperateLogFragment_ViewBinding(OperateLogFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.operate_log_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
