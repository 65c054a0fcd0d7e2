/*
 * Injects an OrderPresenter from a Dagger Provider into the presenter field of an
 * OrderCombinePayActivity. create wraps the provider, and injectMembers rejects a null activity.
 */
package com.rs.dhb.order.activity;

import dagger.MembersInjector;

import com.rs.dhb.order.presenter.OrderPresenter;

import javax.inject.Provider;

public final class OrderCombinePayActivity_MembersInjector implements MembersInjector<OrderCombinePayActivity> {
  private final Provider<OrderPresenter> provider;

  public OrderCombinePayActivity_MembersInjector(Provider<OrderPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<OrderCombinePayActivity> create(Provider<OrderPresenter> provider) {
    return new OrderCombinePayActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(OrderCombinePayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, not once in the constructor.
    instance.presenter = provider.get();
  }
}
