/*
 * Fills the eight view fields of a RebateListAdapter row holder from the row layout and clears
 * them on unbind. It looks up the same budget_lv_* and budget_item_useful ids as the payment
 * list's binder, so both holders work with any row layout that provides those ids with these view
 * classes.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class RebateListAdapter$Holder_ViewBinding implements Unbinder {
  private RebateListAdapter.Holder target;

  @UiThread
  public RebateListAdapter$Holder_ViewBinding(RebateListAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field from the
    // quoted text.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.budget_lv_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.budget_lv_title, "field 'titleV'", TextView.class);
    target.subTimeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_d_time, "field 'subTimeV'", TextView.class);
    target.typeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_type, "field 'typeV'", TextView.class);
    target.methodV = Utils.findRequiredViewAsType(source, R.id.budget_lv_method, "field 'methodV'", TextView.class);
    target.creatMoneyV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money1, "field 'creatMoneyV'", TextView.class);
    target.blanceV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money2, "field 'blanceV'", TextView.class);
    target.layUseful = Utils.findRequiredViewAsType(source, R.id.budget_item_useful, "field 'layUseful'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateListAdapter.Holder target = this.target;
    // unbind is one-shot: the target is nulled below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleV = null;
    target.subTimeV = null;
    target.typeV = null;
    target.methodV = null;
    target.creatMoneyV = null;
    target.blanceV = null;
    target.layUseful = null;
  }
}
