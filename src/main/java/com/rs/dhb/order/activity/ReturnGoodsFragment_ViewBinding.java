/*
 * Binds ReturnGoodsFragment's six annotated view fields from its inflated layout and clears them
 * on unbind. Each lookup throws if its id is missing or has the wrong type. unbind throws if it is
 * called a second time.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReturnGoodsFragment_ViewBinding implements Unbinder {
    private ReturnGoodsFragment target;

    @UiThread
    public ReturnGoodsFragment_ViewBinding(ReturnGoodsFragment target, View source) {
        this.target = target;

        target.okBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'okBtn'", Button.class);
        // The list is bound as a plain ListView, matching the field type declared in
        // ReturnGoodsFragment.
        target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_goods_item, "field 'pullLV'", ListView.class);
        target.goodsCountV = Utils.findRequiredViewAsType(source, R.id.return_goods_count, "field 'goodsCountV'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);
        // noData and returnGoodsBar are required too, so the layout must contain both ids even
        // when they stay hidden.
        target.noData=Utils.findRequiredViewAsType(source,R.id.return_goods_no_data,"field 'noData'",TextView.class);
        target.returnGoodsBar=Utils.findRequiredViewAsType(source,R.id.return_goods_bar,"field 'returnGoodsBar'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        ReturnGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.okBtn = null;
        target.pullLV = null;
        target.goodsCountV = null;
        target.priceV = null;
        target.noData=null;
        target.returnGoodsBar=null;
    }
}
