/*
 * Looks up the nine views of a cart option row by their resource ids and stores them in the fields
 * of a CartSubAdapter.H holder, then nulls them all again on unbind. Each lookup goes through
 * findRequiredViewAsType, so a missing id or a view of another type stops the constructor with an
 * exception whose message names the field.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.rs.dhb.view.SwipeListLayout;

public class CartSubAdapter$H_ViewBinding implements Unbinder {
  private CartSubAdapter.H target;

  @UiThread
  public CartSubAdapter$H_ViewBinding(CartSubAdapter.H target, View source) {
    this.target = target;

    target.tipsV = Utils.findRequiredViewAsType(source, R.id.tips_v, "field 'tipsV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.storeV = Utils.findRequiredViewAsType(source, R.id.storeNumV, "field 'storeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.priceV, "field 'priceV'", TextView.class);
    target.unitV = Utils.findRequiredViewAsType(source, R.id.unitV, "field 'unitV'", TextView.class);
    target.inputV = Utils.findRequiredViewAsType(source, R.id.n_goods_l_num_unit_l_et, "field 'inputV'", NewMinusPlusEditView.class);
    target.odUnitV = Utils.findRequiredViewAsType(source, R.id.goods_num_unit, "field 'odUnitV'", TextView.class);
    target.sll_main = Utils.findRequiredViewAsType(source, R.id.sll_main, "field 'sll_main'", SwipeListLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartSubAdapter.H target = this.target;
    // Unbind may run only once: the target is cleared before the fields, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.tipsV = null;
    target.nameV = null;
    target.storeV = null;
    target.priceV = null;
    target.unitV = null;
    target.inputV = null;
    target.odUnitV = null;
    target.sll_main = null;
    target.tv_delete = null;
  }
}
