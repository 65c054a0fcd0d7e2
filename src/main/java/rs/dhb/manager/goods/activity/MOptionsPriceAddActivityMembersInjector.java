/*
 * Fills the presenter field of MOptionsPriceAddActivity from a Provider, under Dagger's
 * MembersInjector contract. The provider is stored once at construction. It is asked for a value
 * on every injection, so whether activities share a presenter depends on that provider.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class MOptionsPriceAddActivityMembersInjector
        implements MembersInjector<MOptionsPriceAddActivity> {
    private final Provider<MOptionsPriceAddPresenter> presenterProvider;

    public MOptionsPriceAddActivityMembersInjector(Provider<MOptionsPriceAddPresenter> presenterProvider) {
        // This check runs only when the JVM has assertions enabled. Otherwise a null provider
        // shows up later as a NullPointerException in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MOptionsPriceAddActivity> create(
            Provider<MOptionsPriceAddPresenter> presenterProvider) {
        return new MOptionsPriceAddActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MOptionsPriceAddActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this does not check instance for null, so a null instance fails with a
     * plain NullPointerException on the field write.
     */
    public static void injectPresenter(
            MOptionsPriceAddActivity instance,
            Provider<MOptionsPriceAddPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
