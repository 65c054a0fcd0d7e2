/*
 * Binds the row views of the return-goods layout to ReturnGoodsAdapter2.Holder by id, including
 * the info layout kept in controllV, and clears them all on unbind. A lookup throws when the id is
 * absent from the row or the view has another type, and the quoted field name appears in that
 * message. unbind may be called only once per binding.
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
import com.rs.dhb.view.MinusPlusEditView;

public class ReturnGoodsAdapter2$Holder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null after unbind.
   */
  private ReturnGoodsAdapter2.Holder target;

  @UiThread
  public ReturnGoodsAdapter2$Holder_ViewBinding(ReturnGoodsAdapter2.Holder target, View source) {
    this.target = target;

    target.pictureV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_img, "field 'pictureV'", SimpleDraweeView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_gnum, "field 'goodsNumV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_name, "field 'titleV'", TextView.class);
    target.checkV = Utils.findRequiredViewAsType(source, R.id.return_gds_check, "field 'checkV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_price, "field 'priceV'", TextView.class);
    target.canReturnV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_r_count, "field 'canReturnV'", TextView.class);
    target.numControllV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_num_unit_l_et, "field 'numControllV'", MinusPlusEditView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_unit, "field 'unitV'", TextView.class);
    target.controllV = Utils.findRequiredViewAsType(source, R.id.return_gds_info_layout, "field 'controllV'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsAdapter2.Holder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureV = null;
    target.goodsNumV = null;
    target.titleV = null;
    target.checkV = null;
    target.priceV = null;
    target.canReturnV = null;
    target.numControllV = null;
    target.unitV = null;
    // controllV is cleared like the rest, so all nine bound fields end up null.
    target.controllV = null;
  }
}
