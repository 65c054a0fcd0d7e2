/*
 * Binds the three text views of OperateLogAdapter.Holder from an inflated log row when the holder
 * is built, and clears them in unbind so the holder stops referencing the row.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OperateLogAdapter$Holder_ViewBinding implements Unbinder {
  private OperateLogAdapter.Holder holder;

  @UiThread
  public OperateLogAdapter$Holder_ViewBinding(OperateLogAdapter.Holder holder, View source) {
    this.holder = holder;

    holder.time = Utils.findRequiredViewAsType(source, R.id.operate_lv_time, "field 'time'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.operate_lv_content, "field 'title'", TextView.class);
    holder.remarkV = Utils.findRequiredViewAsType(source, R.id.operate_lv_content_remark, "field 'remarkV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds the field already null and throws, since bindings are released only
    // once.
    OperateLogAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.time = null;
    holder.title = null;
    holder.remarkV = null;
  }
}
