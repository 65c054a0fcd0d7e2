/*
 * Builds IncomeAndExpensePresenter for dependency injection. newInstance constructs the presenter
 * with the view taken from the provider, then runs member injection on it. get and the static
 * create both lead to this same path, and each get call yields a new presenter.
 */
package com.rs.dhb.integral.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.integral.contract.IncomeAndExpenseContract;

import javax.inject.Provider;

public final class IncomeAndExpensePresenterFactory implements Factory {
  private final MembersInjector<IncomeAndExpensePresenter> membersInjector;
  private final Provider<IncomeAndExpenseContract.View2> provider;
  public IncomeAndExpensePresenterFactory(MembersInjector<IncomeAndExpensePresenter> membersInjector,Provider<IncomeAndExpenseContract.View2> provider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments pass.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

    public IncomeAndExpensePresenter newInstance() {
        // Constructor injection comes first, then field injection through membersInjector.
        return  MembersInjectors.injectMembers(membersInjector, new IncomeAndExpensePresenter(provider.get()));

    }

    public static Factory<IncomeAndExpensePresenter> create(MembersInjector<IncomeAndExpensePresenter> membersInjector,Provider<IncomeAndExpenseContract.View2> provider) {
    return new IncomeAndExpensePresenterFactory(membersInjector, provider);
  }

}
