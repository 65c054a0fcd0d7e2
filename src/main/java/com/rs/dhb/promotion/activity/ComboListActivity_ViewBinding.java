/*
 * Binds a ComboListActivity's toolbar, list and refresh layout fields to views found by id under a
 * root view, and clears those fields on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. unbind works once, because it nulls the stored target and a
 * second call throws.
 */
package com.rs.dhb.promotion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class ComboListActivity_ViewBinding implements Unbinder {
    private ComboListActivity target;

    @UiThread
    public ComboListActivity_ViewBinding(ComboListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComboListActivity_ViewBinding(ComboListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when no view has that id or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'mNavLayout'", Toolbar.class);
        target.mComboList = Utils.findRequiredViewAsType(source, R.id.combo_list, "field 'mComboList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavLayout = null;
        target.mComboList = null;
        target.mRefreshLayout = null;
    }
}
