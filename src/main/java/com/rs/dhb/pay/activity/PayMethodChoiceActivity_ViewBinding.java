/*
 * Connects a PayMethodChoiceActivity to its layout with ButterKnife: the constructor looks up four
 * views by resource id and stores them in the activity's fields, and unbind clears them again. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * layout is set. Each lookup throws an exception naming the field if the id is missing or is of
 * another type.
 */
package com.rs.dhb.pay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PayMethodChoiceActivity_ViewBinding implements Unbinder {
    private PayMethodChoiceActivity target;

    @UiThread
    public PayMethodChoiceActivity_ViewBinding(PayMethodChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMethodChoiceActivity_ViewBinding(PayMethodChoiceActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.pay_choise_back, "field 'backBtn'", TextView.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.pay_choise_title, "field 'titleV'", TextView.class);
        target.rightV = Utils.findRequiredViewAsType(source, R.id.pay_choise_right, "field 'rightV'", TextView.class);
        target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMethodChoiceActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.titleV = null;
        target.rightV = null;
        target.root_view = null;
    }
}
