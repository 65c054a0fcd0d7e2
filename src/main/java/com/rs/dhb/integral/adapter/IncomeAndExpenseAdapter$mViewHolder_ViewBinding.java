/*
 * Binds the four row views of an income-and-expense list item into the holder's fields, and later
 * clears them. The constructor looks up each view by ID in the item view. After that, unbind() may
 * run only once, because a second call finds the target already cleared and throws.
 */
package com.rs.dhb.integral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class IncomeAndExpenseAdapter$mViewHolder_ViewBinding implements Unbinder {
  private IncomeAndExpenseAdapter.mViewHolder target;

  @UiThread
  public IncomeAndExpenseAdapter$mViewHolder_ViewBinding(IncomeAndExpenseAdapter.mViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.item_ie_image, "field 'icon'", ImageView.class);
    target.integralPlus = Utils.findRequiredViewAsType(source, R.id.item_ie_integral_plus, "field 'integralPlus'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_ie_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.item_ie_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpenseAdapter.mViewHolder target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.integralPlus = null;
    target.content = null;
    target.date = null;
  }
}
