/*
 * Fills the view fields of a ReturnsGoodsAdapter.Holder from a row view and clears them again. The
 * constructor looks up each of the nine views by id and expected type and stores it on the holder.
 * unbind drops the holder reference and nulls every field it set, so it can run only once per
 * binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class ReturnsGoodsAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null to mark the binding as cleared.
     */
    private ReturnsGoodsAdapter.Holder target;

    @UiThread
    public ReturnsGoodsAdapter$Holder_ViewBinding(ReturnsGoodsAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the lookup fail,
        // and the quoted field name appears in that error's message.
        target.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
        target.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
        target.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
        target.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
        target.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
        target.numV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_num, "field 'numV'", TextView.class);
        target.orderNumLayout = Utils.findRequiredViewAsType(source, R.id.rt_gds_order_num_l, "field 'orderNumLayout'", RelativeLayout.class);
        target.orderNumV = Utils.findRequiredViewAsType(source, R.id.rt_gds_order_num, "field 'orderNumV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnsGoodsAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind call hits the check above
        // instead of running again.
        this.target = null;

        target.imgV = null;
        target.textV = null;
        target.optionsV = null;
        target.priceV = null;
        target.unitV = null;
        target.holdV = null;
        target.numV = null;
        target.orderNumLayout = null;
        target.orderNumV = null;
    }
}
