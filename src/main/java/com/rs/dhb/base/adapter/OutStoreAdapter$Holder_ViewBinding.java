/*
 * Binds each view field of OutStoreAdapter.Holder to its view in an inflated row, and can later
 * release them all. The constructor looks up every id under the given root view and assigns the
 * result to the holder. unbind then drops the holder reference and nulls the same fields. The two
 * calls must happen in that order, and unbind may run only once per binding.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OutStoreAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private OutStoreAdapter.Holder target;

  @UiThread
  public OutStoreAdapter$Holder_ViewBinding(OutStoreAdapter.Holder target, View source) {
    this.target = target;

    target.titleV = Utils.findRequiredViewAsType(source, R.id.out_st_num, "field 'titleV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.out_st_num_status, "field 'statusV'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.out_st_record_layout, "field 'infoLayout'", LinearLayout.class);
    target.countV = Utils.findRequiredViewAsType(source, R.id.out_st_record_price, "field 'countV'", TextView.class);
    target.outTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_st_time, "field 'outTimeV'", TextView.class);
    target.sendTimeV = Utils.findRequiredViewAsType(source, R.id.out_st_sd_time, "field 'sendTimeV'", TextView.class);
    target.shipsV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_name, "field 'shipsV'", TextView.class);
    target.shipsNumV = Utils.findRequiredViewAsType(source, R.id.out_st_ships_num, "field 'shipsNumV'", TextView.class);
    target.shipsBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_wl, "field 'shipsBtn'", Button.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.out_st_btn_ok, "field 'okBtn'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.out_st_btn_layout, "field 'btnLayout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.out_st_sd_layout2, "field 'layout2'", LinearLayout.class);
    target.clickedLayout = Utils.findRequiredViewAsType(source, R.id.out_st_num_layout, "field 'clickedLayout'", RelativeLayout.class);
    target.layLine = Utils.findRequiredViewAsType(source, R.id.lay_line, "field 'layLine'", RelativeLayout.class);
    target.arrowV = Utils.findRequiredViewAsType(source, R.id.out_st_num_aw, "field 'arrowV'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.shop_name2, "field 'name2'", TextView.class);
    target.extraLayout = Utils.findRequiredViewAsType(source, R.id.extra_layout, "field 'extraLayout'", RelativeLayout.class);
    target.extraCount = Utils.findRequiredViewAsType(source, R.id.extra_count, "field 'extraCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has the
    // holder to work on.
    OutStoreAdapter.Holder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, so the holder stops referencing the row's views.
    target.titleV = null;
    target.statusV = null;
    target.infoLayout = null;
    target.countV = null;
    target.outTimeV = null;
    target.sendTimeV = null;
    target.shipsV = null;
    target.shipsNumV = null;
    target.shipsBtn = null;
    target.okBtn = null;
    target.btnLayout = null;
    target.layout2 = null;
    target.clickedLayout = null;
    target.layLine = null;
    target.arrowV = null;
    target.name1 = null;
    target.name2 = null;
    target.extraLayout = null;
    target.extraCount = null;
  }
}
