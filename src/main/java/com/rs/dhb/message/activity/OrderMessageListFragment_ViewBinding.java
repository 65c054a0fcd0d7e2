/*
 * Looks up the order message list and its empty-list hint in the fragment's inflated view and
 * assigns them to the fragment's fields. unbind sets both fields to null and throws if called a
 * second time.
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

public class OrderMessageListFragment_ViewBinding implements Unbinder {
  private OrderMessageListFragment target;

  @UiThread
  public OrderMessageListFragment_ViewBinding(OrderMessageListFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type makes the lookup throw,
    // naming the field in the message.
    target.listV = Utils.findRequiredViewAsType(source, R.id.od_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.msgHit = Utils.findRequiredViewAsType(source, R.id.od_msg_list_no, "field 'msgHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.msgHit = null;
  }
}
