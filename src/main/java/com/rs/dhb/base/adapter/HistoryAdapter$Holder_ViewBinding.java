/*
 * Binds the one text view of a search-history row to HistoryAdapter.Holder.history_tv, and clears
 * it on unbind. The lookup throws if the row lacks search_his_lv_tv or the view is not a TextView,
 * and a second unbind throws an IllegalStateException.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class HistoryAdapter$Holder_ViewBinding implements Unbinder {
  private HistoryAdapter.Holder target;

  @UiThread
  public HistoryAdapter$Holder_ViewBinding(HistoryAdapter.Holder target, View source) {
    this.target = target;

    target.history_tv = Utils.findRequiredViewAsType(source, R.id.search_his_lv_tv, "field 'history_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_tv = null;
  }
}
