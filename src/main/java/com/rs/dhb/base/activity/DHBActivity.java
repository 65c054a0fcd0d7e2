package com.rs.dhb.base.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities (both buyer and manager screens).
 */
public class DHBActivity extends FragmentActivity {

    /** Hook the manager screens (print settings, valet order, order sync) override to set up their views. */
    public void onInitViews() {
    }
}
