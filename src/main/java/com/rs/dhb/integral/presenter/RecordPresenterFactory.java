/*
 * Generic factory that builds a RecordPresenter for a BaseView type, for dependency injection.
 * newInstance takes the view from the provider, constructs the presenter, then applies member
 * injection. get returns the same result untyped, and the static create keeps the type parameter
 * for callers.
 */
package com.rs.dhb.integral.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.rs.dhb.daggerbase.BaseView;

import javax.inject.Provider;

public final class RecordPresenterFactory<T extends BaseView> implements Factory {
  private final MembersInjector<RecordPresenter<T>> membersInjector;
  private final Provider<T> provider;

  public RecordPresenterFactory(MembersInjector<RecordPresenter<T>> membersInjector, Provider<T> provider) {
    // Null checks hold only with JVM assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newInstance();
  }

    public RecordPresenter<T> newInstance() {
        // Each call builds a new presenter and a new provider lookup; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new RecordPresenter<T>(provider.get()));
    }

  public static <T extends BaseView> Factory<RecordPresenter<T>> create(
      MembersInjector<RecordPresenter<T>> membersInjector, Provider<T> provider) {
    return new RecordPresenterFactory<T>(membersInjector, provider);
  }
}
