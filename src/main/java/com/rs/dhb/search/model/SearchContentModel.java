package com.rs.dhb.search.model;

import java.util.List;

/**
 * Response of getNewSeoList: the buyer's recent search words and the store's hot words.
 */
public class SearchContentModel {
    private String code;
    private String message;
    private SearchContent data;

    public SearchContent getData() {
        return data;
    }

    public static class SearchContent {
        /**
         * Either list is null, not empty, when the response leaves it out, so check both before
         * showing them.
         */
        private List<String> recent_search;
        private List<String> hot_search;

        public List<String> getRecent_search() {
            return recent_search;
        }

        public List<String> getHot_search() {
            return hot_search;
        }
    }
}
