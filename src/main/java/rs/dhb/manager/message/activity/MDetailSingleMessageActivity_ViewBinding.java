/*
 * Looks up the two views of MDetailSingleMessageActivity by id and assigns them to its fields, and
 * unbind clears them again. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run.
 */
package rs.dhb.manager.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MDetailSingleMessageActivity_ViewBinding implements Unbinder {
  private MDetailSingleMessageActivity target;

  @UiThread
  public MDetailSingleMessageActivity_ViewBinding(MDetailSingleMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDetailSingleMessageActivity_ViewBinding(MDetailSingleMessageActivity target, View source) {
    this.target = target;

    // Fails when the id is absent or the view has another type, and names the field in the
    // message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_back, "field 'backBtn'", ImageButton.class);
    target.webV = Utils.findRequiredViewAsType(source, R.id.sgl_dtl_msg_content, "field 'webV'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MDetailSingleMessageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.webV = null;
  }
}
