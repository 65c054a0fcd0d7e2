/*
 * Connects ReturnListFragment's single list field to the ListView with id rt_gds_list_lv under
 * source, and fails if that view is missing or of another type. unbind clears the field and throws
 * IllegalStateException when called twice.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReturnListFragment_ViewBinding implements Unbinder {
    private ReturnListFragment target;

    @UiThread
    public ReturnListFragment_ViewBinding(ReturnListFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.rt_gds_list_lv, "field 'pullLV'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLV = null;
    }
}
