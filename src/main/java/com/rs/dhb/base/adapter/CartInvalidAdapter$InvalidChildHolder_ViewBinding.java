/*
 * Wires the two text views of a CartInvalidAdapter child holder to views found by id in an
 * inflated row, and releases them again on unbind; ButterKnife.bind finds this class from the
 * holder's class name.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CartInvalidAdapter$InvalidChildHolder_ViewBinding implements Unbinder {
  private CartInvalidAdapter.InvalidChildHolder target;

  @UiThread
  public CartInvalidAdapter$InvalidChildHolder_ViewBinding(CartInvalidAdapter.InvalidChildHolder target,
      View source) {
    this.target = target;

    target.nameV = Utils.findRequiredViewAsType(source, R.id.name_v, "field 'nameV'", TextView.class);
    target.numV = Utils.findRequiredViewAsType(source, R.id.numv, "field 'numV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartInvalidAdapter.InvalidChildHolder target = this.target;
    // A second unbind call fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameV = null;
    target.numV = null;
  }
}
