/*
 * Binds the list and empty-hint views of DetailMessageListFragment from the fragment's inflated
 * root view, and nulls them on unbind.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class DetailMessageListFragment_ViewBinding implements Unbinder {
  private DetailMessageListFragment target;

  /**
   * Takes the view to search as a parameter, since onCreateView binds against rootView rather than
   * a window.
   */
  @UiThread
  public DetailMessageListFragment_ViewBinding(DetailMessageListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from rootView or the view has another type.
    target.listV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.hitV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list_hit, "field 'hitV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMessageListFragment target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.hitV = null;
  }
}
