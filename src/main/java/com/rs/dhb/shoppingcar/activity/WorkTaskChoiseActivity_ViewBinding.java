/*
 * Binds WorkTaskChoiseActivity's annotated view fields to views found by ID and clears them again
 * on unbind. Each lookup is required and type-checked, so a missing ID or wrong view class fails
 * at bind time with a message naming the field.
 */
package com.rs.dhb.shoppingcar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class WorkTaskChoiseActivity_ViewBinding implements Unbinder {
  private WorkTaskChoiseActivity target;

  @UiThread
  public WorkTaskChoiseActivity_ViewBinding(WorkTaskChoiseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTaskChoiseActivity_ViewBinding(WorkTaskChoiseActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
    target.filterBnt = Utils.findRequiredViewAsType(source, R.id.task_filter, "field 'filterBnt'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTaskChoiseActivity target = this.target;
    // A second unbind throws instead of running again, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.filterBnt = null;
    target.lv = null;
    target.saveBtn = null;
    target.refreshLayout = null;
  }
}
