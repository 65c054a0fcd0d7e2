/*
 * Supplies SearchContentPresenter instances for dependency injection. Each get call builds a new
 * presenter around the view taken from activityProvider, then runs membersInjector on it before
 * returning it. create is the static entry point that pairs the two inputs.
 */
package com.rs.dhb.search.presenter;

import com.rs.dhb.daggerbase.BaseView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchContentPresenter_Factory implements Factory<SearchContentPresenter> {
  private final MembersInjector<SearchContentPresenter> membersInjector;
  private final Provider<BaseView> activityProvider;

  public SearchContentPresenter_Factory(MembersInjector<SearchContentPresenter> membersInjector, 
      Provider<BaseView> activityProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise the checks are
    // skipped.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public SearchContentPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchContentPresenter(activityProvider.get()));
  }

  public static Factory<SearchContentPresenter> create(
      MembersInjector<SearchContentPresenter> membersInjector, 
      Provider<BaseView> activityProvider) {
    return new SearchContentPresenter_Factory(membersInjector, activityProvider);
  }
}
