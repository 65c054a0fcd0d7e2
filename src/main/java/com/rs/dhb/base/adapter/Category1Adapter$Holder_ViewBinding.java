/*
 * Finds the category1_lv_title text view in the row and stores it in the holder's title field,
 * with an exception naming the field if it is absent; unbind nulls it and throws if called a
 * second time.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class Category1Adapter$Holder_ViewBinding implements Unbinder {
  private Category1Adapter.Holder target;

  @UiThread
  public Category1Adapter$Holder_ViewBinding(Category1Adapter.Holder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.category1_lv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Category1Adapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
