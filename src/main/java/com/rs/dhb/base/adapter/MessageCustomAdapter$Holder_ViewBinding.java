/*
 * Sets the time, title and layLine fields of MessageCustomAdapter.Holder from views found by id in
 * a row view, and nulls them again on unbind, which may run once.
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

public class MessageCustomAdapter$Holder_ViewBinding implements Unbinder {
  private MessageCustomAdapter.Holder holder;

  @UiThread
  public MessageCustomAdapter$Holder_ViewBinding(MessageCustomAdapter.Holder holder, View view) {
    this.holder = holder;

    // Each lookup needs the id in the row layout and a matching view class, or it throws an error
    // naming the quoted field.
    holder.time = Utils.findRequiredViewAsType(view, R.id.dtl_msg_lv_time, "field 'time'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.dtl_msg_lv_title, "field 'title'", TextView.class);
    holder.layLine = Utils.findRequiredViewAsType(view, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCustomAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With the stored reference gone, a second unbind call fails at the null check.
    this.holder = null;

    holder.time = null;
    holder.title = null;
    holder.layLine = null;
  }
}
