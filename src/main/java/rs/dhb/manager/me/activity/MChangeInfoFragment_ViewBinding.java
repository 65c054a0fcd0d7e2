/*
 * Binds MChangeInfoFragment's remark EditText and OK Button from the inflated view onto the
 * fragment's fields, and clears them again on unbind.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MChangeInfoFragment_ViewBinding implements Unbinder {
  private MChangeInfoFragment target;

  @UiThread
  public MChangeInfoFragment_ViewBinding(MChangeInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking either view fails here at bind time.
    target.infoV = Utils.findRequiredViewAsType(source, R.id.fd_msg_remak, "field 'infoV'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.fd_msg_ok, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MChangeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoV = null;
    target.okBtn = null;
  }
}
