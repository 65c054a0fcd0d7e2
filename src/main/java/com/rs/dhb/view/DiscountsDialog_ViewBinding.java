/*
 * Connects DiscountsDialog's list and button fields to its layout by id and routes taps on the
 * button to onViewClicked. It keeps the clicked view so that unbind can detach the listener. The
 * one-argument constructor searches the dialog's decor view, so it must run after setContentView.
 * The required lookups throw when an id is missing or when the view has another type.
 */
package com.rs.dhb.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class DiscountsDialog_ViewBinding implements Unbinder {
    private DiscountsDialog target;

    private View getDiscountsView;

    @UiThread
    public DiscountsDialog_ViewBinding(DiscountsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountsDialog_ViewBinding(final DiscountsDialog target, View source) {
        this.target = target;

        View view;
        target.mRvDiscounts = Utils.findRequiredViewAsType(source, R.id.rv_discounts, "field 'mRvDiscounts'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_discounts, "field 'mTvGetDiscounts' and method 'onViewClicked'");
        target.mTvGetDiscounts = Utils.castView(view, R.id.tv_get_discounts, "field 'mTvGetDiscounts'", TextView.class);
        getDiscountsView = view;
        // Debouncing suppresses a rapid second tap, so onViewClicked and its callback fire once
        // per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDiscounts = null;
        target.mTvGetDiscounts = null;

        // Removing the listener stops later taps from reaching the dialog once its fields are
        // cleared.
        getDiscountsView.setOnClickListener(null);
        getDiscountsView = null;
    }
}
