package com.rs.dhb.daggerbase;

/**
 * A screen that a presenter reports to: each answer comes with the request code and its data.
 * A screen overrides the calls its presenter makes; the rest do nothing.
 */
public interface BaseView {

    /**
     * These default no-ops let a screen implement only what its presenter calls; a call the screen
     * does not override is silently dropped.
     */
    default void onSuccess(int requestCode, Object data) {
    }

    default void onFailure(int requestCode, Object data) {
    }

    default void onDataLoaded(int requestCode, Object data) {
    }

    default void onLoadError(int requestCode, Object data) {
    }

    default void onLoadFailed(int requestCode, Object data) {
    }

    default void onEmptyData(int requestCode, Object data) {
    }

    default void showData(int requestCode, Object data) {
    }

    default void showError(int requestCode, Object data) {
    }

    default void showFailed(int requestCode, Object data) {
    }

    default void showFailure(int requestCode, Object data) {
    }

    default void onSearchResult(int requestCode, Object data) {
    }

    default void onSearchFailed(int requestCode, Object data) {
    }

    /**
     * what is an event code, not a request code.
     */
    default void onEventStart(int what, Object object) {
    }

    default void onEventEnd(int what, Object object) {
    }

    /**
     * position is the index in the screen's list.
     */
    default void onItemUpdate(int position, Object item) {
    }

    default void onItemRemove(int position, Object item) {
    }
}
