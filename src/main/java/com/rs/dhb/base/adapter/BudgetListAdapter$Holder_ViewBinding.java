/*
 * Attaches the eight views of one budget row to a BudgetListAdapter.Holder: the group header
 * layout and title, the time, type and method texts, the two money texts and the clickable area.
 * unbind clears them all. Construction happens on the UI thread, and unbind succeeds once.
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

public class BudgetListAdapter$Holder_ViewBinding implements Unbinder {
    private BudgetListAdapter.Holder target;

    @UiThread
    public BudgetListAdapter$Holder_ViewBinding(BudgetListAdapter.Holder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or wrong view type makes construction throw, so
        // budget_list_lv_layout must contain all eight ids.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.budget_lv_title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.budget_lv_title, "field 'titleV'", TextView.class);
        target.subTimeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_d_time, "field 'subTimeV'", TextView.class);
        target.typeV = Utils.findRequiredViewAsType(source, R.id.budget_lv_type, "field 'typeV'", TextView.class);
        target.methodV = Utils.findRequiredViewAsType(source, R.id.budget_lv_method, "field 'methodV'", TextView.class);
        target.creatMoneyV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money1, "field 'creatMoneyV'", TextView.class);
        target.blanceV = Utils.findRequiredViewAsType(source, R.id.budget_lv_money2, "field 'blanceV'", TextView.class);
        // The clickable area is a ConstraintLayout, so the layout's view with this id must be of
        // that type.
        target.layUseful = Utils.findRequiredViewAsType(source, R.id.budget_item_useful, "field 'layUseful'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BudgetListAdapter.Holder target = this.target;
        // Nulling the target before the fields makes a repeated unbind fail at the null check.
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
