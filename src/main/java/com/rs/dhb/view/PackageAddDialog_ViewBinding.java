/*
 * Connects PackageAddDialog's annotated fields to the views in its window, and routes clicks on
 * the cancel and ok views to onViewClicked. The constructor does every lookup at once, and unbind
 * undoes it, leaving the dialog's view fields null.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class PackageAddDialog_ViewBinding implements Unbinder {
    private PackageAddDialog target;

    private View viewCancel;
    private View viewOk;

    @UiThread
    public PackageAddDialog_ViewBinding(PackageAddDialog target) {
        // A dialog has no root view of its own, so the window's decor view is the search root;
        // content must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageAddDialog_ViewBinding(final PackageAddDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an IllegalStateException naming the field when the view is
        // missing or has the wrong type, so the layout ids and the fields must stay in step.
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsText'", TextView.class);
        target.mNumInput = Utils.findRequiredViewAsType(source, R.id.num_input, "field 'mNumInput'", EditText.class);
        target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelBtn' and method 'onViewClicked'");
        target.mCancelBtn = Utils.castView(view, R.id.cancel, "field 'mCancelBtn'", TextView.class);
        viewCancel = view;
        // DebouncingOnClickListener ignores further clicks from any such listener until the next
        // frame, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "field 'mOkBtn' and method 'onViewClicked'");
        target.mOkBtn = Utils.castView(view, R.id.ok, "field 'mOkBtn'", TextView.class);
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageAddDialog target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsText = null;
        target.mNumInput = null;
        target.mUnitText = null;
        target.mCancelBtn = null;
        target.mOkBtn = null;

        // Removing the listeners stops the views from holding on to the dialog through the
        // anonymous click handlers.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
