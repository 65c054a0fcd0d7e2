/*
 * Binds the name, info and count text views of a package row into
 * CartInvalidAdapter.InvalidPackageHolder by view id, then on unbind nulls those fields and the
 * target, so one binding serves a single holder once.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CartInvalidAdapter$InvalidPackageHolder_ViewBinding implements Unbinder {
  private CartInvalidAdapter.InvalidPackageHolder target;

  @UiThread
  public CartInvalidAdapter$InvalidPackageHolder_ViewBinding(
      CartInvalidAdapter.InvalidPackageHolder target, View source) {
    this.target = target;

    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", TextView.class);
    target.packageInfo = Utils.findRequiredViewAsType(source, R.id.package_info, "field 'packageInfo'", TextView.class);
    target.packageCount = Utils.findRequiredViewAsType(source, R.id.package_count, "field 'packageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartInvalidAdapter.InvalidPackageHolder target = this.target;
    // A null target means unbind already ran; the guard turns a repeated call into an explicit
    // error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.packageInfo = null;
    target.packageCount = null;
  }
}
