/*
 * Fills the presenter field of an MCustomChooseActivity from a Provider. The constructor stores
 * the Provider once, and injectMembers asks it for a presenter on every injection. create is a
 * static factory for the injector, and injectPresenter does the same assignment for a caller that
 * holds its own Provider.
 */
package rs.dhb.manager.order.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.order.presenter.CustomChoosePresenter;

public final class MCustomChooseActivity_MembersInjector implements MembersInjector<MCustomChooseActivity> {
  private final Provider<CustomChoosePresenter> presenterProvider;

  public MCustomChooseActivity_MembersInjector(
      Provider<CustomChoosePresenter> presenterProvider) {
    // The assert runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MCustomChooseActivity> create(
      Provider<CustomChoosePresenter> presenterProvider) {
    return new MCustomChooseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MCustomChooseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MCustomChooseActivity instance, Provider<CustomChoosePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
