/*
 * Looks up three views of a StoreActivity by resource id and assigns them to its fields, then
 * clears them on unbind. The activity is kept so that unbind can reach its fields, and unbind may
 * succeed only once.
 */
package com.rs.dhb.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.tencent.smtt.sdk.WebView;

/**
 * @describle StoreActivity的绑定
 */

public class StoreActivity_ViewBinding implements Unbinder {
    private StoreActivity activity;

    @UiThread
    public StoreActivity_ViewBinding(StoreActivity activity) {
        // Uses the window's decor view as the root under which the views are searched.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StoreActivity_ViewBinding(StoreActivity activity, View v) {
        this.activity = activity;
        // The quoted field name labels the error raised when a required view is absent or of
        // another type.
        activity.mWebView = Utils.findRequiredViewAsType(v,
                R.id.web_view, "field 'mWebView'", WebView.class);
        activity.ll_main = Utils.findRequiredViewAsType(v,
                R.id.ll_main, "field 'll_main'", RelativeLayout.class);
        activity.loadingBackground= Utils.findRequiredViewAsType(v,
                R.id.xiaodian_loading, "field 'loadingBackground'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreActivity activity=this.activity;
        // A null reference means unbind already ran, so a second call throws.
        if (activity==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mWebView = null;
        activity.ll_main= null;
        activity.loadingBackground=null;
    }
}
