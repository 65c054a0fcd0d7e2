/*
 * Binds the fragment's root FrameLayout from the inflated view when constructed, and clears it
 * again on unbind under the ButterKnife Unbinder contract. The constructor must run on the UI
 * thread after inflation, and unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.rs.dhb.categry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    @UiThread
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        super();
        this.target = target;
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.rootLayout = null;
    }
}
