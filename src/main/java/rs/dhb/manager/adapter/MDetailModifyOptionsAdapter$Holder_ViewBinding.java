/*
 * Binds the three row views of MDetailModifyOptionsAdapter.Holder and releases them again. The
 * constructor finds each required view by id with a type check and keeps the holder; unbind may
 * run once and clears the holder before nulling each field.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MDetailModifyOptionsAdapter$Holder_ViewBinding implements Unbinder {
  private MDetailModifyOptionsAdapter.Holder target;

  @UiThread
  public MDetailModifyOptionsAdapter$Holder_ViewBinding(MDetailModifyOptionsAdapter.Holder target,
      View source) {
    this.target = target;

    target.optionsNameV = Utils.findRequiredViewAsType(source, R.id.op_name, "field 'optionsNameV'", TextView.class);
    target.optionsNumV = Utils.findRequiredViewAsType(source, R.id.op_num, "field 'optionsNumV'", TextView.class);
    target.setV = Utils.findRequiredViewAsType(source, R.id.op_set, "field 'setV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailModifyOptionsAdapter.Holder target = this.target;
    // A second unbind fails since the holder was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsNameV = null;
    target.optionsNumV = null;
    target.setV = null;
  }
}
