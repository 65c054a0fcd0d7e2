/*
 * Binds the two text views of a PromotionAdapter row holder by resource id and clears them on
 * unbind, which throws if called a second time. Each lookup fails with an exception when the id is
 * missing or the view is not a TextView.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PromotionAdapter$Holder_ViewBinding implements Unbinder {
  private PromotionAdapter.Holder target;

  @UiThread
  public PromotionAdapter$Holder_ViewBinding(PromotionAdapter.Holder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_img, "field 'tv'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.cx_lv_layout_tv, "field 'titleV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.titleV = null;
  }
}
