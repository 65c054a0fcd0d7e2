/*
 * Looks up each view of an order goods row by its id in the inflated row and stores it in the
 * matching field of OrderGoodsAdapter.Holder. Unbind later clears all of those fields again. The
 * constructor must run before any holder field is read, and unbind may be called only once per
 * binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.push.R;

public class OrderGoodsAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets this to null, and a null value marks the binding as already
   * cleared.
   */
  private OrderGoodsAdapter.Holder target;

  /**
   * Utils.findRequiredViewAsType fails with an exception naming the field, such as field 'imgV',
   * when the row has no view with that id or the view is of another type. So a row layout lacking
   * any of these fifteen ids cannot be bound.
   */
  @UiThread
  public OrderGoodsAdapter$Holder_ViewBinding(OrderGoodsAdapter.Holder target, View source) {
    this.target = target;

    target.imgV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_img, "field 'imgV'", SimpleDraweeView.class);
    target.textV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_name, "field 'textV'", TextView.class);
    target.optionsV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_dgg, "field 'optionsV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_price, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_unit1, "field 'unitV'", TextView.class);
    target.holdV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_hold, "field 'holdV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.od_gds_l_num, "field 'numV'", TextView.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.od_gds_deliver, "field 'layLine'", RelativeLayout.class);
    target.ll_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.ll_input_receipt_num, "field 'll_input_receipt_num'", LinearLayout.class);
    target.input_receipt_num = Utils.findRequiredViewAsType(source, R.id.input_receipt_num, "field 'input_receipt_num'", EditText.class);
    target.tv_input_receipt_num = Utils.findRequiredViewAsType(source, R.id.tv_input_receipt_num, "field 'tv_input_receipt_num'", TextView.class);
    target.unicomLayout = Utils.findRequiredViewAsType(source, R.id.unicom_layout, "field 'unicomLayout'", ConstraintLayout.class);
    target.unicomName = Utils.findRequiredViewAsType(source, R.id.unicom_name, "field 'unicomName'", TextView.class);
    target.unicomContact = Utils.findRequiredViewAsType(source, R.id.unicom_contact, "field 'unicomContact'", TextView.class);
    target.unicomPhone = Utils.findRequiredViewAsType(source, R.id.unicom_phone, "field 'unicomPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the holder even while its
    // fields are being cleared.
    this.target = null;

    // Nulling every view reference lets the row views be released while the holder object itself
    // may still be referenced.
    target.imgV = null;
    target.textV = null;
    target.optionsV = null;
    target.priceV = null;
    target.unitV = null;
    target.holdV = null;
    target.numV = null;
    target.layLine = null;
    target.ll_input_receipt_num = null;
    target.input_receipt_num = null;
    target.tv_input_receipt_num = null;
    target.unicomLayout = null;
    target.unicomName = null;
    target.unicomContact = null;
    target.unicomPhone = null;
  }
}
