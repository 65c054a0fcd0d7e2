/*
 * Binds OutStoreFragment's pullLV field to the list view in its layout and clears it on unbind. A
 * second unbind finds a null target and throws IllegalStateException instead of clearing again.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OutStoreFragment_ViewBinding implements Unbinder {
  private OutStoreFragment target;

  @UiThread
  public OutStoreFragment_ViewBinding(OutStoreFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id of type ListView.
    target.pullLV = Utils.findRequiredViewAsType(source, R.id.fgm_out_store_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
