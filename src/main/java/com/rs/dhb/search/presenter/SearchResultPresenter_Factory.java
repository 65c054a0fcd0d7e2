/*
 * Supplies SearchResultPresenter instances for dependency injection. Each get call builds a new
 * presenter around the SearchResultView from activityProvider, then passes it through
 * membersInjector before returning it. create is the static way to build the factory from those
 * two inputs.
 */
package com.rs.dhb.search.presenter;

import com.rs.dhb.search.view.SearchResultView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
  private final MembersInjector<SearchResultPresenter> membersInjector;
  private final Provider<SearchResultView> activityProvider;

  public SearchResultPresenter_Factory(MembersInjector<SearchResultPresenter> membersInjector, 
      Provider<SearchResultView> activityProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise the checks are
    // skipped.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public SearchResultPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchResultPresenter(activityProvider.get()));
  }

  public static Factory<SearchResultPresenter> create(
      MembersInjector<SearchResultPresenter> membersInjector, 
      Provider<SearchResultView> activityProvider) {
    return new SearchResultPresenter_Factory(membersInjector, activityProvider);
  }
}
