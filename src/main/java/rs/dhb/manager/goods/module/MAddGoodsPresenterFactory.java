/*
 * Builds an MAddGoodsPresenter for Dagger. It reads the activity, goods id and edit flag from
 * their providers and passes them to GoodsActivityModule.provideAddGoodsPresenter. Nothing is
 * cached, so every get call reads the three providers again and creates a new presenter.
 */
package rs.dhb.manager.goods.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.present.MAddGoodsPresenter;

public final class MAddGoodsPresenterFactory implements Factory<MAddGoodsPresenter>{

    private final GoodsActivityModule module;
    private final Provider<Activity> activityProvider;
    private final Provider<String> goodsIdProvider;
    private final Provider<Boolean> editModeProvider;

    public MAddGoodsPresenterFactory(GoodsActivityModule module, Provider<Activity> activityProvider, Provider<String> goodsIdProvider, Provider<Boolean> editModeProvider) {
        // These asserts run only with assertions enabled. Without them, a null provider fails
        // later, inside get.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert goodsIdProvider != null;
        this.goodsIdProvider = goodsIdProvider;
        assert editModeProvider != null;
        this.editModeProvider = editModeProvider;
    }

    @Override
    public MAddGoodsPresenter get() {
        return provideAddGoodsPresenter();
    }

    public MAddGoodsPresenter provideAddGoodsPresenter(){
        // The providers are read in argument order: activity, then goods id, then edit flag. A
        // null Boolean from editModeProvider would throw on unboxing before the module is called.
        return Preconditions.checkNotNull(module.provideAddGoodsPresenter(activityProvider.get(), goodsIdProvider.get(), editModeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MAddGoodsPresenter> create(GoodsActivityModule module, Provider<Activity> activityProvider, Provider<String> goodsIdProvider, Provider<Boolean> editModeProvider) {
        return new MAddGoodsPresenterFactory(module, activityProvider, goodsIdProvider, editModeProvider);
    }
}
