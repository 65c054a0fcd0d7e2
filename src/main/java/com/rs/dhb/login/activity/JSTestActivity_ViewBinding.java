/*
 * ButterKnife binder for JSTestActivity. It looks up the WebView by id into the activity's field
 * and clears it in unbind.
 */
package com.rs.dhb.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class JSTestActivity_ViewBinding implements Unbinder {
  private JSTestActivity target;

  @UiThread
  public JSTestActivity_ViewBinding(JSTestActivity target) {
    // Falls back to the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSTestActivity_ViewBinding(JSTestActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.js_test_webv, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JSTestActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
