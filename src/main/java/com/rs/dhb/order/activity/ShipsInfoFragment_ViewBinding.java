/*
 * Binds ShipsInfoFragment's six view fields from its inflated layout and nulls them on unbind. The
 * constructor must run after inflation, on the UI thread.
 */
package com.rs.dhb.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ShipsInfoFragment_ViewBinding implements Unbinder {
    private ShipsInfoFragment target;

    @UiThread
    public ShipsInfoFragment_ViewBinding(ShipsInfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted name appears in that error.
        target.shipsLV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_lv, "field 'shipsLV'", ListView.class);
        target.noInfo = Utils.findRequiredViewAsType(source, R.id.shipsinfo_no, "field 'noInfo'", TextView.class);
        target.statusV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_status, "field 'statusV'", TextView.class);
        target.shipsTimeV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_sd_time, "field 'shipsTimeV'", TextView.class);
        target.shipsNameV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_info, "field 'shipsNameV'", TextView.class);
        target.shipsNoV = Utils.findRequiredViewAsType(source, R.id.shipsinfo_ships_num, "field 'shipsNoV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing it first means a second unbind throws "Bindings
        // already cleared."
        ShipsInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shipsLV = null;
        target.noInfo = null;
        target.statusV = null;
        target.shipsTimeV = null;
        target.shipsNameV = null;
        target.shipsNoV = null;
    }
}
