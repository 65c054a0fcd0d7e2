/*
 * Connects the multiple-goods dialog's list and root layout views to its fields and sends clicks
 * on the root layout to the dialog's onClick. unbind clears the fields and the listener, and it
 * may run only once, since a second call throws IllegalStateException. The one-argument
 * constructor searches the window's decor view, so the dialog's content view must already be set.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class ClientMutipleGoodsDialog_ViewBinding implements Unbinder {
    private ClientMutipleGoodsDialog target;

    private View viewLayout;

    @UiThread
    public ClientMutipleGoodsDialog_ViewBinding(ClientMutipleGoodsDialog target) {
        // Searching from the decor view covers everything set with setContentView; a missing id
        // makes the required-view lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClientMutipleGoodsDialog_ViewBinding(final ClientMutipleGoodsDialog target, View source) {
        this.target = target;

        View view;
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'mRvGoods'", RecyclerView.class);
        // This one view is both the mLayout field and the click target, and it is kept in
        // viewLayout so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'onClick'");
        target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", RelativeLayout.class);
        viewLayout = view;
        // Clicks pass through ButterKnife's debouncing listener before they reach the dialog's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientMutipleGoodsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail at the guard above.
        this.target = null;

        target.mRvGoods = null;
        target.mLayout = null;

        // Removing the listener stops the anonymous class from holding the dialog through its
        // captured target.
        viewLayout.setOnClickListener(null);
        viewLayout = null;
    }
}
