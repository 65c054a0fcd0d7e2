/*
 * Looks up the image view and two text views of an invalid-goods group row by id and assigns them
 * into CartInvalidAdapter.InvalidGroupHolder; unbind clears the same three fields and can run only
 * once.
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

public class CartInvalidAdapter$InvalidGroupHolder_ViewBinding implements Unbinder {
  private CartInvalidAdapter.InvalidGroupHolder target;

  @UiThread
  public CartInvalidAdapter$InvalidGroupHolder_ViewBinding(CartInvalidAdapter.InvalidGroupHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the row
    // or holds a view of another type.
    target.imgV = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'imgV'", SimpleDraweeView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.gds_name, "field 'nameV'", TextView.class);
    target.reasonV = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartInvalidAdapter.InvalidGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgV = null;
    target.nameV = null;
    target.reasonV = null;
  }
}
