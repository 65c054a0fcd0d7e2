/*
 * Builds each screen's presenter by hand. The screen is wrapped with InstanceFactory as a Provider
 * of its view type, and the presenter factory receives that provider plus a no-op members
 * injector. The screen's MembersInjector then uses the factory to set the screen's presenter.
 * create returns a fresh component and every inject call builds new providers bound to that one
 * screen, so nothing is shared between screens. MSearchActivityNew is the exception: an anonymous
 * provider constructs MSearchPresenter directly.
 */
package com.rs.dhb.daggerbase;

import android.support.v4.app.Fragment;

import com.rs.dhb.integral.contract.IncomeAndExpenseContract;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment;
import com.rs.dhb.integral.fragment.IncomeAndExpenseFragment_MembersInjector;
import com.rs.dhb.integral.presenter.IncomeAndExpensePresenter;
import com.rs.dhb.integral.presenter.IncomeAndExpensePresenterFactory;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.dhb.me.fragment.MyInvoiceFragmentMembersInjector;
import com.rs.dhb.me.invoice.MyInvoicePresenter;
import com.rs.dhb.me.invoice.MyInvoicePresenter_Factory;
import com.rs.dhb.me.invoice2.MyInvoiceView;
import com.rs.dhb.order.activity.OrderCombinePayActivity;
import com.rs.dhb.order.activity.OrderCombinePayActivity_MembersInjector;
import com.rs.dhb.order.combinepay.CombinePayView;
import com.rs.dhb.order.presenter.OrderPresenter;
import com.rs.dhb.order.presenter.OrderPresenter_Factory;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity;
import com.rs.dhb.quickbuy.activity.QuickBuyActivity_MembersInjector;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment;
import com.rs.dhb.quickbuy.activity.QuickBuyFragment_MembersInjector;
import com.rs.dhb.quickbuy.listener.QuickBuyCategoryPresenterImplFactory;
import com.rs.dhb.quickbuy.listener.QuickBuyListPresenterFactory;
import com.rs.dhb.search.activity.SearchActivity;
import com.rs.dhb.search.activity.SearchActivity_MembersInjector;
import com.rs.dhb.search.activity.SearchResultActivity;
import com.rs.dhb.search.activity.SearchResultActivity_MembersInjector;
import com.rs.dhb.search.presenter.SearchContentPresenter_Factory;
import com.rs.dhb.search.presenter.SearchResultPresenter_Factory;
import com.rs.dhb.search.view.SearchResultView;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import rs.dhb.manager.goods.activity.MSearchActivityNew;
import rs.dhb.manager.goods.activity.MSearchActivityNewMembersInjector;
import rs.dhb.manager.goods.present.MSearchPresenter;
import rs.dhb.manager.order.activity.MCustomChooseActivity;
import rs.dhb.manager.order.activity.MCustomChooseActivity_MembersInjector;
import rs.dhb.manager.order.activity.MStaffChooseActivity;
import rs.dhb.manager.order.activity.MStaffChooseActivity_MembersInjector;
import rs.dhb.manager.order.presenter.CustomChoosePresenterFactory;
import rs.dhb.manager.order.presenter.StaffListPresenterFactory;

/**
 * The component Dagger generates for {@link ActivityComponent}: the screen being injected is
 * provided as the presenter's view (and, for a fragment, as its fragment).
 */
