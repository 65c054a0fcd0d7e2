/*
 * Binds MOperateLogFragment's single ListView field to operate_log_lv, throwing when that view is
 * absent or not a ListView, and unbind clears it again.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOperateLogFragment_ViewBinding implements Unbinder {
  private MOperateLogFragment target;

  @UiThread
  public MOperateLogFragment_ViewBinding(MOperateLogFragment target, View source) {
    this.target = target;

    target.pullLV = Utils.findRequiredViewAsType(source, R.id.operate_log_lv, "field 'pullLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOperateLogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLV = null;
  }
}
