/*
 * Fills and clears RedPackRuleActivity's WebView and back-button fields. The constructors look
 * each view up by id under a root view, and unbind nulls both fields once.
 */
package com.rs.dhb.redpack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class RedPackRuleActivity_ViewBinding implements Unbinder {
  private RedPackRuleActivity target;

  @UiThread
  public RedPackRuleActivity_ViewBinding(RedPackRuleActivity target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackRuleActivity_ViewBinding(RedPackRuleActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a WebView; the quoted field name appears in
    // the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackRuleActivity target = this.target;
    // A repeated unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pageBack = null;
  }
}
