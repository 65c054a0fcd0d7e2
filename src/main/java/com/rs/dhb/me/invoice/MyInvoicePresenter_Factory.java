/*
 * Builds MyInvoicePresenter instances. Each get call creates a presenter with a view taken from
 * viewProvider, then runs membersInjector on it before returning it. create is the static entry
 * point that pairs the two dependencies.
 */
package com.rs.dhb.me.invoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.me.invoice2.MyInvoiceView;

import javax.inject.Provider;

public final class MyInvoicePresenter_Factory implements Factory<MyInvoicePresenter> {
  private final MembersInjector<MyInvoicePresenter>
      membersInjector;

  private final Provider<MyInvoiceView> viewProvider;

  public MyInvoicePresenter_Factory(
      MembersInjector<MyInvoicePresenter> membersInjector, Provider<MyInvoiceView> viewProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null dependency is not
    // caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyInvoicePresenter get() {
    return newInstance();
  }

  public MyInvoicePresenter newInstance() {
    // Each call constructs a new presenter and fetches a fresh view from the provider, so this
    // factory caches nothing.
    return MembersInjectors.injectMembers(
        membersInjector, new MyInvoicePresenter(viewProvider.get()));
  }

  public static Factory<MyInvoicePresenter> create(
      MembersInjector<MyInvoicePresenter> membersInjector, Provider<MyInvoiceView> viewProvider) {
    return new MyInvoicePresenter_Factory(membersInjector, viewProvider);
  }
}
