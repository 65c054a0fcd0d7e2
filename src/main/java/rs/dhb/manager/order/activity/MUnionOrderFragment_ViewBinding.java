/*
 * Binds the load-failure tips layout and the pull-to-refresh order list of an MUnionOrderFragment
 * from its root view, and clears both on unbind. The fragment's loadPage checks mRefreshListView
 * for null, which is its state before this constructor runs and after unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MUnionOrderFragment_ViewBinding implements Unbinder {
  private MUnionOrderFragment target;

  @UiThread
  public MUnionOrderFragment_ViewBinding(MUnionOrderFragment target, View source) {
    this.target = target;

    target.mLoadFTips = Utils.findRequiredViewAsType(source, R.id.order_list_load_f, "field 'mLoadFTips'", LinearLayout.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MUnionOrderFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadFTips = null;
    target.mRefreshListView = null;
  }
}
