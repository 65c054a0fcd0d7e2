/*
 * Fills the activity's five view fields by looking each id up in a view tree, and sets them back
 * to null on unbind. The activity calls ButterKnife.bind after setContentView, so the views
 * already exist when this runs.
 */
package rs.dhb.manager.placeod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rs.push.R;

public class MWorkTaskChoiseActivity_ViewBinding implements Unbinder {
    private MWorkTaskChoiseActivity target;

    @UiThread
    public MWorkTaskChoiseActivity_ViewBinding(MWorkTaskChoiseActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MWorkTaskChoiseActivity_ViewBinding(MWorkTaskChoiseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the quoted field in the message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backBtn'", ImageButton.class);
        target.filterBnt = Utils.findRequiredViewAsType(source, R.id.task_filter, "field 'filterBnt'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBtn'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MWorkTaskChoiseActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target was set to null
        // on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.filterBnt = null;
        target.lv = null;
        target.saveBtn = null;
        target.refreshLayout = null;
    }
}
