/*
 * Assigns the activity's back button by id from the window's decor view or a given root. Binding
 * fails if the view is missing or is not an ImageButton. unbind clears the field and throws if
 * called a second time.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class FadeBackMessageActivity_ViewBinding implements Unbinder {
  private FadeBackMessageActivity target;

  @UiThread
  public FadeBackMessageActivity_ViewBinding(FadeBackMessageActivity target) {
    // Defaults the search root to the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FadeBackMessageActivity_ViewBinding(FadeBackMessageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.fdb_msg_back, "field 'backBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FadeBackMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
