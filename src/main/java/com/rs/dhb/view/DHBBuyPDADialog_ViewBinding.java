/*
 * Connects DHBBuyPDADialog's two view fields and its onClick method to the views in its layout,
 * and undoes that in unbind. Lookups are by id inside the source view, so the dialog's content
 * must already be set. A missing view, or one of the wrong type, makes the required lookups throw.
 * unbind may run only once, because it clears target first and throws on a second call.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class DHBBuyPDADialog_ViewBinding implements Unbinder {
    private DHBBuyPDADialog target;

    private View alertBtnCancelView;

    @UiThread
    public DHBBuyPDADialog_ViewBinding(DHBBuyPDADialog target) {
        // Uses the dialog window's decor view as the search root, so both ids are found anywhere
        // in the content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DHBBuyPDADialog_ViewBinding(final DHBBuyPDADialog target, View source) {
        this.target = target;

        View view;
        target.mAlertMsg2 = Utils.findRequiredViewAsType(source, R.id.alert_msg2, "field 'mAlertMsg2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alert_btn_cancel, "field 'mAlertBtnCancel' and method 'onClick'");
        target.mAlertBtnCancel = Utils.castView(view, R.id.alert_btn_cancel, "field 'mAlertBtnCancel'", Button.class);
        alertBtnCancelView = view;
        // The debouncing listener drops clicks that arrive right after an earlier one, so a double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DHBBuyPDADialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlertMsg2 = null;
        target.mAlertBtnCancel = null;

        alertBtnCancelView.setOnClickListener(null);
        alertBtnCancelView = null;
    }
}
