/*
 * Connects the address row holder to its views: the constructor looks up nine views in the
 * inflated row by resource id, casts each to its expected type and stores it in the matching
 * holder field, and unbind clears them again. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name plus _ViewBinding and calls this constructor, so the names
 * and field sets of the two classes must stay in step.
 */
package com.rs.dhb.base.adapter;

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

public class ReceiveAddrListAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveAddrListAdapterNew.ViewHolder holder;

  @UiThread
  public ReceiveAddrListAdapterNew$ViewHolder_ViewBinding(ReceiveAddrListAdapterNew.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type, so removing one of these ids from item_receive_addr_new breaks every row.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'checkBox'", ImageView.class);
    holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    holder.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    holder.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    holder.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
    holder.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds the holder already null and throws, so each binding can be unbound only
    // once.
    ReceiveAddrListAdapterNew.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvPhone = null;
    holder.tvAddress = null;
    holder.checkBox = null;
    holder.tvDelete = null;
    holder.tvEdit = null;
    holder.tvDefault = null;
    holder.layItem = null;
    holder.layLine = null;
  }
}
