/*
 * Binds the fifteen child views of one no-image goods-list row to the fields of a
 * GoodsListNoImgAdapter.Holder, and releases them again later. The constructor looks up each view
 * in the row by its resource id and assigns it to the matching field. unbind then clears every one
 * of those fields. A field bound in the constructor should also be cleared in unbind, so the two
 * lists have to change together. Both calls run on the UI thread, and unbind can succeed only once
 * per binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

public class GoodsListNoImgAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the Holder being filled. The constructor sets it and unbind nulls it. unbind uses that
   * null to spot a second call.
   */
  private GoodsListNoImgAdapter.Holder target;

  @UiThread
  public GoodsListNoImgAdapter$Holder_ViewBinding(GoodsListNoImgAdapter.Holder target, View source) {
    this.target = target;

    // Every lookup here is required. ButterKnife's helper throws an IllegalStateException naming
    // the quoted field if source has no view with that id, or if the view is of another type. The
    // row layout must therefore contain every id below with a matching view class.
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.storeNameV = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
    target.cvsV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListNoImgAdapter.Holder target = this.target;
    // The target field is nulled before any view field. A repeated unbind therefore fails at once
    // instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleV = null;
    target.storeNameV = null;
    target.tipsV = null;
    target.stockV = null;
    target.cvsV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.stopV = null;
    target.inputV = null;
    target.TvFullPromotion = null;
    target.tagLayout = null;
    target.tagGroup = null;
  }
}
