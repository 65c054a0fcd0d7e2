/*
 * Looks up the six views of the address-input screen and stores them in InPutAddrActivity fields.
 * The one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or the view has the wrong type, and unbind nulls the same fields.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class InPutAddrActivity_ViewBinding implements Unbinder {
  private InPutAddrActivity target;

  @UiThread
  public InPutAddrActivity_ViewBinding(InPutAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InPutAddrActivity_ViewBinding(InPutAddrActivity target, View source) {
    this.target = target;

    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvChosen = Utils.findRequiredViewAsType(source, R.id.tv_chosen, "field 'mTvChosen'", TextView.class);
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mTvDetailAddress'", EditText.class);
    target.navLayout = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'navLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InPutAddrActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a repeat call throws
    // here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBack = null;
    target.mTvConfirm = null;
    target.mTvChosen = null;
    target.mTvDetailAddress = null;
    target.navLayout = null;
    target.rootLayout = null;
  }
}
