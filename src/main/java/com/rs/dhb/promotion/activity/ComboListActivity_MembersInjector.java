/*
 * Fills the presenter field of a ComboListActivity from a Provider of ComboListPresenter. It does
 * this either through an instance made by create and called via injectMembers, or through the
 * static injectPresenter, which has no null check on the activity.
 */
package com.rs.dhb.promotion.activity;

import com.rs.dhb.promotion.presenter.ComboListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComboListActivity_MembersInjector implements MembersInjector<ComboListActivity> {
  private final Provider<ComboListPresenter> presenterProvider;

  public ComboListActivity_MembersInjector(Provider<ComboListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComboListActivity> create(
      Provider<ComboListPresenter> presenterProvider) {
    return new ComboListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComboListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether activities share a presenter depends on
    // the provider passed in.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ComboListActivity instance, Provider<ComboListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
