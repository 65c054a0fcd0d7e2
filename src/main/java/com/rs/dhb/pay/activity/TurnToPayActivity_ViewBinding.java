/*
 * Binds a TurnToPayActivity's back button and title TextViews and its WebView from the layout,
 * with no click handling, and clears those three fields on unbind.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class TurnToPayActivity_ViewBinding implements Unbinder {
  private TurnToPayActivity activity;

  @UiThread
  public TurnToPayActivity_ViewBinding(TurnToPayActivity target) {
    // Lookups are rooted at the decor view, so setContentView must come first; a missing id or a
    // wrong view type throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnToPayActivity_ViewBinding(TurnToPayActivity target, View source) {
    this.activity = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.turn_to_pay_choise_back, "field 'backBtn'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.turn_to_pay_choise_title, "field 'titleV'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.turn_to_pay_choice_wv, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnToPayActivity target = this.activity;
    // A second unbind throws, since activity was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.backBtn = null;
    target.titleV = null;
    target.mWebView = null;
  }
}
