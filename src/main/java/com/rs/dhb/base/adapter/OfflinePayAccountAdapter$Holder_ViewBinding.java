/*
 * Binds and releases the row views of OfflinePayAccountAdapter.Holder for ButterKnife. The
 * constructor, reached through ButterKnife.bind in the holder's constructor, looks up each view by
 * id in the inflated row and stores it in the holder. unbind later clears those fields; it must
 * follow construction and may run only once.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class OfflinePayAccountAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OfflinePayAccountAdapter.Holder holder;

  @UiThread
  public OfflinePayAccountAdapter$Holder_ViewBinding(OfflinePayAccountAdapter.Holder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted text names the field in that error.
    holder.checkV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_check, "field 'checkV'", LinearLayout.class);
    holder.bankV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_bank, "field 'bankV'", TextView.class);
    holder.nameV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_name, "field 'nameV'", TextView.class);
    holder.bankNumV = Utils.findRequiredViewAsType(source, R.id.ofl_pay_act_lv_num, "field 'bankNumV'", TextView.class);
    holder.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePayAccountAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.checkV = null;
    holder.bankV = null;
    holder.nameV = null;
    holder.bankNumV = null;
    holder.ivSelect = null;
  }
}
