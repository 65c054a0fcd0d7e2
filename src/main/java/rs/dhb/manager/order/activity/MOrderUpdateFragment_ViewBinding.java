/*
 * Binds the fragment's upload button and photo container by id from the inflated view, and clears
 * them on unbind.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MOrderUpdateFragment_ViewBinding implements Unbinder {
  private MOrderUpdateFragment target;

  @UiThread
  public MOrderUpdateFragment_ViewBinding(MOrderUpdateFragment target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.od_update_ok, "field 'button'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.od_update_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOrderUpdateFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.layout = null;
  }
}
