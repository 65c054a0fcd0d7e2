/*
 * Binds and releases the fragment's order list for ButterKnife. The constructor finds
 * R.id.order_list in the inflated layout, failing if it is absent, and stores it in
 * mRefreshListView. unbind clears that field.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MOrderFragment_ViewBinding implements Unbinder {
  private MOrderFragment target;

  @UiThread
  public MOrderFragment_ViewBinding(MOrderFragment target, View source) {
    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
  }
}
