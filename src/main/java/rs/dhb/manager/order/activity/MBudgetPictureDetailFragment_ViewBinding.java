/*
 * Binds MBudgetPictureDetailFragment's two view fields from its inflated layout and clears them on
 * unbind. Both ids must exist in the layout with the declared types, and unbind may be called only
 * once per binding.
 */
package rs.dhb.manager.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.ImageTouchView;

public class MBudgetPictureDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private MBudgetPictureDetailFragment target;

    @UiThread
    public MBudgetPictureDetailFragment_ViewBinding(MBudgetPictureDetailFragment target, View source) {
        this.target = target;

        target.bigImgLayout = Utils.findRequiredViewAsType(source, R.id.show_extra_l, "field 'bigImgLayout'", RelativeLayout.class);
        target.bitPicture = Utils.findRequiredViewAsType(source, R.id.show_extra_img, "field 'bitPicture'", ImageTouchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MBudgetPictureDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the fragment's references to its views.
        target.bigImgLayout = null;
        target.bitPicture = null;
    }
}
