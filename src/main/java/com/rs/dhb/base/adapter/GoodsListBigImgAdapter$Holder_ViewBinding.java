/*
 * Binds the view fields of a GoodsListBigImgAdapter.Holder to the child views of its row layout,
 * and later clears them. The constructor looks up each view id in the source view and casts it to
 * the field's type, and fails if a view is missing or has the wrong type. unbind() then nulls the
 * same fields and may be called only once per instance.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.view.MultiUnitButton;

public class GoodsListBigImgAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind() sets it to null so that a second call can tell the bindings
     * were already cleared.
     */
    private GoodsListBigImgAdapter.Holder target;

    @UiThread
    public GoodsListBigImgAdapter$Holder_ViewBinding(GoodsListBigImgAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws when the id is absent from
        // source and uses the quoted field name in its message, so every listed id must exist in
        // the row layout.
        target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
        target.inCartV = Utils.findRequiredViewAsType(source, R.id.in_cart, "field 'inCartV'", TextView.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
        target.wholePriceV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceV'", TextView.class);
        target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
        target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", ImageButton.class);
        target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
        target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
        target.singleAddBtn = Utils.findRequiredViewAsType(source, R.id.add, "field 'singleAddBtn'", ImageButton.class);
        target.singleMinusBtn = Utils.findRequiredViewAsType(source, R.id.minus, "field 'singleMinusBtn'", ImageButton.class);
        target.stopV = Utils.findRequiredViewAsType(source, R.id.noseal, "field 'stopV'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsListBigImgAdapter.Holder target = this.target;
        // The target is read into a local before the field is cleared, so the nulling below still
        // works after this.target is reset; a repeated call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference set in the constructor, so the holder no longer points at the
        // row's views.
        target.imgV = null;
        target.inCartV = null;
        target.titleV = null;
        target.wholePriceV = null;
        target.unitsV = null;
        target.cartBtn = null;
        target.singleLayout = null;
        target.unitsChangeBtn = null;
        target.singleAddBtn = null;
        target.singleMinusBtn = null;
        target.stopV = null;
        target.rootLayout = null;
        target.tagLayout = null;
        target.tagGroup = null;
    }
}
