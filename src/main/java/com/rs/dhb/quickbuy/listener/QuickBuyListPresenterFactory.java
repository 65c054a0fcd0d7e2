/*
 * Dagger-style factory that builds QuickBuyListPresenter from a provided BaseView and Fragment,
 * then runs the members injector on the new instance. Each get call makes a fresh presenter with
 * values taken from both providers at that moment, and create is a static shorthand for the
 * constructor.
 */
package com.rs.dhb.quickbuy.listener;

import android.support.v4.app.Fragment;

import com.rs.dhb.daggerbase.BaseView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuickBuyListPresenterFactory implements Factory<QuickBuyListPresenter> {
    private final MembersInjector<QuickBuyListPresenter> membersInjector;
    private final Provider<BaseView> presenterProvider;
    private final Provider<Fragment> fragmentProvider;
    public QuickBuyListPresenterFactory(MembersInjector<QuickBuyListPresenter> membersInjector,
            Provider<BaseView> presenterProvider, Provider<Fragment> fragmentProvider) {
        // These asserts only run with assertions enabled; otherwise a null provider is stored and
        // only surfaces when get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }
    @Override
    public QuickBuyListPresenter get() {
        // The view and fragment are fetched on every get, not once at construction.
        return MembersInjectors.injectMembers(
                membersInjector, new QuickBuyListPresenter(presenterProvider.get(), fragmentProvider.get()));
    }

    public static Factory<QuickBuyListPresenter> create(MembersInjector<QuickBuyListPresenter> membersInjector,
            Provider<BaseView> presenterProvider, Provider<Fragment> fragmentProvider) {
        return new QuickBuyListPresenterFactory(membersInjector, presenterProvider, fragmentProvider);
    }
}
