/*
 * Dagger members injector for MyInvoiceFragment. It holds a provider of MyInvoicePresenter and, on
 * injection, writes presenterProvider.get() into the fragment's package-visible presenter field.
 */
package com.rs.dhb.me.fragment;

import com.rs.dhb.me.invoice.MyInvoicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInvoiceFragmentMembersInjector implements MembersInjector<MyInvoiceFragment> {
  private final Provider<MyInvoicePresenter> presenterProvider;

  public MyInvoiceFragmentMembersInjector(Provider<MyInvoicePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyInvoiceFragment> create(Provider<MyInvoicePresenter> presenterProvider) {
    return new MyInvoiceFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyInvoiceFragment instance) {
    // injectMembers rejects a null fragment; the static injectPresenter skips that check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MyInvoiceFragment instance, Provider<MyInvoicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
