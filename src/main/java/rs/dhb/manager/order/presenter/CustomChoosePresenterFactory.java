/*
 * Dagger factory that builds a CustomChoosePresenter from the provided BaseView and then runs
 * member injection on it. create is the static entry point that wraps both dependencies in a new
 * factory. get calls the constructor every time, so each call returns a fresh presenter.
 */
package rs.dhb.manager.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.rs.dhb.daggerbase.BaseView;

public final class CustomChoosePresenterFactory implements Factory<CustomChoosePresenter> {
  private final MembersInjector<CustomChoosePresenter> membersInjector;

  private final Provider<BaseView> activityProvider;

  public CustomChoosePresenterFactory(
      MembersInjector<CustomChoosePresenter> membersInjector, Provider<BaseView> activityProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CustomChoosePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new CustomChoosePresenter(activityProvider.get()));
  }

  public static Factory<CustomChoosePresenter> create(
      MembersInjector<CustomChoosePresenter> membersInjector, Provider<BaseView> activityProvider) {
    return new CustomChoosePresenterFactory(membersInjector, activityProvider);
  }

}
