/*
 * Binds the five views of a ShipsListViewAdapter row into its Holder fields by id, and clears them
 * again on unbind. Each lookup is required, so a layout missing one of these ids throws when the
 * holder is built.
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

public class ShipsListViewAdapter$Holder_ViewBinding implements Unbinder {
  private ShipsListViewAdapter.Holder target;

  @UiThread
  public ShipsListViewAdapter$Holder_ViewBinding(ShipsListViewAdapter.Holder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the view is absent or of
    // the wrong type.
    target.clearn_top = Utils.findRequiredViewAsType(source, R.id.ships_lv_top, "field 'clearn_top'", ImageView.class);
    target.circle_img = Utils.findRequiredViewAsType(source, R.id.ships_lv_circle, "field 'circle_img'", ImageView.class);
    target.line_img = Utils.findRequiredViewAsType(source, R.id.ships_lv_line, "field 'line_img'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.ships_lv_info_tv, "field 'title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.ships_lv_time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipsListViewAdapter.Holder target = this.target;
    // Unbind works once: the target is dropped first, so a second call throws instead of touching
    // a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearn_top = null;
    target.circle_img = null;
    target.line_img = null;
    target.title_tv = null;
    target.time_tv = null;
  }
}
