/*
 * Contract for a category-tab presenter: load categories per sort mode, build pages from the
 * reply, and handle tab selection.
 */
package com.rs.dhb.quickbuy.listener;

import android.app.Activity;

/**
 * 快速采购的分类标签的Presenter类
 */
public interface QuickBuyCategoryPresenter {
    void onItemSelected(int pos, boolean isSmoothScroll);
    void loadCategories(Activity activity, int sortMode, String productCode);
    void handleCategoryResult(String result, int sortMode);
}
