/*
 * Links ChoiseProviderActivity's listView and ibtnBack fields to their views in the layout,
 * failing if either id is missing, and unbind clears them again.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ChoiseProviderActivity_ViewBinding implements Unbinder {
  private ChoiseProviderActivity target;

  @UiThread
  public ChoiseProviderActivity_ViewBinding(ChoiseProviderActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiseProviderActivity_ViewBinding(ChoiseProviderActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.choise_p_lv, "field 'listView'", ListView.class);
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.choise_p_back, "field 'ibtnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiseProviderActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ibtnBack = null;
  }
}
