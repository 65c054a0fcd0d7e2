/*
 * Looks up the activity's back button and WebView by id and assigns them to its fields. Binding
 * fails if either view is missing or of another type. unbind clears both fields.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class DetailSingleMessageActivity_ViewBinding implements Unbinder {
  private DetailSingleMessageActivity target;

  @UiThread
  public DetailSingleMessageActivity_ViewBinding(DetailSingleMessageActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailSingleMessageActivity_ViewBinding(DetailSingleMessageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_back, "field 'backBtn'", ImageButton.class);
    target.webV = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_content, "field 'webV'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSingleMessageActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.webV = null;
  }
}
