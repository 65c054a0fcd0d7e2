/*
 * Binds MFadeBackFragment's feedback EditText, character counter, submit button and the
 * RelativeLayout holding the photo buttons, and clears all four on unbind.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MFadeBackFragment_ViewBinding implements Unbinder {
  private MFadeBackFragment target;

  @UiThread
  public MFadeBackFragment_ViewBinding(MFadeBackFragment target, View source) {
    this.target = target;

    target.edtSuggestion = Utils.findRequiredViewAsType(source, R.id.edt_suggestion, "field 'edtSuggestion'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'okBtn'", Button.class);
    // inputLayout must be a RelativeLayout because the fragment adds photo buttons to it with
    // RelativeLayout.LayoutParams and a BELOW rule.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.add_extra_remark_l, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MFadeBackFragment target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSuggestion = null;
    target.tvCount = null;
    target.okBtn = null;
    target.inputLayout = null;
  }
}
