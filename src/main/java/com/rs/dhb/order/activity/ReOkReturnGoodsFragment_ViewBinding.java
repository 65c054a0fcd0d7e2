/*
 * Binds the views of ReOkReturnGoodsFragment's layout into that fragment's fields and later clears
 * them. The constructor looks up each view by id in the inflated root and assigns it directly to a
 * field of the target. unbind() sets each of those fields back to null and can run only once per
 * binding. The constructor must run on the UI thread after inflation, and unbind must come after
 * the constructor.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.zenvidex.dhbplugin.view.RealHeightListView;

public class ReOkReturnGoodsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards, which is how a second unbind call is
     * detected.
     */
    private ReOkReturnGoodsFragment target;

    @UiThread
    public ReOkReturnGoodsFragment_ViewBinding(ReOkReturnGoodsFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType finds the view by id under source and casts it to the given
        // class. It throws if the view is missing or has another type. The quoted string names the
        // field in that error message.
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_ok, "field 'okBtn'", Button.class);
        target.pullLV = Utils.findRequiredViewAsType(source, R.id.return_goods_item, "field 'pullLV'", RealHeightListView.class);
        target.goodsCountV = Utils.findRequiredViewAsType(source, R.id.return_goods_count, "field 'goodsCountV'", TextView.class);
        target.priceV = Utils.findRequiredViewAsType(source, R.id.return_goods_price, "field 'priceV'", TextView.class);

        // Ten RelativeLayouts are bound from the add_extra_img ids: img1 to img5, plus the
        // matching *_l variants. Each layout id must exist in the inflated layout, or binding
        // fails here.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.add_extra_img1, "field 'img1'", RelativeLayout.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.add_extra_img2, "field 'img2'", RelativeLayout.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.add_extra_img3, "field 'img3'", RelativeLayout.class);
        target.img4 = Utils.findRequiredViewAsType(source, R.id.add_extra_img4, "field 'img4'", RelativeLayout.class);
        target.img5 = Utils.findRequiredViewAsType(source, R.id.add_extra_img5, "field 'img5'", RelativeLayout.class);
        target.img1_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_l, "field 'img1_l'", RelativeLayout.class);
        target.img2_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img2_l, "field 'img2_l'", RelativeLayout.class);
        target.img3_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img3_l, "field 'img3_l'", RelativeLayout.class);
        target.img4_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img4_l, "field 'img4_l'", RelativeLayout.class);
        target.img5_l = Utils.findRequiredViewAsType(source, R.id.add_extra_img5_l, "field 'img5_l'", RelativeLayout.class);
        // imgV comes only from the delete id of the first image slot. The other four slots have no
        // delete view bound.
        target.imgV = Utils.findRequiredViewAsType(source, R.id.add_extra_img1_del, "field 'imgV'", ImageView.class);

        // The price, remark counter and remark input views follow. The counter is bound to
        // add_extra_remak_count.
        target.whole_priceV = Utils.findRequiredViewAsType(source, R.id.add_extra_price, "field 'whole_priceV'", TextView.class);
        target.maxV = Utils.findRequiredViewAsType(source, R.id.add_extra_remak_count, "field 'maxV'", TextView.class);
        target.editTextV = Utils.findRequiredViewAsType(source, R.id.add_extra_remak, "field 'editTextV'", EditText.class);

        target.mContactTv=Utils.findRequiredViewAsType(source,R.id.add_extra_consignee_contact,"field 'mContactTv'",TextView.class);
        target.mPhoneTv=Utils.findRequiredViewAsType(source,R.id.add_extra_consignee_phone,"field 'mPhoneTv'",TextView.class);
        target.mAddressTv=Utils.findRequiredViewAsType(source,R.id.add_extra_consignee_address,"field 'mAddressTv'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before any view is released. A
        // repeated call therefore hits the null check and throws instead of silently running
        // twice.
        ReOkReturnGoodsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view hierarchy. Any
        // fragment code touching these fields after unbind will see null.
        target.okBtn = null;
        target.pullLV = null;
        target.goodsCountV = null;
        target.priceV = null;

        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img1_l = null;
        target.img2_l = null;
        target.img3_l = null;
        target.img4_l = null;
        target.img5_l = null;
        target.imgV = null;

        target.whole_priceV = null;
        target.maxV = null;
        target.editTextV = null;

        target.mContactTv = null;
        target.mPhoneTv = null;
        target.mAddressTv = null;
    }
}
