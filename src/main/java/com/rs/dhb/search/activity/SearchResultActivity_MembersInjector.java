/*
 * Supplies SearchResultActivity with a SearchResultPresenter the same way the search screen's
 * injector does. create stores the Provider, and each injectMembers call takes one value from it
 * and assigns it to the activity's presenter field. A null activity throws before the provider is
 * used.
 */
package com.rs.dhb.search.activity;

import com.rs.dhb.search.presenter.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultActivity_MembersInjector implements MembersInjector<SearchResultActivity> {
    private final Provider<SearchResultPresenter> presenterProvider;

    public SearchResultActivity_MembersInjector(Provider<SearchResultPresenter> presenterProvider) {
        // This check only applies with assertions enabled; a null provider otherwise surfaces on
        // the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchResultActivity> create(Provider<SearchResultPresenter> presenterProvider) {
        return new SearchResultActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchResultActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
