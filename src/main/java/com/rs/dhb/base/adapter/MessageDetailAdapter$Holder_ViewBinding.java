/*
 * Sets the time, title and layLine fields of MessageDetailAdapter.Holder from views found by id in
 * a row view, and clears them on unbind, which may run once.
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

public class MessageDetailAdapter$Holder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.Holder holder;

  @UiThread
  public MessageDetailAdapter$Holder_ViewBinding(MessageDetailAdapter.Holder holder, View view) {
    this.holder = holder;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or the view
    // has a different class.
    holder.time = Utils.findRequiredViewAsType(view, R.id.dtl_msg_lv_time, "field 'time'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.dtl_msg_lv_title, "field 'title'", TextView.class);
    holder.layLine = Utils.findRequiredViewAsType(view, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored reference first is what makes a repeated unbind throw instead of running
    // again.
    this.holder = null;

    holder.time = null;
    holder.title = null;
    holder.layLine = null;
  }
}
