/*
 * Sets MSearchActivityNew's presenter field from a MSearchPresenter Provider when Dagger injects
 * the activity. The provider is stored once and is asked again on every injectMembers call.
 */
package rs.dhb.manager.goods.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MSearchPresenter;

public final class MSearchActivityNewMembersInjector
        implements MembersInjector<MSearchActivityNew> {
    private final Provider<MSearchPresenter> presenterProvider;

    public MSearchActivityNewMembersInjector(Provider<MSearchPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MSearchActivityNew> create(
            Provider<MSearchPresenter> presenterProvider) {
        return new MSearchActivityNewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MSearchActivityNew instance) {
        // A null target is rejected up front with an explicit message, before the field assignment
        // can fail.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }
}
