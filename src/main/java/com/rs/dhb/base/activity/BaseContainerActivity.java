package com.rs.dhb.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rs.push.R;

/**
 * Base of the screens that show fragments under a title bar: the subclass sets up the bar and
 * adds its first fragment when given the container's id.
 */
public abstract class BaseContainerActivity extends DHBActivity {

    private TextView titleView;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_container);
        titleView = (TextView) findViewById(R.id.container_title);
        ImageButton backButton = (ImageButton) findViewById(R.id.container_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs before containerId is assigned, so a subclass must not call addFragment from
        // setupNavBar.
        setupNavBar(findViewById(R.id.container_nav), titleView, backButton);
        containerId = R.id.container_content;
        // containerId is set by now, so the subclass may call addFragment here to show its first
        // fragment.
        setContainerId(containerId);
    }

    protected abstract void setupNavBar(View navBar, TextView titleView, ImageButton backButton);

    protected abstract void setContainerId(int containerId);

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    /** Shows the fragment in the container; back returns to the one before. */
    protected void addFragment(Fragment fragment) {
        // Adds on top rather than replacing, so earlier fragments stay attached under it.
        // commitAllowingStateLoss also commits after state is saved, but then the change can be
        // lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
