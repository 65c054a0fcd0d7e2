/*
 * Binds MBudgetPictureListFragment's four view fields from its inflated layout and clears them on
 * unbind. Each id must be present with the declared widget type, or binding throws an exception
 * naming the field. Unbind works once per binding.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MBudgetPictureListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind so that a repeat call is detected and throws.
     */
    private MBudgetPictureListFragment target;

    @UiThread
    public MBudgetPictureListFragment_ViewBinding(MBudgetPictureListFragment target, View source) {
        this.target = target;

        target.pullLV = Utils.findRequiredViewAsType(source, R.id.extra_file_item, "field 'pullLV'", ListView.class);
        target.addV = Utils.findRequiredViewAsType(source, R.id.extra_file_add, "field 'addV'", Button.class);
        target.tipsV = Utils.findRequiredViewAsType(source, R.id.extra_file_tips, "field 'tipsV'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.extra_file_add_layout, "field 'addLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MBudgetPictureListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor set, releasing the fragment's view references.
        target.pullLV = null;
        target.addV = null;
        target.tipsV = null;
        target.addLayout = null;
    }
}
