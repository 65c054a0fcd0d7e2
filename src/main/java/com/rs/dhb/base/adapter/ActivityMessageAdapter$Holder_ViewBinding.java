/*
 * Attaches the four views of one message row to the fields of an ActivityMessageAdapter.Holder and
 * later clears them. The constructor has to run on the UI thread before the holder is read. unbind
 * can succeed only once, and after it the holder's view fields are null.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ActivityMessageAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null state is what marks the bindings as
     * already cleared.
     */
    private ActivityMessageAdapter.Holder target;

    @UiThread
    public ActivityMessageAdapter$Holder_ViewBinding(ActivityMessageAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view has another
        // type, so the row layout must contain all four ids.
        target.titleV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_title, "field 'titleV'", TextView.class);
        target.timeV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_time, "field 'timeV'", TextView.class);
        target.contentV = Utils.findRequiredViewAsType(source, R.id.od_msg_lv_content, "field 'contentV'", TextView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMessageAdapter.Holder target = this.target;
        // A second call finds the target already null and fails here instead of clearing anything
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleV = null;
        target.timeV = null;
        target.contentV = null;
        target.btnLayout = null;
    }
}
