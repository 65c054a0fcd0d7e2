/*
 * Binds the four views of an MMutilChoiseAdapter row holder by resource ID, and releases them on
 * unbind. The constructor looks up each ID in the inflated row. It fails at once when an ID is
 * missing or its view has another type, so every layout the adapter inflates must carry all four
 * IDs.
 */
package rs.dhb.manager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MMutilChoiseAdapter$Holder_ViewBinding implements Unbinder {
    private MMutilChoiseAdapter.Holder target;

    @UiThread
    public MMutilChoiseAdapter$Holder_ViewBinding(MMutilChoiseAdapter.Holder target, View source) {
        this.target = target;

        target.sign = Utils.findRequiredViewAsType(source, R.id.category1_lv_sign, "field 'sign'", TextView.class);
        target.line_rt = Utils.findRequiredViewAsType(source, R.id.category1_lv_line_rt, "field 'line_rt'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.category1_lv_title, "field 'title'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.category1_lv_arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MMutilChoiseAdapter.Holder target = this.target;
        // A second unbind throws here instead of passing silently, because the first call has
        // already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sign = null;
        target.line_rt = null;
        target.title = null;
        target.arrow = null;
    }
}
