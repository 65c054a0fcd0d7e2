/*
 * Fills the base container activity's two hooks: the nav bar gets the about title, and the
 * container gets a new MAboutFragment.
 */
package com.rs.dhb.me.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.dhb.base.activity.BaseContainerActivity;
import com.rs.push.R;

import rs.dhb.manager.me.activity.MAboutFragment;

/**
 * 关于我们 from the Me tab: the about page (aboutInfo), with the update check (getUpgradeInfo) and
 * its download.
 */
public class AboutDhbActivity extends BaseContainerActivity {

    @Override
    protected void setupNavBar(View navBar, TextView titleView, ImageButton backButton) {
        titleView.setText(getString(R.string.guanyu_g5y));
    }

    @Override
    protected void setContainerId(int containerId) {
        Fragment fragment = MAboutFragment.newInstance();
        // Unlike commit, this does not throw once the activity state is saved, but the swap can
        // then be lost.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so no fragment back stack is popped first.
        finish();
    }
}
