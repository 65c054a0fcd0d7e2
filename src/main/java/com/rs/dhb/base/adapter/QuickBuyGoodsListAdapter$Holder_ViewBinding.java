/*
 * Binds the nineteen view fields of a QuickBuyGoodsListAdapter row holder from the row layout, and
 * clears them on unbind. The constructor runs one required, typed lookup per field, so the layout
 * must contain every id with a view of the declared class. unbind nulls the same fields and drops
 * the holder reference, throwing if it has already done so.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.MultiUnitButton;

public class QuickBuyGoodsListAdapter$Holder_ViewBinding implements Unbinder {
  private QuickBuyGoodsListAdapter.Holder target;

  @UiThread
  public QuickBuyGoodsListAdapter$Holder_ViewBinding(QuickBuyGoodsListAdapter.Holder target,
      View source) {
    this.target = target;

    // Each call throws when its id is absent or the found view cannot be cast to the given class;
    // the quoted field name appears in that message.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mLlGroupHead = Utils.findRequiredViewAsType(source, R.id.ll_group_head, "field 'mLlGroupHead'", LinearLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // This view must be Fresco's SimpleDraweeView, not a plain ImageView.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'imgV'", SimpleDraweeView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleV'", TextView.class);
    target.cvsV = Utils.findRequiredViewAsType(source, R.id.tv_cvs, "field 'cvsV'", TextView.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsV'", TextView.class);
    target.stockV = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stockV'", TextView.class);
    target.wholePriceBV = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'wholePriceBV'", TextView.class);
    target.unitsV = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unitsV'", TextView.class);
    target.cartBtn = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'cartBtn'", TextView.class);
    target.stopV = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stopV'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", RelativeLayout.class);
    target.sgInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'sgInfoLayout'", RelativeLayout.class);
    // The layout must declare the project's MultiUnitButton here and InputView on the next line,
    // or a subclass of either, for the cast to succeed.
    target.unitsChangeBtn = Utils.findRequiredViewAsType(source, R.id.q_unit, "field 'unitsChangeBtn'", MultiUnitButton.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    target.TvFullPromotion = Utils.findRequiredViewAsType(source, R.id.full_promotion, "field 'TvFullPromotion'", TextView.class);
    // The tag row needs a HorizontalScrollView at tag_layout and a LinearLayout at tag_group. Each
    // is looked up on its own, so the code does not check that one holds the other.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", HorizontalScrollView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickBuyGoodsListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's: a field added there and not cleared here keeps its
    // view after unbind.
    target.mTvGroupName = null;
    target.mLlGroupHead = null;
    target.mTvInfo = null;
    target.imgV = null;
    target.titleV = null;
    target.cvsV = null;
    target.tipsV = null;
    target.stockV = null;
    target.wholePriceBV = null;
    target.unitsV = null;
    target.cartBtn = null;
    target.stopV = null;
    target.singleLayout = null;
    target.sgInfoLayout = null;
    target.unitsChangeBtn = null;
    target.inputV = null;
    target.TvFullPromotion = null;
    target.tagLayout = null;
    target.tagGroup = null;
  }
}
