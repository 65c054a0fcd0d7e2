/*
 * Assigns the fragment's three views, found by id in the inflated root, to its package-private
 * fields; unbind clears them again.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class FadeBackNewFragment_ViewBinding implements Unbinder {
  private FadeBackNewFragment target;

  @UiThread
  public FadeBackNewFragment_ViewBinding(FadeBackNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.reasonV = Utils.findRequiredViewAsType(source, R.id.fd_msg_remak, "field 'reasonV'", EditText.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.fd_msg_remak_count, "field 'countV'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.fd_msg_ok, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FadeBackNewFragment target = this.target;
    // target was nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonV = null;
    target.countV = null;
    target.okBtn = null;
  }
}
