/*
 * Connects a ReceiveAddrListAdapter.ViewHolder to one address row. The constructor finds nine
 * views by id, casts each one, and assigns it to the matching holder field. unbind() drops the
 * target and sets those nine fields to null. It throws if the binding was already cleared, so each
 * binding can be released only once.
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

public class ReceiveAddrListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReceiveAddrListAdapter.ViewHolder target;

    @UiThread
    public ReceiveAddrListAdapter$ViewHolder_ViewBinding(ReceiveAddrListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if its id is missing or the view has
        // another class. The layout inflated by the adapter must therefore contain all nine ids
        // with these types.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
        target.ivDeleteCircle = Utils.findRequiredViewAsType(source, R.id.iv_delete_circle, "field 'ivDeleteCircle'", ImageView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.layItem = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'layItem'", LinearLayout.class);
        // This field's name differs from its id: layLine is looked up with R.id.line and must be a
        // RelativeLayout.
        target.layLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'layLine'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveAddrListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the null check above.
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
