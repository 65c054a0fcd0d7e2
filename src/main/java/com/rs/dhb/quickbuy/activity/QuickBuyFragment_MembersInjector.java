/*
 * Sets QuickBuyFragment's presenter field from a provider. injectMembers throws
 * NullPointerException for a null fragment and takes a new value from the provider on every call,
 * while the static injectFragmentPresenter makes the same assignment without the null check.
 */
package com.rs.dhb.quickbuy.activity;

import dagger.MembersInjector;

import com.rs.dhb.quickbuy.listener.QuickBuyListPresenter;

import javax.inject.Provider;

public final class QuickBuyFragment_MembersInjector implements MembersInjector<QuickBuyFragment> {
  private final Provider<QuickBuyListPresenter> presenterProvider;

  public QuickBuyFragment_MembersInjector(Provider<QuickBuyListPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickBuyFragment> create(Provider<QuickBuyListPresenter> presenterProvider) {
    return new QuickBuyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickBuyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragmentPresenter(
      QuickBuyFragment instance, Provider<QuickBuyListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
