/*
 * Assigns the activity's tab indicator, pager and toolbar to its package-private fields. Lookups
 * throw if a required id is missing or has the wrong type. unbind nulls the fields and refuses a
 * second call.
 */
package com.rs.dhb.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IMSessionActivity_ViewBinding implements Unbinder {
  private IMSessionActivity target;

  @UiThread
  public IMSessionActivity_ViewBinding(IMSessionActivity target) {
    // The window's decor view is used as the search root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSessionActivity_ViewBinding(IMSessionActivity target, View source) {
    this.target = target;

    // The field name in the message string appears in the exception thrown for a missing or
    // mistyped view.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.im_tab, "field 'mTab'", MagicIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSessionActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVpContent = null;
    target.mToolbar = null;
  }
}
