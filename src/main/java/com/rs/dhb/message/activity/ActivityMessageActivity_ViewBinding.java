/*
 * Binds the three views of ActivityMessageActivity from their layout ids into its package-visible
 * fields, and nulls them again on unbind.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class ActivityMessageActivity_ViewBinding implements Unbinder {
  private ActivityMessageActivity target;

  @UiThread
  public ActivityMessageActivity_ViewBinding(ActivityMessageActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMessageActivity_ViewBinding(ActivityMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // is of another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.od_msg_back, "field 'backBtn'", ImageButton.class);
    target.listV = Utils.findRequiredViewAsType(source, R.id.od_msg_list, "field 'listV'", PullToRefreshListView.class);
    target.msgHit = Utils.findRequiredViewAsType(source, R.id.od_msg_list_no, "field 'msgHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMessageActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.listV = null;
    target.msgHit = null;
  }
}
