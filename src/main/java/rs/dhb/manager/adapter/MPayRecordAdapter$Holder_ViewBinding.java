/*
 * Wires the four text fields of MPayRecordAdapter.Holder to their views in a payment record row.
 * unbind clears them, and it may run only once after the constructor.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MPayRecordAdapter$Holder_ViewBinding implements Unbinder {
  private MPayRecordAdapter.Holder target;

  @UiThread
  public MPayRecordAdapter$Holder_ViewBinding(MPayRecordAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from the row or the view is
    // not a TextView.
    target.numberV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_name, "field 'numberV'", TextView.class);
    target.statusV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_title_status, "field 'statusV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_time, "field 'timeV'", TextView.class);
    target.priceV = Utils.findRequiredViewAsType(source, R.id.pay_rcd_price, "field 'priceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPayRecordAdapter.Holder target = this.target;
    // A repeated unbind fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberV = null;
    target.statusV = null;
    target.timeV = null;
    target.priceV = null;
  }
}
