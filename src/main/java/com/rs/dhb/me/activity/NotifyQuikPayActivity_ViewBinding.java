/*
 * Binds NotifyQuikPayActivity's WebView field by id and clears it on unbind.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class NotifyQuikPayActivity_ViewBinding implements Unbinder {
    private NotifyQuikPayActivity target;

    @UiThread
    public NotifyQuikPayActivity_ViewBinding(NotifyQuikPayActivity target) {
        // The activity form searches the window's decor view, so it must run after setContentView
        // has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifyQuikPayActivity_ViewBinding(NotifyQuikPayActivity target, View source) {
        this.target = target;

        // Throws at bind time if manag_yjf_web is missing or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.manag_yjf_web, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyQuikPayActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
