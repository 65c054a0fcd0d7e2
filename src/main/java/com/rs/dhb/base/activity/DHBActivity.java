package com.rs.dhb.base.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's activities (both buyer and manager screens).
 */
public class DHBActivity extends FragmentActivity {

    /** Hook the manager screens (print settings, valet order, order sync) override to set up their views. */
    public void onInitViews() {
    }

    /** The title bar's back button (its onClick, or called by the screen): closes the screen. */
    public void back(View view) {
        // The view is ignored, so any view's onClick can close the screen.
        finish();
    }
}
