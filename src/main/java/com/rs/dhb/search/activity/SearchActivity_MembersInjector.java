/*
 * Gives SearchActivity its presenter: create wraps a Provider, and injectMembers asks that
 * provider for a SearchContentPresenter and writes it into the activity's presenter field.
 */
package com.rs.dhb.search.activity;

import com.rs.dhb.search.presenter.SearchContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private final Provider<SearchContentPresenter> presenterProvider;

    public SearchActivity_MembersInjector(Provider<SearchContentPresenter> presenterProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider is stored
        // and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchContentPresenter> presenterProvider) {
        return new SearchActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchActivity instance) {
        if (instance == null) {
            // A null activity is rejected before the provider is asked for anything.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
