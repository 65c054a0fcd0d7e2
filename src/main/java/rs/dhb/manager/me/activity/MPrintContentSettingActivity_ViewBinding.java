/*
 * Finds the activity's back button, title, right-side button and text, and its print-device
 * RecyclerView in a view tree by resource id, and stores them in the activity's fields. unbind
 * later sets those fields to null. It may run only once per binding, because a second call finds
 * the target cleared and throws.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MPrintContentSettingActivity_ViewBinding implements Unbinder {
    private MPrintContentSettingActivity target;

    @UiThread
    public MPrintContentSettingActivity_ViewBinding(MPrintContentSettingActivity target) {
        // The decor view is the search root, so the activity's content view must already be set or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MPrintContentSettingActivity_ViewBinding(MPrintContentSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
        // given class.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIbtnRight = Utils.findRequiredViewAsType(source, R.id.ibtn_right, "field 'mIbtnRight'", ImageButton.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRvPrintDevices = Utils.findRequiredViewAsType(source, R.id.rv_print_devices, "field 'mRvPrintDevices'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MPrintContentSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind throw instead of
        // running again.
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mIbtnRight = null;
        target.mTvRight = null;
        target.mRvPrintDevices = null;
    }
}
