/*
 * Fills the fragment's listV and hitV by id from the view it inflated, cast to the expected widget
 * types, and unbind sets both fields back to null. There is no single-argument constructor, so the
 * caller must pass the fragment's root view.
 */
package rs.dhb.manager.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.push.R;

public class MDetailMessageListFragment_ViewBinding implements Unbinder {
    private MDetailMessageListFragment target;

    @UiThread
    public MDetailMessageListFragment_ViewBinding(MDetailMessageListFragment target, View source) {
        this.target = target;

        target.listV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list, "field 'listV'", PullToRefreshListView.class);
        target.hitV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_list_hit, "field 'hitV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MDetailMessageListFragment target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listV = null;
        target.hitV = null;
    }
}
