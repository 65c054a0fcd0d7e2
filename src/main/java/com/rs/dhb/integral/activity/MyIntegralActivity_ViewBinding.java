/*
 * Binds MyIntegralActivity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches a given root. Each lookup uses Butterknife's findRequiredViewAsType, which fails
 * with the quoted field name when the id is absent or the view has another type. unbind nulls the
 * target and every field; a second call throws because the target is already null.
 */
package com.rs.dhb.integral.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity target;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // Binding is only possible once the window has a decor view, so this follows
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
        this.target = target;

        // Each assignment writes directly to a package-visible field, so the fields must stay
        // non-private and keep these names and types.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'backBtn'", ImageButton.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        target.headRule = Utils.findRequiredViewAsType(source, R.id.header_feature1, "field 'headRule'", TextView.class);
        target.IntegralAvailableTv = Utils.findRequiredViewAsType(source, R.id.my_integral_available, "field 'IntegralAvailableTv'", TextView.class);
        target.IntegralMallTv = Utils.findRequiredViewAsType(source, R.id.my_integral_mall, "field 'IntegralMallTv'", TextView.class);
        target.label1 = Utils.findRequiredViewAsType(source, R.id.my_integral_label1, "field 'label1'", TextView.class);
        target.label2 = Utils.findRequiredViewAsType(source, R.id.my_integral_label2, "field 'label2'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.my_integral_viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIntegralActivity target = this.target;
        // The guard makes unbind single-use: the first call sets target to null and the next one
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.headTitle = null;
        target.headRule = null;
        target.IntegralAvailableTv = null;
        target.IntegralMallTv = null;
        target.label1 = null;
        target.label2 = null;
        target.viewpager = null;
    }
}
