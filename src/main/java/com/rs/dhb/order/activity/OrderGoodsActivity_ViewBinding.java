/*
 * Connects the two annotated view fields of OrderGoodsActivity to their views by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OrderGoodsActivity_ViewBinding implements Unbinder {
    private OrderGoodsActivity target;

    @UiThread
    public OrderGoodsActivity_ViewBinding(OrderGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderGoodsActivity_ViewBinding(OrderGoodsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderGoodsActivity target = this.target;
        // A second unbind call fails here, so the fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ibBack = null;
    }
}
