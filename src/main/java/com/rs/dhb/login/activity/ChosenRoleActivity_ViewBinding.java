/*
 * Connects ChosenRoleActivity's scan button and its two role layouts to its onClick method and
 * disconnects them on unbind. It keeps each view it binds so unbind can remove the listener later.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ChosenRoleActivity_ViewBinding implements Unbinder {
  private ChosenRoleActivity target;

  private View scanView;

  private View managerLayoutView;

  private View agencyLayoutView;

  @UiThread
  public ChosenRoleActivity_ViewBinding(ChosenRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChosenRoleActivity_ViewBinding(final ChosenRoleActivity target, View source) {
    this.target = target;

    // Each of the three ids must exist in the layout or the lookup fails. Each view gets its own
    // DebouncingOnClickListener, which drops rapid repeat clicks, so one tap does not send two
    // trial-key requests.
    View view;
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_layout, "method 'onClick'");
    managerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_layout, "method 'onClick'");
    agencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws. The target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    scanView.setOnClickListener(null);
    scanView = null;
    managerLayoutView.setOnClickListener(null);
    managerLayoutView = null;
    agencyLayoutView.setOnClickListener(null);
    agencyLayoutView = null;
  }
}
