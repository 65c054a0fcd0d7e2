/*
 * Dagger factory that returns the activity held by a ComboModule, and throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.rs.dhb.promotion.injection;

import com.rs.dhb.promotion.activity.ComboListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The class implements the raw Factory, so get returns Object, while create hands it out typed as
 * Factory<ComboListActivity>.
 */
public final class ComboModule_ProvideActivityFactory implements Factory {
  private final ComboModule module;

  @Override
  public Object get() {
    return provideActivity();
  }

  public ComboModule_ProvideActivityFactory(ComboModule module) {
    assert module != null;
    this.module = module;
  }

  public ComboListActivity provideActivity() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComboListActivity> create(
      ComboModule module) {
    return new ComboModule_ProvideActivityFactory(module);
  }
}
