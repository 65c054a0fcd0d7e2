/*
 * Puts the address-list screen's back button, add button, list, delete label and empty-state
 * layout into the matching fields of a ReceiveAddrListActivityNew, and clears those fields on
 * unbind. Each lookup searches the view tree it is given, so the activity's layout must already be
 * set when the constructor runs.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReceiveAddrListActivityNew_ViewBinding implements Unbinder {
  private ReceiveAddrListActivityNew target;

  @UiThread
  public ReceiveAddrListActivityNew_ViewBinding(ReceiveAddrListActivityNew target) {
    // With no view given, lookups search the window's decor view, which holds the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAddrListActivityNew_ViewBinding(ReceiveAddrListActivityNew target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddrListActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.ibtnBack = null;
    target.btnAdd = null;
    target.lv = null;
    target.tvDelete = null;
    target.llEmpty = null;
  }
}
