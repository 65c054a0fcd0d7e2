/*
 * Binds the back button and title view of DetailMessageActivity by layout id, and nulls them again
 * on unbind.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class DetailMessageActivity_ViewBinding implements Unbinder {
  private DetailMessageActivity target;

  @UiThread
  public DetailMessageActivity_ViewBinding(DetailMessageActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMessageActivity_ViewBinding(DetailMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.dtl_msg_back, "field 'backBtn'", ImageButton.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_title, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMessageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleV = null;
  }
}
