/*
 * Connects a RebateRecordListAdapter.Holder to the views of one inflated row, and later releases
 * them. The constructor looks up eight views in the source view by id. It stores each one, cast to
 * its expected type, in the matching holder field. unbind() sets the same eight fields to null so
 * the holder no longer refers to the row's views. A binding can be released once; a second
 * unbind() throws.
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

public class RebateRecordListAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind() sets this to null, which is how a repeated unbind is
     * detected.
     */
    private RebateRecordListAdapter.Holder target;

    @UiThread
    public RebateRecordListAdapter$Holder_ViewBinding(RebateRecordListAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view
        // has another type. The row layout must therefore contain all eight ids with these view
        // classes.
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
        RebateRecordListAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any later unbind() fails the check
        // above instead of nulling fields a second time.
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
