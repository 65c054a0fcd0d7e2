/*
 * Binds the five views of a ReturnsStatusAdapter.Holder from a row view by id and expected type,
 * and clears them on unbind, which can succeed only once.
 */
package com.rs.dhb.base.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ReturnsStatusAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check there uses this to reject a second call.
     */
    private ReturnsStatusAdapter.Holder target;

    @UiThread
    public ReturnsStatusAdapter$Holder_ViewBinding(ReturnsStatusAdapter.Holder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class fails with an error
        // naming the quoted field.
        target.clearn_top = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_top, "field 'clearn_top'", ImageView.class);
        target.circle_img = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_circle, "field 'circle_img'", ImageView.class);
        target.line_img = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_line, "field 'line_img'", ImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_info_tv, "field 'title_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.od_sd_lv_time_tv, "field 'time_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnsStatusAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Reset before the fields are cleared, so repeated unbind calls throw rather than nulling
        // again.
        this.target = null;

        target.clearn_top = null;
        target.circle_img = null;
        target.line_img = null;
        target.title_tv = null;
        target.time_tv = null;
    }
}
