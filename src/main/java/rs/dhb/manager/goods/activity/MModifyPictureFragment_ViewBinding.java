/*
 * Binds the recycler view and the OK button of MModifyPictureFragment by resource id, and clears
 * them again on unbind.
 */
package rs.dhb.manager.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MModifyPictureFragment_ViewBinding implements Unbinder {
  private MModifyPictureFragment target;

  @UiThread
  public MModifyPictureFragment_ViewBinding(MModifyPictureFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MModifyPictureFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment no longer holds the views of the released layout.
    target.recyclerView = null;
    target.okBtn = null;
  }
}
