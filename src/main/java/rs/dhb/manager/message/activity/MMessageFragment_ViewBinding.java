/*
 * Looks up msgListV inside the fragment's inflated view and assigns it, and unbind sets it back to
 * null.
 */
package rs.dhb.manager.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MMessageFragment_ViewBinding implements Unbinder {
  private MMessageFragment target;

  /**
   * Takes the root view explicitly; the caller passes the view that onCreateView inflated.
   */
  @UiThread
  public MMessageFragment_ViewBinding(MMessageFragment target, View source) {
    this.target = target;

    target.msgListV = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgListV'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMessageFragment target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgListV = null;
  }
}
