/*
 * Fills and clears the four view fields of FollowUsInstruction. The constructors look up each view
 * by id under a root view, and unbind nulls the fields and drops the target.
 */
package com.rs.dhb.redpack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class FollowUsInstruction_ViewBinding implements Unbinder {
  private FollowUsInstruction target;

  @UiThread
  public FollowUsInstruction_ViewBinding(FollowUsInstruction target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUsInstruction_ViewBinding(FollowUsInstruction target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.pageBack = Utils.findRequiredViewAsType(source, R.id.red_pack_page_back, "field 'pageBack'", ImageButton.class);
    target.openWX = Utils.findRequiredViewAsType(source, R.id.open_wx, "field 'openWX'", TextView.class);
    target.copyAccount = Utils.findRequiredViewAsType(source, R.id.copy_public_account, "field 'copyAccount'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUsInstruction target = this.target;
    // A second unbind throws instead of doing nothing, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageBack = null;
    target.openWX = null;
    target.copyAccount = null;
    target.accountName = null;
  }
}
