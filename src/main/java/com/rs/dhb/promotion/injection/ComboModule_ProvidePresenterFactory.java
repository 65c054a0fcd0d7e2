/*
 * Dagger factory that asks a ComboModule for a ComboListPresenter on each get, and rejects a null
 * result with a NullPointerException.
 */
package com.rs.dhb.promotion.injection;

import com.rs.dhb.promotion.presenter.ComboListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComboModule_ProvidePresenterFactory implements Factory {
  private final ComboModule module;

  @Override
  public Object get() {
    return providePresenter();
  }

  public ComboModule_ProvidePresenterFactory(ComboModule module) {
    assert module != null;
    this.module = module;
  }

  public ComboListPresenter providePresenter() {
    // The module builds a new presenter on every call, so each get yields a separate instance.
    return Preconditions.checkNotNull(module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComboListPresenter>
  create(ComboModule module) {
    return new ComboModule_ProvidePresenterFactory(module);
  }
}
