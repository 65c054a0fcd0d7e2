/*
 * Lists the screens that get a presenter injected. BasePresenterActivity and BasePresenterFragment
 * pass DaggerActivityComponent.create() to their inject method in onCreate, and Java picks the
 * overload by the argument's static type. A new presenter screen needs its own inject method here
 * and a matching implementation in DaggerActivityComponent.
 */
package com.rs.dhb.daggerbase;

import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.dhb.order.activity.OrderCombinePayActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchResultActivity;

import rs.dhb.manager.goods.activity.MSearchActivityNew;
import rs.dhb.manager.order.activity.MCustomChooseActivity;
import rs.dhb.manager.order.activity.MStaffChooseActivity;

/**
 * Injects the presenters of the presenter screens; each screen is its presenter's view.
 */
public interface ActivityComponent {
    void inject(SearchActivity activity);

    void inject(SearchResultActivity activity);

    void inject(QuickBuyActivity activity);

    void inject(QuickBuyFragment fragment);

    void inject(OrderCombinePayActivity activity);

    void inject(IncomeAndExpenseFragment fragment);

    void inject(MyInvoiceFragment fragment);

    void inject(MSearchActivityNew activity);

    void inject(MStaffChooseActivity activity);

    void inject(MCustomChooseActivity activity);
}
