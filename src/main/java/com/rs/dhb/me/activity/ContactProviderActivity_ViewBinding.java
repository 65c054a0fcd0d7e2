/*
 * Assigns the four view fields of ContactProviderActivity from views found by id under a root
 * view, and sets them back to null in unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup goes through findRequiredViewAsType, which checks both that the
 * id exists and that the view has the expected type.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ContactProviderActivity_ViewBinding implements Unbinder {
  private ContactProviderActivity target;

  @UiThread
  public ContactProviderActivity_ViewBinding(ContactProviderActivity target) {
    // Delegates with the activity window's decor view as the root, so every id is looked up across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactProviderActivity_ViewBinding(ContactProviderActivity target, View source) {
    this.target = target;

    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.contact_p_no_data, "field 'failLoadLayout'", LinearLayout.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactProviderActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
    target.lv = null;
    target.failLoadLayout = null;
    target.failureTipsV = null;
  }
}
