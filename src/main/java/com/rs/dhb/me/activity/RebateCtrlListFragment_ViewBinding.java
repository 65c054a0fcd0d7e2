/*
 * Connects RebateCtrlListFragment's list, tip text and empty-state panel to views under a given
 * root, and clears them on unbind. The fragment passes its inflated layout to the constructor. A
 * missing or mistyped view throws there, and unbind may run only once.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class RebateCtrlListFragment_ViewBinding implements Unbinder {
  private RebateCtrlListFragment target;

  @UiThread
  public RebateCtrlListFragment_ViewBinding(RebateCtrlListFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not of the stated class.
    target.listV = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list, "field 'listV'", ListView.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list_no_data, "field 'failLoadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateCtrlListFragment target = this.target;
    // The reference is nulled before the fields, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listV = null;
    target.failureTipsV = null;
    target.failLoadLayout = null;
  }
}