public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * Private so components come only from create. No state is kept, so one instance can inject
     * any number of screens.
     */
    private DaggerActivityComponent() {
    }

    public static ActivityComponent create() {
        return new DaggerActivityComponent();
    }

    @Override
    public void inject(SearchActivity activity) {
        // The type argument fixes which view interface the presenter sees. Here it is plain
        // BaseView, so SearchActivity gets only the BaseView callbacks it overrides.
        Provider<BaseView> view = InstanceFactory.<BaseView>create(activity);
        SearchActivity_MembersInjector.create(SearchContentPresenter_Factory.create(
                MembersInjectors.noOp(), view)).injectMembers(activity);
    }

    @Override
    public void inject(SearchResultActivity activity) {
        // Typed as SearchResultView rather than BaseView, the view type this factory's create
        // accepts.
        Provider<SearchResultView> view = InstanceFactory.<SearchResultView>create(activity);
        SearchResultActivity_MembersInjector.create(SearchResultPresenter_Factory.create(
                MembersInjectors.noOp(), view)).injectMembers(activity);
    }

    @Override
    public void inject(QuickBuyActivity activity) {
        Provider<BaseView> view = InstanceFactory.<BaseView>create(activity);
        QuickBuyActivity_MembersInjector.create(QuickBuyCategoryPresenterImplFactory.create(
                MembersInjectors.noOp(), view)).injectMembers(activity);
    }

    @Override
    public void inject(QuickBuyFragment fragment) {
        // QuickBuyListPresenterFactory gets the fragment twice: once as its view for callbacks and
        // once as the Fragment host.
        Provider<BaseView> view = InstanceFactory.<BaseView>create(fragment);
        Provider<Fragment> host = InstanceFactory.<Fragment>create(fragment);
        QuickBuyFragment_MembersInjector.create(QuickBuyListPresenterFactory.create(
                MembersInjectors.noOp(), view, host)).injectMembers(fragment);
    }

    @Override
    public void inject(OrderCombinePayActivity activity) {
        // The activity is offered as CombinePayView, the view type OrderPresenter_Factory takes
        // here.
        Provider<CombinePayView> view = InstanceFactory.<CombinePayView>create(activity);
        OrderCombinePayActivity_MembersInjector.create(OrderPresenter_Factory.create(
                MembersInjectors.<OrderPresenter>noOp(), view)).injectMembers(activity);
    }

    @Override
    public void inject(IncomeAndExpenseFragment fragment) {
        // The fragment is offered as IncomeAndExpenseContract.View2, the view type this presenter
        // factory takes.
        Provider<IncomeAndExpenseContract.View2> view = InstanceFactory.<IncomeAndExpenseContract.View2>create(fragment);
        final Provider<IncomeAndExpensePresenter> presenter = IncomeAndExpensePresenterFactory.create(
                MembersInjectors.noOp(), view);
        IncomeAndExpenseFragment_MembersInjector.create(presenter).injectMembers(fragment);
    }

    @Override
    public void inject(MyInvoiceFragment fragment) {
        Provider<MyInvoiceView> view = InstanceFactory.<MyInvoiceView>create(fragment);
        Provider<MyInvoicePresenter> presenter = MyInvoicePresenter_Factory.create(MembersInjectors.noOp(), view);
        MyInvoiceFragmentMembersInjector.create(presenter).injectMembers(fragment);
    }

    @Override
    public void inject(final MSearchActivityNew activity) {
        // No generated factory here. Each get call builds a new MSearchPresenter around the
        // activity; activity is final so the anonymous class can capture it.
        MSearchActivityNewMembersInjector.create(new Provider<MSearchPresenter>() {
            @Override
            public MSearchPresenter get() {
                return new MSearchPresenter(activity);
            }
        }).injectMembers(activity);
    }

    @Override
    public void inject(MStaffChooseActivity activity) {
        // Same pattern as the search screens: the activity serves as its presenter's BaseView.
        Provider<BaseView> view = InstanceFactory.<BaseView>create(activity);
        MStaffChooseActivity_MembersInjector.create(StaffListPresenterFactory.create(
                MembersInjectors.noOp(), view)).injectMembers(activity);
    }

    @Override
    public void inject(MCustomChooseActivity activity) {
        // Same pattern again, with CustomChoosePresenterFactory building the presenter around the
        // activity.
        Provider<BaseView> view = InstanceFactory.<BaseView>create(activity);
        MCustomChooseActivity_MembersInjector.create(CustomChoosePresenterFactory.create(
                MembersInjectors.noOp(), view)).injectMembers(activity);
    }
}
