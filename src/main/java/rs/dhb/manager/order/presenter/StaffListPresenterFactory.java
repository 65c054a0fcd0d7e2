/*
 * Dagger factory that builds a StaffListPresenter from the provided BaseView and then runs member
 * injection on it. create wraps both dependencies in a new factory. get constructs a new presenter
 * on every call, so no instance is shared.
 */
package rs.dhb.manager.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.rs.dhb.daggerbase.BaseView;

public final class StaffListPresenterFactory implements Factory<StaffListPresenter> {
  private final MembersInjector<StaffListPresenter> membersInjector;

  private final Provider<BaseView> activityProvider;

  public StaffListPresenterFactory(
      MembersInjector<StaffListPresenter> membersInjector, Provider<BaseView> activityProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public StaffListPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new StaffListPresenter(activityProvider.get()));
  }

  public static Factory<StaffListPresenter> create(
      MembersInjector<StaffListPresenter> membersInjector, Provider<BaseView> activityProvider) {
    return new StaffListPresenterFactory(membersInjector, activityProvider);
  }

}
