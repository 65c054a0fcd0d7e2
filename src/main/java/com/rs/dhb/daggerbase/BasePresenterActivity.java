package com.rs.dhb.daggerbase;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/**
 * An activity whose presenter is injected (from {@link ActivityComponent}) when it is created,
 * before the subclass's own onCreate code runs.
 */
public abstract class BasePresenterActivity extends DHBActivity implements BaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate: code after a subclass's own super.onCreate call sees the
        // presenter, but anything that super.onCreate itself triggers does not.
        inject(DaggerActivityComponent.create());
    }

    public abstract void inject(ActivityComponent component);

    /**
     * An empty hook; subclasses override it to build the title bar.
     */
    protected void initTitle() {
    }
}
