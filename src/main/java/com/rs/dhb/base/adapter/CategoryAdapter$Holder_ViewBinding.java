/*
 * Binds CategoryAdapter.Holder's four view fields to views found by id in a row, and clears them
 * again on unbind. The constructor requires each id to be present with the given view type. unbind
 * nulls the fields and refuses a second call.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CategoryAdapter$Holder_ViewBinding implements Unbinder {
  private CategoryAdapter.Holder target;

  @UiThread
  public CategoryAdapter$Holder_ViewBinding(CategoryAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in quotes, when the id
    // is missing or the view has another type.
    target.sign = Utils.findRequiredViewAsType(source, R.id.category1_lv_sign, "field 'sign'", TextView.class);
    target.line_rt = Utils.findRequiredViewAsType(source, R.id.category1_lv_line_rt, "field 'line_rt'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category1_lv_title, "field 'title'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.category1_lv_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.Holder target = this.target;
    // The target is nulled before its fields, so any later unbind fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign = null;
    target.line_rt = null;
    target.title = null;
    target.arrow = null;
  }
}
