/*
 * Dagger factory that returns the ComboListView stored in a ComboModule, and throws a
 * NullPointerException with the given message when that view is null.
 */
package com.rs.dhb.promotion.injection;

import com.rs.dhb.promotion.contract.ComboListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComboModule_ProvideViewFactory implements Factory {
    private final ComboModule module;

    @Override
    public Object get() {
        return provideView();
    }

    public ComboModule_ProvideViewFactory(ComboModule module) {
        assert module != null;
        this.module = module;
    }

    public ComboListContract.ComboListView provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * create is the typed entry point, because the class itself implements the raw Factory and its
     * get only returns Object.
     */
    public static Factory<ComboListContract.ComboListView> create(
            ComboModule module) {
        return new ComboModule_ProvideViewFactory(module);
    }
}
