/*
 * Binds AgreementDetailActivity's title, content and back fields by id and clears them again,
 * searching the decor view unless a source view is given. A missing id, or a typed view of the
 * wrong class, makes the lookup throw; unbind may run only once.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class AgreementDetailActivity_ViewBinding implements Unbinder {
  private AgreementDetailActivity target;

  @UiThread
  public AgreementDetailActivity_ViewBinding(AgreementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDetailActivity_ViewBinding(AgreementDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.m_account_title, "field 'title'", TextView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.text_content = null;
    target.back = null;
  }
}
