/*
 * Binds the four views of MChangePWDFragment (the old, new and confirm password fields and the
 * submit button) onto its fields when constructed, and nulls them on unbind.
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

public class MChangePWDFragment_ViewBinding implements Unbinder {
  private MChangePWDFragment target;

  @UiThread
  public MChangePWDFragment_ViewBinding(MChangePWDFragment target, View source) {
    this.target = target;

    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'oldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    // The submit button is looked up under R.id.logout_btn, so the layout must give it that id.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'tvConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MChangePWDFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the views again,
    // so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.edtNewPassword = null;
    target.edtConfirmPassword = null;
    target.tvConfirm = null;
  }
}
