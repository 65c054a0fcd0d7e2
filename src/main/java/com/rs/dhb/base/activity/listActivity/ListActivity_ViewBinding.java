/*
 * Binds ListActivity's header title view and routes header back clicks to its onClick method;
 * unbind clears the field and the listener, and works only once.
 */
package com.rs.dhb.base.activity.listActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View headerBackView;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // Uses the window's decor view as the search root, so the views must already be set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
