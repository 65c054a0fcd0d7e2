/*
 * Fills the presenter field of a QuickBuyActivity from a provider given at construction. create is
 * a static factory for the same object, and injectMembers takes a fresh value from the provider on
 * each call.
 */
package com.rs.dhb.quickbuy.activity;

import dagger.MembersInjector;

import com.rs.dhb.quickbuy.listener.QuickBuyCategoryPresenterImpl;

import javax.inject.Provider;

public final class QuickBuyActivity_MembersInjector implements MembersInjector<QuickBuyActivity> {
  private final Provider<QuickBuyCategoryPresenterImpl> presenterProvider;

  public QuickBuyActivity_MembersInjector(Provider<QuickBuyCategoryPresenterImpl> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickBuyActivity> create(Provider<QuickBuyCategoryPresenterImpl> presenterProvider) {
    return new QuickBuyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickBuyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
