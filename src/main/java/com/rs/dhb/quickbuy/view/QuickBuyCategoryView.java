/*
 * Declares what a category screen must show: quick-buy categories, a list of QuickBuyFragment
 * pages, and which page is current.
 */
package com.rs.dhb.quickbuy.view;

import com.rs.dhb.daggerbase.BaseView;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.model.QuickBuyResult;

import java.util.List;

public interface QuickBuyCategoryView extends BaseView {
    void showCategories(List<QuickBuyResult.QuickBuyCategory> data);

    void setCurrentPage(int vpActivityPage);

    void showFragments(List<QuickBuyFragment> fragments);
}
