/*
 * Binds the eighteen view fields of a SearchResultAdapter.Holder from a row view and clears them
 * again. The constructor looks up each view by id and expected class, including the custom
 * MultiUnitButton and InputView, and stores it on the holder. unbind drops the holder reference
 * first and then nulls the same eighteen fields, so it can succeed only once per binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

public class SearchResultAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; once it is null, the bindings are gone and any
     * later unbind throws.
     */
    private SearchResultAdapter.Holder target;

    @UiThread
    public SearchResultAdapter$Holder_ViewBinding(SearchResultAdapter.Holder target, View source) {
        this.target = target;

        // Each required lookup fails when the id is absent from the source view or the view found
        // is not of the given class, and the error names the quoted field. A layout change that
        // drops or retypes one of these views therefore surfaces in this constructor.
        target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
        target.cvsTextV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsTextV'", TextView.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
        target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
        target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
        target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
        target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
        target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
        target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
        // Both relation separators are bound as TextView, so the layout must declare them as
        // TextView or a subclass of it.
        target.lineRelation = Utils.findRequiredViewAsType(source, R.id.line_relative_rv, "field 'lineRelation'", TextView.class);
        target.lineRelation1 = Utils.findRequiredViewAsType(source, R.id.line_relative_rv1, "field 'lineRelation1'", TextView.class);
        target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
        target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
        target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the IllegalStateException check above catches repeated
        // calls.
        this.target = null;

        // Nulling every field means the holder no longer references the row's views after
        // unbinding.
        target.imgV = null;
        target.titleV = null;
        target.cvsTextV = null;
        target.tipsV = null;
        target.stockV = null;
        target.wholePriceBV = null;
        target.unitsV = null;
        target.cartBtn = null;
        target.stopV = null;
        target.singleLayout = null;
        target.tvRelation = null;
        target.lineRelation = null;
        target.lineRelation1 = null;
        target.unitsChangeBtn = null;
        target.inputV = null;
        target.TvFullPromotion = null;
        target.tagLayout = null;
        target.tagGroup = null;
    }
}
