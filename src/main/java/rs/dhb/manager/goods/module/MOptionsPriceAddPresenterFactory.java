/*
 * Builds an MOptionsPriceAddPresenter on each get call from four providers: activity, goods id,
 * edit flag and unit data. Their values are handed to
 * GoodsActivityModule.provideOptionsPriceAddPresenter. The module and providers are fixed at
 * construction. No instance is cached, so each call yields a new presenter.
 */
package rs.dhb.manager.goods.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.present.MOptionsPriceAddPresenter;

public final class MOptionsPriceAddPresenterFactory implements Factory<MOptionsPriceAddPresenter>{

    private final GoodsActivityModule module;
    private final Provider<Activity> activityProvider;
    private final Provider<String> goodsIdProvider;
    private final Provider<Boolean> editModeProvider;
    /**
     * When this provider is a DataBeanFactory, null unit data is rejected there before the
     * presenter is built.
     */
    private final Provider<MUnitSetResult.DataBean> unitDataProvider;

    public MOptionsPriceAddPresenterFactory(GoodsActivityModule module, Provider<Activity> activityProvider, Provider<String> goodsIdProvider, Provider<Boolean> editModeProvider, Provider<MUnitSetResult.DataBean> unitDataProvider) {
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert goodsIdProvider != null;
        this.goodsIdProvider = goodsIdProvider;
        assert editModeProvider != null;
        this.editModeProvider = editModeProvider;
        assert unitDataProvider != null;
        this.unitDataProvider = unitDataProvider;
    }

    @Override
    public MOptionsPriceAddPresenter get() {
        return provideOptionsPriceAddPresenter();
    }

    public MOptionsPriceAddPresenter provideOptionsPriceAddPresenter(){
        // If the module holds an activity that is not a MOptionsPriceAddActivity, the module's
        // cast throws ClassCastException here. checkNotNull then guards only against the module
        // returning null.
        return Preconditions.checkNotNull(module.provideOptionsPriceAddPresenter(activityProvider.get(), goodsIdProvider.get(), editModeProvider.get(), unitDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MOptionsPriceAddPresenter> create(GoodsActivityModule module, Provider<Activity> activityProvider, Provider<String> goodsIdProvider, Provider<Boolean> editModeProvider, Provider<MUnitSetResult.DataBean> unitDataProvider) {
        return new MOptionsPriceAddPresenterFactory(module, activityProvider, goodsIdProvider, editModeProvider, unitDataProvider);
    }
}
