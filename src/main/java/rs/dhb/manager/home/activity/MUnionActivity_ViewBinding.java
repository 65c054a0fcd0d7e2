/*
 * Binds MUnionActivity's views by id and wires the filter, logout and more buttons to its
 * onViewClicked, which tells them apart by view id. The three clickable views are also kept here
 * so unbind can remove their listeners after the activity's fields are cleared. unbind works once
 * and throws on a second call.
 */
package rs.dhb.manager.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.push.R;

public class MUnionActivity_ViewBinding implements Unbinder {
    private MUnionActivity target;

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View viewLogout;
    private View viewFilter;
    private View viewMoreBtn;

    @UiThread
    public MUnionActivity_ViewBinding(MUnionActivity target) {
        // Activity variant: it binds against the window's decor view, so setContentView must
        // already have run, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MUnionActivity_ViewBinding(final MUnionActivity target, View source) {
        this.target = target;

        View view;
        // The failure message names both the field and the handler because this view serves both;
        // a missing id throws here.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
        target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
        viewFilter = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap starts the filter screen or logout dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_logout, "field 'mIvLogout' and method 'onViewClicked'");
        target.mIvLogout = Utils.castView(view, R.id.iv_logout, "field 'mIvLogout'", ImageView.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.home_right, "field 'mMoreBtn' and method 'onViewClicked'");
        target.mMoreBtn = Utils.castView(view, R.id.home_right, "field 'mMoreBtn'", ImageView.class);
        viewMoreBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MUnionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFilter = null;
        target.mTvTitle = null;
        target.mIvLogout = null;
        target.mIvArrow = null;
        target.mVpContainer = null;
        target.mTabLayout = null;
        target.mMoreBtn = null;

        // Listeners are removed through the stored views because the activity's fields were
        // already nulled above.
        viewFilter.setOnClickListener(null);
        viewFilter = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewMoreBtn.setOnClickListener(null);
        viewMoreBtn = null;
    }
}
