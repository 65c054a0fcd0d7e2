/*
 * Dagger-style factory that builds QuickBuyCategoryPresenterImpl from a provided BaseView and then
 * runs the members injector on the new instance. Each get call makes a fresh presenter, and create
 * is a static shorthand for the constructor.
 */
package com.rs.dhb.quickbuy.listener;

import com.rs.dhb.daggerbase.BaseView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuickBuyCategoryPresenterImplFactory
        implements Factory<QuickBuyCategoryPresenterImpl> {
    private final MembersInjector<QuickBuyCategoryPresenterImpl> membersInjector;
    private final Provider<BaseView> presenterProvider;

    public QuickBuyCategoryPresenterImplFactory(
            MembersInjector<QuickBuyCategoryPresenterImpl> membersInjector, Provider<BaseView> presenterProvider) {
        // These asserts only run with assertions enabled; otherwise a null argument is stored and
        // only surfaces when get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public QuickBuyCategoryPresenterImpl get() {
        // The view is taken from the provider on every get, not once at construction.
        return MembersInjectors.injectMembers(
                membersInjector, new QuickBuyCategoryPresenterImpl(presenterProvider.get()));
    }

    public static Factory<QuickBuyCategoryPresenterImpl> create(
            MembersInjector<QuickBuyCategoryPresenterImpl> membersInjector,
            Provider<BaseView> presenterProvider) {
        return new QuickBuyCategoryPresenterImplFactory(membersInjector, presenterProvider);
    }
}
