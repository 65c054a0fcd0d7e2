/*
 * Dagger component built from ComboModule that injects a ComboListActivity.
 */
package com.rs.dhb.promotion.injection;

import com.rs.dhb.promotion.activity.ComboListActivity;

import dagger.Component;

@Component(
    modules = {ComboModule.class}
)
public interface ComboComponent {
    void inject(ComboListActivity activity);
}
