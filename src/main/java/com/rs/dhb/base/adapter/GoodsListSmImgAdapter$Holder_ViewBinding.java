/*
 * Binds the sixteen child views of one small-image goods-list row to a
 * GoodsListSmImgAdapter.Holder, and clears them on unbind. The constructor finds each view by
 * resource id and casts it to the field's type. unbind nulls the same fields, so any field added
 * to one list belongs in the other. Both calls run on the UI thread, and a binding can be unbound
 * only once.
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

public class GoodsListSmImgAdapter$Holder_ViewBinding implements Unbinder {
  private GoodsListSmImgAdapter.Holder target;

  @UiThread
  public GoodsListSmImgAdapter$Holder_ViewBinding(GoodsListSmImgAdapter.Holder target, View source) {
    this.target = target;

    // The picture is a Fresco SimpleDraweeView, so the my_image_view element in the layout must be
    // that class or a subclass. Otherwise the required lookup throws an IllegalStateException
    // naming imgV.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.name, "field 'titleV'", TextView.class);
    target.storeNameV = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameV'", TextView.class);
    target.cvsTextV = Utils.findRequiredViewAsType(source, R.id.cvs, "field 'cvsTextV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stockV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.new_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.units, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'cartBtn'", TextView.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    // Here single_layout is looked up as a LinearLayout, while the no-image row binds it as a
    // RelativeLayout. Each row layout must declare the class its own binding expects.
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListSmImgAdapter.Holder target = this.target;
    // Throws if unbind has already run. Clearing this.target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgV = null;
    target.titleV = null;
    target.storeNameV = null;
    target.cvsTextV = null;
    target.tipsV = null;
    target.stockV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.stopV = null;
    target.singleLayout = null;
    target.unitsChangeBtn = null;
    target.TvFullPromotion = null;
    target.inputV = null;
    target.tagLayout = null;
    target.tagGroup = null;
  }
}
