/*
 * Fills the presenter2 field of an MStaffChooseActivity from a Provider held by the injector.
 * injectMembers rejects a null activity and asks the provider for a presenter on each call. create
 * wraps construction, and injectPresenter assigns the field directly without the null check.
 */
package rs.dhb.manager.order.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rs.dhb.manager.order.presenter.StaffListPresenter;

public final class MStaffChooseActivity_MembersInjector implements MembersInjector<MStaffChooseActivity> {
  private final Provider<StaffListPresenter> presenterProvider;

  public MStaffChooseActivity_MembersInjector(
      Provider<StaffListPresenter> presenterProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider first fails at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MStaffChooseActivity> create(
      Provider<StaffListPresenter> presenterProvider) {
    return new MStaffChooseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MStaffChooseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter2 = presenterProvider.get();
  }

  public static void injectPresenter(
      MStaffChooseActivity instance, Provider<StaffListPresenter> presenterProvider) {
    instance.presenter2 = presenterProvider.get();
  }
}
