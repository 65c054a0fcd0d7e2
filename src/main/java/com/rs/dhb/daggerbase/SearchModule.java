package com.rs.dhb.daggerbase;

import com.rs.dhb.search.presenter.SearchResultPresenter;
import com.rs.dhb.search.view.SearchResultView;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the search result presenter for the screen that shows the results.
 */
@Module
public class SearchModule {
    private final SearchResultView view;

    public SearchModule(SearchResultView view) {
        this.view = view;
    }

    @Provides
    public SearchResultPresenter provideSearch() {
        // Each call makes a new presenter over the view the module was built with.
        return new SearchResultPresenter(view);
    }
}
