/*
 * Connects ReturnGoodsStatusFragment's list and two text fields to views found by resource id
 * under source. Each view is cast to its declared type, so the layout must contain all three.
 * unbind clears those fields and the stored target, and throws IllegalStateException if it is
 * called a second time.
 */
package com.rs.dhb.returngoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReturnGoodsStatusFragment_ViewBinding implements Unbinder {
    private ReturnGoodsStatusFragment target;

    @UiThread
    public ReturnGoodsStatusFragment_ViewBinding(ReturnGoodsStatusFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.rt_st_lv, "field 'pullLV'", ListView.class);
        target.numV = Utils.findRequiredViewAsType(source, R.id.rt_st_status, "field 'numV'", TextView.class);
        target.timeV = Utils.findRequiredViewAsType(source, R.id.rt_st_time, "field 'timeV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnGoodsStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullLV = null;
        target.numV = null;
        target.timeV = null;
    }
}
