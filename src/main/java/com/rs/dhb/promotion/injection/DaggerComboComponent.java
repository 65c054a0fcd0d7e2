/*
 * Dagger component that wires a ComboModule's presenter factory into the activity's members
 * injector. Callers go through builder, then comboModule, then build, and build refuses to run
 * without a module. inject then sets the activity's presenter from a fresh module call.
 */
package com.rs.dhb.promotion.injection;

import com.rs.dhb.promotion.activity.ComboListActivity;
import com.rs.dhb.promotion.activity.ComboListActivity_MembersInjector;
import com.rs.dhb.promotion.presenter.ComboListPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComboComponent implements ComboComponent {
  private Provider<ComboListPresenter> presenterProvider;

  private MembersInjector<ComboListActivity>
      membersInjector;

  private DaggerComboComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Only the presenter binding is created, and the module's activity and view providers are not
    // used by this component.
    this.presenterProvider = ComboModule_ProvidePresenterFactory.create(builder.comboModule);

    this.membersInjector =
        ComboListActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ComboListActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ComboModule comboModule;

    private Builder() {}

    public ComboComponent build() {
      if (comboModule == null) {
        throw new IllegalStateException(
            ComboModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerComboComponent(this);
    }

    public Builder comboModule(ComboModule comboModule) {
      // A null module is rejected here with a NullPointerException, before build's own check can
      // report it.
      this.comboModule = Preconditions.checkNotNull(comboModule);
      return this;
    }
  }
}
