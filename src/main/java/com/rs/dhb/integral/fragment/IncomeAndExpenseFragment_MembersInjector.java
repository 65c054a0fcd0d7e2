/*
 * Sets the fragment's presenter field from a provider, either through an injector instance or
 * through the static helper. Each call assigns whatever provider.get() returns at that moment.
 */
package com.rs.dhb.integral.fragment;

import dagger.MembersInjector;

import com.rs.dhb.integral.presenter.IncomeAndExpensePresenter;

import javax.inject.Provider;

public final class IncomeAndExpenseFragment_MembersInjector
    implements MembersInjector<IncomeAndExpenseFragment> {
  private final Provider<IncomeAndExpensePresenter> provider;

  public IncomeAndExpenseFragment_MembersInjector(
      Provider<IncomeAndExpensePresenter> provider) {
    // Checked only when assertions are enabled; otherwise a null provider fails on the first
    // injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<IncomeAndExpenseFragment> create(
      Provider<IncomeAndExpensePresenter> provider) {
    return new IncomeAndExpenseFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(IncomeAndExpenseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

  /**
   * Unlike injectMembers, this does not check the instance for null first.
   */
  public static void injectPresenter(
      IncomeAndExpenseFragment instance, Provider<IncomeAndExpensePresenter> provider) {
    instance.presenter = provider.get();
  }
}
