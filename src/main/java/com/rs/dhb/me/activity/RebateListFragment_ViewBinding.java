/*
 * Connects RebateListFragment's view fields to the views in its inflated layout by id, and clears
 * them again. The constructor finds each id in the source view and assigns the cast view to the
 * matching field. unbind nulls those same fields and drops the target, so it can succeed only once
 * per binding.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class RebateListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null the binding counts as cleared.
   */
  private RebateListFragment target;

  @UiThread
  public RebateListFragment_ViewBinding(RebateListFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type, and fails with the quoted field name in
    // the message if there is none.
    target.listV = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list, "field 'listV'", ListView.class);
    target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
    target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.fmg_budget_list_no_data, "field 'failLoadLayout'", LinearLayout.class);
    target.tab1Btn = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1Btn'", TextView.class);
    target.tab2Btn = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2Btn'", TextView.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", ImageView.class);
    target.text1V = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1V'", TextView.class);
    target.text2V = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2V'", TextView.class);
    target.text3V = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3V'", TextView.class);
    target.text4V = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4V'", TextView.class);
    target.lxLayout = Utils.findRequiredViewAsType(source, R.id.lx_layout, "field 'lxLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateListFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so they must not be touched until a new
    // binding runs.
    target.listV = null;
    target.failureTipsV = null;
    target.failLoadLayout = null;
    target.tab1Btn = null;
    target.tab2Btn = null;
    target.helpBtn = null;
    target.text1V = null;
    target.text2V = null;
    target.text3V = null;
    target.text4V = null;
    target.lxLayout = null;
  }
}
