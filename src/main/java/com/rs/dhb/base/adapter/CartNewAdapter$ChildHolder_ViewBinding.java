/*
 * Fills the thirteen view fields of CartNewAdapter.ChildHolder from an inflated child row by id
 * and clears them on unbind. ButterKnife.bind finds this class from the holder's class name, so
 * renaming or moving the holder needs this class to match.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.InputView;
import com.rs.dhb.view.SwipeListLayout;

public class CartNewAdapter$ChildHolder_ViewBinding implements Unbinder {
  private CartNewAdapter.ChildHolder target;

  @UiThread
  public CartNewAdapter$ChildHolder_ViewBinding(CartNewAdapter.ChildHolder target, View source) {
    // The target is stored first so unbind can later clear the same holder.
    this.target = target;

    // Each id must exist in the row with a view of the stated type, custom swipe and input views
    // included; otherwise the lookup throws with the quoted field name and binding stops.
    target.swplLayout = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'swplLayout'", SwipeListLayout.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delBtn'", FrameLayout.class);
    target.selBtn = Utils.findRequiredViewAsType(source, R.id.select, "field 'selBtn'", ImageButton.class);
    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsV'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    // Field name and id differ here (min_order_tv bound to item_cart_option_min_order), as they do
    // for oldPriceV and oldpriceV; keep both sides in step when renaming.
    target.min_order_tv = Utils.findRequiredViewAsType(source, R.id.item_cart_option_min_order, "field 'min_order_tv'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.oldPriceV = Utils.findRequiredViewAsType(source, R.id.oldpriceV, "field 'oldPriceV'", TextView.class);
    target.orderUnitV = Utils.findRequiredViewAsType(source, R.id.order_unit, "field 'orderUnitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputV'", InputView.class);
    // containerInner is typed only as ViewGroup, so any layout class at that id satisfies the
    // cast.
    target.containerInner = Utils.findRequiredViewAsType(source, R.id.container_inner, "field 'containerInner'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartNewAdapter.ChildHolder target = this.target;
    // A repeated unbind throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, dropping the holder's references to the row's
    // views.
    target.swplLayout = null;
    target.delBtn = null;
    target.selBtn = null;
    target.tipsV = null;
    target.tvNote = null;
    target.nameV = null;
    target.priceV = null;
    target.min_order_tv = null;
    target.unitV = null;
    target.oldPriceV = null;
    target.orderUnitV = null;
    target.inputV = null;
    target.containerInner = null;
  }
}
