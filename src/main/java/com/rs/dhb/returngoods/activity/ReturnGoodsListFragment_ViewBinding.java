/*
 * Connects ReturnGoodsListFragment's three annotated view fields to views in an inflated layout,
 * and clears them again. The constructor looks up each field by its resource id under source and
 * casts it to the declared type, so the layout must contain all three ids with matching view
 * classes. unbind sets the fields and the stored target to null. A second call finds the target
 * already null and throws IllegalStateException.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class ReturnGoodsListFragment_ViewBinding implements Unbinder {
    private ReturnGoodsListFragment target;

    @UiThread
    public ReturnGoodsListFragment_ViewBinding(ReturnGoodsListFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_gds_item, "field 'pullLV'", PullToRefreshListView.class);
        target.failLoadLayout = Utils.findRequiredViewAsType(source, R.id.return_gds_load_f, "field 'failLoadLayout'", LinearLayout.class);
        target.failureTipsV = Utils.findRequiredViewAsType(source, R.id.load_f_tips, "field 'failureTipsV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnGoodsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLV = null;
        target.failLoadLayout = null;
        target.failureTipsV = null;
    }
}
