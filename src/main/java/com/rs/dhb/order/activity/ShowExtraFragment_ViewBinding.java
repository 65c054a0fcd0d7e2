/*
 * Binds the two views of a ShowExtraFragment by id from its inflated layout and clears them on
 * unbind. The constructor throws if either view is missing or has the wrong type.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.ImageTouchView;

public class ShowExtraFragment_ViewBinding implements Unbinder {
  private ShowExtraFragment target;

  @UiThread
  public ShowExtraFragment_ViewBinding(ShowExtraFragment target, View source) {
    this.target = target;

    target.bigImgLayout = Utils.findRequiredViewAsType(source, R.id.show_extra_l, "field 'bigImgLayout'", RelativeLayout.class);
    target.bitPicture = Utils.findRequiredViewAsType(source, R.id.show_extra_img, "field 'bitPicture'", ImageTouchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowExtraFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgLayout = null;
    target.bitPicture = null;
  }
}
