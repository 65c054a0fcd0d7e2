/*
 * Dagger module that hands out the activity and view given to its constructor, and builds a
 * ComboListPresenter from those two.
 */
package com.rs.dhb.promotion.injection;

import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.promotion.contract.ComboListContract;
import com.rs.dhb.promotion.presenter.ComboListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ComboModule {
    ComboListActivity activity;

    ComboListContract.ComboListView view;

    public ComboModule(ComboListActivity activity, ComboListContract.ComboListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    ComboListActivity provideActivity(){
        return activity;
    }


    @Provides
    ComboListContract.ComboListView provideView(){
        return view;
    }

    @Provides
    ComboListPresenter providePresenter(){

        // A new presenter is built on every call, since nothing here keeps the one made before.
        return new ComboListPresenter(activity,view);
    }
}
