/*
 * Wires ComboDetailActivity's annotated fields to views and routes clicks to its onViewClicked.
 * The one-argument constructor looks the views up in the window's decor view, while the
 * two-argument one uses a given root. Each lookup fails if the id is missing or has the wrong
 * type. Both the btn_l3 and addBtn views keep a reference here so that unbind can detach their
 * listeners and clear every field.
 */
package com.rs.dhb.promotion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ComboDetailActivity_ViewBinding implements Unbinder {
    private ComboDetailActivity target;
    private View cartView;
    private View addBtnView;

    @UiThread
    public ComboDetailActivity_ViewBinding(ComboDetailActivity target) {
        // The decor view is the whole window, so any id set by setContentView can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComboDetailActivity_ViewBinding(final ComboDetailActivity target, View source) {
        this.target = target;
        // The quoted text only labels the field in the error raised when the view is missing or
        // has the wrong type.
        target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.nav_layout, "field 'mNavLayout'", Toolbar.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
        target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
        target.mShareCart = Utils.findRequiredViewAsType(source, R.id.share_cart, "field 'mShareCart'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
        target.mCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'mCart'", RelativeLayout.class);
        // btn_l3 is fetched as a plain View first so that the same instance can be cast into the
        // field, stored in cartView and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_l3, "field 'mBtnL3' and method 'onViewClicked'");
        target.mBtnL3 = Utils.castView(view, R.id.btn_l3, "field 'mBtnL3'", RelativeLayout.class);
        cartView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do
        // not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // addBtn follows the same steps as btn_l3.
        View addView = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'onViewClicked'");
        target.mAddBtn = Utils.castView(addView, R.id.addBtn, "field 'mAddBtn'", Button.class);
        addBtnView = addView;
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSubBtnLayout = Utils.findRequiredViewAsType(source, R.id.sub_btn_layout, "field 'mSubBtnLayout'", LinearLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.vpg, "field 'mPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComboDetailActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so the activity reference is dropped even while
        // the views are being released.
        this.target = null;

        target.mNavLayout = null;
        target.mTab = null;
        target.mLine = null;
        target.mShareCart = null;
        target.mNumber = null;
        target.mCart = null;
        target.mBtnL3 = null;
        target.mAddBtn = null;
        target.mSubBtnLayout = null;
        target.mLayout = null;
        target.mPager = null;

        // Listeners are removed so that the views no longer hold anonymous classes that point back
        // at the activity.
        cartView.setOnClickListener(null);
        cartView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }
}
