/*
 * Fills the activity's backBtn and titleV from a view tree, by default the window's decor view,
 * and unbind sets both fields back to null. findRequiredViewAsType receives the field name so it
 * can report a missing view or one of the wrong type.
 */
package rs.dhb.manager.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MDetailMessageActivity_ViewBinding implements Unbinder {
    private MDetailMessageActivity target;

    @UiThread
    public MDetailMessageActivity_ViewBinding(MDetailMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MDetailMessageActivity_ViewBinding(MDetailMessageActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.dtl_msg_back, "field 'backBtn'", ImageButton.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.dtl_msg_title, "field 'titleV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MDetailMessageActivity target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleV = null;
    }
}
