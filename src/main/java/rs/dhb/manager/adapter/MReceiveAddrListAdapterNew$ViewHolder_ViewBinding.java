/*
 * Ties the nine view fields of MReceiveAddrListAdapterNew.ViewHolder to the child views of one
 * row, and releases them on unbind. Every lookup happens in the constructor. A layout missing one
 * of these ids, or holding a view of the wrong class, therefore throws as soon as the row is
 * bound. An instance can be unbound once; the second call finds target null and throws
 * IllegalStateException.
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

public class MReceiveAddrListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which marks the binding as cleared.
   */
  private MReceiveAddrListAdapterNew.ViewHolder target;

  @UiThread
  public MReceiveAddrListAdapterNew$ViewHolder_ViewBinding(
      MReceiveAddrListAdapterNew.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The default marker is an ImageView with id iv_default, though its field is named checkBox.
    // The adapter toggles its selected state.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'checkBox'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    // The id line maps to the field layLine, the one view whose field name differs from its id.
    target.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is kept in a local so its fields can still be cleared after this binding has
    // forgotten it.
    MReceiveAddrListAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.checkBox = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.tvDefault = null;
    target.layItem = null;
    target.layLine = null;
  }
}
