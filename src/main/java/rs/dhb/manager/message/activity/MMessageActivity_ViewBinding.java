/*
 * Looks up the back button of MMessageActivity by id, assigns it to ibtnBack, and unbind sets it
 * back to null.
 */
package rs.dhb.manager.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MMessageActivity_ViewBinding implements Unbinder {
  private MMessageActivity target;

  @UiThread
  public MMessageActivity_ViewBinding(MMessageActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMessageActivity_ViewBinding(MMessageActivity target, View source) {
    this.target = target;

    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.dtl_msg_back, "field 'ibtnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMessageActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
  }
}
