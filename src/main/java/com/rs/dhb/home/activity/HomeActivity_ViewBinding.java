/*
 * Looks up every view the home activity needs and stores it in the activity's fields, then clears
 * them again. The first constructor starts the lookup from the window's decor view, and the second
 * accepts any root view. Each lookup fails at once if the id is missing from the hierarchy or the
 * view has another type, so the layout and the fields must stay in step. unbind reverses the
 * binding exactly once.
 */
package com.rs.dhb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.push.R;
import com.rs.dhb.view.ArcMenu;
import com.rs.dhb.view.BadgeButton;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while the binding is live. unbind sets it to null, and that null is what
     * marks the binding as released.
     */
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // The decor view only holds these ids after the activity has set its content view, so this
        // constructor must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class. It throws
        // if the view is absent or of another type, and the quoted field name becomes part of that
        // error message.
        target.nav_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'nav_title'", TextView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.home_nav, "field 'mRlTitle'", RelativeLayout.class);
        target.nav_right = Utils.findRequiredViewAsType(source, R.id.home_right, "field 'nav_right'", BadgeButton.class);
        target.bar_goods = Utils.findRequiredViewAsType(source, R.id.home_goods, "field 'bar_goods'", TextView.class);
        target.bar_categry = Utils.findRequiredViewAsType(source, R.id.home_categry, "field 'bar_categry'", TextView.class);
        target.bar_order = Utils.findRequiredViewAsType(source, R.id.home_order, "field 'bar_order'", TextView.class);
        target.bar_msg = Utils.findRequiredViewAsType(source, R.id.home_msg, "field 'bar_msg'", TextView.class);
        target.bar_me = Utils.findRequiredViewAsType(source, R.id.home_me, "field 'bar_me'", TextView.class);
        target.line_title = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'line_title'", TextView.class);
        target.msgNoteV = Utils.findRequiredViewAsType(source, R.id.home_msg_budget, "field 'msgNoteV'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.home_sch_sch, "field 'searchLayout'", RelativeLayout.class);
        target.scanbtn = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scanbtn'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);

        // The arc menu views use the same required lookup, so the layout must contain every one of
        // them, even when the menu is hidden.
        target.mArcMenu = Utils.findRequiredViewAsType(source, R.id.arc_menu, "field 'mArcMenu'", ArcMenu.class);
        target.arcMenuLayer = Utils.findRequiredViewAsType(source, R.id.arc_menu_layer, "field 'arcMenuLayer'", FrameLayout.class);
        target.arcMenuLayout = Utils.findRequiredViewAsType(source, R.id.arc_menu_layout, "field 'arcMenuLayout'", FrameLayout.class);
        target.arcMenuSide = Utils.findRequiredViewAsType(source, R.id.arc_menu_side, "field 'arcMenuSide'", ImageView.class);
        target.arcMenuRegister = Utils.findRequiredViewAsType(source, R.id.arc_menu_register, "field 'arcMenuRegister'", ImageView.class);
        target.arcExpandMenu = Utils.findRequiredViewAsType(source, R.id.expand_menu, "field 'arcExpandMenu'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second call to unbind fails here instead of quietly clearing fields that may belong to
        // a newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so the activity is no longer reachable from
        // it once the fields are cleared.
        this.target = null;

        // Nulling each field lets the view tree be collected even while the activity object itself
        // is still referenced.
        target.nav_title = null;
        target.mRlTitle = null;
        target.nav_right = null;
        target.bar_goods = null;
        target.bar_categry = null;
        target.bar_order = null;
        target.bar_msg = null;
        target.bar_me = null;
        target.line_title = null;
        target.msgNoteV = null;
        target.searchLayout = null;
        target.scanbtn = null;
        target.layout = null;

        target.mArcMenu = null;
        target.arcMenuLayer = null;
        target.arcMenuLayout = null;
        target.arcMenuSide = null;
        target.arcMenuRegister = null;
        target.arcExpandMenu = null;
    }
}
