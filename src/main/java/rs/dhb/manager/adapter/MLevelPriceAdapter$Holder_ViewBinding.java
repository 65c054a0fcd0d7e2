/*
 * ButterKnife binding for MLevelPriceAdapter.Holder: it finds the level-name, percent and status
 * text views in the item view by ID, and unbind sets them back to null.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MLevelPriceAdapter$Holder_ViewBinding implements Unbinder {
  private MLevelPriceAdapter.Holder target;

  @UiThread
  public MLevelPriceAdapter$Holder_ViewBinding(MLevelPriceAdapter.Holder target, View source) {
    this.target = target;

    // Throws if R.id.agent_level is absent from the item layout or is not a TextView; the quoted
    // name appears in that message.
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_level, "field 'agentName'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.stage_price_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLevelPriceAdapter.Holder target = this.target;
    // Unbinding twice is an error, which shows up repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the holder.
    this.target = null;

    target.agentName = null;
    target.percent = null;
    target.status = null;
  }
}
