/*
 * Binds the four views of the receive-address list screen (back button, list, empty-state layout
 * and add button) into MReceiveAddrListActivityNew's fields, and on unbind releases the activity
 * and nulls those fields again.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MReceiveAddrListActivityNew_ViewBinding implements Unbinder {
  private MReceiveAddrListActivityNew target;

  @UiThread
  public MReceiveAddrListActivityNew_ViewBinding(MReceiveAddrListActivityNew target) {
    // The window's decor view is the search root, so the whole activity layout is searched; the
    // content view must already be set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MReceiveAddrListActivityNew_ViewBinding(MReceiveAddrListActivityNew target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time instead of leaving a null field.
    target.ibtnBack = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MReceiveAddrListActivityNew target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnBack = null;
    target.lv = null;
    target.llEmpty = null;
    target.mBtnAdd = null;
  }
}
