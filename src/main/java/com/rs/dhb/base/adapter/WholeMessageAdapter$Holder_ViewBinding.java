/*
 * Fills the five Holder fields of a WholeMessageAdapter row by id from the row view, and nulls
 * them on unbind. A required lookup that finds no view with the expected id and type throws,
 * naming the field in the message.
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

public class WholeMessageAdapter$Holder_ViewBinding implements Unbinder {
  private WholeMessageAdapter.Holder target;

  @UiThread
  public WholeMessageAdapter$Holder_ViewBinding(WholeMessageAdapter.Holder target,
      View source) {
    this.target = target;

    target.iconV = Utils.findRequiredViewAsType(source, R.id.msg_lv_icon, "field 'iconV'", ImageView.class);
    target.numberV = Utils.findRequiredViewAsType(source, R.id.msg_lv_num, "field 'numberV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.msg_lv_title, "field 'titleV'", TextView.class);
    target.subTitleV = Utils.findRequiredViewAsType(source, R.id.msg_lv_subtitle, "field 'subTitleV'", TextView.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeMessageAdapter.Holder target = this.target;
    // The target is cleared before its fields, so unbind runs once and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconV = null;
    target.numberV = null;
    target.titleV = null;
    target.subTitleV = null;
    target.layLine = null;
  }
}
