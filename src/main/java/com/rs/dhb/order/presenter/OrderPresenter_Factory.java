/*
 * Supplies OrderPresenter instances to Dagger. Each get call builds a new presenter around the
 * view taken from viewProvider, then runs the members injector on it, so field injection happens
 * after constructor injection. The asserts reject null arguments only when assertions are enabled.
 */
package com.rs.dhb.order.presenter;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.order.combinepay.CombinePayView;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final dagger.MembersInjector<OrderPresenter> presenterMembersInjector;

  private final Provider<CombinePayView> viewProvider;

  public OrderPresenter_Factory(
      dagger.MembersInjector<OrderPresenter> presenterMembersInjector,
      Provider<CombinePayView> viewProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderPresenter get() {
    // A new presenter is made on every call; nothing is cached here.
    return MembersInjectors.injectMembers(presenterMembersInjector, new OrderPresenter(viewProvider.get()));
  }

  public static Factory<OrderPresenter> create(
      dagger.MembersInjector<OrderPresenter> presenterMembersInjector,
      Provider<CombinePayView> viewProvider) {
    return new OrderPresenter_Factory(presenterMembersInjector, viewProvider);
  }
}
