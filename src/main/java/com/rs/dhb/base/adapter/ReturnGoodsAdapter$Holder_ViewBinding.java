/*
 * Looks up each child view of a return-goods row by its id and stores it in the matching
 * ReturnGoodsAdapter.Holder field, and on unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws when a view is absent or has another type, and the quoted
 * field name appears in that message. The constructor runs once per Holder, and unbind may follow
 * at most once.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;
import com.rs.dhb.view.MinusPlusEditView;

public class ReturnGoodsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ReturnGoodsAdapter.Holder target;

  @UiThread
  public ReturnGoodsAdapter$Holder_ViewBinding(ReturnGoodsAdapter.Holder target, View source) {
    this.target = target;

    target.pictureV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_img, "field 'pictureV'", SimpleDraweeView.class);
    target.goodsNumV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_gnum, "field 'goodsNumV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_name, "field 'titleV'", TextView.class);
    target.checkV = Utils.findRequiredViewAsType(source, R.id.return_gds_check, "field 'checkV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_price, "field 'priceV'", TextView.class);
    target.canReturnV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_r_count, "field 'canReturnV'", TextView.class);
    target.numControllV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_num_unit_l_et, "field 'numControllV'", MinusPlusEditView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.return_gds_l_unit, "field 'unitV'", TextView.class);
    target.optionsName = Utils.findRequiredViewAsType(source, R.id.return_options_name, "field 'optionsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsAdapter.Holder target = this.target;
    // A second unbind fails here instead of clearing a holder whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the holder no longer refers to the row's views.
    target.pictureV = null;
    target.goodsNumV = null;
    target.titleV = null;
    target.checkV = null;
    target.priceV = null;
    target.canReturnV = null;
    target.numControllV = null;
    target.unitV = null;
    target.optionsName = null;
  }
}
