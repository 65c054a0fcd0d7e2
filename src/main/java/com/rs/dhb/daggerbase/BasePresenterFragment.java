package com.rs.dhb.daggerbase;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * A fragment whose presenter is injected (from {@link ActivityComponent}) when it is created,
 * before its views are made.
 */
public abstract class BasePresenterFragment extends DHBFragment implements BaseView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new component on each creation, so nothing injected is shared between fragments.
        inject(DaggerActivityComponent.create());
    }

    public abstract void inject(ActivityComponent component);
}
