/*
 * Connects MShareTitleSetActivity's back button, text box and OK button to the layout views with
 * the matching ids. The one-argument form searches the window's decor view. Each lookup fails when
 * a view is absent or has the wrong type. unbind nulls the three fields and clears target, so a
 * second unbind throws.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MShareTitleSetActivity_ViewBinding implements Unbinder {
  private MShareTitleSetActivity target;

  @UiThread
  public MShareTitleSetActivity_ViewBinding(MShareTitleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MShareTitleSetActivity_ViewBinding(MShareTitleSetActivity target, View source) {
    this.target = target;

    target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.contentE = Utils.findRequiredViewAsType(source, R.id.fd_msg_remak, "field 'contentE'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.fd_msg_ok, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShareTitleSetActivity target = this.target;
    // Guards against unbinding twice; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backbtn = null;
    target.contentE = null;
    target.okBtn = null;
  }
}
