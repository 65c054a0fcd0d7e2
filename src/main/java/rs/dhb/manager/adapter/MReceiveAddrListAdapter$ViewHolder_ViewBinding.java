/*
 * Ties the nine view fields of MReceiveAddrListAdapter.ViewHolder to the matching child views of
 * one row, and clears them again on unbind. The constructor does every lookup at once. A row
 * lacking any of these ids, or holding a view of another type, therefore fails when it is bound,
 * not when the field is first used. Each instance can unbind only once: the first call nulls
 * target, so a second call throws.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MReceiveAddrListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MReceiveAddrListAdapter.ViewHolder target;

  @UiThread
  public MReceiveAddrListAdapter$ViewHolder_ViewBinding(MReceiveAddrListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class, and the quoted field description names the culprit in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.ivDeleteCircle = Utils.findRequiredViewAsType(source, R.id.iv_delete_circle, "field 'ivDeleteCircle'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    // The layout id here is line, while the field is layLine, so id and field name differ only for
    // this view.
    target.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so its views can still be
    // cleared after the binding has dropped its own reference.
    MReceiveAddrListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.ivDeleteCircle = null;
    target.tvDelete = null;
    target.ivEdit = null;
    target.layItem = null;
    target.layLine = null;
  }
}
