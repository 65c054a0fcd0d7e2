/*
 * Finds the category1_lv_title text view in the row and stores it in the holder's title field,
 * with an exception naming the field if it is absent; unbind clears it once and throws on a repeat
 * call.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class Category2Adapter$Holder_ViewBinding implements Unbinder {
  private Category2Adapter.Holder target;

  @UiThread
  public Category2Adapter$Holder_ViewBinding(Category2Adapter.Holder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.category1_lv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Category2Adapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
