/*
 * Fills the print preview activity's back button, title bar texts and the two body TextViews from
 * a view tree by resource id. unbind sets those fields back to null. A second unbind throws
 * because the stored target is already null.
 */
package rs.dhb.manager.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MPrintPreviewActivity_ViewBinding implements Unbinder {
    private MPrintPreviewActivity target;

    @UiThread
    public MPrintPreviewActivity_ViewBinding(MPrintPreviewActivity target) {
        // Searching from the window's decor view requires the activity's layout to be inflated
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MPrintPreviewActivity_ViewBinding(MPrintPreviewActivity target, View source) {
        this.target = target;

        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        // The body title and content come from the ids title and content, not from the title bar
        // ids used above.
        target.mTitle = Utils.findRequiredViewAsType(source, com.rs.push.R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.rs.push.R.id.content, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MPrintPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind reaches the null check above and throws IllegalStateException.
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTitle = null;
        target.mContent = null;
    }
}
