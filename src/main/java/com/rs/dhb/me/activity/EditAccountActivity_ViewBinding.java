/*
 * Binds seven view fields of an EditAccountActivity to views found by id in its layout, and clears
 * them again on unbind. The activity's content view must already be set, because every lookup is
 * required. unbind may run only once; after that the binding holds no reference to the activity.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check there uses it to reject a second call.
   */
  private EditAccountActivity target;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached
    // through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view with this id exists under source, or if the view has another
    // type. The quoted text names the field in that error.
    target.ibtnBackV = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBackV'", ImageButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.edt_acct_curt_acct, "field 'textView'", TextView.class);
    target.oldPasswordV = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'oldPasswordV'", EditText.class);
    target.edtNewPhoneV = Utils.findRequiredViewAsType(source, R.id.edt_acct_phone, "field 'edtNewPhoneV'", EditText.class);
    target.edtcodeV = Utils.findRequiredViewAsType(source, R.id.edt_acct_code, "field 'edtcodeV'", EditText.class);
    target.codeV = Utils.findRequiredViewAsType(source, R.id.edt_acct_sd_code, "field 'codeV'", Button.class);
    target.confirmV = Utils.findRequiredViewAsType(source, R.id.edt_account_btn, "field 'confirmV'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBackV = null;
    target.textView = null;
    target.oldPasswordV = null;
    target.edtNewPhoneV = null;
    target.edtcodeV = null;
    target.codeV = null;
    target.confirmV = null;
  }
}
