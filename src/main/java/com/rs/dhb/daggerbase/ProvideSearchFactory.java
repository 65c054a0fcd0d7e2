/*
 * Supplies SearchResultPresenter instances to the dependency injector by delegating each get() to
 * the wrapped SearchModule's provideSearch(), and rejects a null result with a
 * NullPointerException carrying the given message.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.search.presenter.SearchResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSearchFactory implements Factory<SearchResultPresenter> {
  private final SearchModule module;

  public ProvideSearchFactory(SearchModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module surfaces at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchResultPresenter get() {
    return provideSearch();
  }

  public SearchResultPresenter provideSearch() {
    return Preconditions.checkNotNull(module.provideSearch(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchResultPresenter> create(SearchModule module) {
    return new ProvideSearchFactory(module);
  }
}
